/*
 * Drives ChannelMLQuick on a started game screen and checks the results in the Unity log, the
 * ChannelSdk log, toasts and dialogs. Most tests first call startGame, which builds the activity
 * and idles the looper so the channel is initialized before any job runs. Dialogs are read through
 * Robolectric shadows. Each step that posts work is followed by idle, so that work finishes before
 * the asserts.
 */
package com.calbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.calbetor.tgsw.UnityPlayerActivity;
import com.cyygamexiaomi.Payment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs that Unity's scripts call on ChannelMLQuick from the game screen; answers are read
 * from what the Unity stand-in received.
 */
public class ChannelJobsTest extends AppTestSupport {
    /**
     * Relaxed JSON with single quotes and unquoted keys, which org.json accepts; price 648 is
     * expected to appear as amount 6.48 in the order log.
     */
    private static final String PAY_JSON = "{productId:'gem_60', productName:'60 gems', productCount:1,"
            + " price:648, productDesc:'gems', roleLevel:12, vipLevel:'3', platformProductId:'p60',"
            + " roleId:'1001', roleName:'hero', serverId:'s1', serverName:'one',"
            + " callBackUrl:'http://127.0.0.1/pay'}";

    private ActivityController<UnityPlayerActivity> game;
    private ChannelMLQuick channel;

    private void startGame() {
        game = startGameScreen();
        channel = ChannelMLQuick.getInstance();
    }

    private static String lastUnityMessage() {
        List<String> messages = unityMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Strips "method(" and the closing parenthesis before parsing, so SDKLoginSuccess({...})
     * yields the object between them.
     */
    private static JSONObject lastUnityJson(String method) throws Exception {
        String message = lastUnityMessage();
        assertTrue(message, message.startsWith(method + "("));
        return new JSONObject(message.substring(method.length() + 1, message.length() - 1));
    }

    private AlertDialog openSignIn() {
        channel.login();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void signIn(String name) {
        // The dialog's custom view is cast to EditText below, so the test relies on that view
        // being the name field.
        AlertDialog dialog = openSignIn();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void signInSendsTheAccountToUnity() throws Exception {
        startGame();
        signIn("alice");

        JSONObject login = lastUnityJson("SDKLoginSuccess");
        assertEquals("alice", login.getString("userId"));
        assertEquals("alice", login.getString("sdkUserId"));
        assertEquals("alice", login.getString("userName"));
        assertFalse(login.getString("sessionId").isEmpty());
        assertEquals(channel.getCurrChannel(), login.getString("channelCode"));
    }

    @Test
    public void switchAccountIsReplayedByTheNextLoginOnce() throws Exception {
        startGame();
        signIn("alice");
        signIn("bob");
        // Signing in with a second name while the first is still signed in sends Unity back to
        // login instead of reporting the new account.
        assertEquals("AndroidBackToLogin()", lastUnityMessage());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // This login opens no dialog and replays the switched account instead; the login after it
        // opens a fresh dialog, so the replay happens only once.
        channel.login();
        idle();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        JSONObject replay = lastUnityJson("SDKLoginSuccess");
        assertEquals("bob", replay.getString("userId"));
        assertEquals("bob", replay.getString("sdkUserId"));
        assertFalse(replay.getString("sessionId").isEmpty());

        assertNotSame(before, openSignIn());
    }

    @Test
    public void logoutSendsUnityBackToLogin() {
        startGame();
        signIn("alice");
        channel.logout();
        assertEquals("AndroidBackToLogin()", lastUnityMessage());
    }

    @Test
    public void payAsksForAnOrderIdThenPlacesTheOrder() throws Exception {
        startGame();
        // pay only asks Unity for an order id; the order is placed later, when setOrderId arrives.
        channel.pay(PAY_JSON);
        assertEquals("gem_60", lastUnityJson("OnRequestOrderId").getString("productId"));

        channel.setOrderId("order-1");
        idle();
        assertTrue(logged("ChannelSdk", "cpOrderID=order-1"));
        // Price 648 divided by 100 gives the logged amount 6.48.
        assertTrue(logged("ChannelSdk", "amount=6.48"));
        // extrasParams joins serverId, roleId and productId with slashes.
        assertTrue(logged("ChannelSdk", "extrasParams=s1/1001/gem_60, callbackUrl=http://127.0.0.1/pay"));
        // While payments fail, a toast is shown and Unity gets no pay callback.
        assertEquals("支付失败：unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(unityMessages().contains("OnPayCallBack(gem_60)"));

        // The same pending pay is reused for a second order id, and only now does the callback
        // reach Unity.
        Payment.getInstance().setPaysForTest(true);
        channel.setOrderId("order-2");
        idle();
        assertEquals("OnPayCallBack(gem_60)", lastUnityMessage());
    }

    @Test
    public void roleReportReachesTheSdkForTypesTwoToFour() {
        startGame();
        // dataType 2 is reported as role creation and 4 as not; the count check below shows that
        // dataType 5, or no dataType at all, reports nothing.
        channel.getEventData("{dataType:2, roleID:'1001', roleName:'hero', serverID:'s1'}");
        assertTrue(logged("ChannelSdk", "setGameRoleInfo isCreateRole=true GameRoleInfo{serverID=s1"));
        channel.getEventData("{dataType:4, roleID:'1001'}");
        assertTrue(logged("ChannelSdk", "setGameRoleInfo isCreateRole=false"));

        int reports = countLogged("ChannelSdk", "setGameRoleInfo");
        channel.getEventData("{dataType:5, roleID:'1001'}");
        channel.getEventData("{roleID:'1001'}");
        assertEquals(reports, countLogged("ChannelSdk", "setGameRoleInfo"));
    }

    @Test
    public void exitOpensTheSdkDialogAndCancelKeepsTheGame() {
        startGame();
        channel.exitGame();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());

        // Confirming finishes and ends the process, so the test stops before it.
        click(exit, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling keeps the activity running and logs the expected text under BGGLog.
        assertFalse(game.get().isFinishing());
        assertTrue(logged("BGGLog", "退出失败"));
    }

    @Test
    public void realNameInfoIsAlwaysAdult() {
        startGame();
        // The answer is 0 whatever the account state.
        channel.getRealNameInfo();
        assertEquals("onRequestRealNameInfo(0)", lastUnityMessage());
    }

    @Test
    public void tipsShowAsToastAndWaitingDialogFollowsTheGame() {
        startGame();
        channel.showToastTips("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        channel.startWaiting("loading", false);
        idle();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof WaitingDialog);
        assertTrue(waiting.isShowing());
        assertTrue(containsText(waiting, "loading"));
        channel.stopWaiting();
        assertFalse(waiting.isShowing());

        // The same dialog object is shown again, and destroying the activity dismisses it.
        channel.startWaiting("again", true);
        idle();
        assertTrue(waiting.isShowing());
        game.pause().stop().destroy();
        assertFalse(waiting.isShowing());
    }

    private static boolean containsText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window tree for views whose text contains the given string.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void signInFailuresAndLoginBeforeInit() {
        // Only create runs, so a login before setup produces no dialog and no Unity message.
        ActivityController<UnityPlayerActivity> created = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        ChannelMLQuick.getInstance().login();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(unityMessages().isEmpty());

        channel = ChannelMLQuick.getInstance();
        // The negative button on the sign-in dialog reports login failure to Unity.
        click(openSignIn(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("SDKLoginFail()", lastUnityMessage());

        // A blank name is rejected and sends Unity back to login.
        signIn("   ");
        assertEquals("AndroidBackToLogin()", lastUnityMessage());
        created.destroy();
    }

    @Test
    public void payPlacesNothingWithoutOrderIdOrRequiredField() throws Exception {
        startGame();
        // A pay without productId does not even ask for an order id.
        channel.pay("{productName:'no id'}");
        assertTrue(unityMessages().isEmpty());

        channel.pay(PAY_JSON);
        // A blank order id ends the pending pay with a toast, and no order is logged as placed.
        channel.setOrderId("  ");
        idle();
        assertEquals("请求订单号失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("ChannelSdk", "pay OrderInfo"));

        JSONObject noPrice = new JSONObject(PAY_JSON);
        // With price removed, the order stays unplaced even when a valid order id arrives.
        noPrice.remove("price");
        channel.pay(noPrice.toString());
        channel.setOrderId("order-3");
        idle();
        assertFalse(logged("ChannelSdk", "pay OrderInfo"));
    }
}
