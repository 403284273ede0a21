/*
 * Robolectric tests drive CoachListActivity and ProfileCoachPackagesActivity against the
 * LocalServer rule. They sign in as user 7 and register replies for the category list, the coach
 * pages, a skill's trainer pages and the filters. Each test waits for the request that fills a
 * list, lays the window out, touches views found by id, text or type through LocalServer.touch,
 * and reads the started intent from the shadow activity. A category in the reply adds a skill tab
 * whose list loads through gettrainers with that skill's id in the body. The two helpers at the
 * end open the filter sheet, a DialogFragment tagged Schedule, and find a shown language chip
 * inside it.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.google.gson.Gson;
import com.melmetra.fittr.enrolment.activity.CoachListActivity;
import com.melmetra.fittr.enrolment.activity.PackageDetailsActivity;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.activity.ProfileCoachPackagesActivity;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The Hire Coach quick link opens the coach list, which asks for page 1 and lists the coaches with their free slots;
 * a coach's row opens that coach's profile. On the coach's packages (the profile's Enroll), a package's arrow shows
 * what it includes and its Proceed opens that package's checkout. A skill's tab (Yoga) asks for the filters, and its
 * filter sheet offers the languages and sends the one picked. Closed once, the list's search opens again. */
@RunWith(RobolectricTestRunner.class)
public class CoachListActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheCoachesOfTheFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // No skill categories in this reply, so the coach list has no skill tabs beside it.
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":[]}}}");
        // Two coaches: Ravi with 20 slots and 4 booked, and Meera with 10 slots and all 10 booked.
        server.reply("/v8/client/coaches/", "{\"status\":1,\"result\":{\"data\":{\"seed\":5,\"coach_list\":["
                + "{\"user_id\":\"11\",\"fittr_user_id\":\"11\",\"username\":\"ravi11\",\"name\":\"Ravi\",\"tier_id\":\"2\",\"tier_name\":\"Gold\",\"color\":\"#FFD700\",\"total_transformed\":120,\"profile_picture\":\"http://127.0.0.1:1/ravi.png\","
                + "\"rating\":\"4.5\",\"total_slots\":\"20\",\"booked_slots\":\"4\"},"
                + "{\"user_id\":\"12\",\"fittr_user_id\":\"12\",\"username\":\"meera12\",\"name\":\"Meera\",\"tier_id\":\"1\",\"tier_name\":\"Silver\",\"color\":\"#C0C0C0\",\"total_transformed\":8,\"profile_picture\":\"http://127.0.0.1:1/meera.png\","
                + "\"rating\":\"0.0\",\"total_slots\":\"10\",\"booked_slots\":\"10\"}]}}}");

        CoachListActivity activity = Robolectric.buildActivity(CoachListActivity.class,
                CoachListActivity.factory.createIntent(app)).setup().get();

        // Page 1 is requested first, as a POST whose body carries filter_params.
        LocalServer.Call call = server.await("/v8/client/coaches/1");
        assertNotNull(server.calls.toString(), call);
        assertEquals("POST", call.method);
        assertTrue(call.body, call.body.contains("\"filter_params\""));
        // Lets the page reach the list before it is read.
        LocalServer.settle(500);
        RecyclerView list = activity.findViewById(R.id.recycler_view_coaches);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its rows, so getChildAt returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Free slots are total minus booked: 20 − 4 = 16 for Ravi.
        assertEquals("16 slots available", ((TextView) list.getChildAt(0).findViewById(R.id.slots_available_text)).getText().toString());
        // Meera has 10 − 10 = 0 free slots, which shows the empty_slots text instead of a count.
        assertEquals(activity.getString(R.string.empty_slots), ((TextView) list.getChildAt(1).findViewById(R.id.slots_available_text)).getText().toString());

        // A finger on the middle of a coach's card opens the coach's profile, where the packages are.
        View card = list.getChildAt(0);
        // A down and an up 50 ms apart at the card's centre, both with down time t, make a short
        // tap. The centre has a size because the list was laid out above.
        long t = SystemClock.uptimeMillis();
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        LocalServer.settle(100);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opens for 11, the first coach, and is marked as a coach's.
        assertEquals("11", profile.getStringExtra("profile_id"));
        assertTrue(profile.getBooleanExtra("is_coach", false));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSearchClosedOnceOpensAgain() throws Exception {
        // reply returns the server, so the two replies chain. The coach list is empty, so only the
        // search is exercised.
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":[]}}}")
                .reply("/v8/client/coaches/", "{\"status\":1,\"result\":{\"data\":{\"seed\":5,\"coach_list\":[]}}}");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        CoachListActivity activity = Robolectric.buildActivity(CoachListActivity.class,
                CoachListActivity.factory.createIntent(app)).setup().get();
        View window = activity.getWindow().getDecorView();
        assertNotNull(server.await("/v8/client/coaches/1"));
        // The window is laid out so isShown and touch positions hold before the search is looked
        // for.
        LocalServer.layOut(window);
        // Only a shown SearchView is taken.
        SearchView search = (SearchView) LocalServer.find(window, v -> v instanceof SearchView && v.isShown());
        LocalServer.touch(window, search);
        LocalServer.layOut(window);
        // Touching the collapsed search must expand it.
        assertFalse(search.isIconified());

        // Closing reloads the list; the search stays in the toolbar for another go.
        LocalServer.touch(window, search.findViewById(androidx.appcompat.R.id.search_close_btn));
        // The predicate ignores the call passed in and counts every recorded request for page 1.
        // Reaching two means the close reloaded the list once more.
        assertNotNull(server.await(c -> server.calls.stream().filter(x -> x.path.equals("/v8/client/coaches/1")).count() == 2));
        LocalServer.layOut(window);
        // After closing, the search is collapsed to its icon again.
        assertTrue(search.isIconified());
        LocalServer.touch(window, search);
        // A second touch must expand it once more.
        assertFalse(search.isIconified());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPackagesArrowShowsWhatItIncludesAndProceedOpensItsCheckout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The coach as the profile reply carries it, which the profile's Enroll hands to the packages screen.
        Trainer coach = new Gson().fromJson("{\"user_id\":\"11\",\"name\":\"Ravi\",\"total_slots\":\"20\",\"booked_slots\":\"4\",\"packages\":["
                + "{\"package_id\":\"3\",\"price\":4500,\"title\":\"12 weeks\",\"currency_symbol\":\"₹\",\"pack_des\":\"Diet and training plan\"},"
                + "{\"package_id\":\"4\",\"price\":1800,\"title\":\"4 weeks\",\"currency_symbol\":\"₹\",\"pack_des\":\"Diet plan\"}]}", Trainer.class);
        // Only the trainer extra is given. The list comes from its packages array, with 12 weeks
        // in row 0 and 4 weeks in row 1.
        ProfileCoachPackagesActivity packages = Robolectric.buildActivity(ProfileCoachPackagesActivity.class,
                new Intent(app, ProfileCoachPackagesActivity.class).putExtra("trainer", coach)).setup().get();
        // Lets the package list bind before its rows are read.
        LocalServer.settle(300);
        View window = packages.getWindow().getDecorView();
        RecyclerView list = packages.findViewById(R.id.coach_package_list);
        // Row 1 is the 4 weeks package, and its description starts hidden.
        TextView description = list.getChildAt(1).findViewById(R.id.packageDescription);
        assertFalse(description.isShown());

        // The row's arrow is what expands it.
        LocalServer.touch(window, list.getChildAt(1).findViewById(R.id.iv_expandable_arrow));
        LocalServer.settle(300);
        description = list.getChildAt(1).findViewById(R.id.packageDescription);
        assertTrue(description.isShown());
        // Diet plan is the pack_des of package 4.
        assertEquals("Diet plan", description.getText().toString());

        // Proceed on the same row opens that package's checkout.
        LocalServer.touch(window, list.getChildAt(1).findViewById(R.id.proceed));
        LocalServer.settle(300);
        Intent checkout = shadowOf(packages).getNextStartedActivity();
        assertEquals(PackageDetailsActivity.class.getName(), checkout.getComponent().getClassName());
        // The package extra is row 1's TrainerPackage, id 4.
        assertEquals("4", ((TrainerPackage) checkout.getParcelableExtra("package")).getPackageId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSkillsFilterSheetOffersTheLanguagesAndSendsThePickedOne() throws Exception {
        // One category, Yoga with id 5, adds a second tab. The filters offer English as id 1 and
        // Hindi as id 2.
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":["
                + "{\"id\":5,\"category\":\"Yoga\",\"heading\":\"Yoga coaches\",\"icon\":\"\",\"image\":\"\",\"subheading\":\"Breathe\"}]}}}")
                .reply("/v8/client/fetchAllFilters", "{\"status\":1,\"result\":{\"data\":{\"languages\":["
                + "{\"id\":1,\"code\":\"en\",\"status\":1,\"value\":\"English\"},{\"id\":2,\"code\":\"hi\",\"status\":1,\"value\":\"Hindi\"}]}}}");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        CoachListActivity activity = Robolectric.buildActivity(CoachListActivity.class,
                CoachListActivity.factory.createIntent(app)).setup().get();
        View window = activity.getWindow().getDecorView();
        // The pager opens the coach list and Yoga's list at once; each asks for the filters, and Yoga's for its trainers.
        assertNotNull(server.await(c -> server.calls.stream().filter(x -> x.path.equals("/v8/client/fetchAllFilters")).count() == 2));
        // Yoga's trainer page 1 is requested with skill_id 5 in its body.
        assertNotNull(server.await(c -> c.path.equals("/v8/client/gettrainers/1") && c.body.contains("\"skill_id\":5")));
        // The tabs move to the chosen one (none here: the first) 100 ms after they are built.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        LocalServer.layOut(window);
        // The Yoga tab is found by its text and touched. The pager must then be on item 1.
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof TextView && "Yoga".contentEquals(((TextView) v).getText())));
        LocalServer.layOut(window);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        // Opens the sheet on Yoga's list, which has its language section shown.
        View sheet = openFilterSheet(activity, window);
        assertTrue(sheet.findViewById(R.id.tv_language).isShown());
        assertNotNull(chip(sheet, "English"));
        Chip hindi = chip(sheet, "Hindi");
        // Touching Hindi checks it. The filter button below then applies it.
        LocalServer.touch(sheet, hindi);
        assertTrue(hindi.isChecked());
        LocalServer.touch(sheet, sheet.findViewById(R.id.trainer_coach_filter_button));
        // The applied language is sent by id, so Hindi (id 2) gives languages [2] in the next
        // request for page 1.
        assertNotNull(server.calls.toString(), server.await(c -> c.path.equals("/v8/client/gettrainers/1") && c.body.contains("\"languages\":[2]")));
        // Neither list asked again.
        assertEquals(2, server.calls.stream().filter(c -> c.path.equals("/v8/client/fetchAllFilters")).count());
        // Reopened, the sheet shows the applied language picked.
        assertTrue(chip(openFilterSheet(activity, window), "Hindi").isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSkillsCoachWithoutARatingOpensTheirProfile() throws Exception {
        // Asha's rating is an empty string, and her slot counts are plain numbers rather than the
        // strings in the coach list.
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":["
                + "{\"id\":5,\"category\":\"Yoga\",\"heading\":\"Yoga coaches\",\"icon\":\"\",\"image\":\"\",\"subheading\":\"Breathe\"}]}}}")
                .reply("/v8/client/gettrainers/1", "{\"status\":1,\"result\":{\"data\":{\"seed\":3,\"trainers_list\":["
                + "{\"id\":\"21\",\"name\":\"Asha\",\"plan_id\":\"2\",\"profile_picture\":\"\",\"joined_date\":\"2026-01-04\",\"rating\":\"\","
                + "\"total_slots\":5,\"booked_slots\":1,\"trained_count\":4}]}}}");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        CoachListActivity activity = Robolectric.buildActivity(CoachListActivity.class,
                CoachListActivity.factory.createIntent(app)).setup().get();
        View window = activity.getWindow().getDecorView();
        // Yoga's trainer page must be requested before its tab is touched.
        assertNotNull(server.await(c -> c.path.equals("/v8/client/gettrainers/1")));
        // Lets the 100 ms tab move run before the Yoga tab is touched.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        LocalServer.layOut(window);
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof TextView && "Yoga".contentEquals(((TextView) v).getText())));
        // The pager's scroll to Yoga's list, frame by frame.
        View pager = activity.findViewById(R.id.view_pager);
        // 40 frames of 16 ms, 640 ms in all. computeScroll is called by hand after each slice of
        // looper time so the pager's scroll advances.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        // Laid out again so Asha's name is shown where the touch lands.
        LocalServer.layOut(window);

        // A coach with no rating yet is listed like any other: a finger on the name opens the profile.
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof TextView && v.isShown() && "Asha".contentEquals(((TextView) v).getText())));
        // Gives the click time to start the profile.
        LocalServer.settle(100);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opens for Asha's id, 21.
        assertEquals("21", profile.getStringExtra("profile_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCoachWithATierButNoColourOrPictureOpensTheirProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":[]}}}");
        // Kiran's entry has a tier but no color, profile_picture or username keys.
        server.reply("/v8/client/coaches/", "{\"status\":1,\"result\":{\"data\":{\"seed\":5,\"coach_list\":["
                + "{\"user_id\":\"13\",\"fittr_user_id\":\"13\",\"name\":\"Kiran\",\"tier_id\":\"2\",\"tier_name\":\"Gold\",\"total_transformed\":3,"
                + "\"rating\":\"4.0\",\"total_slots\":\"5\",\"booked_slots\":\"1\"}]}}}");
        CoachListActivity activity = Robolectric.buildActivity(CoachListActivity.class,
                CoachListActivity.factory.createIntent(app)).setup().get();
        assertNotNull(server.await("/v8/client/coaches/1"));
        LocalServer.settle(500);
        View window = activity.getWindow().getDecorView();
        // Laid out so Kiran's name is shown and can take the touch.
        LocalServer.layOut(window);
        // A coach without a colour or a picture is bound like any other: a finger on the name opens the profile.
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof TextView && v.isShown() && "Kiran".contentEquals(((TextView) v).getText())));
        LocalServer.settle(100);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertNotNull(profile);
        // The profile opens for Kiran's id, 13.
        assertEquals("13", profile.getStringExtra("profile_id"));
    }

    /** Touches the list's filter icon; returns the filter sheet's window, laid out. */
    private static View openFilterSheet(CoachListActivity activity, View window) throws InterruptedException {
        // The find takes only a filter icon that is shown, passing over any view with the same id
        // that is not on screen.
        LocalServer.touch(window, LocalServer.find(window, v -> v.getId() == R.id.toolbar_menu_filter && v.isShown()));
        LocalServer.settle(300);
        // The sheet is the DialogFragment tagged Schedule, and its dialog window holds the chips.
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Schedule")).getDialog().getWindow().getDecorView();
        // The sheet is laid out so its chips report isShown and can take a touch.
        LocalServer.layOut(sheet);
        return sheet;
    }

    /** The shown language chip labelled {@code label}, or null. */
    private static Chip chip(View sheet, String label) {
        // Labels are compared with contentEquals, so any CharSequence text matches as a string,
        // and a chip that is not shown is passed over.
        return (Chip) LocalServer.find(sheet, v -> v instanceof Chip && label.contentEquals(((Chip) v).getText()) && v.isShown());
    }
}
