/*
 * Robolectric tests that drive the diet tool's screens against a local stub server, from the day's
 * chart through adding, eating, replacing and deleting food, the statistics screen and a coach
 * assigning a client's chart. Each test queues canned JSON with server.reply before the request is
 * made, builds the activity, waits for the request with server.await, then lays views out by hand
 * so RecyclerView rows exist before it reads them. openDietLog is the shared entry for most tests,
 * foodRow finds a laid-out row by its title, and drag sends scroll gestures. The requests recorded
 * in server.calls are checked for their path, query, auth header and JSON body.
 */
package com.melmetra.fittr.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.dietnotes.DietToolNotesFragment;
import com.melmetra.fittr.tools.diettool.activity.AddFoodActivity;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The diet tool, opened from the tools list, shows the signed-in user's chart of the day;
 * a meal's row adds food to it through the add-food screen; its statistics show a macro's average, chart and days.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolDetailsActivityTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own server with
     * no replies or recorded calls left over from another test.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** The diet tool as the tools list opens it, with a day whose target is {@code target} kcal; returns its laid-out log. */
    public static RecyclerView openDietLog(LocalServer server, ToolDetailsActivity[] opened, int target) throws Exception {
        // Signs in as user 7 with token-7; the first test checks that this id goes into the chart
        // query and this token into the auth header.
        Context app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The reply is queued before the activity is built so the chart request made while it
        // starts finds it. The numbers drive the card text: 350 kcal tracked against a target of
        // 2000 shows "350 of 2000 KCAL" and leaves 1650. A target of 0 sends the add-food click to
        // the set-macros screen instead.
        server.reply("/v5/appdietchart/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":" + target + "},"
                + "\"tracker\":{\"calories\":350},\"consumed_tracker\":{\"calories\":0},\"diet_chart\":{\"breakfast\":"
                + "[{\"id\":1,\"name\":\"Oats\",\"quantity\":100,\"unit\":\"g\",\"calories\":350,\"food_type\":\"veg\",\"day_type\":\"Breakfast\"}],"
                + "\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        // The tools list opens the tool with its shown name.
        Intent intent = new Intent(app, ToolDetailsActivity.class).putExtra("tool_type", app.getString(R.string.diet_tool));
        // The activity goes out through the one-element array, because the method returns the list
        // and callers also need the activity.
        opened[0] = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        // The recorded calls are the failure message, so a missing request shows what was asked
        // for instead.
        assertNotNull(server.calls.toString(), server.await("/v5/appdietchart/"));
        LocalServer.settle(300);
        RecyclerView list = opened[0].findViewById(R.id.rvDietTool);
        // measure(0, 0) passes unspecified specs, and the layout into a 1000 by 4000 box makes the
        // RecyclerView create its row views; without it getChildAt returns null. The rows come out
        // as the Breakfast header at index 0, then Oats at index 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void dietToolShowsTheDaysChartAndCaloriesLeft() throws Exception {
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView list = openDietLog(server, opened, 2000);
        // findFirst().get() throws if no chart request was recorded, which fails the test before
        // the query checks.
        LocalServer.Call call = server.calls.stream().filter(c -> c.path.startsWith("/v5/appdietchart/")).findFirst().get();
        // The query must hold a numeric date, user_id=7 and a non-empty timezone, in that order.
        assertTrue(call.query, call.query.matches("date=\\d+&user_id=7&timezone=.+"));
        assertTrue(call.auth, call.auth.endsWith("token-7"));

        assertEquals("Breakfast", ((TextView) list.getChildAt(0).findViewById(R.id.diet_row_title)).getText().toString());
        assertEquals("Oats", ((TextView) list.getChildAt(1).findViewById(R.id.diet_row_title)).getText().toString());
        assertEquals("350 of 2000 KCAL", ((TextView) opened[0].findViewById(R.id.value_calories)).getText().toString());
        // 2000 planned - 350 in the chart
        assertEquals("1650 KCAL", ((TextView) opened[0].findViewById(R.id.tv_remaining_calorie_value)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void firstLoadFetchesTheDaysNotesThenShowsTheDayWhoseArrowOpensTheMacros() throws Exception {
        // The notes reply must be queued before the log opens, since the day stays under the
        // shimmer until the notes answer.
        server.reply("/v8/client/diettool/clientnotes", "{\"status\":1,\"result\":{\"data\":{\"breakfast\":[],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}");
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView list = openDietLog(server, opened, 2000);
        assertNotNull(server.calls.toString(), server.await("/v8/client/diettool/clientnotes"));
        // The shimmer gives way to the day once the notes are in.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, opened[0].findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.VISIBLE, opened[0].findViewById(R.id.ll_main).getVisibility());

        // A finger on the arrow opens the protein, carbs and fats rows (the screen laid out at phone size).
        list.requestLayout();
        // The exact 1080 by 1920 specs match the xxhdpi qualifier: 360dp and 640dp at 3 pixels per
        // dp. The whole window is laid out so touch coordinates reach the arrow.
        View window = opened[0].getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        // The click runs, then its opening animation.
        LocalServer.touch(window, opened[0].findViewById(R.id.ivExpandArrow));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The calories section has finished expanding once the looper has idled a second.
        assertTrue(((ExpandableLayout) opened[0].findViewById(R.id.expandable_layout_calories)).isExpanded());
        // The calories card's label shows as the macros open.
        assertEquals(View.VISIBLE, opened[0].findViewById(R.id.tv_calorie).getVisibility());
    }

    @Test
    public void mealRowAddsAFoodThroughTheAddFoodScreen() throws Exception {
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView list = openDietLog(server, opened, 2000);
        // One food for the add-food screen's first page, and an empty success for the save request
        // that the done action makes.
        server.reply("/v5/appingredients/", "{\"status\":1,\"result\":{\"data\":{\"data_list\":["
                + "{\"id\":5,\"name\":\"Banana\",\"quantity\":100,\"unit\":\"g\",\"calories\":89,\"food_type\":\"veg\"}]}}}");
        server.reply("/v5/appstorefooditems/", "{\"status\":1,\"result\":{\"data\":{}}}");

        // Breakfast's row opens the add-food screen for breakfast.
        list.getChildAt(0).findViewById(R.id.diet_row_add).performClick();
        // getNextStartedActivity returns the intent the row click started, so its target class and
        // meal extra can be checked.
        Intent next = shadowOf(opened[0]).getNextStartedActivity();
        assertEquals(AddFoodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Breakfast", next.getStringExtra("type_meal"));
        // The add-food screen is built from that same intent, so it receives the meal extra.
        AddFoodActivity add = Robolectric.buildActivity(AddFoodActivity.class, next).setup().get();
        // The first request asks for page 1 of the all-foods filter.
        assertTrue(server.await("/v5/appingredients/").query.startsWith("page=1&filter_type=all"));
        LocalServer.settle(300);

        // The pager's first child is taken to be the first tab's food list.
        RecyclerView foods = (RecyclerView) ((ViewPager) add.findViewById(R.id.add_food_view_pager)).getChildAt(0);
        foods.measure(0, 0);
        foods.layout(0, 0, 1000, 2000);
        assertEquals("Banana", ((TextView) foods.getChildAt(0).findViewById(R.id.diet_name)).getText().toString());
        foods.getChildAt(0).findViewById(R.id.select_view_layout).performClick();
        // clickMenuItem returns true only if the done item was handled.
        assertTrue(shadowOf(add).clickMenuItem(R.id.action_done));

        // Only the change goes out: Banana into breakfast (Oats was there already).
        JSONObject chart = new JSONObject(server.await("/v5/appstorefooditems/").body)
                .getJSONObject("params").getJSONObject("diet_chart");
        // Breakfast holds one item, so Oats, already in the chart, is not sent again.
        assertEquals(1, chart.getJSONArray("breakfast").length());
        assertEquals("Banana", chart.getJSONArray("breakfast").getJSONObject(0).getString("name"));
        assertEquals(0, chart.getJSONArray("lunch").length());
        LocalServer.settle(300);
        // A successful save closes the add-food screen.
        assertTrue(add.isFinishing());
    }

    /** A finger dragged on {@code window} from y0 to y1, then the list left to settle. */
    private static void drag(View window, float y0, float y1) {
        // Twelve events share one down time: a down, ten moves 10 ms apart at equal steps, and an
        // up at 120 ms. From 1500 to 300 each move goes 120 px up, which scrolls the list toward
        // its end; from 700 to 1600 it scrolls back toward the top.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, y0, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 500, y0 + (y1 - y0) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 500, y1, 0));
        // Three seconds of idling let the fling and any load it posts finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFoodPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        StringBuilder page = new StringBuilder("{\"status\":1,\"result\":{\"data\":{\"data_list\":[");
        // Fifteen foods, ids 1 to 15, with a comma before every item but the first, so the body is
        // valid JSON.
        for (int i = 1; i <= 15; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"name\":\"Food ").append(i)
                .append("\",\"quantity\":100,\"unit\":\"g\",\"calories\":89,\"food_type\":\"veg\"}");
        }
        String foods = page.append("]}}}").toString();
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        openDietLog(server, opened, 2000).getChildAt(0).findViewById(R.id.diet_row_add).performClick();
        // The reply is queued after the row click but before the screen is built, which makes the
        // page-1 request.
        server.reply("/v5/appingredients/", foods);
        ActivityController<AddFoodActivity> screen = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(opened[0]).getNextStartedActivity()).setup();
        View window = screen.get().getWindow().getDecorView();
        LocalServer.layOut(window);
        LocalServer.layOut(window);

        // Page 2 fails (a brief network loss); the user scrolls back up and down again.
        server.reply("/v5/appingredients/", "{\"status\":0,\"error\":{\"message\":\"busy\"}}");
        drag(window, 1500, 300);
        // The predicate waits for a request whose query starts with page 2 of the all filter.
        assertNotNull(server.await(c -> c.query.startsWith("page=2&filter_type=all")));
        LocalServer.settle(300);
        // Good pages are served again before the user scrolls back up and down.
        server.reply("/v5/appingredients/", foods);
        drag(window, 700, 1600);
        drag(window, 1500, 300);
        LocalServer.settle(300);
        java.util.List<String> pages = new java.util.ArrayList<>();
        // Keeps only the page part of each all-foods query, in the order the requests were made,
        // for example page=1, page=2, page=2.
        server.calls.stream().filter(c -> c.query != null && c.query.contains("filter_type=all")).forEach(c -> pages.add(c.query.split("&")[0]));
        // The request right after the first page=2 must be page=2 again, so the failed page is
        // retried rather than skipped. If nothing follows it, get throws and the test fails.
        assertEquals(pages.toString(), "page=2", pages.get(pages.indexOf("page=2") + 1));
        // Its food lists stay subscribed to the app-wide event bus until the screen is destroyed.
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnTheVegTabShowsTheVegList() throws Exception {
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        openDietLog(server, opened, 2000).getChildAt(0).findViewById(R.id.diet_row_add).performClick();
        ActivityController<AddFoodActivity> screen = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(opened[0]).getNextStartedActivity()).setup();
        AddFoodActivity add = screen.get();
        LocalServer.settle(300);
        // A TabLayout's first child is the strip holding the tab views, so child 1 of the strip is
        // the second tab.
        ViewGroup strip = (ViewGroup) ((TabLayout) add.findViewById(R.id.add_food_tab_layout)).getChildAt(0);
        LocalServer.touch(add.getWindow().getDecorView(), strip.getChildAt(1));
        // Touching the second tab moves the pager to item 1.
        assertEquals(1, ((ViewPager) add.findViewById(R.id.add_food_view_pager)).getCurrentItem());
        // Its food lists stay subscribed to the app-wide event bus until the screen is destroyed.
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void statisticsShowTheWeeksAverageItsChartAndARowADay() throws Exception {
        // Three days and a total of 1476 are expected to show as the total text, a chart and three
        // rows.
        server.reply("/v8/client/dietchartstats", "{\"status\":1,\"result\":{\"data\":{\"total_dietchart_stats\":1476,\"dietchart_stats\":["
                + "{\"label\":\"14 Dec\",\"val\":\"1800\",\"unit\":\"kcal\"},{\"label\":\"15 Dec\",\"val\":\"2100\",\"unit\":\"kcal\"},"
                + "{\"label\":\"16 Dec\",\"val\":\"530\",\"unit\":\"kcal\"}]}}}");
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        openDietLog(server, opened, 2000);
        LocalServer.touch(opened[0].getWindow().getDecorView(), opened[0].findViewById(R.id.menu_stats));
        Intent next = shadowOf(opened[0]).getNextStartedActivity();
        // The statistics screen is built from the intent the stats menu item started.
        DietLogStatisticsActivity stats = Robolectric.buildActivity(DietLogStatisticsActivity.class, next).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/dietchartstats"));
        LocalServer.settle(300);

        TabLayout tabs = stats.findViewById(R.id.tab_layout);
        // The label of the first tab's custom view is checked for clipping.
        TextView calories = tabs.getTabAt(0).getCustomView().findViewById(R.id.name);
        // The transformation method gives the text as it is drawn, for example in capitals, which
        // can be wider than the raw text.
        CharSequence shown = calories.getTransformationMethod().getTransformation(calories.getText(), calories);
        // The drawn text's width must fit inside the view's width less its paddings, or the label
        // would be cut off.
        assertTrue(shown.toString(), calories.getPaint().measureText(shown.toString())
                <= calories.getWidth() - calories.getTotalPaddingLeft() - calories.getTotalPaddingRight());
        View page = ((ViewPager) stats.findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals("1476", ((TextView) page.findViewById(R.id.total_text)).getText().toString());
        // A chart height above zero shows that the chart was laid out with data.
        assertTrue(page.findViewById(R.id.bc_weight_lifted).getHeight() > 0);
        // One row for each of the three days.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void addingFoodBeforeADailyTargetAsksForTheMacrosFirst() throws Exception {
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        // A target of 0 means no daily macros are set yet.
        RecyclerView list = openDietLog(server, opened, 0);
        list.getChildAt(0).findViewById(R.id.diet_row_add).performClick();
        Intent next = shadowOf(opened[0]).getNextStartedActivity();
        assertEquals(SetMacrosActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aClientsChartGetsItsFoodAndIsAssignedForDaysInsideThePackage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The coach flag, together with the client intent below, opens the client's drafted chart
        // instead of the user's own day.
        FittrPreferences.setCoach(app, true);
        // The same day format builds package_end and compares the dates the pickers show and the
        // server receives.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The package ends in 31 days, so its last day is 30 days on.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, 31);
        UserPackageData data = new Gson().fromJson("{\"packages\":[{\"order_id\":\"o302\",\"package_end\":\""
                + day.format(last.getTime()) + " 00:00:00\"}]}", UserPackageData.class);
        // After the package is parsed, last moves back one day to the expected last selectable
        // day.
        last.add(Calendar.DATE, -1);
        FittrPreferences.setUserPackageData(app, data);
        // The active invoice id matches the package's order_id.
        FittrPreferences.setActivePackageInvoiceId(app, "o302");
        // A client's chart is loaded from the drafted-template and drafted-notes endpoints, so
        // these replies stand in for the day chart.
        server.reply("/v8/client/diettool/draftedtemplate", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":2200},"
                + "\"diet_chart\":{\"breakfast\":[{\"id\":1,\"name\":\"Rolled oats\",\"quantity\":60,\"unit\":\"gms\",\"calories\":230,"
                + "\"day_type\":\"Breakfast\"}],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        server.reply("/v8/client/diettool/draftednotes", "{\"status\":1,\"result\":{\"data\":{\"breakfast\":[],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}");
        server.reply("/v5/appingredients/", "{\"status\":1,\"result\":{\"data\":{\"data_list\":["
                + "{\"id\":5,\"name\":\"Chicken breast\",\"quantity\":100,\"unit\":\"gms\",\"calories\":165,\"food_type\":\"nonveg\"}]}}}");
        // User id 302 is expected back as the client_id string in the assign request.
        Client client = new Client();
        client.setUserId(302);
        client.setName("Tomas Diaz");
        // Opened as a client's plan opens it (MyPlanFragment, Create a nutrition plan).
        DietLogActivity log = Robolectric.buildActivity(DietLogActivity.class, new DietLogActivity().createClientChartIntent(
                app, true, false, client, "7", "o302", data.getPackages().get(0), "0", "", false)).setup().get();
        assertNotNull(server.await("/v8/client/diettool/draftednotes"));
        View window = log.getWindow().getDecorView();
        RecyclerView list = log.findViewById(R.id.rvDietTool);
        // The list stays hidden under the shimmer until 700 ms (posted 200 + 500 ms) on the looper's clock after the
        // notes' answer; settle alone does not move that clock, so each pass also idles the looper 50 ms on.
        for (int i = 0; i < 200 && foodRow(list, window, "Rolled oats") == null; i++) {
            LocalServer.settle(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The recorded calls are the failure message if the row never appears after the 200
        // passes.
        assertNotNull(server.calls.toString(), foodRow(list, window, "Rolled oats"));

        // Lunch's Add food (rows: Breakfast, Rolled oats, Lunch) puts Chicken breast on the client's chart.
        LocalServer.touch(window, list.getChildAt(2).findViewById(R.id.diet_row_add));
        // Lunch's Add food starts the add-food screen, which is built from that intent.
        AddFoodActivity add = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(log).getNextStartedActivity()).setup().get();
        assertNotNull(server.await("/v5/appingredients/"));
        LocalServer.settle(300);
        RecyclerView foods = (RecyclerView) ((ViewPager) add.findViewById(R.id.add_food_view_pager)).getChildAt(0);
        LocalServer.touch(add.getWindow().getDecorView(), foods.getChildAt(0).findViewById(R.id.select_view_layout));
        LocalServer.touch(add.getWindow().getDecorView(), add.findViewById(R.id.action_done));
        LocalServer.settle(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Chicken breast sits right after the Lunch header at index 2.
        assertEquals("Chicken breast", ((TextView) list.getChildAt(3).findViewById(R.id.diet_row_title)).getText().toString());
        // A client's draft changes stay on the screen, with no save-food request.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.startsWith("/v5/appstorefooditems/")));
        // A client's draft has nothing eaten: its foods offer Replace but no Consumed box.
        for (String food : new String[] {"Rolled oats", "Chicken breast"}) {
            View row = foodRow(list, window, food);
            assertTrue(food, row.findViewById(R.id.ivReplaceFood).isShown());
            assertFalse(food, row.findViewById(R.id.ivConsume).isShown());
        }

        // Extras, Assign chart: the first picker opens on today, the second on the first day picked; neither goes past the package's last day.
        LocalServer.touch(window, log.findViewById(R.id.menu_extras));
        Dialog sheet = ShadowDialog.getLatestDialog();
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.assign_option));
        // The first picker is expected to open on today.
        Calendar shown = Calendar.getInstance();
        // Two picker passes. The first checks today, then picks tomorrow; the second checks that
        // it opens on tomorrow, then picks a week on. Both check the maximum date against last.
        // After the loop, shown is today plus 7.
        for (int ahead : new int[] {1, 7}) {
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months start at 0, hence the plus one.
            assertEquals(day.format(shown.getTime()), String.format("%d-%02d-%02d", picker.getDatePicker().getYear(),
                    picker.getDatePicker().getMonth() + 1, picker.getDatePicker().getDayOfMonth()));
            assertEquals(day.format(last.getTime()), day.format(new Date(picker.getDatePicker().getMaxDate())));
            shown = Calendar.getInstance();
            shown.add(Calendar.DATE, ahead);
            picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
            LocalServer.touch(picker.getWindow().getDecorView(), picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        // After the second date, a name dialog opens whose save sends the assignment.
        Dialog name = ShadowDialog.getLatestDialog();
        LocalServer.touch(name.getWindow().getDecorView(), name.findViewById(R.id.save_chart));
        JSONObject sent = new JSONObject(server.await("/v8/client/diettool/assigndietchart").body);
        assertEquals("302", sent.getString("client_id"));
        // Tomorrow to a week on.
        JSONArray dates = sent.getJSONArray("dates");
        // Tomorrow through today plus 7 is seven days.
        assertEquals(7, dates.length());
        // Today plus 7, less 6, is tomorrow, the first date sent; the dates are epoch seconds,
        // hence times 1000.
        shown.add(Calendar.DATE, -6);
        assertEquals(day.format(shown.getTime()), day.format(new Date(dates.getLong(0) * 1000)));
        JSONObject chart = sent.getJSONObject("diet_chart");
        assertEquals("Rolled oats", chart.getJSONArray("breakfast").getJSONObject(0).getString("name"));
        assertEquals("Chicken breast", chart.getJSONArray("lunch").getJSONObject(0).getString("name"));
        // Assigning a client's chart sends no tracker update.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.startsWith("/v5/updatetracker")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedReplacementsRequestClosesTheSheetWithAnError() throws Exception {
        server.reply("/v8/client/diettool/clientnotes", "{\"status\":1,\"result\":{\"data\":{\"breakfast\":[],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}");
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView list = openDietLog(server, opened, 2000);
        assertNotNull(server.calls.toString(), server.await("/v8/client/diettool/clientnotes"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View window = opened[0].getWindow().getDecorView();
        // Waits up to 200 settle passes for the Oats row to be laid out.
        for (int i = 0; i < 200 && foodRow(list, window, "Oats") == null; i++) {
            LocalServer.settle(50);
        }
        // A status of 0 makes the replacements request fail with a message.
        server.reply("/v5/foodreplace/", "{\"status\":0,\"error\":{\"message\":\"Try later\"}}");
        LocalServer.touch(window, foodRow(list, window, "Oats").findViewById(R.id.ivReplaceFood));
        assertNotNull(server.calls.toString(), server.await("/v5/foodreplace/"));
        LocalServer.settle(300);
        // The sheet closes with an error instead of loading forever, so the replace icon can ask again.
        assertEquals(null, opened[0].getSupportFragmentManager().findFragmentById(R.id.root_container)
                .getChildFragmentManager().findFragmentByTag("replace_food"));
        // The failure also shows the app's generic error toast.
        assertEquals(opened[0].getString(R.string.something_went_wrong_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFoodIsMarkedEatenReplacedAndDeletedAndAMealsNotesOpenFromItsHeader() throws Exception {
        server.reply("/v8/client/diettool/clientnotes", "{\"status\":1,\"result\":{\"data\":{\"breakfast\":[],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}");
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView list = openDietLog(server, opened, 2000);
        // The day shows once its notes are in.
        assertNotNull(server.calls.toString(), server.await("/v8/client/diettool/clientnotes"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View window = opened[0].getWindow().getDecorView();
        for (int i = 0; i < 200 && foodRow(list, window, "Oats") == null; i++) {
            LocalServer.settle(50);
        }
        // Touching the calories card switches it to the consumed total, which is 0 before anything
        // is eaten.
        LocalServer.touch(window, opened[0].findViewById(R.id.rl_consumed_cal));
        assertEquals("0 of 2000 KCAL", ((TextView) opened[0].findViewById(R.id.value_calories)).getText().toString());

        // Eaten: the tracker is told and the consumed total moves.
        server.reply("/v5/updatetracker/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":2000},"
                + "\"tracker\":{\"calories\":350},\"consumed_tracker\":{\"calories\":350}}}}");
        LocalServer.touch(window, foodRow(list, window, "Oats").findViewById(R.id.ivConsume));
        JSONObject consume = new JSONObject(server.await("/v5/updatetracker/").body).getJSONObject("params");
        // 1 is the id Oats has in the chart reply.
        assertEquals(1, consume.getInt("food_item_id"));
        assertEquals(1, consume.getInt("is_consumed"));
        LocalServer.settle(300);
        assertEquals("350 of 2000 KCAL", ((TextView) opened[0].findViewById(R.id.value_calories)).getText().toString());

        // Replace: the dialog lists the server's alternatives; the picked one is sent and shown in the row.
        server.reply("/v5/foodreplace/", "{\"status\":1,\"result\":{\"data\":{\"data_list\":["
                + "{\"id\":9,\"name\":\"Poha\",\"quantity\":150,\"unit\":\"g\",\"calories\":250,\"food_type\":\"veg\"}]}}}");
        // One reply serves the replacement, the other the chart reload after it, in which Poha has
        // id 2.
        server.reply("/v5/replace/", "{\"status\":1,\"result\":{\"data\":{}}}");
        server.reply("/v5/appdietchart/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":2000},\"tracker\":{\"calories\":250},"
                + "\"consumed_tracker\":{\"calories\":0},\"diet_chart\":{\"breakfast\":[{\"id\":2,\"name\":\"Poha\",\"quantity\":150,"
                + "\"unit\":\"g\",\"calories\":250,\"food_type\":\"veg\",\"day_type\":\"Breakfast\"}],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        LocalServer.touch(window, foodRow(list, window, "Oats").findViewById(R.id.ivReplaceFood));
        assertNotNull(server.calls.toString(), server.await("/v5/foodreplace/"));
        LocalServer.settle(300);
        // The replacement sheet is a dialog fragment tagged replace_food in the child manager of
        // the fragment in root_container. Its window is laid out at phone size so its rows can be
        // touched.
        View sheet = ((DialogFragment) opened[0].getSupportFragmentManager().findFragmentById(R.id.root_container)
                .getChildFragmentManager().findFragmentByTag("replace_food")).getDialog().getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 1920);
        assertEquals("Similar foods", ((TextView) sheet.findViewById(R.id.tv_similar_food_label)).getText().toString());
        // Touching the first alternative sends the replacement.
        LocalServer.touch(sheet, ((RecyclerView) sheet.findViewById(R.id.rv_replace_food)).getChildAt(0));
        JSONObject replace = new JSONObject(server.await("/v5/replace/").body).getJSONObject("params");
        // The request names the replaced item, Oats with id 1, and carries the chosen food's
        // details.
        assertEquals(1, replace.getInt("food_item_id"));
        assertEquals("Poha", replace.getJSONObject("food_detail").getString("name"));
        LocalServer.settle(500);
        assertNotNull(foodRow(list, window, "Poha"));

        // Delete, once confirmed: the server is told and the food leaves breakfast.
        server.reply("/v5/delete/", "{\"status\":1,\"result\":{\"data\":{}}}");
        server.reply("/v5/appdietchart/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":2000},\"tracker\":{\"calories\":0},"
                + "\"consumed_tracker\":{\"calories\":0},\"diet_chart\":{\"breakfast\":[],\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        // The delete icon only opens a confirmation; the request goes out when its positive button
        // is touched.
        LocalServer.touch(window, foodRow(list, window, "Poha").findViewById(R.id.iv_delete));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.touch(confirm, confirm.findViewById(R.id.tv_positive));
        // 2 is Poha's id from the reloaded chart.
        assertEquals(2, new JSONObject(server.await("/v5/delete/").body).getJSONObject("params").getInt("food_item_id"));
        LocalServer.settle(500);
        assertEquals(null, foodRow(list, window, "Poha"));

        // Breakfast's header opens its notes.
        LocalServer.touch(window, list.getChildAt(0).findViewById(R.id.diet_row_notes));
        LocalServer.settle(300);
        // The notes open as a fragment tagged DietToolNotesFragments.
        assertTrue(opened[0].getSupportFragmentManager().findFragmentByTag("DietToolNotesFragments") instanceof DietToolNotesFragment);
        // The notes are requested for the breakfast meal type.
        assertTrue(server.calls.stream().anyMatch(c -> c.path.startsWith("/v8/client/diettool/clientnotes")
                && c.query.contains("meal_type=breakfast")));
    }

    /** The log's row showing {@code food}, laid out in the window at phone size, or null. */
    private static View foodRow(RecyclerView list, View window, String food) {
        // Lays the window out again on each call so rows added since the last layout exist as
        // children. Only attached children are searched, so a row scrolled out of the RecyclerView
        // gives null. contentEquals also matches styled CharSequence titles.
        list.requestLayout();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (food.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.diet_row_title)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
