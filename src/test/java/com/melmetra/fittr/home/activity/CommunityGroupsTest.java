/*
 * Checks that the home screen's group tabs come from the groups reply, and that picking a tab
 * fetches that group's posts. Home is built with a two-group reply. The test waits for the groups
 * request and for the first feed request, which is for group 1. It then swaps in a posts reply,
 * selects the second tab, and expects a feed request for group 9 followed by the new post on
 * screen.
 */
package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen shows the community groups the server lists as tabs; choosing a group
 * asks for that group's posts and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityGroupsTest {
    /**
     * JUnit builds a new LocalServer for each test instance; it serves the replies registered
     * below and records each request.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void choosingAGroupShowsItsPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // Two groups, ids 1 and 9. Group 1 matches the group_id=1 feed request awaited below, and
        // group 9 is the one the second tab selects.
        server.reply("/v8/client/groups", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"1\",\"group_name\":\"Timeline\"},"
                + "{\"id\":\"9\",\"group_name\":\"Transformations\",\"joined_status\":\"joined\"}]}}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/groups"));
        // The predicate matches on a path prefix plus the exact query, so the page suffix on the
        // path does not matter. This first feed request is for group 1 with sort 0.
        assertNotNull(server.await(c -> c.path.startsWith("/v8/client/post/") && "group_id=1&sort=0".equals(c.query)));
        LocalServer.settle(500);

        TabLayout groups = activity.findViewById(R.id.groups_layout);
        // There is one tab per group in the reply, so two groups give two tabs.
        assertEquals(2, groups.getTabCount());
        assertTrue(HomeActivityTest.shows(groups, "Transformations"));
        // This is registered only after group 1's feed has loaded, so only post requests made from
        // here on get the group-9 post.
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"52\",\"group_id\":9,"
                + "\"description\":\"Down 8 kg\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},\"mentioned_users\":[],\"created_at\":\"2026-12-15 07:00:00\"}]}}}");
        // Tab index 1 is the second group, id 9; selecting it is what triggers the new feed
        // request.
        groups.getTabAt(1).select();

        // The same path served group 1 earlier, so the query is what tells the group-9 request
        // apart.
        LocalServer.Call feed = server.await(c -> c.path.startsWith("/v8/client/post/") && "group_id=9&sort=0".equals(c.query));
        assertNotNull(server.calls.toString(), feed);
        LocalServer.settle(500);
        // The post from the swapped-in reply must now be on screen, which shows that the group's
        // feed was bound.
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "Down 8 kg"));
    }
}
