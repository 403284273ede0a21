package com.melmetra.fittr.feeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.melmetra.fittr.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: tapping a hashtag opens Discover on that tag, which asks for its posts and the tag list. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void hashtagOpensDiscoverForThatTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        Robolectric.buildActivity(DiscoverActivity.class, DiscoverActivity.newIntent(app, "#legday")).setup();

        LocalServer.Call posts = server.await("/v8/client/homegalleryposts/1");
        assertNotNull(server.calls.toString(), posts);
        assertEquals("keyword=legday&is_hashtag=1", posts.query);
        assertNotNull(server.calls.toString(), server.await("/v8/client/gethashtags/1"));
    }
}
