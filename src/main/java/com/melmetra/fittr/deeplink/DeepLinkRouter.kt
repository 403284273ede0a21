/*
 * Turns an incoming http or https link into a screen and launches it. handleIntent reads the URI
 * and a start-new-activity flag, resolveIntent picks the target from the path segments, and
 * dispatch either starts the target alone or builds a task with the home screen beneath it.
 */
package com.melmetra.fittr.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.enrolment.activity.CoachListActivity
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.profile.activity.ProfileActivity

class DeepLinkRouter(private val context: Context) {

    private fun articleIntent(segments: List<String>): Intent? {
        // The id is the leading number of the last path segment: "123-leg-day" gives "123". A
        // missing or non-numeric start yields no intent.
        val segIndex = segments.lastOrNull()?.split("-")?.firstOrNull()
        // An id too large for an Int, such as "99999999999-x", also gives null.
        if (segIndex.isNullOrEmpty() || segIndex.toIntOrNull() == null) return null
        return FeedDetailsActivity.createUserDetailsIntent(
            context,
            segIndex,
            GroupEnum.ARTICLES.getValue().toString(),
            false
        )
    }

    /**
     * Unlike articles and recipes, a coaching link without a numeric id still resolves, opening
     * the coach list; "coaching/45-name" opens profile 45.
     */
    private fun coachIntent(segments: List<String>): Intent {
        val segIndex = segments.lastOrNull()?.split("-")?.firstOrNull()
        if (segIndex.isNullOrEmpty() || segIndex.toIntOrNull() == null) {
            return CoachListActivity.factory.createIntent(context)
        }
        return ProfileActivity.createIntent(context, segIndex, "")
    }

    private fun recipeIntent(segments: List<String>): Intent? {
        val segIndex = segments.lastOrNull()?.split("-")?.firstOrNull()
        if (segIndex.isNullOrEmpty() || segIndex.toIntOrNull() == null) return null
        return FeedDetailsActivity.createUserDetailsIntent(
            context,
            segIndex,
            GroupEnum.RECIPE.getValue().toString(),
            false
        )
    }

    /**
     * Checks run in this order and match whole segments only. A path holding both "articles" and
     * "recipes" opens the article, while "my-articles" matches nothing.
     */
    private fun resolveIntent(uri: Uri): Intent? {
        val segments = uri.pathSegments
        return when {
            segments.contains("articles") -> articleIntent(segments)
            segments.contains("recipes") -> recipeIntent(segments)
            segments.contains("coaching") -> coachIntent(segments)
            else -> null
        }
    }

    private fun dispatch(context: Context, intent: Intent?, startNewActivity: Boolean) {
        val taskBuilder = TaskStackBuilder.create(context)
        // The target is started directly only when the caller asked not to start anew and the link
        // resolved. An unresolved link always takes the else branch and opens the home screen
        // alone.
        if (!startNewActivity && intent != null) {
            context.startActivity(intent)
        } else {
            // Put the home screen beneath the target so back navigation lands there
            val home = Intent(context, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            taskBuilder.addNextIntent(home)
            if (intent != null) taskBuilder.addNextIntent(intent)
            context.startActivities(taskBuilder.intents)
        }
    }

    fun handleIntent(intent: Intent) {
        // A missing URI throws, and any scheme other than http or https opens nothing. The flag
        // defaults to true, so callers that omit it get the home-backed stack.
        val uri = intent.data ?: throw IllegalArgumentException("Uri cannot be null")
        val scheme = uri.scheme?.lowercase()
        val startNewActivity = intent.getBooleanExtra("PARAM_START_NEW_ACTIVITY", true)
        if (scheme == "http" || scheme == "https") {
            dispatch(context, resolveIntent(uri), startNewActivity)
        }
    }
}
