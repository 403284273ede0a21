package com.melmetra.fittr.addprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.progress_new.activity.ProgressImagesListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: the progress tracker asks the server for the day's progress with the stored session; progress photos open. */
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
