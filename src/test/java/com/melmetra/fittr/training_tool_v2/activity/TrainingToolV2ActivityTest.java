/*
 * Drives the training tool's screens under Robolectric at one fixed phone size, with a per-test
 * local HTTP server that records each request and returns the canned JSON queued for its path.
 * Every test signs in user "7" with "token-7". When a test needs data, it queues the reply before
 * building the screen that asks for it. It then builds the activity, waits with server.await for
 * that request, settles, and reads or touches views. Touches go through LocalServer.touch on the
 * window's decor view, and sheets are read as the latest dialog. The picker tests share
 * openPicker, which queues the muscle-group reply before opening the picker.
 */
package com.melmetra.fittr.training_tool_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The training tool row opens the training tool, which asks for the day's exercises and lists them; a touch on
 * an exercise opens its sets, where Add set adds one. The exercise picker's muscle-group tabs read in full, and its
 * own-exercise sheet sends the exercise from its Save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TrainingToolV2ActivityTest {
    /**
     * The field initializer runs for each new test instance, so every test gets its own server,
     * and its recorded calls and queued replies don't leak into the next test.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void trainingToolRequestsTheDaysExercises() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The intent the tools list builds for the training row; only the "tool_type" extra
        // selects the training tool.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "Training Tool");
        // setup() runs the details screen to resumed, which is where it hands on to the training
        // tool.
        ToolDetailsActivity tools = Robolectric.buildActivity(ToolDetailsActivity.class, row).setup().get();
        Intent next = shadowOf(tools).getNextStartedActivity();
        assertEquals(TrainingToolV2Activity.class.getName(), next.getComponent().getClassName());
        // The details screen finishes after forwarding, so it doesn't remain under the training
        // tool.
        assertTrue(tools.isFinishing());

        // Built from the very intent the details screen started, so any extras it added reach the
        // training tool.
        Robolectric.buildActivity(TrainingToolV2Activity.class, next).setup();
        // await gives null when no such call came, so the assertNotNull below fails with every
        // recorded call listed as its message.
        LocalServer.Call call = server.await("/v8/client/trainingtool/getuserhomeexercises");
        assertNotNull(server.calls.toString(), call);
        // matches covers the whole query in a fixed order: "date=123&timezone=UTC" passes, but
        // "timezone=UTC&date=123" fails, and so does an empty timezone.
        assertTrue(call.query, call.query.matches("date=\\d+&timezone=.+"));
        // Only the end of the header is checked, so any scheme prefix before the token is
        // accepted.
        assertTrue(call.auth, call.auth.endsWith("token-7"));
    }

    @Test
    public void dayWithTwoExercisesListsTheirRows() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // A returning user: the first-run tips over home and the tools list were seen before.
        for (String tip : new String[] {"my_plan_home_prompt_key", "prompt_home_live_session", "prompt_home_profile", "prompt_home_fab", "prompt_home_discover", "prompt_home_tools",
                "prompt_chat_menu", "prompt_home_notifications", "prompt_home_menu", "prompt_tool_progress_tracker",
                "prompt_tool_water_reminder", "prompt_tool_google_fit", "prompt_tools_google_fit"}) {
            // Setting each flag to true marks that tip as seen.
            FittrPreferences.setTutorialFlag(RuntimeEnvironment.getApplication(), tip, true);
        }
        // Queued before home opens, because the training tool asks for the day's exercises as soon
        // as it is built. The first exercise has two sets and the second none, so both row labels
        // get exercised.
        server.reply("/v8/client/trainingtool/getuserhomeexercises", "{\"status\":1,\"result\":{\"data\":{\"is_template\":0,"
                + "\"user_exercises\":[{\"exercise_id\":11,\"name\":\"Squat\",\"muscle_name\":\"Legs\","
                + "\"sets\":[{\"reps\":10,\"weight\":40},{\"reps\":8,\"weight\":50}]},"
                + "{\"exercise_id\":12,\"name\":\"Bench press\",\"muscle_name\":\"Chest\",\"sets\":[]}]}}}");
        // Home's tools tab, then a finger on the training tool's row.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_tool);
        // Gives the tools tab time to show its rows after the switch, so the training row exists
        // when it is touched.
        LocalServer.settle(500);
        // tool_layout is looked up inside the tools_training row, so the touch lands on that row's
        // own touchable area.
        LocalServer.touch(home.getWindow().getDecorView(), home.findViewById(R.id.tools_training).findViewById(R.id.tool_layout));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ToolDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Each screen is built from the intent the previous one started: home, then tool details,
        // then the training tool.
        ToolDetailsActivity tools = Robolectric.buildActivity(ToolDetailsActivity.class, next).setup().get();
        TrainingToolV2Activity trainingTool =
                Robolectric.buildActivity(TrainingToolV2Activity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        // The request is awaited before reading the list, so the rows come from the queued reply
        // rather than an empty start.
        assertNotNull(server.calls.toString(), server.await("/v8/client/trainingtool/getuserhomeexercises"));
        LocalServer.settle(300);

        RecyclerView list = trainingTool.findViewById(R.id.exercises_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Both rows are laid out at the fixed 360x640dp size, so the child count equals the
        // exercise count, 2.
        assertEquals(2, list.getChildCount());
        View squat = list.getChildAt(0);
        View bench = list.getChildAt(1);
        assertEquals("Squat", ((TextView) squat.findViewById(R.id.tv_exercise_name)).getText().toString());
        // The label counts the sets: two entries in "sets" read "2 sets".
        assertEquals("2 sets", ((TextView) squat.findViewById(R.id.tv_add_sets)).getText().toString());
        assertEquals("Bench press", ((TextView) bench.findViewById(R.id.tv_exercise_name)).getText().toString());
        // With an empty "sets" array, the label offers "Add sets" instead of reading "0 sets".
        assertEquals("Add sets", ((TextView) bench.findViewById(R.id.tv_add_sets)).getText().toString());
        // The rows stand one below the other, each tall enough to read.
        assertTrue(squat.getHeight() > 0 && bench.getTop() >= squat.getBottom());
    }

    @Test
    public void touchingAnExerciseOpensItsSetsWhereAddSetAddsOne() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // As the profile fetch after sign-in stores the units.
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        server.reply("/v8/client/trainingtool/getuserhomeexercises", "{\"status\":1,\"result\":{\"data\":{\"is_template\":0,"
                + "\"user_exercises\":[{\"exercise_id\":11,\"name\":\"Squat\",\"muscle_name\":\"Legs\","
                + "\"sets\":[{\"reps\":10,\"weight\":40},{\"reps\":8,\"weight\":50}]}]}}}");
        // Opened straight from its own class intent, skipping home and the tools list, since only
        // the sheet matters here.
        TrainingToolV2Activity trainingTool = Robolectric.buildActivity(TrainingToolV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainingToolV2Activity.class)).setup().get();
        server.await("/v8/client/trainingtool/getuserhomeexercises");
        LocalServer.settle(300);
        RecyclerView list = trainingTool.findViewById(R.id.exercises_recyclerview);
        // Touching the first row opens that exercise's sets as a dialog.
        LocalServer.touch(trainingTool.getWindow().getDecorView(), list.getChildAt(0));
        // Runs the main looper 300 ms ahead so the sheet has opened and filled before it is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup sets = sheet.findViewById(R.id.llMoreViews);
        // One child of llMoreViews for each set in the reply: 2.
        assertEquals(2, sets.getChildCount());
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tvAddSets));
        // A single Add set touch adds exactly one row, 2 → 3.
        assertEquals(3, sets.getChildCount());
    }

    @Test
    public void addSetOnAnExerciseWithoutSetsAddsItsFirstSet() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        // The only exercise has an empty "sets" array, so its sheet starts with no set rows.
        server.reply("/v8/client/trainingtool/getuserhomeexercises", "{\"status\":1,\"result\":{\"data\":{\"is_template\":0,"
                + "\"user_exercises\":[{\"exercise_id\":12,\"name\":\"Bench press\",\"muscle_name\":\"Chest\",\"sets\":[]}]}}}");
        TrainingToolV2Activity trainingTool = Robolectric.buildActivity(TrainingToolV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainingToolV2Activity.class)).setup().get();
        server.await("/v8/client/trainingtool/getuserhomeexercises");
        LocalServer.settle(300);
        RecyclerView list = trainingTool.findViewById(R.id.exercises_recyclerview);
        LocalServer.touch(trainingTool.getWindow().getDecorView(), list.getChildAt(0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup sets = sheet.findViewById(R.id.llMoreViews);
        // An exercise with no sets opens with zero rows, not one blank row.
        assertEquals(0, sets.getChildCount());
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tvAddSets));
        assertEquals(1, sets.getChildCount());
        // The first added set starts with 10 in its reps field.
        assertEquals("10", ((TextView) sets.getChildAt(0).findViewById(R.id.etRepsNumber)).getText().toString());
    }

    @Test
    public void tappingPoundsShowsTheSetsInPoundsAndKeepsTheirKilograms() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), new UnitPreferences());
        // The first set's weight of 40 is the value traced through the unit switch below.
        server.reply("/v8/client/trainingtool/getuserhomeexercises", "{\"status\":1,\"result\":{\"data\":{\"is_template\":0,"
                + "\"user_exercises\":[{\"exercise_id\":11,\"name\":\"Squat\",\"muscle_name\":\"Legs\","
                + "\"sets\":[{\"reps\":10,\"weight\":40},{\"reps\":8,\"weight\":50}]}]}}}");
        TrainingToolV2Activity trainingTool = Robolectric.buildActivity(TrainingToolV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainingToolV2Activity.class)).setup().get();
        server.await("/v8/client/trainingtool/getuserhomeexercises");
        LocalServer.settle(300);
        RecyclerView list = trainingTool.findViewById(R.id.exercises_recyclerview);
        LocalServer.touch(trainingTool.getWindow().getDecorView(), list.getChildAt(0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Dialog sheet = ShadowDialog.getLatestDialog();
        View first = ((ViewGroup) sheet.findViewById(R.id.llMoreViews)).getChildAt(0);
        // Switching to pounds relabels the first set's unit and converts its weight: 40 kg ×
        // 2.2046 ≈ 88.18, which matches 88.2 within 0.1.
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.lbs_button));
        assertEquals("lbs", ((TextView) first.findViewById(R.id.unit)).getText().toString());
        assertEquals(88.2, Double.parseDouble(((TextView) first.findViewById(R.id.et_weight_value)).getText().toString()), 0.1);
        // Switching back must show 40 again, within 0.1, rather than a value drifted through
        // double rounding (88.2 / 2.2046 ≈ 40.01).
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.kg_button));
        assertEquals("kg", ((TextView) first.findViewById(R.id.unit)).getText().toString());
        assertEquals(40, Double.parseDouble(((TextView) first.findViewById(R.id.et_weight_value)).getText().toString()), 0.1);
    }

    /** The exercise picker as the training tool's add-exercise choice opens it, with these muscle groups. */
    private TrainingToolSelectExerciseV2Activity openPicker(String groups) throws Exception {
        // Every picker test starts signed in, because the group request carries the token.
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The given group objects are spliced into the exercisegroups array, so callers pass a
        // comma-separated list of {"id","name"} objects.
        server.reply("/v8/client/trainingtool/exercisegroups", "{\"status\":1,\"result\":{\"data\":{\"exercisegroups\":[" + groups + "]}}}");
        // The picker is opened for a date and as a non-template, matching how the training tool's
        // add-exercise choice opens it.
        Intent picker = new Intent(RuntimeEnvironment.getApplication(), TrainingToolSelectExerciseV2Activity.class)
                .putExtra("selectedDate", 1700000000L).putExtra("is_template", false);
        TrainingToolSelectExerciseV2Activity activity = Robolectric.buildActivity(TrainingToolSelectExerciseV2Activity.class, picker).setup().get();
        // Waiting for the group request before settling ensures the tabs are built from the queued
        // groups.
        server.await("/v8/client/trainingtool/exercisegroups");
        LocalServer.settle(300);
        return activity;
    }

    @Test
    public void ownExerciseIsSentFromItsSheetsSave() throws Exception {
        TrainingToolSelectExerciseV2Activity activity = openPicker("{\"id\":\"1\",\"name\":\"Legs\"},{\"id\":\"2\",\"name\":\"Chest\"}");
        // Opens the own-exercise sheet, which is read as the latest dialog after the settle.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.add_custom_exercise));
        LocalServer.settle(300);

        Dialog sheet = ShadowDialog.getLatestDialog();
        View window = sheet.getWindow().getDecorView();
        ((TextView) sheet.findViewById(R.id.et_title)).setText("Wall sit");
        ((TextView) sheet.findViewById(R.id.et_video_url)).setText("https://youtu.be/abc");
        ((TextView) sheet.findViewById(R.id.et_preparation)).setText("Back against a wall");
        // Touching the add-step control adds a step row to ll_add_sets, and child 0 is the row
        // filled in next.
        LocalServer.touch(window, sheet.findViewById(R.id.et_add_workout_steps));
        ViewGroup steps = sheet.findViewById(R.id.ll_add_sets);
        ((TextView) steps.getChildAt(0).findViewById(R.id.et_add_item)).setText("Hold for a minute");
        // Save is what sends; the request body is awaited and parsed as JSON.
        LocalServer.touch(window, sheet.findViewById(R.id.tv_done_btn));

        JSONObject sent = new JSONObject(server.await("/v8/client/trainingtool/addownexercise").body);
        assertEquals("Wall sit", sent.getString("name"));
        // The typed step arrives as the first entry of the "execution" array, and the title
        // arrives as "name".
        assertEquals("Hold for a minute", sent.getJSONArray("execution").getString(0));
    }

    @Test
    public void exercisePickersTabsShowTheWholeGroupNames() throws Exception {
        // Five groups, with "Shoulders" as the longest name, so the widest tab text gets measured.
        TrainingToolSelectExerciseV2Activity activity = openPicker("{\"id\":\"1\",\"name\":\"Legs\"},{\"id\":\"2\",\"name\":\"Chest\"},"
                + "{\"id\":\"3\",\"name\":\"Shoulders\"},{\"id\":\"4\",\"name\":\"Back\"},{\"id\":\"5\",\"name\":\"Biceps\"}");

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab count is the group count plus two: 5 + 2 = 7.
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.name);
            // Measures the text as drawn after the view's transformation method (for instance a
            // caps transform), since that is what has to fit.
            CharSequence shown = name.getTransformationMethod().getTransformation(name.getText(), name);
            // The drawn text's width must fit the width left after both paddings; if it doesn't,
            // the name is cut, and the failure message shows which name.
            assertTrue(shown.toString(), name.getPaint().measureText(shown.toString())
                    <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
        }
    }

    @Test
    public void exercisePickerOpenedForAGroupShowsThatGroupsTab() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        server.reply("/v8/client/trainingtool/exercisegroups", "{\"status\":1,\"result\":{\"data\":{\"exercisegroups\":["
                + "{\"id\":\"1\",\"name\":\"Legs\"},{\"id\":\"2\",\"name\":\"Chest\"}]}}}");
        // An empty selectedList and a selectedChipName pick which group the picker should open on.
        Intent picker = new Intent(RuntimeEnvironment.getApplication(), TrainingToolSelectExerciseV2Activity.class)
                .putExtra("selectedDate", 1700000000L).putParcelableArrayListExtra("selectedList", new ArrayList<>())
                .putExtra("selectedChipName", "Chest");
        TrainingToolSelectExerciseV2Activity activity = Robolectric.buildActivity(TrainingToolSelectExerciseV2Activity.class, picker).setup().get();
        server.await("/v8/client/trainingtool/exercisegroups");
        LocalServer.settle(300);

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The second group, "Chest", sits at position 2, so one tab comes before the groups.
        assertEquals(2, tabs.getSelectedTabPosition());
        // The pager page must match the selected tab, so the shown list belongs to the chosen
        // group.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
