/*
 * Stand-in for the channel SDK's Platform (com.cyygamexiaomi.Platform), which is not rebuilt
 * here: it keeps the notifiers that the game sets, for the other stand-ins to answer through.
 */
package com.cyygamexiaomi;

import com.cyygamexiaomi.notifier.ExitNotifier;
import com.cyygamexiaomi.notifier.InitNotifier;
import com.cyygamexiaomi.notifier.LoginNotifier;
import com.cyygamexiaomi.notifier.LogoutNotifier;
import com.cyygamexiaomi.notifier.PayNotifier;
import com.cyygamexiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform sInstance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return sInstance;
    }

    /** The stand-in lays out nothing, so the orientation is not kept. */
    public void setIsLandScape(boolean landscape) {
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }

    /** This SDK build always shows its own exit dialog. */
    public boolean isShowExitDialog() {
        return true;
    }
}
