package com.melmetra.fittr.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: the diet tool, opened from the tools list, shows the signed-in user's chart of the day. */
@RunWith(RobolectricTestRunner.class)
public class ToolDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void dietToolShowsTheDaysChartAndCaloriesLeft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v5/appdietchart/", "{\"status\":1,\"result\":{\"data\":{\"macros\":{\"totalCalories\":2000},"
                + "\"tracker\":{\"calories\":350},\"consumed_tracker\":{\"calories\":0},\"diet_chart\":{\"breakfast\":"
                + "[{\"id\":1,\"name\":\"Oats\",\"quantity\":100,\"unit\":\"g\",\"calories\":350,\"day_type\":\"Breakfast\"}],"
                + "\"lunch\":[],\"snacks\":[],\"dinner\":[]}}}}");
        // The tools list opens the tool with its shown name.
        Intent intent = new Intent(app, ToolDetailsActivity.class).putExtra("tool_type", app.getString(R.string.diet_tool));
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();

        LocalServer.Call call = server.await("/v5/appdietchart/");
        assertNotNull(server.calls.toString(), call);
        assertTrue(call.query, call.query.matches("date=\\d+&user_id=7&timezone=.+"));
        assertTrue(call.auth, call.auth.endsWith("token-7"));
        LocalServer.settle(300);

        RecyclerView list = activity.findViewById(R.id.rvDietTool);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Breakfast", ((TextView) list.getChildAt(0).findViewById(R.id.diet_row_title)).getText().toString());
        assertEquals("Oats", ((TextView) list.getChildAt(1).findViewById(R.id.diet_row_title)).getText().toString());
        assertEquals("350 of 2000 KCAL", ((TextView) activity.findViewById(R.id.value_calories)).getText().toString());
        // 2000 planned - 350 in the chart
        assertEquals("1650 KCAL", ((TextView) activity.findViewById(R.id.tv_remaining_calorie_value)).getText().toString());
    }
}
