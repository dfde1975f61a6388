/*
 * Stand-in for the channel SDK's account service (com.cyygamexiaomi.User), which is not rebuilt
 * here. login shows a plain sign-in dialog with a name field: a name signs that user in (or, while
 * another user is signed in, switches to it) with a fresh token; an empty name fails; cancel
 * cancels. Role reports are only logged.
 */
package com.cyygamexiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.cyygamexiaomi.entity.GameRoleInfo;
import com.cyygamexiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final String LOG_TAG = "ChannelSdk";
    private static final User sInstance = new User();

    private UserInfo mSignedIn;

    public static User getInstance() {
        return sInstance;
    }

    public void login(Activity activity) {
        final EditText name = new EditText(activity);
        name.setHint("用户名");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> signIn(name.getText().toString().trim()))
                .setNegativeButton("取消", (dialog, which) -> Platform.getInstance().loginNotifier.onCancel())
                .show();
    }

    private void signIn(String name) {
        Platform platform = Platform.getInstance();
        if (name.isEmpty()) {
            platform.loginNotifier.onFailed("-1", "empty user name");
            return;
        }
        UserInfo previous = mSignedIn;
        mSignedIn = new UserInfo(name, name, UUID.randomUUID().toString());
        Log.d(LOG_TAG, "signed in " + name);
        if (previous == null || previous.getUID().equals(name)) {
            platform.loginNotifier.onSuccess(mSignedIn);
        } else {
            platform.switchAccountNotifier.onSuccess(mSignedIn);
        }
    }

    public void logout(Activity activity) {
        mSignedIn = null;
        Log.d(LOG_TAG, "signed out");
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(LOG_TAG, "setGameRoleInfo isCreateRole=" + isCreateRole + " " + roleInfo);
    }
}
