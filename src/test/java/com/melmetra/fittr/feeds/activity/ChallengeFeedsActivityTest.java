/*
 * Opens challenge 88 as user 7 and checks the posts and leaderboard tabs under a fixed phone
 * screen size. The two JSON replies and drawsEachRow are public so other tests can reuse them.
 * openSquatsChallenge builds the screen from the activity's own intent factory, so tests must stub
 * replies before calling it.
 */
package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A challenge opened from its row shows its approved posts on the Posts tab, and its Leaderboard tab
 * names the signed-in user's own row "You".
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeFeedsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Two posts in group 2; %1$s fills the is_approved field of both with the same value through
     * String.format.
     */
    public static final String TWO_POSTS = "{\"status\":1,\"result\":{\"data\":{\"posts_count\":\"2\",\"posts\":["
            + "{\"id\":\"601\",\"group_id\":\"2\",\"user_id\":\"21\",\"description\":\"Day 3 done\","
            + "\"is_approved\":\"%1$s\",\"mentioned_users\":[],\"user_profile\":{\"name\":\"Ravi\"}},"
            + "{\"id\":\"602\",\"group_id\":\"2\",\"user_id\":\"22\",\"description\":\"Day 4 done\","
            + "\"is_approved\":\"%1$s\",\"mentioned_users\":[],\"user_profile\":{\"name\":\"Meera\"}}]}}}";

    /** Each of the list's rows is drawn inside the list, with a height. */
    public static void drawsEachRow(ViewGroup list, int rows) {
        // The list must hold exactly the given number of child rows.
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            View row = list.getChildAt(i);
            // Each row must be shown, have some part visible in the list, and have a height, so a
            // row that was created but collapsed or clipped away fails with its index.
            assertTrue("row " + i + " not drawn", row.isShown() && row.getLocalVisibleRect(new Rect()) && row.getHeight() > 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void postsTabDrawsTheChallengesPosts() throws Exception {
        // Approved posts, "1", for group 2, page 1.
        server.reply("/v8/client/list_media/2/1", String.format(TWO_POSTS, "1"));
        ChallengeFeedsActivity activity = openSquatsChallenge();

        // Posts are requested with the approved state in the query.
        assertNotNull(server.await(c -> c.path.equals("/v8/client/list_media/2/1") && c.query.contains("post_state=approved")));
        LocalServer.settle(300);
        ViewGroup posts = activity.findViewById(R.id.feeds_recycler_view);
        drawsEachRow(posts, 2);
    }

    /** Challenge 88's leaderboard: Ravi first, the signed-in user 7 (Asha) second. */
    public static final String RANKS = "{\"status\":1,\"result\":{\"data\":{\"media\":["
            + "{\"id\":\"3\",\"name\":\"Ravi\",\"points\":90,\"rank\":1},"
            + "{\"id\":\"7\",\"name\":\"Asha\",\"points\":40,\"rank\":2}]}}}";

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void leaderboardTabMarksTheSignedInUsersRowAsYou() throws Exception {
        // Leaderboard page 1 for challenge 88, with the signed-in user's id 7 in second place.
        server.reply("/v8/client/getchallengeleaderboad/88/1", RANKS);
        ChallengeFeedsActivity activity = openSquatsChallenge();
        View window = activity.getWindow().getDecorView();
        assertNotNull(server.await("/v8/client/getchallengeleaderboad/88/1"));
        // The window is laid out first so the tab's label has a position for the touch.
        LocalServer.layOut(window);
        // The tab is found by its visible Leaderboard label and touched through the window.
        LocalServer.touch(window, LocalServer.find(window, v -> v instanceof TextView && v.isShown()
                && "Leaderboard".contentEquals(((TextView) v).getText())));
        // The pager slides to the page while the screen draws its frames.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing the whole window once makes the pager and lists lay out their rows.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));

        // Only the shown rankers list counts, since other pages can hold a list with the same id.
        ViewGroup rankers = (ViewGroup) LocalServer.find(window, v -> v.getId() == R.id.rv_top_rankers && v.isShown());
        drawsEachRow(rankers, 2);
        assertEquals("Ravi", ((TextView) rankers.getChildAt(0).findViewById(R.id.tv_rank_user_name)).getText().toString());
        // The second row's id matches the signed-in user, so its name is replaced with You.
        assertEquals("You", ((TextView) rankers.getChildAt(1).findViewById(R.id.tv_rank_user_name)).getText().toString());
    }

    /** Signs user 7 in and opens challenge 88 as its row in the challenge list does. */
    private static ChallengeFeedsActivity openSquatsChallenge() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        Challenge challenge = new Challenge();
        challenge.setId("88");
        challenge.setTitle("30 day squats");
        return Robolectric.buildActivity(ChallengeFeedsActivity.class,
                ChallengeFeedsActivity.newIntent(app, "88", challenge)).setup().get();
    }
}
