/*
 * Builds the home screen binding. mapBindings collects 59 views into a slot array, and the
 * constructor casts each one and hands them to MainContentBinding in the order that constructor's
 * parameters take them. invalidateAll then sets a dirty bit and requests a rebind, and
 * executeBindings reads and clears the bits before it applies mScheduleAdapter to firstList. Every
 * read or write of mDirtyFlags happens inside synchronized(this), so a bit set by invalidateAll
 * cannot be lost against the clear in executeBindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.dailyschedule.adapter.HomeScheduleAdapter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binds a single expression: the viewModel field as the adapter of firstList. Every other view
 * is found by id and passed to the superclass without changes.
 */
public class HomeFragmentBinding extends MainContentBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array; each id needs its own slot
     * below the count passed to mapBindings, or the constructor's casts pick up the wrong view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView rootScrollView;
    /**
     * Starts at -1 with every bit set, but the constructor's invalidateAll replaces it with 4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 2 to 53 are id lookups. Slot 1 is left out because firstList is found through
        // its binding tag, and slot 0 is the scroll root.
        sViewsWithIds.put(R.id.guideline_left, 2);
        sViewsWithIds.put(R.id.guideline_right, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.ivPreviousDaySchedule, 5);
        sViewsWithIds.put(R.id.ivCalendar, 6);
        sViewsWithIds.put(R.id.tv_day, 7);
        sViewsWithIds.put(R.id.ivNextDaySchedule, 8);
        sViewsWithIds.put(R.id.schedule_container, 9);
        sViewsWithIds.put(R.id.tv_schedule, 10);
        sViewsWithIds.put(R.id.layout_schedule, 11);
        sViewsWithIds.put(R.id.layout_schedule_empty, 12);
        sViewsWithIds.put(R.id.iv_calender, 13);
        sViewsWithIds.put(R.id.tv_empty_schedule, 14);
        sViewsWithIds.put(R.id.iv_arrow, 15);
        sViewsWithIds.put(R.id.cl_check_in_with_coach, 16);
        sViewsWithIds.put(R.id.tv_check_in_with_coach, 17);
        sViewsWithIds.put(R.id.recycler_view_check_in_with_coach, 18);
        sViewsWithIds.put(R.id.cl_pt_schedule_trainer, 19);
        sViewsWithIds.put(R.id.tv_pt_schedule_trainer, 20);
        sViewsWithIds.put(R.id.recyclerview_pt_schedule_trainer, 21);
        sViewsWithIds.put(R.id.cl_pt_my_schedule, 22);
        sViewsWithIds.put(R.id.tv_pt_my_schedule, 23);
        sViewsWithIds.put(R.id.recyclerview_my_pt_schedule, 24);
        sViewsWithIds.put(R.id.cl_food, 25);
        sViewsWithIds.put(R.id.dietDetails, 26);
        sViewsWithIds.put(R.id.tv_food, 27);
        sViewsWithIds.put(R.id.recycler_view_food, 28);
        sViewsWithIds.put(R.id.ll_food_arrow, 29);
        sViewsWithIds.put(R.id.empty_view_food, 30);
        sViewsWithIds.put(R.id.food_empty_text, 31);
        sViewsWithIds.put(R.id.cl_activity, 32);
        sViewsWithIds.put(R.id.trainingDetails, 33);
        sViewsWithIds.put(R.id.tv_activity, 34);
        sViewsWithIds.put(R.id.recycler_view_activity, 35);
        sViewsWithIds.put(R.id.ll_activity_arrow, 36);
        sViewsWithIds.put(R.id.empty_view_activity, 37);
        sViewsWithIds.put(R.id.exercise_empty_text, 38);
        sViewsWithIds.put(R.id.cl_progress, 39);
        sViewsWithIds.put(R.id.tv_progress, 40);
        sViewsWithIds.put(R.id.imageView2, 41);
        sViewsWithIds.put(R.id.tvWeight, 42);
        sViewsWithIds.put(R.id.etWeight, 43);
        sViewsWithIds.put(R.id.weight_unit_label, 44);
        sViewsWithIds.put(R.id.tvProgressWeightChange, 45);
        sViewsWithIds.put(R.id.ivProgressNext, 46);
        sViewsWithIds.put(R.id.cl_water, 47);
        sViewsWithIds.put(R.id.tv_measurement_title, 48);
        sViewsWithIds.put(R.id.rv_water_intake, 49);
        sViewsWithIds.put(R.id.tv_remind_me, 50);
        sViewsWithIds.put(R.id.tv_tools_formula, 51);
        sViewsWithIds.put(R.id.tv_water_intake_value, 52);
        sViewsWithIds.put(R.id.tv_water_intake_unit, 53);
        // Slots 54 to 58 also come from id lookups, so the highest slot in the table is 58.
        sViewsWithIds.put(R.id.iv_next, 54);
        sViewsWithIds.put(R.id.iv_previous, 55);
        sViewsWithIds.put(R.id.recycler_view, 56);
        sViewsWithIds.put(R.id.tv_track_progress, 57);
        sViewsWithIds.put(R.id.tv_unit_info, 58);
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 59 is one more than the highest slot used (58), and any slot added to the
        // table above needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    // Binding Constructor
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which matches onFieldChange never asking for a
        // rebind. The arguments follow the superclass parameter order and not slot order, so a
        // layout change needs its slot both in the table and in the right position here. A wrong
        // slot of a different type fails at runtime with ClassCastException, and one of the same
        // type quietly binds the wrong view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[32]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[39]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[47]
                , (ImageView) bindings[26]
                , (LinearLayout) bindings[37]
                , (LinearLayout) bindings[30]
                , (CustomEditText) bindings[43]
                , (CustomFittrTextView) bindings[38]
                , (CustomFittrTextView) bindings[31]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[41]
                , (ImageView) bindings[15]
                , (ImageView) bindings[6]
                , (ImageView) bindings[13]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (ImageView) bindings[46]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[12]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[29]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[35]
                , (RecyclerView) bindings[18]
                , (RecyclerView) bindings[28]
                , (RecyclerView) bindings[24]
                , (RecyclerView) bindings[21]
                , (RecyclerView) bindings[49]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[33]
                , (CustomFittrTextView) bindings[34]
                , (CustomFittrTextView) bindings[17]
                , (CustomFittrTextView) bindings[7]
                , (CustomFittrTextView) bindings[14]
                , (CustomFittrTextView) bindings[27]
                , (CustomFittrTextView) bindings[48]
                , (CustomFittrTextView) bindings[40]
                , (CustomFittrTextView) bindings[45]
                , (CustomFittrTextView) bindings[23]
                , (CustomFittrTextView) bindings[20]
                , (CustomFittrTextView) bindings[50]
                , (CustomFittrTextView) bindings[10]
                , (CustomFittrTextView) bindings[51]
                , (CustomFittrTextView) bindings[53]
                , (CustomEditText) bindings[52]
                , (CustomFittrTextView) bindings[42]
                , (CustomFittrTextView) bindings[44]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.ImageView) bindings[55]
                , (androidx.recyclerview.widget.RecyclerView) bindings[56]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[57]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[58]
        );
        // Slot 0 holds the root view passed to mapBindings, here a NestedScrollView.
        this.rootScrollView = (NestedScrollView)bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootScrollView.setTag(null);
        // Only the root and the bound firstList carry binding tags to clear.
        this.firstList.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 4 is one of the two bits that executeBindings tests with the mask 5.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields, so no field change asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a bit set after this point
            // starts another pass instead of being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read after the lock is released, so the adapter applied is whatever mScheduleAdapter
        // holds at this moment. It may be null, and RecyclerView then clears its adapter.
        HomeScheduleAdapter adapter = this.mScheduleAdapter;
        // The mask 5 covers bit values 1 and 4. In this class only invalidateAll sets one of them
        // (4 & 5 = 4), so a new mScheduleAdapter reaches firstList on the rebind that follows
        // invalidateAll.
        if ((dirtyFlags & 5L) != 0) {
            this.firstList.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id, so setting a variable by id on this binding changes nothing.
        return false;
    }
}
