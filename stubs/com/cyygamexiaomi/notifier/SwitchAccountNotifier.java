/*
 * Stand-in for the channel SDK's SwitchAccountNotifier notifier (com.cyygamexiaomi.notifier.SwitchAccountNotifier), which is not rebuilt here.
 */
package com.cyygamexiaomi.notifier;

import com.cyygamexiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
