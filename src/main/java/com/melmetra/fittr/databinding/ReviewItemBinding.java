/*
 * Finds the views of a recipe review cell and passes them to the parent binding. It binds no data:
 * executeBindings only clears the dirty word, and every setVariable call returns false. The id
 * table places eleven views in slots 1 to 11, with the content layout as the root in slot 0.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class ReviewItemBinding extends RecipeReviewCellLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to one slot in the bindings array; the size 12 passed to mapBindings is the
     * highest slot plus one, so a new view needs a new slot and a larger count.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.iv_corporate_tag, 4);
        sViewsWithIds.put(R.id.more_options_link, 5);
        sViewsWithIds.put(R.id.user_review_detais_layout, 6);
        sViewsWithIds.put(R.id.time_ago, 7);
        sViewsWithIds.put(R.id.user_review_text, 8);
        sViewsWithIds.put(R.id.avg_rating, 9);
        sViewsWithIds.put(R.id.end_vguideline, 10);
        sViewsWithIds.put(R.id.more_option_vguideline, 11);
    }
    public ReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order. For example, the average-rating
        // view from slot 9 comes first, and the root layout from slot 0 is seventh.
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            );
        // contentLayout is the slot-0 root; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Starts the binding in the pending state so the first rebind request runs
        // executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves exactly one bit, 0x1, marking that a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the word is the whole pass; afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // nonzero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Handles no variable ids: every call returns false.
        return false;
    }
}
