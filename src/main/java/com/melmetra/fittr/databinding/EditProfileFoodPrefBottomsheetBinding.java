/*
 * Holds a RecyclerView list and a divider view, plus a FoodPrefAdapter variable. setAdapter is
 * left to a concrete binding, and getAdapter reads mAdapter.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.search.adapter.FoodPrefAdapter;

public abstract class EditProfileFoodPrefBottomsheetBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass stores an adapter in it.
     */
    protected FoodPrefAdapter mAdapter;
    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View dividerView;

    protected EditProfileFoodPrefBottomsheetBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView list
            , View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.dividerView = dividerView;
    }

    public abstract void setAdapter(@Nullable FoodPrefAdapter adapter);

    /**
     * Returns mAdapter as last stored, or null if nothing has been stored.
     */
    public FoodPrefAdapter getAdapter() {
        return mAdapter;
    }
}
