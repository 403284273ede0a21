/*
 * Runs the post detail screen against the local test server across six cases: loading a post and
 * sending a like, falling back to post_status when the description is empty, requiring a report
 * category before a report is sent, loading report categories when none are cached, opening a
 * challenge post whose group is not among the cached groups, and leaving the screen before the
 * delayed comments sheet opens. The open helper signs in, registers the post reply and builds the
 * screen with a Post parsed from POST. openReportSheet taps through the more-actions menu to reach
 * the report sheet. Each test checks the server's recorded calls after the screen has started.
 */
package com.melmetra.fittr.feeds.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A feed post opens in its detail screen, which loads it again and sends a like. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailsActivityTest {
    /**
     * One feed post (id 41, group 1) in the server's snake_case shape. Tests reuse it as is or
     * edit it with string replace, so those replacements depend on its exact text.
     */
    static final String POST = "{\"id\":\"41\",\"group_id\":\"1\",\"description\":\"Morning run done\",\"user_profile\":{\"user_id\":\"12\",\"name\":\"Ravi\"},\"mentioned_users\":[],\"likes_count\":0,"
            + "\"created_at\":\"2026-12-15 07:00:00\"}";

    @Rule
    public LocalServer server = new LocalServer();

    private FeedDetailsActivity open(Application app) {
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[" + POST + "]}}}");
        // LOWER_CASE_WITH_UNDERSCORES maps snake_case keys such as likes_count onto camelCase
        // fields, so the intent carries the same Post the server reply describes.
        Post post = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(POST, Post.class);
        return Robolectric.buildActivity(FeedDetailsActivity.class,
                FeedDetailsActivity.createPostDataIntent(app, "41", "1", false, post)).setup().get();
    }

    @Test
    public void postDetailShowsThePostAndSendsALike() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before open() so the reply is in place when the like button is clicked later.
        server.reply("/v8/client/like", "{\"status\":1,\"result\":{\"data\":{\"is_liked\":1,\"likes_count\":1}}}");
        FeedDetailsActivity activity = open(app);

        // The screen reloads the post at /v8/client/post/1 with the id in the query; the prefix
        // reply registered in open() answers it.
        LocalServer.Call load = server.await("/v8/client/post/1");
        assertNotNull(server.calls.toString(), load);
        assertEquals("post_id=41", load.query);
        LocalServer.settle(300);
        assertEquals("Morning run done", ((TextView) activity.findViewById(R.id.description)).getText().toString());

        activity.findViewById(R.id.btn_like).performClick();
        LocalServer.Call like = server.await("/v8/client/like");
        assertNotNull(server.calls.toString(), like);
        JSONObject body = new JSONObject(like.body);
        // The like body names the kind of object liked, POST, and its id, 41.
        assertEquals("POST", body.getString("like_object"));
        assertEquals("41", body.getString("id"));
    }

    @Test
    public void aPostWithNoDescriptionShowsItsStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The description becomes empty and post_status is added right after it, so the screen has
        // to show post_status instead.
        String status = POST.replace("\"Morning run done\"", "\"\",\"post_status\":\"Feeling strong\"");
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[" + status + "]}}}");
        // A null Post leaves the screen with only the server load to fill it.
        FeedDetailsActivity activity = Robolectric.buildActivity(FeedDetailsActivity.class,
                FeedDetailsActivity.createPostDataIntent(app, "41", "1", false, null)).setup().get();
        assertNotNull(server.await("/v8/client/post/1"));
        LocalServer.settle(300);
        assertEquals("Feeling strong", ((TextView) activity.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void reportNeedsACategoryAndSendsTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home screen cached the report categories.
        FittrPreferences.setReportType(app, new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson("{\"type_nudity\":\"Nudity\",\"type_harassment\":\"Hate\",\"type_violence\":\"Violence\","
                        + "\"type_spam\":\"Spam\"}", ReportTypes.class));
        FeedDetailsActivity activity = open(app);
        LocalServer.settle(300);

        Dialog sheet = openReportSheet(activity);
        // With no category checked, Report shows a warning dialog; the noneMatch over recorded
        // calls proves that no report was sent.
        sheet.findViewById(R.id.report_button).performClick();
        TextView warning = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.select_category_msg), warning.getText().toString());
        assertTrue(server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/reportpost")));

        sheet = openReportSheet(activity);
        RadioGroup categories = sheet.findViewById(R.id.radio_group);
        ((RadioButton) categories.getChildAt(categories.getChildCount() - 1)).setChecked(true);
        sheet.findViewById(R.id.report_button).performClick();
        LocalServer.Call report = server.await("/v8/client/reportpost");
        assertNotNull(server.calls.toString(), report);
        JSONObject sent = new JSONObject(report.body).getJSONObject("report");
        assertEquals("41", sent.getString("post_id"));
        assertEquals("spam_malware", sent.getString("report_type"));
    }

    /**
     * Clicks the more-actions link and idles so the menu dialog shows. It then sends a down and up
     * pair at the centre of the Report row through its root view, and idles again before returning
     * the newest dialog, the report sheet.
     */
    private static Dialog openReportSheet(FeedDetailsActivity activity) {
        activity.findViewById(R.id.user_more_actions_link).performClick();
        ShadowLooper.idleMainLooper();
        // A finger on the menu's "Report post" row.
        View row = ShadowDialog.getLatestDialog().findViewById(R.id.layout_report_post);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportWithNoCachedCategoriesLoadsThemAndOffersThemOnTheNextTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No categories are cached in this test, so the first tap must fetch them from this
        // endpoint.
        server.reply("/v8/client/gettreporttypes", "{\"status\":1,\"result\":{\"data\":{\"type_nudity\":\"Nudity\",\"type_harassment\":\"Hate\","
                + "\"type_violence\":\"Violence\",\"type_spam\":\"Spam\"}}}");
        FeedDetailsActivity activity = open(app);
        LocalServer.settle(300);

        openReportSheet(activity);
        assertNotNull(server.calls.toString(), server.await("/v8/client/gettreporttypes"));
        LocalServer.settle(300);
        // The second tap finds the fetched categories, four of them in reply order, with Spam
        // last.
        RadioGroup categories = openReportSheet(activity).findViewById(R.id.radio_group);
        assertEquals(4, categories.getChildCount());
        assertEquals("Spam", ((RadioButton) categories.getChildAt(3)).getText().toString());
    }

    @Test
    public void challengePostOpensWhenTheCachedGroupsHoldNoChallengeGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home screen cached only the transformations group.
        FittrPreferences.setGroupsJson(app, "[{\"id\":9,\"group_name\":\"Transformations\",\"is_credit_enabled\":\"1\"}]");
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"601\",\"group_id\":\"2\",\"user_id\":\"21\","
                + "\"description\":\"Day 3 done\",\"mentioned_users\":[],\"user_profile\":{\"user_id\":\"21\",\"name\":\"Ravi\"},"
                + "\"most_useful_comment\":[{\"comment_id\":\"5\",\"name\":\"Asha\",\"comment\":\"Keep going\"}]}]}}}");
        FeedDetailsActivity activity = Robolectric.buildActivity(FeedDetailsActivity.class,
                FeedDetailsActivity.createChallengeIntent(app, "601", "2", new Challenge())).setup().get();
        assertNotNull(server.await("/v8/client/post/1"));
        LocalServer.settle(300);

        // The screen still opens: edit hidden, scroll view shown, and the reply's most useful
        // comment text shown in the comment view.
        assertEquals(View.GONE, activity.findViewById(R.id.edit_post).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollview).getVisibility());
        assertEquals("Keep going", ((TextView) activity.findViewById(R.id.new_user_comment_view).findViewById(R.id.comment_text)).getText().toString());
    }

    @Test
    public void leavingBeforeTheCommentsSheetOpensSkipsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FittrPreferences.setGroupsJson(app, "[{\"id\":9,\"group_name\":\"Transformations\",\"is_credit_enabled\":\"1\"}]");
        LocalServer.signIn(app, "7", "token-7");
        // Changes the group id just before "desc" from 1 to 2, so the post matches the challenge
        // intent's group.
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[" + POST.replace("\"1\",\"desc", "\"2\",\"desc") + "]}}}");
        ActivityController<FeedDetailsActivity> screen = Robolectric.buildActivity(FeedDetailsActivity.class,
                FeedDetailsActivity.createChallengeIntent(app, "41", "2", new Challenge())).setup();
        assertNotNull(server.await("/v8/client/post/1"));
        LocalServer.settle(300);

        // Comments tapped, then the screen left within the sheet's 500 ms delay.
        screen.get().findViewById(R.id.comment_layout).performClick();
        // The screen is torn down within the sheet's 500 ms delay, and idling one second then runs
        // the delayed step; the test passes if nothing throws.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
