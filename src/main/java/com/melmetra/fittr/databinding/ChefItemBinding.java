/*
 * Fills a chef row from a ChefModel and sends clicks on its container to an ActionCallback.
 * setChef and setCuisine store their variable, set a dirty bit (1 for the chef, 2 for the
 * callback) and request a rebind, while invalidateAll sets bit 4. executeBindings takes and clears
 * those bits under the lock. It rewrites the name and picture when bit 1 or 4 is set, and attaches
 * the click listener only on bit 4. A click reaches onItemClick, which reads the callback at that
 * moment, so changing the callback needs no view update.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmetra.fittr.R;
import com.melmetra.fittr.listing.callback.ActionCallback;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.recipe_module.model.ChefModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a ChefModel's name and picture into a row and forwards container clicks to the
 * ActionCallback.
 */
public class ChefItemBinding extends ChefBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Null: no view is registered by id here, so the three slots read by the private constructor
     * come from mapBindings alone.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }

    private final LinearLayout chefContainer;

    private final CircleImageView chefImage;

    private final CustomFittrTextView chefName;

    /**
     * Starts at -1 (every bit set) so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;

    public ChefItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count and must equal the highest index read in the private constructor
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone makes executeBindings redo both the
            // name/picture block (4 & 5 is non-zero) and the listener block.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingReference, int filedId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChefModel chefModel = this.mChefModel;
        String chefName1 = null;
        String chefProfilePic = null;
        // Example: after setChef only, the flags are 1, so 1 & 5 = 1 and the chef values are read,
        // while 1 & 4 = 0 skips the listener. A null chef leaves both strings null.
        if ((dirtyFlags & 5) != 0) {
            if (chefModel != null) {
                chefName1 = chefModel.getName();
                chefProfilePic = chefModel.getChefProfilePic();
            }
        }
        // Only a full invalidate reattaches the listener; the listener field is final, so
        // attaching it once is enough.
        if ((dirtyFlags & 4) != 0) {
            this.chefContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {

            // Passes the profile drawable together with the picture path; with a null chef the
            // path is null.
            ViewExtensionsKt.loadImage(this.chefImage, chefProfilePic,
                    AppCompatResources.getDrawable(this.chefImage.getContext(), R.drawable.profile),
                    null, false, null);
            TextViewBindingAdapter.setText(this.chefName, chefName1);
        }
    }

    // Called when the chef container is clicked
    @Override
    public final void onItemClick(int pos, View view) {
        // The callback is read into a local once, so the null check and the call see the same
        // value; pos and view are ignored.
        final ActionCallback cb = mCuisine;
        if (cb != null) {
            cb.onAction();
        }
    }

    private ChefItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 local fields are observed, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.chefContainer = (LinearLayout) bindings[0];
        this.chefContainer.setTag(null);
        this.chefImage = (CircleImageView) bindings[1];
        this.chefImage.setTag(null);
        this.chefName = (CustomFittrTextView) bindings[2];
        this.chefName.setTag(null);
        setRootTag(root);
        // Register Click listener
        clickListener = new PositionClickListener(this, 1);
        // Runs after clickListener is assigned, so the full bind (bit 4) has a listener to attach.
        invalidateAll();
    }

    private final View.OnClickListener clickListener;

    // 23 and 28 are the ids of the bound variables
    @Override
    public void setCuisine(@Nullable ActionCallback cuisine) {
        this.mCuisine = cuisine;
        synchronized (this) {
            // No branch of executeBindings tests bit 2; it only keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setChef(@Nullable ChefModel chefModel) {
        this.mChefModel = chefModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so variables can be set only through setChef and setCuisine.
        return false;
    }
}
