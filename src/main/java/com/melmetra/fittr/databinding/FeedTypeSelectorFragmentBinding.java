/*
 * Abstract binding that only exposes two LinearLayout containers, which a concrete subclass passes
 * in when it is built.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.feed_type_selector_fragment: the two feed type choices.
 */
public abstract class FeedTypeSelectorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rightContainer;

    @NonNull
    public final android.widget.LinearLayout bottomContainer;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The containers are positional, right
     * before bottom, and a subclass must pass them in that order.
     */
    protected FeedTypeSelectorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rightContainer,
            android.widget.LinearLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightContainer = rightContainer;
        this.bottomContainer = bottomContainer;
    }
}
