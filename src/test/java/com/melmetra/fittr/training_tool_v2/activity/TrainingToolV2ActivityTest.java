package com.melmetra.fittr.training_tool_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 33: the training tool row opens the training tool, which asks for the day's exercises. */
@RunWith(RobolectricTestRunner.class)
public class TrainingToolV2ActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void trainingToolRequestsTheDaysExercises() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        Intent row = new Intent(RuntimeEnvironment.getApplication(), ToolDetailsActivity.class)
                .putExtra("tool_type", "Training Tool");
        ToolDetailsActivity tools = Robolectric.buildActivity(ToolDetailsActivity.class, row).setup().get();
        Intent next = shadowOf(tools).getNextStartedActivity();
        assertEquals(TrainingToolV2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(tools.isFinishing());

        Robolectric.buildActivity(TrainingToolV2Activity.class, next).setup();
        LocalServer.Call call = server.await("/v8/client/trainingtool/getuserhomeexercises");
        assertNotNull(server.calls.toString(), call);
        assertTrue(call.query, call.query.matches("date=\\d+&timezone=.+"));
        assertTrue(call.auth, call.auth.endsWith("token-7"));
    }
}
