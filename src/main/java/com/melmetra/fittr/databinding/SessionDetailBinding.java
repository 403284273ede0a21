/*
 * Resolves the 24 id-bearing views of a session detail screen into the fields of
 * SessionDetailsFragmentBinding. These include a collapsing app bar with image and toolbar, a
 * scroll view with title, host and time, co-host info, an attendee list with member count, a
 * description, join and watch actions, and empty-state views. The root ConstraintLayout stays
 * private in rootLayout8. Nothing is bound from data: setVariable accepts no variable and
 * executeBindings only clears the dirty flag, so any content has to be applied through the
 * superclass fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SessionDetailBinding extends SessionDetailsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot from 1 to 24, and slot 0 is the root, found without an entry.
        // Adding a view means a new slot here, a larger count in the public constructor and a
        // matching cast in the private one.
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.empty_state, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.sessionImage, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.sessionTitle, 8);
        sViewsWithIds.put(R.id.expired, 9);
        sViewsWithIds.put(R.id.sessionBy, 10);
        sViewsWithIds.put(R.id.sessionTime, 11);
        sViewsWithIds.put(R.id.cl_co_host, 12);
        sViewsWithIds.put(R.id.co_host_profile_image, 13);
        sViewsWithIds.put(R.id.co_host_profile_name, 14);
        sViewsWithIds.put(R.id.btn_co_host, 15);
        sViewsWithIds.put(R.id.peopleJoined, 16);
        sViewsWithIds.put(R.id.member_count, 17);
        sViewsWithIds.put(R.id.sessionAttendee, 18);
        sViewsWithIds.put(R.id.view_all_btn, 19);
        sViewsWithIds.put(R.id.sessionDescription, 20);
        sViewsWithIds.put(R.id.joinWatchSession, 21);
        sViewsWithIds.put(R.id.join, 22);
        sViewsWithIds.put(R.id.watchNow, 23);
        sViewsWithIds.put(R.id.empty_view, 24);
    }

    /**
     * Root ConstraintLayout from slot 0, held so its tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout8;
    private long mDirtyFlags = -1L;

    public SessionDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 sizes the bindings array for slots 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private SessionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: app_bar (slot 3) is first,
        // empty_view (slot 24) is seventh and watchNow (slot 23) is last. If a cast no longer
        // matches the view's real type, a ClassCastException is thrown during inflation.
        super(bindingComponent, root, 0
              , (com.google.android.material.appbar.AppBarLayout) bindings[3]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
              , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
              , (android.widget.RelativeLayout) bindings[2]
              , (android.widget.LinearLayout) bindings[24]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[22]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
              , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[17]
              , (android.widget.LinearLayout) bindings[16]
              , (androidx.core.widget.NestedScrollView) bindings[7]
              , (androidx.recyclerview.widget.RecyclerView) bindings[18]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[20]
              , (android.widget.ImageView) bindings[5]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
              , (androidx.appcompat.widget.Toolbar) bindings[6]
              , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
              , (android.widget.ImageView) bindings[19]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
        );
        this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x1 and requests a rebind; the pass that follows only clears it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
