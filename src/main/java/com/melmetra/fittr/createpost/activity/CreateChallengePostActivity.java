/*
 * Hosts the screen for creating or editing a post in a challenge. createIntent packs a group id
 * and a Challenge into the intent. onCreate reads them back and installs a
 * ChallengeCreatePostFragment, using the edit variant when the intent also carries a
 * "challenge_post" Post.
 */
package com.melmetra.fittr.createpost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmetra.fittr.R;
import com.melmetra.fittr.articlepost.ChallengeCreatePostFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.challenge.Challenge;

public class CreateChallengePostActivity extends BaseActivity {

    public static Intent createIntent(Context context, String groupId, Challenge challenge) {
        Intent intent = new Intent(context, CreateChallengePostActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        intent.putExtra("EXTRA_CHALLENGE", challenge);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButtonVisibility(true);
        setToolbarElevation(true);
        setToolbarTitle(R.string.create_post_toolbar_title);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so replacing it again would discard its state. If either required extra is
        // missing, no fragment is added.
        if (savedInstanceState == null
                && getIntent().hasExtra("EXTRA_GROUP_ID") && getIntent().hasExtra("EXTRA_CHALLENGE")) {
            String groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
            Challenge challenge = getIntent().getParcelableExtra("EXTRA_CHALLENGE");
            // createIntent never adds "challenge_post", so edit mode needs a caller that puts that
            // extra on the intent itself.
            if (getIntent().hasExtra("challenge_post")) {
                Post post = getIntent().getParcelableExtra("challenge_post");
                replaceFragment(ChallengeCreatePostFragment.Companion.newInstanceForEdit(groupId, challenge, post), false);
            } else {
                replaceFragment(ChallengeCreatePostFragment.Companion.newInstance(groupId, challenge), false);
            }
        }
    }
}
