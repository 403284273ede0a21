/*
 * Runs the events list and event detail screens against the local test server. It signs in and
 * builds EventActivity, then checks the list request's path and query. It lays the list out at a
 * fixed size to check the row, then builds the detail screen from the intent that the row's click
 * recorded. The detail load is answered with the same EVENTS reply, and confirming Join is checked
 * through the attend request's body. The steps must run in this order because each one reads state
 * the previous one left: the shown screen, the latest dialog and the recorded calls.
 */
package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's "Events" quick link lists the events group's posts from the server;
 * tapping an event opens its details, where Join asks to attend.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    /**
     * One event post (id 31, group 4) in the posts reply shape. It answers both the list and the
     * detail load, so the id 31 that the detail query and the attend body carry comes from here.
     */
    static final String EVENTS = "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"31\","
            + "\"group_id\":\"4\",\"is_expired\":0,\"user_id\":\"3\",\"name\":\"Ravi\",\"description\":\"City run\",\"mentioned_users\":[],\"image_urls\":[],\"original_image_urls\":[],"
            + "\"event_data\":{\"title\":\"City 10K\",\"address\":\"Marine Drive\","
            + "\"start_date\":\"2030-01-05 06:00:00\",\"end_date\":\"2030-01-05 09:00:00\"}}]}}}";

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheEventsAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Registered before setup() so the list request made while the screen starts finds its
        // reply.
        server.reply("/v8/client/list_media/4/1", EVENTS);

        EventActivity activity = Robolectric.buildActivity(EventActivity.class,
                new Intent(app, EventActivity.class)).setup().get();

        // Awaited by prefix so the next line can assert the exact path: group 4, page 1.
        LocalServer.Call call = server.await("/v8/client/list_media/");
        assertNotNull(server.calls.toString(), call);
        assertEquals("/v8/client/list_media/4/1", call.path);
        assertEquals("show_order_feeds=1", call.query);
        LocalServer.settle(500);

        RecyclerView list = activity.findViewById(R.id.event_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // An explicit 1080 by 1920 measure and layout give the rows real sizes, so the height
        // checks compare against a known 1920 px list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row shows the event's title with a height of its own, not a blank full-screen cell.
        View row = list.getChildAt(0);
        // A row shorter than the 1920 px list has a height that follows its content rather than
        // filling the parent.
        assertTrue(row.getHeight() < 1920);
        assertTrue(row.findViewById(R.id.tv_event_name).getHeight() > 0);
        assertEquals("City 10K", ((TextView) row.findViewById(R.id.tv_event_name)).getText().toString());
        row.performClick();
        // The click's intent is recorded rather than launched, and the detail screen is built from
        // that same intent so its extras carry over.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailsNewActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen loads the event and its Join button asks to attend, after a confirmation.
        server.reply("/v8/client/post/", EVENTS);
        EventDetailsNewActivity detail = Robolectric.buildActivity(EventDetailsNewActivity.class, next).setup().get();
        // Matches the detail load by its path prefix and by the query post_id=31, the id of the
        // tapped row.
        assertNotNull(server.calls.toString(), server.await(c -> c.path.startsWith("/v8/client/post/") && "post_id=31".equals(c.query)));
        LocalServer.settle(300);
        TextView join = detail.findViewById(R.id.btn_event_status);
        assertEquals(app.getString(R.string.join_event), join.getText().toString());
        // Join opens a confirmation dialog first; the attend request is sent only after
        // tv_positive is clicked.
        join.performClick();
        // The confirmation shows only the buttons its caller titles (No and Yes).
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // The attend body carries the event's id and a status of true for joining.
        JSONObject attend = new JSONObject(server.await("/v8/client/post/attend").body);
        assertEquals("31", attend.getString("post_id"));
        assertTrue(attend.getBoolean("status"));
    }
}
