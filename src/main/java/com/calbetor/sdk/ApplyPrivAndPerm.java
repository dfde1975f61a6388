/*
 * Gates app start on privacy consent: on creation it reports a "ShowPrivacy" dot, lets only one
 * instance go on, and either shows the consent dialog through Sdk or, if consent is already
 * stored, goes straight to SdkSplashActivity. The consent flag lives in the
 * "PrivacyAndPolicyStatus" preferences under "IsAgree", written by AgreePrivacyPolicy and read by
 * IsUserAgreePrivacyAndUserPolicy. Refusing consent ends the process. The overlay-settings
 * callback only logs, and the permission callback logs and then continues to the splash screen.
 */
package com.calbetor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;

import com.cyygame.ws.R;
import com.cyygamexiaomi.BaseCallBack;
import com.cyygamexiaomi.Extend;
import com.cyygamexiaomi.Sdk;
import com.excelliance.lbsdk.LebianSdk;

public class ApplyPrivAndPerm extends Activity {

    private static final boolean ApplyPermissionOnStartUp = false;

    /**
     * Request code for the overlay settings page; onActivityResult reacts only to results carrying
     * this value.
     */
    public static int mRequestCode = 100;

    private static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除顶部标题行
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Comes after requestWindowFeature because window features can no longer be requested once
        // content is set.
        setContentView(R.layout.splash_layout);

        // Init has to run before RecordDot, since each recorded dot copies the product, device and
        // channel values QKDot holds at that moment; both run before the duplicate check, so a
        // duplicate instance still records its own "ShowPrivacy" dot.
        QKDot.Instance().Init(ChannelMLQuick.mProductCode, QKDot.Instance().GetDeviceId(this),
                String.valueOf(Extend.getInstance().getChannelType()));
        QKDot.Instance().RecordDot("ShowPrivacy");

        // mActivity holds the entry instance until it is destroyed, so another instance started
        // meanwhile finishes at once and only one consent flow runs.
        if (mActivity != null && !mActivity.equals(this))
        {
            BGGLog.getInstance().d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            finish();
            return ;
        }

        mActivity = this;

        // 如果协议还未同意 在启动页面同意用户协议展示界面
        if (!IsUserAgreePrivacyAndUserPolicy())
        {
            // The callback runs after onCreate has returned; mActivity still points at this
            // instance then, because only onDestroy clears it.
            Sdk.getInstance().showPrivace(this, new BaseCallBack() {
                @Override
                public void onSuccess(Object... o) {
                    // 用户同意隐私协议，保存同意状态
                    AgreePrivacyPolicy(true);
                    // Consent is stored first, then LebianSdk is told through the application, and
                    // only then does the flow move on to the splash screen and finish this
                    // activity.
                    LebianSdk.setPrivacyChecked(mActivity.getApplication());

                    //跳转至闪屏界面
                    Intent intent = new Intent(ApplyPrivAndPerm.this, SdkSplashActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailed(Object... o) {
                    // 用户不同意隐私协议，退出游戏。
                    AgreePrivacyPolicy(false);
                    // System.exit(0) ends the whole process right after finish, so nothing else of
                    // the app runs after a refusal.
                    finish();
                    System.exit(0);
                }
            });
        }
        else
        {
            //已同意隐私协议，直接进入闪屏界面
            BGGLog.getInstance().d("granted=============");
            Intent intent = new Intent(this, SdkSplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the owning instance clears the guard, so destroying a rejected duplicate does not
        // release the entry instance's hold.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    //保存隐私和协议同意的状态
    private void AgreePrivacyPolicy(boolean isAgree)
    {
        SharedPreferences saveState = getSharedPreferences("PrivacyAndPolicyStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = saveState.edit();
        editor.putBoolean("IsAgree", isAgree);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the reader below sees the new value straight away.
        editor.apply();
    }

    /**
     * Answers false when the flag was never written, so a first launch always shows the consent
     * dialog.
     */
    private boolean IsUserAgreePrivacyAndUserPolicy()
    {
        //隐私政策和用户协议是否被用户同意
        SharedPreferences mySharedPreferences= getSharedPreferences("PrivacyAndPolicyStatus", Activity.MODE_PRIVATE);
        // 获取是否同意用户隐私协议
        return mySharedPreferences.getBoolean("IsAgree", false);
    }

    private void requestWindowPermission() {

        // 跳转到请求SYSTEM_ALERT_WINDOW页面
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The "package:" URI opens the settings page on this app's own overlay entry; the result
        // returns to onActivityResult under mRequestCode.
        intent.setData(Uri.parse("package:" + getPackageName()));
        ApplyPrivAndPerm.this.startActivityForResult(intent, mRequestCode);
    }

    /**
     * 悬浮窗权限设置页面返回回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode) {
            // Only logs when overlay drawing is allowed; nothing else happens either way.
            if (Settings.canDrawOverlays(this)) {
                Log.e("p", "onActivityResult granted：");

            }
        }
    }

    /**
     * 申请权限结果返回处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are matched against PermmisionUtil's request code; for those, each entry is
        // logged as denied or granted, permissions[i] pairing with grantResults[i].
        if (requestCode == PermmisionUtil.mRequestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //拒绝的权限
                    Log.e("p", "拒绝的权限名称：" + permissions[i]);
                    Log.e("p", "拒绝的权限结果：" + grantResults[i]);
                    Log.e("p", "有权限未授权，可以弹框出来，让客户去手机设置界面授权。。。");
                } else {
                    //授权的权限
                    Log.e("p", "授权的权限名称：" + permissions[i]);
                    Log.e("p", "授权的权限结果：" + grantResults[i]);
                }
            }
        }

        // Reached for every request code and every outcome, so a denial never blocks the move to
        // the splash screen.
        startActivity(new Intent(this, SdkSplashActivity.class));
        finish();
    }

}
