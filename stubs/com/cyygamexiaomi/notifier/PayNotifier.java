/*
 * Stand-in for the channel SDK's pay notifier (com.cyygamexiaomi.notifier.PayNotifier), which is not rebuilt here.
 */
package com.cyygamexiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderID, String goodsID, String extrasParams);

    void onFailed(String cpOrderID, String code, String msg);

    void onCancel(String cpOrderID);
}
