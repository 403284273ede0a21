/*
 * Shows ChallengeFeedsFragment in a full-screen host. createIntent puts a post id, a Challenge and
 * a Route into the intent as extras under the companion keys. onCreate reads them back with the
 * same keys, passes them to the fragment and hides the toolbar.
 */
package com.melmetra.fittr.feeds.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.challenge.list.ChallengeFeedsFragment
import com.melmetra.fittr.feeds.models.challenge.Challenge

class ChallengeFeedsListActivity : BaseActivity() {

    companion object {

        private val postIdExtraKey = "EXTRA_POST_ID"
        private val challengeExtraKey = "EXTRA_CHALLANGE"
        private val routeExtraKey = "EXTRA_ROUTE"

        fun createIntent(context: Context, postId: Int, challenge: Challenge, route: Route): Intent {
            val intent = Intent(context, ChallengeFeedsListActivity::class.java)
            intent.putExtra(postIdExtraKey, postId)
            intent.putExtra(challengeExtraKey, challenge)
            // Route is an enum, so it goes in as a Serializable extra and comes back through
            // getSerializableExtra.
            intent.putExtra(routeExtraKey, route)
            return intent
        }

        enum class Route {
            POSTS,
            MY_ENTRIES,
            EXPLORE,
            MY_CHALLENGES
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the intent has no post id.
        val postId = intent.getIntExtra(postIdExtraKey, 0)
        // The cast to a non-null Challenge throws if the extra is missing, so callers should build
        // the intent with createIntent.
        val challenge = intent.getParcelableExtra<Challenge>(challengeExtraKey) as Challenge
        val route = intent.getSerializableExtra(routeExtraKey) as Route
        replaceFragment(
            ChallengeFeedsFragment.newInstance(postId, challenge, route),
            false
        )
        setToolbarVisibility(false)
    }
}
