/*
 * Drives one transformation post from the bookmarked-feeds list into its detail screen against the
 * local stub server, then taps the like button and checks both the request and the count shown.
 * The same JSON post answers the list request and the single-post request, so both screens render
 * it. Control passes from the intent the list records, to a detail activity built by hand from
 * that intent. Each step waits for its server call, then settles before asserting on views.
 */
package com.melmetra.fittr.feeds.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.activity.BookmarkedFeedsActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** For a transformation post: its row in a feed list opens its detail screen, where the heart sends a like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TransformationDetailsTest {
    /**
     * The post has likes_count 3, and transformation_data holds one trainer entry whose name the
     * detail screen must show under coach_name. Its image and thumb URLs are empty.
     */
    static final String POST = "{\"id\":\"51\",\"group_id\":\"9\",\"description\":\"Twelve weeks: 84 kg to 72 kg\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},"
            + "\"mentioned_users\":[],\"likes_count\":3,\"comments_count\":2,\"view_count\":10,\"created_at\":\"2026-12-15 07:00:00\","
            + "\"images\":[{\"image\":\"\",\"thumb\":\"\",\"updated_at\":\"2026-12-15 07:00:00\"}],\"transformation_data\":{\"coach_id\":\"30\","
            + "\"trainer\":[{\"user_id\":\"30\",\"name\":\"Meera\",\"tier_name\":\"Premium\",\"avg_rating\":\"4.5\"}]}}";

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void rowOpensTheTransformationAndItsHeartSendsALike() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The home screen cached the groups.
        FittrPreferences.setGroupsJson(app, "[{\"id\":9,\"group_name\":\"Transformations\",\"is_credit_enabled\":\"0\"}]");
        // The post sits in the status/result/data/posts envelope, and this one page is served for
        // both the list path and the post path below.
        String page = "{\"status\":1,\"result\":{\"data\":{\"posts\":[" + POST + "]}}}";
        server.reply("/v8/client/list_media/", page);
        server.reply("/v8/client/post/", page);
        server.reply("/v8/client/like", "{\"status\":1,\"result\":{\"data\":{\"is_liked\":1,\"likes_count\":4}}}");
        // setup() takes the activity through create, start and resume, and the list request
        // awaited next follows from it.
        BookmarkedFeedsActivity list = Robolectric.buildActivity(BookmarkedFeedsActivity.class).setup().get();
        // The awaited path has two more segments (1/1) after the registered prefix. On failure,
        // the message is the log of calls made so far.
        assertNotNull(server.calls.toString(), server.await("/v8/client/list_media/1/1"));
        // Settling lets the reply reach the list before the row is touched.
        LocalServer.settle(500);

        // A finger on the row's counts, part of the post's body.
        LocalServer.touch(list.getWindow().getDecorView(), list.findViewById(R.id.views_text));
        // Robolectric records a started intent rather than launching it, so the detail screen is
        // built from it by hand. Null would mean the touch opened nothing.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull(open);
        FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, open).setup().get();
        // The detail screen fetches the post again by id, sent as the query post_id=51.
        assertEquals("post_id=51", server.await("/v8/client/post/1").query);
        LocalServer.settle(500);
        // The expected name comes from the trainer entry in transformation_data, not from
        // user_profile.
        assertEquals("Meera", ((TextView) detail.findViewById(R.id.coach_name)).getText().toString());

        LocalServer.touch(detail.getWindow().getDecorView(), detail.findViewById(R.id.like_button));
        LocalServer.Call like = server.await("/v8/client/like");
        assertNotNull(server.calls.toString(), like);
        // The like request's JSON body names the post by its id, 51.
        assertEquals("51", new JSONObject(like.body).getString("id"));
        LocalServer.settle(300);
        // The expected 4 is the likes_count from the like reply, one above the post's 3.
        assertEquals("4", ((TextView) detail.findViewById(R.id.like_count)).getText().toString());
    }
}
