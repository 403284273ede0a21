package com.melmetra.fittr.articlepost

import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.feeds.models.Post

/**
 * Writes a new post, or edits one, in the events group. The group travels in the arguments, so the
 * shared post composer ([NewFeedsCreatePostFragment]) posts it there.
 */
class EventCreatePostFragment : NewFeedsCreatePostFragment() {
    companion object FACTORY {
        fun newInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group): EventCreatePostFragment {
            val fragment = EventCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstance(launchMode, group).arguments
            return fragment
        }

        fun newEditInstance(launchMode: NewFeedsCreatePostFragment.LaunchMode, group: Group, post: Post): EventCreatePostFragment {
            val fragment = EventCreatePostFragment()
            fragment.arguments = NewFeedsCreatePostFragment.newInstanceWithDetail(launchMode, group, post.id).arguments
            return fragment
        }
    }
}
