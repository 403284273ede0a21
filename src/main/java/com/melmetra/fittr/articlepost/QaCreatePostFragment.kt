package com.melmetra.fittr.articlepost

import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.feeds.models.Post

/**
 * Writes a new post, or edits one, in the general (question and answer) group. The group travels in the arguments, so the
 * shared post composer ([NewFeedsCreatePostFragment]) posts it there.
 */
class QaCreatePostFragment : NewFeedsCreatePostFragment() {
    companion object {
        fun newInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group): QaCreatePostFragment {
            val fragment = QaCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstance(launchMode, group).arguments
            return fragment
        }

        fun newEditInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group, post: Post): QaCreatePostFragment {
            val fragment = QaCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstanceWithDetail(launchMode, group, post.id).arguments
            return fragment
        }
    }
}
