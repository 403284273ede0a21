package com.melmetra.fittr.utils;

import androidx.lifecycle.LiveData;

/**
 * Each callback pairs the value that just changed with the other source's getValue(). That value
 * is null until the other source has been set.
 */
public final class CombinedLiveData<A, B> extends androidx.lifecycle.p_2<kotlin.p_2<? extends A, ? extends B>> {
    public CombinedLiveData(final LiveData<A> a, final LiveData<B> b) {
        super();
        this.b(a, new androidx.lifecycle.s<A>() {
            @Override
            public final void onChanged(A aValue) {
                CombinedLiveData.this.setValue(kotlin.v.a(aValue, b.getValue()));
            }
        });
        this.b(b, new androidx.lifecycle.s<B>() {
            @Override
            public final void onChanged(B bValue) {
                CombinedLiveData.this.setValue(kotlin.v.a(a.getValue(), bValue));
            }
        });
    }
}
