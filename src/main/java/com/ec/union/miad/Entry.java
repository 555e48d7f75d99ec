package com.ec.union.miad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Initialises the Xiaomi mediation SDK for the adapters. A successful init is remembered for the
 * process, so later calls answer onSuccess at once; a failed one is tried again on the next call.
 */
public class Entry {
    // 小米广告appId所在的meta-data
    private static final String APP_ID_KEY = "MI_AD_APP_ID";

    /**
     * Set only by the SDK's success callback, so a failed init leaves it false and the next call
     * tries again. MiAdAdapterTest clears it by reflection under this name.
     */
    private static boolean isInitSuccess;

    public interface IAdInitListener {
        void onSuccess();

        void onFailed(String errMsg);
    }

    public static void adInit(Context context, final IAdInitListener listener) {
        if (isInitSuccess) {
            listener.onSuccess();
            return;
        }
        String appId = "";
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // aapt stores an id that looks like a number as a number, so it is read as an object.
            if (metaData != null && metaData.get(APP_ID_KEY) != null) {
                // An id stored as the Integer 10000001 becomes "10000001" here.
                appId = String.valueOf(metaData.get(APP_ID_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        MiMoNewSdk.init(context, appId, appName, new MIMOAdSdkConfig.Builder().build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                // Set before the listener runs, so an adInit made from inside onSuccess is
                // answered at once.
                isInitSuccess = true;
                listener.onSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                // Nothing is remembered on failure; the next adInit call runs init again.
                listener.onFailed("mediation init failed, errorCode=" + errorCode);
            }
        });
    }
}
