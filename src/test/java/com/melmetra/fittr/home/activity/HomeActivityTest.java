/*
 * Exercises HomeActivity under Robolectric against LocalServer: the feed and its offline reuse, a
 * feed row's bookmark, menu, hide, coach card and comments, and the comments sheet's posts,
 * replies, useful marks, pictures and reports. It also covers the stored profile, the recipe and
 * article tabs, search, a pinned challenge card and the add-post sheet. Each test registers its
 * replies before openHome, since Home asks during setup. Screen-sized tests add the 360x640dp
 * xxhdpi qualifier and tipsSeen, so touches reach views and not prompts.
 */
package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.databinding.FeedPostItemBinding;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.network.VolleyManager;
import com.melmetra.fittr.recipe_module.activity.ChefDetailsActivity;
import com.melmetra.fittr.recipe_module.model.ChefModel;
import com.melmetra.fittr.search_module.activity.NewSearchActivity;
import com.melmetra.fittr.utils.AppUtils;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in home shell opens on its Home tab and shows the feed the server sends, and the last feed
 * with the server down; job 10 from a feed row: bookmark, comment, reply, mark a comment useful, hide; job 13 from
 * Home: a pinned challenge's card and its Join.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * JUnit builds a new LocalServer for each test instance, so every test starts with no recorded
     * calls and no replies.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * One post, id 41 in group 1, with one comment. Its id appears in the bookmark, hide and
     * comment requests checked below. The field is package-private so DailyScheduleSheetTest, in
     * the same package, can serve it as its feed.
     */
    static final String FEED = "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"41\",\"group_id\":1,\"comments_count\":1,"
            + "\"description\":\"Morning run done\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},\"mentioned_users\":[],\"created_at\":\"2026-12-15 07:00:00\"}]}}}";

    /** Opens the signed-in home screen the way the launcher does and waits for its first feed page. */
    private HomeActivity openHome(Application app) throws InterruptedException {
        // Opens Home with the default one-post feed.
        return openHome(app, FEED);
    }

    /**
     * The feed argument lets a test serve a post of its own, such as a transformation post, on
     * page 1.
     */
    private HomeActivity openHome(Application app, String feed) throws InterruptedException {
        // Signs in as user 7; that token comes back as the Bearer header checked in the first
        // test.
        LocalServer.signIn(app, "7", "token-7");
        // An installed app has a version name; the manifest gives none yet.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // One page of posts: the pages after it are empty.
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[]}}}").reply("/v8/client/post/1", feed);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the page-1 request. On failure the message lists every recorded call.
        assertNotNull(server.calls.toString(), server.await("/v8/client/post/1"));
        // Gives the page time to be parsed and bound, so callers can look for the post's views
        // straight away.
        LocalServer.settle(500);
        return activity;
    }

    @Test
    public void homeTabShowsTheFeedPageFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity activity = openHome(app);

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // Discover is present in the bottom menu, and Home is the tab selected on start.
        assertNotNull(tabs.getMenu().findItem(R.id.action_discover));
        assertEquals(R.id.action_home, tabs.getSelectedItemId());
        // Awaits again the call openHome already waited on, and gets it back to read its query and
        // header.
        LocalServer.Call feed = server.await("/v8/client/post/1");
        // The first page asks for group 1 with sort 0.
        assertEquals("group_id=1&sort=0", feed.query);
        // The sign-in token travels as a Bearer Authorization header.
        assertEquals("Bearer token-7", feed.auth);
        assertTrue(shows(activity.getWindow().getDecorView(), "Morning run done"));
        // The post's time shows in the row's time line, not in the coach/trainer badge.
        FeedPostItemBinding row = DataBindingUtil.findBinding(activity.findViewById(R.id.more_options_link));
        // The expected text comes from the same AppUtils helper, so the check holds whatever the
        // current time is.
        assertEquals(AppUtils.getRelativeTimeFromDateTime("2026-12-15 07:00:00"), row.timestampText.getText().toString());
        assertTrue(row.timestampText.isShown());
    }

    @Test
    public void showsTheLastFeedWithTheServerDown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first visit loads the feed. Finishing it means the next build is a fresh start that
        // can only show what the first visit kept.
        openHome(app).finish();

        // The server is down: nothing listens on the configured address any more.
        VolleyManager.serverAddress = "http://127.0.0.1:1";
        // Home is built again against the unreachable address. The longer 1500 ms settle leaves
        // time for the request to fail before the check.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalServer.settle(1500);
        // Post 41 is still on screen even though no reply could arrive.
        assertTrue(shows(again.getWindow().getDecorView(), "Morning run done"));
    }

    @Test
    public void bookmarksAPostFromItsFeedRow() throws Exception {
        HomeActivity activity = openHome(RuntimeEnvironment.getApplication());

        // Clicks the first bookmark button, which belongs to post 41, the only row.
        activity.findViewById(R.id.btn_bookmark).performClick();
        LocalServer.Call bookmark = server.await("/v8/client/addbookmark");
        assertNotNull(server.calls.toString(), bookmark);
        // The query names post 41 and carries a bookmark value of 1.
        assertEquals("post_id=41&bookmark=1", bookmark.query);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchingTheRowsMoreButtonOpensThePostMenuWhoseHideHidesTheRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the tips seen before Home is built, so no prompt covers the row when the more
        // button is touched.
        tipsSeen(app);
        // The hide reply is registered before Home opens, so it is ready when the menu's hide is
        // touched.
        server.reply("/v8/client/hidepost", "{\"status\":1,\"result\":{\"message\":\"Post hidden\"}}");
        HomeActivity activity = openHome(app);
        View window = activity.getWindow().getDecorView();
        View more = activity.findViewById(R.id.more_options_link);
        // The touch is delivered through the window at the more button, as a finger would deliver
        // it, rather than by a direct click.
        LocalServer.touch(window, more);

        // Ravi's post, seen by another user: the menu offers to hide or report it.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // getLatestDialog is the menu the touch just opened. Report shows and delete is hidden
        // because the post's author, user 12, is not the signed-in user 7.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_report_post).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_delete_post).getVisibility());

        // Hide: the server is told, and the row stays, saying the post is hidden in place of the post.
        LocalServer.touch(menu, menu.findViewById(R.id.layout_hide_post));
        // The hide request's body is exactly the post id, as a JSON string.
        assertEquals("{\"post_id\":\"41\"}", server.await("/v8/client/hidepost").body);
        LocalServer.settle(300);
        // After the settle, the row's hidden-post container is shown in place of the post.
        assertTrue(activity.findViewById(R.id.hide_post_container).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchingATransformationPostsCoachCardOpensTheCoachsProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tipsSeen(app);
        // A transformation post whose transformation_data lists one trainer, user 30; the coach
        // card is built from that trainer.
        HomeActivity activity = openHome(app, "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"51\",\"group_id\":\"9\","
                + "\"description\":\"Twelve weeks\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},\"mentioned_users\":[],"
                + "\"created_at\":\"2026-12-15 07:00:00\",\"transformation_data\":{\"trainer\":[{\"user_id\":\"30\",\"name\":\"Meera\"}]}}]}}}");

        // Touches the coach card through the window, as a finger would.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.coach_layout));
        Intent coach = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), coach.getComponent().getClassName());
        // The profile screen gets the trainer's id, 30, not the post author's id, 12.
        assertEquals("30", coach.getStringExtra("profile_id"));
    }

    @Test
    public void commentsOnAPostRepliesToACommentAndMarksItUseful() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The comments screen starts once the dashboard (with its GIF search key) is stored.
        server.reply("/v8/client/home", "{\"status\":1,\"result\":{\"data\":{\"cognito_keys\":{\"giphy_key\":\"g\"}}}}");
        // The groups reply carries the group of post 41, id 1.
        server.reply("/v8/client/groups", "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":\"1\",\"group_name\":\"Timeline\",\"is_private\":\"0\",\"is_credit_enabled\":\"1\"}]}}}");
        // The comments reply holds one comment, id 501. Its request is awaited below at page 1
        // under this prefix.
        server.reply("/v8/client/comment/41/", "{\"status\":1,\"result\":{\"data\":{\"comments\":[{\"id\":\"501\",\"user_id\":\"12\","
                + "\"comment\":\"Great pace\",\"mentioned_users\":[],\"created_at\":\"2026-12-15 08:00:00\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"}}]}}}");
        HomeActivity activity = openHome(app);

        // Clicks the row's comment count text, which opens the comments sheet for post 41.
        activity.findViewById(R.id.comments_text).performClick();
        // The home screen opens the sheet half a second after the tap.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The sheet is found by its fragment tag, and its dialog's window is used, so the lookups
        // below search the sheet and not Home.
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LikesCommentsSheet"))
                .requireDialog().getWindow().getDecorView();
        // Opening the sheet fetches page 1 of post 41's comments.
        assertNotNull(server.calls.toString(), server.await("/v8/client/comment/41/1"));
        LocalServer.settle(300);
        // The fetched comment is shown in the sheet.
        assertTrue(shows(sheet, "Great pace"));

        EditText field = sheet.findViewById(R.id.edittext_comment);
        field.setText("Nice work");
        // Sending the typed text posts a new comment on post 41.
        sheet.findViewById(R.id.comment_btn).performClick();
        // The predicate matches the exact path and method, so the earlier /v8/client/comment/41/1
        // fetch cannot match it.
        JSONObject comment = new JSONObject(server.await(c -> c.path.equals("/v8/client/comment") && c.method.equals("POST")).body);
        assertEquals("Nice work", comment.getString("comment"));
        assertEquals("41", comment.getString("post_id"));

        RecyclerView comments = sheet.findViewById(R.id.comments_recycler_view);
        // The first row is comment 501, the only comment.
        View row = comments.getChildAt(0);
        // Marking the comment useful sends its id as item_id.
        row.findViewById(R.id.useful_comment_like_layout).performClick();
        JSONObject useful = new JSONObject(server.await("/v8/client/markuseful").body);
        assertEquals("501", useful.getString("item_id"));

        // Opening the comment's replies turns the same field and send button into a reply box. The
        // next send goes to /v8/client/reply with comment_id 501 instead of adding a comment.
        row.findViewById(R.id.replies_layout).performClick();
        field.setText("Thanks");
        sheet.findViewById(R.id.comment_btn).performClick();
        JSONObject reply = new JSONObject(server.await("/v8/client/reply").body);
        assertEquals("Thanks", reply.getString("reply"));
        assertEquals("501", reply.getString("comment_id"));
    }

    @Test
    public void aPictureTheKeyboardCommitsWithoutAReadGrantIsAttachedToTheComment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The dashboard reply with its key is stored before the sheet is opened.
        server.reply("/v8/client/home", "{\"status\":1,\"result\":{\"data\":{\"cognito_keys\":{\"giphy_key\":\"g\"}}}}");
        HomeActivity activity = openHome(app);
        activity.findViewById(R.id.comments_text).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LikesCommentsSheet"))
                .requireDialog().getWindow().getDecorView();
        // The keyboard hands its picture over through the manifest's file provider.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager().getProviderInfo(
                new ComponentName(app, FileProvider.class), PackageManager.GET_META_DATA));
        // An 8×8 PNG is written into the cache directory, where getUriForFile below must find it
        // among the provider's paths.
        File picture = new File(app.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The keyboard's content grants no read permission (flags 0), as on API 24 and below.
        EditText field = sheet.findViewById(R.id.edittext_comment);
        // onCreateInputConnection fills editorInfo with the MIME types the field accepts.
        // commitContent reads those types before handing the content to the field.
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        // A flags value of 0 carries no read-permission grant. A true return means the field took
        // the commit.
        assertTrue(InputConnectionCompat.commitContent(connection, editorInfo, new InputContentInfoCompat(
                FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", picture),
                new ClipDescription("sticker", new String[]{"image/png"}), null), 0, null));
        // The attachment row shows, so the picture was attached without any grant.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.attachment_info).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void reportingACommentBeforeItsCategoriesCameAsksForThemAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the tips seen before Home is built, so no prompt covers the comment icon or the
        // sheet.
        tipsSeen(app);
        server.reply("/v8/client/home", "{\"status\":1,\"result\":{\"data\":{\"cognito_keys\":{\"giphy_key\":\"g\"}}}}");
        server.reply("/v8/client/comment/41/", "{\"status\":1,\"result\":{\"data\":{\"comments\":[{\"id\":\"501\",\"user_id\":\"12\","
                + "\"comment\":\"Great pace\",\"mentioned_users\":[],\"created_at\":\"2026-12-15 08:00:00\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"}}]}}}");
        // The report categories are not there when the comments open.
        server.reply("/v8/client/gettreporttypes", "{\"status\":0,\"error\":{\"message\":\"Try again\"}}");
        // The failing category reply is already registered, so the first category request made
        // while the comments open gets an error.
        HomeActivity activity = openHome(app);
        // Touches the row's comment icon to open the comments sheet.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.btn_comment));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LikesCommentsSheet"))
                .requireDialog().getWindow().getDecorView();
        assertNotNull(server.calls.toString(), server.await("/v8/client/comment/41/1"));
        // Lays the sheet out, so its rows have positions before they are touched.
        LocalServer.layOut(sheet);

        RecyclerView comments = sheet.findViewById(R.id.comments_recycler_view);
        // Opens the options popup on comment 501, the first row.
        LocalServer.touch(sheet, comments.getChildAt(0).findViewById(R.id.more_options));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.layOut(popup);
        // A category reply with four types is registered only once the popup is up, so any
        // category request from here on succeeds.
        server.reply("/v8/client/gettreporttypes", "{\"status\":1,\"type_nudity\":\"Nudity\",\"type_harassment\":\"Harassment\","
                + "\"type_violence\":\"Violence\",\"type_spam\":\"Spam\"}");
        // Counts the category requests made so far; the report touch must add exactly one more.
        long asked = server.calls.stream().filter(c -> c.path.equals("/v8/client/gettreporttypes")).count();
        LocalServer.touch(popup, popup.findViewById(R.id.layout_report_comment));
        LocalServer.settle(300);
        // One more request proves the report touch asked again instead of using the failed first
        // answer.
        assertEquals(server.calls.toString(), asked + 1, server.calls.stream().filter(c -> c.path.equals("/v8/client/gettreporttypes")).count());

        // Once they came, reporting again offers them.
        LocalServer.touch(sheet, comments.getChildAt(0).findViewById(R.id.more_options));
        // The second touch opens a new popup, so the latest dialog is looked up again.
        popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.layOut(popup);
        LocalServer.touch(popup, popup.findViewById(R.id.layout_report_comment));
        LocalServer.settle(200);
        // Harassment is one of the four categories from the second reply, and it shows in the
        // newest dialog.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Harassment"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchingAPostsCommentIconOpensItsComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Tips are marked seen, so the comment icon is not under a prompt when touched.
        tipsSeen(app);
        server.reply("/v8/client/home", "{\"status\":1,\"result\":{\"data\":{\"cognito_keys\":{\"giphy_key\":\"g\"}}}}");
        HomeActivity activity = openHome(app);

        // Unlike performClick, the touch goes through the window as a finger's would.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.btn_comment));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The sheet fragment exists once the 500 ms delay has passed.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LikesCommentsSheet"));
        assertNotNull(server.calls.toString(), server.await("/v8/client/comment/41/1"));
    }

    @Test
    public void storesTheWholeProfileAndEditProfileShowsItsUnits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The profile reply has weight in pounds, an admin flag of 1, a credit of 120, a referral
        // code and badge counts. Home stores these in preferences.
        server.reply("/v8/client/myuserprofile", "{\"status\":1,\"result\":{\"data\":{\"user_id\":\"7\",\"name\":\"Asha\",\"is_admin\":1,"
                + "\"credit\":120,\"referral_code\":\"ASHA7\",\"unit_pref\":{\"weight\":\"pounds\",\"length\":\"cms\",\"energy\":\"kcal\"},"
                + "\"badgecount_data\":{\"notification_count\":2,\"announcement_count\":0,\"chat_request_count\":1}}}}");
        // The profile of user 7, which the edit profile screen below loads.
        server.reply("/v8/client/user/profile/7", "{\"status\":1,\"result\":{\"data\":{\"profile\":{\"user_id\":\"7\",\"name\":\"Asha\",\"weight\":\"60\",\"height\":\"170\"}}}}");
        openHome(app);
        // An extra settle gives the profile reply time to be stored after the feed.
        LocalServer.settle(500);

        // The stored weight unit comes from unit_pref, the fit points from credit, and the admin
        // flag and referral code from their own keys.
        assertEquals("pounds", FittrPreferences.getUniversalUnitPref(app).getWeightUnit());
        assertEquals(1, FittrPreferences.getIsAdmin(app));
        assertEquals(120, FittrPreferences.getFitPoints(app));
        assertEquals("ASHA7", FittrPreferences.getReferralCode(app));

        // Settings' first tab, edit profile, reads the stored units.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app, 0)).setup().get();
        // Opening the edit profile tab fetches the profile of user 7.
        assertNotNull(server.calls.toString(), server.await("/v8/client/user/profile/7"));
        LocalServer.settle(300);
        // The stored unit pounds is shown with the label lbs.
        assertEquals("lbs", ((TextView) settings.findViewById(R.id.weight_unit_label)).getText().toString());
    }

    @Test
    public void aChefOnTheRecipesTabOpensThatChefsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Recipes is the second group, so it sits at tab index 1.
        server.reply("/v8/client/groups", "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":\"1\",\"group_name\":\"Timeline\"},"
                + "{\"id\":\"3\",\"group_name\":\"Recipes\"}]}}}");
        // No recipes and two chefs; the test opens the second chef.
        server.reply("/v8/client/recipebyfilter/", "{\"status\":1,\"result\":{\"data\":{\"recipe_data\":[],\"chefs\":["
                + "{\"user_id\":\"21\",\"name\":\"Meera\",\"recipe_count\":\"4\"},{\"user_id\":\"22\",\"name\":\"Kabir\",\"recipe_count\":\"9\"}]}}}");
        HomeActivity activity = openHome(app);

        ((TabLayout) activity.findViewById(R.id.groups_layout)).getTabAt(1).view.performClick();
        // Selecting the Recipes tab requests page 1 of recipebyfilter.
        assertNotNull(server.calls.toString(), server.await("/v8/client/recipebyfilter/1"));
        LocalServer.settle(500);
        // The chef row: its list of chefs beside its label.
        RecyclerView chefs = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.top_chef_label).getParent()).getChildAt(0);
        // Scrolls the second chef into view and runs the pending layout.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        chefs.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        chefs.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent chef = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChefDetailsActivity.class.getName(), chef.getComponent().getClassName());
        // The chef page gets the second chef, id 22, as a parcelable extra.
        assertEquals("22", ((ChefModel) chef.getParcelableExtra("EXTRA_CHEF_DETAILS")).getChefId());
    }

    /** An articles page the server sends without explore articles still lists its authors. */
    @Test
    public void theArticlesTabWithoutExploreArticlesShowsItsAuthors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Articles is the second group, so it sits at tab index 1.
        server.reply("/v8/client/groups", "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":\"1\",\"group_name\":\"Timeline\"},"
                + "{\"id\":\"5\",\"group_name\":\"Articles\"}]}}}");
        // The reply has authors and popular lists but no explore articles.
        server.reply("/v8/client/articlebyfilter/", "{\"status\":1,\"result\":{\"data\":{\"authors\":[{\"id\":\"21\",\"name\":\"Meera\"}],"
                + "\"popular\":[{\"id\":\"31\",\"title\":\"Protein myths\"}]}}}");
        HomeActivity activity = openHome(app);

        ((TabLayout) activity.findViewById(R.id.groups_layout)).getTabAt(1).view.performClick();
        // Selecting the Articles tab requests page 1 of articlebyfilter.
        assertNotNull(server.calls.toString(), server.await("/v8/client/articlebyfilter/1"));
        LocalServer.settle(500);
        // The author from the reply is shown even though the explore list is missing.
        assertTrue(shows(activity.getWindow().getDecorView(), "Meera"));
    }

    @Test
    public void searchIconOpensSearchWithTheDashboardsKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One global search key in the dashboard reply, which Home stores for search.
        server.reply("/v8/client/home", "{\"status\":1,\"result\":{\"data\":{\"global_search_keys\":[{\"search_key\":\"all\",\"search_val\":\"All\"}]}}}");
        HomeActivity activity = openHome(app);

        ((View) activity.findViewById(R.id.search_button).getParent()).performClick();
        // The click on the search icon's parent starts the search screen.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void showsAPinnedChallengeCardWhoseJoinAsksToJoin() throws Exception {
        // A pinned challenge with 1204 participants, shown below as "1,204 Participants". Its
        // start and end are shown as day and short month, joined by a dash.
        server.reply("/v8/client/home", "{\"status\":1,\"result\":{\"data\":{\"challenge\":[{\"id\":\"88\",\"title\":\"30 day squats\","
                + "\"start_date\":\"2026-12-01 09:00:00\",\"end_date\":\"2026-12-30 09:00:00\",\"is_pinned\":1,\"is_posting_enabled\":0,"
                + "\"participant_count\":1204,\"joined_status\":\"not_joined\",\"is_expired\":0}]}}}");
        // tipsSeen is not called here, so the first-run prompts appear over Home and are touched
        // away below.
        HomeActivity activity = openHome(RuntimeEnvironment.getApplication());
        View window = activity.getWindow().getDecorView();
        // A first start shows the tutorial prompts over Home: a touch on the screen moves past each.
        for (int i = 0; i < 15 && find(window, "Prompt") != null; i++) {
            // Each touch lands halfway across the window and 80% of the way down, followed by a
            // 600 ms settle; the loop stops after at most 15 touches.
            LocalServer.touch(window, window.getWidth() / 2f, window.getHeight() * 0.8f);
            LocalServer.settle(600);
        }
        // find matches on class name, so the first view under the swipe layout whose class name
        // contains Container is taken as the feed list.
        RecyclerView feed = (RecyclerView) find(activity.findViewById(R.id.swipe_refresh_layout), "Container");
        int row = 0;
        // Walks the adapter to the first position whose view type is 21; the card checks below
        // read that row.
        while (feed.getAdapter().getItemViewType(row) != 21) {
            row++;
        }
        ((LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        // Measures and lays out the list at its current size, so the scrolled-to row is bound
        // without waiting for a frame.
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());

        View card = feed.getLayoutManager().findViewByPosition(row);
        // The card must be shown and have a height, not just exist in the adapter.
        assertTrue("card not shown", card.isShown() && card.getHeight() > 0);
        assertTrue(shows(card, "30 day squats"));
        // The start and end dates are shown as day and short month, joined by a dash.
        assertTrue(shows(card, "01 Dec - 30 Dec"));
        // The participant count 1204 is shown with a thousands separator.
        assertTrue(shows(card, "1,204 Participants"));
        View join = card.findViewById(R.id.join_btn);
        // Touching Join opens a confirmation dialog rather than joining at once.
        LocalServer.touch(window, join);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && shows(asked.getWindow().getDecorView(), "Are you sure you want to join this challenge?"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchingThePostsSectionsCommunityLabelOpensTheCommunityGuidelines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Tips are marked seen before Home is built, so the label is not under a prompt.
        tipsSeen(app);
        HomeActivity activity = openHome(app);
        View label = activity.findViewById(R.id.txtCommunity);
        // The label says community guidelines, is visible, and shares its parent with the Posts
        // heading.
        assertTrue(shows((View) label.getParent(), "Posts") && shows(label, "Community guidelines") && label.isShown());

        // Touching the label opens the community screen, the same screen the side menu opens.
        LocalServer.touch(activity.getWindow().getDecorView(), label);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Posting from Home: the add-post button shows the post types the user may post in; one opens its composer. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void addPostButtonOffersThePostTypesAndOpensTheComposer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tipsSeen(app);
        // Timeline has posting enabled and is joined; General has posting disabled.
        server.reply("/v8/client/groups", "{\"status\":1,\"result\":{\"data\":{\"groups\":[{\"id\":1,\"group_name\":\"Timeline\","
                + "\"is_posting_enabled\":1,\"joined_status\":\"joined\"},{\"id\":6,\"group_name\":\"General\",\"is_posting_enabled\":0}]}}}");
        // The groups reply is registered before Home opens, since the add-post sheet builds its
        // list from the groups.
        HomeActivity activity = openHome(app);

        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.fab_add_post));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView types = sheet.findViewById(R.id.create_post_bottomsheet_recycler_view);
        // Of the two groups only one is enabled for posting, and exactly one post type is offered.
        assertEquals(1, types.getAdapter().getItemCount());
        assertTrue(shows(types, "Post an update"));
        // Touching that type's row starts the post composer.
        LocalServer.touch(sheet, types.getChildAt(0));
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), composer.getComponent().getClassName());
    }

    /** A returning user: the first-run tips over home were seen before. */
    private static void tipsSeen(Application app) {
        // The same tutorial keys DailyScheduleSheetTest marks seen; each flag set to true means
        // that prompt was already seen.
        for (String tip : new String[] {"my_plan_home_prompt_key", "prompt_home_live_session", "prompt_home_profile", "prompt_home_fab",
                "prompt_home_discover", "prompt_home_tools", "prompt_chat_menu", "prompt_home_notifications", "prompt_home_menu"}) {
            FittrPreferences.setTutorialFlag(app, tip, true);
        }
    }

    /** The first view, depth first, whose class name contains {@code name}. */
    private static View find(View view, String name) {
        // Searches the tree depth first via LocalServer.find, matching the class name as a
        // substring.
        return LocalServer.find(view, v -> v.getClass().getName().contains(name));
    }

    /**
     * True when any TextView in the tree contains the text as a substring, so "Be kind" also
     * matches longer text. It is public so other test classes can use it.
     */
    public static boolean shows(View view, String text) {
        return LocalServer.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }
}
