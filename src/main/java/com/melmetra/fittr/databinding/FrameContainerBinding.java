/*
 * Holds a FrameLayout and a ConstraintLayout from a container layout. The constructor receives six
 * views and keeps two: frame, and recommendationLayout stored as root.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FrameContainerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout root;

    protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frame
            , androidx.constraintlayout.widget.ConstraintLayout recommendationLayout
            , CustomFittrTextView valueText
            , CustomFittrTextView countText
            , LinearLayout valueText2
            , RelativeLayout linearLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        // root here is the recommendationLayout argument, not the View root passed to
        // ViewDataBinding two lines up.
        this.root = recommendationLayout;
    }
}
