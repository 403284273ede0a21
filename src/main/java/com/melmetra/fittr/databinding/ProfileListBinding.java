/*
 * Stores six of the eight views its constructor receives, under fields whose names match their
 * parameters. It leaves setViewModel to a concrete subclass, and getViewModel reads the protected
 * mViewModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.article.adapter.PopularArticleDetailsAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract base for a layout with a list, an avatar, a scroll view and three text views, bound to
 * a PopularArticleDetailsAdapter.
 */
public abstract class ProfileListBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores an adapter; getViewModel returns whatever is
     * here.
     */
    protected PopularArticleDetailsAdapter mViewModel;
    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final CustomFittrTextView nameText;
    @NonNull
    public final CustomFittrTextView valueText;
    @NonNull
    public final CustomFittrTextView countText;

    protected ProfileListBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView list
            , CircleImageView avatar
            , LinearLayout scrollContent
            , NestedScrollView scrollView
            , CustomFittrTextView nameText
            , CustomFittrTextView labelText
            , CustomFittrTextView valueText
            , CustomFittrTextView countText
    ) {
        // root and localFieldCount go to ViewDataBinding; the view references are held only by
        // this class.
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.avatar = avatar;
        this.scrollView = scrollView;
        this.nameText = nameText;
        // valueText takes the seventh argument; labelText, the sixth, is a different parameter.
        this.valueText = valueText;
        this.countText = countText;
    }

    /**
     * Abstract, so how the adapter reaches the list is decided by the concrete binding.
     */
    public abstract void setViewModel(@Nullable PopularArticleDetailsAdapter viewModel);

    public PopularArticleDetailsAdapter getViewModel() {
        return mViewModel;
    }
}
