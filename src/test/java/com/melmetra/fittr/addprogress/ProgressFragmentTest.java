/*
 * Exercises the progress tracker, its water bottles and the progress-photo screens against the
 * recording LocalServer rule. Tests that need the Progress tab go through openProgressTab, which
 * stubs the day's progress, opens PlanActivity and swipes the pager there. openPhotos builds on
 * it: it taps the photo row, accepts the prompt and builds the activity the tracker started. Each
 * test signs in as user 7 with a fixed token first, because the tracker's requests carry that
 * session. The assertions look at the recorded request paths, queries, auth headers and bodies.
 */
package com.melmetra.fittr.addprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.progress_new.activity.ProgressImagesListActivity;
import com.melmetra.fittr.progress_new.viewmodel.ProgressPicViewModel;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.ArrayList;
import java.util.List;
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
 * The progress tracker asks the server for the day's progress with the stored session; a touch on a water
 * bottle records that many litres; progress photos open. The photo row opens the photos of whoever the
 * tracker shows (a coach's client by client_id), under one bar, and a range picked there opens that range's photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void progressTrackerRequestsTheDaysProgress() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The intent the tools list builds for its "Progress Tracker" row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class)
                .putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.getPlanTab());
        Robolectric.buildActivity(PlanActivity.class, intent).setup();

        // await returns the matching call, or null if none arrived, so the next assertion's
        // message then lists what was sent instead.
        LocalServer.Call call = server.await("/v8/client/progressdetail");
        assertNotNull(server.calls.toString(), call);
        assertTrue(call.query, call.query.contains("date="));
        // The session token stored by signIn must reach the request's authorization value.
        assertTrue(call.auth, call.auth.endsWith("token-7"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnTheThirdBottleRecordsThreeLitres() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        PlanActivity plan = openProgressTab(new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class)
                .putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.getPlanTab()));
        View window = plan.getWindow().getDecorView();
        RecyclerView bottles = plan.findViewById(R.id.rv_water_intake);
        // 1.5 litres: one full bottle, one half, then empty ones, side by side.
        assertTrue(bottles.getChildCount() >= 3);
        // This brings the bottle row onto the screen so the touch below hits it rather than
        // something scrolled over it.
        bottles.requestRectangleOnScreen(new Rect(0, 0, bottles.getWidth(), bottles.getHeight()), true);
        ShadowLooper.idleMainLooper();

        // Child index 2 is the third bottle; the tracker had reported 1500, which is 1.5 litres.
        LocalServer.touch(window, bottles.getChildAt(2));
        JSONObject sent = new JSONObject(server.await("/v8/client/tool/updatewaterintake").body);
        // The third bottle means 3 litres, sent as 3 × 1000 = 3000 in the body's intake field.
        assertEquals(3000, sent.getInt("intake"));
    }

    @Test
    public void progressPhotosOpenWithTheirToolbar() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The intent the progress tracker's photo prompt builds (no date range picked).
        ProgressImagesListActivity photos = Robolectric.buildActivity(ProgressImagesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressImagesListActivity.class)).setup().get();

        // With no range in the intent, the first page is asked with only its page size.
        assertTrue(server.await("/v8/client/progressimages/1").query.contains("limit=12"));
        // The toolbar lives in the activity's first fragment, not in the activity's own layout.
        View list = photos.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("Progress image", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.action_calender).getVisibility());
    }

    @Test
    public void deletingWithNoPhotoSelectedKeepsThePhotos() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // One photo is served, so there is something that could be deleted.
        server.reply("/v8/client/progressimages/1", "{\"status\":1,\"result\":{\"data\":{\"progress_pics\":"
                + "[{\"post_id\":\"p1\",\"image_url\":\"http://127.0.0.1:1/a.jpg\",\"created_at\":\"2026-03-01 10:00:00\"}]}}}");
        ProgressImagesListActivity photos = Robolectric.buildActivity(ProgressImagesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressImagesListActivity.class)).setup().get();
        server.await("/v8/client/progressimages/1");
        LocalServer.settle(300);
        ProgressPicViewModel pics = new ViewModelProvider(photos).get(ProgressPicViewModel.class);

        // Nothing was selected, so whatever the selected-position value holds is passed straight
        // to deletePic.
        pics.deletePic(pics.getSelectedPosition().getValue());
        LocalServer.settle(300);
        // The list must still hold its single photo, and no delete request may have been made.
        assertEquals(1, pics.getProgressPics().getValue().size());
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("deleteProgressImages")));
    }

    /** The tracker as {@code planIntent} opens it, once its day came, turned to its Progress tab. */
    private PlanActivity openProgressTab(Intent planIntent) throws Exception {
        // A returning user has seen the date tip.
        FittrPreferences.setTutorialFlag(RuntimeEnvironment.getApplication(), "tutorial_my_progress_date", true);
        // The served waterintake of 1500 is what the bottle row is drawn from: one full bottle,
        // one half, then empty ones.
        server.reply("/v8/client/progressdetail", "{\"status\":1,\"result\":{\"data\":{\"progress_data\":{\"weight\":72.5,\"waterintake\":\"1500\"}}}}");
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class, planIntent).setup().get();
        // The tab is touched only after the day's data has arrived, so the Progress tab opens on
        // loaded data.
        server.await("/v8/client/progressdetail");
        LocalServer.settle(300);
        // The Progress tab, then the pager's scroll to it, frame by frame.
        LocalServer.touch(plan.getWindow().getDecorView(), ((TabLayout) plan.findViewById(R.id.tab_layout)).getTabAt(1).view);
        View pager = plan.findViewById(R.id.view_pager);
        // This is 40 frames of 16 ms, about 640 ms of main-looper time. computeScroll is normally
        // driven by drawing, so calling it by hand moves the pager's scroll forward each frame.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        return plan;
    }

    /** The tracker's Progress tab as {@code planIntent} opens it, its photo row and the prompt's OK; returns the photo screen. */
    private ProgressImagesListActivity openPhotos(Intent planIntent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The enrolment flag is stored before the tracker opens, so the screen reads it as it
        // starts.
        FittrPreferences.setUserInfoJson(app, "{\"is_currently_enrolled\":1}");
        PlanActivity plan = openProgressTab(planIntent);
        View window = plan.getWindow().getDecorView();
        String photos = app.getString(R.string.progress_photo);
        // The photo row is found by its visible text, so a hidden view with the same label is
        // skipped.
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof TextView && v.isShown()
                && photos.contentEquals(((TextView) v).getText())));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalServer.touch(prompt.getWindow().getDecorView(), prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // The prompt's OK only records an intent on the plan's shadow; building that intent is
        // what actually opens the photo screen.
        return Robolectric.buildActivity(ProgressImagesListActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aMembersPhotosShowOneBarAndARangeOpensThatRangesPhotos() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        ProgressImagesListActivity photos = openPhotos(new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class)
                .putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.getPlanTab()));
        // The whole query is compared, so any extra parameter such as a date range or client_id
        // fails here.
        assertEquals("limit=12", server.await("/v8/client/progressimages/1").query);
        View window = photos.getWindow().getDecorView();
        List<View> bars = new ArrayList<>();
        // ArrayList.add always returns true, so the predicate is always false. find therefore
        // walks the whole tree and collects every shown Toolbar, rather than stopping at the
        // first.
        LocalServer.find(window, v -> v instanceof Toolbar && v.isShown() && !bars.add(v));
        assertEquals(1, bars.size());

        LocalServer.touch(window, photos.findViewById(R.id.action_calender));
        // The range is picked in two dialogs, start then end; each is accepted with its preset
        // date.
        for (int picker = 0; picker < 2; picker++) {
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            LocalServer.touch(dialog.getWindow().getDecorView(), dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        // The range screen only makes its request once the started intent is built into an
        // activity.
        Robolectric.buildActivity(ProgressImagesListActivity.class, shadowOf(photos).getNextStartedActivity()).setup();
        assertNotNull(server.calls.toString(), server.await(c -> c.path.equals("/v8/client/progressimages/1")
                && c.query.contains("start_date=") && c.query.contains("end_date=")));
    }

    @Test
    public void aCoachsClientPhotosAskForTheClientsPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Client 302 stands for a coach's client; newClientIntent opens the tracker on that
        // client's data.
        Client client = new Client();
        client.setUserId(302);
        // Opened as a row of My clients opens it.
        openPhotos(PlanActivity.Companion.newClientIntent(app, true, client, "0"));
        // The client's id comes before the page size in the query, and the signed-in user's own id
        // is absent.
        assertEquals("client_id=302&limit=12", server.await("/v8/client/progressimages/1").query);
    }
}
