/*
 * Flags whether a post has a non-empty external share link, for a LiveData map.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import com.melmetra.fittr.feeds.models.Post;

import kotlin.jvm.internal.Intrinsics;

final class ShareLinkPresenceCheck<I, O> implements Function<Post, Boolean> {
    public static final ShareLinkPresenceCheck INSTANCE = new ShareLinkPresenceCheck();

    public final boolean hasShareLink(Post value) {
        Intrinsics.checkNotNullParameter(value, "value");
        CharSequence externalShareLink = value.getExternalShareLink();
        boolean isEmpty;
        // A null link and a zero-length link both give false; any other text, even a single space,
        // gives true.
        if (externalShareLink != null && externalShareLink.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        return !isEmpty;
    }

    /**
     * Boxes the result to satisfy Function<Post, Boolean>.
     */
    @Override
    public Boolean apply(Post value) {
        return hasShareLink(value);
    }
}
