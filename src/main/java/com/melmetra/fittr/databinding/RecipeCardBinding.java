/*
 * Binds a recipe card: a root LinearLayout holding a card view, background image, title, a
 * bookmark-and-share row with its icons, a rating bar and a vertical guideline, each handed to the
 * superclass as a field. No variables are bound, so after the constructor's invalidateAll marks
 * bit 0, executeBindings only clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class RecipeCardBinding extends RatingCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 8 and slot 0 is the root, giving the 9 slots passed to mapBindings.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.recipe_beckground_image, 2);
        sViewsWithIds.put(R.id.recipe_title, 3);
        sViewsWithIds.put(R.id.ll_bookmark_share, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.recipe_bookmark_option, 6);
        sViewsWithIds.put(R.id.recipe_rating, 7);
        sViewsWithIds.put(R.id.end_vguideline, 8);
    }

    public RecipeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RecipeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three ImageViews (slots 5, 2 and 6) and two LinearLayouts (slots 4 and 0) share types,
        // so each position must match the superclass parameter order; the casts would not catch a
        // swap between same-typed views.
        super(bindingComponent, root, 0, (CardView) bindings[1], (Guideline) bindings[8], (ImageView) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[6], (RatingBar) bindings[7], (CustomFittrTextView) bindings[3]);
        this.mDirtyFlags = -1;
        // contentLayout is slot 0, the root, so its layout tag is cleared here before setRootTag
        // records this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks the single pending pass; no other bit is used here.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since no variable feeds any view.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so no field change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
