/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which is not
 * rebuilt here. It is a plain coloured view; the lifecycle calls are only logged, and
 * UnitySendMessage writes "gameObject.method(message)" to the Android log (tag "Unity"), so runs
 * and tests can read what the game receives.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String LOG_TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(34, 34, 34));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Unity calls that method on the named GameObject; this stub only logs it, so no game code
     * runs.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(LOG_TAG, gameObject + "." + method + "(" + message + ")");
    }

    public void quit() {
        Log.d(LOG_TAG, "quit");
    }

    public void start() {
        Log.d(LOG_TAG, "start");
    }

    public void stop() {
        Log.d(LOG_TAG, "stop");
    }

    /**
     * Unity pauses the engine here; this stub only logs.
     */
    public void pause() {
        Log.d(LOG_TAG, "pause");
    }

    public void resume() {
        Log.d(LOG_TAG, "resume");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(LOG_TAG, "configurationChanged " + newConfig);
    }

    public void lowMemory() {
        Log.d(LOG_TAG, "lowMemory");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(LOG_TAG, "windowFocusChanged " + hasFocus);
    }

    /** The stand-in has no engine behind it, so it handles no input. */
    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
