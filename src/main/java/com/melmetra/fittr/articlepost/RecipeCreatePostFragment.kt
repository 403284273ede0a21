package com.melmetra.fittr.articlepost

import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.feeds.models.Post

/**
 * Writes a new post, or edits one, in the recipe group. The group travels in the arguments, so the
 * shared post composer ([NewFeedsCreatePostFragment]) posts it there.
 */
class RecipeCreatePostFragment : NewFeedsCreatePostFragment() {
    companion object {
        /** The Spyglass bucket of the people suggested for @mentions while writing a post. */
        const val BUCKET = "members-network"

        fun newInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group): RecipeCreatePostFragment {
            val fragment = RecipeCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstance(launchMode, group).arguments
            return fragment
        }

        fun newEditInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group, post: Post): RecipeCreatePostFragment {
            val fragment = RecipeCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstanceWithDetail(launchMode, group, post.id).arguments
            return fragment
        }
    }
}
