package com.melmetra.fittr.article.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.home.activity.HomeActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: an article card opens the article screen, which loads the article and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void articleScreenLoadsAndShowsTheArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"55\",\"group_id\":\"5\","
                + "\"title\":\"Why sleep builds muscle\",\"description\":\"Recovery happens at night.\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},\"mentioned_users\":[],\"created_at\":\"2026-12-15 07:00:00\"}]}}}");
        // As the article cards start it.
        Intent intent = new Intent(app, ArticleDetailsActivity.class).putExtra("article_post_id", "55");
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();

        LocalServer.Call load = server.await("/v8/client/post/1");
        assertNotNull(server.calls.toString(), load);
        assertEquals("post_id=55", load.query);
        LocalServer.settle(500);
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "Why sleep builds muscle"));
    }
}
