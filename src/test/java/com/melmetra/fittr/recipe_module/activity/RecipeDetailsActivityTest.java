package com.melmetra.fittr.recipe_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: a recipe opened from the feed is fetched by its id and its title shown. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer()
            .reply("/v8/client/post/1", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"42\","
                    + "\"title\":\"Oats bowl\",\"calories\":\"350.0\",\"carbs\":\"40\",\"fat\":\"12.5\",\"protien\":\"20\","
                    + "\"recipie_description\":{\"region_name\":\"Indian\"},\"recipe_type\":\"Veg\",\"ingredients\":[\"Oats\"],"
                    + "\"directions\":[\"Soak\"],\"user_profile\":{\"name\":\"Chef Asha\"}}]}}}");

    @Test
    public void recipeIsFetchedByIdAndShown() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // The intent the feed's recipe card builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("recipe_post_id", "42");
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();

        LocalServer.Call call = server.await("/v8/client/post/1");
        assertNotNull(server.calls.toString(), call);
        assertEquals("post_id=42", call.query);
        LocalServer.settle(300);
        assertEquals("Oats bowl", ((TextView) activity.findViewById(R.id.recipe_title)).getText().toString());
        assertEquals("350", ((TextView) activity.findViewById(R.id.calories_count)).getText().toString());
    }
}
