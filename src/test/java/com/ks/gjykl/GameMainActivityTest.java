/*
 * Builds GameMainActivity through Robolectric before each test and drives it as the game would,
 * through callFromGame on the sendToNative interface of nativeAndroid. Results are read back from
 * Robolectric's log: entries under EgretNativeAndroid that start with "to game sendToJS: " are the
 * messages sent to the game, and entries under ECUnionSDK and ECAd show which SDK and ad calls
 * were made. Every expected count includes what start-up already produced, such as the first
 * adClose.
 */
package com.ks.gjykl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The game shell, started as Android starts it, with the game's messages handed in through the runtime. */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    /**
     * The six ad types, written as they appear at the start of each ECAd log entry.
     */
    private static final String[] ADS = {"BANNER", "INTERSTITIAL", "REWARDVIDEO", "FULLVIDEO", "FEED", "INFEED"};
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Both fields are static, so without this reset a value left by an earlier test in the
        // same JVM would carry into this one; setLong takes null as the instance for a static
        // field.
        for (String name : new String[]{"mRewardVideoTime", "mFullVideoTime"}) {
            Field field = GameMainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
        // Reset because useridSendsDeviceIdPackageAndMoreButton turns it on and it is static.
        ECUnionSDK.showBlock = false;
        // setup() runs create, start and resume, so their logs and messages already exist when a
        // test begins.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Payloads keep the order in which they were sent, so tests compare them by index or as whole
     * lists.
     */
    private static List<String> sentToGame() {
        return logs("EgretNativeAndroid").stream().filter(msg -> msg.startsWith("to game sendToJS: "))
                .map(msg -> msg.substring("to game sendToJS: ".length())).collect(Collectors.toList());
    }

    private void fromGame(String... messages) {
        for (String message : messages) {
            activity.nativeAndroid.callFromGame("sendToNative", message);
        }
    }

    /**
     * Counts exact matches only, so a longer entry that merely contains msg is not counted.
     */
    private static long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }

    @Test
    public void startShowsTheGameTellsTheSdkAndSendsAdClose() {
        assertEquals(GameMainActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage("com.ks.gjykl").getComponent().getClassName());
        assertSame(activity.nativeAndroid.getRootFrameLayout(), shadowOf(activity).getContentView());
        assertTrue(logs("EgretNativeAndroid").contains("game started: http://game.com/game/index.html"));
        assertTrue(logs("ECUnionSDK").contains("onMainActivityCreate"));
        // Start-up sends exactly one adClose; pausing and resuming sends a second one.
        assertEquals(Collections.singletonList("adClose"), sentToGame());
        controller.pause().resume();
        assertEquals(List.of("adClose", "adClose"), sentToGame());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheSixAds() {
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle());
        // Called directly because the controller has no step for them; the numbers and the "p" are
        // checked for in the logged text.
        activity.onConfigurationChanged(new Configuration());
        activity.onActivityResult(7, 0, null);
        activity.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        for (String call : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(call, logs("ECUnionSDK").contains(call));
        }
        // The entry ends with the Intent's toString, so only its start is checked.
        assertTrue(logs("ECUnionSDK").stream().anyMatch(msg -> msg.startsWith("onNewIntent")));
        assertTrue(logs("ECUnionSDK").contains("onActivityResult 7 0"));
        assertTrue(logs("ECUnionSDK").contains("onRequestPermissionsResult 8 [p] [0]"));
        // onActivityResult and onRequestPermissionsResult are not in this list, so the ads are not
        // expected to receive them.
        for (String call : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onSaveInstanceState", "onConfigurationChanged"}) {
            for (String ad : ADS) {
                assertTrue(ad + " " + call, logs("ECAd").contains(ad + " " + call));
            }
        }
    }

    @Test
    public void backKeyAsksToQuitCancelKeepsTheGameQuitEndsIt() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // true means the back key was consumed; the quit dialog it opens is then read through
        // ShadowDialog.
        assertTrue(activity.dispatchKeyEvent(back));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs any work the cancel click posted to the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SecurityManager before = System.getSecurityManager();
        // Allows every permission but turns System.exit into an exception, so the quit path can be
        // seen without ending the JVM that runs the tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // A SecurityException from the exit jumps past this line; AssertionError is not a
            // SecurityException, so it is not caught below and fails the test.
            throw new AssertionError("quit did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run with the JVM's normal exit.
            System.setSecurityManager(before);
        }
        // Still true after the exit was blocked, which shows finish was called before System.exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void useridSendsDeviceIdPackageAndMoreButton() {
        fromGame("userid");
        List<String> sent = sentToGame();
        // Index 0 is the start-up adClose; userid then sends three messages: the id as 40
        // uppercase hex digits, the package name after "ppp", and moreBtn with 0 because showBlock
        // is off.
        assertTrue(sent.get(1), sent.get(1).matches("userid[0-9A-F]{40}"));
        assertEquals(List.of("pppcom.ks.gjykl", "moreBtn0"), sent.subList(2, 4));
        ECUnionSDK.showBlock = true;
        fromGame("userid");
        // Indices 4 to 6 are the second userid's three messages, so index 6 is moreBtn, now with
        // 1.
        assertEquals("moreBtn1", sentToGame().get(6));
    }

    @Test
    public void copyPutsTheTextWithoutCopyOnTheClipboard() {
        fromGame("copyabccopy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // From "copyabccopy" the clipboard is expected to get "abc", the text with its copy parts
        // taken out.
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void specialAreaAndPrivacyReachTheSdk() {
        fromGame("moreBtn", "privacy");
        GameMainActivity.jumpSpecialArea();
        // Two calls: one from the moreBtn message and one from the static jumpSpecialArea.
        assertEquals(2, count("ECUnionSDK", "jumpSpecialArea"));
        assertEquals(1, count("ECUnionSDK", "showClDialog: privacy dialog"));
    }

    @Test
    public void errorsAreLoggedAndTheOtherInterfacesDoNothing() {
        activity.nativeAndroid.callFromGame("@onError", "e1");
        activity.nativeAndroid.callFromGame("@onJSError", "e2");
        activity.nativeAndroid.callFromGame("@onState", "s");
        // These two messages must send nothing to the game and show no ad: the game still has only
        // the start-up adClose, and no ECAd entry mentions shown.
        fromGame("openCustomAd", "closeCustomAd");
        assertTrue(logs("GameMainActivity").containsAll(List.of("Get @onError: e1", "Get @onJSError: e2")));
        assertEquals(1, sentToGame().size());
        assertEquals(0, logs("ECAd").stream().filter(msg -> msg.contains("shown")).count());
    }

    @Test
    public void payAndBillingAnswerUnpaid() {
        // The order id is 22 decimal digits; the same pattern is expected in pay's failure text
        // below.
        assertTrue(GameMainActivity.getOrderIdByTime().matches("[0-9]{22}"));
        GameMainActivity.pay();
        GameMainActivity.checkMissingOrders();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        assertTrue(logs("GameMainActivity").stream().anyMatch(msg -> msg.matches(
                "pay onFailure errMsg=unpaid: no billing here, order [0-9]{22}, payCode test1")));
        assertTrue(logs("GameMainActivity").contains("checkMissingOrders onFailure errMsg=no missing orders"));
        assertTrue(logs("ECUnionSDK").containsAll(List.of("querySubscriptionStatus: no subscriptions",
                "querySubscriptionRecords: no subscriptions")));
    }

    @Test
    public void analyticsReachTheSdk() {
        GameMainActivity.onEvent("e1");
        GameMainActivity.onEventObject("e2");
        GameMainActivity.onEventValue("e3", 5);
        GameMainActivity.reportUserGameInfoData();
        // The expected text shows the maps GameMainActivity passes: {ss=1} for onEventObject, and
        // an empty map with the value 5 for onEventValue.
        assertTrue(logs("ECUnionSDK").containsAll(List.of("onEvent e1", "onEventObject e2 {ss=1}", "onEventValue e3 {} 5")));
        assertTrue(logs("ECUnionSDK").stream().anyMatch(msg -> msg.startsWith("reportUserGameInfoData {") && msg.contains("roleId=")));
    }

    @Test
    public void metaDataIsReadAsAString() {
        // The numeric-looking id comes back as a string. A missing key gives the default, while an
        // empty key gives "" rather than the default.
        assertEquals("10000001", GameMainActivity.getMetaDataFromApplication(activity, "MI_AD_APP_ID", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(activity, "missing", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "d"));
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndIsThrottled() {
        fromGame("rewardLoad", "rewardAd");
        // The first adClose is from start-up; the played video then adds adClose and
        // rewardSuccess.
        assertEquals(List.of("adClose", "adClose", "rewardSuccess"), sentToGame());
        fromGame("rewardAd");
        // A second request straight after sends only adClose, and the video is shown once in all.
        assertEquals(List.of("adClose", "adClose", "rewardSuccess", "adClose"), sentToGame());
        assertEquals(1, count("GameMainActivity", "rewardVideo onAdShow"));
    }

    @Test
    public void rewardVideoNotReadyGivesAdCloseAndLoads() {
        fromGame("rewardAd");
        // Without a load, the request only sends adClose and starts a load, which reports ready
        // once.
        assertEquals(List.of("adClose", "adClose"), sentToGame());
        assertEquals(0, count("GameMainActivity", "rewardVideo onAdShow"));
        assertEquals(1, count("GameMainActivity", "rewardVideo onAdReady"));
    }

    @Test
    public void interstitialShowsAndItsCloseSendsAdClose() {
        fromGame("openInterAd");
        assertEquals(1, count("GameMainActivity", "interstitial onAdShow"));
        assertEquals(List.of("adClose", "adClose"), sentToGame());
    }

    @Test
    public void bannerAndFeedAreExclusiveAndShowAnewEveryFifthRequest() {
        fromGame("openBanner");
        assertEquals(1, count("ECAd", "BANNER shown at 100000366"));
        assertTrue(logs("ECAd").contains("FEED visibility false"));
        fromGame("openBanner2");
        // Each of banner and feed has its own position id, and showing one hides the other.
        assertEquals(1, count("ECAd", "FEED shown at 100000365"));
        assertTrue(logs("ECAd").contains("BANNER visibility false"));
        fromGame("closeBanner", "openBanner", "openBanner", "openBanner", "openBanner");
        assertEquals(1, count("ECAd", "BANNER shown at 100000366"));
        fromGame("openBanner");
        // After closeBanner, four openBanner requests leave the count at 1; the fifth raises it to
        // 2.
        assertEquals(2, count("ECAd", "BANNER shown at 100000366"));
    }

    @Test
    public void infeedVisibilityAndShow() {
        GameMainActivity.showInfeedAdForVisibility(true);
        assertTrue(logs("ECAd").contains("INFEED visibility true"));
        assertEquals(1, count("GameMainActivity", "展示贴片广告---->"));
        GameMainActivity.setInfeedShow(false);
        // Showing the infeed also logs its own line; hiding it reaches the ad as visibility false.
        assertTrue(logs("ECAd").contains("INFEED visibility false"));
    }

    @Test
    public void fullVideoLoadsShowsAndIsThrottled() {
        GameMainActivity.loadFullVideoAd();
        assertEquals(1, count("GameMainActivity", "fullVideo onAdReady"));
        GameMainActivity.showFullVideoAd();
        GameMainActivity.showFullVideoAd();
        // The second show straight after the first adds neither a show nor a dismissal.
        assertEquals(1, count("GameMainActivity", "fullVideo onAdShow"));
        assertEquals(1, count("GameMainActivity", "fullVideo onAdDismissed"));
    }
}
