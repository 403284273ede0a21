/*
 * Abstract binding for a people-list screen. It holds a container, a RecyclerView, an empty-state
 * icon, a shimmer loading layout and a FollowPeopleAdapter slot. A concrete subclass passes the
 * four views into the constructor and implements setAdapter, and getAdapter reads mAdapter back.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.v.adapters.FollowPeopleAdapter;

public abstract class FragmentFollowPeopleBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    protected FollowPeopleAdapter mAdapter;
    /**
     * The parameter order is not the field order: recyclerView comes second and emptyIcon third.
     * Each has a distinct type, so a swap would fail to compile.
     */
    protected FragmentFollowPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout
        , RecyclerView recyclerView
        , ImageView emptyIcon
        , ShimmerFrameLayout shimmerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.emptyIcon = emptyIcon;
        this.shimmerLayout = shimmerLayout;
    }
    public abstract void setAdapter(FollowPeopleAdapter Adapter);
    /**
     * This class never assigns mAdapter. The value returned is whatever the implementing
     * setAdapter stored, or null if nothing was stored.
     */
    public FollowPeopleAdapter getAdapter() {
        return mAdapter;
    }
}
