package com.melmetra.fittr.articlepost

import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.feeds.models.Post

/**
 * Writes a new post, or edits one, in the transformations group. The group travels in the arguments, so the
 * shared post composer ([NewFeedsCreatePostFragment]) posts it there.
 */
class NewTransformationCreatePostFragment : NewFeedsCreatePostFragment() {
    companion object FACTORY {
        fun newInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group): NewTransformationCreatePostFragment {
            val fragment = NewTransformationCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstance(launchMode, group).arguments
            return fragment
        }

        fun newEditInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group, post: Post): NewTransformationCreatePostFragment {
            val fragment = NewTransformationCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstanceWithDetail(launchMode, group, post.id).arguments
            return fragment
        }
    }
}
