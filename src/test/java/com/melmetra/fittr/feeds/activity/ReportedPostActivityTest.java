/*
 * Checks the moderation flow of the reported-posts screen against the local test server. With a
 * signed-in user and group 5 cached, the screen built from newIntent(app, "5") must send a GET for
 * the group's first page of reported posts. It must then list the one reported post in the reply.
 * Touching the row's more-options link and then the menu's delete row must send an admin
 * changeprivacy request that removes post 501.
 */
package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Moderation: a group admin's "reported posts" (group info) opens ReportedPostActivity for
 * the group; it asks for the group's reported posts and lists them, and a post's ⋮ offers the
 * moderation menu, whose "Remove post" asks for the post's removal.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportedPostActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheGroupsReportedPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The home screen keeps the user's groups as the groups reply gives them.
        FittrPreferences.setGroupsJson(app, "[{\"id\":\"5\",\"group_name\":\"Fat to fit\",\"joined_status\":\"joined\"}]");
        // Each reported item wraps its post in a "post" object; that post's id 501 is what the
        // removal body must carry.
        server.reply("/v8/client/reportedposts/5/1", "{\"status\":1,\"result\":{\"data\":{\"reported_posts\":["
                + "{\"post\":{\"id\":\"501\",\"group_id\":\"5\",\"created_at\":\"2026-12-01 10:00:00\",\"user_id\":\"21\",\"description\":\"Buy followers here\","
                + "\"user_profile\":{\"name\":\"Ravi\"}}}]}}}");

        ReportedPostActivity activity = Robolectric.buildActivity(ReportedPostActivity.class,
                ReportedPostActivity.newIntent(app, "5")).setup().get();

        LocalServer.Call call = server.await("/v8/client/reportedposts/5/1");
        assertNotNull(call);
        // Reported posts are fetched with GET, unlike the JSON-body POSTs the other calls here
        // send.
        assertEquals("GET", call.method);
        LocalServer.settle(300);
        RecyclerView list = activity.findViewById(R.id.reported_post_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        // Touches the first row's link through the activity's decor view; the menu opens as a
        // dialog, so the next touch goes through that dialog's own window.
        LocalServer.touch(activity.getWindow().getDecorView(), list.getChildAt(0).findViewById(R.id.more_options_link));
        Dialog menu = ShadowDialog.getLatestDialog();
        LocalServer.touch(menu.getWindow().getDecorView(), menu.findViewById(R.id.layout_delete));
        // Removal goes to the admin endpoint, and the body names the post and uses access_type
        // "remove" as the kind of change.
        LocalServer.Call remove = server.await("/v8/admin/post/changeprivacy");
        assertNotNull(server.calls.toString(), remove);
        JSONObject sent = new JSONObject(remove.body);
        assertEquals("501", sent.getString("post_id"));
        assertEquals("remove", sent.getString("access_type"));
    }
}
