package com.melmetra.fittr.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CollapsingHeaderBinding;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.activity.ProfileSettingsActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 45: the settings list of a signed-in user (side menu's settings icon) shows the stored
 * e-mail, hides the coach and admin rows, and its change-password row opens the settings pages on
 * that tab; the account tab's deactivate dialog sends the reason typed in it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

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

    @Test
    public void deactivatesTheAccountWithTheTypedReason() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "42", "token-42");
        Intent intent = new Intent(app, SettingsActivity.class);
        intent.putExtra(SettingsActivity.EXTRA_SELECTED_TAB, SettingsFragment.Companion.getITEM_LANGUAGE());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        activity.findViewById(R.id.deactivate_account_btn).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.deactivate_reason_layout);
        ((EditText) dialog.findViewById(R.id.reason_deactivate_edit_text)).setText("Taking a break");
        dialog.findViewById(R.id.deactivate_button).performClick();

        LocalServer.Call call = server.await("/v8/client/account/deactivate");
        assertNotNull(call);
        assertEquals("Taking a break", new JSONObject(call.body).getString("deactivate_reason"));
    }
}
