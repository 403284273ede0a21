package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Tapping a hashtag opens Discover on that tag, which asks for its posts, shows them in its grid (a photo post's
 * tile too) and the tag list in its strip; a finger on a cell opens the posts' list, whose row shows the post's likes
 * and comments (a finger on the comments opens them) and its most useful comment, whose mark marks it useful.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void hashtagOpensDiscoverForThatTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The home screen stored the groups and the dashboard (the comments' GIF search key).
        FittrPreferences.setGroupsJson(app, "[{\"id\":\"1\",\"is_credit_enabled\":\"1\"}]");
        FittrPreferences.setHomeDashboard(app, "{\"cognito_keys\":{\"giphy_key\":\"g\"}}");
        server.reply("/v8/client/gethashtags/1", "{\"status\":1,\"result\":{\"data\":{\"hashtags\":[\"squats\",\"running\",\"yoga\"]}}}");
        // The first (large) tile is a photo post, the next a video post (with its size, which the list row reads).
        server.reply("/v8/client/homegalleryposts/1", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"59\",\"group_id\":\"1\","
                + "\"image_urls\":[\"http://127.0.0.1:1/p.jpg\"],\"user_profile\":{\"user_id\":\"13\",\"name\":\"Mina\"},\"mentioned_users\":[],"
                + "\"likes_count\":2,\"comments_count\":4,\"most_useful_comment\":[{\"comment_id\":\"9\",\"comment\":\"Great pace\",\"user_id\":\"12\",\"mentioned_users\":[]}]},{\"id\":\"60\",\"group_id\":\"1\","
                + "\"video_urls\":[{\"video\":\"http://127.0.0.1:1/v.mp4\",\"cover_image\":\"\",\"width\":\"1920\",\"height\":\"1080\"}],\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},"
                + "\"mentioned_users\":[],\"created_at\":\"2026-12-15 07:00:00\"}]}}}");
        DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class, DiscoverActivity.newIntent(app, "#legday")).setup().get();

        LocalServer.Call posts = server.await("/v8/client/homegalleryposts/1");
        assertNotNull(server.calls.toString(), posts);
        assertEquals("keyword=legday&is_hashtag=1", posts.query);
        assertNotNull(server.calls.toString(), server.await("/v8/client/gethashtags/1"));
        LocalServer.settle(300);

        // The strip shows the selected tag and the server's tags side by side; the grid below shows the tag's posts.
        RecyclerView tags = activity.findViewById(R.id.rv_hash_tags);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(0).getHeight() > 0);
        assertEquals(4, tags.getAdapter().getItemCount());
        assertEquals(4, tags.getChildCount());

        // A tap a second after the grid shows (the cell ignores taps within a second of the last).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View cell = grid.getChildAt(0);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            cell.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + cell.getWidth() / 2f, at[1] + cell.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FeedsDetailsListActivity.class.getName(), opened.getComponent().getClassName());

        FeedsDetailsListActivity list = Robolectric.buildActivity(FeedsDetailsListActivity.class, opened).setup().get();
        LocalServer.settle(300);
        View row = ((RecyclerView) list.findViewById(R.id.feeds_recycler_view)).getChildAt(0);
        ArrayList<View> likes = new ArrayList<>();
        ArrayList<View> comments = new ArrayList<>();
        row.findViewsWithText(likes, "2 likes", View.FIND_VIEWS_WITH_TEXT);
        row.findViewsWithText(comments, "4 comments", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(likes.get(0).isShown() && comments.get(0).isShown());
        LocalServer.touch(row.getRootView(), comments.get(0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotNull(server.calls.toString(), server.await("/v8/client/comment/59/1"));
        LocalServer.touch(row.getRootView(), row.findViewById(R.id.useful_comment_like_layout));
        assertEquals("9", new JSONObject(server.await("/v8/client/markuseful").body).getString("item_id"));
    }
}
