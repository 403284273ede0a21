/*
 * Signs in, stores a feed filter, opens the breakfast category and waits for its first page. It
 * then touches the toolbar filter icon, and in the sheet the high-protein type and Apply. The
 * reload that Apply sends is picked out by its body, and its filter_data.category must read back
 * as ["high_protein"].
 */
package com.melmetra.fittr.recipe_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A recipe category's filter sheet, from its toolbar icon, reloads the category by the touched diet types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RecipeGridActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void filterSheetsApplySendsTheTouchedDietTypes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // As the profile fetch after sign-in stores the feed's filter.
        FittrPreferences.setFeedsSortInfo(app, "{\"filter_follow_post\":0,\"filter_group_posts\":[3]}");
        // As Home's recipe category label opens the category.
        Intent category = new Intent(app, RecipeGridActivity.class).putExtra("category_name", "breakfast").putExtra("category_label", "breakfast");
        RecipeGridActivity grid = Robolectric.buildActivity(RecipeGridActivity.class, category).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/recipebyfilter/1"));
        View window = grid.getWindow().getDecorView();
        LocalServer.touch(window, grid.findViewById(R.id.action_recipe_filter));
        // Gives the filter sheet time to open, so the latest dialog is the sheet.
        LocalServer.settle(300);

        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetWindow = sheet.getWindow().getDecorView();
        // Touches in the sheet are aimed through the sheet's own window, not the activity's.
        LocalServer.touch(sheetWindow, sheet.findViewById(R.id.high_protein));
        LocalServer.touch(sheetWindow, sheet.findViewById(R.id.tv_apply_btn));

        // Both loads go to page 1; only a call that carries a body is taken here, and that is the
        // reload sent by Apply.
        LocalServer.Call filtered = server.await(c -> c.path.equals("/v8/client/recipebyfilter/1") && !c.body.isEmpty());
        // Only the touched type goes into the category array: one entry for one touch.
        assertEquals("[\"high_protein\"]", new JSONObject(filtered.body).getJSONObject("filter_data").getJSONArray("category").toString());
    }
}
