/*
 * Binds an exercise list cell to a UserExerciseData item and a UserExerciseListener handler. Each
 * setter stores its value, ORs in a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits, writes the item's muscle name into valueText, and attaches three
 * PositionClickListener instances on the initial pass. Each listener carries a position id, and a
 * click comes back through onItemClick. There the id picks the handler's add, delete or edit call,
 * using whatever handler and data are stored at click time. The flag bits are listed in the
 * closing comment.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ExerciseItemCellV2BindingImpl extends ExerciseItemCellV2Binding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_reveal_layout, 5);
        sViewsWithIds.put(R.id.iv_delete, 6);
        sViewsWithIds.put(R.id.iv_drag_drop, 7);
        sViewsWithIds.put(R.id.ivExercise, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.tv_exercise_name, 10);
        sViewsWithIds.put(R.id.tv_add_sets, 11);
        sViewsWithIds.put(R.id.ivIsSelected, 12);
        sViewsWithIds.put(R.id.gl_vertical_1, 13);
        sViewsWithIds.put(R.id.gl_vertical_2, 14);
        sViewsWithIds.put(R.id.gl_vertical_3, 15);
    }
    // views
    private final androidx.cardview.widget.CardView cardView;
    /**
     * The ConstraintLayout in slot 2. Its click is routed with position id 2.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * The RelativeLayout root in slot 0.
     */
    private final android.widget.RelativeLayout itemLayout;
    // listeners
    private final android.view.View.OnClickListener deleteListener;
    /**
     * Each listener is built once in the constructor and reused across binds.
     */
    private final android.view.View.OnClickListener editListener;
    private final android.view.View.OnClickListener selectListener;

    /**
     * -1L sets every bit until the constructor's invalidateAll replaces it with 0x4L.
     */
    private long mDirtyFlags = -1L;

    public ExerciseItemCellV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots are the root plus tagged views 1 to 15. Slots 1 to 4 have no id entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ExerciseItemCellV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (com.melmetra.fittr.SwipeRevealLayout) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            );
        // This class declares its own cardView field (slot 1), which hides the superclass field
        // (slot 3). The super. prefix is therefore needed to reach the slot-3 card.
        super.cardView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        // valueText is slot 4, the only view whose content executeBindings sets.
        this.valueText.setTag(null);
        setRootTag(root);
        // The second argument is the position id that onItemClick switches on. Delete is 2, edit
        // is 3 and select is 1.
        this.deleteListener = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        this.editListener = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        this.selectListener = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        // Called after the listeners exist, because the initial pass flagged here attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. The 0x6L mask in
                // executeBindings still covers 0x4L, so the text is refreshed on this pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 64 is the handler variable id and 92 the data variable id. Any other id is reported as
        // not set.
        if (64 == variableId) {
            setExerciseHandler((com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener) variable);
        }
        else if (92 == variableId) {
            setExerciseData((com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExerciseHandler(com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener ExerciseHandler) {
        // The 0x1L bit raised here is in no mask in executeBindings, so a new handler changes no
        // view. onItemClick reads the field directly when a click happens.
        this.mExerciseHandler = ExerciseHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setExerciseData(com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData ExerciseData) {
        this.mExerciseData = ExerciseData;
        synchronized(this) {
            // 0x2L falls inside the 0x6L mask, so the next pass rewrites the muscle name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits that setters raise during
            // this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String exerciseDataMuscleName = null;
        com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData exerciseData = this.mExerciseData;

        // 0x6L is data (0x2L) or initial bind (0x4L). For example, after only setExerciseHandler
        // the flags are 0x1L, 0x1L & 0x6L is 0, and the text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // If the data is null, the name stays null and setText clears valueText.
                if (exerciseData != null) {
                    // read exerciseData.muscleName
                    exerciseDataMuscleName = exerciseData.getMuscleName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, exerciseDataMuscleName);
        }
        // Listeners are attached only on the initial pass. They read the handler and data at click
        // time, so later setter calls need no re-attaching.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(this.selectListener);
            this.contentLayout.setOnClickListener(this.deleteListener);
            super.cardView.setOnClickListener(this.editListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int positionId, android.view.View removedArg_0) {
        // exerciseHandler.onExerciseAdded(exerciseData)
        com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener exerciseHandler1 = null;
        // exerciseHandler.onExerciseDeleted(exerciseData)
        com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener exerciseHandler2 = null;
        // exerciseHandler
        com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener exerciseHandler = this.mExerciseHandler;
        // exerciseHandler.onExerciseEdited(exerciseData)
        com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener exerciseHandler3 = null;
        // !(exerciseHandler == null)
        boolean exerciseHandlerJavaLangObjectNull = false;
        // exerciseHandler != null
        boolean exerciseHandlerJavaLangObjectNotNull = false;
        // exerciseData
        com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData exerciseData = this.mExerciseData;

        // Ids other than 1, 2 and 3 do nothing. In each case a null handler skips the call, while
        // null data is passed through unchanged.
        switch(positionId) {
            case 1: {
                // exerciseHandler != null
                exerciseHandlerJavaLangObjectNotNull = (exerciseHandler) != (null);



                if (exerciseHandlerJavaLangObjectNotNull) {




                    // exerciseHandler.onExerciseAdded(exerciseData)
                    exerciseHandler1 = exerciseHandler;
                    // Position id 1 (selectListener on the slot-1 card) maps to onExerciseAdded.
                    exerciseHandler1.onExerciseAdded(exerciseData);
                }
                break;
            }
            case 2: {
                // !(exerciseHandler == null)
                exerciseHandlerJavaLangObjectNull = !((exerciseHandler) == (null));



                if (exerciseHandlerJavaLangObjectNull) {




                    // exerciseHandler.onExerciseDeleted(exerciseData)
                    exerciseHandler2 = exerciseHandler;
                    // Position id 2 (deleteListener on contentLayout) maps to onExerciseDeleted.
                    exerciseHandler2.onExerciseDeleted(exerciseData);
                }
                break;
            }
            case 3: {
                // exerciseHandler != null
                exerciseHandlerJavaLangObjectNotNull = (exerciseHandler) != (null);



                if (exerciseHandlerJavaLangObjectNotNull) {




                    // exerciseHandler.onExerciseEdited(exerciseData)
                    exerciseHandler3 = exerciseHandler;
                    // Position id 3 (editListener on the slot-3 card) maps to onExerciseEdited.
                    exerciseHandler3.onExerciseEdited(exerciseData);
                }
                break;
            }
        }
    }
    /* dirty flags
        0x1L: exerciseHandler
        0x2L: exerciseData
        0x4L: initial bind
    */
}
