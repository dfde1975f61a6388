/*
 * Stand-in for the channel SDK's callback (com.cyygamexiaomi.BaseCallBack), which is not rebuilt here.
 */
package com.cyygamexiaomi;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
