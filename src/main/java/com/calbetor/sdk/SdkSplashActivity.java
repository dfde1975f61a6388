/*
 * Splash screen shown after consent; when GameSplashActivity's splash ends, onSplashStop reports a
 * "SplashStop" dot and hands over to UnityPlayerActivity.
 */
package com.calbetor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.calbetor.tgsw.UnityPlayerActivity;
import com.cyygamexiaomi.GameSplashActivity;

public class SdkSplashActivity extends GameSplashActivity {

    public static final String LANG_JAVA = "java";
    public static String LANG = LANG_JAVA;

    private static String LOG_TAG = "tgsw SplashActivity";

    private boolean m_bShowingTips = false;
    private static boolean m_bEnteredGame;
    private static boolean sdDenied;
    private static Activity mActivity;
    private boolean m_bUseChujianPermissionTool = true;

    private boolean isAcceptPrva = false;

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        // Sent with whatever codes QKDot.Init stored earlier in this process; codes still null are
        // left out of the post.
        QKDot.Instance().RecordDot("SplashStop");

       Log.e(LOG_TAG, "onSplashStop:");

        //启动游戏
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        // finish keeps the splash off the back stack, so Back from the game does not return here.
        finish();
    }
}
