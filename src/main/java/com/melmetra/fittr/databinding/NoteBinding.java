/*
 * Finds the views of a note cell, such as the profile image, name, note text, time and the edit
 * and delete icons, and hands them to the superclass. The constructor fills slots 1 to 10 by id
 * and takes the root ConstraintLayout from slot 0. It then clears the root's tag and runs
 * invalidateAll. setVariable routes id 6 to setNote, but setNote keeps nothing. executeBindings
 * only clears the dirty flags, so the views are filled elsewhere.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoteBinding extends NutritionChartNotesListCellBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 10 come from these ids; slot 0 is the root, stored as mainLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivProfile, 1);
        viewIdMap.put(R.id.tvProfileName, 2);
        viewIdMap.put(R.id.tvNote, 3);
        viewIdMap.put(R.id.deviderView, 4);
        viewIdMap.put(R.id.tvTime, 5);
        viewIdMap.put(R.id.tvEdited, 6);
        viewIdMap.put(R.id.ivEditNote, 7);
        viewIdMap.put(R.id.ivDeleteNote, 8);
        viewIdMap.put(R.id.guidelineRight, 9);
        viewIdMap.put(R.id.guidelineLeft, 10);
    }

    private long mDirtyFlags = -1L;

    public NoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private NoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot. Slots 7 and 8 are both ImageView, so an exchange would
        // swap the edit and delete icons unnoticed.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (CircleImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[5]
        );
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only id 6 is accepted and passed to setNote. Any other id returns false and is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setNote((Note) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty: the note is neither stored nor marked dirty, so calling this never causes
     * a rebind.
     */
    public void setNote(@Nullable Note Note) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // Sets bit 0x2 only; executeBindings then clears it without reading any note.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
