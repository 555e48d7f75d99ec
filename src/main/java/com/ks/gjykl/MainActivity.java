package com.ks.gjykl;

import android.app.Activity;
import android.os.Bundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * Starts the Egret runtime with the game's start page and shows it. GameMainActivity adds the SDK,
 * the ads and the JS interfaces on top, through nativeAndroid.
 */
public class MainActivity extends Activity {
    // 游戏启动页
    private static final String GAME_URL = "http://game.com/game/index.html";

    /**
     * Protected so GameMainActivity and the tests in this package reach the runtime.
     */
    protected EgretNativeAndroid nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);
        // This runs on every onCreate, so a recreated activity starts the game at GAME_URL again.
        nativeAndroid.initialize(GAME_URL);
        setContentView(nativeAndroid.getRootFrameLayout());
    }
}
