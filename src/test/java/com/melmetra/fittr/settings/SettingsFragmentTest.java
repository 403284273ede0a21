package com.melmetra.fittr.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.databinding.CollapsingHeaderBinding;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.activity.ProfileSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 45: the settings list of a signed-in user (side menu's settings icon) shows the stored
 * e-mail, hides the coach and admin rows, and its change-password row opens the settings pages on
 * that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void showsTheUserAndOpensTheChangePasswordTab() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "42", "token-42");

        ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class,
                new Intent(app, ProfileSettingsActivity.class)).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        CollapsingHeaderBinding binding = DataBindingUtil.getBinding(settings.requireView());

        assertEquals("asha@example.com", binding.titleLabel.getText().toString());
        assertEquals(View.GONE, binding.rowSix.getVisibility());
        assertEquals(View.GONE, binding.rowEleven.getVisibility());

        binding.rowTwelve.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SettingsFragment.Companion.getITEM_PRIVACY(),
                next.getIntExtra(SettingsActivity.EXTRA_SELECTED_TAB, -1));
    }
}
