/*
 * Signs in as an admin, lists group 2 as one the user administers, and serves post 601 in group 2,
 * approved, by author 21. The challenge post screen is built for that post, its edit menu opened
 * and Award fitcoins touched. The award screen is then built from the captured intent, two amounts
 * are touched and the award is sent. The body must hold the amounts' sum and the post and author
 * ids.
 */
package com.melmetra.fittr.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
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

/**
 * Awards: an admin's menu on an approved challenge post offers "Award fitcoins"; its screen adds the touched
 * amounts and sends them for the post and its author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AwardFitcoinFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void adminAwardsTheTouchedFitcoinsForAPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Both the admin flag and is_admin on group 2 are set; group 2 matches the post's
        // group_id.
        FittrPreferences.setAdmin(app, 1);
        FittrPreferences.setGroupsJson(app, "[{\"id\":2,\"group_name\":\"Challenges\",\"is_admin\":1}]");
        server.reply("/v8/client/post/", "{\"status\":1,\"result\":{\"data\":{\"posts\":[{\"id\":\"601\",\"group_id\":\"2\",\"user_id\":\"21\","
                + "\"description\":\"Day 3 done\",\"is_approved\":\"1\",\"mentioned_users\":[],\"user_profile\":{\"user_id\":\"21\",\"name\":\"Ravi\"}}]}}}");
        Challenge challenge = new Challenge();
        challenge.setId("88");
        // The post id and group id go in as strings, and challenge 88 goes in beside them.
        FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class,
                FeedDetailsActivity.createChallengeIntent(app, "601", "2", challenge)).setup().get();
        assertNotNull(server.await("/v8/client/post/1"));
        LocalServer.settle(300);

        LocalServer.touch(detail.getWindow().getDecorView(), detail.findViewById(R.id.edit_post));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LocalServer.touch(menu, menu.findViewById(R.id.layout_award_fitcoin));
        // Robolectric does not start the award screen; its intent is taken here and built below.
        Intent award = shadowOf(detail).getNextStartedActivity();
        assertEquals(AwardFitcoinActivity.class.getName(), award.getComponent().getClassName());

        AwardFitcoinActivity screen = Robolectric.buildActivity(AwardFitcoinActivity.class, award).setup().get();
        View window = screen.getWindow().getDecorView();
        // The touched amounts add up: 100, then 200, send an amount of 300.
        LocalServer.touch(window, screen.findViewById(R.id.one_hundred));
        LocalServer.touch(window, screen.findViewById(R.id.two_hundred));
        LocalServer.touch(window, screen.findViewById(R.id.award_fitcoin_text));
        JSONObject sent = new JSONObject(server.await("/v8/client/awardcoins").body);
        // The ids arrive as numbers: post "601" as item_id 601, and its user_id "21" as 21.
        assertEquals(300, sent.getInt("amount"));
        assertEquals(601, sent.getInt("item_id"));
        assertEquals(21, sent.getInt("user_id"));
    }
}
