// Stand-in for the Xiaomi mediation ad SDK (an ad service that can't be had here).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int videoOrientation;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int splashAdTimeOut;
    private ViewGroup splashContainer;

    // The stand-in opens no activity of its own, so the activity it would show in is not needed.
    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setSplashActivity(Activity activity) {
    }

    public void setSplashContainer(ViewGroup container) {
        this.splashContainer = container;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }
}
