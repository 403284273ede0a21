/*
 * Concrete binding for a tutorial list card that shows a thumbnail and a title from a
 * TutorialModel. setModel stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * The scheduled executeBindings reads the title and thumbnail URL from the model and writes them
 * into the views. The card, thumbnail and title are found through binding tags; the play icon and
 * guidelines are found by id.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

@SuppressWarnings("unchecked")
public class TutorialListItemBindingImpl extends TutorialListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill indices 3 to 5. Indices 0 to 2 (the card, the thumbnail and the title)
        // are found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_icon, 3);
        sViewsWithIds.put(R.id.vertical_guideline, 4);
        sViewsWithIds.put(R.id.horizontal_guidline, 5);
    }
    // views
    @NonNull
    private final CustomFittrTextView mboundView2;

    public TutorialListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TutorialListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the card (0), the horizontal guideline (5), the thumbnail (1), the
        // play icon (3) and the vertical guideline (4), in that order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.cardContainer.setTag(null);
        this.thumbnailImage.setTag(null);
        // The title view at index 2 is not a superclass parameter, so it is kept in this private
        // field for executeBindings to write.
        this.mboundView2 = (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which still matches the 0x3 mask, so the
                // next pass reads the model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setModel(@Nullable com.melmetra.fittr.helpandsupport.model.TutorialModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that this variable id changed; then the pass that applies the new
        // model is scheduled.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setModel that arrives during the
        // pass sets a new bit and schedules another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.melmetra.fittr.helpandsupport.model.TutorialModel model = this.mModel;
        java.lang.String modelThumbnailUrl = null;

        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 is 2 (nonzero),
        // so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both locals stay null, so the image loader receives a null URL
                // and the title is cleared. The constructor's first pass runs this way unless
                // setModel is called before it.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.thumbnailUrl
                    modelThumbnailUrl = model.getThumbnailUrl();
                }
        }
        // Uses the same mask as the read above, so whenever the values are read they are also
        // written; a new model and a full invalidation both update the image and the title
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.thumbnailImage, modelThumbnailUrl, null, null, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the model reaches this binding only through setModel.
        return false;
    }
}
