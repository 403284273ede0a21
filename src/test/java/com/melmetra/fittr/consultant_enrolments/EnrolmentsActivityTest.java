/*
 * A Robolectric test of the coach's enrolments dashboard, run against LocalServer with two
 * enrolled clients. It waits for the enrolled-clients, settlements and performance requests. It
 * then looks for the EnrolmentsFragment among the child fragments of the activity's first fragment
 * and counts its list rows.
 */
package com.melmetra.fittr.consultant_enrolments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.consultant_enrolments.view.EnrolmentsActivity;
import com.melmetra.fittr.consultant_enrolments.view.EnrolmentsFragment;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coach's enrolments dashboard (the home "Dashboard" quick link opens
 * EnrolmentsActivity). It asks for this month's performance, settlements summary and enrolled
 * clients, and lists the enrolled clients.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Returns the first RecyclerView found under the given view, as cast from LocalServer.find.
     */
    private static RecyclerView findList(View view) {
        return (RecyclerView) LocalServer.find(view, v -> v instanceof RecyclerView);
    }

    @Test
    public void listsThisMonthsEnrolments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        server.reply("/api/coach/enrolledclients", "{\"status\":1,\"result\":{\"data\":{\"clients\":["
                + "{\"user_id\":21,\"name\":\"Ravi\",\"priority\":1},{\"user_id\":22,\"name\":\"Meera\",\"priority\":2}]}}}");

        EnrolmentsActivity activity = Robolectric.buildActivity(EnrolmentsActivity.class,
                new Intent(app, EnrolmentsActivity.class)).setup().get();

        LocalServer.Call enrolled = server.await("/api/coach/enrolledclients");
        assertNotNull(enrolled);
        // The first request asks for page 1 with filter_type=0.
        assertTrue(enrolled.query, enrolled.query.contains("filter_type=0") && enrolled.query.contains("page_number=1"));
        assertNotNull(server.await("/api/coach/settlements"));
        assertNotNull(server.await("/api/analytics/performance"));
        LocalServer.settle(300);
        EnrolmentsFragment enrolments = null;
        // The enrolments fragment sits among the child fragments of the activity's first fragment;
        // if several match, the last one is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof EnrolmentsFragment) {
                enrolments = (EnrolmentsFragment) f;
            }
        }
        // The count matches the two clients in the reply.
        assertEquals(2, findList(enrolments.getView()).getAdapter().getItemCount());
    }
}
