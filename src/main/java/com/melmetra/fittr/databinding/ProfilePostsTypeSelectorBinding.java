/*
 * Fills a row from a ProfilePostsTypeSelectorModel. The model's title goes into titleText, its
 * profile image string is loaded into avatarImage, and two booleans decide which views are shown.
 * setModel stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears those bits under the lock, then reads the model once and
 * writes every view. All five views are found by binding tag rather than by id, so they are cast
 * straight into the base fields and their tags are cleared.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePostsTypeSelectorModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfilePostsTypeSelectorBinding extends ProfilePostsTypeSelectorItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null: all five views, root included, are located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1l;

    public ProfilePostsTypeSelectorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfilePostsTypeSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: subtitleText (slot 4) comes first and
        // rootLayout (slot 0) fourth.
        super(bindingComponent, root, 0 /* localFieldCount */
                , (CustomFittrTextView) bindings[4]
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (CustomFittrTextView) bindings[1]
        );
        // initialize components
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // The per-view tags are cleared first; this call then links the binding to the root view.
        setRootTag(root);
        // invalidate flag to request block binding rebind on first runtime frame
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(ProfilePostsTypeSelectorModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        // Tells property observers that the model changed before the rebind is scheduled.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: both flags false and both strings null. This hides
        // the subtitle, avatar and icon and clears the title.
        int modelIsMyProfileViewVISIBLEViewGONE = 0;
        int modelIsActivityViewVISIBLEViewGONE = 0;
        boolean modelIsMyProfile = false;
        java.lang.String modelTitle = null;
        java.lang.String modelProfileImage = null;
        boolean modelIsActivity = false;
        com.melmetra.fittr.profile.v4.recycler_models.ProfilePostsTypeSelectorModel model = this.mModel;

        // Either bit 0x1 from setModel or bit 0x2 from invalidateAll triggers a full read; with
        // neither bit set the pass changes nothing.
        if ((dirtyFlags & 0x3l) != 0) {


            if (model != null) {
                // read model.isMyProfile
                modelIsMyProfile = model.isMyProfile();
                // read model.title
                modelTitle = model.getTitle();
                // read model.profileImage
                modelProfileImage = model.getProfileImage();
                // read model.isActivity
                modelIsActivity = model.isActivity();
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (modelIsMyProfile) {
                    dirtyFlags |= 0x8l;
                } else {
                    dirtyFlags |= 0x4l;
                }
            }
            if ((dirtyFlags & 0x3l) != 0) {
                if (modelIsActivity) {
                    dirtyFlags |= 0x20l;
                } else {
                    dirtyFlags |= 0x10l;
                }
            }

            // read model.isMyProfile ? View.VISIBLE : View.GONE
            modelIsMyProfileViewVISIBLEViewGONE = ((modelIsMyProfile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read model.isActivity ? View.VISIBLE : View.GONE
            modelIsActivityViewVISIBLEViewGONE = ((modelIsActivity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a model with isMyProfile true and isActivity false makes subtitleText and
        // avatarImage VISIBLE and iconImage GONE, and titleText gets the model's title.
        if ((dirtyFlags & 0x3l) != 0) {

            this.subtitleText.setVisibility(modelIsMyProfileViewVISIBLEViewGONE);
            this.iconImage.setVisibility(modelIsActivityViewVISIBLEViewGONE);
            this.avatarImage.setVisibility(modelIsMyProfileViewVISIBLEViewGONE);
            // loadImage receives the avatar view, the profile image string, the R.drawable.profile
            // drawable resolved from the view's context, and fixed null, true and null arguments.
            ViewExtensionsKt.loadImage(this.avatarImage, modelProfileImage, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.profile), null, true, null);
            // TextViewBindingAdapter.setText compares against the current text before setting it,
            // so an unchanged title does not reset the view.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The model is set only through setModel; the generic variable path reports every id as
        // unhandled.
        return false;
    }
}
