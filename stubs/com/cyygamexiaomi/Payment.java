/*
 * Stand-in for the channel SDK's payment service (com.cyygamexiaomi.Payment), which is not rebuilt
 * here. It takes no money: every order is answered unpaid through the PayNotifier, unless a test's
 * own call to setPaysForTest(true) makes it answer paid.
 */
package com.cyygamexiaomi;

import android.app.Activity;
import android.util.Log;

import com.cyygamexiaomi.entity.GameRoleInfo;
import com.cyygamexiaomi.entity.OrderInfo;
import com.cyygamexiaomi.notifier.PayNotifier;

public class Payment {
    private static final Payment sInstance = new Payment();

    private boolean mPays;

    public static Payment getInstance() {
        return sInstance;
    }

    /** For tests only: nothing in the app calls this. */
    public void setPaysForTest(boolean pays) {
        mPays = pays;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Log.d("ChannelSdk", "pay " + order + " " + roleInfo);
        PayNotifier notifier = Platform.getInstance().payNotifier;
        if (mPays) {
            notifier.onSuccess(order.getCpOrderID(), order.getGoodsID(), order.getExtrasParams());
        } else {
            notifier.onFailed(order.getCpOrderID(), "unpaid", "no payment was made");
        }
    }
}
