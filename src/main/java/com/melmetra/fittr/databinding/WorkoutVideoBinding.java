/*
 * Binds a video session screen to a LiveControlListener. It maps the layout's views into the
 * superclass and gives three image views click handlers that all call back into onItemClick. Each
 * handler is built with a different number, and onItemClick switches on that number to call the
 * matching presenter method. setPresenter only stores the presenter and sets flag 0x1. The click
 * listeners are attached when invalidateAll's flag 0x2 is processed, and the presenter is read at
 * click time.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.agora.listener.LiveControlListener;

public class WorkoutVideoBinding extends TextureFormBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 16 are found by id. Slot 0 (the ConstraintLayout root) and slots 1 to 3
        // (three image views) are read by position.
        sViewsWithIds.put(R.id.back_button_layout, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.btn_start_session, 6);
        sViewsWithIds.put(R.id.texture_view, 7);
        sViewsWithIds.put(R.id.gl_top1, 8);
        sViewsWithIds.put(R.id.gl_left, 9);
        sViewsWithIds.put(R.id.gl_right, 10);
        sViewsWithIds.put(R.id.tv_screen_subtitle, 11);
        sViewsWithIds.put(R.id.tv_title_label, 12);
        sViewsWithIds.put(R.id.et_title, 13);
        sViewsWithIds.put(R.id.v_line1, 14);
        sViewsWithIds.put(R.id.video_control_container, 15);
        sViewsWithIds.put(R.id.gl_top2, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public WorkoutVideoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WorkoutVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.TextureView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.imageViewClose.setTag(null);
        this.imageViewBack.setTag(null);
        this.imageViewNext.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new PositionClickListener(this, 3);
        // Number 1 matches case 1, which calls onEndCallClicked; this listener goes on
        // imageViewNext.
        mCallback36 = new PositionClickListener(this, 1);
        // Number 2 matches case 2, which calls onMuteAudioClicked; this listener goes on
        // imageViewClose.
        mCallback37 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable LiveControlListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // executeBindings never tests 0x1; the new presenter is used from the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any pending 0x1, which has no view work of its own.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // All three listeners are attached together on a full invalidation and stay in place
            // across later passes.
            this.imageViewClose.setOnClickListener(mCallback37);
            this.imageViewBack.setOnClickListener(mCallback35);
            this.imageViewNext.setOnClickListener(mCallback36);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melmetra.fittr.agora.listener.LiveControlListener presenter = this.mPresenter;


        // The presenter was read once above, so one click sees one reference even if setPresenter
        // runs meanwhile. A position outside 1 to 3 matches no case and does nothing.
        switch(position) {
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Both mute actions receive the clicked view; the end-call action takes no
                    // argument.
                    presenter.onMuteVideoClicked(view);
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onEndCallClicked();
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onMuteAudioClicked(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private    long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id returns false, so the presenter can be supplied only through setPresenter.
        return false;
    }
}
