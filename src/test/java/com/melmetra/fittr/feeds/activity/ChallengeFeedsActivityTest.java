package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A challenge opened from its row shows its approved posts on the Posts tab. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeFeedsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    public static final String TWO_POSTS = "{\"status\":1,\"result\":{\"data\":{\"posts_count\":\"2\",\"posts\":["
            + "{\"id\":\"601\",\"group_id\":\"2\",\"user_id\":\"21\",\"description\":\"Day 3 done\","
            + "\"is_approved\":\"%1$s\",\"mentioned_users\":[],\"user_profile\":{\"name\":\"Ravi\"}},"
            + "{\"id\":\"602\",\"group_id\":\"2\",\"user_id\":\"22\",\"description\":\"Day 4 done\","
            + "\"is_approved\":\"%1$s\",\"mentioned_users\":[],\"user_profile\":{\"name\":\"Meera\"}}]}}}";

    /** Each of the list's rows is drawn inside the list, with a height. */
    public static void drawsEachRow(ViewGroup list, int rows) {
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            View row = list.getChildAt(i);
            assertTrue("row " + i + " not drawn", row.isShown() && row.getLocalVisibleRect(new Rect()) && row.getHeight() > 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void postsTabDrawsTheChallengesPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/list_media/2/1", String.format(TWO_POSTS, "1"));
        Challenge challenge = new Challenge();
        challenge.setId("88");
        challenge.setTitle("30 day squats");
        ChallengeFeedsActivity activity = Robolectric.buildActivity(ChallengeFeedsActivity.class,
                ChallengeFeedsActivity.newIntent(app, "88", challenge)).setup().get();

        assertNotNull(server.await(c -> c.path.equals("/v8/client/list_media/2/1") && c.query.contains("post_state=approved")));
        LocalServer.settle(300);
        ViewGroup posts = activity.findViewById(R.id.feeds_recycler_view);
        drawsEachRow(posts, 2);
    }
}
