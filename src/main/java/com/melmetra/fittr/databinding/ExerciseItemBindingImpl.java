/*
 * Binds an exercise card row. The constructor maps eleven views, keeps the root LinearLayout
 * itself and creates one click listener with this binding as its callback. Any bind whose dirty
 * flags include 0x4 attaches that listener to the card. The constructor's invalidateAll sets
 * exactly that bit, so the first pending bind wires the click. onItemClick reads the exercise data
 * and view model at click time, so it uses whatever values the parent class holds at that moment.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener;

public class ExerciseItemBindingImpl extends ExerciseCardBinding implements PositionClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 2 to 10 come from ids. Slots 0 and 1 have no entry here; they hold the root
        // LinearLayout and the CardView, the two views this class sets up itself.
        sViewsWithIds.put(R.id.llFullView, 2);
        sViewsWithIds.put(R.id.rlVideo, 3);
        sViewsWithIds.put(R.id.ivExercise, 4);
        sViewsWithIds.put(R.id.tvExerciseName, 5);
        sViewsWithIds.put(R.id.hvSetReps, 6);
        sViewsWithIds.put(R.id.llSetsReps, 7);
        sViewsWithIds.put(R.id.ivIsSelected, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.divider_view, 10);
    }

    @Nullable
    private final View.OnClickListener cardClickListener;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Pending-change mask, read and cleared in executeBindings. 0x4 is the only bit it tests.
     */
    private long dirtyFlags = -1L;

    public ExerciseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.view.View) bindings[10]
                , (android.widget.HorizontalScrollView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
        );
        this.cardView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first bind
        // attaches it.
        this.cardClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads exerciseData and viewModel once into locals, so both values stay fixed between the
     * null check and the call. A null view model makes the click do nothing. A null exercise is
     * passed on unchanged.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // ExerciseData
        UserExerciseData ExerciseData = exerciseData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        UserExerciseListener ViewModel = viewModel;


        // Neither position nor view is read, so every call through this callback does the same
        // thing.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            ViewModel.onExerciseDeleted(ExerciseData);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the mask and clears it under one lock. An invalidateAll that arrives during
            // the bind sets bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after the constructor the mask is 0x4, and 0x4 & 0x4 is nonzero, so the
        // listener is set. With the mask at 0, nothing is done.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(cardClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
