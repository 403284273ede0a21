/*
 * Keeps references to a screen's root ConstraintLayout, three icons, and a left and a right
 * ConstraintLayout. The constructor receives fourteen views after the base arguments and stores
 * six of them. All eight CustomFittrTextView arguments are dropped, so text views must be found
 * through the root view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentOtpTicketOptionBinding extends ViewDataBinding {
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Arguments are positional. The three icons, the left and right ConstraintLayouts, and the
     * eight text views can each be swapped without a compile error.
     */
    protected FragmentOtpTicketOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , ConstraintLayout leftLayout
        , ConstraintLayout rightLayout
        , CustomFittrTextView titleText
        , CustomFittrTextView subtitleText
        , CustomFittrTextView captionText
        , CustomFittrTextView valueText
        , CustomFittrTextView footerText
        , CustomFittrTextView actionText
        , CustomFittrTextView labelText
        , CustomFittrTextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // Fields are declared in a different order from the arguments. The assignments follow
        // argument order, so iconTwo takes the third view argument and iconThree the fourth.
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
