/*
 * Installs a new ChannelMLQuick as SdkManager's current channel when CreateSdk is called.
 */
package com.calbetor.sdk;

import android.content.Context;

public class SdkFactory {
    /**
     * 创建SDK适配器
     */
    public static void CreateSdk(Context activity) {

        //quicksdk多渠道接口
        SdkManager.getInstance().currentChannel = new ChannelMLQuick();
    }
}
