/*
 * Stand-in for the channel SDK's entry point (com.cyygamexiaomi.Sdk), which is not rebuilt here.
 * init reports success on the main looper; the privacy and exit dialogs are plain AlertDialogs
 * that answer through the given callback and the ExitNotifier; the lifecycle calls do nothing.
 */
package com.cyygamexiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Sdk {
    private static final String LOG_TAG = "ChannelSdk";
    private static final Sdk sInstance = new Sdk();

    public static Sdk getInstance() {
        return sInstance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(LOG_TAG, "init productCode=" + productCode);
        new Handler(Looper.getMainLooper()).post(() -> Platform.getInstance().initNotifier.onSuccess());
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("不同意", (dialog, which) -> callBack.onFailed())
                .show();
    }

    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> Platform.getInstance().exitNotifier.onSuccess())
                .setNegativeButton("取消", (dialog, which) -> Platform.getInstance().exitNotifier.onFailed("-1", "cancel"))
                .show();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
