package com.melmetra.fittr.article.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the articles list's filter sheet shows the categories; applying one reloads the list by it. */
@RunWith(RobolectricTestRunner.class)
public class PopularArticlesActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void filterSheetReloadsArticlesOfTheCheckedCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/getarticlecategories", "{\"status\":1,\"result\":{\"data\":{\"categories\":[{\"id\":\"3\",\"name\":\"Sleep\"}]}}}");
        // As the home feed's article filter opens the list.
        PopularArticlesActivity activity = Robolectric.buildActivity(PopularArticlesActivity.class,
                PopularArticlesActivity.factory.createIntent(app, new ArrayList<>(), true)).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/getarticlecategories"));
        LocalServer.settle(300);

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Chip sleep = (Chip) ((ViewGroup) sheet.findViewById(R.id.chip_group)).getChildAt(0);
        sleep.performClick();
        sheet.findViewById(R.id.tv_apply_btn).performClick();

        LocalServer.Call filtered = server.await(c -> c.path.equals("/v8/client/articlebyfilter/1")
                && c.query != null && c.query.endsWith("category=3"));
        assertNotNull(server.calls.toString(), filtered);
    }
}
