package com.melmetra.fittr.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melmetra.fittr.login.otp.verify.MobileNumberBottomSheet;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone gate: a write action by a user without a verified number asks for the number first;
 * once verified, the action goes ahead at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogHelperTest {

    @Test
    public void unverifiedUserIsAskedForTheNumberThenLetThrough() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Signed in without a verified number, as the sign-in screen stores it.
        FittrPreferences.setMobileVerified(activity, false);
        List<String> results = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onGranted(Integer requestCode) {
                results.add("granted " + requestCode);
            }

            @Override
            public void onDenied(Integer requestCode) {
                results.add("denied " + requestCode);
            }
        };

        PermissionDialogHelper.showDialog(activity, 3, callback);
        ShadowLooper.idleMainLooper();

        assertTrue(results.isEmpty());
        Fragment sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MobileNumberBottomSheet) sheet = fragment;
        }
        assertNotNull(sheet);

        // The sheet reports the verified number; the number is stored and the action runs.
        PermissionDialogHelper.instance.onGranted(3);
        assertEquals("granted 3", results.get(0));
        assertTrue(FittrPreferences.isMobileVerified(activity));

        activity.getSupportFragmentManager().beginTransaction().remove(sheet).commitNow();
        PermissionDialogHelper.showDialog(activity, 4, callback);
        assertEquals("granted 4", results.get(1));
    }
}
