/*
 * Hosts the game in an Egret native player and connects it to the ECUnion SDK. JS code sends
 * string commands through the sendToNative interface. The activity turns them into ad, clipboard
 * and SDK calls, and answers with sendToJS messages such as userid, adClose and rewardSuccess.
 * onCreate stores the instance in a static field, starts the SDK, builds six ECAd objects and then
 * registers the JS interfaces; the static ad and SDK helpers reach the activity through that
 * field, so they may only run after onCreate. Activity lifecycle callbacks are forwarded to the
 * SDK, to each ad object that exists, or both. Banner, feed and infeed ads each keep a remembered
 * visibility flag and a counter that limits real show requests, reward and full-screen videos are
 * throttled by static timestamps, and a device id is built by hashing several system identifiers.
 */
package com.ks.gjykl;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GameMainActivity extends MainActivity {
    /**
     * The running activity, assigned in onCreate and read directly by every static ad and SDK
     * helper below; it is null until onCreate runs.
     */
    public static GameMainActivity mGameMainActivity = null;
    private static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * One ad object per ad type, each created once in initAd and only while still null; every
     * lifecycle forwarder skips the ones that are null.
     */
    private ECAd bannerAd;
    private ECAd interstitialAd;
    private ECAd rewardVideoAd;
    private ECAd fullVideoAd;
    private ECAd feedAd;
    private ECAd infeedAd;

    /**
     * Wall-clock time in milliseconds of the last accepted reward-video and full-video show
     * request, where 0 means none yet; being static, the three-second throttle is shared by every
     * instance of the activity.
     */
    private static long mRewardVideoTime = 0;
    private static long mFullVideoTime = 0;
    /**
     * Last visibility requested for banner, feed and infeed; each ad's onAdReady reapplies it, so
     * a request made before loading finished still takes effect once the ad is ready.
     */
    private boolean mBannerIsShow;
    private boolean mFeedIsShow;
    private boolean mInfeedIsShow;

    /**
     * Number of requests to make each ad visible; a real showAd is issued only when the count
     * before incrementing is a multiple of 5.
     */
    private long mBannerShowNum = 0;
    private long mFeedShowNum = 0;
    private long mInfeedShowNum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before initAd and setExternalInterfaces so that ad callbacks and JS commands,
        // which go through the static helpers, find the instance.
        mGameMainActivity = this;

        // 初始化ECU SDK
        ECUnionSDK.onMainActivityCreate(this);
        // 广告管理者
        this.initAd();

        // 注册与JS通信的接口
        this.setExternalInterfaces();

    }

    /**
     * Calls super first, then the SDK, then each existing ad; onRestart, onResume, onPause, onStop
     * and onNewIntent follow the same order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ECUnionSDK.onStart(this);
        if (this.bannerAd != null) {
            this.bannerAd.onStart();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onStart();
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onStart();
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onStart();
        }
        if (this.feedAd != null) {
            this.feedAd.onStart();
        }
        if (this.infeedAd != null) {
            this.infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ECUnionSDK.onRestart(this);
        if (this.bannerAd != null) {
            this.bannerAd.onRestart();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onRestart();
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onRestart();
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onRestart();
        }
        if (this.feedAd != null) {
            this.feedAd.onRestart();
        }
        if (this.infeedAd != null) {
            this.infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, the first one after onCreate included, sends adClose to the JS side before
        // the SDK and ad resume hooks run.
        this.nativeAndroid.callExternalInterface("sendToJS", "adClose");

        ECUnionSDK.onResume(this);

        if (this.bannerAd != null) {
            this.bannerAd.onResume();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onResume();
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onResume();
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onResume();
        }
        if (this.feedAd != null) {
            this.feedAd.onResume();
        }
        if (this.infeedAd != null) {
            this.infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ECUnionSDK.onPause(this);
        if (this.bannerAd != null) {
            this.bannerAd.onPause();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onPause();
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onPause();
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onPause();
        }
        if (this.feedAd != null) {
            this.feedAd.onPause();
        }
        if (this.infeedAd != null) {
            this.infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ECUnionSDK.onStop(this);
        if (this.bannerAd != null) {
            this.bannerAd.onStop();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onStop();
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onStop();
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onStop();
        }
        if (this.feedAd != null) {
            this.feedAd.onStop();
        }
        if (this.infeedAd != null) {
            this.infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Here the SDK and the ads get their destroy calls before super.onDestroy, the reverse of
        // the other hooks where super runs first.
        ECUnionSDK.onDestroy(this);
        if (this.bannerAd != null) {
            this.bannerAd.onDestroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onDestroy();
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onDestroy();
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onDestroy();
        }
        if (this.feedAd != null) {
            this.feedAd.onDestroy();
        }
        if (this.infeedAd != null) {
            this.infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ECUnionSDK.onNewIntent(this, intent);
        if (this.bannerAd != null) {
            this.bannerAd.onNewIntent(intent);
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onNewIntent(intent);
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onNewIntent(intent);
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onNewIntent(intent);
        }
        if (this.feedAd != null) {
            this.feedAd.onNewIntent(intent);
        }
        if (this.infeedAd != null) {
            this.infeedAd.onNewIntent(intent);
        }
    }

    /**
     * Only the ad objects receive saved state; the SDK is not called here or in
     * onConfigurationChanged.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.bannerAd != null) {
            this.bannerAd.onSaveInstanceState(outState);
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onSaveInstanceState(outState);
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onSaveInstanceState(outState);
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onSaveInstanceState(outState);
        }
        if (this.feedAd != null) {
            this.feedAd.onSaveInstanceState(outState);
        }
        if (this.infeedAd != null) {
            this.infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.bannerAd != null) {
            this.bannerAd.onConfigurationChanged(newConfig);
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.onConfigurationChanged(newConfig);
        }
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (this.fullVideoAd != null) {
            this.fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (this.feedAd != null) {
            this.feedAd.onConfigurationChanged(newConfig);
        }
        if (this.infeedAd != null) {
            this.infeedAd.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Activity results, and permission results below, go only to the SDK and never to the ad
     * objects.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is taken: it opens the SDK quit flow and is consumed,
        // while the matching ACTION_UP and all other keys fall through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    // 退出游戏
                    GameMainActivity.this.finish();
                    // After finish the process is killed and the VM exited, so the activity's
                    // later lifecycle callbacks get no chance to run; onCancel does nothing and
                    // the game carries on.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });
            // 返回键事件已处理，不再继续分发
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads a manifest meta-data value as a string. A missing key or an empty string gives
     * defaultValue. A null context, an empty key, or any exception gives "", not the default.
     * Non-string values such as integers or booleans come back in String.valueOf form, for example
     * 5 becomes "5".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        String rlt = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Bundle metaData = appInfo.metaData;
                    // metaData is null when the manifest declares no meta-data at all, and that
                    // case is handled like a missing key, yielding defaultValue.
                    Object metaDataObject = metaData == null ? null : metaData.get(key);
                    if (metaDataObject == null) {
                        rlt = defaultValue;
                    } else if (metaDataObject instanceof String) {
                        if (((String) metaDataObject).isEmpty()) {
                            rlt = defaultValue;
                        } else {
                            rlt = String.valueOf(metaDataObject);
                        }
                    } else {
                        rlt = String.valueOf(metaDataObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rlt;
    }

    //获取的JS的信息
    private void setExternalInterfaces() {
        // 原生接口
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Messages are matched by exact text, apart from the copy branch, and the first
                // matching branch wins; unknown messages and openCustomAd or closeCustomAd do
                // nothing.
                Log.d(TAG, "Get message: " + message);
                // A userid request gets three separate replies: userid plus the hashed device id,
                // ppp plus the package name, and moreBtn plus 1 or 0 from isShowBlock, so with
                // blocks shown the last reply is moreBtn1.
                if (message.equals("userid")) {
                    String deviceId = getDeviceId(mGameMainActivity);
                    boolean isShowBlock = ECUnionSDK.isShowBlock();
                    String isShowMoreBtn = "0";
                    if (isShowBlock) {
                        isShowMoreBtn = "1";
                    }
                    nativeAndroid.callExternalInterface("sendToJS", "userid" + deviceId);
                    String appPackageName = mGameMainActivity.getPackageName();
                    nativeAndroid.callExternalInterface("sendToJS", "ppp" + appPackageName);
                    nativeAndroid.callExternalInterface("sendToJS", "moreBtn" + isShowMoreBtn);
                } else if (message.equals("rewardAd")) {
                    // rewardAd goes through the throttled show path, while rewardLoad further down
                    // only starts a load.
                    showRewardVideoAd();
                } else if (message.equals("openCustomAd") || message.equals("closeCustomAd")) {

                } else if (message.equals("openBanner")) {
                    // openBanner hides the feed ad before showing the banner and openBanner2 does
                    // the reverse, so after either command only one of the two is requested
                    // visible; closeBanner hides both.
                    showFeedAdForVisibility(false);

                    showBannerAdForVisibility(true);
                } else if (message.equals("openBanner2")) {
                    showBannerAdForVisibility(false);

                    showFeedAdForVisibility(true);
                } else if (message.equals("closeBanner")) {
                    showBannerAdForVisibility(false);

                    showFeedAdForVisibility(false);
                } else if (message.equals("openInterAd")) {
                    showInterstitialAd();
                } else if (message.equals("rewardLoad")) {
                    loadRewardVideoAd();
                } else if (message.indexOf("copy") != -1) {
                    // Matched with indexOf, so any message containing copy anywhere lands here,
                    // and replace strips every occurrence: copyabc puts abc on the clipboard and
                    // xcopyy puts xy.
                    String original = message.replace("copy", "");
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    //创建一个新的文本clip对象
                    ClipData clip = ClipData.newPlainText("simple text", original);
                    clipboard.setPrimaryClip(clip);
                } else if (message.equals("moreBtn")) {
                    Log.e(TAG, "--jumpSpecialArea");
                    // moreBtn opens the SDK special area, the same call the static jumpSpecialArea
                    // makes, and privacy shows the SDK dialog.
                    ECUnionSDK.jumpSpecialArea(mGameMainActivity);
                } else if (message.equals("privacy")) {
                    Log.e(TAG, "--showClDialog");
                    ECUnionSDK.showClDialog();
                }
            }
        });
        // Player state notifications are accepted and ignored; the two error channels below are
        // only logged.
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
            }
        });
        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onError: " + message);
            }
        });
        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onJSError: " + message);
            }
        });
    }

    /**
     * Asks the SDK to log in; on success a non-empty user id is sent to JS as userid, the id, &&
     * and the user name, so id 42 with no name gives userid42&&. Failures are only logged.
     */
    private void login() {
        ECUnionSDK.login(this, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // 登录成功处理游戏逻辑
                String uid = "";
                String userName = "";
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        uid = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserName())) {
                        userName = userInfo.getUserName();
                    }
                }
                if (uid != "") {
                    nativeAndroid.callExternalInterface("sendToJS", "userid" + uid + "&&" + userName);
                }
            }


            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Builds each of the six ad objects once, leaving existing ones alone on later calls. Most
     * listener methods only log; banner, feed and infeed reapply their stored visibility when
     * ready, interstitial and reward-video dismissals send adClose, a reward sends rewardSuccess,
     * and reward and full-video dismissals load the next ad.
     */
    public void initAd() {
        if (bannerAd == null) {
            bannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    // Applies whatever visibility was last requested, which may have been set
                    // while the ad was still loading.
                    Log.i(TAG, "banner onAdReady");
                    // banner广告准备完毕，按当前状态设置显示
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    nativeAndroid.callExternalInterface("sendToJS", "adClose");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // 加载下一个激励视频广告
                    if (rewardVideoAd != null) {
                        // Loads the next reward video as soon as one is dismissed so a later
                        // showRewardVideoAd can find it ready, then reports adClose to JS.
                        rewardVideoAd.loadAd("100000368");
                    }
                    nativeAndroid.callExternalInterface("sendToJS", "adClose");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // rewardSuccess is sent only from this callback; onAdDismissed sends adClose
                    // on its own.
                    nativeAndroid.callExternalInterface("sendToJS", "rewardSuccess");
                }
            }, ECAdType.REWARDVIDEO);
        }

        if (fullVideoAd == null) {
            fullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // 加载下一个全屏视频广告
                    if (fullVideoAd != null) {
                        // Reloads after each dismissal; unlike the reward video, nothing is sent
                        // to JS.
                        fullVideoAd.loadAd("100000364");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
        }

        if (feedAd == null) {
            feedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // feed广告准备完毕，按当前状态设置显示
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }

        if (infeedAd == null) {
            infeedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // infeed广告准备完毕，按当前状态设置显示
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, ECAdType.INFEED);
        }
    }

    /**
     * Stores the flag, then for a show request issues showAd only when the counter is a multiple
     * of 5 before incrementing: calls 1, 6 and 11 request an ad, calls 2 to 5 only set visibility.
     * Hide requests change visibility and leave the counter alone.
     */
    public static void showFeedAdForVisibility(boolean isVisibility) {
        GameMainActivity.mGameMainActivity.setFeedShow(isVisibility);
        if (isVisibility) {
            if (GameMainActivity.mGameMainActivity.mFeedShowNum % 5 == 0) {
                GameMainActivity.mGameMainActivity.showFeedAd();
            }
            GameMainActivity.mGameMainActivity.mFeedShowNum++;
        }
    }

    public static void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        if (GameMainActivity.mGameMainActivity.feedAd != null) {
            GameMainActivity.mGameMainActivity.feedAd.showAd("100000365");
        }
    }

    /**
     * The flag is stored before the null check, so the feed listener's onAdReady can apply it once
     * the ad exists and is ready.
     */
    public static void setFeedShow(boolean isShow) {
        GameMainActivity.mGameMainActivity.mFeedIsShow = isShow;
        if (GameMainActivity.mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            GameMainActivity.mGameMainActivity.feedAd.setVisibility(isShow);
        }
    }

    /**
     * Only starts a load; showFullVideoAd also loads on demand when the ad is not ready.
     */
    public static void loadFullVideoAd() {
        if (GameMainActivity.mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            GameMainActivity.mGameMainActivity.fullVideoAd.loadAd("100000364");
        }
    }

    /**
     * Accepts a call when none was accepted before or more than 3000 ms have passed since the last
     * accepted one, and ignores it otherwise: accepted at t, a call at t+2000 is dropped and one
     * at t+3500 is accepted. The timestamp moves on acceptance even if nothing is shown.
     */
    public static void showFullVideoAd() {
        long curTime = System.currentTimeMillis();
        boolean isLoad = false;
        if (0 == mFullVideoTime || (curTime - mFullVideoTime > 3000)) {
            isLoad = true;
        }
        if (isLoad) {
            mFullVideoTime = curTime;
            if (GameMainActivity.mGameMainActivity.fullVideoAd != null) {

                // When not ready, this call only starts a load; the next accepted call, at least 3
                // s later, can show it.
                if (GameMainActivity.mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    GameMainActivity.mGameMainActivity.fullVideoAd.showAd("100000364");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    GameMainActivity.mGameMainActivity.fullVideoAd.loadAd("100000364");
                }
            }
        }
    }

    public static void loadRewardVideoAd() {
        if (GameMainActivity.mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            GameMainActivity.mGameMainActivity.rewardVideoAd.loadAd("100000368");
        }
    }

    /**
     * Same 3000 ms throttle as the full video; a throttled call and a not-ready ad both send
     * adClose to JS, while an accepted call with rewardVideoAd null sends nothing.
     */
    public static void showRewardVideoAd() {
        long curTime = System.currentTimeMillis();
        boolean isLoad = false;
        if (0 == mRewardVideoTime || (curTime - mRewardVideoTime > 3000)) {
            isLoad = true;
        }
        if (isLoad) {
            mRewardVideoTime = curTime;
            if (GameMainActivity.mGameMainActivity.rewardVideoAd != null) {
                if (GameMainActivity.mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    GameMainActivity.mGameMainActivity.rewardVideoAd.showAd("100000368");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // adClose goes out before the load starts, so JS learns the request ended
                    // without showing anything while the next video loads.
                    GameMainActivity.mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose");
                    GameMainActivity.mGameMainActivity.rewardVideoAd.loadAd("100000368");
                }
            }
        } else {
            GameMainActivity.mGameMainActivity.nativeAndroid.callExternalInterface("sendToJS", "adClose");
        }
    }

    /**
     * Shows the interstitial with no isReady check and no throttle, unlike the two video ads.
     */
    public static void showInterstitialAd() {
        if (GameMainActivity.mGameMainActivity.interstitialAd != null) {
            Log.i(TAG, "展示插屏---->");
            GameMainActivity.mGameMainActivity.interstitialAd.showAd("100000369");
        }
    }

    /**
     * Same every-fifth-call rule as the feed ad on its own counter: with mBannerShowNum at 0, 5 or
     * 10 a showAd is issued, otherwise only visibility is set.
     */
    public static void showBannerAdForVisibility(boolean isVisibility) {
        GameMainActivity.mGameMainActivity.setBannerShow(isVisibility);
        if (isVisibility) {
            if (GameMainActivity.mGameMainActivity.mBannerShowNum % 5 == 0) {
                GameMainActivity.mGameMainActivity.showBanner();
            }
            GameMainActivity.mGameMainActivity.mBannerShowNum++;
        }
    }

    public static void showBanner() {
        if (GameMainActivity.mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            GameMainActivity.mGameMainActivity.bannerAd.showAd("100000366");
        }
    }

    /**
     * Records the flag even when bannerAd is null so the banner's onAdReady can reapply it.
     */
    public static void setBannerShow(boolean isShow) {
        GameMainActivity.mGameMainActivity.mBannerIsShow = isShow;
        if (GameMainActivity.mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            GameMainActivity.mGameMainActivity.bannerAd.setVisibility(isShow);
        }
    }

    /**
     * Same counter rule as banner and feed, using mInfeedShowNum.
     */
    public static void showInfeedAdForVisibility(boolean isVisibility) {
        GameMainActivity.mGameMainActivity.setInfeedShow(isVisibility);
        if (isVisibility) {
            if (GameMainActivity.mGameMainActivity.mInfeedShowNum % 5 == 0) {
                GameMainActivity.mGameMainActivity.showInfeedAd();
            }
            GameMainActivity.mGameMainActivity.mInfeedShowNum++;
        }
    }

    public static void showInfeedAd() {
        if (GameMainActivity.mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            GameMainActivity.mGameMainActivity.infeedAd.showAd("");
        }
    }

    public static void setInfeedShow(boolean isShow) {
        GameMainActivity.mGameMainActivity.mInfeedIsShow = isShow;
        if (GameMainActivity.mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            GameMainActivity.mGameMainActivity.infeedAd.setVisibility(isShow);
        }
    }

    /**
     * Starts an SDK payment with pay code test1 and a fresh time-based order id; success and
     * failure are only logged and a cancel is ignored.
     */
    public static void pay() {
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {
                // 取消支付
            }
        });
    }

    /**
     * Builds an order id from the current local time to the millisecond, 17 digits from
     * yyyyMMddHHmmssSSS, followed by a 5-digit random suffix, 22 digits in all.
     */
    public static String getOrderIdByTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom r = new SecureRandom();
        int nextInt = r.nextInt();
        // The remainder keeps the sign of nextInt, so it lies in -99999..99999 and flipping
        // negatives gives 0..99999: -1234567 becomes -34567 and then 34567, and 42 is later padded
        // to 00042.
        nextInt = nextInt % 100000;
        if (nextInt < 0) {
            nextInt = -nextInt;
        }
        String requestId = sdf.format(new Date());
        // 时间戳后追加5位随机数
        return String.format("%s%05d", requestId, nextInt);
    }

    /**
     * Asks the SDK to check missing orders; each reported result and any failure are only logged.
     */
    public static void checkMissingOrders() {
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void jumpSpecialArea() {
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    public static void reportUserGameInfoData() {
        // 以下数据请用真实数据替换
        HashMap<String, Object> extendData = new HashMap<String, Object>();
        // Eight keys are sent, each with an empty string value.
        extendData.put("roleId", "");
        extendData.put("roleName", "");
        extendData.put("roleLevel", "");
        extendData.put("areaId", "");
        extendData.put("areaName", "");
        extendData.put("chapter", "");           // 关卡
        extendData.put("combatValue", "");   // 战力值
        extendData.put("pointValue", "");        // 点数
        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, extendData);
    }

    public static void onEvent(String eventId) {
        ECUnionSDK.onEvent(mGameMainActivity, eventId);

    }

    /**
     * Sends the event with a one-entry map, ss mapped to 1.
     */
    public static void onEventObject(String eventId) {
        Map<String, Object> mapobj = new HashMap();
        mapobj.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId, mapobj);
    }

    public static void onEventValue(String eventId, int duration) {
        Map<String, Object> mapDuration = new HashMap();
        // An empty map is passed, so only the event id and duration reach the SDK.
        ECUnionSDK.onEventValue(mGameMainActivity, eventId, mapDuration, duration);
    }

    /**
     * On success, walks each returned subscription reading its pay code, validity flag, purchase
     * time and expiration date; a null list is skipped, and a failure logs the SDK message.
     */
    public static void querySubscriptionStatus() {
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                if (subscriptionInfos != null) {
                    for (int i = 0; i < subscriptionInfos.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfos.get(i);
                        String payCode = subscriptionInfo.getPayCode();
                        boolean subsValid = subscriptionInfo.isSubsValid(); // 是否订阅有效
                        String sPurchaseTime = subscriptionInfo.getPurchaseTime();  // 订阅购买时间
                        String sExpirationDate = subscriptionInfo.getExpirationDate();  // 订阅过期时间
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * Same walk as querySubscriptionStatus over the records, reading pay code, purchase time and
     * expiration date but no validity flag.
     */
    public static void querySubscriptionRecords() {
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                if (subscriptionInfos != null) {
                    for (int i = 0; i < subscriptionInfos.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subscriptionInfos.get(i);
                        String payCode = subscriptionInfo.getPayCode();
                        String sPurchaseTime = subscriptionInfo.getPurchaseTime();  // 订阅购买时间
                        String sExpirationDate = subscriptionInfo.getExpirationDate();  // 订阅过期时间
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 获取设备id
     * @param context : context
     * @return : string
     */
    public String getDeviceId(Context context) {
        // Joins the non-empty identifiers in the order IMEI, Android id, serial, UUID with a |
        // after each of the first three, then returns the SHA-1 of that text as 40 uppercase hex
        // digits; with no IMEI, Android id A, serial S and UUID U give the input A|S|U.
        StringBuilder sbDeviceId = new StringBuilder();
        String imei = this.getIMEI(context);
        String androidid = this.getAndroidId(context);
        String serial = this.getSERIAL();
        // Hyphens are removed, so the 36-character UUID text becomes 32 hex digits before it is
        // joined.
        String uuid = this.getDeviceUUID().replace("-", "");
        if (imei != null && imei.length() > 0) {
            sbDeviceId.append(imei);
            sbDeviceId.append("|");
        }
        if (androidid != null && androidid.length() > 0) {
            sbDeviceId.append(androidid);
            sbDeviceId.append("|");
        }
        if (serial != null && serial.length() > 0) {
            sbDeviceId.append(serial);
            sbDeviceId.append("|");
        }
        if (uuid != null && uuid.length() > 0) {
            sbDeviceId.append(uuid);
        }
        // If no identifier was available, or hashing produced no bytes, the method falls through
        // and returns the empty string.
        if (sbDeviceId.length() > 0) {
            try {
                byte[] hash = this.getHashByString(sbDeviceId.toString());
                String s = this.bytesToHex(hash);
                if (s != null && s.length() > 0) {
                    return s;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取手机imei码
     * @param context : context
     * @return : string
     */
    private String getIMEI(Context context) {
        // Without READ_PHONE_STATE granted, nothing is read. A null from the platform is passed on
        // for getDeviceId to skip, and any exception is logged and leaves the initial value.
        String s = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            } else s = tm.getDeviceId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return s;
    }

    /**
     * 获取安卓id
     * @param context : context
     * @return : string
     */
    private String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Any exception is logged and the empty initial value is returned.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return androidId;
    }


    /**
     * 获取安卓序列号
     * @return : string
     */
    private String getSERIAL() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serial;
    }

    /**
     * 获取安卓DeviceUUID
     * @return : string
     */
    private String getDeviceUUID() {
        String uuid = "";
        try {
            // Appends eight digits to the fixed prefix, each the length modulo 10 of a Build field
            // in the order BOARD, BRAND, DEVICE, HARDWARE, ID, MODEL, PRODUCT, SERIAL; a BOARD of
            // length 12 contributes 2. Only lengths are used, so devices whose fields have
            // matching lengths build the same string.
            final String dev = "3883756" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10)
                    + (Build.HARDWARE.length() % 10) + (Build.ID.length() % 10) + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10) + (Build.SERIAL.length() % 10);
            // The string's hashCode fills the UUID's high 64 bits and SERIAL's hashCode the low 64
            // bits; each int is sign-extended to long, so a negative hash sets the upper 32 bits
            // of its half to ones.
            uuid = new UUID(dev.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uuid;
    }

    /**
     * 获取字符串的SHA1 hash码
     * @param data : string
     * @return : byte[]
     */
    private byte[] getHashByString(String data) {
        try {
            // SHA-1 over the UTF-8 bytes of the text yields 20 bytes.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            messageDigest.update(data.getBytes("UTF-8"));
            return messageDigest.digest();
        } catch (Exception ex) {

        }
        // On any failure an empty array is returned, which bytesToHex turns into an empty string
        // that getDeviceId treats as no result.
        return "".getBytes();
    }

    /**
     * 获取字符数组的hex16进制编码字符串
     * @param data : byte[]
     * @return : string
     */
    private String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        String stmp = "";
        for (int n = 0; n < data.length; n++) {
            // Masking with 0xFF maps the signed byte into 0..255, so -1 prints as ff rather than
            // ffffffff; one-digit results get a leading 0, so 10 prints as 0a.
            stmp = Integer.toHexString(data[n] & 0xFF);
            if (stmp.length() == 1)
                sb.append("0");
            sb.append(stmp);
        }
        // Uppercased at the end, so -1 and 10 appear as FF and 0A, and a 20-byte hash gives 40
        // characters.
        return sb.toString().toUpperCase(Locale.CHINA);
    }

}
