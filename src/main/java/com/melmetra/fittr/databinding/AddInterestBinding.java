/*
 * Binds a goal-preference input layout. The hint, title and value variables are copied into an
 * edit field and a text view, typed text flows back into the value, and two clickable views report
 * either the entered value with its maximum or a cancel to the listener variable. Each setter
 * stores its variable, marks one bit in dirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits and writes only the views whose bits are set. The first pass,
 * forced by invalidateAll, also attaches the click listeners and the text watcher.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.dialog.EnterValueListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class AddInterestBinding extends GoalPreferenceInputBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the layout ids of four views that take no expressions to slots 5 to 8 of the array from
     * mapBindings; slots 0 to 4 have no entry and are found through the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    private final View.OnClickListener cancelListener;

    private final View.OnClickListener saveListener;

    /**
     * Bits: 1 max value, 2 hint, 4 title, 8 listener, 16 value, 32 full rebind. Starting at -1
     * marks everything pending until the constructor's invalidateAll narrows it to 32.
     */
    private long dirtyFlags = -1L;

    /**
     * Writes typed text back through setValue, so the value always holds what save will send.
     * TextViewBindingAdapter.setText skips unchanged text, so the rebind that follows does not
     * loop.
     */
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(AddInterestBinding.this.inputField);
            AddInterestBinding binding = AddInterestBinding.this;
            String str = binding.mValue;
            if (binding != null) {
                binding.setValue(callbackArg_0);
            }
        }
    };

    static {
        viewsWithIds.put(R.id.add_interest_layout, 5);
        viewsWithIds.put(R.id.ll_edit_text, 6);
        viewsWithIds.put(R.id.gl_right, 7);
        viewsWithIds.put(R.id.gl_left, 8);
    }

    public AddInterestBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots, index 0 being the root; the private constructor below casts each slot to its
        // view type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; bit 32 alone is enough because each mask in
            // executeBindings (34, 36, 48) includes it.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observable fields, so nothing is registered and no field
        // change can arrive.
        return false;
    }

    @Override
    public final void onItemClick(int itemId, View view) {
        boolean z = false;
        EnterValueListener enterValueListener;
        String str;
        Integer num;
        // Ids match the PositionClickListeners built in the constructor: 1 is the listener on
        // titleView and sends value and max value, 2 is the one on valueView and cancels. Both are
        // read at click time, so the value passed is whatever the last setValue stored; with a
        // null goal preference a click does nothing.
        switch (itemId) {
            case 1:
                str = this.mValue;
                num = this.mMaxValue;
                enterValueListener = this.mGoalPreference;
                if (enterValueListener != null) {
                    z = true;
                }
                if (z) {
                    enterValueListener.onValueEntered(str, num);
                    return;
                }
                return;
            case 2:
                enterValueListener = this.mGoalPreference;
                if (enterValueListener != null) {
                    z = true;
                }
                if (z) {
                    enterValueListener.onCancel();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setGoalPreference(EnterValueListener goalPreference) {
        this.mGoalPreference = goalPreference;
        synchronized (this) {
            // Bit 8 falls in no mask of executeBindings, so no view is written for it; the
            // listener is only read when a click arrives.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.mValue = value;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(Integer maxValue) {
        this.mMaxValue = maxValue;
        synchronized (this) {
            // Like the listener, the max value has no view; bit 1 is in none of the masks and only
            // keeps hasPendingBindings true until the next pass.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setHint(String hint) {
        this.mHint = hint;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock so that a setter running meanwhile sets fresh bits
            // for the next pass instead of having them wiped.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str2 = this.mHint;
        String str3 = this.mTitle;
        String str4 = this.mValue;
        // Each mask pairs one variable bit with 32; after only setHint, j is 2, so j2 is 2 while
        // j3 and j4 are 0 and only the hint is written.
        long j2 = j & 34;
        long j3 = j & 36;
        long j4 = j & 48;
        if ((j & 32) != 0) {
            // Done once per full rebind, since the listener fields never change after
            // construction.
            this.titleView.setOnClickListener(this.saveListener);
            this.valueView.setOnClickListener(this.cancelListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textAttrChanged);
        }
        if (j2 != 0) {
            this.inputField.setHint(str2);
        }
        if (j3 != 0) {
            // The title variable is shown in unitView.
            TextViewBindingAdapter.setText(this.unitView, str3);
        }
        if (j4 != 0) {
            TextViewBindingAdapter.setText(this.inputField, str4);
        }
    }

    private AddInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, kept in this class; slots 1 to 8 go to the
        // superclass's view fields.
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[3], (ConstraintLayout) bindings[5], (CustomFittrTextView) bindings[4], (CustomEditText) bindings[2], (Guideline) bindings[8], (Guideline) bindings[7], (LinearLayout) bindings[6], (CustomFittrTextView) bindings[1]);
        // Clears the binding tags these bound views carried in the layout.
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unitView.setTag(null);
        setRootTag(root);
        // Both listeners exist before invalidateAll, so the first executeBindings has them to
        // attach.
        this.cancelListener = new PositionClickListener(this, 2);
        this.saveListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so variables can be set only through the typed setters.
        return false;
    }
}
