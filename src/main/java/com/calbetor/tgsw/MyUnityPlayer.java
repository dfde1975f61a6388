/*
 * Subclass of the Unity player that only passes the context to the parent constructor and adds
 * nothing else.
 */
package com.calbetor.tgsw;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The Unity player view that UnityPlayerActivity hosts as its content view.
 */
public class MyUnityPlayer extends UnityPlayer {
    public MyUnityPlayer(Context context) {
        super(context);
    }
}
