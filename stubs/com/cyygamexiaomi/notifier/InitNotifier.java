/*
 * Stand-in for the channel SDK's InitNotifier notifier (com.cyygamexiaomi.notifier.InitNotifier), which is not rebuilt here.
 */
package com.cyygamexiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
