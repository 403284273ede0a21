/*
 * Fills one list row from a FollowPeopleList: an avatar image, a name and a subtitle.
 * setFollowPeopleList stores the item and sets bit 0x1, and invalidateAll sets bit 0x2. On either
 * bit, executeBindings reads the item's interest string, profile picture URL and name and pushes
 * them to the three views. A null item leaves both texts null and the image URL empty. A null
 * picture URL is also replaced by an empty string before loadImage receives it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class FollowPeopleItemBinding extends FollowPeopleCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 4 is looked up by id. Slots 0 to 3 are filled without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_follow, 4);
    }

    public FollowPeopleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowPeopleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass binds whatever mPeople
        // holds, null included.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping a pending 0x1 is harmless, since 0x2 alone
                // also rebinds every view.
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
    public void setFollowPeopleList(com.melmetra.fittr.getstarted.model.FollowPeopleList FollowPeopleList) {
        this.mPeople = FollowPeopleList;
        synchronized(this) {
            // Example: from clean flags, setFollowPeopleList(p) gives 0x1. The next pass sees 0x1
            // & 0x3 = 0x1 and rebinds all three views from p.
            mDirtyFlags |= 0x1L;
        }
        // 45 is the property id this setter announces to observers of the binding.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item do not trigger a rebind;
        // only calling the setter again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when people is null; both texts then stay
        // null.
        java.lang.String peopleSubtitle = null;
        com.melmetra.fittr.getstarted.model.FollowPeopleList people = mPeople;
        java.lang.String peopleImageUrl = null;
        java.lang.String peopleTitle = null;
        boolean peopleProfilePicBoolean = false;

        // Bit 0x1 comes from the setter and 0x2 from invalidateAll. Either bit makes all three
        // values be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips every getter, so peopleImageUrl stays null and is turned into
                // an empty string further down.
                if (people != null) {
                    // read people.intrestString
                    peopleSubtitle = people.getIntrestString();
                    // read people.profilePic
                    peopleImageUrl = people.getProfilePic();
                    // read people.name
                    peopleTitle = people.getName();
                }


                // read people.profilePic == null
                peopleProfilePicBoolean = (peopleImageUrl) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(peopleProfilePicBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read people.profilePic == null ? "" : people.profilePic
                peopleImageUrl = ((peopleProfilePicBoolean) ? ("") : (peopleImageUrl));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL passed here is never null: it is either the item's picture URL or an empty
            // string. The profile drawable is resolved from the avatar's own context on each pass.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.avatar, peopleImageUrl, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.profile), null, false, null);
            // A null name or subtitle is passed through, which leaves the view showing no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, peopleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, peopleSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): people
        flag 1 (0x2L): null
        flag 2 (0x4L): profilePic != null
        flag 3 (0x8L): profilePic == null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No id is accepted, so the item has to be set through setFollowPeopleList.
        return false;
    }
}
