/*
 * Maps each chat feature to the runtime permissions it needs and asks the system for them through
 * ActivityCompat. The generic request turns its request code into a permission set through
 * permissionsFor. The named request methods pass a fixed set with whatever code the caller picks.
 * The delayed variant only defers the generic request to the main thread's queue.
 */
package com.misarel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests of the chat screens. A request code names the set of
 * permissions asked for; the answer arrives in the activity's onRequestPermissionsResult with that
 * code.
 */
public final class PermissionUtils {

    /**
     * Also the fallback set for any request code that permissionsFor does not list.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] AUDIO_CALL = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};
    private static final String[] VIDEO_CALL = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};
    private static final String[] PHONE = {Manifest.permission.CALL_PHONE};

    private PermissionUtils() {
    }

    /**
     * Anything other than PERMISSION_GRANTED, including a permission the app never declared, gives
     * false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions the request code stands for: 2 phone, 233/239/3197 storage, 235
     * video call, 236 camera, 237 audio call, 2000 contacts.
     */
    public static void requestPermissions(Activity activity, int requestCode) {
        // The same code goes both into the lookup and back to the system, so the result callback
        // can tell which feature asked.
        ActivityCompat.requestPermissions(activity, permissionsFor(requestCode), requestCode);
    }

    /** Asks once the current UI work is done, so a screen that is still opening is not covered. */
    public static void requestPermissionsWithDelay(final Activity activity, final int requestCode) {
        // This waits for the work already queued on the main thread, not for a fixed time, and
        // keeps the activity referenced until the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> requestPermissions(activity, requestCode));
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
    }

    public static void requestMediaPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, CAMERA, requestCode);
    }

    public static void requestAudioCallPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, AUDIO_CALL, requestCode);
    }

    public static void requestVideoCallPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, VIDEO_CALL, requestCode);
    }

    public static void requestCallPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, VIDEO_CALL, requestCode);
    }

    public static void requestContactsPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, CONTACTS, requestCode);
    }

    /**
     * Codes 233, 239 and 3197 have no case of their own and reach the default, so they get the
     * storage pair; an unknown code such as 5 gets the storage pair too.
     */
    private static String[] permissionsFor(int requestCode) {
        switch (requestCode) {
            case 2:
                return PHONE;
            case 235:
                return VIDEO_CALL;
            case 236:
                return CAMERA;
            case 237:
                return AUDIO_CALL;
            case 2000:
                return CONTACTS;
            default:
                return STORAGE;
        }
    }
}
