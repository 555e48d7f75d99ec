// Stand-in for the EC Union SDK (an ad, billing and sign-in SDK that can't be had here).
// The lifecycle, analytics and special-area calls are logged; quit asks in a dialog; sign-in fails
// and billing answers unpaid.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    /** Whether the channel shows the "more games" block; off unless a test turns it on. */
    public static boolean showBlock;

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void quit(Activity activity, final IECQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static boolean isShowBlock() {
        return showBlock;
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void showClDialog() {
        Log.i(TAG, "showClDialog: privacy dialog");
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        listener.onFailure("no sign-in service here");
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        listener.onFailure("unpaid: no billing here, order " + payInfo.getCpOrderId() + ", payCode " + payInfo.getPayCode());
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing orders");
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionStatus: no subscriptions");
        listener.onSuccess(Collections.emptyList());
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionRecords: no subscriptions");
        listener.onSuccess(Collections.emptyList());
    }

    public static void reportUserGameInfoData(Activity activity, HashMap<String, Object> extendData) {
        Log.i(TAG, "reportUserGameInfoData " + extendData);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject " + eventId + " " + map);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, Object> map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + map + " " + value);
    }
}
