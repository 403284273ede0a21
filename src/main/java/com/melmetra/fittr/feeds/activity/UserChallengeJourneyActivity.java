/*
 * Shows a user's journey through a challenge. onCreate reads the group id and the challenge and
 * builds UserChallengeJourneyFragment, adding a Post when the intent carries one. It then logs an
 * analytics event.
 */
package com.melmetra.fittr.feeds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.challenge.feeds.UserChallengeJourneyFragment;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.AnalyticsTracker;

public class UserChallengeJourneyActivity extends BaseActivity {

    public static Intent newIntent(Context packageContext, String groupId,
                                   Challenge challenge) {
        Intent intent = new Intent(packageContext, UserChallengeJourneyActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_CHALLENGE", challenge);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("EXTRA_GROUP_ID")) {
            String groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
            // The challenge is not checked and may be null if the caller left it out.
            Challenge challenge = getIntent().getParcelableExtra("EXTRA_CHALLENGE");
            // newIntent never puts "challenge_post", so the post variant is reached only when the
            // caller adds that extra to the intent itself.
            if (getIntent().hasExtra("challenge_post")) {
                replaceFragment(UserChallengeJourneyFragment.newInstanceWithPost(groupId, challenge,
                        (Post) getIntent().getParcelableExtra("challenge_post")),
                        false);
            } else {
                replaceFragment(UserChallengeJourneyFragment.newInstance(groupId, challenge),
                        false);
            }
            // Logged only when a group id is present, and again on each onCreate call.
            AnalyticsTracker.logEvent(this, "Challenges", "M_Challenge_Journey_Viewed");
        }
    }

}
