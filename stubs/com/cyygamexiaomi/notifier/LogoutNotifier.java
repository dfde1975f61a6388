/*
 * Stand-in for the channel SDK's LogoutNotifier notifier (com.cyygamexiaomi.notifier.LogoutNotifier), which is not rebuilt here.
 */
package com.cyygamexiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
