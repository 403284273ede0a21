package com.melmetra.fittr.article.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.home.activity.HomeActivityTest;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 11: the articles list's filter sheet shows the categories; applying one reloads the list by it.
 * Home's articles filter opens the filtered list from its Apply; the articles tab's "Explore articles" header opens the
 * explore list.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularArticlesActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    static final String ARTICLE_GROUPS = "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":\"1\",\"group_name\":\"Timeline\"},"
            + "{\"id\":\"5\",\"group_name\":\"Articles\"}]}}}";

    /** Opens Home and touches its group tab {@code tab}, after the tutorial prompts a new user first touches through. */
    public static HomeActivity openHomeTab(int tab) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup window = (ViewGroup) home.getWindow().getDecorView();
        View tabView = ((TabLayout) home.findViewById(R.id.groups_layout)).getTabAt(tab).view;
        LocalServer.settle(500);
        for (int i = 0; i < 10 && window.getChildCount() > 1; i++) {
            LocalServer.touch(window, tabView);
            LocalServer.settle(300);
        }
        LocalServer.touch(window, tabView);
        LocalServer.settle(300);
        return home;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
        LocalServer.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Chip sleep = (Chip) ((ViewGroup) sheet.findViewById(R.id.chip_group)).getChildAt(0);
        LocalServer.touch(sheet.getWindow().getDecorView(), sleep);
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tv_apply_btn));

        LocalServer.Call filtered = server.await(c -> c.path.equals("/v8/client/articlebyfilter/1")
                && c.query != null && c.query.endsWith("category=3"));
        assertNotNull(server.calls.toString(), filtered);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeArticlesFilterAppliesTheTouchedCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/groups", ARTICLE_GROUPS);
        server.reply("/v8/client/getarticlecategories", "{\"status\":1,\"result\":{\"data\":{\"categories\":["
                + "{\"id\":\"3\",\"name\":\"Sleep\"},{\"id\":\"4\",\"name\":\"Nutrition\"}]}}}");
        HomeActivity home = openHomeTab(1);
        View window = home.getWindow().getDecorView();
        LocalServer.settle(300);

        LocalServer.touch(window, home.findViewById(R.id.filter));
        LocalServer.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        LocalServer.touch(sheet.getWindow().getDecorView(), ((ViewGroup) sheet.findViewById(R.id.chip_group)).getChildAt(1));
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tv_apply_btn));

        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(PopularArticlesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("[4]", list.getStringArrayListExtra("extra_selected_categories").toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeExploreHeaderOpensTheExploreList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/groups", ARTICLE_GROUPS);
        server.reply("/v8/client/articlebyfilter/", "{\"status\":1,\"result\":{\"data\":{\"popular\":[],\"authors\":[],\"explore\":["
                + "{\"id\":\"57\",\"title\":\"Walking for fat loss\"},{\"id\":\"58\",\"title\":\"Stretching basics\"}]}}}");
        HomeActivity home = openHomeTab(1);
        View window = home.getWindow().getDecorView();
        assertNotNull(server.calls.toString(), server.await("/v8/client/articlebyfilter/1"));
        LocalServer.settle(300);

        // The header sits below the home rows: the list is scrolled to bring it on screen.
        ((RecyclerView) ((ViewGroup) home.findViewById(R.id.swipe_refresh_layout)).getChildAt(0)).scrollBy(0, 700);
        ShadowLooper.idleMainLooper();
        View header = (View) home.findViewById(R.id.right_arrow).getParent();
        assertTrue(HomeActivityTest.shows(header, "Explore articles"));
        LocalServer.touch(window, header);
        Intent explore = shadowOf(home).getNextStartedActivity();
        assertEquals(ExploreArticleActivity.class.getName(), explore.getComponent().getClassName());
    }
}
