/*
 * Binds a two-option gender layout to a BodyMetricsViewModel and colours each side from a
 * LiveData<Boolean> flag. The male flag drives valueText's colour and rightLayout's background.
 * The female flag drives titleText and leftLayout: white text on a blue background when true,
 * black on white when false or null. setViewModel, the two LiveData observers and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the object lock and updates only the side whose bits are set, with observer slot 0
 * holding the male LiveData and slot 1 the female one.
 */
package com.melmetra.fittr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melmetra.fittr.R;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;

public class GenderSkipBinding extends LayoutGenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views located by ID, gender_label and skip, to slots 5 and 6 of the seven-entry
     * bindings array; slot 0 is the root and slots 1 to 4 are the four views this binding writes
     * to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gender_label, 5);
        sViewsWithIds.put(R.id.skip, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // General Variables
    private long mDirtyFlags = -1L;

    public GenderSkipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array from the root hierarchy, and the private
        // constructor unpacks it so the final fields can be assigned from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GenderSkipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, used for the male and female LiveData.
        super(bindingComponent, root, 2
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
        );
        // Clears the tags that marked these views for lookup, now that each view sits in its
        // field.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings reads the view model and sets
        // every colour and background.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll
            // overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks 0xd and 0xe, so a full refresh updates both sides;
            // assigning rather than ORing drops narrower bits that it already covers.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the male LiveData
        // and 1 the female one; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeData0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeData1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData0(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
        // Only fieldId 0 sets the male bit 0x1, which falls under mask 0xd and so rebinds just
        // valueText and rightLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData1(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
        // Only fieldId 0 sets the female bit 0x2, which falls under mask 0xe and so rebinds just
        // titleText and leftLayout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BodyMetricsViewModel ViewModel) {
        // The field is assigned before the bit is set so the following rebind reads the new view
        // model; bit 0x4 is in both masks, so both sides are recomputed and both LiveData
        // registrations move to the new model's.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners that this variable changed, then schedules executeBindings.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change arriving while
            // views are being updated sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BodyMetricsViewModel viewModel = this.mViewModel;
        int titleTextColor = 0;
        int valueTextColor;
        Drawable rightLayoutBackground;
        Drawable leftLayoutBackground;

        // 0xf covers every input bit; when none is set the outputs fall back to defaults, and the
        // guarded writes below skip them.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is male (0x1) | view model (0x4) | full refresh (0x8). Example: a
            // female-only change gives 0x2, and 0x2 & 0xd = 0, so the right side is left as is.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> dataView = null;
                if (viewModel != null) {
                    // read viewModel.male
                    dataView = viewModel.getMale();
                }
                // Registers the current male LiveData in slot 0 so its later changes reach
                // onChangeData0; with no view model a null goes in, replacing whatever slot 0
                // held.
                updateLiveDataRegistration(0, dataView);

                // read safeUnbox(viewModel.male.getValue)
                boolean male = ViewDataBinding.safeUnbox(dataView != null ? dataView.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(male) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.male.getValue ? @color/white : @color/black_color
                valueTextColor = male ? ViewDataBinding.getColorFromResource(valueText, R.color.white) : ViewDataBinding.getColorFromResource(valueText, R.color.black_color);
                // read viewModel.male.getValue ? @drawable/rounded_layout_bg_blue : @drawable/rounded_layout_bg_white
                rightLayoutBackground = male ? androidx.appcompat.content.res.AppCompatResources.getDrawable(rightLayout.getContext(), R.drawable.rounded_layout_bg_blue)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(rightLayout.getContext(), R.drawable.rounded_layout_bg_white);
            } else {
                valueTextColor = 0;
                rightLayoutBackground = null;
            }

            // Mask 0xe is female (0x2) | view model (0x4) | full refresh (0x8), and this branch
            // mirrors the male one for the left side.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> dataView1 = null;
                if (viewModel != null) {
                    // read viewModel.female
                    dataView1 = viewModel.getFemale();
                }
                // Registers the female LiveData in slot 1 so its changes reach onChangeData1.
                updateLiveDataRegistration(1, dataView1);

                // read safeUnbox(viewModel.female.getValue)
                boolean female = ViewDataBinding.safeUnbox(dataView1 != null ? dataView1.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(female) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.female.getValue ? @color/white : @color/black_color
                titleTextColor = female ? ViewDataBinding.getColorFromResource(titleText, R.color.white) : ViewDataBinding.getColorFromResource(titleText, R.color.black_color);
                // read viewModel.female.getValue ? @drawable/rounded_layout_bg_blue : @drawable/rounded_layout_bg_white
                leftLayoutBackground = female ? androidx.appcompat.content.res.AppCompatResources.getDrawable(leftLayout.getContext(), R.drawable.rounded_layout_bg_blue)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(leftLayout.getContext(), R.drawable.rounded_layout_bg_white);
            } else {
                leftLayoutBackground = null;
            }
        } else {
            valueTextColor = 0;
            rightLayoutBackground = null;
            leftLayoutBackground = null;
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Each write uses the same mask that computed its values, so an unrelated change
            // leaves that side's colour and background untouched.
            this.titleText.setTextColor(titleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftLayout, leftLayoutBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.valueText.setTextColor(valueTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightLayout, rightLayoutBackground);
        }
    }

    /**
     * Returns false for every id; the view model reaches this binding only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
