/*
 * Tests the article detail screen opened by post id. open signs in as user 7, stubs the post reply
 * with the given author, and builds ArticleDetailsActivity from the same extra the article cards
 * use. The first test checks the load request's query and the shown title. The second opens the
 * screen as the article's own author, picks delete from the overflow menu, and checks that a
 * confirmation dialog comes up before any delete request. The authorId argument is what decides
 * whether the signed-in user owns the post.
 */
package com.melmetra.fittr.article.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An article card opens the article screen, which loads the article and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Opens article 55 by author {@code authorId} for signed-in user 7. */
    private ArticleDetailsActivity open(String authorId) {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The author id is written both on the post and in its user profile, so ownership reads
        // the same wherever the screen checks it.
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"55\",\"group_id\":\"5\",\"user_id\":\"" + authorId + "\","
                + "\"title\":\"Why sleep builds muscle\",\"description\":\"Recovery happens at night.\",\"user_profile\":{\"user_id\":\"" + authorId + "\",\"name\":\"Ravi\"},\"mentioned_users\":[],\"created_at\":\"2026-12-15 07:00:00\"}]}}}");
        // As the article cards start it.
        Intent intent = new Intent(app, ArticleDetailsActivity.class).putExtra("article_post_id", "55");
        return Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void articleScreenLoadsAndShowsTheArticle() throws Exception {
        ArticleDetailsActivity activity = open("12");

        LocalServer.Call load = server.await("/v8/client/post/1");
        assertNotNull(server.calls.toString(), load);
        // The post id from the intent extra is sent as the only query parameter.
        assertEquals("post_id=55", load.query);
        LocalServer.settle(500);
        // The title is only bound once the reply is handled, hence the pause before checking it.
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "Why sleep builds muscle"));
    }

    /** The author taps "Delete post" in the menu: the post goes only after the confirmation. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deleteFromTheMenuAsksFirst() throws Exception {
        // Passing 7, the signed-in user's id, makes the viewer the author, so the menu offers
        // deletion.
        ArticleDetailsActivity activity = open("7");
        assertNotNull(server.await("/v8/client/post/1"));
        View window = activity.getWindow().getDecorView();
        // The window is laid out first so the menu button has a real position for the touch.
        LocalServer.layOut(window);
        LocalServer.touch(window, activity.findViewById(R.id.action_more));
        Dialog menu = ShadowDialog.getLatestDialog();
        LocalServer.touch(menu.getWindow().getDecorView(), menu.findViewById(R.id.delete_post));
        LocalServer.settle(300);

        // A delete would go to the post's own path, /v8/client/post/55; none may be sent before
        // confirming.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/post/55")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation must be a new dialog, not the menu sheet still on top.
        assertNotSame(menu, confirm);
        assertEquals(activity.getString(R.string.delete_post_confirmation_msg),
                ((TextView) confirm.findViewById(R.id.tv_description)).getText().toString());
    }
}
