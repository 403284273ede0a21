/*
 * Signs in with a groups list that names a Recipes group, and one recipebyfilter reply that serves
 * both the recipes tab and the chef list: no recipes and two chefs with their recipe and review
 * counts. Home is opened on tab 1 and its top chefs label touched. The started intent is checked,
 * then built into TopChefActivity by hand, since Robolectric does not launch it.
 */
package com.melmetra.fittr.recipe_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.article.activity.PopularArticlesActivityTest;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.home.activity.HomeActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recipes tab's "Top chefs" label opens the top chefs list, which shows each chef with its counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TopChefActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void topChefsLabelOpensTheChefsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/groups", "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":\"1\",\"group_name\":\"Timeline\"},"
                + "{\"id\":\"3\",\"group_name\":\"Recipes\"}]}}}");
        server.reply("/v8/client/recipebyfilter/", "{\"status\":1,\"result\":{\"data\":{\"recipe_data\":[],\"chefs\":["
                + "{\"user_id\":\"21\",\"name\":\"Meera\",\"recipe_count\":\"4\",\"reviews_count\":2},"
                + "{\"user_id\":\"22\",\"name\":\"Kabir\",\"recipe_count\":\"9\",\"reviews_count\":1}]}}}");
        HomeActivity home = PopularArticlesActivityTest.openHomeTab(1);
        // Waiting for the tab's first page and settling lets its views bind before the label is
        // touched.
        assertNotNull(server.calls.toString(), server.await("/v8/client/recipebyfilter/1"));
        LocalServer.settle(300);

        LocalServer.touch(home.getWindow().getDecorView(), home.findViewById(R.id.top_chef_label));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TopChefActivity.class.getName(), opened.getComponent().getClassName());
        TopChefActivity top = Robolectric.buildActivity(TopChefActivity.class, opened).setup().get();
        // The chef list asks with filter=chef and an empty keyword, matched against the whole
        // query string.
        assertNotNull(server.await(c -> "filter=chef&keyword=".equals(c.query)));
        LocalServer.settle(300);
        // Kabir, second in the reply, must be on screen, with his recipe_count "9" shown as "9
        // recipes".
        assertTrue(HomeActivityTest.shows(top.getWindow().getDecorView(), "Kabir"));
        assertTrue(HomeActivityTest.shows(top.getWindow().getDecorView(), "9 recipes"));
    }
}
