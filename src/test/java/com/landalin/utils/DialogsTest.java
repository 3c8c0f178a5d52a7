/*
 * Tests the app's dialogs and its permission helper against a bare AppCompatActivity. Each test
 * opens a dialog and presses a button, then checks what follows: a started store link, a value
 * saved in the app's preferences, a permission request with its code, or the activity finishing.
 * Platform AlertDialogs are reached through ShadowAlertDialog and material dialogs through the
 * latest ShadowDialog.
 */
package com.landalin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landalin.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Field initializers run for each test instance, so every test gets a fresh activity; the
     * preferences name must match the one the dialogs write to.
     */
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    SharedPreferences prefs = activity.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);

    /**
     * Idling after the click lets work the button posts, such as dismissal, run before the check.
     */
    void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void artPostDialogOpensArtPostsMarketPage() {
        Dialogs.artPostDialog(activity, "Арт-пост", "Открытки", 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Открытки", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        dialog.findViewById(R.id.yesButton).performClick();
        // The yes button opens the store page of the package named in the link and closes the
        // dialog.
        assertEquals("market://details?id=com.landalin.artpost", started());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newsDialogRemembersTheVersionOnOk() {
        Dialogs.newsDialog(activity, "Новое", "Что нового");
        press(DialogInterface.BUTTON_POSITIVE);
        // OK stores the version name under version_name.
        assertEquals("1.3.2", prefs.getString("version_name", null));
    }

    @Test
    public void rateDialogButtons() {
        Dialogs.RateDialog(activity, "Оценка", "Оцените");
        // Neutral closes the activity without marking the app rated.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        assertFalse(prefs.contains("rated"));

        // A second dialog on the now finishing activity still works: positive sets rated and opens
        // the app's store page.
        Dialogs.RateDialog(activity, "Оценка", "Оцените");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals("market://details?id=com.landalin.quotes", started());
    }

    MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void storageDialogAsksForThePermissionOrCloses() {
        Dialogs.storagePermissionDialog(activity);
        assertEquals(activity.getString(R.string.dialog_permissions_title), materialDialog().getTitleView().getText().toString());
        // Positive asks for external storage write access with the storage request code and leaves
        // the activity open; negative finishes it.
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MPermission.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Only the first requested permission is checked, so a request that adds more still
        // passes.
        assertFalse(activity.isFinishing());

        Dialogs.storagePermissionDialog(activity);
        materialDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void internetDialogOpensWifiSettingsOrCloses() {
        Dialogs.internetDialog(activity);
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(activity).getNextStartedActivity().getAction());
        Dialogs.internetDialog(activity);
        materialDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mPermissionChecksAndRequestsWithItsCodes() {
        MPermission permission = new MPermission(activity);
        // Robolectric grants no permissions by default, so the camera check fails until the grant
        // near the end.
        assertFalse(permission.checkPermissionForCamera());
        assertTrue(permission.requestPermissionForCamera());
        assertEquals(MPermission.CAMERA_PERMISSION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The import request only has to use a code other than the camera one.
        permission.requestPermissionForExternalStorageImport();
        assertNotEquals(MPermission.CAMERA_PERMISSION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        permission.requestPermissionForExternalStorageExport();
        assertEquals(MPermission.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE_EXPORT, shadowOf(activity).getLastRequestedPermission().requestCode);
        permission.requestPermissionPhoneState();
        assertEquals(MPermission.PHONE_STATE_PERMISSION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(permission.checkPermissionForCamera());
    }
}
