/*
 * Wraps the mediation SDK's reward video behind IECAd with separate load and show steps. load
 * initializes the SDK through Entry.adInit, then builds and loads the ad. A non-null result is
 * stored in mMMRewardVideoAd, isReady is set and the caller gets onAdReady. show checks that
 * stored ad and the flag, attaches an interaction listener and plays the ad. Closing or an error
 * clears isReady, so a new load is needed before the next show. Callbacks go to the IECAdListener
 * passed to each call and are skipped when it is null.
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
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

public class RewardVideo implements IECAd {

    // 激励视频加载对象
    private MMAdRewardVideo mAdRewardVideo;
    // 视频广告对象, 用于显示广告
    private MMRewardVideoAd mMMRewardVideoAd;
    // 该标识位用于标记广告是否可以显示
    private boolean isReady;

    @Override
    public void load(final Activity activity, ViewGroup container, final String posId, JSONObject extra, final IECAdListener adListener) {
        Entry.adInit(activity.getApplicationContext(), new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                // Created only after init succeeds, and onCreate runs before load is called.
                mAdRewardVideo = new MMAdRewardVideo(activity, posId);
                mAdRewardVideo.onCreate();

                // 激励视频广告配置参数
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;
                // Reward settings are constants: a count of 1, plus a fixed reward name and user
                // id string that are the same for every user.
                adConfig.rewardCount = 1;
                adConfig.rewardName = "金币";
                adConfig.userId = "123";
                adConfig.setRewardVideoActivity(activity);
                // Landscape activities request horizontal video; portrait or undefined orientation
                // requests vertical.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                } else {
                    adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                }
                mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoaded(MMRewardVideoAd mmMMRewardVideoAd) {
                        // A loaded callback that carries a null ad is treated as a failure, so
                        // isReady stays false and show cannot use it.
                        if (null != mmMMRewardVideoAd) {
                            mMMRewardVideoAd = mmMMRewardVideoAd;
                            isReady = true;
                            if (null != adListener) {
                                adListener.onAdReady();
                            }
                        } else {
                            isReady = false;
                            if (null != adListener) {
                                adListener.onAdFailed(new ECAdError("null == mmMMRewardVideoAd"));
                            }
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                        // A load error clears the flag even when an ad from an earlier load is
                        // still stored, so show will refuse that older ad.
                        isReady = false;
                        if (null != adListener) {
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
    public void show(Activity activity, ViewGroup container, String posId, JSONObject extra,final IECAdListener adListener) {
        // Two guards: if no ad was ever loaded, the caller gets error code 110; if an ad is stored
        // but was closed, failed, or followed by a failed load, the caller gets an error with no
        // code.
        if (null != mMMRewardVideoAd) {
            if (isReady) {
                // A fresh listener is set on every show, and it is bound to this call's
                // adListener, not the one that was given to load.
                mMMRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmMMRewardVideoAd) {
                        if (null != adListener) {
                            adListener.onAdShow();
                        }
                    }

                    // Video completion and skip are not forwarded to the caller.
                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmMMRewardVideoAd) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmMMRewardVideoAd) {
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmMMRewardVideoAd) {
                        if (null != adListener) {
                            adListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmMMRewardVideoAd) {

                        // The flag is cleared before notifying, so a second show on the same ad
                        // fails with the not-ready error.
                        isReady = false;
                        if (null != adListener) {
                            adListener.onAdDismissed();
                        }

                        // onAdReward is sent on every close, right after onAdDismissed; the reward
                        // is tied to the close event rather than to the SDK's reward callback
                        // below.
                        if (null != adListener) {
                            adListener.onAdReward();
                        }
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmMMRewardVideoAd, MMAdError mmAdError) {
                        // A playback error also clears the flag, so the stored ad cannot be shown
                        // again until a new load succeeds.
                        isReady = false;
                        if (null != adListener) {
                            adListener.onAdFailed(new ECAdError(mmAdError.errorCode, mmAdError.toString()));
                        }
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmMMRewardVideoAd, MMAdReward rewardItem) {
                    }
                });
                mMMRewardVideoAd.showAd(activity);
            } else {
                if (null != adListener) {
                    adListener.onAdFailed(new ECAdError("The video is not ready."));
                }
            }
        } else {
            if (null != adListener) {
                adListener.onAdFailed(new ECAdError(110, "The video has not been loaded."));
            }
        }
    }

    @Override
    public boolean isReady() {
        // False before any load, true after a successful load, and false again after a close, show
        // error or load error.
        return isReady;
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
