/*
 * Passes each activity callback to the current channel through one shared instance. Every
 * forwarding method checks currentChannel for null, so nothing is delivered until init or outside
 * code assigns a channel. The channel can be swapped or cleared between any two calls. Calls reach
 * the channel in the order the activity makes them, since this class neither buffers nor replays
 * them.
 */
package com.calbetor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Hands the game activity's lifecycle, result and input calls to the current channel. Calls made
 * while no channel is set, such as attachBaseContext before onCreate, are skipped.
 */
public class SdkManager {
    /**
     * Created on the first getInstance call; there is no synchronization around the null check.
     */
    private static SdkManager mInstance;

    /**
     * Public and mutable: tests reset it to null before each run, and a channel assigned before
     * init is kept, because init fills only an empty slot.
     */
    public ChannelInstance currentChannel;

    public static SdkManager getInstance() {
        if (mInstance == null) {
            mInstance = new SdkManager();
        }
        return mInstance;
    }

    /**
     * Chooses a plain ChannelInstance, which does nothing, when SdkFactory has set no channel.
     */
    public void init(Activity activity) {
        // A second init, for example after the activity is recreated, keeps the existing channel
        // object instead of making a new one.
        if (currentChannel == null) {
            currentChannel = new ChannelInstance();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (currentChannel != null) {
            currentChannel.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        if (currentChannel != null) {
            currentChannel.onStart();
        }
    }

    public void onRestart() {
        if (currentChannel != null) {
            currentChannel.onRestart();
        }
    }

    public void onResume() {
        if (currentChannel != null) {
            currentChannel.onResume();
        }
    }

    public void onPause() {
        if (currentChannel != null) {
            currentChannel.onPause();
        }
    }

    public void onStop() {
        if (currentChannel != null) {
            currentChannel.onStop();
        }
    }

    /**
     * The two destroy hooks are forwarded separately; the caller, not this class, decides which of
     * them comes first.
     */
    public void onDestroyBeforeGame() {
        if (currentChannel != null) {
            currentChannel.onDestroyBeforeGame();
        }
    }

    public void onDestroyAfterGame() {
        if (currentChannel != null) {
            currentChannel.onDestroyAfterGame();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentChannel != null) {
            currentChannel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (currentChannel != null) {
            currentChannel.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (currentChannel != null) {
            currentChannel.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (currentChannel != null) {
            currentChannel.onConfigurationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (currentChannel != null) {
            currentChannel.onSaveInstanceState(outState);
        }
    }

    public void onWindowFocusChanged() {
        if (currentChannel != null) {
            currentChannel.onWindowFocusChanged();
        }
    }

    public void onBackPressed() {
        if (currentChannel != null) {
            currentChannel.onBackPressed();
        }
    }

    /**
     * This runs before the activity's create, so on the default path, where init assigns the
     * channel, the call is dropped unless a channel was set earlier.
     */
    public void attachBaseContext(Context context) {
        if (currentChannel != null) {
            currentChannel.attachBaseContext(context);
        }
    }
}
