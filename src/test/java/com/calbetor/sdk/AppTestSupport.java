/*
 * Base class for Robolectric tests of the game screen. Before each test it makes sure the shared
 * HTTP receiver exists and points the qkdot.url system property at it. It also clears saved state
 * in ApplyPrivAndPerm, SdkManager, User and Payment. The helpers drain the main looper, press
 * dialog buttons, and read Robolectric's captured log to see what Unity was told.
 */
package com.calbetor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.calbetor.tgsw.UnityPlayerActivity;
import com.cyygamexiaomi.Payment;
import com.cyygamexiaomi.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test as a fresh process of the app would start: Robolectric keeps the app's static
 * fields between tests, so the ones a launch depends on are cleared first. Event dots go to a
 * receiver on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    private static DotReceiver sDotSink;

    @Before
    public void startAsNewProcess() throws IOException {
        // Created once and kept for the whole run, so every test class posts to the same port;
        // status 200 makes each post succeed.
        if (sDotSink == null) {
            sDotSink = new DotReceiver(200);
        }
        // Set again on every test, so the value is in place whatever a previous test left behind.
        System.setProperty("qkdot.url", sDotSink.url());
        ReflectionHelpers.setStaticField(ApplyPrivAndPerm.class, "mActivity", null);
        SdkManager.getInstance().currentChannel = null;
        ReflectionHelpers.setField(User.getInstance(), "mSignedIn", null);
        // Payments fail by default; tests that need a successful payment turn this on themselves.
        Payment.getInstance().setPaysForTest(false);
    }

    /** The game screen as the splash starts it, with the SDK's init answer delivered. */
    public static ActivityController<UnityPlayerActivity> startGameScreen() {
        // setup runs create, start, postCreate, resume and visible; the idle that follows runs
        // posted main-thread work such as the init answer.
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** What Unity received, as "method(message)", in order. */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Only lines with this prefix count, and the prefix is cut off, so the log line
            // GameManagerObject.SDKLoginFail() comes back as SDKLoginFail().
            if (item.msg.startsWith("GameManagerObject.")) {
                messages.add(item.msg.substring("GameManagerObject.".length()));
            }
        }
        return messages;
    }

    public static int countLogged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    public static boolean logged(String tag, String text) {
        return countLogged(tag, text) > 0;
    }
}
