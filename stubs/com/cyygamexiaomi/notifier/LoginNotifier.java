/*
 * Stand-in for the channel SDK's LoginNotifier notifier (com.cyygamexiaomi.notifier.LoginNotifier), which is not rebuilt here.
 */
package com.cyygamexiaomi.notifier;

import com.cyygamexiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
