/*
 * Mirrors an integer LiveData from a SelectionViewModel onto a two-button RadioGroup and writes
 * clicks back into the view model. setItem sets bit 0x2, a change of the item's intLive arrives
 * through onFieldChange as bit 0x1, and invalidateAll sets bit 0x4. executeBindings registers
 * intLive again and checks rb_selected_type_male for value 1, rb_selected_type_female for value 2,
 * and passes 0 otherwise. A full rebind attaches two PositionClickListeners that call onItemClick
 * with ids 2 and 1, and onItemClick calls setIntValue on the item with that id.
 */
package com.melmetra.fittr.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LiveData;

import com.melmetra.fittr.R;
import com.melmetra.fittr.diet.viewmodel.SelectionViewModel;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class RadioOptionsBindingImpl extends RadioOptionsBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no binding expression, looked up by id into slots 4 to 9.
        sViewsWithIds.put(R.id.top_view, 4);
        sViewsWithIds.put(R.id.gl_left, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.v_line1, 7);
        sViewsWithIds.put(R.id.v_line2, 8);
        sViewsWithIds.put(R.id.gl_right, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final RadioGroup genderRadioGroup;

    /**
     * PositionClickListener with id 2; executeBindings attaches it to firstRadio.
     */
    @Nullable
    private final View.OnClickListener secondClickListener;

    /**
     * PositionClickListener with id 1; executeBindings attaches it to secondRadio.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;

    /**
     * The value -1 holds until invalidateAll sets 0x4. The bits are 0x1 for an intLive change, 0x2
     * for a new item and 0x4 for a full rebind; executeBindings sets higher bits on its local copy
     * only.
     */
    private long mDirtyFlags = -1L;

    public RadioOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is intLive. Only fieldId 0 sets 0x1 and returns true; any other id schedules
     * nothing.
     */
    private boolean onChangeGender(LiveData<Integer> androidxLifecycleLiveDataInteger, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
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
        synchronized (this) {
            // Assigned rather than ORed, because 0x4 lies inside every mask that executeBindings
            // tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGender((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    // flag is the id given to the click listener created in the constructor
    @Override
    public final void onItemClick(int flag, View view) {
        boolean itemFlag1 = false;
        // Each case checks mItem for null, so a click before setItem does nothing; ids other than
        // 1 and 2 are ignored.
        switch (flag) {
            case 2: {
                itemFlag1 = (mItem) != (null);
                if (itemFlag1) {
                    mItem.setIntValue(2);
                }
                break;
            }
            case 1: {
                itemFlag1 = (mItem) != (null);
                if (itemFlag1) {
                    mItem.setIntValue(1);
                }
                break;
            }
        }
    }

    @Override
    public void setItem(@Nullable SelectionViewModel item) {
        // Stored before the bit is set, so the scheduled pass reads the new item. Bit 0x2 makes
        // executeBindings read intLive from the new item and register it again.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Integer> androidxLifecycleLiveDataInteger = null;
        Integer genderBoxedInt = null;
        int renderItemCheckedId = 0;
        boolean genderToPOJOIsMaleUnboxgenderFlag2 = false;
        boolean genderFlag2 = false;
        int genderBoxedInt0 = 0;
        int genderFlag2Renderrb_selected_type_femaleCheckedId = 0;
        boolean genderToPOJOIsFemaleUnboxgenderFlag3 = false;

        // Taking and clearing the flags under the lock means a change during the pass leads to a
        // new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SelectionViewModel item = this.mItem;

        // 0x7 covers an intLive change, a new item and a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                androidxLifecycleLiveDataInteger = item.intLive;
            }
            // Observes the current item's intLive as local field 0. Passing null, when there is no
            // item, stops observing the previous one.
            updateLiveDataRegistration(0, androidxLifecycleLiveDataInteger);


            if (androidxLifecycleLiveDataInteger != null) {
                genderBoxedInt = androidxLifecycleLiveDataInteger.getValue();
            }
            // A null item, LiveData or value unboxes to 0, which matches neither 1 nor 2.
            genderFlag2 = ViewDataBinding.safeUnbox(genderBoxedInt) == (1);

            if ((dirtyFlags & 0x7L) != 0) {
                if (genderFlag2) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            genderToPOJOIsMaleUnboxgenderFlag2 = genderFlag2;
        }

        // 0x8 is set above when the value is not 1, so the female option is checked next
        if ((dirtyFlags & 0x8L) != 0) {
            genderBoxedInt0 = ViewDataBinding.safeUnbox(genderBoxedInt);

            genderToPOJOIsFemaleUnboxgenderFlag3 = genderBoxedInt0 == (2);

            if ((dirtyFlags & 0x8L) != 0) {
                if (genderToPOJOIsFemaleUnboxgenderFlag3) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Value 2 gives the female button id; any other value gives 0.
            genderFlag2Renderrb_selected_type_femaleCheckedId = genderToPOJOIsFemaleUnboxgenderFlag3 ? com.melmetra.fittr.R.id.rb_selected_type_female : 0;

        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: value 1 gives the male id; value 2 gives the female id from the 0x8 block;
            // value 7 or null gives 0.
            renderItemCheckedId = genderToPOJOIsMaleUnboxgenderFlag2 ? com.melmetra.fittr.R.id.rb_selected_type_male : genderFlag2Renderrb_selected_type_femaleCheckedId;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a new item or a full rebind also brings the
            // checked button back in step.
            RadioGroupBindingAdapter.setCheckedButton(this.genderRadioGroup, renderItemCheckedId);
        }
        // The listeners are attached only on a full rebind; the fields are final, so later passes
        // have nothing new to attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstRadio.setOnClickListener(this.secondClickListener);
            this.secondRadio.setOnClickListener(this.firstClickListener);
        }
    }

    private RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 observable field, intLive; slot 1 is the RadioGroup and slots 2 and 3 are the radio
        // buttons.
        super(bindingComponent, view, 1, (Guideline) bindings[5], (Guideline) bindings[9], (RadioButton) bindings[3], (RadioButton) bindings[2], (View) bindings[4], (CustomFittrTextView) bindings[6], (View) bindings[7], (View) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genderRadioGroup = (RadioGroup) bindings[1];
        this.genderRadioGroup.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        setRootTag(view);
        // The listeners are built before invalidateAll schedules the first pass that attaches
        // them. Their ids, 2 and 1, become the values passed to setIntValue when firstRadio and
        // secondRadio are clicked.
        secondClickListener = new PositionClickListener(this, 2);
        firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id; the item comes only through setItem.
        return false;
    }
}
