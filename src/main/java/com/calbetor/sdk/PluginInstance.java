/*
 * Base class for plugins: empty lifecycle hooks mirroring an activity's callbacks for subclasses
 * to override, plus a name and context that isEnable uses to read an on/off switch from the app's
 * manifest meta-data.
 */
package com.calbetor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

public class PluginInstance {
    private String mName;
    protected Context mContext;

    public void setName(String name) {
        mName = name;
    }


    public void init(Context context) {
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * With a name set, reads meta-data key "ENABLE_" plus the upper-cased name, e.g. name "push"
     * gives "ENABLE_PUSH", and a missing key reads as false. No name answers true, and any
     * exception, such as no context yet or no meta-data bundle, also answers true.
     */
    public boolean isEnable() {
        //所有插件默认都是启用的
        //####必须以ENABLE_对应的插件名称方可
        if (mName != null) {
            try {
                String key = "ENABLE_" + mName.toUpperCase();
                Bundle bundle = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                return bundle.getBoolean(key);
            } catch (Exception e) {
                return true;
            }
        }

        return true;

    }

    protected void onCreate(Bundle savedInstanceState) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }


    public void onStart() {

    }

    public void onRestart() {

    }

    public void onWindowFocusChanged() {

    }

    public void onPause() {

    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroyBeforeGame() {
    }

    public void onDestroyAfterGame() {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {

    }

    protected void onSaveInstanceState(Bundle instanceState){

    }

    public void onBackPressed() {
    }

    protected void attachBaseContext(Context context){

    }

}
