/*
 * Binds the time-slot layout to a SlotEditViewModel, with two-way text and a click listener on
 * secondLabel. setPlan stores the model and sets a dirty bit. executeBindings then reads the
 * model's comment field and click handlers, applies them to secondLabel, and registers the comment
 * field so that later changes come back through onFieldChange. In the other direction, the text
 * watcher installed on a full invalidation runs textCallback, which copies the label's text into
 * the same comment field. The dirty bits are 0x1 for a comment change, 0x2 for a new plan and 0x4
 * for a full invalidation.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class TimeSlotBinding extends TrainingPlanListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at slot 2 because slot 1 has no id entry; mapBindings fills it from that
        // view's binding tag instead.
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.txtAddSlot, 4);
        sViewsWithIds.put(R.id.category, 5);
        sViewsWithIds.put(R.id.holiday, 6);
        sViewsWithIds.put(R.id.holiday_sub_text, 7);
        sViewsWithIds.put(R.id.rvWeek, 8);
        sViewsWithIds.put(R.id.txtSelectSlot, 9);
        sViewsWithIds.put(R.id.rvTimeSlot, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created the first time it is needed and reused on later rebinds; only the handlers it wraps
     * change.
     */
    @Nullable
    private ClickHandler clickHandler;
    /**
     * Runs on every text change once the watcher is installed, and writes the label's text into
     * plan.getObservables().getComment(). If the plan, its observables or the comment field is
     * null, the text is dropped without an error.
     */
    private androidx.databinding.InverseBindingListener textCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String MentionsEditTextcomment = TextViewBindingAdapter.getTextString(secondLabel);
            SlotEditViewModel planmentionsCheckedChange = mPlan;
            boolean planJavaLangObjectNull = (planmentionsCheckedChange) != (null);
            if (planJavaLangObjectNull) {
                SlotEditViewModel.ObservableFields planget = planmentionsCheckedChange.getObservables();
                if (planget != null) {
                    androidx.databinding.ObservableField<String> comment = planget.getComment();
                    if (comment != null) {
                        // Setting the field notifies the listener registered for local field 0.
                        // That listener marks bit 0x1 and schedules a rebind, and setText then
                        // finds the label already showing that text, which ends the round trip.
                        comment.set(MentionsEditTextcomment);
                    }
                }
            }
        }
    };
    private long dirtyFlags = -1;

    public TimeSlotBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 (the root), the tag-found slot 1 and the id slots 2 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TimeSlotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the parent there is one observed local field, id 0, which updateRegistration
        // and onFieldChange use below.
        super(bindingComponent, root, 1
                , (CustomFittrTextView) bindings[5]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[7]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[8]
                , (CustomFittrTextView) bindings[4]
                , (CustomFittrTextView) bindings[1]
                , (CustomFittrTextView) bindings[9]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the lookup tag on the label that the expressions write to, as is done for the
        // root.
        this.secondLabel.setTag(null);
        setRootTag(root);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which passes both the 0x7 and 0x6 masks in executeBindings and is
            // the only bit that installs the text watcher.
            dirtyFlags = 4;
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
    public void setPlan(@Nullable SlotEditViewModel Plan) {
        this.mPlan = Plan;
        synchronized (this) {
            // Bit 0x2 makes the next pass rebuild the click listener and reread the comment, but
            // not reinstall the text watcher.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        // Schedules executeBindings instead of updating the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the comment ObservableField registered in executeBindings; no other id
        // is tracked, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTextChanged(androidx.databinding.ObservableField<String> ReadOnlyObservableFieldString0, int fieldId) {
        // ObservableField.set reports its change with field id 0, the id that covers the whole
        // object. Only that id marks bit 0x1; any other id returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melmetra.fittr.viewmodel.SlotEditViewModel Plan = this.mPlan;
        java.lang.String PlangetObservablesgetCommentget = null;
        androidx.databinding.ObservableField<String> PlangetObservablesgetComment = null;
        com.melmetra.fittr.viewmodel.SlotEditViewModel.ClickHandlers PlangetClickHandlers = null;
        ClickHandler PlanClickHandlerListener = null;
        com.melmetra.fittr.viewmodel.SlotEditViewModel.ObservableFields PlangetObservables = null;

        // Any of the three bits means the comment has to be reread.
        if ((dirtyFlags & 0x7L) != 0) {

            // The click listener depends only on the plan, so a comment change alone (bit 0x1)
            // skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                // read Plan.getClickHandlers()
                PlangetClickHandlers = (Plan != null) ? Plan.getClickHandlers() : null;

                // If the plan or its handlers are null, PlanClickHandlerListener stays null, and
                // the label's listener is cleared below.
                if (PlangetClickHandlers != null) {
                    // read clickHandler
                    ClickHandler clickHandler = this.clickHandler;
                    if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                        this.clickHandler = clickHandler;
                    }
                    // Rewraps the cached ClickHandler around the current handlers instead of
                    // allocating a new listener on each rebind.
                    PlanClickHandlerListener = clickHandler.bindHandler(PlangetClickHandlers);
                }
            }

            // read Plan.getObservables()
            PlangetObservables = (Plan != null) ? Plan.getObservables() : null;

            // read Plan.getObservables().getComment()
            PlangetObservablesgetComment = (PlangetObservables != null) ? PlangetObservables.getComment() : null;
            // read Plan.getObservables().getComment().get()
            updateRegistration(0, PlangetObservablesgetComment);
            // updateRegistration above moves the field-0 listener to the current comment field, or
            // drops it when that field is null. After that, changes to a previous plan's comment
            // no longer cause rebinds.
            PlangetObservablesgetCommentget = ((PlangetObservablesgetComment) != null ? PlangetObservablesgetComment.get() : null);
        }
        // Example: after comment.set("Gym") elsewhere, dirtyFlags is 0x1. 0x1 & 0x6 is zero, so
        // the listener stays as it is; 0x1 & 0x7 is nonzero, so the text below is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondLabel.setOnClickListener(PlanClickHandlerListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null comment reaches setText as null and is shown as empty text.
            TextViewBindingAdapter.setText(this.secondLabel, PlangetObservablesgetCommentget);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation (bit 0x4), so the watcher is attached once per
            // invalidateAll and not on every plan or text change.
            TextViewBindingAdapter.setTextWatcher(this.secondLabel, null, null, null, textCallback);
        }
    }
    // Listener Stub Implementations

    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * The handlers currently wrapped; each bindHandler call replaces them.
         */
        private SlotEditViewModel.ClickHandlers handler;

        /**
         * Returns this when a handler is present and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public ClickHandler bindHandler(SlotEditViewModel.ClickHandlers handler) {
            this.handler = handler;
            return (this.handler == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click on the label to onCategoryClick of the wrapped handlers.
            this.handler.onCategoryClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the plan can only be set through setPlan.
        return false;
    }
}
