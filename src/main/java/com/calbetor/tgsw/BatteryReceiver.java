/*
 * Turns a battery broadcast into a percent and a 0/1 charging flag, and stores both on the running
 * game activity.
 */
package com.calbetor.tgsw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Receives ACTION_BATTERY_CHANGED and hands the battery percent and charge state (1 while
 * charging or full, else 0) to the current UnityPlayerActivity, where Unity reads them.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UnityPlayerActivity activity = UnityPlayerActivity.getInstance();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Integer division rounds down: level 45 on scale 50 gives 90, and with the default scale
        // of 100 the level itself is the percent.
        activity.setBatteryPercent(level * 100 / scale);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        activity.setBatteryState(charging ? 1 : 0);
    }
}
