/*
 * Flags whether a media list holds more than one entry; the view model maps it over the derived
 * media list, not over the post.
 */
package com.melmetra.fittr.postdetail;

import androidx.arch.core.util.Function;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class MultipleMediaCheck<I, O> implements Function<ArrayList<Object>, Boolean> {
    public static final MultipleMediaCheck INSTANCE = new MultipleMediaCheck();

    public final boolean hasMultipleItems(ArrayList<Object> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // One item gives false and two give true; an empty list also gives false.
        return value.size() > 1;
    }

    @Override
    public Boolean apply(ArrayList<Object> value) {
        return hasMultipleItems(value);
    }
}
