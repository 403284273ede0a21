package com.melmetra.fittr.addprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.progress_new.activity.ProgressImagesListActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 34: the progress tracker asks the server for the day's progress with the stored session; a touch on a water
 * bottle records that many litres; progress photos open.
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

        LocalServer.Call call = server.await("/v8/client/progressdetail");
        assertNotNull(server.calls.toString(), call);
        assertTrue(call.query, call.query.contains("date="));
        assertTrue(call.auth, call.auth.endsWith("token-7"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnTheThirdBottleRecordsThreeLitres() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // A returning user has seen the date tip.
        FittrPreferences.setTutorialFlag(RuntimeEnvironment.getApplication(), "tutorial_my_progress_date", true);
        server.reply("/v8/client/progressdetail", "{\"status\":1,\"result\":{\"data\":{\"progress_data\":{\"weight\":72.5,\"waterintake\":\"1500\"}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class)
                .putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.getPlanTab());
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
        server.await("/v8/client/progressdetail");
        LocalServer.settle(300);
        View window = plan.getWindow().getDecorView();
        // The Progress tab, then the pager's scroll to it, frame by frame.
        LocalServer.touch(window, ((TabLayout) plan.findViewById(R.id.tab_layout)).getTabAt(1).view);
        View pager = plan.findViewById(R.id.view_pager);
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        RecyclerView bottles = plan.findViewById(R.id.rv_water_intake);
        // 1.5 litres: one full bottle, one half, then empty ones, side by side.
        assertTrue(bottles.getChildCount() >= 3);
        bottles.requestRectangleOnScreen(new Rect(0, 0, bottles.getWidth(), bottles.getHeight()), true);
        ShadowLooper.idleMainLooper();

        LocalServer.touch(window, bottles.getChildAt(2));
        JSONObject sent = new JSONObject(server.await("/v8/client/tool/updatewaterintake").body);
        assertEquals(3000, sent.getInt("intake"));
    }

    @Test
    public void progressPhotosOpenWithTheirToolbar() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The intent the progress tracker's photo prompt builds (no date range picked).
        ProgressImagesListActivity photos = Robolectric.buildActivity(ProgressImagesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressImagesListActivity.class)).setup().get();

        assertTrue(server.await("/v8/client/progressimages/1").query.contains("limit=12"));
        View list = photos.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("Progress image", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.action_calender).getVisibility());
    }
}
