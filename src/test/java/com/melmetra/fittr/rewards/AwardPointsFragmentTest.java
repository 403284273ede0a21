/*
 * setUp signs in and builds AwardPointsActivity from the intent a moderator's award creates: post
 * 501 by user 21, named Ravi, and challenge 88, passed both by id and whole. Each test fills in or
 * leaves the points and fitcoin fields, then presses send. A refused entry shows no dialog and
 * leaves the recorded calls empty. Valid input opens a confirm dialog whose positive button sends
 * the award.
 */
package com.melmetra.fittr.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.credit.activity.AwardPointsActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Awards: a moderator's "award" on a challenge post opens AwardPointsActivity with the
 * post and its challenge. Empty points are refused; points and fitcoins, once confirmed, go to the
 * server with the challenge, the post and its author.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardPointsFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Built fresh for each test in setUp, which runs after the rule is in place.
     */
    private AwardPointsActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        UserProfile author = new UserProfile();
        author.setName("Ravi");
        Post post = new Post();
        post.setId("501");
        post.setUserId("21");
        post.setUserProfile(author);
        Challenge challenge = new Challenge();
        challenge.setId("88");
        challenge.setTitle("30 day squats");
        // The intent the post detail screen builds for a moderator's award.
        Intent intent = new Intent(app, AwardPointsActivity.class);
        intent.putExtra("post", post);
        // The challenge's id goes in under its own key, beside the whole challenge.
        intent.putExtra("CHALLENGE_ID", challenge.getId());
        intent.putExtra("challenge", challenge);
        activity = Robolectric.buildActivity(AwardPointsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAuthorAndRefusesEmptyPoints() throws Exception {
        // The name shown comes from the post's author profile.
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        activity.findViewById(R.id.tv_send).performClick();
        LocalServer.settle(200);

        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No call at all, setUp's included: empty points go nowhere.
        assertTrue(server.calls.isEmpty());
    }

    /**
     * 50000000000 is 50,000,000,000, past Integer.MAX_VALUE of 2,147,483,647, so it cannot be read
     * as an int.
     */
    @Test
    public void pointsPastTheIntRangeAreRefused() throws Exception {
        // One digit too many: the send touch asks for the points again instead of crashing.
        ((EditText) activity.findViewById(R.id.et_enter_point)).setText("50000000000");
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.tv_send));
        LocalServer.settle(200);

        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void confirmedAwardIsSent() throws Exception {
        ((EditText) activity.findViewById(R.id.et_enter_point)).setText("50");
        ((EditText) activity.findViewById(R.id.et_enter_fit_coins)).setText("10");
        activity.findViewById(R.id.tv_send).performClick();
        // The confirm dialog must be the latest dialog; its positive button sends the award.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_positive).performClick();

        // Points and fitcoins arrive as the numbers 50 and 10; the challenge, post and author ids
        // arrive as the strings "88", "501" and "21".
        JSONObject sent = new JSONObject(server.await("/v8/client/awardpoints").body);
        assertEquals(50, sent.getInt("points"));
        assertEquals(10, sent.getInt("fit_coins"));
        assertEquals("88", sent.getString("challenge_id"));
        assertEquals("501", sent.getString("item_id"));
        assertEquals("21", sent.getString("user_id"));
    }
}
