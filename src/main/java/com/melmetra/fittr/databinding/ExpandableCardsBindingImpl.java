/*
 * Binds a scrolling page of five expandable panels that holds two included layouts, a certificate
 * layout and a timing layout, and has no binding variables of its own. The constructor maps 33
 * view slots, registers both included bindings as contained bindings and calls invalidateAll.
 * Later changes reported by either included binding arrive through onFieldChange, which sets a
 * dirty bit and returns true so that a rebind follows. executeBindings clears the bits and runs
 * the pending bindings of headerView and sectionView. hasPendingBindings and invalidateAll also
 * check or reset those two children along with this binding's own flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExpandableCardsBindingImpl extends ExpandableCardsBinding {

    /**
     * Describes the two included layouts. The view in slot 2 hosts coach_certificate_layout, whose
     * binding is stored in slot 6, and the view in slot 4 hosts coach_timing_layout, whose binding
     * is stored in slot 7. The capacity of 33 matches the slot count passed to mapBindings.
     */
    @NonNull
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to slots 8 to 32. Slots 0 to 7 are the
     * root, the five ExpandableLayout panels and the two included bindings.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Dirty bits: 1 marks a change in the timing include, 2 a change in the certificate include
     * and 4 a full invalidation. The constructor's -1 sets every bit until its invalidateAll call
     * replaces it with 4.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(2, new String[]{"coach_certificate_layout"}, new int[]{6}, new int[]{R.layout.coach_certificate_layout});
        sIncludes.setIncludes(4, new String[]{"coach_timing_layout"}, new int[]{7}, new int[]{R.layout.coach_timing_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_coach_expertise, 8);
        sViewsWithIds.put(R.id.parent_layout, 9);
        sViewsWithIds.put(R.id.iv_show_more_timing, 10);
        sViewsWithIds.put(R.id.tv_timing, 11);
        sViewsWithIds.put(R.id.robotoTextView6, 12);
        sViewsWithIds.put(R.id.cv_certificate, 13);
        sViewsWithIds.put(R.id.parent_layout_certificate, 14);
        sViewsWithIds.put(R.id.iv_arrow_certificate, 15);
        sViewsWithIds.put(R.id.tv_sub_title_certificate, 16);
        sViewsWithIds.put(R.id.tv_certificate_title, 17);
        sViewsWithIds.put(R.id.cv_banking_details, 18);
        sViewsWithIds.put(R.id.parent_layout_banking_details, 19);
        sViewsWithIds.put(R.id.iv_arrow_banking_details, 20);
        sViewsWithIds.put(R.id.tv_sub_title_banking_details, 21);
        sViewsWithIds.put(R.id.tv_banking_details_title, 22);
        sViewsWithIds.put(R.id.cv_timing, 23);
        sViewsWithIds.put(R.id.parent_layout_timing, 24);
        sViewsWithIds.put(R.id.iv_arrow_timing, 25);
        sViewsWithIds.put(R.id.tv_sub_title_timing, 26);
        sViewsWithIds.put(R.id.tv_timing_title, 27);
        sViewsWithIds.put(R.id.cv_languages, 28);
        sViewsWithIds.put(R.id.parent_layout_language, 29);
        sViewsWithIds.put(R.id.iv_arrow_language, 30);
        sViewsWithIds.put(R.id.tv_sub_title_language, 31);
        sViewsWithIds.put(R.id.tv_language_title, 32);
    }

    /**
     * Reacts only to fieldId 0, the framework's id for a change of all properties (BR._all). Any
     * other id returns false, so no rebind is requested.
     */
    private boolean onChangeCertificateLayout(CoachCertificateLayoutBinding certificateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimingLayout(CoachTimingLayoutBinding timingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId 0 goes to the timing handler and 1 to the certificate handler, matching the
        // two local fields declared to the super constructor. Any other id is ignored.
        if (localFieldId == 0) {
            return onChangeTimingLayout((CoachTimingLayoutBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeCertificateLayout((CoachCertificateLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are replaced by the single
            // invalidation bit 4. The invalidation is then pushed into both contained bindings so
            // they rebind as well.
            this.mDirtyFlags = 4;
        }
        this.headerView.invalidateAll();
        this.sectionView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either contained binding also counts. A caller waiting for this binding
        // to settle therefore also sees changes still queued in the children.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.sectionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ExpandableCardsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot 0 is the root view. The casts in the private constructor depend on the slot numbers
        // fixed in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private ExpandableCardsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (CardView) bindings[18], (CardView) bindings[13], (CardView) bindings[8], (CardView) bindings[28], (CardView) bindings[23], (ExpandableLayout) bindings[3], (ExpandableLayout) bindings[2], (ExpandableLayout) bindings[1], (ExpandableLayout) bindings[5], (ExpandableLayout) bindings[4], (CoachCertificateLayoutBinding) bindings[6], (CoachTimingLayoutBinding) bindings[7], (ImageView) bindings[20], (ImageView) bindings[15], (ImageView) bindings[30], (ImageView) bindings[25], (ImageView) bindings[10], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[24], (CustomFittrTextView) bindings[12], (CustomFittrTextView) bindings[22], (CustomFittrTextView) bindings[17], (CustomFittrTextView) bindings[32], (CustomFittrTextView) bindings[21], (CustomFittrTextView) bindings[16], (CustomFittrTextView) bindings[31], (CustomFittrTextView) bindings[26], (CustomFittrTextView) bindings[11], (CustomFittrTextView) bindings[27]);
        // Starting with every bit set keeps the binding dirty until invalidateAll runs at the end
        // of the constructor.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate the panels and the root view.
        this.firstPanel.setTag(null);
        this.secondPanel.setTag(null);
        this.thirdPanel.setTag(null);
        this.fourthPanel.setTag(null);
        this.fifthPanel.setTag(null);
        // Ties both child bindings to this one as their container, so they rebind together with
        // it.
        setContainedBinding(this.headerView);
        setContainedBinding(this.sectionView);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No expression of its own is evaluated. All bits are dropped at once, and then the
            // children are asked to run their own pending bindings.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.sectionView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
