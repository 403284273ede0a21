package com.melmetra.fittr.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melmetra.fittr.databinding.CollapsingHeaderBinding;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.activity.ProfileSettingsActivity;
import com.melmetra.fittr.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings list of a signed-in user shows the stored e-mail, and its change-password row opens
 * the settings pages on that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void showsTheUserAndOpensTheChangePasswordTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored the way the sign-in screen stores the session.
        AppPreferences.setAuthToken(app, "token-1");
        AppPreferences.setUserId(app, "42");
        AppPreferences.setEmail(app, "asha@example.com");

        ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment settings = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                settings = fragment;
            }
        }
        CollapsingHeaderBinding binding = DataBindingUtil.getBinding(settings.requireView());

        assertEquals("asha@example.com", ((TextView) binding.titleLabel).getText().toString());

        binding.rowTwelve.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SettingsFragment.Companion.getITEM_PRIVACY(),
                next.getIntExtra(SettingsActivity.EXTRA_SELECTED_TAB, -1));
    }
}
