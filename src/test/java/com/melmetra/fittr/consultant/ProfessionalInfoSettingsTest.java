/*
 * Robolectric tests of the coach's professional info and package screens inside SettingsActivity,
 * each run against the LocalServer rule. Each test signs in coach 7 and answers the profile or
 * packages path before building the activity. It then waits for the GET, so the form is filled
 * before any edits. Saves are triggered through the done menu item and detected as POST calls. The
 * midnight test changes the JVM time zone and restores it afterwards.
 */
package com.melmetra.fittr.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.settings.SettingsFragment;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

/**
 * The coach's professional profile (settings, "Professional info" tab). It loads the
 * coach's banking details and certificates; saving with an empty firm name shows that field's error
 * and sends nothing, and a complete form is sent back to the server. On the "Package" tab, a touched
 * package opens to its description.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalInfoSettingsTest {
    /**
     * A shared profile answer with one certificate, empty lists, and full bank details under the
     * firm name Asha Fitness. The midnight test edits its work_timings by string replacement, so
     * that exact text must stay in this constant.
     */
    private static final String INFO = "{\"status\":1,\"result\":{\"data\":{\"area_of_exp\":[],"
            + "\"certificates\":[{\"id\":1,\"display_name\":\"ACE CPT\",\"file_name\":\"ace.pdf\","
            + "\"file_url\":\"http://127.0.0.1/ace.pdf\"}],\"languages\":[],\"work_timings\":[],"
            + "\"bank_details\":{\"firm_name\":\"Asha Fitness\",\"name_of_customer\":\"Asha\",\"bank_name\":\"SBI\","
            + "\"account_no\":\"1234567890\",\"ifsc\":\"SBIN0000001\",\"pan_no\":\"ABCDE1234F\","
            + "\"gstin\":\"22ABCDE1234F1Z5\",\"hsn_sac_code\":\"9983\",\"gstin_liable_ticker\":false,"
            + "\"service_tax_liable\":false}}}}";

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void loadsTheProfileRefusesAnEmptyFirmNameAndSavesAFullOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/api/coach/professional_info", INFO);

        // The settings item chosen here shows the professional info form in these tests.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_HELP())).setup().get();
        // Only a GET counts as the load, because the save later uses a POST to the same path.
        assertNotNull(server.await(c -> c.path.equals("/api/coach/professional_info") && c.method.equals("GET")));
        LocalServer.settle(300);
        EditText firmName = activity.findViewById(R.id.et_name);
        assertEquals("Asha Fitness", firmName.getText().toString());

        // Two spaces count as empty, so the check must trim before testing.
        firmName.setText("  ");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        LocalServer.settle(200);
        TextInputLayout firmLayout = activity.findViewById(R.id.edit_name_input_layout);
        // The error is compared with the app's own string resource rather than fixed text.
        assertEquals(activity.getString(R.string.this_field_cannot_be_empty), String.valueOf(firmLayout.getError()));
        assertTrue(server.calls.stream().noneMatch(c -> c.method.equals("POST")));

        firmName.setText("Asha Strength Studio");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The first POST recorded is the save, and its body nests the form under
        // data.bank_details.
        LocalServer.Call saved = server.await(c -> c.method.equals("POST"));
        assertEquals("/api/coach/professional_info", saved.path);
        JSONObject bank = new JSONObject(saved.body).getJSONObject("data").getJSONObject("bank_details");
        assertEquals("Asha Strength Studio", bank.getString("firm_name"));
    }

    /** Hours of 4:00 to 10:00 in India are stored in UTC as 10:30 PM to 4:30 AM; they still save. */
    @Test
    public void savesWorkHoursThatCrossMidnightInUtc() throws Exception {
        // The default zone applies to the whole JVM, so the finally block restores it even when an
        // assertion fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            LocalServer.signIn(app, "7", "token-7");
            FittrPreferences.setCoach(app, true);
            // Example: 10:30 PM UTC plus 5:30 is 4:00 AM in India, and 4:30 AM UTC is 10:00 AM.
            // The stored end therefore comes before the start in UTC, yet the save must still go
            // through.
            server.reply("/api/coach/professional_info", INFO.replace("\"work_timings\":[]", "\"work_timings\":[{\"day_name\":"
                    + "\"monday\",\"index\":1,\"is_closed\":0,\"start_time\":\"10:30 PM\",\"end_time\":\"04:30 AM\"}]"));
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                    SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_HELP())).setup().get();
            assertNotNull(server.await(c -> c.path.equals("/api/coach/professional_info") && c.method.equals("GET")));
            LocalServer.settle(300);

            shadowOf(activity).clickMenuItem(R.id.action_done);
            // Only that a POST was sent is checked, not the timings it carried.
            assertNotNull(server.await(c -> c.method.equals("POST")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchedPackageOpensToItsDescription() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/api/coach/packages", "{\"status\":1,\"result\":{\"data\":{\"packages\":[{\"package_id\":4,"
                + "\"package_price\":\"1800\",\"title\":\"4 weeks\",\"currency_symbol\":\"₹\",\"pack_des\":\"Diet plan only\"}]}}}");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_ABOUT())).setup().get();
        assertNotNull(server.await("/api/coach/packages"));
        LocalServer.settle(300);
        View window = activity.getWindow().getDecorView();
        // The card is the grandparent of the text view showing the title "4 weeks"; its
        // description view is then looked up inside that card.
        View card = (View) LocalServer.find(window, v -> v instanceof TextView && "4 weeks".contentEquals(((TextView) v).getText())).getParent().getParent();

        // A touch through the window, rather than a direct click, reaches whichever view in the
        // card handles it.
        LocalServer.touch(window, card);
        LocalServer.settle(500);
        TextView description = card.findViewById(R.id.packageDescription);
        // The description must be both shown and filled with pack_des from the reply.
        assertTrue(description.isShown() && "Diet plan only".contentEquals(description.getText()));
    }
}
