/*
 * Opens SettingsActivity on one tab per test through the open helper, with a signed-in user and
 * replies from the LocalServer rule. The edit-profile tests store unit preferences first, then
 * wait for the profile request (and, in the first, the interests request). They act on the loaded
 * form by touch or through the save menu item. The blocked-list test compares the positions of
 * views in one row, then sends an unblock. The privacy test looks among the activity's fragments
 * for the number sheet. Dialogs are reached through ShadowDialog.getLatestDialog, and text is
 * checked with HomeActivityTest.shows.
 */
package com.melmetra.fittr.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivityTest;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.login.otp.verify.MobileNumberBottomSheet;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings pages: on edit profile, "why we ask" opens the gender note and "add new interest"
 * opens its dialog, whose Add puts the typed interest among the chips, and a save keeps the loaded
 * fitness level; on privacy, a user without a verified number who touches the private-account switch
 * is asked for the number first and the switch stays off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProfileTabsTest {
    @Rule
    public LocalServer server = new LocalServer();
    /**
     * Shared by every test and by open; each test runs on a new instance of the class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity from newIntent with the given tab and runs it through setup before
     * returning it.
     */
    private SettingsActivity open(int tab) {
        return Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app, tab)).setup().get();
    }

    @Test
    public void editProfileOpensTheGenderNoteAndAddsAnInterest() throws Exception {
        LocalServer.signIn(app, "7", "token-7");
        // The units Home stored from the user's profile.
        FittrPreferences.setUniversalUnitPref(app, new Gson().fromJson("{\"weight\":\"kgs\",\"length\":\"cms\"}", UnitPreferences.class));
        server.reply("/v8/client/user/profile/7", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"user\",\"profile\":{\"user_id\":\"7\",\"name\":\"Asha\"}}}}");
        // Two interests, the first selected and the second not.
        server.reply("/v8/client/interestslist", "{\"status\":1,\"result\":{\"data\":{\"interests\":["
                + "{\"id\":1,\"name\":\"running\",\"is_selected\":1},{\"id\":2,\"name\":\"yoga\",\"is_selected\":0}]}}}");
        SettingsActivity settings = open(SettingsFragment.Companion.getITEM_DEVICE());
        assertNotNull(server.await("/v8/client/user/profile/7"));
        assertNotNull(server.await("/v8/client/interestslist"));
        LocalServer.settle(300);
        View window = settings.getWindow().getDecorView();

        LocalServer.touch(window, settings.findViewById(R.id.gender_label));
        // The latest dialog's window must contain the gender note's title text.
        assertTrue(HomeActivityTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Why we ask for your gender"));
        // Closed before the chips are touched, so it no longer sits over the screen.
        ShadowDialog.getLatestDialog().dismiss();

        ViewGroup chips = settings.findViewById(R.id.chipgroup);
        // Scrolls the chip group fully on screen so the touch lands on its first child, the chip
        // that opens the add dialog.
        chips.requestRectangleOnScreen(new android.graphics.Rect(0, 0, chips.getWidth(), chips.getHeight()), true);
        LocalServer.touch(window, chips.getChildAt(0));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.add_interest)).setText("Cycling");
        // Add both closes the dialog and puts the typed interest among the chips, which is checked
        // on the chip group itself.
        LocalServer.touch(add.getWindow().getDecorView(), add.findViewById(R.id.submit_btn));
        assertFalse(add.isShowing());
        assertTrue(HomeActivityTest.shows(chips, "Cycling"));
    }

    @Test
    public void savingKeepsTheLoadedFitnessLevel() throws Exception {
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setUniversalUnitPref(app, new Gson().fromJson("{\"weight\":\"kgs\",\"length\":\"cms\"}", UnitPreferences.class));
        // The loaded profile carries fitness_level 1, which the screen shows as Beginner.
        server.reply("/v8/client/user/profile/7", "{\"status\":1,\"result\":{\"data\":{\"profile_type\":\"user\",\"profile\":{\"user_id\":\"7\",\"name\":\"Asha\","
                + "\"dob\":\"1990-05-10\",\"gender\":\"Female\",\"height\":\"165\",\"weight\":\"60\",\"fat\":\"24\",\"fitness_level\":\"1\"}}}}");
        SettingsActivity settings = open(SettingsFragment.Companion.getITEM_DEVICE());
        assertNotNull(server.await("/v8/client/user/profile/7"));
        LocalServer.settle(300);

        // Beginner, as loaded, is saved as Beginner ("1"), with the fitness sheet never opened.
        shadowOf(settings).clickMenuItem(R.id.action_save_profile);
        // Waits for a POST to exactly the profile path; the earlier fetch ended in /7 and so
        // cannot match.
        LocalServer.Call save = server.await(c -> "POST".equals(c.method) && c.path.equals("/v8/client/user/profile"));
        // The level sits inside the user_profile object and goes out as the string 1.
        assertEquals("1", new JSONObject(save.body).getJSONObject("user_profile").getString("fitness_level"));
    }

    @Test
    public void blockedUserRowCarriesItsUnblock() throws Exception {
        LocalServer.signIn(app, "7", "token-7");
        // Two blocked users, so the second row, index 1, holds the second user.
        server.reply("/v8/client/blocklist/1", "{\"status\":1,\"result\":{\"data\":{\"user_list\":["
                + "{\"uuid\":\"u-31\",\"name\":\"Spam Account\"},{\"uuid\":\"u-32\",\"name\":\"Troll\"}]}}}");
        server.reply("/v8/client/unblock", "{\"status\":1,\"result\":{\"data\":{}}}");
        SettingsActivity settings = open(SettingsFragment.Companion.getITEM_GOALS());
        assertNotNull(server.await("/v8/client/blocklist/1"));
        LocalServer.settle(300);

        // Troll's Unblock stands beside Troll's name, in Troll's row, and unblocks Troll.
        RecyclerView list = settings.findViewById(R.id.profile_blocked_list);
        View row = list.getChildAt(1);
        // Both views are looked up inside the same row, so a match proves they belong to one user.
        View name = row.findViewById(R.id.profile_name), unblock = row.findViewById(R.id.follow);
        assertTrue(HomeActivityTest.shows(name, "Troll"));
        int[] n = new int[2], u = new int[2];
        name.getLocationInWindow(n);
        unblock.getLocationInWindow(u);
        // Unblock starts at or past the name's right edge and the two vertical spans overlap: with
        // the name at x 40 and 200 wide, unblock must start at x 240 or more.
        assertTrue(u[0] >= n[0] + name.getWidth() && u[1] < n[1] + name.getHeight() && n[1] < u[1] + unblock.getHeight());
        LocalServer.touch(settings.getWindow().getDecorView(), unblock);
        // The unblock request names the row's user by uuid in its query.
        assertEquals("uuid=u-32", server.await("/v8/client/unblock").query);
    }

    @Test
    public void privacySwitchAsksAnUnverifiedUserForTheNumber() throws Exception {
        LocalServer.signIn(app, "7", "token-7");
        // The stored mobile number is marked unverified, which is what makes the switch ask for
        // it.
        FittrPreferences.setMobileVerified(app, false);
        SettingsActivity settings = open(SettingsFragment.Companion.getITEM_UNITS());
        LocalServer.settle(300);

        Switch privacy = settings.findViewById(R.id.privacy_setting_switch);
        LocalServer.touch(settings.getWindow().getDecorView(), privacy);

        // The sheet is looked for among all of the activity's fragments; null means it never
        // opened.
        MobileNumberBottomSheet sheet = (MobileNumberBottomSheet) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MobileNumberBottomSheet).findFirst().orElse(null);
        assertNotNull(sheet);
        // The switch is left off while the number has not been given.
        assertFalse(privacy.isChecked());
        // The app keeps one number sheet (PermissionDialogHelper) and asks no more while it shows: the user closes it.
        sheet.dismiss();
        LocalServer.settle(100);
    }
}
