/*
 * Tests the daily schedule bottom sheet that opens from Home's welcome row, on a fixed 360x640dp
 * xxhdpi screen. openSchedule marks the first-run tips seen, signs in, serves a feed, builds Home,
 * touches the date icon's parent and returns the decor view of the dialog tagged
 * DisplayDailySchedule. Each test sets its replies or preferences before calling it, because Home
 * and the sheet make their requests as they open. The tests cover day navigation and the calendar,
 * the food list's expand and collapse, appointment order, and saving a decimal water intake in
 * gallons.
 */
package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.units.model.UnitPreferences;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Home's welcome row opens the day's schedule sheet; its next-day arrow and calendar are touched as a user does.
 * The food list's arrow shows a day's other meals and hides them again; a member sees no PT heading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DailyScheduleSheetTest {
    /**
     * JUnit builds a new LocalServer for each test instance, so replies registered in one test do
     * not carry into the next.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** Home as a signed-in member starts it, its welcome row touched; returns the schedule sheet's window. */
    private View openSchedule() throws Exception {
        // The same application instance is shared with the test that calls this, so preferences a
        // test set beforehand are still in place here.
        Application app = RuntimeEnvironment.getApplication();
        // Marking these tutorial keys as seen keeps first-run prompts off the window. A prompt
        // would take the touch meant for the welcome row, since a touch on the screen moves past
        // each prompt.
        for (String tip : new String[] {"my_plan_home_prompt_key", "prompt_home_live_session", "prompt_home_profile", "prompt_home_fab",
                "prompt_home_discover", "prompt_home_tools", "prompt_chat_menu", "prompt_home_notifications", "prompt_home_menu"}) {
            FittrPreferences.setTutorialFlag(app, tip, true);
        }
        LocalServer.signIn(app, "7", "token-7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // Reuses HomeActivityTest's one-post feed, so Home has a feed page to show behind the
        // sheet.
        server.reply("/v8/client/post/", HomeActivityTest.FEED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalServer.settle(500);

        // The touch is sent through the window to the parent of the date icon, the row that opens
        // the sheet.
        LocalServer.touch(home.getWindow().getDecorView(), (View) home.findViewById(R.id.iv_todays_date).getParent());
        LocalServer.settle(300);
        // requireDialog throws when the fragment has no dialog, so a sheet that never opened fails
        // here and not at a later lookup.
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DisplayDailySchedule"))
                .requireDialog().getWindow().getDecorView();
    }

    @Test
    public void nextDayArrowAndCalendarOfTheDaysSchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View sheet = openSchedule();
        TextView day = sheet.findViewById(R.id.tv_day);
        // The sheet opens on the current day, which is labelled with the today string rather than
        // a date.
        assertEquals(app.getString(R.string.today), day.getText().toString());

        // One step forward replaces the today label with the next day's date. That date is built
        // from the device clock and formatted with the same AppUtils helper the expected value
        // uses.
        LocalServer.touch(sheet, sheet.findViewById(R.id.iv_next));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(AppUtils.formatCalendarIso(tomorrow), day.getText().toString());

        // The calendar icon opens a DatePickerDialog; getLatestDialog returns the most recently
        // shown dialog.
        LocalServer.touch(sheet, sheet.findViewById(R.id.ivCalendar));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /**
     * Builds the JSON for one diet-chart food. Only the id and name vary; every entry has 100 g,
     * 120 calories and type veg.
     */
    private static String food(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"quantity\":100,\"unit\":\"g\",\"calories\":120,\"food_type\":\"veg\"}";
    }

    @Test
    public void theFoodArrowShowsAllFiveMealsAndThreeAgainWithNoPtHeading() throws Exception {
        // An empty PT slot list for the day. With it, and with the member signed in, the PT
        // trainer block is expected to be hidden.
        server.reply("/v8/client/gettodayptslots", "{\"status\":1,\"result\":{\"data\":{\"slots\":[]}}}");
        // Five foods across four meals: breakfast 2, lunch 2, snacks 0, dinner 1.
        server.reply("/v5/appdietchart/", "{\"status\":1,\"result\":{\"data\":{\"diet_chart\":{\"breakfast\":[" + food(1, "Oats")
                + "," + food(2, "Banana") + "],\"lunch\":[" + food(3, "Dal") + "," + food(4, "Rice") + "],\"snacks\":[],\"dinner\":["
                + food(5, "Paneer") + "]}}}}");
        View sheet = openSchedule();
        // Waits for the diet chart request, so the list is being filled before the sheet is
        // expanded and checked.
        server.await("/v5/appdietchart/");
        // The user drags the sheet up.
        BottomSheetBehavior.from((View) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED);
        LocalServer.settle(500);
        // No PT slots were sent, so the trainer heading block is gone.
        assertEquals(View.GONE, sheet.findViewById(R.id.cl_pt_schedule_trainer).getVisibility());
        RecyclerView foods = sheet.findViewById(R.id.recycler_view_food);
        View arrow = sheet.findViewById(R.id.ll_food_arrow);
        // shown[0] holds the food count after the first touch on the arrow, and shown[1] the count
        // after the second.
        int[] shown = new int[2];
        // The view is measured and laid out again before each touch, because the list changes
        // height between the two touches.
        for (int touch = 0; touch < 2; touch++) {
            // Laid out at the window's size, then scrolled to the arrow as a user's finger does.
            sheet.measure(View.MeasureSpec.makeMeasureSpec(sheet.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(sheet.getHeight(), View.MeasureSpec.EXACTLY));
            sheet.layout(0, 0, sheet.getWidth(), sheet.getHeight());
            // Passing immediate as true scrolls with no animation, so the arrow is on screen when
            // the touch arrives.
            arrow.requestRectangleOnScreen(new Rect(0, 0, arrow.getWidth(), arrow.getHeight()), true);
            LocalServer.touch(sheet, arrow);
            LocalServer.settle(100);
            // Reads the adapter's item count, not the laid-out children, so rows scrolled out of
            // view still count.
            shown[touch] = foods.getAdapter().getItemCount();
        }
        // The first touch expands the list to all five foods, and the second brings it back to
        // three rows.
        assertEquals(5, shown[0]);
        assertEquals(3, shown[1]);
    }

    /** The day's check-ins with coaches are listed by time, a morning one before an evening one. */
    @Test
    public void theDaysAppointmentsAreListedByTime() throws Exception {
        // The reply lists the evening slot first, so any order on screen comes from the sheet's
        // own sorting.
        server.reply("/v8/client/gettodayappointment", "{\"status\":1,\"result\":{\"data\":{\"slots\":["
                + "{\"time_hour\":\"06:00 PM\",\"coach_id\":\"11\",\"coach_name\":\"Ravi\"},"
                + "{\"time_hour\":\"09:00 AM\",\"coach_id\":\"12\",\"coach_name\":\"Asha\"}]}}}");
        // A member enrolled with a coach, as the profile fetch stores it.
        FittrPreferences.setUserInfoJson(RuntimeEnvironment.getApplication(), "{\"is_currently_enrolled\":1,\"is_coach\":0}");
        // The enrolment flag is stored before the sheet opens, so the sheet sees it when it
        // decides what to show.
        View sheet = openSchedule();
        server.await("/v8/client/gettodayappointment");
        // The user drags the sheet up.
        BottomSheetBehavior.from((View) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_EXPANDED);
        LocalServer.settle(500);
        RecyclerView appointments = sheet.findViewById(R.id.recycler_view_check_in_with_coach);
        // Two slots in the reply give two rows; both fit in the expanded sheet, so getChildCount
        // sees both.
        assertEquals(2, appointments.getChildCount());
        // The 09:00 AM slot is first even though the reply listed it second.
        assertEquals("09:00 AM", ((TextView) appointments.getChildAt(0).findViewById(R.id.schedule_time)).getText().toString());
        assertEquals("06:00 PM", ((TextView) appointments.getChildAt(1).findViewById(R.id.schedule_time)).getText().toString());
    }

    /** A decimal intake typed in gallons is saved, not cleared to 0. */
    @Test
    public void aDecimalWaterIntakeInGallonsIsSaved() throws Exception {
        // A full unit preference, with gallons as the liquid unit, is stored before the sheet
        // reads the units.
        UnitPreferences units = new UnitPreferences();
        units.setWeightUnit("kg");
        units.setEnergyUnit("cal");
        units.setFoodQuantityUnit("gms");
        units.setLiquidUnit("gallon");
        units.setMeasurementUnit("cms");
        units.setLengthUnit("meter");
        FittrPreferences.setUniversalUnitPref(RuntimeEnvironment.getApplication(), units);
        View sheet = openSchedule();
        EditText water = sheet.findViewById(R.id.tv_water_intake_value);
        // Setting the text acts like typing: the save waits for the 600 ms pause, which the
        // one-second idle below covers.
        water.setText("0.5");
        // Saved once typing has paused for 600 ms; 0.5 gallon is 1893 ml.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The field still reads 0.5 after the save, rather than being reset.
        assertEquals("0.5", water.getText().toString());
        // The request body carries millilitres: 0.5 × 3785.41 is 1892.7, rounded to 1893.
        assertTrue(server.await(c -> c.path.startsWith("/v8/client/tool/updatewaterintake")
                && c.body.contains("\"intake\":1893")) != null);
    }
}
