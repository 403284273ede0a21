// Stand-in for the Pix picker's PermUtil (com.fxn.utility.PermUtil): asks for the camera and storage
// permissions the picker needs and reports the outcome to the callback.
package com.fxn.utility;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import media.picker.callback.OnMPermissionCallBacks;

public final class PermUtil {
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = "com.fxn.utility.PermUtil";

    private PermUtil() {}

    public static void checkForCamaraWritePermissions(FragmentActivity activity, OnMPermissionCallBacks callback) {
        if (allGranted(activity)) {
            callback.onResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(PERMISSIONS, 9921);
    }

    private static boolean allGranted(FragmentActivity activity) {
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Headless fragment that receives the permission result. */
    public static class RequestFragment extends Fragment {
        OnMPermissionCallBacks callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (callback != null) callback.onResult(granted);
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
