/*
 * Shows a mediation SDK splash ad into the caller's container, doing init, load and display in one
 * show call. After Entry.adInit succeeds, the ad is built only when the activity is in landscape;
 * any other orientation reports onAdFailed without contacting the SDK. The SDK splash listener
 * drives the caller's IECAdListener: shown becomes ready plus show, dismiss and skip both become
 * dismissed, and clicks and errors pass straight through.
 */
package com.ec.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

public class Splash implements IECAd {

    // 开屏广告对象
    private MMAdSplash mMMAdSplash;

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject extra, IECAdListener adListener) {

    }

    @Override
    public void show(final Activity activity, ViewGroup container, final String posId, JSONObject extra,final IECAdListener adListener) {
        Entry.adInit(activity.getApplicationContext(), new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                // Only landscape continues; portrait or undefined orientation goes to the else
                // branch and fails with a fixed message.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mMMAdSplash = new MMAdSplash(activity, posId);
                    mMMAdSplash.onCreate();
                    // 开屏广告参数设置
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageHeight = 1920;
                    adConfig.imageWidth = 1080;
                    // Image size is fixed at 1920 high by 1080 wide, and the splash timeout at
                    // 4000, independent of the actual screen.
                    adConfig.splashAdTimeOut = 4000;
                    adConfig.setSplashActivity(activity);
                    // The container passed to show is handed to the SDK as the splash container
                    // unchanged, including when it is null.
                    adConfig.setSplashContainer(container);
                    // No showAd call follows; the listener given to load receives the display
                    // events directly.
                    mMMAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {

                        @Override
                        public void onError(MMAdError mmAdError) {
                            if (null != adListener) {
                                adListener.onAdFailed(new ECAdError(mmAdError.errorCode, mmAdError.toString()));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (null != adListener) {
                                // onAdReady is emitted here, at display time, immediately before
                                // onAdShow, so callers receive both events together.
                                adListener.onAdReady();
                            }
                            if (null != adListener) {
                                adListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            if (null != adListener) {
                                adListener.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            // A skip is reported the same way as a normal dismissal, so the caller
                            // cannot tell the two apart.
                            if (null != adListener) {
                                adListener.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            if (null != adListener) {
                                adListener.onAdClick();
                            }
                        }
                    });
                } else {
                    if (null != adListener) {
                        adListener.onAdFailed(new ECAdError("暂不支持SDK内竖版开屏广告类型"));
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (null != adListener) {
                    adListener.onAdFailed(new ECAdError(errMsg));
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // Returns true regardless of state, since show performs its own init and load.
        return true;
    }

    @Override
    public void setVisibility(boolean isVisibility) {

    }

    @Override
    public void onPause(Activity act) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void onRestart(Activity act) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity act, Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Activity act, Configuration conf) {
    }

}
