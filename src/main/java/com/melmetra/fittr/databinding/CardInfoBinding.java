/*
 * Abstract holder for a card cell with a check icon and two text views; the constructor stores the
 * icon as ivGreenCheck, the title as name and the value as stepTextview.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding  {

    public final android.widget.ImageView ivGreenCheck;
    public final com.melmetra.fittr.widgets.CustomFittrTextView name;
    public final com.melmetra.fittr.widgets.CustomFittrTextView stepTextview;
    protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , com.melmetra.fittr.widgets.CustomFittrTextView title
        , com.melmetra.fittr.widgets.CustomFittrTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Callers pass the views by position in the order icon, title, value, regardless of the
        // field names they end up under.
        this.ivGreenCheck = icon;
        this.name = title;
        this.stepTextview = value;
    }
}
