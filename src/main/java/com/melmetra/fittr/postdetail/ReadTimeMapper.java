/*
 * Builds a post's subtitle line: its creation time as relative text, then a fixed character, then
 * the read time when one is known.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

final class ReadTimeMapper implements Function<Post, String> {
    public static final ReadTimeMapper INSTANCE = new ReadTimeMapper();

    public final String apply(Post mPost) {
        Intrinsics.checkNotNullParameter(mPost, "mPost");
        String readTime = "";
        Integer readTimeValue = mPost.getReadTime();
        // A null read time counts as 0, and 0 or less leaves the read-time part empty; for
        // example, 5 gives "5 min read".
        int minutes = readTimeValue != null ? readTimeValue : 0;
        if (minutes > 0) {
            StringBuilder builder = (new StringBuilder());
            builder = builder.append(mPost.getReadTime());
            readTime = builder.append(" min read").toString();
        }

        // The time and the fixed character are always present, so with no read time the text ends
        // in that character followed by a space.
        return AppUtils.getRelativeTimeWithTimezone(mPost.getCreatedAt()) + " \uffe8 " + readTime;
    }
}
