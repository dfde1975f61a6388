/*
 * Checks a launch whose dots are sent to a DotReceiver built with 500 rather than the 200 used in
 * LaunchTest. The first dot, ShowPrivacy, must be logged as "result:false", and the launch must
 * still send SplashStop after the splash time.
 */
package com.calbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.cyygamexiaomi.GameSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class QKDotTest extends AppTestSupport {

    @Test
    public void dotRefusedByTheServerIsLoggedFalseAndTheNextIsStillSent() throws Exception {
        // try-with-resources closes the receiver even when a check fails, and the property is set
        // before the launcher is built, so that launcher's first dot reaches this receiver.
        try (DotReceiver receiver = new DotReceiver(500)) {
            System.setProperty("qkdot.url", receiver.url());
            ApplyPrivAndPerm launcher = Robolectric.buildActivity(ApplyPrivAndPerm.class).setup().get();
            assertEquals("ShowPrivacy", receiver.next().get("eventCode"));

            click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
            Intent splash = shadowOf(launcher).getNextStartedActivity();
            Robolectric.buildActivity(SdkSplashActivity.class, splash).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
            assertEquals("SplashStop", receiver.next().get("eventCode"));
            assertTrue(logged("BGGLog", "### QKDot upload  result:false eventCode:ShowPrivacy"));
        }
    }
}
