// Stand-in for the Xiaomi mediation ad SDK (an ad service that can't be had here).
// A loaded splash is a plain coloured view put into the caller's container; it reports shown,
// then dismissed.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {
    public static final int ERROR_NO_CONTAINER = 3001;

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();

        void onAdSkip();

        void onAdClicked();
    }

    private final Context context;
    private final String tagId;

    public MMAdSplash(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * All callbacks fire within load, unlike the real SDK, which loads over the network first.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MiMoNewSdk.loadError(tagId);
        ViewGroup container = config.getSplashContainer();
        if (error == null && container == null) {
            error = new MMAdError(ERROR_NO_CONTAINER, "no splash container");
        }
        if (error != null) {
            listener.onError(error);
            return;
        }
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(255, 105, 0));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
