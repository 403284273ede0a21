package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: a community group's info page shows the group from the server and joining it sends the
 * group's id, after which the button offers to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void startFacebookSdk() {
        // In a run the manifest's FacebookInitProvider starts the SDK (the screen reads its
        // application context); its background calls get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @Test
    public void showsTheGroupAndJoinsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/groupinfo/", "{\"status\":1,\"result\":{\"data\":{\"id\":\"44\","
                + "\"group_basics\":{\"id\":\"4\",\"group_name\":\"Runners\",\"joined_status\":\"Not Joined\","
                + "\"is_private\":\"0\",\"is_admin\":0,\"is_group_admin\":0,\"description\":\"Weekend runs\"},"
                + "\"group_members_count\":12,\"group_admins\":[],\"group_members\":[],\"blocked_user_count\":0,"
                + "\"reported_posting_count\":\"0\"}}}");
        server.reply("/v8/client/groups/join", "{\"status\":1,\"result\":{\"data\":{}}}");

        // The group screen (flag "0") with the group's id.
        Intent intent = new Intent(app, GroupInfoActivity.class);
        intent.putExtra("EXTRA_IS_CHALLENGE_SUBGROUP", "0");
        intent.putExtra("EXTRA_GROUP_ID", "44");
        GroupInfoActivity activity = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();

        assertNotNull(server.calls.toString(), server.await("/v8/client/groupinfo/44"));
        LocalServer.settle(500);
        assertEquals("Runners", ((TextView) activity.findViewById(R.id.group_name)).getText().toString());
        TextView joinButton = activity.findViewById(R.id.follow_unfollow_group);
        assertEquals(activity.getString(R.string.follow_group), joinButton.getText().toString());

        joinButton.performClick();
        LocalServer.Call join = server.await("/v8/client/groups/join");
        assertNotNull(server.calls.toString(), join);
        assertEquals("44", new JSONObject(join.body).getString("group_id"));
        LocalServer.settle(300);
        assertEquals(activity.getString(R.string.unfollow_group), joinButton.getText().toString());
    }
}
