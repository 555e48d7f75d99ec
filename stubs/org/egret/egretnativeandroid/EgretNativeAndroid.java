// Stand-in for the Egret native runtime (a game engine that can't be had here): it keeps the
// native interfaces by name, logs what the game would receive, and lets the game's side call in.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid implements INativePlayer {
    private static final String TAG = "EgretNativeAndroid";
    private final Map<String, INativeInterface> interfaces = new HashMap<>();
    private final FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
        // The game's surface: the stand-in draws no game, only a plain dark background.
        rootFrameLayout.setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Returns nothing here; the real initialize returns whether the game could start.
     */
    public void initialize(String gameUrl) {
        Log.i(TAG, "game started: " + gameUrl);
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    @Override
    public void setExternalInterface(String name, INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    @Override
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "to game " + name + ": " + message);
    }

    /** The game's JS calling the native interface registered under name. */
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }
}
