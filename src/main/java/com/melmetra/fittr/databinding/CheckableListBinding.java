/*
 * Abstract data-binding holder for a checkable list row. A concrete subclass passes every view to
 * the constructor in one call. This class keeps the check box, the icon, the left, middle and
 * right linear layouts, the recycler view and the divider as public final fields that callers can
 * reach without a lookup.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CheckableListBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final LinearLayout leftLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout rightLayout;
    public final RecyclerView recyclerView;
    public final View divider;
    /**
     * Subclasses pass views by position, so any change to this parameter order must be made in
     * every subclass call at the same time.
     */
    protected CheckableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , CustomFittrTextView labelText
        , ImageView icon
        , LinearLayout leftLayout
        , LinearLayout middleLayout
        , LinearLayout rightLayout
        , RecyclerView recyclerView
        , CustomFittrTextView valueText
        , CustomFittrTextView subtitleText
        , View divider
        ) {
        // The parent constructor runs first and records the binding component, the root view and
        // the count of observed local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
