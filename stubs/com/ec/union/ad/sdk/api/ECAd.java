// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
// An ad of one type. This app's channel is Xiaomi: the interstitial and the reward video are handed
// to its adapters in com.ec.union.miad; the other types have no adapter there and are answered
// here plainly (load makes them ready, show shows them; a full video then closes).
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.miad.Interstitial;
import com.ec.union.miad.RewardVideo;

public class ECAd {
    private static final String TAG = "ECAd";
    private final Activity activity;
    private final IECAdListener listener;
    private final ECAdType type;
    private final IECAd adapter;
    private boolean ready;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        if (type == ECAdType.INTERSTITIAL) {
            adapter = new Interstitial();
        } else if (type == ECAdType.REWARDVIDEO) {
            adapter = new RewardVideo();
        } else {
            adapter = null;
        }
    }

    public void loadAd(String posId) {
        if (adapter != null) {
            adapter.load(activity, null, posId, null, listener);
        } else if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(new ECAdError(type + ": empty position id"));
        } else {
            ready = true;
            listener.onAdReady();
        }
    }

    public void showAd(String posId) {
        if (adapter != null) {
            adapter.show(activity, null, posId, null, listener);
            return;
        }
        if (!ready) {
            loadAd(posId);
        }
        if (ready) {
            Log.i(TAG, type + " shown at " + posId);
            listener.onAdShow();
            if (type == ECAdType.FULLVIDEO) {
                ready = false;
                listener.onAdDismissed();
            }
        }
    }

    public boolean isReady() {
        return adapter != null ? adapter.isReady() : ready;
    }

    public void setVisibility(boolean isVisibility) {
        Log.i(TAG, type + " visibility " + isVisibility);
        if (adapter != null) {
            adapter.setVisibility(isVisibility);
        }
    }

    private boolean handOn(String call) {
        Log.i(TAG, type + " " + call);
        return adapter != null;
    }

    public void onStart() {
        if (handOn("onStart")) adapter.onStart(activity);
    }

    public void onRestart() {
        if (handOn("onRestart")) adapter.onRestart(activity);
    }

    public void onResume() {
        if (handOn("onResume")) adapter.onResume(activity);
    }

    public void onPause() {
        if (handOn("onPause")) adapter.onPause(activity);
    }

    public void onStop() {
        if (handOn("onStop")) adapter.onStop(activity);
    }

    public void onDestroy() {
        if (handOn("onDestroy")) adapter.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (handOn("onNewIntent")) adapter.onNewIntent(activity, intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (handOn("onSaveInstanceState")) adapter.onSaveInstanceState(activity, outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (handOn("onConfigurationChanged")) adapter.onConfigurationChanged(activity, newConfig);
    }
}
