// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
// The interface a channel's ad adapter implements; the SDK calls it with the activity.
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IECAd {
    void load(Activity activity, ViewGroup container, String posId, JSONObject extra, IECAdListener adListener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject extra, IECAdListener adListener);

    boolean isReady();

    void setVisibility(boolean isVisibility);

    void onPause(Activity act);

    void onResume(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onRestart(Activity act);

    void onStart(Activity act);

    void onNewIntent(Activity act, Intent intent);

    void onSaveInstanceState(Activity act, Bundle outState);

    void onConfigurationChanged(Activity act, Configuration conf);
}
