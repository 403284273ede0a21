/*
 * Binds a scrolling layout of five card sections with collapsible contents, two of which contain
 * included layouts whose bindings this class drives. The public constructor asks mapBindings to
 * fill 33 slots, with sIncludes placing the two included bindings in slots 6 and 7. The private
 * constructor passes them and the other views to the parent, clears marker tags and registers the
 * children as contained bindings. invalidateAll, hasPendingBindings and executeBindings each act
 * on this binding's own flags and then on both children. onFieldChange turns a whole-object change
 * on either child into its own dirty bit.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FragmentPersonalInfoTrainerBindingImpl extends FragmentPersonalInfoTrainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollLayout;
    private long mDirtyFlags = -1L;

    static {
        // The array has 33 slots. setIncludes(2, ...) says the view in slot 2 holds an include of
        // coach_certificate_layout whose binding goes into slot 6. Slot 4 likewise holds
        // coach_timing_layout, bound into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(2,
                new String[]{"coach_certificate_layout"}, new int[]{6},
                new int[]{R.layout.coach_certificate_layout});
        sIncludes.setIncludes(4,
                new String[]{"coach_timing_layout"}, new int[]{7},
                new int[]{R.layout.coach_timing_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 8 to 32. Slots 6 and 7 come from the includes, the views in
        // slots 1 to 5 come from their layout tags, and slot 0 is the root.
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

    public FragmentPersonalInfoTrainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }



    private FragmentPersonalInfoTrainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields; onFieldChange uses id 0 for the timing layout
        // and id 1 for the certificate layout. The casts of slots 6 and 7 rely on sIncludes having
        // put the included bindings there.
        super(bindingComponent, root, 2
                , (CardView) bindings[18]
                , (CardView) bindings[13]
                , (CardView) bindings[8]
                , (CardView) bindings[28]
                , (CardView) bindings[23]
                , (ExpandableLayout) bindings[3]
                , (ExpandableLayout) bindings[2]
                , (ExpandableLayout) bindings[1]
                , (ExpandableLayout) bindings[5]
                , (ExpandableLayout) bindings[4]
                , (CoachCertificateLayoutBinding) bindings[6]
                , (CoachTimingLayoutBinding) bindings[7]
                , (ImageView) bindings[20]
                , (ImageView) bindings[15]
                , (ImageView) bindings[30]
                , (ImageView) bindings[25]
                , (ImageView) bindings[10]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[29]
                , (ConstraintLayout) bindings[24]
                , (CustomFittrTextView) bindings[12]
                , (CustomFittrTextView) bindings[22]
                , (CustomFittrTextView) bindings[17]
                , (CustomFittrTextView) bindings[32]
                , (CustomFittrTextView) bindings[21]
                , (CustomFittrTextView) bindings[16]
                , (CustomFittrTextView) bindings[31]
                , (CustomFittrTextView) bindings[26]
                , (CustomFittrTextView) bindings[11]
                , (CustomFittrTextView) bindings[27]
        );
        this.sectionOne.setTag((Object) null);
        this.sectionTwo.setTag((Object) null);
        this.sectionThree.setTag((Object) null);
        this.sectionFour.setTag((Object) null);
        this.sectionFive.setTag((Object) null);
        // Marks each included binding as contained by this one, so a rebind the child requests is
        // forwarded to this binding.
        setContainedBinding(this.includedSection);
        setContainedBinding(this.listBinding);

        this.scrollLayout = (NestedScrollView) bindings[0];
        this.scrollLayout.setTag((Object) null);

        setRootTag(root);
         // Called last so the first pass sees both included bindings and the root already
         // assigned.
         invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A child with pending work counts as pending here too, since only this binding's
        // executeBindings runs the children.
        if (this.includedSection.hasPendingBindings()) {
            return true;
        }
        if (this.listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit, kept apart from bits 1 and 2, which the two
            // child-change handlers set.
            this.mDirtyFlags = 4L;
        }
        // Both children are invalidated as well, so a full rebind of this binding also rebinds the
        // two included layouts.
        this.includedSection.invalidateAll();
        this.listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change reported on local field 1 with field id 0 sets bit 2 and returns
        // true. Any other local field id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCoachTimingLayout((CoachTimingLayoutBinding) object, fieldId);
            case 1:
                return onChangeCoachCertificateLayout((CoachCertificateLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run, so a change reported while
            // they run sets a new bit and is not lost.
            mDirtyFlags = 0L;
        }
        // No view of its own depends on data, so the pass only runs each child's pending bindings,
        // timing and certificate alike.
        ViewDataBinding.executeBindingsOn(this.includedSection);
        ViewDataBinding.executeBindingsOn(this.listBinding);
    }

    private boolean onChangeCoachCertificateLayout(CoachCertificateLayoutBinding object, int field) {
        // Field id 0 is the id data binding uses for a change to the whole object. A change to a
        // single property returns false and marks nothing.
        if (field == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCoachTimingLayout(CoachTimingLayoutBinding object, int field) {
        if (field == 0) {
            synchronized (this) {
                // Bit 1 belongs to the timing layout, while bit 2 is set by the certificate
                // handler above.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }
}
