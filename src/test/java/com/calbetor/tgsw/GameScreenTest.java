/*
 * Tests the game screen itself: UnityPlayerActivity turns battery broadcasts into a percentage and
 * a charge state, holds a wake lock only while it is resumed, and passes a back press on to the
 * channel's "BGGLog" log.
 */
package com.calbetor.tgsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.calbetor.sdk.AppTestSupport;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

public class GameScreenTest extends AppTestSupport {

    @Test
    public void batteryBroadcastSetsPercentAndChargeState() {
        UnityPlayerActivity game = startGameScreen().get();

        // Level 40 out of scale 50 must give 40 * 100 / 50 = 80 percent, and the charging status
        // must give state 1.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        game.sendBroadcast(battery);
        idle();
        assertEquals(80, game.getBatteryPercent());
        assertEquals(1, game.getBatteryState());

        // putExtra changes the same intent, so level and scale stay as they were and only the
        // status moves to discharging, which gives state 0.
        game.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
        assertEquals(0, game.getBatteryState());
    }

    @Test
    public void wakeLockIsHeldOnlyWhileResumed() {
        ActivityController<UnityPlayerActivity> game = startGameScreen();
        // The latest wake lock is the one taken while setup resumed the activity.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        game.pause();
        assertFalse(lock.isHeld());

        game.resume();
        // The lock is read again rather than reusing lock, so the check holds whether resuming
        // takes the old lock or a new one.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void lifecycleCallReachesTheChannelThroughSdkManager() {
        ActivityController<UnityPlayerActivity> game = startGameScreen();

        game.get().onBackPressed();

        assertTrue(logged("BGGLog", "OnBackPressed"));
    }
}
