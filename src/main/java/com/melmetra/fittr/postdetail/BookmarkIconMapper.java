/*
 * Picks the drawable resource id for a post's bookmark icon, so a LiveData map swaps the icon
 * whenever the post is set again.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class BookmarkIconMapper<I, O> implements Function<Post, Integer> {
    public static final BookmarkIconMapper INSTANCE = new BookmarkIconMapper();

    public final int getBookmarkIconRes(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the value 1 means bookmarked and selects the filled icon; 0 or any other number
        // selects the outline icon.
        return value.getIsBookMarked() == 1 ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark;
    }

    @Override
    public Integer apply(Post value) {
        return getBookmarkIconRes(value);
    }
}
