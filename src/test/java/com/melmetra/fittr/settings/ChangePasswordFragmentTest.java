/*
 * Opens SettingsActivity on the tab given by ITEM_PRIVACY and checks that the selected tab is the
 * change-password one. The test fills the old, new and confirmation fields and triggers the change
 * menu item twice. The first time the confirmation differs by one character, so the field gets an
 * error and no request goes out. The second time it matches and the request body carries the old
 * and new passwords.
 */
package com.melmetra.fittr.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Password: the settings pages opened by the change-password row show that tab; a
 * confirmation that differs from the new password is refused, a matching one is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void mismatchIsRefusedAndAMatchingPasswordIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "42", "token-42");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_PRIVACY())).setup().get();
        LocalServer.settle(300);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The selected tab's title must equal the change-password title string before the test
        // uses the page's fields.
        assertEquals(app.getString(R.string.change_password_title),
                String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));

        ((EditText) activity.findViewById(R.id.old_password)).setText("secret11");
        ((EditText) activity.findViewById(R.id.new_password)).setText("secret22");
        EditText confirm = activity.findViewById(R.id.confirm_password);
        confirm.setText("secret23");
        // The change action lives in the options menu, so it is clicked through the shadow
        // activity rather than through a view.
        shadowOf(activity).clickMenuItem(R.id.action_change);
        assertEquals(app.getString(R.string.new_confirm_password_should_be_same_msg), String.valueOf(confirm.getError()));
        LocalServer.settle(200);
        // Settling first gives any request time to arrive, so no call to the change-password path
        // means the mismatch stopped it.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/auth/changepassword")));

        confirm.setText("secret22");
        shadowOf(activity).clickMenuItem(R.id.action_change);
        // Once the confirmation matches, the same action sends the request; the body is checked
        // for the old and new passwords only.
        JSONObject sent = new JSONObject(server.await("/v8/client/auth/changepassword").body);
        assertEquals("secret11", sent.getString("old_password"));
        assertEquals("secret22", sent.getString("new_password"));
    }
}
