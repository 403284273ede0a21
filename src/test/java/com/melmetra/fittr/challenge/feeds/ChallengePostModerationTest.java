/*
 * Exercises challenge post moderation through Robolectric, with the LocalServer rule answering and
 * recording requests. openPendingPost stubs one page of pending posts with ids counting up from
 * 601 and opens the all-posts screen. It checks that the first list request asks for pending posts
 * of challenge 88, then lays the list out so rows exist; the approve, reject, scroll and event-bus
 * tests start from it. Each moderation step goes from the post's menu to an action item to a
 * confirmation dialog. ShadowDialog.getLatestDialog picks up each new dialog in turn.
 */
package com.melmetra.fittr.challenge.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.feeds.activity.AllChallengesFeedsActivity;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsActivityTest;
import com.melmetra.fittr.feeds.activity.ChallengeFeedsActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.FittrPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Moderation: a challenge moderator reaches the "all posts" screen from the challenge
 * feed's post sheet; that screen opens on the pending posts, and a pending post's menu approves
 * it, after confirmation, with the post's id. Pending shows each pending post.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengePostModerationTest {
    /**
     * A fresh server per test method, since JUnit creates a new instance of the class for each
     * one.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void moderatorOpensAllPostsFromTheFeedsSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // The home screen cached the groups; the user administers the challenge group.
        FittrPreferences.setGroupsJson(app, "[{\"id\":2,\"group_name\":\"Challenges\",\"is_admin\":1}]");
        Challenge challenge = new Challenge();
        challenge.setId("88");
        // The group argument is the CHALLENGE enum value as a string, and the challenge passed
        // along carries id 88.
        ChallengeFeedsActivity activity = Robolectric.buildActivity(ChallengeFeedsActivity.class,
                ChallengeFeedsActivity.newIntent(app, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge))
                .setup().get();
        LocalServer.settle(300);

        // The floating button opens a sheet dialog, and the next tap goes through that dialog's
        // own window.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.floating_action_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.fab_view_all_posts));
        // The view-all option must start AllChallengesFeedsActivity, read from the shadow's record
        // of started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllChallengesFeedsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens {@code count} pending posts, 601 on, on the "all posts" screen and lays its list out. */
    private RecyclerView openPendingPost(int count) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Entries are joined with a comma before every one but the first. With count 12 the ids
        // run 601 to 612, all in group 2 with is_approved 0.
        StringBuilder posts = new StringBuilder();
        for (int id = 601; id < 601 + count; id++) {
            posts.append(id == 601 ? "" : ",").append("{\"id\":\"" + id + "\",\"group_id\":\"2\",\"user_id\":\"21\",\"created_at\":\"2026-12-01 10:00:00\","
                    + "\"description\":\"Day 3 done\",\"is_approved\":\"0\",\"user_profile\":{\"name\":\"Ravi\"}}");
        }
        // posts_count repeats count as a string. The reply is registered under the bare path,
        // while the await below checks the query separately.
        server.reply("/v8/client/list_media/2/1", "{\"status\":1,\"result\":{\"data\":{\"posts_count\":\"" + count + "\",\"posts\":[" + posts + "]}}}");
        Challenge challenge = new Challenge();
        challenge.setId("88");
        challenge.setTitle("30 day squats");

        AllChallengesFeedsActivity activity = Robolectric.buildActivity(AllChallengesFeedsActivity.class,
                AllChallengesFeedsActivity.newIntent(app, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge))
                .setup().get();

        // Waits for a list call whose query asks for pending posts, showing the screen opens on
        // that state.
        LocalServer.Call list = server.await(c -> c.path.equals("/v8/client/list_media/2/1")
                && c.query.contains("post_state=pending"));
        assertNotNull(list);
        // The query doubles as the failure message, so a mismatch shows what was actually sent.
        assertTrue(list.query, list.query.contains("challenge_id=88"));
        LocalServer.settle(300);
        RecyclerView feeds = activity.findViewById(R.id.feeds_recycler_view);
        assertEquals(count, feeds.getAdapter().getItemCount());
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create and bind rows,
        // which callers then read with getChildAt.
        feeds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feeds.layout(0, 0, 1080, 1920);
        return feeds;
    }

    @Test
    public void approvesAPendingPost() throws Exception {
        RecyclerView feeds = openPendingPost(1);
        // Taps the first row's menu, then approve, then the confirmation's positive button.
        feeds.getChildAt(0).findViewById(R.id.edit_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_approve_post).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_positive).performClick();

        JSONObject sent = new JSONObject(server.await("/v8/client/challenge/poststate").body);
        // Post 601 is the only stubbed post, and approval_flag 1 marks an approval.
        assertEquals("601", sent.getString("post_id"));
        assertEquals(1, sent.getInt("approval_flag"));
    }

    /** A rejection needs a reason: with the reason left empty, an alert says so and nothing is sent. */
    @Test
    public void rejectWithoutAReasonIsRefused() throws Exception {
        RecyclerView feeds = openPendingPost(1);
        feeds.getChildAt(0).findViewById(R.id.edit_post).performClick();
        // Reject opens a confirmation, whose positive button opens the reason dialog. The report
        // button is then pressed with the reason left untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_reject_post).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Dialog reasonDialog = ShadowDialog.getLatestDialog();
        reasonDialog.findViewById(R.id.report_button).performClick();
        LocalServer.settle(300);

        Dialog alert = ShadowDialog.getLatestDialog();
        // The identity check shows that a new dialog opened rather than the reason dialog
        // remaining the latest, and it must still be showing.
        assertTrue(alert != reasonDialog && alert.isShowing());
        assertEquals(feeds.getContext().getString(R.string.description_empty_error_msg),
                ((TextView) alert.findViewById(R.id.tv_description)).getText().toString());
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.equals("/v8/client/challenge/poststate")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pendingShowsEachPendingPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Fills the shared two-post fixture from ChallengeFeedsActivityTest with "0".
        server.reply("/v8/client/list_media/2/1", String.format(ChallengeFeedsActivityTest.TWO_POSTS, "0"));
        Challenge challenge = new Challenge();
        challenge.setId("88");
        AllChallengesFeedsActivity activity = Robolectric.buildActivity(AllChallengesFeedsActivity.class,
                AllChallengesFeedsActivity.newIntent(app, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge))
                .setup().get();

        assertNotNull(server.await(c -> c.path.equals("/v8/client/list_media/2/1") && c.query.contains("post_state=pending")));
        LocalServer.settle(300);
        // Two posts in the reply give the count label "2 pending posts".
        assertEquals("2 pending posts", ((TextView) activity.findViewById(R.id.post_count)).getText().toString());
        // The shared helper is given the list and the expected row count 2.
        ChallengeFeedsActivityTest.drawsEachRow((ViewGroup) activity.findViewById(R.id.feeds_recycler_view), 2);
    }

    /** The user scrolls on while the approval is on its way: the approved post is the one that leaves the list. */
    @Test
    public void approvedPostLeavesTheListAfterAScroll() throws Exception {
        // Twelve posts leave rows off screen to scroll through. The success reply for poststate is
        // registered before the first approval.
        RecyclerView feeds = openPendingPost(12);
        server.reply("/v8/client/challenge/poststate", "{\"status\":1,\"result\":{\"data\":{}}}");
        // Trace: round one approves the top row, 601, then scrolls 30000 pixels down before
        // waiting, so the reply lands while other rows are on screen. With 601 gone, 602 is the
        // top row once the list is scrolled back and laid out, so it is approved next. 12 minus 2
        // leaves 10.
        for (String approved : new String[]{"601", "602"}) {
            feeds.getChildAt(0).findViewById(R.id.edit_post).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.layout_approve_post).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
            feeds.scrollBy(0, 30000);
            // Matching the body on this round's id keeps await from returning the previous round's
            // call.
            LocalServer.Call sent = server.await(c -> c.path.equals("/v8/client/challenge/poststate") && c.body.contains(approved));
            assertNotNull(server.calls.toString(), sent);
            LocalServer.settle(300);
            feeds.scrollToPosition(0);
            // Laying out again after scrollToPosition makes getChildAt(0) the top row for the next
            // round.
            LocalServer.layOut(feeds);
        }
        assertEquals(10, feeds.getAdapter().getItemCount());
    }

    /** A fitcoin award given earlier is still on the bus when the "all posts" screen opens; each tab's list takes it without an error. */
    @Test
    public void anEarlierAwardReachesTheOpeningListsWithoutAnError() throws Exception {
        Errors errors = new Errors();
        // Registered before the sticky award is posted, so it sees any exception a subscriber
        // throws while the new screen's lists take the event.
        EventBus.getDefault().register(errors);
        Post awarded = new Post();
        awarded.setId("601");
        // A sticky event stays on the default bus after posting and is delivered to subscribers
        // that register for sticky events later, here the lists the screen creates.
        EventBus.getDefault().postSticky(new FitcoinAwardedSuccess(awarded));
        try {
            openPendingPost(1);
            // The caught list is the failure message, so any exception shows in the report.
            assertTrue(errors.caught.toString(), errors.caught.isEmpty());
        } finally {
            // The default bus is shared across the whole process. Removing the sticky event and
            // the subscriber keeps both from reaching later tests.
            EventBus.getDefault().removeStickyEvent(FitcoinAwardedSuccess.class);
            EventBus.getDefault().unregister(errors);
        }
    }

    /** What the bus reports when one of its subscribers throws. */
    public static class Errors {
        /**
         * The throwables reported by failing subscribers, in the order they arrive. An empty list
         * means no subscriber threw.
         */
        final List<Throwable> caught = new ArrayList<>();

        @Subscribe
        public void onError(SubscriberExceptionEvent event) {
            // EventBus posts a SubscriberExceptionEvent when a subscriber method throws, carrying
            // the exception in its throwable field.
            caught.add(event.throwable);
        }
    }
}
