/*
 * Fills SelectPeopleToCallBinding with seven id-mapped views of a user list card: two text views,
 * a ConstraintLayout, a CircleImageView, two plain Views and a RecyclerView. The LinearLayout root
 * is kept in a private field. The layout has no variables, so mDirtyFlags only moves between 1,
 * set by invalidateAll in the constructor, and 0, set by executeBindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Maps the user list card into SelectPeopleToCallBinding. Eight slots, with the root LinearLayout at
 * slot 0.
 */
public class UserListItemBinding extends SelectPeopleToCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Not handed to the superclass. It is held so its binding tag can be cleared in the
     * constructor.
     */
    private final LinearLayout rootLayout5;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id picks a slot that the constructor casts. profile is bindings[4], a
        // CircleImageView, and rv_user_list is bindings[7], a RecyclerView.
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.txtTile, 2);
        sViewsWithIds.put(R.id.groupCall, 3);
        sViewsWithIds.put(R.id.profile, 4);
        sViewsWithIds.put(R.id.coach_name, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.rv_user_list, 7);
    }

    public UserListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first is
        // bindings[5], the coach_name text view, and the last is bindings[6], a plain View.
        super(bindingComponent, root, 0
                , (CustomFittrTextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (CircleImageView) bindings[4]
                , (View) bindings[1]
                , (RecyclerView) bindings[7]
                , (CustomFittrTextView) bindings[2]
                , (View) bindings[6]
        );
        this.rootLayout5 = (LinearLayout) bindings[0];
        this.rootLayout5.setTag(null);
        // setRootTag tags root with this binding, so DataBindingUtil.getBinding can return it for
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no layout variables, so every id is rejected.
        return false;
    }
}
