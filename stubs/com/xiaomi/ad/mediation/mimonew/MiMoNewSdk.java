// Stand-in for the Xiaomi mediation ad SDK (an ad service that can't be had here).
// init needs an app id; the loaders fail until init has succeeded.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NO_APP_ID = 1001;
    public static final int ERROR_NOT_INITIALIZED = 2001;
    public static final int ERROR_NO_TAG_ID = 2002;

    private static boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(ERROR_NO_APP_ID);
            return;
        }
        Log.i("MiMoNewSdk", "init " + appName + " with app id " + appId);
        initialized = true;
        listener.onSuccess();
    }

    /** Why a loader of the tag id can't load, or null when it can. */
    public static MMAdError loadError(String tagId) {
        if (!initialized) {
            return new MMAdError(ERROR_NOT_INITIALIZED, "sdk not initialized");
        }
        if (TextUtils.isEmpty(tagId)) {
            return new MMAdError(ERROR_NO_TAG_ID, "empty tag id");
        }
        return null;
    }
}
