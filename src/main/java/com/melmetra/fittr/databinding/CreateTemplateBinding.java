/*
 * Binds the create-template form: the constructor resolves its views into a slot array, hands them
 * to the superclass and gives four inputs click listeners. Each listener is built with this
 * binding and an id from 1 to 4. onItemClick switches on that id and calls one ItemChangeCallback
 * method on the current view model, doing nothing while the view model is null. mDirtyFlags is a
 * bit mask of pending work: invalidateAll sets 0x2 and setViewModel sets 0x1. executeBindings
 * takes and clears the mask, and attaches the listeners only when 0x2 was set.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.plan.callbacks.ItemChangeCallback;

public class CreateTemplateBinding extends FragmentCreateMyTemplateBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 4 are not
        // listed here; the constructor later clears the tags by which those views are located.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.template_name_layout, 5);
        sViewsWithIds.put(R.id.enter_template_name, 6);
        sViewsWithIds.put(R.id.template_type_layout, 7);
        sViewsWithIds.put(R.id.template_injuries_layout, 8);
        sViewsWithIds.put(R.id.template_day_layout, 9);
        sViewsWithIds.put(R.id.et_days, 10);
        sViewsWithIds.put(R.id.template_gender_layout, 11);
        sViewsWithIds.put(R.id.template_workout_exp_layout, 12);
        sViewsWithIds.put(R.id.start_vguideline, 13);
        sViewsWithIds.put(R.id.end_vguideline, 14);
    }

    /**
     * The size of 15 covers slots 0 through 14, and 14 is the highest slot placed in
     * sViewsWithIds.
     */
    public CreateTemplateBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        15,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private CreateTemplateBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. Views go in the superclass's parameter order, not slot order: slot 14
        // (end_vguideline) comes first and slot 13 (start_vguideline) comes later. Each cast must
        // match the view at that slot, or construction fails with ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (androidx.constraintlayout.widget.Guideline) bindings[14],
                (com.melmetra.fittr.widgets.CustomEditText) bindings[6],
                (com.melmetra.fittr.widgets.CustomEditText) bindings[1],
                (com.melmetra.fittr.widgets.CustomEditText) bindings[10],
                (com.melmetra.fittr.widgets.CustomEditText) bindings[2],
                (com.melmetra.fittr.widgets.CustomEditText) bindings[3],
                (com.melmetra.fittr.widgets.CustomEditText) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[13],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[12]
        );
        // These four inputs fill slots 1 to 4, which sViewsWithIds does not cover. Their layout
        // tags are cleared now that mapBindings has placed them.
        this.secondInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.sixthInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        mCallback4 = new com.melmetra.fittr.feed.PositionClickListener(this, 4);
        mCallback2 = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        mCallback3 = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        // Runs last so the four listener fields are already assigned when the requested rebind
        // attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask starts as -1L, with every bit set, so a new binding reports pending work
            // even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of OR-ing into it, so any other pending bit is replaced
            // by 0x2. 0x2 is the only bit executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The field is read once so the null check and the call use the same reference.
        com.melmetra.fittr.plan.callbacks.ItemChangeCallback viewModel = mViewModel;


        // Example: sourceId 1 comes from the listener on secondInput and calls onRefreshRequested;
        // 2 (fourthInput) calls onItemsCleared, 3 (fifthInput) calls onItemAdded and 4
        // (sixthInput) calls onItemRemoved. Any other id does nothing.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRefreshRequested();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemsCleared();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemAdded();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemRemoved();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable ItemChangeCallback ViewModel) {
        // onItemClick reads this field at click time, so a new callback takes effect on the next
        // click without a rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is snapshotted and cleared under the lock. Bits set while the views are
            // being updated then stay pending for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the 0x2 bit from invalidateAll attaches the listeners, and a view-model change
        // alone (0x1) leaves them untouched. This is enough because the listeners look up
        // mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.secondInput.setOnClickListener(mCallback1);
            this.fourthInput.setOnClickListener(mCallback2);
            this.fifthInput.setOnClickListener(mCallback3);
            this.sixthInput.setOnClickListener(mCallback4);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable is accepted by id, and the call always returns false, so the view model can
        // only be supplied through setViewModel.
        return false;
    }
}
