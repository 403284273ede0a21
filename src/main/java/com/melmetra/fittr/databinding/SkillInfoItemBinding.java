/*
 * Concrete binding that shows one SkillInfo as a skill row. setSkillInfo stores the item, flags it
 * dirty and requests a rebind. executeBindings later reads the item's icon URL and category, loads
 * the icon image and sets the title text. Dirty flags guarded by synchronized(this) record what
 * changed between a setter call and the next rebind.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class SkillInfoItemBinding extends SkillInfoCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers the coach-rating and trainer views at slots 3 and 4. Slots 0 to 2 (root, icon,
     * title) have no entry in this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coach_rating, 3);
        sViewsWithIds.put(R.id.tv_trainer, 4);
    }

    public SkillInfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are requested: the root constraint layout, the icon, the title and the two
        // views registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SkillInfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            );
        // Clears the tags on the root, icon and title views after mapping, then records this
        // binding on the root view.
        this.clSkill.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first rebind. With mSkillInfo still null, that pass loads a null URL into
        // the icon and sets null title text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Setting it alone is enough because executeBindings
                // tests the mask 0x3, which covers both bits.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 62 routes to setSkillInfo and is the same id passed to notifyPropertyChanged
            // below. Any other id changes nothing and returns false. A value that is not a
            // SkillInfo makes the cast throw ClassCastException.
            if (62 == variableId) {
                setSkillInfo((com.melmetra.fittr.enrolment.model.package_details.SkillInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSkillInfo(com.melmetra.fittr.enrolment.model.package_details.SkillInfo SkillInfo) {
        this.mSkillInfo = SkillInfo;
        synchronized(this) {
            // Uses OR so an already pending full rebind (0x2) is kept. For example, 0x2 | 0x1
            // gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that property 62 changed. It then schedules a
        // rebind instead of updating the views immediately.
        notifyPropertyChanged(62);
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
            // The flags are copied and reset under the lock, so bits set by a setter while binding
            // runs remain for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.enrolment.model.package_details.SkillInfo skillInfo = this.mSkillInfo;
        java.lang.String iconUrl= null;
        java.lang.String categoryName= null;

        // Either bit, 0x1 for a new item or 0x2 for a full rebind, causes the skill values to be
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null skill leaves both values null, and those nulls are still pushed to the
                // views below.
                if (skillInfo != null) {
                    // read SkillInfo.category
                    categoryName = skillInfo.getCategory();
                    // read SkillInfo.icon
                    iconUrl = skillInfo.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.widget.ImageView viewImageIconView = this.icon;
            // The icon is loaded from iconUrl with the other loadImage arguments fixed at null,
            // null, false and null. The title then gets the category name.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(viewImageIconView, iconUrl, null, null, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skillInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
