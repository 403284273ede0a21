/*
 * Binds the coach-subscription profile layout. The constructor maps 22 id-tagged views into slots
 * 1 to 22 of an array and passes them to the parent class. It keeps the root ConstraintLayout from
 * slot 0 in its own field and then marks the binding dirty. setViewModel only stores the model,
 * and executeBindings clears the dirty flags without writing to any view. As a result, the class
 * only holds view references and sets no values on the views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.viewmodel.UserPlanViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoachSubscriptionBinding extends ProfileDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot in the bindings array, from 1 to 22; slot 0 is the root
        // ConstraintLayout, which is kept in rootLayout.
        sViewsWithIds.put(com.melmetra.fittr.R.id.expandView, 1);
        sViewsWithIds.put(com.melmetra.fittr.R.id.rvUserProfile, 2);
        sViewsWithIds.put(com.melmetra.fittr.R.id.profile, 3);
        sViewsWithIds.put(com.melmetra.fittr.R.id.coach_name, 4);
        sViewsWithIds.put(com.melmetra.fittr.R.id.coach_label, 5);
        sViewsWithIds.put(com.melmetra.fittr.R.id.ll_widgets, 6);
        sViewsWithIds.put(com.melmetra.fittr.R.id.call_coach, 7);
        sViewsWithIds.put(com.melmetra.fittr.R.id.whats_app_client, 8);
        sViewsWithIds.put(com.melmetra.fittr.R.id.mail_coach, 9);
        sViewsWithIds.put(com.melmetra.fittr.R.id.clTimeSlot, 10);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tvSlot, 11);
        sViewsWithIds.put(com.melmetra.fittr.R.id.schedule_time, 12);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tvSubscribeOn, 13);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tvSubscribeOnValue, 14);
        sViewsWithIds.put(com.melmetra.fittr.R.id.txtContent, 15);
        sViewsWithIds.put(com.melmetra.fittr.R.id.btnUnSubscribe, 16);
        sViewsWithIds.put(com.melmetra.fittr.R.id.btnFeedback, 17);
        sViewsWithIds.put(com.melmetra.fittr.R.id.btnHelp, 18);
        sViewsWithIds.put(com.melmetra.fittr.R.id.collapsed, 19);
        sViewsWithIds.put(com.melmetra.fittr.R.id.package_name_less, 20);
        sViewsWithIds.put(com.melmetra.fittr.R.id.package_plan_expire_less, 21);
        sViewsWithIds.put(com.melmetra.fittr.R.id.more_less, 22);
    }

    /**
     * Held here instead of in the parent, which receives only the 22 id-mapped views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public CoachSubscriptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot 0 plus the 22 id slots; adding an id needs this length raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private CoachSubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, slot 17 (btnFeedback) is passed first and slot 1 (expandView) ninth. A change
        // to the id map or to the parent's parameters must be made on both sides.
        super(bindingComponent, root, 0
                , (CustomFittrTextView) bindings[17]
                , (CustomFittrTextView) bindings[18]
                , (CustomFittrTextView) bindings[16]
                , (FittrImageView) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[4]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (FittrImageView) bindings[9]
                , (FittrImageView) bindings[22]
                , (CustomFittrTextView) bindings[20]
                , (CustomFittrTextView) bindings[21]
                , (CircleImageView) bindings[3]
                , (RecyclerView) bindings[2]
                , (CustomFittrTextView) bindings[12]
                , (CustomFittrTextView) bindings[11]
                , (CustomFittrTextView) bindings[13]
                , (CustomFittrTextView) bindings[14]
                , (CustomFittrTextView) bindings[15]
                , (FittrImageView) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root now that mapping has already placed the view in bindings[0].
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the nonzero value matters, because executeBindings clears all flags without
            // testing bits.
            dirtyFlags = 2;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable UserPlanViewModel Profile) {
        // Only stores the model in the inherited field. dirtyFlags is not changed, no rebind is
        // requested, and executeBindings never reads the model.
        this.mViewModel = Profile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, no change notification arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears pending work without touching any view, because no expression is bound.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so setting a variable by id has no effect; setViewModel is
        // the only way to store the model.
        return false;
    }
}
