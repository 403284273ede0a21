/*
 * Binds a user info sheet: five statistic text views (age, BMR, height, TEE and weight) filled
 * from an InfosheetResponse, plus an item list whose adapter is an AdditionalInfoAdapter.
 * setViewModel stores the adapter, sets bit 1 and requests a rebind. executeBindings reads both
 * the adapter and the mInfoSheet response. Bits 1 or 4 reapply the adapter, and bits 2 or 4
 * recompute the five texts, replacing each value that is null or empty with the no_option_selected
 * string. invalidateAll sets bit 4 and so refreshes both.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.search.adapter.AdditionalInfoAdapter;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class InfosheetBinding extends InfoSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Bit 1 is the adapter, bit 2 the info sheet and bit 4 a full invalidation. Inside
     * executeBindings, higher bits are set only on a local copy to record which branch each value
     * took; they are never stored back here.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPrefferedTimeFirst, 7);
        sViewsWithIds.put(R.id.tvPrefferedTimeSecond, 8);
        sViewsWithIds.put(R.id.tvFitnessGoal, 9);
        sViewsWithIds.put(R.id.tv_workout, 10);
        sViewsWithIds.put(R.id.tvWorkoutType, 11);
        sViewsWithIds.put(R.id.tvWorkoutFreq, 12);
        sViewsWithIds.put(R.id.tvDietType, 13);
        sViewsWithIds.put(R.id.tvCaffeineIntake, 14);
        sViewsWithIds.put(R.id.tvMeals, 15);
        sViewsWithIds.put(R.id.tvSupplements, 16);
        sViewsWithIds.put(R.id.tvLifestyleHabits, 17);
        sViewsWithIds.put(R.id.tvAccessOfGym, 18);
        sViewsWithIds.put(R.id.tvTravelFreq, 19);
        sViewsWithIds.put(R.id.tvSleepHrs, 20);
        sViewsWithIds.put(R.id.tvSleepQualities, 21);
        sViewsWithIds.put(R.id.tvDisabilities, 22);
        sViewsWithIds.put(R.id.tvAllergies, 23);
        sViewsWithIds.put(R.id.tvIllnesses, 24);
        sViewsWithIds.put(R.id.additional_info_view, 25);
        sViewsWithIds.put(R.id.tvSyndromes, 26);
        sViewsWithIds.put(R.id.tvDisorders, 27);
        sViewsWithIds.put(R.id.tv_age, 28);
        sViewsWithIds.put(R.id.tv_bmr, 29);
        sViewsWithIds.put(R.id.tv_height, 30);
        sViewsWithIds.put(R.id.tv_tdee, 31);
        sViewsWithIds.put(R.id.tv_weight, 32);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public InfosheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 33 slots. Slots 0 to 6 have no id entry and are found by tag: the root, the five
        // statistic texts and the item list at slot 6. Slots 7 to 32 come from the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private InfosheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[6], (CardView) bindings[25], (CustomFittrTextView) bindings[18], (CustomFittrTextView) bindings[1], (CustomFittrTextView) bindings[23], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[14], (CustomFittrTextView) bindings[13], (CustomFittrTextView) bindings[22], (CustomFittrTextView) bindings[27], (CustomFittrTextView) bindings[9], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[24], (CustomFittrTextView) bindings[17], (CustomFittrTextView) bindings[15], (CustomFittrTextView) bindings[7], (CustomFittrTextView) bindings[8], (CustomFittrTextView) bindings[20], (CustomFittrTextView) bindings[21], (CustomFittrTextView) bindings[16], (CustomFittrTextView) bindings[26], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[19], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[10], (CustomFittrTextView) bindings[12], (CustomFittrTextView) bindings[11]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[28]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[29]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[30]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[31]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[32]
        );
        this.mDirtyFlags = -1;
        this.itemList.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statValue2.setTag(null);
        this.statValue4.setTag(null);
        this.statValue10.setTag(null);
        this.statValue20.setTag(null);
        this.statValue22.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.melmetra.fittr.databinding.InfoSheetBinding
    public void setViewModel(@Nullable AdditionalInfoAdapter infoAdapter) {
        // The field is stored before the bit is set, so the pending rebind sees the new adapter.
        this.mViewModel = infoAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdditionalInfoAdapter additionalInfoAdapter = this.mViewModel;
        InfosheetResponse infosheetResponse = this.mInfoSheet;
        // bmrMissing starts true, unlike the other flags, so a null bmr counts as missing without
        // a separate null check. It is overwritten only when bmr is non-null.
        boolean bmrMissing = true;
        boolean weightMissing = false;
        String weight;
        String tee;
        String bmr;
        String age;
        String height;
        boolean weightNull;
        boolean teeNull;
        boolean bmrNull;
        boolean ageNull;
        boolean heightNull;
        // The value 6 covers bits 2 and 4, so the statistic values are read only when the info
        // sheet changed or everything was invalidated. A null response makes all five values null.
        if ((dirtyFlags & 6) != 0) {
            if (infosheetResponse != null) {
                weight = infosheetResponse.getWeight();
                tee = infosheetResponse.getTee();
                bmr = infosheetResponse.getBmr();
                age = infosheetResponse.getAge();
                height = infosheetResponse.getHeight();
            } else {
                height = null;
                weight = null;
                tee = null;
                bmr = null;
                age = null;
            }
            weightNull = weight == null;
            teeNull = tee == null;
            bmrNull = bmr == null;
            ageNull = age == null;
            heightNull = height == null;
            if ((dirtyFlags & 6) != 0) {
                // Each pair of local bits records whether a value was null; for example, 256 marks
                // a null weight and 128 a present one. The isEmpty checks below run only under the
                // present bit, so they never call a method on null.
                if (weightNull) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (teeNull) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (bmrNull) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (ageNull) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (heightNull) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        } else {
            // Outside a stats refresh every value and flag is neutral, and the texts are not
            // reapplied.
            height = null;
            tee = null;
            bmr = null;
            weight = null;
            age = null;
            weightNull = false;
            teeNull = false;
            bmrNull = false;
            ageNull = false;
            heightNull = false;
        }
        // Example: a weight of "" has bit 128, so weightEmpty is true. A null weight has bit 256,
        // which leaves weightEmpty false here and relies on weightNull below.
        boolean weightEmpty = (dirtyFlags & 128) != 0 && weight != null ? weight.isEmpty() : false;
        boolean bmrEmpty = (dirtyFlags & 2097152) != 0 && bmr != null ? bmr.isEmpty() : false;
        boolean ageMissing = (dirtyFlags & 2048) != 0 && age != null ? age.isEmpty() : false;
        boolean heightMissing = (dirtyFlags & 8192) != 0 && height != null ? height.isEmpty() : false;
        boolean teeMissing = (dirtyFlags & 131072) != 0 && tee != null ? tee.isEmpty() : false;
        if ((dirtyFlags & 6) != 0) {
            // A value is missing when it is null or empty. Example: an age of "34" gives
            // ageMissing false, and a null height gives heightMissing true.
            weightMissing = weightNull ? true : weightEmpty;
            if (ageNull) {
                ageMissing = true;
            }
            if (heightNull) {
                heightMissing = true;
            }
            if (teeNull) {
                teeMissing = true;
            }
            if (!bmrNull) {
                bmrMissing = bmrEmpty;
            }
            if ((dirtyFlags & 6) != 0) {
                // These bits record the missing results on the local copy; the texts below are
                // chosen from the booleans themselves.
                dirtyFlags |= weightMissing ? 16 : 8;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= ageMissing ? 65536 : 32768;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= heightMissing ? 1048576 : 524288;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= teeMissing ? 1024 : 512;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= bmrMissing ? 64 : 32;
            }
        } else {
            ageMissing = false;
            heightMissing = false;
            teeMissing = false;
            bmrMissing = false;
        }
        String weightText;
        String ageText;
        if ((dirtyFlags & 6) != 0) {
            // Each missing value is replaced by the no_option_selected string, looked up through
            // the resources of the view that will show it. Present values are shown as received;
            // for example, a weight of "72" stays "72".
            weightText = weightMissing ? this.statValue22.getResources().getString(R.string.no_option_selected) : weight;
            if (bmrMissing) {
                bmr = this.statValue4.getResources().getString(R.string.no_option_selected);
            }
            if (teeMissing) {
                tee = this.statValue20.getResources().getString(R.string.no_option_selected);
            }
            ageText = ageMissing ? this.statValue2.getResources().getString(R.string.no_option_selected) : age;
            if (heightMissing) {
                height = this.statValue10.getResources().getString(R.string.no_option_selected);
            }
        } else {
            // With no stats refresh, the texts stay null and are not applied, because the setText
            // calls below use the same check on 6.
            height = null;
            tee = null;
            bmr = null;
            ageText = null;
            weightText = null;
        }
        // The value 5 covers bits 1 and 4, so the adapter is reapplied after setViewModel or
        // invalidateAll, independently of the statistics.
        if ((dirtyFlags & 5) != 0) {
            this.itemList.setAdapter(additionalInfoAdapter);
        }
        if ((dirtyFlags & 6) != 0) {
            // statValue2 shows age, statValue4 BMR, statValue10 height, statValue20 TEE and
            // statValue22 weight.
            TextViewBindingAdapter.setText(this.statValue2, ageText);
            TextViewBindingAdapter.setText(this.statValue4, bmr);
            TextViewBindingAdapter.setText(this.statValue10, height);
            TextViewBindingAdapter.setText(this.statValue20, tee);
            TextViewBindingAdapter.setText(this.statValue22, weightText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
