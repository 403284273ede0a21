/*
 * Drives the My Plan screen under Robolectric against the rule's local server. Each test registers
 * canned JSON replies by request path, opens the activity through openPlanTab, openPlanTabWith or
 * openInsights, waits for the request it depends on and then inspects the view tree.
 * openPlanTabWith signs in user 7 and stubs the packages reply itself, so any other reply a test
 * needs must be registered before the screen is opened. The count and shows helpers walk the decor
 * view recursively: count counts only shown text views, while shows also finds hidden ones.
 * Screens the page starts are checked through the shadow's next started intent, not launched,
 * except the diet log, which is built from that intent.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.CoachListActivity;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.helpandsupport.activity.HelpAndSupportActivity;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * My Plan (opened on its plan tab as the schedule does) asks for the user's packages and shows the coach;
 * opened on its progress tab (as Home's "My Plan" link does) it hides the package row but keeps the page tabs; a finger on
 * a plan tab (Nutrition, Training, ...) switches to it; a finger on the coach card's Renew opens the coach's profile,
 * on Need help the help screen; with no package yet, the card's Enroll now opens the coach list. The diet charts the
 * coach assigned are listed on the Nutrition tab. The Insights page draws the weight, steps and water charts
 * of the report. An appointment of the Appointment tab added to the calendar is put at its booked hour.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {
    /**
     * One server per test: every test stubs its replies on it and reads its recorded calls.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheCoachOfTheActivePackage() throws Exception {
        // An empty extra keeps the default package, whose trainer_name and package_name are the
        // two texts checked below.
        PlanActivity activity = openPlanTab("");
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, "Ravi"));
        assertTrue(shows(root, "12 weeks"));
    }

    @Test
    public void showsTheDietChartsTheCoachAssigned() throws Exception {
        // Two charts of types 1 and 2 with distinct names, so each name must appear exactly once
        // if the list draws one row per chart.
        server.reply("/v8/client/diettool/clientdietcharts", "{\"status\":1,\"result\":{\"data\":{\"message\":\"\",\"diet_charts\":["
                + "{\"is_fittr_chart\":1,\"name\":\"Cutting week 1\",\"note\":\"\",\"plan\":\"1\",\"template_id\":\"t1\",\"type\":1},"
                + "{\"is_fittr_chart\":1,\"name\":\"Cutting week 2\",\"note\":\"\",\"plan\":\"2\",\"template_id\":\"t2\",\"type\":2}]}}}");
        PlanActivity activity = openPlanTab("");

        View root = activity.getWindow().getDecorView();
        assertEquals(1, count(root, "Cutting week 1"));
        assertEquals(1, count(root, "Cutting week 2"));
        // With charts present, the prompt to create a diet chart must not be shown anywhere.
        assertEquals(0, count(root, activity.getString(R.string.create_diet_chart)));
    }

    @Test
    public void progressTabKeepsThePageTabs() throws Exception {
        // The session is set up by hand here because this test opens on the progress tab, which
        // openPlanTabWith cannot do.
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        Intent intent = new Intent(app, PlanActivity.class);
        // The progress tab key selects the progress view instead of the plan tab key that
        // openPlanTabWith passes.
        intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.progressTabKey());
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
        LocalServer.settle(300);

        TabLayout pages = activity.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // Three pages in the top pager; openInsights relies on index 2 being the Insights page.
        assertEquals(3, pages.getTabCount());
        // The package row is gone on this tab, unlike on the plan tab.
        assertEquals(View.GONE, activity.findViewById(R.id.packageType).getVisibility());
    }

    @Test
    public void aFingerOnAPlanTabSwitchesToIt() throws Exception {
        PlanActivity activity = openPlanTab("");

        // The tab's label sits in a button: a touch on it must reach the tab, not the label.
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // At least two plan tabs are needed, or index 1 below would not exist.
        assertTrue(tabs.getTabCount() > 1);
        // The touch is dispatched through the decor view at the tab's view, so it goes where a
        // real finger would, not straight to the tab's click handler.
        LocalServer.touch(activity.getWindow().getDecorView(), tabs.getTabAt(1).view);
        LocalServer.settle(300);
        // Index 1 selected proves the touch reached the tab rather than being swallowed by its
        // label.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void withoutAPackageTheCoachCardsEnrollNowOpensTheCoachList() throws Exception {
        // An empty packages array means the user has no package, which swaps the coach card to its
        // enrol state.
        PlanActivity activity = openPlanTabWith("[]");

        View root = activity.getWindow().getDecorView();
        assertEquals(1, count(root, activity.getString(R.string.my_coach_enroll_now)));
        // The enrol button is found by id anywhere in the tree, then touched through the root like
        // a finger.
        touch(root, LocalServer.find(root, v -> v.getId() == R.id.enroll_now));
        // Only the started intent's target class is checked; the coach list is not launched.
        assertEquals(CoachListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEveningAppointmentGoesToTheCalendarAtItsHour() throws Exception {
        // The calendar write permission is granted first, so the tap below can insert an event
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // A single slot booked at 06:00 PM on the 17th, returned for any appointment history path
        // with this prefix.
        server.reply("/v8/client/appointmenthistory/", "{\"status\":1,\"result\":{\"data\":{\"slots\":[{\"id\":\"5\",\"coach_id\":\"11\","
                + "\"coach_name\":\"Ravi\",\"date\":\"2026-12-17\",\"time_hour\":\"06:00 PM\"}]}}}");
        // The user_id_name field is inserted into the package, and the appointment request path
        // ends with that value, as the awaited path shows.
        PlanActivity activity = openPlanTab("\"user_id_name\":\"ravi11\",");
        // The recorded calls are the failure message, so a missing request shows what was asked
        // for instead.
        assertNotNull(server.calls.toString(), server.await("/v8/client/appointmenthistory/ravi11"));
        LocalServer.settle(300);

        // performClick skips touch dispatch; here only the insert it causes matters.
        LocalServer.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.add_to_calender).performClick();
        // The first insert into the content resolver is the calendar event; its start time is read
        // back as milliseconds.
        ContentValues event = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        // 06:00 PM must become hour 18 in the device's zone: a 12-hour time parsed as if it were
        // 24-hour would give 6.
        assertEquals(18, start.get(Calendar.HOUR_OF_DAY));
        // The day must stay the 17th, so converting the hour must not push the event into another
        // day.
        assertEquals(17, start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aFingerOnTheCoachCardsRenewAndNeedHelpOpensTheirScreens() throws Exception {
        // show_renew set to 1 makes the coach card offer Renew.
        PlanActivity activity = openPlanTab("\"show_renew\":1,");

        View root = activity.getWindow().getDecorView();
        assertEquals(1, count(root, activity.getString(R.string.renew_package)));
        touch(root, activity.findViewById(R.id.renew));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opened is the package's trainer_id, 11, flagged as a coach profile.
        assertEquals("11", profile.getStringExtra("profile_id"));
        assertTrue(profile.getBooleanExtra("is_coach", false));

        // Need help is on the same card; the earlier started intent was already taken, so the next
        // one read is the help screen's.
        assertEquals(1, count(root, activity.getString(R.string.need_help)));
        touch(root, activity.findViewById(R.id.needHelp));
        assertEquals(HelpAndSupportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCoachsChartOpenedFromNutritionShowsItsFoodsNotTheOwnLogAndOffersNoAddFood() throws Exception {
        // One coach-assigned chart with template 880; the row's text is how the test finds it
        // below.
        server.reply("/v8/client/diettool/clientdietcharts", "{\"status\":1,\"result\":{\"data\":{\"message\":\"\",\"diet_charts\":["
                + "{\"is_fittr_chart\":1,\"name\":\"Cut phase - week 3\",\"note\":\"\",\"plan\":\"1\",\"template_id\":\"880\",\"type\":1}]}}}");
        // The chart's own foods for user 7 and template 880: one breakfast item with no other
        // meals.
        server.reply("/v5/myplan/7/880/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":1800},\"diet_chart\":{\"breakfast\":"
                + "[{\"id\":4,\"name\":\"Egg whites\",\"quantity\":200,\"unit\":\"g\",\"calories\":104,\"food_type\":\"egg\",\"day_type\":\"Breakfast\"}],"
                + "\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        // The user's own day log, stubbed with a distinctly named food so the test can tell if it
        // is ever shown or requested.
        server.reply("/v5/appdietchart/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":2000},\"diet_chart\":{\"breakfast\":"
                + "[{\"id\":1,\"name\":\"Masala omelette (own log)\",\"quantity\":1,\"unit\":\"plate\",\"calories\":300,\"food_type\":\"egg\",\"day_type\":\"Breakfast\"}],"
                + "\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        // Empty notes, so no meal section gains extra rows from notes.
        server.reply("/v8/client/diettool/clientnotes", "{\"status\":1,\"result\":{\"data\":{\"breakfast\":[],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}");
        PlanActivity plan = openPlanTab("");
        // The swipeable row's foreground whose subtree contains the chart name is the part a
        // finger taps.
        View row = LocalServer.find(plan.getWindow().getDecorView(), v -> v.getId() == R.id.view_foreground && shows(v, "Cut phase - week 3"));
        touch(plan.getWindow().getDecorView(), row);
        Intent chart = shadowOf(plan).getNextStartedActivity();
        assertEquals(DietLogActivity.class.getName(), chart.getComponent().getClassName());

        // The diet log is built from the exact intent the plan page started, so its extras decide
        // what it loads.
        ActivityController<DietLogActivity> log = Robolectric.buildActivity(DietLogActivity.class, chart).setup();
        assertNotNull(server.calls.toString(), server.await("/v5/myplan/7/880/"));
        LocalServer.settle(500);
        // Left and come back to: still the chart's day, and the own log is never asked for.
        log.pause().stop().restart().start().resume();
        LocalServer.settle(500);
        View root = log.get().getWindow().getDecorView();
        assertEquals(1, count(root, "Egg whites"));
        assertEquals(0, count(root, "Masala omelette (own log)"));
        // No request for the own log was made at any point, including after the resume.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.startsWith("/v5/appdietchart/")));
        // A coach's chart is read-only: no add food, meal reminder or replace food texts are
        // shown.
        assertEquals(0, count(root, log.get().getString(R.string.diet_meal_add_food)));
        assertEquals(0, count(root, log.get().getString(R.string.diet_meal_reminder)));
        assertEquals(0, count(root, log.get().getString(R.string.diet_food_replace)));
    }

    /**
     * Builds a JSON array of day points from the values, labelled by position; for example "1","2"
     * gives [{"label":"Day 1","val":"1"},{"label":"Day 2","val":"2"}].
     */
    private static String week(String... values) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            days.append(i > 0 ? "," : "[").append("{\"label\":\"Day ").append(i + 1).append("\",\"val\":\"").append(values[i]).append("\"}");
        }
        return days.append("]").toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theInsightsPageDrawsTheReportsCharts() throws Exception {
        // Three insight keys with their labels; the report request lists these keys.
        server.reply("/v8/client/getinsightlabels", "{\"status\":1,\"result\":{\"data\":{\"labels\":{\"progress_weight\":\"Weight\","
                + "\"steps\":\"Steps\",\"water_intake\":\"Water intake\"}}}}");
        // Each series has three days; the second day is the highest in steps and water, and the
        // first in weight.
        server.reply("/v8/client/getinsightreport", "{\"status\":1,\"result\":{\"data\":{\"progress_weight\":" + week("72.5", "72.1", "71.8")
                + ",\"steps\":" + week("6000", "12000", "4000") + ",\"water_intake\":" + week("2000", "3200", "1500") + "}}}");
        PlanActivity plan = openInsights();
        // The keys are asked for in the labels' order and come first in the query.
        assertTrue(server.await("/v8/client/getinsightreport").query.startsWith("keys=progress_weight,steps,water_intake&"));
        LocalServer.settle(500);

        // The three chart ids and their expected highest values line up by index.
        int[] charts = {R.id.lcProgress, R.id.lcSteps, R.id.lcWaterIntake};
        // Water is 3200 in the report but 3.2 on the chart, so the water series is divided by 1000
        // before plotting; weight and steps are plotted as sent.
        float[] highest = {72.5f, 12000f, 3.2f};
        for (int i = 0; i < charts.length; i++) {
            Chart<?> chart = plan.findViewById(charts[i]);
            assertTrue(chart.isShown());
            // 220 dp at xxhdpi, where density is 3, gives 660 pixels, within one pixel.
            assertEquals(220 * plan.getResources().getDisplayMetrics().density, chart.getHeight(), 1);
            assertEquals(highest[i], chart.getData().getYMax(), 0.01);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theInsightsWeightChartKeepsAYearsDaysInOrder() throws Exception {
        // Every fourth week of the last year up to today, labelled by day and month alone.
        Calendar day = Calendar.getInstance();
        // Starting 364 days back and stepping 28 days 13 times (364 days) puts the 14th point on
        // today.
        day.add(Calendar.DAY_OF_YEAR, -364);
        StringBuilder weights = new StringBuilder("[");
        for (int i = 0; i < 14; i++, day.add(Calendar.DAY_OF_YEAR, 28)) {
            // Labels hold only day and month, so a year crossing a new year's day cannot be put in
            // order by sorting labels; the chart must keep the report's order.
            weights.append(i > 0 ? "," : "").append("{\"label\":\"").append(new SimpleDateFormat("dd MMM", Locale.ENGLISH)
                    .format(day.getTime())).append("\",\"val\":\"").append(60 + i).append("\"}");
        }
        server.reply("/v8/client/getinsightlabels", "{\"status\":1,\"result\":{\"data\":{\"labels\":{\"progress_weight\":\"Weight\"}}}}");
        // The weights array is left open by the loop and closed here.
        server.reply("/v8/client/getinsightreport", "{\"status\":1,\"result\":{\"data\":{\"progress_weight\":" + weights + "]}}}");
        PlanActivity plan = openInsights();
        server.await("/v8/client/getinsightreport");
        LocalServer.settle(500);

        LineChart chart = plan.findViewById(R.id.lcProgress);
        for (int i = 0; i < 14; i++) {
            // Values 60 to 73 in entry order prove no reordering happened.
            assertEquals(60 + i, chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.01);
        }
    }

    /** My Plan turned to its Insights page, frame by frame as the pager scrolls there. */
    private PlanActivity openInsights() throws Exception {
        PlanActivity plan = openPlanTab("");
        // Tab 2 of the top pager is the Insights page.
        LocalServer.touch(plan.getWindow().getDecorView(), ((TabLayout) plan.findViewById(R.id.tab_layout)).getTabAt(2).view);
        View pager = plan.findViewById(R.id.view_pager);
        // Forty 16 ms frames, about 640 ms, with computeScroll each frame, let the pager's smooth
        // scroll reach the page as it would on screen.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        return plan;
    }

    /** My Plan opened on its plan tab, as the schedule opens it, once the user's package (with {@code extra} fields) came. */
    private PlanActivity openPlanTab(String extra) throws Exception {
        // extra is spliced in before the trainer fields, so a non-empty extra must end with a
        // comma to keep the JSON valid.
        return openPlanTabWith("[{\"order_id\":\"o9\",\"package_id\":\"p3\",\"package_name\":\"12 weeks\",\"package_expired\":0,"
                + "\"package_expired_in_days\":30," + extra + "\"trainer_id\":\"11\",\"trainer_name\":\"Ravi\"}]");
    }

    /** My Plan opened on its plan tab once the user's packages ({@code packages}, a JSON array) came. */
    private PlanActivity openPlanTabWith(String packages) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/mypackages", "{\"status\":1,\"result\":{\"data\":{\"packages\":" + packages + "}}}");
        Intent intent = new Intent(app, PlanActivity.class);
        // The plan tab key opens the screen the way the schedule opens it.
        intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
        // The screen must have asked for packages; otherwise the test fails here, listing the
        // calls made.
        assertNotNull(server.calls.toString(), server.await("/v8/client/mypackages"));
        // The settle after the request gives the reply's views time to appear before callers
        // inspect them.
        LocalServer.settle(800);
        return activity;
    }

    /**
     * Touches through the root and then settles, so a screen started by the touch is already
     * recorded when the caller checks.
     */
    private static void touch(View root, View target) throws Exception {
        LocalServer.touch(root, target);
        LocalServer.settle(200);
    }

    private static int count(View view, String text) {
        // Counts an exact text match only when the view is shown, so text on hidden pages or gone
        // rows is not counted.
        int found = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found += count(group.getChildAt(i), text);
            }
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        // Unlike count, visibility is ignored: text anywhere in the subtree counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
