/*
 * Drives the app's start through Robolectric as a user would. ApplyPrivAndPerm shows a privacy
 * dialog, and agreeing stores the consent and starts SdkSplashActivity. SdkSplashActivity starts
 * UnityPlayerActivity once GameSplashActivity.SPLASH_MILLIS have passed on the main looper. Each
 * test gets its own DotReceiver, whose url goes into the "qkdot.url" system property, and the
 * shadow log is printed to stdout until the test ends. The other tests check that a second
 * launcher opened beside a live one ends itself, and that a relaunch in the same process skips the
 * dialog.
 */
package com.calbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calbetor.tgsw.MyUnityPlayer;
import com.calbetor.tgsw.UnityPlayerActivity;
import com.cyygamexiaomi.Extend;
import com.cyygamexiaomi.GameSplashActivity;
import com.excelliance.lbsdk.LebianSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

/**
 * The start run: the app launched as a user does, its log printed on the way. Event dots go to a
 * receiver on this machine.
 */
public class LaunchTest extends AppTestSupport {
    /**
     * Created anew before each test and closed after it, so the dots one test reads never come
     * from another test's launch.
     */
    private DotReceiver receiver;

    /**
     * Runs before any activity is built, so the dots of the whole launch, including the first
     * ShowPrivacy, are addressed to this test's receiver.
     */
    @Before
    public void printLogAndReceiveDots() throws Exception {
        ShadowLog.stream = System.out;
        receiver = new DotReceiver(200);
        System.setProperty("qkdot.url", receiver.url());
    }

    @After
    public void stopReceiver() {
        // ShadowLog.stream is static, so it is reset here; otherwise every later test in the same
        // JVM would keep printing its log.
        ShadowLog.stream = null;
        receiver.close();
    }

    @Test
    public void freshInstallAgreesToPrivacyAndArrivesAtTheGameScreen() throws Exception {
        System.out.println("== Launching ApplyPrivAndPerm on a fresh install; agreeing in the privacy dialog");
        ActivityController<ApplyPrivAndPerm> launcher = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup();
        // Answers the dialog the launcher showed during setup; the positive button is the one that
        // agrees.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        Context app = launcher.get().getApplication();
        // The consent must be stored under "PrivacyAndPolicyStatus"/"IsAgree"; the default of
        // false makes a missing entry fail the check.
        assertTrue(app.getSharedPreferences("PrivacyAndPolicyStatus", Context.MODE_PRIVATE).getBoolean("IsAgree", false));
        assertTrue(LebianSdk.isPrivacyChecked());
        assertTrue(launcher.get().isFinishing());

        // getNextStartedActivity takes the intent off the queue, so the splash below is built from
        // exactly what the launcher sent.
        Intent splashIntent = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(SdkSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        System.out.println("== Splash screen");
        SdkSplashActivity splash = Robolectric.buildActivity(SdkSplashActivity.class, splashIntent).setup().get();
        // GameSplashActivity posts onSplashStop with a delay of SPLASH_MILLIS, so the paused main
        // looper must be moved forward by that much; with a shorter idle no game intent would be
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));

        Intent gameIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), gameIntent.getComponent().getClassName());
        System.out.println("== Game screen");
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, gameIntent).setup().get();
        assertTrue(shadowOf(game).getContentView() instanceof MyUnityPlayer);
        System.out.println("== Arrived at UnityPlayerActivity, content view " + shadowOf(game).getContentView());

        // The dots of that launch reach the receiver with the saved device id.
        String deviceId = app.getSharedPreferences("custom_id", Context.MODE_PRIVATE).getString("customDeviceId", "");
        // The receiver must give the dots in launch order, ShowPrivacy then SplashStop, and each
        // must carry the product code, the stored device id and the channel type as a decimal
        // string; for example, a channel type of 15 must arrive as "15".
        for (String event : new String[]{"ShowPrivacy", "SplashStop"}) {
            Map<String, String> dot = receiver.next();
            assertEquals(event, dot.get("eventCode"));
            assertEquals(ChannelMLQuick.mProductCode, dot.get("product_code"));
            assertEquals(deviceId, dot.get("device_id"));
            assertEquals(String.valueOf(Extend.getInstance().getChannelType()), dot.get("channel_code"));
        }

        // A second launch, in a new process, keeps the consent and goes straight to the splash.
        startAsNewProcess();
        System.out.println("== Second launch: the consent is kept, straight to the splash");
        // The consent survives the new process in shared preferences, so no dialog is answered
        // here: the launcher finishes at once and hands over to the splash.
        ActivityController<ApplyPrivAndPerm> second = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup();
        assertTrue(second.get().isFinishing());
        assertEquals(SdkSplashActivity.class.getName(),
                shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondLauncherWhileTheFirstLivesFinishesAtOnce() {
        // The first launcher's dialog is left unanswered, so that launcher is still alive when the
        // second one is set up.
        ApplyPrivAndPerm first = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup().get();
        ApplyPrivAndPerm second = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup().get();

        // The duplicate launcher only ends itself: it starts nothing and leaves the live one
        // running.
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(!first.isFinishing());
    }

    @Test
    public void relaunchAfterTheEntryFinishedInTheSameProcessStartsTheSplash() {
        ActivityController<ApplyPrivAndPerm> first = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Destroying the first launcher leaves no live launcher, so the next one is not treated as
        // a duplicate.
        first.pause().stop().destroy();
        // The started-intent queue is shared, so the splash intent the first launcher queued is
        // dropped here; the check below then sees only what the relaunch started.
        shadowOf(first.get().getApplication()).clearNextStartedActivities();

        // Consent was given earlier in this process, so the relaunch must go straight to the
        // splash without a new dialog.
        ApplyPrivAndPerm again = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup().get();
        assertEquals(SdkSplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
