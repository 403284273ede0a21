/*
 * Covers the settings list and the account tab under Robolectric. The first test opens
 * ProfileSettingsActivity and reads its first fragment's data binding to check the header text,
 * two hidden rows and the intent started by row twelve. The account tests go through
 * openOnTheAccountTab, which builds one SettingsActivity per test on the ITEM_LANGUAGE tab,
 * touches a button and checks the dialog card's background colour before returning the dialog. The
 * tests then type a reason and touch the dialog's action button, or cancel, and read the JSON sent
 * to the account endpoints.
 */
package com.melmetra.fittr.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
 * The settings list of a signed-in user (side menu's settings icon) shows the stored
 * e-mail, hides the coach and admin rows, and its change-password row opens the settings pages on
 * that tab; the account tab's deactivate and delete dialogs stand on the rounded card and send the reason
 * typed in them (delete's Cancel closes with no request).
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
        // The first fragment in the manager is taken to be the settings list.
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The binding attached to the fragment's root view gives typed access to the header and
        // the rows.
        CollapsingHeaderBinding binding = DataBindingUtil.getBinding(settings.requireView());

        // The header's title shows the signed-in user's stored e-mail.
        assertEquals("asha@example.com", binding.titleLabel.getText().toString());
        assertEquals(View.GONE, binding.rowSix.getVisibility());
        assertEquals(View.GONE, binding.rowEleven.getVisibility());

        binding.rowTwelve.performClick();
        // The row starts an activity, so the result is read from the shadow's record of started
        // intents.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing tab extra fail the check.
        assertEquals(SettingsFragment.Companion.getITEM_PRIVACY(),
                next.getIntExtra(SettingsActivity.EXTRA_SELECTED_TAB, -1));
    }

    @Test
    public void deactivatesTheAccountWithTheTypedReason() throws Exception {
        Dialog dialog = openOnTheAccountTab(R.id.deactivate_account_btn, R.id.deactivate_reason_layout);
        ((EditText) dialog.findViewById(R.id.reason_deactivate_edit_text)).setText("Taking a break");
        LocalServer.touch(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.deactivate_button));

        LocalServer.Call call = server.await("/v8/client/account/deactivate");
        assertNotNull(call);
        // The typed reason goes in the JSON body under deactivate_reason.
        assertEquals("Taking a break", new JSONObject(call.body).getString("deactivate_reason"));
    }

    @Test
    public void deleteCancelsWithNoRequestAndDeletesWithTheTypedReason() throws Exception {
        Dialog dialog = openOnTheAccountTab(R.id.delete_account_btn, R.id.delete_reason_layout);
        LocalServer.touch(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.cancel_button));
        // Cancel closes the dialog.
        assertFalse(dialog.isShowing());

        // The helper reuses the activity it built, so the delete dialog opens a second time on the
        // same screen.
        dialog = openOnTheAccountTab(R.id.delete_account_btn, R.id.delete_reason_layout);
        ((EditText) dialog.findViewById(R.id.reason_edit_text)).setText("Moving on");
        LocalServer.touch(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.delete_button));
        assertEquals("Moving on", new JSONObject(server.await("/v8/client/account/delete").body).getString("delete_reason"));
        // Exactly one call under /v8/client/account/ across both dialogs: the delete, with none
        // from Cancel.
        assertEquals(1, server.calls.stream().filter(c -> c.path.startsWith("/v8/client/account/")).count());
    }

    /**
     * Holds the activity within one test; JUnit makes a new instance for each test, so every test
     * starts with null.
     */
    private SettingsActivity account;

    /**
     * A finger on the account tab's {@code button}; returns the dialog it opens, after checking that its
     * layout ({@code card}) is drawn on the project's rounded card, not straight on the dimmed screen.
     */
    private Dialog openOnTheAccountTab(int button, int card) {
        // Built only on the first call, so later calls touch buttons on the same screen.
        if (account == null) {
            Application app = RuntimeEnvironment.getApplication();
            LocalServer.signIn(app, "42", "token-42");
            Intent intent = new Intent(app, SettingsActivity.class);
            intent.putExtra(SettingsActivity.EXTRA_SELECTED_TAB, SettingsFragment.Companion.getITEM_LANGUAGE());
            account = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        }
        LocalServer.touch(account.getWindow().getDecorView(), account.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The card's background must be a GradientDrawable whose solid colour is exactly
        // 0xFFE9E9ED; any other drawable type fails the cast with a ClassCastException.
        assertEquals(0xFFE9E9ED, ((GradientDrawable) dialog.findViewById(card).getBackground()).getColor().getDefaultColor());
        return dialog;
    }
}
