/*
 * Binds a review and rating screen to SearchScreenBinding: the layout's 42 views are mapped into a
 * 42-slot array and handed to the superclass, and a ReviewListAdapter variable named viewModel
 * becomes the adapter of rvFeedbackList. Slots 2 to 41 are found through sViewsWithIds. Slot 0 is
 * the root ConstraintLayout and slot 1 is the feedback RecyclerView. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2; executeBindings clears both under the lock and sets the adapter when
 * either was set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ReviewRatingBinding extends SearchScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 2 to 41 with no gaps; slots 0 and 1 have no id entry and their tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.review_info_layout, 2);
        sViewsWithIds.put(R.id.review_text, 3);
        sViewsWithIds.put(R.id.reviews_count, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.rating_details_layout, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.guideline4, 11);
        sViewsWithIds.put(R.id.guideline5, 12);
        sViewsWithIds.put(R.id.tv_rating, 13);
        sViewsWithIds.put(R.id.ratingbar, 14);
        sViewsWithIds.put(R.id.linearLayout18, 15);
        sViewsWithIds.put(R.id.iv_star, 16);
        sViewsWithIds.put(R.id.tv_five_rating, 17);
        sViewsWithIds.put(R.id.seekBar5, 18);
        sViewsWithIds.put(R.id.linearLayout15, 19);
        sViewsWithIds.put(R.id.iv_star1, 20);
        sViewsWithIds.put(R.id.tv_four_rating, 21);
        sViewsWithIds.put(R.id.seekBar4, 22);
        sViewsWithIds.put(R.id.linearLayout14, 23);
        sViewsWithIds.put(R.id.iv_star2, 24);
        sViewsWithIds.put(R.id.tv_three_rating, 25);
        sViewsWithIds.put(R.id.seekBar3, 26);
        sViewsWithIds.put(R.id.linearLayout16, 27);
        sViewsWithIds.put(R.id.iv_star3, 28);
        sViewsWithIds.put(R.id.tv_two_rating, 29);
        sViewsWithIds.put(R.id.seekBar2, 30);
        sViewsWithIds.put(R.id.linearLayout17, 31);
        sViewsWithIds.put(R.id.iv_star4, 32);
        sViewsWithIds.put(R.id.tv_one_rating, 33);
        sViewsWithIds.put(R.id.seekBar1, 34);
        sViewsWithIds.put(R.id.tv_feedback, 35);
        sViewsWithIds.put(R.id.bottom_layout, 36);
        sViewsWithIds.put(R.id.review_rating_bar, 37);
        sViewsWithIds.put(R.id.add_review, 38);
        sViewsWithIds.put(R.id.add_reply_btn, 39);
        sViewsWithIds.put(R.id.bottom_layout_overlay, 40);
        sViewsWithIds.put(R.id.empty_view, 41);
    }

    /**
     * Starts at -1 so a rebind is pending before invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ReviewRatingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the highest slot, 41, plus one; a new id mapped to slot 42 would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private ReviewRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SearchScreenBinding's parameter order, not slot order: the first is
        // slot 39 (add_reply_btn), the second slot 38 (add_review). Seek bars go in as 34, 30, 26,
        // 22, 18, which is seekBar1 up to seekBar5. A mismatch between the two orders either puts
        // a view in the wrong field or throws ClassCastException at these casts.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[39]
                , (CustomEditText) bindings[38]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[40]
                , (android.view.View) bindings[5]
                , (LinearLayout) bindings[41]
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (Guideline) bindings[12]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[32]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[15]
                , (NestedScrollView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[14]
                , (RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[37]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[4]
                , (RecyclerView) bindings[1]
                , (android.widget.SeekBar) bindings[34]
                , (android.widget.SeekBar) bindings[30]
                , (android.widget.SeekBar) bindings[26]
                , (android.widget.SeekBar) bindings[22]
                , (android.widget.SeekBar) bindings[18]
                , (CustomFittrTextView) bindings[35]
                , (CustomFittrTextView) bindings[17]
                , (CustomFittrTextView) bindings[21]
                , (CustomFittrTextView) bindings[33]
                , (CustomFittrTextView) bindings[13]
                , (CustomFittrTextView) bindings[25]
                , (CustomFittrTextView) bindings[29]
        );
        // rootLayout and rvFeedbackList are SearchScreenBinding fields filled by the super call;
        // their tags are cleared before setRootTag links root to this binding.
        this.rootLayout.setTag(null);
        this.rvFeedbackList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag word with 0x2; a pending 0x1 is dropped, but executeBindings
            // handles both bits the same way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melmetra.fittr.listing.adapter.ReviewListAdapter viewModel) {
        // The field is written before the flag, so the next executeBindings reads this adapter.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Ors in 0x1 so a pending 0x2 is not lost.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners for property id 77 before scheduling the rebind.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; a setViewModel made during this pass sets a fresh bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melmetra.fittr.listing.adapter.ReviewListAdapter viewModel = this.mViewModel;
        // Flags 0x1, 0x2 or 0x3 all apply the adapter, including null when no view model has been
        // set; flags 0 leave the list untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            rvFeedbackList.setAdapter(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is refused, so the view model is reachable only through setViewModel.
        return false;
    }
}
