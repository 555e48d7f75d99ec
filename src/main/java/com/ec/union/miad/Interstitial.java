/*
 * Adapts the mediation SDK's full-screen interstitial to the IECAd interface, doing all of its
 * work inside show. show first asks Entry.adInit to initialize with the application context. Only
 * after that succeeds does it build the ad object, configure it, load it and, as soon as it loads,
 * display it on the same activity. The SDK's shown, clicked, closed and render-failure callbacks
 * are forwarded to the caller's IECAdListener, each skipped when that listener is null. Load
 * errors and init failures become ECAdError reports.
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
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

public class Interstitial implements IECAd {

    // 插屏广告对象
    private MMAdFullScreenInterstitial mInterstitialAd;

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject extra, IECAdListener adListener) {

    }

    @Override
    public void show(Activity activity, ViewGroup container, final String posId, JSONObject extra, final IECAdListener adListener) {
        // The ad object is created only inside the init success callback, so a failed init ends
        // with onAdFailed and no load is attempted.
        Entry.adInit(activity.getApplicationContext(), new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                mInterstitialAd = new MMAdFullScreenInterstitial(activity, posId);
                // onCreate runs right after construction and before load is called on the same
                // instance.
                mInterstitialAd.onCreate();
                // 插屏广告参数设置
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                // Image size is fixed at height 1920 by width 1080 whatever the screen; only the
                // video orientation below follows the device.
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.setInsertActivity(activity);
                // Orientation is read from the activity's current configuration: landscape maps to
                // horizontal, and anything else, portrait or undefined, maps to vertical.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                } else {
                    adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                }
                mInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // The interaction listener is set before showAd is called, so events from
                        // the display reach the caller's listener.
                        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                if (null != adListener) {
                                    adListener.onAdShow();
                                }
                            }

                            // Video completion and skip are not forwarded; the caller learns the
                            // ad has ended only through onAdDismissed from the close callback.
                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }

                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                if (null != adListener) {
                                    adListener.onAdClick();
                                }
                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                if (null != adListener) {
                                    adListener.onAdDismissed();
                                }
                            }

                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                            }

                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errCode, String errMsg) {
                                if (null != adListener) {
                                    adListener.onAdFailed(new ECAdError(errCode, errMsg));
                                }
                            }
                        });
                        // Display follows load at once, so the caller gets no separate onAdReady
                        // event for this ad type.
                        mmFullScreenInterstitialAd.showAd(activity);
                    }

                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                        if (null != adListener) {
                            // The SDK error's errorCode and its toString text together make up the
                            // ECAdError passed to the caller.
                            adListener.onAdFailed(new ECAdError(mmAdError.errorCode, mmAdError.toString()));
                        }
                    }
                });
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
        // Returns true regardless of state: no load state is kept here, since show loads the ad
        // itself.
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
