/*
 * Runs the start-up in order: the splash in a bare activity whose listener only logs, then
 * GameMainActivity, then the game's messages, and last the clipboard text, so the effect of a copy
 * message can be read in the output.
 */
package com.ks.gjykl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.miad.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric, the Android host here (README: "Start"); the normal test run does
 * not pick it up. The EC SDK's splash comes first, then the launcher activity, then each message of
 * -Dmessages (comma separated) goes to the game's "sendToNative" interface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AppRunner {
    private static final String TAG = "AppRunner";

    @Test
    public void run() {
        // Without this, Robolectric keeps the log only in memory, and nothing of the run would
        // appear on standard output.
        ShadowLog.stream = System.out;
        Activity splashActivity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(splashActivity);
        // The container is the content view, so the splash's view lands in the activity's window.
        splashActivity.setContentView(container);
        new Splash().show(splashActivity, container, "splash", null, new IECAdListener() {
            public void onAdShow() { Log.i(TAG, "splash onAdShow"); }
            public void onAdFailed(ECAdError error) { Log.i(TAG, "splash onAdFailed " + error); }
            public void onAdReady() { Log.i(TAG, "splash onAdReady"); }
            public void onAdClick() { Log.i(TAG, "splash onAdClick"); }
            public void onAdDismissed() { Log.i(TAG, "splash onAdDismissed"); }
            public void onAdReward() { Log.i(TAG, "splash onAdReward"); }
        });
        splashActivity.finish();

        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        // The default "" splits to one empty string, which the check below skips, as it does an
        // empty entry in "a,,b". -Dmessages=userid,copyabccopy sends two messages, in that order.
        for (String message : System.getProperty("messages", "").split(",")) {
            if (!message.isEmpty()) {
                Log.i(TAG, "game sends " + message);
                game.nativeAndroid.callFromGame("sendToNative", message);
            }
        }
        ClipData clip = ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // getPrimaryClip gives null when nothing was copied; that case prints an empty text.
        Log.i(TAG, "clipboard: " + (clip == null ? "" : clip.getItemAt(0).getText()));
    }
}
