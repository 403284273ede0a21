package com.melmetra.fittr.feeds.activity;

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

/** Job 13: the challenges quick link opens the list, which asks for the running challenges and shows them. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeListActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void challengeListAsksForRunningChallenges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/subgroups/", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"3\",\"title\":\"30 day squat\","
                + "\"description\":\"Squat daily\",\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":\"2026-12-30 09:00:00\"}]}}");
        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(app, ChallengeListActivity.class)).setup().get();

        LocalServer.Call list = server.await(c -> c.path.equals("/v8/client/subgroups/1") && c.query.contains("is_my_challenges=0"));
        assertNotNull(server.calls.toString(), list);
        assertTrue(list.query, list.query.startsWith("state=3&"));
        LocalServer.settle(300);
        assertTrue(HomeActivityTest.shows(activity.getWindow().getDecorView(), "30 day squat"));
    }
}
