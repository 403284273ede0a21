package com.melmetra.fittr.tools.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melmetra.fittr.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: the diet tool, opened from the tools list, asks the server for the signed-in user's diet chart. */
@RunWith(RobolectricTestRunner.class)
public class ToolDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void dietToolRequestsTheDaysChart() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "Diet Tool");
        Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup();

        LocalServer.Call call = server.await("/v5/appdietchart/");
        assertNotNull(server.calls.toString(), call);
        assertTrue(call.query, call.query.matches("date=\\d+&user_id=7&timezone=.+"));
        assertTrue(call.auth, call.auth.endsWith("token-7"));
    }
}
