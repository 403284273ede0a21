/*
 * Maps a coach row with a ConstraintLayout root and ten views found by id. These include the coach
 * image, name, package type, rating texts and bar, a slots-available container and text, and a
 * notify-me image. It declares no variables: invalidateAll marks one dirty bit, executeBindings
 * clears it, and no view is written here.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoachItemBinding extends ReviewDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the array that mapBindings fills; slot 0 is left for the
        // root.
        sViewsWithIds.put(R.id.layout_coach, 1);
        sViewsWithIds.put(R.id.coach_image, 2);
        sViewsWithIds.put(R.id.package_type, 3);
        sViewsWithIds.put(R.id.coach_name, 4);
        sViewsWithIds.put(R.id.tv_coach_rating, 5);
        sViewsWithIds.put(R.id.tv_transformed_count, 6);
        sViewsWithIds.put(R.id.coach_rating2, 7);
        sViewsWithIds.put(R.id.slots_available_container, 8);
        sViewsWithIds.put(R.id.slots_available_text, 9);
        sViewsWithIds.put(R.id.iv_notify_me, 10);
    }

    // views
    private final ConstraintLayout root;

    public CoachItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CoachItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, so the slots go 2, 4, 7, 10, 1,
        // 3, 8, 9, 5, 6. Swapping two views of the same type would still compile but hand over the
        // wrong view.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (CustomFittrTextView) bindings[4]
            , (RatingBar) bindings[7]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[1]
            , (CustomFittrTextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (CustomFittrTextView) bindings[9]
            , (CustomFittrTextView) bindings[5]
            , (CustomFittrTextView) bindings[6]
            );
        this.root = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then links the root view to this
        // binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // Replaces the all-ones initial value with the single 0x1 bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
