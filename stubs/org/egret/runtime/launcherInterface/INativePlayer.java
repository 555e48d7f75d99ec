// Stand-in for the Egret native runtime's player interface (a game engine that can't be had here).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }

    void setExternalInterface(String name, INativeInterface nativeInterface);

    void callExternalInterface(String name, String message);
}
