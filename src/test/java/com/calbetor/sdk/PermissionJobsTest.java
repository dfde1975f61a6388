/*
 * Tests the permission requests made from the game screen. Each test starts UnityPlayerActivity,
 * and the listeners append "granted" or "denied <flag>" to heard, so a test checks both which
 * callbacks ran and in what order. The permission flows ask through
 * PermissionUtils.PermissionActivity. answer() plays the system for that activity: it takes the
 * started intent, builds the activity, reads the request it made, and feeds back one grant or
 * refusal per permission, with shouldShowRequestPermissionRationale set as asked. Other tests
 * cover ChannelMLQuick's storage request with its explanation dialog, the localized texts of
 * PermissionLang, the helpers of PermmisionUtil, and ActivityUtils' choice of top activity.
 */
package com.calbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;

import com.calbetor.sdk.permission.PermissionLang;
import com.calbetor.sdk.permission.PermissionUtils;
import com.calbetor.sdk.utils.ActivityUtils;
import com.calbetor.tgsw.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The permission jobs on the game screen. The test plays the system: it answers the request that
 * PermissionUtils' activity makes, granting or refusing, with or without a rationale left.
 */
public class PermissionJobsTest extends AppTestSupport {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * A permission group name, not a permission; it is passed as the enforceGroups that decide
     * whether a refusal gets a dialog.
     */
    private static final String[] ENFORCE_STORAGE = {Manifest.permission_group.STORAGE};

    private ActivityController<UnityPlayerActivity> game;
    private Application app;
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private final PermissionHelper.OnPermissionGrantedListener granted = () -> heard.add("granted");
    /**
     * Records the listener's flag, so a settings-dialog refusal shows up as "denied false" and the
     * other refusals as "denied true".
     */
    private final PermissionHelper.OnPermissionDeniedListener denied = bGranted -> heard.add("denied " + bGranted);

    @Before
    public void startGame() {
        game = startGameScreen();
        app = game.get().getApplication();
    }

    /** The system's answer to the request that PermissionUtils started. */
    private void answer(boolean grant, boolean rationaleLeft) {
        // PermissionUtils asks through its own activity, started from the application; any other
        // intent here means the request took a different path.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionUtils.PermissionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PermissionUtils.PermissionActivity> controller =
                Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, intent).setup();
        Activity asker = controller.get();
        // PermissionActivity made its request during setup; its codes and names are read back so
        // the answer matches them exactly.
        ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
        // Drops the asker's own intent, so later getNextStartedActivity checks see only what the
        // answer causes, such as the settings intent or a retry.
        shadowOf(app).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // true means refused with a rationale left, which leads to the denied dialog; false
            // with a refusal counts as refused for good, which leads to the settings dialog where
            // enforced.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[i], rationaleLeft);
        }
        if (grant) {
            // The result array alone would not change later checks; granting here makes
            // checkDangerousPermission and the next request see the permissions as held.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        // The asker must end itself after the answer; it is then destroyed so it no longer counts
        // as the top activity for later requests.
        assertTrue(asker.isFinishing());
        controller.pause().stop().destroy();
    }

    private void requestDangerous(boolean enforce, String[] enforceGroups) {
        PermissionHelper.requestDangerousPermission(enforce, enforceGroups, granted, denied);
    }

    @Test
    public void storageRequestExplainsFirstAndResultsAreLoggedForItsCode() {
        ChannelMLQuick channel = ChannelMLQuick.getInstance();
        // The storage request first shows an explanation dialog; only its positive button makes
        // the game activity itself request STORAGE, with code 1001 and without PermissionActivity.
        channel.requestPermission(STORAGE);
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请授予访问相册权限，才能存储图片。", shadowOf(explanation).getMessage());
        click(explanation, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(game.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        assertEquals(1001, asked.requestCode);

        // RECORD_AUDIO is requested directly: the latest dialog is still the storage explanation,
        // so no new dialog was made.
        channel.requestPermission(Manifest.permission.RECORD_AUDIO);
        asked = shadowOf(game.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        assertSame(explanation, ShadowAlertDialog.getLatestAlertDialog());

        // Only results for code 1001 are logged; code 7 leaves no line, and the logged form has
        // two spaces around the permission name.
        game.get().onRequestPermissionsResult(7, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(logged("BGGLog", "### onRequestPermissionsResult"));
        game.get().onRequestPermissionsResult(1001, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(logged("BGGLog", "### onRequestPermissionsResult  " + STORAGE + "  PERMISSION_GRANTED"));
    }

    @Test
    public void storageRequestDeclinedOrAlreadyGrantedAsksNothing() {
        ChannelMLQuick channel = ChannelMLQuick.getInstance();
        channel.requestPermission(STORAGE);
        // The negative button declines, so no request is made at all.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(game.get()).getLastRequestedPermission());

        // Once STORAGE is held, requestPermission neither explains nor asks.
        shadowOf(app).grantPermissions(STORAGE);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        channel.requestPermission(STORAGE);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(game.get()).getLastRequestedPermission());
    }

    @Test
    public void dangerousPermissionsGrantedReachTheGrantedListener() {
        // Nothing is granted yet, so the check starts false.
        assertFalse(PermissionHelper.checkDangerousPermission());
        requestDangerous(true, ENFORCE_STORAGE);
        answer(true, false);
        assertEquals(Arrays.asList("granted"), heard);
        assertTrue(PermissionHelper.checkDangerousPermission());

        // With everything granted, no activity is started and the granted listener runs at once,
        // making a second "granted".
        requestDangerous(true, ENFORCE_STORAGE);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("granted", "granted"), heard);
    }

    @Test
    public void enforcedRefusalShowsTheDeniedDialogWhoseRetryAsksAgain() {
        // Enforced and refused with a rationale left: the denied dialog appears, and no listener
        // runs until it is answered.
        requestDangerous(true, ENFORCE_STORAGE);
        answer(false, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        PermissionLang lang = PermissionLang.getInstance(app, ENFORCE_STORAGE);
        assertEquals(lang.getTitleText(), shadowOf(dialog).getTitle());
        assertEquals(lang.getDeniedMsg(), shadowOf(dialog).getMessage());
        assertEquals(lang.getExitGameText(), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertTrue(heard.isEmpty());

        // The positive button retries, which starts another PermissionActivity for answer() to
        // handle.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        answer(true, false);
        assertEquals(Arrays.asList("granted"), heard);
    }

    @Test
    public void refusalForGoodShowsTheSettingsDialog() {
        requestDangerous(true, ENFORCE_STORAGE);
        // Refused with no rationale left: the dialog shows the denied-forever message instead.
        answer(false, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PermissionLang.getInstance(app, ENFORCE_STORAGE).getDeniedForeverMsg(), shadowOf(dialog).getMessage());

        // The positive button reports "denied false" and opens the app's details settings page,
        // whose data is "package:" followed by the package name.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("denied false"), heard);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void denialBranches() {
        // Outside the enforced groups: the denied listener with true, no dialog.
        requestDangerous(true, new String[]{Manifest.permission_group.CAMERA});
        answer(false, true);
        // No dialog has been shown so far in this test, so the latest is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("denied true"), heard);

        // Without enforcement the dialog's negative button reports true instead of ending the game.
        requestDangerous(false, ENFORCE_STORAGE);
        answer(false, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Not enforced, so the negative button carries the confirm text instead of the exit-game
        // text.
        assertEquals(PermissionLang.getInstance(app, ENFORCE_STORAGE).getConfirmText(),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("denied true", "denied true"), heard);

        // The microphone request reports a refusal without a dialog, even for good.
        PermissionHelper.requestMicroPhone(true, granted, denied);
        // Refused for good, yet the latest dialog is the same as before, so the microphone request
        // made no dialog.
        answer(false, false);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("denied true", "denied true", "denied true"), heard);

        // With no live activity on top nothing is asked.
        game.pause().stop().destroy();
        // With the game destroyed there is no live activity: nothing is started and no listener
        // runs, so heard stays at 3.
        requestDangerous(true, ENFORCE_STORAGE);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, heard.size());
    }

    @Test
    public void dialogTextsFollowTheDeviceLanguage() {
        // Locale.getDefault is JVM-wide, so it is saved here and restored in finally; otherwise a
        // failure would leave the other tests in the wrong language.
        Locale host = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            requestDangerous(false, ENFORCE_STORAGE);
            answer(false, true);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // In US English the denied message names device memory, and the non-enforced negative
            // button reads "Yes".
            assertEquals("The app cannot run properly without access to device memory.", shadowOf(dialog).getMessage());
            assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            // Clicking closes the English dialog before the Chinese request, so the latest dialog
            // checked below is the new one.
            click(dialog, AlertDialog.BUTTON_NEGATIVE);

            // In Simplified Chinese the negative button that acknowledges the refusal reads "OK".
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            requestDangerous(false, ENFORCE_STORAGE);
            answer(false, true);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains("存储"));
            assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            // getInstance is called again after each change and gives different texts, so the
            // language is read at call time: Traditional Chinese gives "確定" and Thai gives
            // "ยืนยัน".
            assertEquals("確定", PermissionLang.getInstance(app, ENFORCE_STORAGE).getConfirmText());
            Locale.setDefault(new Locale("th", "TH"));
            assertEquals("ยืนยัน", PermissionLang.getInstance(app, ENFORCE_STORAGE).getConfirmText());
        } finally {
            Locale.setDefault(host);
        }
    }

    @Test
    public void microphoneGrantedReachesTheGrantedListener() {
        PermissionHelper.requestMicroPhone(false, granted, denied);
        answer(true, false);
        assertEquals(Arrays.asList("granted"), heard);
    }

    @Test
    public void permissionUtilitiesFollowTheManifestAndTheAnswers() throws Exception {
        Activity activity = game.get();
        // STORAGE is not held yet, so both checks report that permissions must still be requested.
        assertTrue(PermmisionUtil.needApplyPermission(activity));
        assertTrue(PermmisionUtil.applyPermission(activity));
        PermmisionUtil.ApplyPerm(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(STORAGE));
        // ApplyPerm asks with PermmisionUtil.mRequestCode and includes STORAGE.
        assertEquals(PermmisionUtil.mRequestCode, asked.requestCode);

        PermmisionUtil.ApplyPermission(activity, Manifest.permission.RECORD_AUDIO, 5);
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(STORAGE);
        assertFalse(PermmisionUtil.needApplyPermission(activity));
        // STORAGE is now held, so ApplyPermission with code 6 asks nothing and the last request
        // keeps code 5.
        PermmisionUtil.ApplyPermission(activity, STORAGE, 6);
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The host has no table of the platform's permissions: give it the ones the manifest names.
        for (String name : new String[]{STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK}) {
            PermissionInfo platform = new PermissionInfo();
            platform.name = name;
            // WAKE_LOCK is given normal protection, so getDangerousPermissions must leave it out
            // and return only STORAGE then RECORD_AUDIO, in that order.
            platform.protectionLevel = name.equals(Manifest.permission.WAKE_LOCK)
                    ? PermissionInfo.PROTECTION_NORMAL : PermissionInfo.PROTECTION_DANGEROUS;
            shadowOf(app.getPackageManager()).addPermissionInfo(platform);
        }
        List<String> dangerous = new ArrayList<>();
        for (PermissionInfo info : PermmisionUtil.getDangerousPermissions(activity)) {
            dangerous.add(info.name);
        }
        assertEquals(Arrays.asList(STORAGE, Manifest.permission.RECORD_AUDIO), dangerous);

        int ok = PackageManager.PERMISSION_GRANTED;
        int no = PackageManager.PERMISSION_DENIED;
        // Gives true only when every result is granted: one refusal among two makes it false, and
        // empty arrays give true.
        assertTrue(PermmisionUtil.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{ok}, activity));
        assertFalse(PermmisionUtil.onRequestPermissionsResult(1, new String[]{STORAGE, STORAGE}, new int[]{ok, no}, activity));
        assertTrue(PermmisionUtil.onRequestPermissionsResult(1, new String[0], new int[0], activity));
    }

    @Test
    public void topActivityIsTheNewestLiveOne() {
        // The top activity is the newest live one; once the newer activity is destroyed, the game
        // is top again.
        assertSame(game.get(), ActivityUtils.getTopActivity());
        ActivityController<SdkSplashActivity> newer = Robolectric.buildActivity(SdkSplashActivity.class).setup();
        assertSame(newer.get(), ActivityUtils.getTopActivity());
        newer.pause().stop().destroy();
        assertSame(game.get(), ActivityUtils.getTopActivity());
    }
}
