/*
 * Exercises the goal-preferences wizard and the infosheet screens against the local stub server
 * for a signed-in user. The wizard tests start GoalPreferencesActivity with a Trainer extra, wait
 * for the coach-question and profile loads, step through pages with the shared Next button, and
 * read what the saveinfosheet request carried. The settings tests go through
 * openGoalsAndPreferences, which serves a chosen infosheet in the profile, then drive a section's
 * edit sheet by touches and count the save requests. The UserInfosheetActivity tests check the
 * weekday time picker and a stored supplement answer.
 */
package com.melmetra.fittr.goal_preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.GoalPreferencesParentBinding;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.settings.SettingsFragment;
import com.melmetra.fittr.userinfosheet.activity.UserInfosheetActivity;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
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
import org.robolectric.shadows.ShadowToast;

/**
 * After hiring a coach the goal preferences wizard (opened from the payment success
 * screen) steps through its pages and saves the infosheet with the fitness goal tapped; a required coach question left blank
 * stops the answers with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalPreferencesActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void savesTheInfosheetButHoldsBackABlankRequiredAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // A single required text question (is_required 1) whose one answer option is empty, so its
        // answer stays blank through the wizard.
        server.reply("/v8/client/coachquestions", "{\"status\":1,\"result\":{\"data\":{\"questions\":[{\"id\":\"q1\","
                + "\"question\":\"Any injuries?\",\"type\":\"text\",\"is_required\":1,\"ans_options\":[{\"value\":\"\",\"answer\":\"\"}]}]}}}");
        // The profile's infosheet is empty, so nothing on the pages is prefilled.
        server.reply("/v8/client/myuserprofile", "{\"status\":1,\"result\":{\"data\":{\"user_id\":\"7\",\"infosheet\":{}}}}");
        server.reply("/v8/client/saveinfosheet", "{\"status\":1,\"result\":{\"data\":{}}}");
        // The activity is started with this Trainer extra, and only its user id and name are set.
        Trainer trainer = new Trainer();
        trainer.setUserId("11");
        trainer.setName("Ravi");
        Intent intent = new Intent(app, GoalPreferencesActivity.class);
        intent.putExtra("trainer", trainer);
        GoalPreferencesActivity activity = Robolectric.buildActivity(GoalPreferencesActivity.class, intent).setup().get();
        assertNotNull(server.await("/v8/client/coachquestions"));
        assertNotNull(server.await("/v8/client/myuserprofile"));
        LocalServer.settle(500);

        // Next lives in the first fragment's data binding, reached through that fragment's root
        // view.
        GoalPreferencesParentBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).requireView());
        Button next = binding.nextButton;
        // The fitness goal page (next after the timings) saves the label of the goal tapped.
        activity.findViewById(R.id.rb_lose_weight).performClick();
        // Six taps of Next (step 1 through 6) reach the last page, whose button reads Done.
        // Settling 50 ms after each tap lets the page change finish before the next one.
        for (int step = 1; step < 7; step++) {
            next.performClick();
            LocalServer.settle(50);
        }
        assertEquals(activity.getString(R.string.done), next.getText().toString());
        next.performClick();
        LocalServer.Call save = server.await("/v8/client/saveinfosheet");
        assertNotNull(save);
        // fitness_goal carries the goal's displayed label string, not an id.
        assertEquals(activity.getString(R.string.gp_lose_weight),
                new JSONObject(save.body).getJSONObject("infosheet").getString("fitness_goal"));
        LocalServer.settle(500);

        // Even though the infosheet was saved, the blank required answer shows the required-field
        // toast.
        assertEquals(activity.getString(R.string.required_field_validation), ShadowToast.getTextOfLatestToast());
        // Only POST calls to the coach-questions path count here. Any such call would mean the
        // blank answer was sent.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.method.equals("POST") && c.path.startsWith("/v8/client/coachquestions")));
    }

    /** Profile settings → Goals and preferences → a section's edit: Cancel and Done share the sheet's top row, each a finger high. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void editSheetCancelsAndSavesFromOneRow() throws Exception {
        // One optional question (is_required 0), whose text the additional-information sheet must
        // show later.
        server.reply("/v8/client/coachquestions", "{\"status\":1,\"result\":{\"data\":{\"questions\":[{\"id\":\"q1\","
                + "\"question\":\"Any injuries?\",\"ans_type\":\"text\",\"type\":\"text\",\"is_required\":0,\"ans_options\":[{\"value\":\"\",\"answer\":\"\"}]}]}}}");
        SettingsActivity settings = openGoalsAndPreferences("{\"fitness_goal\":\"Lose weight\"}");
        Application app = RuntimeEnvironment.getApplication();
        View window = settings.getWindow().getDecorView();
        // 48 dp converted to pixels. At xxhdpi the density is 3, so each button must be at least
        // 144 px high.
        float finger = 48 * app.getResources().getDisplayMetrics().density;
        // The sheet is opened twice, closed once by Cancel and once by Done, so both closings pass
        // the same layout checks.
        for (int button : new int[]{R.id.cancel, R.id.done}) {
            LocalServer.touch(window, settings.findViewById(R.id.edit_fitness_goals));
            Dialog sheet = ShadowDialog.getLatestDialog();
            LocalServer.layOut(sheet.getWindow().getDecorView());
            View cancel = sheet.findViewById(R.id.cancel), done = sheet.findViewById(R.id.done);
            int[] c = new int[2], d = new int[2];
            cancel.getLocationInWindow(c);
            done.getLocationInWindow(d);
            // An equal window y puts both buttons in one row. Cancel's right edge lying strictly
            // left of Done's left edge puts Cancel first, with a gap.
            assertTrue(c[1] == d[1] && c[0] + cancel.getWidth() < d[0] && cancel.getHeight() >= finger && done.getHeight() >= finger);
            LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(button));
            LocalServer.settle(300);
            // Whichever button was touched, the sheet must be dismissed afterwards.
            assertFalse(sheet.isShowing());
        }
        // The additional-info sheet lists its questions under that row.
        assertNotNull(server.await("/v8/client/coachquestions"));
        View info = settings.findViewById(R.id.edit_additional_information);
        // Asks the screen to scroll the edit button fully into view at once, then lays out again,
        // so the touch reaches it on the 640 dp tall screen.
        info.requestRectangleOnScreen(new Rect(0, 0, info.getWidth(), info.getHeight()), true);
        LocalServer.layOut(window);
        LocalServer.touch(window, info);
        Dialog infoSheet = ShadowDialog.getLatestDialog();
        LocalServer.layOut(infoSheet.getWindow().getDecorView());
        // The finder walks the sheet's view tree for a shown TextView holding the question text.
        assertNotNull(LocalServer.find(infoSheet.getWindow().getDecorView(),
                v -> v instanceof TextView && "Any injuries?".contentEquals(((TextView) v).getText()) && v.isShown()));
        infoSheet.dismiss();
        // Cancel saved nothing; Done sent the goal once.
        assertEquals(1, server.calls.stream().filter(c -> c.path.startsWith("/v8/client/saveinfosheet")).count());
        // Done resends the stored goal unchanged, since no option was picked in either round.
        assertEquals("Lose weight", new JSONObject(server.await("/v8/client/saveinfosheet").body).getJSONObject("infosheet").getString("fitness_goal"));
    }

    /** A stored evening time opens the timings page's picker at that hour, not in the morning. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEveningTimeOpensThePickerAtThatHour() throws Exception {
        // The stored weekday start is 18:30:00.
        server.reply("/v8/client/myuserprofile", "{\"status\":1,\"result\":{\"data\":{\"user_id\":\"7\","
                + "\"infosheet\":{\"preferred_time_weekday_start\":\"18:30:00\"}}}}");
        Trainer trainer = new Trainer();
        trainer.setUserId("11");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        Intent intent = new Intent(app, GoalPreferencesActivity.class);
        intent.putExtra("trainer", trainer);
        GoalPreferencesActivity activity = Robolectric.buildActivity(GoalPreferencesActivity.class, intent).setup().get();
        assertNotNull(server.await("/v8/client/myuserprofile"));
        LocalServer.settle(500);
        View window = activity.getWindow().getDecorView();
        // Laying out first gives the time field real bounds for the touch.
        LocalServer.layOut(window);
        LocalServer.touch(window, activity.findViewById(R.id.start_time_weekdays));
        // The cast throws if the latest dialog is not a time picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour of day 18 in 24-hour terms, not 6.
        assertEquals(18, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
    }

    /** My Plan's edit opens the infosheet; a new user's empty timings still open the time picker. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewUsersEmptyTimingOpensThePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // No replies are registered here, and the test only waits for the saveinfosheet request
        // the screen sends as it opens.
        UserInfosheetActivity activity = Robolectric.buildActivity(UserInfosheetActivity.class).setup().get();
        assertNotNull(server.await("/v8/client/saveinfosheet"));
        LocalServer.settle(500);
        View window = activity.getWindow().getDecorView();
        LocalServer.layOut(window);
        LocalServer.touch(window, activity.findViewById(R.id.start_time_weekdays));
        // instanceof is false for null as well, so this also fails when no dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }

    /** The infosheet's supplements page shows the stored answer checked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theStoredSupplementAnswerIsChecked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The infosheet with suppliments "yes" is stored in preferences before the screen opens,
        // and the screen reads it from there.
        FittrPreferences.setUserInfosheetData(app, new Gson().fromJson("{\"suppliments\":\"yes\"}", InfosheetResponse.class));
        UserInfosheetActivity activity = Robolectric.buildActivity(UserInfosheetActivity.class).setup().get();
        RecyclerView pages = activity.findViewById(R.id.rv_user_infosheet);
        // Page 7 holds the supplement radio buttons. Scrolling there and laying out binds that
        // page, so findViewById on the list can reach them.
        pages.scrollToPosition(7);
        LocalServer.layOut(activity.getWindow().getDecorView());
        assertTrue(((RadioButton) pages.findViewById(R.id.rb_yes_supplement)).isChecked());
    }

    /** A diet choice tapped and then cancelled is not what a later Done saves. */
    @Test
    public void aCancelledDietChoiceIsNotSaved() throws Exception {
        // The stored diet type is Veg.
        SettingsActivity settings = openGoalsAndPreferences("{\"diet_type\":\"Veg\"}");
        settings.findViewById(R.id.edit_dietary_habits).performClick();
        LocalServer.settle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.rg_i_prefer)).getChildAt(1).performClick();
        // Cancel closes the sheet after the second option was tapped.
        sheet.findViewById(R.id.cancel).performClick();
        LocalServer.settle(300);
        // Reopening builds a new sheet, which must show the stored choice, not the cancelled one.
        settings.findViewById(R.id.edit_dietary_habits).performClick();
        LocalServer.settle(100);
        // Done is pressed without any tap, so the save carries whatever the reopened sheet holds.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        LocalServer.Call save = server.await("/v8/client/saveinfosheet");
        assertNotNull(save);
        // Veg survives, so the cancelled tap never reached the saved infosheet.
        assertEquals("Veg", new JSONObject(save.body).getJSONObject("infosheet").getString("diet_type"));
    }

    /** Profile settings → Goals and preferences, for a user whose profile holds the given infosheet. */
    private SettingsActivity openGoalsAndPreferences(String infosheet) throws Exception {
        // Replies are registered before sign-in and setup, because the settings screen requests
        // the profile as it opens.
        server.reply("/v8/client/myuserprofile", "{\"status\":1,\"result\":{\"data\":{\"user_id\":\"7\",\"infosheet\":" + infosheet + "}}}");
        server.reply("/v8/client/saveinfosheet", "{\"status\":1,\"result\":{\"data\":{}}}");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // SettingsActivity.newIntent with ITEM_ACCOUNT opens the account settings item.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_ACCOUNT())).setup().get();
        assertNotNull(server.await("/v8/client/myuserprofile"));
        // Settling after the profile call lets the infosheet fill the sections before the caller
        // touches their edit buttons.
        LocalServer.settle(300);
        return settings;
    }
}
