/*
 * Calls Entry and the Interstitial, RewardVideo and Splash adapters directly under Robolectric, in
 * landscape unless a test says otherwise. Every listener callback is recorded as a string in
 * events, so a whole sequence can be compared in one assertion. setUp clears Entry's private
 * static success flag before each test: it lives for the whole JVM, and a success left by one test
 * would make the next adInit answer onSuccess without reaching MiMoNewSdk.
 */
package com.ec.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.FrameLayout;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The Xiaomi ad adapter, called as the EC Union SDK calls a plug-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MiAdAdapterTest {
    /**
     * Callbacks in arrival order; a failure is stored as the error's toString, so its code and
     * message are compared as text.
     */
    private final List<String> events = new ArrayList<>();
    private final IECAdListener listener = new IECAdListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdFailed(ECAdError error) { events.add("failed " + error); }
        public void onAdReady() { events.add("ready"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdReward() { events.add("reward"); }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Reflection is needed because the flag is private; setBoolean takes null as the instance
        // because the field is static.
        Field initSuccess = Entry.class.getDeclaredField("isInitSuccess");
        initSuccess.setAccessible(true);
        initSuccess.setBoolean(null, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adInitRunsOnceAndReportsFailure() {
        // getApplicationInfo for a package that does not exist throws NameNotFoundException, which
        // adInit catches, leaving the app id empty before it still calls MiMoNewSdk.init.
        Context unknownApp = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        List<String> results = new ArrayList<>();
        Entry.IAdInitListener initListener = new Entry.IAdInitListener() {
            public void onSuccess() { results.add("ok"); }
            public void onFailed(String errMsg) { results.add(errMsg); }
        };
        // The failed first call leaves the flag false, so the second call tries init again with
        // the real package and succeeds. The third is answered from the flag alone.
        Entry.adInit(unknownApp, initListener);
        Entry.adInit(activity, initListener);
        Entry.adInit(activity, initListener);
        assertEquals(List.of("mediation init failed, errorCode=1001", "ok", "ok"), results);
        // Only one log under this tag for three calls: the third must not reach the SDK, and the
        // failing first call is expected to log nothing here.
        assertEquals(1, ShadowLog.getLogsForTag("MiMoNewSdk").size());
        // The id comes from the MI_AD_APP_ID meta-data, which adInit reads as an object and turns
        // into a string.
        assertEquals("init gjykl with app id 10000001", ShadowLog.getLogsForTag("MiMoNewSdk").get(0).msg);
    }

    @Test
    public void interstitialShowsAndCloses() {
        // Both callbacks must arrive before show returns, so the list can be checked at once.
        new Interstitial().show(activity, null, "inter", null, listener);
        assertEquals(List.of("show", "dismissed"), events);
        new Interstitial().show(activity, null, "", null, listener);
        // Only the start of the text is pinned. If the check fails, the actual text is shown as
        // the assertion message.
        assertTrue(events.get(2), events.get(2).startsWith("failed ECAdError{code=2002"));
    }

    @Test
    public void rewardVideoMustBeLoadedAndIsUsedOnce() {
        RewardVideo rewardVideo = new RewardVideo();
        rewardVideo.show(activity, null, "reward", null, listener);
        // remove(0) drops this failure, so the list compared below begins with the load's ready.
        assertEquals("failed ECAdError{code=110, msg=The video has not been loaded.}", events.remove(0));
        rewardVideo.load(activity, null, "reward", null, listener);
        assertTrue(rewardVideo.isReady());
        rewardVideo.show(activity, null, "reward", null, listener);
        rewardVideo.show(activity, null, "reward", null, listener);
        // One load serves one show: the first plays through to reward, which comes after
        // dismissed, and the second fails as not ready.
        assertEquals(List.of("ready", "show", "dismissed", "reward",
                "failed ECAdError{code=-1, msg=The video is not ready.}"), events);
    }

    @Test
    public void splashShowsInLandscapeIntoTheContainer() {
        FrameLayout container = new FrameLayout(activity);
        new Splash().show(activity, container, "splash", null, listener);
        assertEquals(List.of("ready", "show", "dismissed"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    @Config(qualifiers = "port")
    public void splashFailsInPortrait() {
        FrameLayout container = new FrameLayout(activity);
        new Splash().show(activity, container, "splash", null, listener);
        assertEquals(List.of("failed ECAdError{code=-1, msg=暂不支持SDK内竖版开屏广告类型}"), events);
        // The failed splash must leave the container empty.
        assertEquals(0, container.getChildCount());
    }
}
