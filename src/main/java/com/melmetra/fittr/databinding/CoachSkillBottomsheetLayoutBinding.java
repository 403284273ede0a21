/*
 * Binds a bottom sheet that shows a RecyclerView and an optional empty view. A SkillListAdapter is
 * held as the bindable viewModel variable, which a subclass stores through setViewModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.adapter.SkillListAdapter;

public abstract class CoachSkillBottomsheetLayoutBinding extends ViewDataBinding {

    @Bindable
    protected SkillListAdapter mViewModel;

    @Nullable
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    protected CoachSkillBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
    public abstract void setViewModel(@Nullable SkillListAdapter viewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null before any value is set.
     */
    public SkillListAdapter getViewModel() {
        return mViewModel;
    }
}
