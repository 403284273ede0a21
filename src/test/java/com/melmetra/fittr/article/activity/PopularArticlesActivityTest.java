/*
 * Covers article browsing: the filter sheet, home's articles tab, the explore list and the
 * top-authors path down to one author's articles. openHomeTab gets Home past its tutorial overlays
 * and onto a group tab. openArticlesTab adds sign-in and stubs the groups and one endpoint reply.
 * rows keeps laying a window out until its first RecyclerView has enough children. Touches go
 * through LocalServer.touch on laid-out windows, with fixed screen qualifiers. Results are read
 * from recorded requests and from the intents each screen starts.
 */
package com.melmetra.fittr.article.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.AuthorModel;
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
 * The articles list's filter sheet shows the categories; applying one reloads the list by it.
 * Home's articles filter opens the filtered list from its Apply; the articles tab's "Explore articles" header opens the
 * explore list, whose filter, applied while a next page loads, drops that page; its "Top authors" lead to an author's page, which lists that author's articles and opens a touched one.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularArticlesActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Two groups make tab index 1 the Articles tab, which is the index openHomeTab is given.
     */
    static final String ARTICLE_GROUPS = "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":\"1\",\"group_name\":\"Timeline\"},"
            + "{\"id\":\"5\",\"group_name\":\"Articles\"}]}}}";

    /** Opens Home and touches its group tab {@code tab}, after the tutorial prompts a new user first touches through. */
    public static HomeActivity openHomeTab(int tab) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup window = (ViewGroup) home.getWindow().getDecorView();
        View tabView = ((TabLayout) home.findViewById(R.id.groups_layout)).getTabAt(tab).view;
        LocalServer.settle(500);
        // While the decor view holds more than its one content child, an overlay is still up and
        // the touch goes to it. The cap of 10 stops a lasting overlay from looping forever.
        for (int i = 0; i < 10 && window.getChildCount() > 1; i++) {
            LocalServer.touch(window, tabView);
            LocalServer.settle(300);
        }
        // This final touch, after any overlays are gone, is the one that selects the tab.
        LocalServer.touch(window, tabView);
        LocalServer.settle(300);
        return home;
    }

    /** Signs in, answers {@code path} with {@code json} and opens Home's articles tab. */
    private HomeActivity openArticlesTab(String path, String json) throws InterruptedException {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        server.reply("/v8/client/groups", ARTICLE_GROUPS);
        server.reply(path, json);
        return openHomeTab(1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void filterSheetReloadsArticlesOfTheCheckedCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // A single category makes chip 0 the Sleep chip, id 3.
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

        // The category is checked at the end of the query, and a call with no query is skipped
        // rather than throwing.
        LocalServer.Call filtered = server.await(c -> c.path.equals("/v8/client/articlebyfilter/1")
                && c.query != null && c.query.endsWith("category=3"));
        assertNotNull(server.calls.toString(), filtered);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeArticlesFilterAppliesTheTouchedCategory() throws Exception {
        HomeActivity home = openArticlesTab("/v8/client/getarticlecategories", "{\"status\":1,\"result\":{\"data\":{\"categories\":["
                + "{\"id\":\"3\",\"name\":\"Sleep\"},{\"id\":\"4\",\"name\":\"Nutrition\"}]}}}");
        View window = home.getWindow().getDecorView();
        LocalServer.settle(300);

        LocalServer.touch(window, home.findViewById(R.id.filter));
        LocalServer.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        LocalServer.touch(sheet.getWindow().getDecorView(), ((ViewGroup) sheet.findViewById(R.id.chip_group)).getChildAt(1));
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tv_apply_btn));

        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(PopularArticlesActivity.class.getName(), list.getComponent().getClassName());
        // The list screen receives the ids of the checked chips as strings, here only "4".
        assertEquals("[4]", list.getStringArrayListExtra("extra_selected_categories").toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void homeExploreHeaderOpensTheExploreList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/groups", ARTICLE_GROUPS);
        // Only explore items are served, so the explore header is the one with rows behind it.
        server.reply("/v8/client/articlebyfilter/", "{\"status\":1,\"result\":{\"data\":{\"popular\":[],\"authors\":[],\"explore\":["
                + "{\"id\":\"57\",\"title\":\"Walking for fat loss\"},{\"id\":\"58\",\"title\":\"Stretching basics\"}]}}}");
        HomeActivity home = openHomeTab(1);
        View window = home.getWindow().getDecorView();
        assertNotNull(server.calls.toString(), server.await("/v8/client/articlebyfilter/1"));
        LocalServer.settle(300);

        // The header sits below the home rows: the list is scrolled to bring it on screen.
        ((RecyclerView) ((ViewGroup) home.findViewById(R.id.swipe_refresh_layout)).getChildAt(0)).scrollBy(0, 700);
        ShadowLooper.idleMainLooper();
        // The arrow's parent is the header row, which is what the touch should hit.
        View header = (View) home.findViewById(R.id.right_arrow).getParent();
        assertTrue(HomeActivityTest.shows(header, "Explore articles"));
        LocalServer.touch(window, header);
        Intent explore = shadowOf(home).getNextStartedActivity();
        assertEquals(ExploreArticleActivity.class.getName(), explore.getComponent().getClassName());
    }

    /** Applying the explore list's filter while its next page is still loading: that page's late reply changes nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void exploreFilterAppliedWhileANextPageLoadsDropsThatPage() throws Exception {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        // Twelve articles, ids 1 to 12, fill the first page, so scrolling to its end asks for page
        // 2.
        StringBuilder articles = new StringBuilder("{\"id\":\"1\"}");
        for (int i = 2; i <= 12; i++) {
            articles.append(",{\"id\":\"").append(i).append("\"}");
        }
        // reply returns the server, so replies can be chained; page 2 holds one extra article, id
        // 99.
        server.reply("/v8/client/articlebyfilter/1", "{\"status\":1,\"result\":{\"data\":[" + articles + "]}}")
                .reply("/v8/client/articlebyfilter/2", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"99\"}]}}");
        ExploreArticleActivity activity = Robolectric.buildActivity(ExploreArticleActivity.class).setup().get();
        RecyclerView list = rows(activity.getWindow().getDecorView(), 1);
        // The filter sheet is opened before the scroll, so Apply can be pressed right after page 2
        // is requested.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ArrayList<Integer> shown = new ArrayList<>();
        // The observer records the adapter's item count on every full data change. If page 2's
        // late reply were shown, a count of 13 would appear.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(list.getAdapter().getItemCount());
            }
        });

        // 3000 px is far past the end of twelve rows, so the list asks for the next page.
        list.scrollBy(0, 3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_btn).performClick();
        LocalServer.settle(500);
        assertNotNull(server.calls.toString(), server.await("/v8/client/articlebyfilter/2"));
        // Exactly one full change with the first page's 12 items, and none for page 2, even though
        // page 2 was requested.
        assertEquals("[12]", shown.toString());
    }

    /** Lays the window out at its size until its list shows {@code rows} rows (20 s at most); returns the list. */
    static RecyclerView rows(View window, int rows) throws InterruptedException {
        // Each pass lays out first and then checks; a pause follows only when the list is missing
        // or short.
        for (int i = 0; i < 100; i++) {
            LocalServer.layOut(window);
            RecyclerView list = (RecyclerView) LocalServer.find(window, v -> v instanceof RecyclerView);
            if (list != null && list.getChildCount() >= rows) {
                return list;
            }
            LocalServer.settle(100);
        }
        // After the last pass the list is returned whatever its row count, or null if none exists,
        // so the callers' assertions report what was shown.
        return (RecyclerView) LocalServer.find(window, v -> v instanceof RecyclerView);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void topAuthorsAuthorPageListsItsArticlesAndOpensATouchedOne() throws Exception {
        HomeActivity home = openArticlesTab("/v8/client/articlebyfilter/", "{\"status\":1,\"result\":{\"data\":{\"popular\":[],\"explore\":[],\"authors\":["
                + "{\"id\":\"3\",\"user_id\":\"12\",\"name\":\"Dr. Rao\",\"article_count\":14}]}}}");
        assertNotNull(server.calls.toString(), server.await("/v8/client/articlebyfilter/1"));
        LocalServer.settle(300);
        LocalServer.touch(home.getWindow().getDecorView(), home.findViewById(R.id.top_author_label));
        TopAuthorActivity authors = Robolectric.buildActivity(TopAuthorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The top-authors screen asks for the authors with only this filter.
        assertNotNull(server.calls.toString(), server.await(c -> "filter=author".equals(c.query)));
        View authorsWindow = authors.getWindow().getDecorView();
        RecyclerView authorList = rows(authorsWindow, 1);

        // The author's articles, as the page's request for them is answered.
        server.reply("/v8/client/articlebyfilter/", "{\"status\":1,\"result\":{\"data\":["
                + "{\"id\":\"41\",\"title\":\"Protein at breakfast\",\"read_time\":\"4 min\",\"author_id\":\"12\",\"name\":\"Dr. Rao\"},"
                + "{\"id\":\"42\",\"title\":\"Sleep and recovery\",\"read_time\":\"6 min\",\"author_id\":\"12\",\"name\":\"Dr. Rao\"},"
                + "{\"id\":\"43\",\"title\":\"Walking after meals\",\"read_time\":\"3 min\",\"author_id\":\"12\",\"name\":\"Dr. Rao\"}]}}");
        LocalServer.touch(authorsWindow, authorList.getChildAt(0));
        Intent page = shadowOf(authors).getNextStartedActivity();
        assertEquals(AuthorDetailActivity.class.getName(), page.getComponent().getClassName());
        AuthorDetailActivity author = Robolectric.buildActivity(AuthorDetailActivity.class, page).setup().get();
        // The author's user_id, 12, is what the page queries by, not the author record's own id,
        // 3.
        assertNotNull(server.calls.toString(), server.await(c -> c.query != null
                && c.query.equals("filter=author_articles&keyword=&author_id=12")));
        View window = author.getWindow().getDecorView();
        // rows waits for all three rows so the children below exist.
        RecyclerView articles = rows(window, 3);
        assertEquals(3, articles.getAdapter().getItemCount());
        assertTrue(HomeActivityTest.shows(articles.getChildAt(0), "Protein at breakfast"));
        assertTrue(HomeActivityTest.shows(articles.getChildAt(2), "Walking after meals"));

        View second = articles.getChildAt(1);
        assertTrue(HomeActivityTest.shows(second, "Sleep and recovery"));
        LocalServer.touch(window, second);
        Intent opened = shadowOf(author).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The second row is article 42, and its id travels in the same extra the detail screen
        // reads.
        assertEquals("42", opened.getStringExtra("article_post_id"));

        // A finger drags the page up to its end, under the author's header: the next page is asked.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, action, 540, 1800 - 180 * i, 0));
        }
        // Page 2 must repeat the same author query as page 1.
        assertNotNull(server.calls.toString(), server.await(c -> c.path.endsWith("/articlebyfilter/2")
                && "filter=author_articles&keyword=&author_id=12".equals(c.query)));
    }

    /** An author's article that has no description is shared, from its row's share button, as its title and link. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void authorsArticleWithoutDescriptionIsSharedAsTitleAndLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The served article has no description field, so the share text can only come from the
        // title and share URL.
        server.reply("/v8/client/articlebyfilter/", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"41\","
                + "\"title\":\"Protein at breakfast\",\"external_share_url\":\"https://fittr.example/a/41\",\"author_id\":\"12\"}]}}");
        // As the top authors' list opens a touched author.
        AuthorModel author = new Gson().fromJson("{\"id\":\"3\",\"user_id\":\"12\",\"name\":\"Dr. Rao\",\"article_count\":14}", AuthorModel.class);
        AuthorDetailActivity page = Robolectric.buildActivity(AuthorDetailActivity.class,
                new Intent(app, AuthorDetailActivity.class).putExtra("EXTRA_AUTHOR_DETAILS", author)).setup().get();
        View window = page.getWindow().getDecorView();
        RecyclerView articles = rows(window, 1);

        // The share button inside the first row is touched, not the row itself, which would open
        // the article.
        LocalServer.touch(window, articles.getChildAt(0).findViewById(R.id.share_button));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals("Protein at breakfast\nhttps://fittr.example/a/41",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
