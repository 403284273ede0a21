/*
 * Keeps a SlotEditViewModel and its food entry form in sync in both directions. Model-side changes
 * to the note and selectedSkill observables set bits 0x1 and 0x2, setInputModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings then refreshes only the pieces those bits cover. Text
 * the user types flows back through two InverseBindingListener fields attached as text watchers,
 * and clicks reach the model's ClickHandlers through two small listener classes reused across
 * passes.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;
import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binds a SlotEditViewModel to the food entry form: inputField is two-way bound to the note field,
 * hintLabel is two-way bound to the picked category (selectedSkill), and the save button and
 * hintLabel get the model's click handlers.
 */
public class FoodEntryBinding extends EditableFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are their slots in the bindings array. Slots 0 to 3 hold the
     * views found by tag, with the root at 0 and the save button at 3, and slots 4 to 8 hold these
     * id-only views, giving the array size of 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline1, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.cr, 6);
        sViewsWithIds.put(R.id.category, 7);
        sViewsWithIds.put(R.id.comment, 8);
    }

    private final ConstraintLayout mRootView;

    /**
     * Kept so each pass can attach, or clear, the submit click listener.
     */
    private final CustomButton mSaveButton;

    /**
     * Inverse side of inputField: on each text change it copies the text into the model's note
     * field. A null model, null observables or null note drops the edit silently, so typing before
     * a model is set changes no model.
     */
    private androidx.databinding.InverseBindingListener mCategoryTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String categoryTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            SlotEditViewModel inputModel = FoodEntryBinding.this.mInputModel;
            boolean inputModelJavaLangObjectNull = (inputModel) != (null);
            if (inputModelJavaLangObjectNull) {
                SlotEditViewModel.ObservableFields inputModelObservables = inputModel.getObservables();
                boolean inputModelObservablesJavaLangObjectNull = (inputModelObservables) != (null);
                if (inputModelObservablesJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> noteJavaLangObjectNullInputModelObservablesNote = inputModelObservables.getNote();
                    boolean noteJavaLangObjectNullInputModelObservablesNoteJavaLangObjectNull = (noteJavaLangObjectNullInputModelObservablesNote) != (null);
                    if (noteJavaLangObjectNullInputModelObservablesNoteJavaLangObjectNull) {
                        noteJavaLangObjectNullInputModelObservablesNote.set(categoryTextValue);
                    }
                }
            }
        }
    };

    /**
     * This is the inverse side of the hintLabel binding: it copies the text into the model's
     * picked category (selectedSkill), with the same null handling as the note listener.
     */
    private InverseBindingListener mCommentTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String commentTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hintLabel);
            SlotEditViewModel inputModel = FoodEntryBinding.this.mInputModel;
            boolean inputModelJavaLangObjectNull = (inputModel) != (null);
            if (inputModelJavaLangObjectNull) {
                SlotEditViewModel.ObservableFields inputModelObservables = inputModel.getObservables();
                boolean inputModelObservablesJavaLangObjectNull = (inputModelObservables) != (null);
                if (inputModelObservablesJavaLangObjectNull) {
                    androidx.databinding.ObservableField<java.lang.String> commentJavaLangObjectNullInputModelObservablesComment = inputModelObservables.getSelectedSkill();
                    boolean commentJavaLangObjectNullInputModelObservablesCommentJavaLangObjectNull = (commentJavaLangObjectNullInputModelObservablesComment) != (null);
                    if (commentJavaLangObjectNullInputModelObservablesCommentJavaLangObjectNull) {
                        commentJavaLangObjectNullInputModelObservablesComment.set(commentTextValue);
                    }
                }
            }
        }
    };

    /**
     * Bit 0x1 means the note field changed, 0x2 the picked category, 0x4 a replaced model and 0x8 a
     * full refresh. Starting at -1 reports pending work for any check made before the
     * constructor's invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created lazily on the first pass that sees non-null click handlers and then reused, with
     * setHandler just swapping its target.
     */
    private ButtonClickListener mButtonListener;
    private CommentClickListener mCommentListener;

    public FoodEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FoodEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is the note field and slot 1 is
        // selectedSkill, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2
                , (CustomFittrTextView) bindings[7]
                , (CustomFittrTextView) bindings[8]
                , (CustomFittrTextView) bindings[6]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (CustomEditText) bindings[2]
                , (CustomFittrTextView) bindings[1]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mSaveButton = (CustomButton) bindings[3];
        this.mSaveButton.setTag(null);
        // Clears the tags mapBindings used to find these views, then tags the root with this
        // binding.
        this.inputField.setTag(null);
        this.hintLabel.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees flag 0x8 and attaches the text watchers and every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough for a full pass, since every mask tested in executeBindings
            // (0xc, 0xd, 0xe and 0x8) contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the note observable and slot 1 is selectedSkill, as registered in
        // executeBindings; a BR._all change on either sets bit 0x1 or 0x2 respectively.
        switch (localFieldId) {
            case 0:
                return onChangeCategory((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCategory(androidx.databinding.ObservableField<java.lang.String> InputModelObservablesNote, int fieldId) {
        // Only a whole-value BR._all notification counts, and true asks the base class to schedule
        // a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComment(androidx.databinding.ObservableField<java.lang.String> InputModelObservablesComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInputModel(SlotEditViewModel InputModel) {
        // The new model's observables are registered only on the next executeBindings pass, when
        // bit 0x4 makes both observable branches and the click-handler branch rerun.
        this.mInputModel = InputModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands mid-pass sets a new bit
            // for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputModelObservablesNoteGet = null;
        SlotEditViewModel InputModel = mInputModel;
        boolean inputModelJavaLangObjectNull = (InputModel) != (null);
        android.view.View.OnClickListener inputModelJavaLangObjectNullInputModelClickHandlersJavaLangObjectNullInputModelClickHandlersC = null;
        ButtonClickListener inputModelJavaLangObjectNullInputModelClickHandlersJavaLangObjectNullInputModelClickHandlersA = null;
        java.lang.String inputModelObservablesCommentGet = null;
        SlotEditViewModel.ObservableFields inputModelObservables = null;
        SlotEditViewModel.ClickHandlers inputModelClickHandlers = null;
        androidx.databinding.ObservableField<java.lang.String> inputModelObservablesNote = null;
        androidx.databinding.ObservableField<java.lang.String> inputModelObservablesComment = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc covers 0x4 and 0x8, so click handlers are fetched again only for a new model or
            // a full refresh; a note change alone (0x1) skips this.
            if ((dirtyFlags & 0xcL) != 0) {

                if (inputModelJavaLangObjectNull) {
                    inputModelClickHandlers = InputModel.getClickHandlers();
                }

                // A null model or null handlers yields null for both listeners, which clears the
                // click listeners on the save button and hintLabel. Otherwise the same listener
                // objects are pointed at the current handlers.
                inputModelJavaLangObjectNullInputModelClickHandlersJavaLangObjectNullInputModelClickHandlersA = ((inputModelClickHandlers) != (null)) ? ((mButtonListener == null) ? (mButtonListener = new ButtonClickListener()) : mButtonListener).setHandler(inputModelClickHandlers) : null;
                inputModelJavaLangObjectNullInputModelClickHandlersJavaLangObjectNullInputModelClickHandlersC = ((inputModelClickHandlers) != (null)) ? ((mCommentListener == null) ? (mCommentListener = new CommentClickListener()) : mCommentListener).setHandler(inputModelClickHandlers) : null;
            }

            if (inputModelJavaLangObjectNull) {
                inputModelObservables = InputModel.getObservables();
            }


            if ((dirtyFlags & 0xdL) != 0) {

                // Example: the note observable changes, giving flags 0x1. 0x1 AND 0xd is nonzero,
                // so the note is re-read and inputField updated, while 0x1 AND 0xe is 0, so
                // hintLabel keeps its text.
                inputModelObservablesNote = (inputModelObservables != null) ? inputModelObservables.getNote() : null;
                // Registering null or a new field here moves slot 0's observer, so after a model
                // swap the old note field no longer triggers rebinds.
                updateRegistration(0, inputModelObservablesNote);


                inputModelObservablesNoteGet = (inputModelObservablesNote != null) ? inputModelObservablesNote.get() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                inputModelObservablesComment = (inputModelObservables != null) ? inputModelObservables.getSelectedSkill() : null;
                updateRegistration(1, inputModelObservablesComment);


                inputModelObservablesCommentGet = (inputModelObservablesComment != null) ? inputModelObservablesComment.get() : null;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mSaveButton.setOnClickListener(inputModelJavaLangObjectNullInputModelClickHandlersJavaLangObjectNullInputModelClickHandlersA);
            this.hintLabel.setOnClickListener(inputModelJavaLangObjectNullInputModelClickHandlersJavaLangObjectNullInputModelClickHandlersC);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, inputModelObservablesNoteGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Watchers are attached only on a full-refresh pass, so from the constructor's pass
            // onward ordinary updates leave them as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mCategoryTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hintLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mCommentTextListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintLabel, inputModelObservablesCommentGet);
        }
    }
    // Listener Stub Implementations

    public static class ButtonClickListener implements android.view.View.OnClickListener {
        private SlotEditViewModel.ClickHandlers mHandler;

        public ButtonClickListener setHandler(SlotEditViewModel.ClickHandlers handler) {
            this.mHandler = handler;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return (handler) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the submit handler, using whatever the latest setHandler
            // stored.
            this.mHandler.onSubmitChangeClick(view);
        }
    }

    public static class CommentClickListener implements android.view.View.OnClickListener {
        private SlotEditViewModel.ClickHandlers mHandler;

        public CommentClickListener setHandler(SlotEditViewModel.ClickHandlers handler) {
            this.mHandler = handler;
            return (handler) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Clicks on hintLabel go to the category change handler.
            this.mHandler.onChangeCategoryClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
