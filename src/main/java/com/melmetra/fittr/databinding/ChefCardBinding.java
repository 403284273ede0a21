/*
 * Resolves the views of a chef card (card, avatar, name, tag icon, rating bar and two counts) into
 * the fields of TopChefCellLayoutBinding. There are no data variables or expressions, so after
 * construction the only binding work is clearing the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ChefCardBinding extends TopChefCellLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 are found by id; slot 0, the LinearLayout passed as the superclass's
        // infoLayout, is found by mapBindings from its tag.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.chef_name, 3);
        sViewsWithIds.put(R.id.iv_corporate_tag, 4);
        sViewsWithIds.put(R.id.chef_rating, 5);
        sViewsWithIds.put(R.id.recipe_count, 6);
        sViewsWithIds.put(R.id.review_count, 7);
    }

    private long mDirtyFlags = -1L;

    public ChefCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 sizes the bindings array for slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChefCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (androidx.cardview.widget.CardView) bindings[1]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
              , (android.widget.RatingBar) bindings[5]
              , (android.widget.ImageView) bindings[4]
              , (android.widget.LinearLayout) bindings[0]
              , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
        );
        // Clears the tag that mapBindings used to find slot 0, now that lookup is done.
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices: hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
