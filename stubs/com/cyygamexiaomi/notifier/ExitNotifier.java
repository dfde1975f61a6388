/*
 * Stand-in for the channel SDK's ExitNotifier notifier (com.cyygamexiaomi.notifier.ExitNotifier), which is not rebuilt here.
 */
package com.cyygamexiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
