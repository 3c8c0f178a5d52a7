/*
 * Wraps runtime permission checks and requests for camera, microphone, storage and phone state
 * around a single Activity. Each check method compares ContextCompat.checkSelfPermission with
 * PERMISSION_GRANTED. Each request method first asks whether a rationale should be shown. If so,
 * it usually shows a long Toast and makes no request. Otherwise it calls
 * ActivityCompat.requestPermissions with one of the class's request codes, and the user's answer
 * then arrives asynchronously in the Activity's onRequestPermissionsResult under that code.
 */
package com.landalin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MPermission {

    /**
     * All eight request codes are distinct. The Activity's result callback uses them to tell the
     * requests apart, including three storage requests for the same permission.
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;

    public static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 5;
    public static final int WRITE_CONTACTS_PERMISSION_REQUEST_CODE = 6;

    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE_IMPORT = 8;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE_EXPORT = 2;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 7;

    public static final int PHONE_STATE_PERMISSION_REQUEST_CODE = 4;
    /**
     * Every check, request and Toast uses this Activity. It must not be null, because no method
     * tests it.
     */
    Activity activity;

    public MPermission(Activity activity) {
        this.activity = activity;
    }


    // CAMERA
    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false when a rationale is due: a Toast asks the user to grant the permission in
     * settings, and no request is made. Returns true when the system request was issued, which
     * says nothing about whether it was granted.
     */
    public boolean requestPermissionForCamera() {
        boolean allow = true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
            Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            allow = false;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
        return allow;
    }

    // MICROPHONE
    public boolean checkPermissionForRecord() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same flow as the camera request without a return value, so the caller cannot tell whether a
     * request was made.
     */
    public void requestPermissionForRecord() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(activity, "Microphone permission needed for recording. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
        }
    }


    // MEMORY
    public boolean requestPermissionForExternalStorage() {
        boolean allow = true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            allow = false;
        } else {
            // Uses code 7, which Dialogs.storagePermissionDialog depends on for its result.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
        return allow;
    }


    public boolean checkPermissionForExternalStorage() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE under the import code, 8. The Activity can then run the
     * import once it sees that code granted. The return value means the same as in
     * requestPermissionForCamera.
     */
    public boolean requestPermissionForExternalStorageImport() {
        boolean allow = true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "External Storage permission needed for import data from SD card. Please allow in App Settings for this functionality.", Toast.LENGTH_LONG).show();
            allow = false;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE_IMPORT);
        }
        return allow;
    }

    /**
     * Like the import variant, but uses code 2. A grant result can then be routed to the export
     * path.
     */
    public boolean requestPermissionForExternalStorageExport() {
        boolean allow = true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "External Storage permission needed for export data to SD card. Please allow in App Settings for this functionality.", Toast.LENGTH_LONG).show();
            allow = false;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE_EXPORT);
        }
        return allow;
    }


    // PHONE STATE
    public boolean checkPermissionPhoneState() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same flow as requestPermissionForRecord for READ_PHONE_STATE. It returns nothing and uses
     * request code 4.
     */
    public void requestPermissionPhoneState() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_PHONE_STATE)) {
            Toast.makeText(activity, "Read phone state permission needed for Caller ID module. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_REQUEST_CODE);
        }
    }


}
