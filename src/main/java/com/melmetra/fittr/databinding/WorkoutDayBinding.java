/*
 * Wires click handling for a training-tool screen. The binding shows no data and holds only a
 * ToolVisibilityListener model, and six views get click listeners that lead back into onItemClick.
 * Each listener is a PositionClickListener built with this binding and a number from 1 to 6.
 * onItemClick switches on that number and calls onCancel, onPrevious, onConfirm or onNext on the
 * current model. The listeners are attached when executeBindings sees the invalidate bit 0x2.
 * Because onItemClick reads the model at click time, setting a new model needs no reattachment.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WorkoutDayBinding extends TrainingToolHomeV2FragmentBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 7 to 21, slots 1 to 6 are the tagged clickable views, and slot 0 is the
        // root, for the 22 slots requested below.
        sViewsWithIds.put(com.melmetra.fittr.R.id.profile_image, 7);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tv_add_an_exercise, 8);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tv_sub_text, 9);
        sViewsWithIds.put(com.melmetra.fittr.R.id.iv_arrow, 10);
        sViewsWithIds.put(com.melmetra.fittr.R.id.exercises_recyclerview, 11);
        sViewsWithIds.put(com.melmetra.fittr.R.id.empty_view, 12);
        sViewsWithIds.put(com.melmetra.fittr.R.id.cl_rest_day_parent, 13);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tv_rest_day, 14);
        sViewsWithIds.put(com.melmetra.fittr.R.id.tv_sub_rest_day, 15);
        sViewsWithIds.put(com.melmetra.fittr.R.id.iv_rest_image, 16);
        sViewsWithIds.put(com.melmetra.fittr.R.id.gl_child_left, 17);
        sViewsWithIds.put(com.melmetra.fittr.R.id.gl_child_right, 18);
        sViewsWithIds.put(com.melmetra.fittr.R.id.gl_left, 19);
        sViewsWithIds.put(com.melmetra.fittr.R.id.gl_right, 20);
        sViewsWithIds.put(com.melmetra.fittr.R.id.formula_text, 21);
    }
    // views
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;

    public WorkoutDayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private WorkoutDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.headerLayout.setTag(null);
        this.addButton.setTag(null);
        // rootLayout takes slot 0 in this class, while the other tagged views are superclass
        // fields filled by the argument list above.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage.setTag(null);
        this.nameText.setTag(null);
        this.menuIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.melmetra.fittr.feed.PositionClickListener(this, 5);
        // The callback numbers do not follow the field names: mCallback2 is given 5, mCallback5 is
        // given 2, mCallback3 is given 4 and mCallback4 is given 3, while mCallback1 and
        // mCallback6 get 1 and 6.
        mCallback5 = new com.melmetra.fittr.feed.PositionClickListener(this, 2);
        mCallback6 = new com.melmetra.fittr.feed.PositionClickListener(this, 6);
        mCallback3 = new com.melmetra.fittr.feed.PositionClickListener(this, 4);
        mCallback4 = new com.melmetra.fittr.feed.PositionClickListener(this, 3);
        mCallback1 = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        // The callbacks are created before invalidateAll, so they already exist when the pass that
        // attaches them runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // trainingToolModel != null
        boolean trainingToolModelJavaLangObjectNull = false;
        // The model is read once into a local and null-checked, so a click with no model set does
        // nothing.
        com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener trainingToolModel = mTrainingToolModel;


        trainingToolModelJavaLangObjectNull = (trainingToolModel) != (null);
        // Traced from view to action through the callback numbers: menuIcon (1) and nameText (2)
        // call onCancel, backImage (3) and actionButton (5) call onPrevious, headerLayout (4)
        // calls onConfirm, and addButton (6) calls onNext.
        switch(position) {
            case 1: {
                if (trainingToolModelJavaLangObjectNull) {
                    trainingToolModel.onCancel();
                }
                break;
            }
            case 2: {
                if (trainingToolModelJavaLangObjectNull) {
                    trainingToolModel.onCancel();
                }
                break;
            }
            case 3: {
                if (trainingToolModelJavaLangObjectNull) {
                    trainingToolModel.onPrevious();
                }
                break;
            }
            case 4: {
                if (trainingToolModelJavaLangObjectNull) {
                    trainingToolModel.onConfirm();
                }
                break;
            }
            case 5: {
                if (trainingToolModelJavaLangObjectNull) {
                    trainingToolModel.onPrevious();
                }
                break;
            }
            case 6: {
                if (trainingToolModelJavaLangObjectNull) {
                    trainingToolModel.onNext();
                }
                break;
            }
        }
    }

    @Override
    public void setTrainingToolModel(@Nullable com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener TrainingToolModel) {
        // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so a new model changes no
        // view; it is read only when a click arrives.
        this.mTrainingToolModel = TrainingToolModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener attachment depends only on the invalidate bit, which invalidateAll sets,
        // including the call made during construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
            this.headerLayout.setOnClickListener(mCallback3);
            this.addButton.setOnClickListener(mCallback6);
            this.backImage.setOnClickListener(mCallback4);
            this.nameText.setOnClickListener(mCallback5);
            this.menuIcon.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the model has to be supplied through setTrainingToolModel.
        return false;
    }
}
