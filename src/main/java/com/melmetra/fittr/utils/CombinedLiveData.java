/*
 * Merges two LiveData sources into one stream of pairs. Whenever either source emits, its new
 * value is paired with the other source's current value, which is null if that source has not
 * emitted yet.
 */
package com.melmetra.fittr.utils;

import androidx.lifecycle.LiveData;

public final class CombinedLiveData<A, B> extends androidx.lifecycle.MediatorLiveData<kotlin.Pair<? extends A, ? extends B>> {
    public CombinedLiveData(final LiveData<A> a, final LiveData<B> b) {
        super();
        this.addSource(a, new androidx.lifecycle.Observer<A>() {
            @Override
            public final void onChanged(A aValue) {
                CombinedLiveData.this.setValue(kotlin.TuplesKt.to(aValue, b.getValue()));
            }
        });
        this.addSource(b, new androidx.lifecycle.Observer<B>() {
            @Override
            public final void onChanged(B bValue) {
                CombinedLiveData.this.setValue(kotlin.TuplesKt.to(a.getValue(), bValue));
            }
        });
    }
}
