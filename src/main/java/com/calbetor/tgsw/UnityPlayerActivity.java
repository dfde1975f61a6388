/*
 * Hosts a Unity player view and forwards lifecycle, input and result callbacks both to
 * MyUnityPlayer and to the SdkManager singleton. onCreate runs a fixed order: Utils init,
 * channel-dependent SDK creation chosen by manifest metadata and package name, plugin
 * registration, SdkManager and channel init, then the player view and a battery receiver. A static
 * mInstance lets other code reach the current activity. A screen wake lock is held from onResume
 * until onPause, and battery state and percent are stored through public setters.
 */
package com.calbetor.tgsw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.calbetor.sdk.BGGLog;
import com.calbetor.sdk.SdkFactory;
import com.calbetor.sdk.SdkManager;
import com.calbetor.sdk.plugins.PluginFactory;
import com.calbetor.sdk.utils.Utils;

public class UnityPlayerActivity extends Activity {
    public static final String LOG_TAG = "tgsw";
    protected MyUnityPlayer mUnityPlayer;
    /**
     * Assigned in onCreate and returned by getInstance. It is null before the first onCreate.
     */
    private static UnityPlayerActivity mInstance;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    BatteryReceiver mReceiver;
    /**
     * Stays 0 until setBatteryState is called; mBatteryPercent likewise stays 0 until
     * setBatteryPercent is called.
     */
    private int mIsBatteryChargeState;
    private int mBatteryPercent;

    /**
     * Read by ShowOppoRewardTips. Together with mIsNotified it makes that step act at most once
     * per process.
     */
    public static boolean mIsFromGameCenter = false;
    private static boolean mIsNotified = false;

    public int getBatteryState() {
        return mIsBatteryChargeState;
    }

    public void setBatteryState(int state) {
        mIsBatteryChargeState = state;
    }

    public int getBatteryPercent() {
        BGGLog.getInstance().d("getBatteryPercent mBatteryPercent=" + mBatteryPercent);
        return mBatteryPercent;
    }

    public void setBatteryPercent(int level) {
        mBatteryPercent = level;
        BGGLog.getInstance().d("setBatteryPercent mBatteryPercent=" + mBatteryPercent);
    }

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added. This runs before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Assigned before any SDK code runs, so getInstance() on the next lines and inside SDK
        // calls already returns this activity.
        mInstance = this;
        Utils.init(this);

        Logger.d(LOG_TAG, "UnityPlayerActivity #1");
        getWindow().setFormat(PixelFormat.RGBX_8888);
        Logger.d(LOG_TAG, "UnityPlayerActivity #2");

        Logger.d(LOG_TAG, "UnityPlayerActivity #3");
        // A metadata flag of exactly 1 always creates the SDK. Otherwise creation is skipped only
        // for the Oppo package, because isChuJianTouFang is always false, and that package gets
        // the reward-tips step instead.
        if (isYSDKChannel()) {
            SdkFactory.CreateSdk(this);
        } else {
            if (!getInstance().isOppo() && !isChuJianTouFang()) {
                Logger.d(LOG_TAG, "UnityPlayerActivity #3.5");
                SdkFactory.CreateSdk(this);
            }
            if (isOppo()) {
                ShowOppoRewardTips(this);
            }
        }
        // This registration and the SdkManager calls below run on every path, whether or not
        // CreateSdk ran.
        PluginFactory.RegisterPlugins();
        {
            Logger.d(LOG_TAG, "UnityPlayerActivity #4-1");
            SdkManager.getInstance().init(this);
            Logger.d(LOG_TAG, "UnityPlayerActivity #4-2");
            // The channel receives the saved state before SdkManager.onCreate receives the same
            // bundle.
            SdkManager.getInstance().currentChannel.InitWithBundle(this, savedInstanceState);
            SdkManager.getInstance().onCreate(savedInstanceState);
        }
        Logger.d(LOG_TAG, "UnityPlayerActivity #5");
        // The player is created only after SDK setup. Every later callback assumes mUnityPlayer is
        // non-null.
        mUnityPlayer = new MyUnityPlayer(this);
        setContentView(mUnityPlayer);
        Logger.d(LOG_TAG, "UnityPlayerActivity #6");
        mUnityPlayer.requestFocus();
        Logger.d(LOG_TAG, "UnityPlayerActivity #7");

        Logger.d(LOG_TAG, "UnityPlayerActivity #8");

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // battery state right away.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        mReceiver = new BatteryReceiver();
        registerReceiver(mReceiver, intentFilter);

        Logger.d(LOG_TAG, "UnityPlayerActivity #10 versionName=" + getVersionName() + " versionCode=" + getVersionCode());
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Every two-argument registerReceiver call made from this activity, the battery one
        // included, is sent through here with RECEIVER_NOT_EXPORTED, so other apps cannot send to
        // these receivers.
        return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static UnityPlayerActivity getInstance() {
        return mInstance;
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // The SDK gets one hook before the receiver is removed and the player quits, and a second
        // hook after super.onDestroy.
        SdkManager.getInstance().onDestroyBeforeGame();
        unregisterReceiver(mReceiver);
        mUnityPlayer.quit();
        super.onDestroy();
        SdkManager.getInstance().onDestroyAfterGame();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BGGLog.getInstance().d("UnityPlayerActivity onActivityResult");
        SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        BGGLog.getInstance().d("UnityPlayerActivity onStart");
        SdkManager.getInstance().onStart();
        //Activity在Running状态或者Resume状态，此时切到后台，再切回来，会回调onStart
        mUnityPlayer.start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BGGLog.getInstance().d("UnityPlayerActivity onNewIntent");
        SdkManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        BGGLog.getInstance().d("UnityPlayerActivity onStop");
        super.onStop();
        SdkManager.getInstance().onStop();
        //Activity在Start状态或者Running状态，此时切到后台，会回调onStop
        mUnityPlayer.pause();
        mUnityPlayer.stop();
    }

    @Override
    public void onRestart() {
        BGGLog.getInstance().d("UnityPlayerActivity onRestart");
        super.onRestart();
        //Activity在Stop状态，会回调onRestart
        SdkManager.getInstance().onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results go only to SdkManager; super is not called here.
        SdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        BGGLog.getInstance().d("UnityPlayerActivity onPause");
        super.onPause();
        SdkManager.getInstance().onPause();
        // Releasing on every pause pairs with the acquire in onResume, so the screen lock is held
        // only while the activity is in the foreground.
        releaseWakeLock();

    }

    @Override
    protected void onResume() {
        BGGLog.getInstance().d("UnityPlayerActivity onResume");
        super.onResume();
        // Resume Unity
        mUnityPlayer.resume();
        SdkManager.getInstance().onResume();
        acquireWakeLock();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BGGLog.getInstance().d("UnityPlayerActivity onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        SdkManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        BGGLog.getInstance().d("UnityPlayerActivity onSaveInstanceState");
        super.onSaveInstanceState(outState);
        SdkManager.getInstance().onSaveInstanceState(outState);
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to the player as low memory. Other levels
        // reach super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        BGGLog.getInstance().d("UnityPlayerActivity onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        SdkManager.getInstance().onWindowFocusChanged();
    }

    // For some reason the multiple keyevent type is not supported by the ndk.
    // Force event injection by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key and motion events skip super entirely, and the player's return value decides whether
        // each event counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * A null value means no lock is held. acquireWakeLock and releaseWakeLock use this as their
     * flag.
     */
    private PowerManager.WakeLock wakeLock = null;

    /*获取电源锁，保持屏幕常亮*/
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null check stops a second onResume, with no pause between, from creating and
        // acquiring a second lock.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // acquire() has no timeout, so this lock keeps the screen bright until releaseWakeLock
            // runs.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /*释放设备电源锁*/
    private void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            // Resetting to null lets the next onResume create and acquire a fresh lock.
            wakeLock = null;
        }
    }

    public String getSn() {
        return "";
    }


    public boolean isYSDKChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(Tools.getPackageName(this), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key, so only a stored value of exactly 1 gives
            // true.
            int isYSDKChannel = info.metaData.getInt("IS_YSDK_CHANNEL");
            Log.d("Tag", "IS_YSDK_CHANNEL: " + isYSDKChannel);
            return isYSDKChannel == 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return false;
    }

    public boolean isYSDKGeneral() {
        // Like isUCChannel and isOppo, this is an exact, case-sensitive package-name comparison.
        return Tools.getPackageName(this).equals("com.tencent.tmgp.calbetor.tgsw21");
    }

    public boolean isChuJianTouFang() {
        return false;
    }

    public boolean isUCChannel() {
        return Tools.getPackageName(this).equals("com.calbetor.tgsw2.aligames");
    }

    public boolean isOppo() {
        return Tools.getPackageName(this).equals("com.calbetor.tgsw2.nearme.gamecenter");
    }

    public static void ShowOppoRewardTips(final Activity activity) {
        // Only mIsNotified is changed, so on later calls this condition is false.
        if (mIsFromGameCenter && !mIsNotified) {
            mIsNotified = true;
        }
    }

    public int getVersionCode() {
        PackageManager pm = this.getPackageManager();
        // Returned unchanged as 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getVersionName() {
        PackageManager pm = this.getPackageManager();
        // Returned unchanged as an empty string when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String quit() {
        BGGLog.getInstance().d("new quit()");
        // Ends the whole process directly. The onPause and onDestroy callbacks, and with them the
        // SdkManager destroy hooks, are not run by this call.
        android.os.Process.killProcess(android.os.Process.myPid());
        return "";
    }

    public boolean isTempShutDownGuoNeiSDK() {//临时关闭
        return false;
    }

    public boolean isPermanetShutDownGuoNeiSDK() {//永久关闭
        // True for two exact package names and two prefixes. For example, a package named
        // "com.kr37.tgsw.test" matches by its prefix, while "com.gm99.tgsw.test" does not, because
        // that name must match exactly.
        return (Tools.getPackageName(this).equals("com.gm99.tgsw") || Tools.getPackageName(this).equals("com.firstmeetgame.agmthai.gp") ||
                Tools.getPackageName(this).startsWith("com.kr37.tgsw") ||  Tools.getPackageName(this).startsWith("com.vtcmobile.thaicothanvuong"));
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // SdkManager receives the base context right after super attaches it, which is before
        // onCreate runs.
        SdkManager.getInstance().attachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the SDK is notified after the default back handling.
        super.onBackPressed();
        SdkManager.getInstance().onBackPressed();
    }
}
