/*
 * Connects a four-label layout to a SlotEditViewModel: two labels forward clicks to the view
 * model's edit handler and the other two to its remove-category handler. setPresenter stores the
 * view model, sets a dirty bit and asks for a rebind. executeBindings later reads the dirty bits,
 * fetches the click handlers and attaches two reusable listener objects to the labels. Outside the
 * constructor, every access to mDirtyFlags happens under the instance lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ActionButtonsBinding extends FourLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending work as a bit set: 0x1 is set by setPresenter and 0x2 by invalidateAll, and zero
     * means nothing is left to rebind.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Created lazily on the first rebind that finds a non-null handler object, then reused, so
     * later rebinds only swap the handler the listener points at.
     */
    private PrimaryClickListener mPrimaryListener;
    private SecondaryClickListener mSecondaryListener;

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array. Slot 5 is the view with id rectangleView, as
        // registered in sViewsWithIds; the root in slot 0 and the labels come from the views'
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 5 first and then slots 1, 2, 4 and 3 in that order, so
        // renumbering the layout's tags means updating these indices.
        super(bindingComponent, root, 0, (View) bindings[5], (CustomFittrTextView) bindings[1], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[3]);
        // -1L sets every bit, marking everything dirty until invalidateAll below narrows it to
        // 0x2.
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        // Once mapped, the binding tags have served their purpose, so they are cleared from the
        // root and the four labels.
        rootLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first pass, which attaches the click listeners, or clears them when no
        // presenter is set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to just the invalidate bit. Because 0x2 falls inside the 0x3 mask
            // in executeBindings, a full pass redoes every listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change notification
        // dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setPresenter call racing with
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.viewmodel.SlotEditViewModel presenter = this.mPresenter;
        SecondaryClickListener PresenterItemOnRemoveCategoryClickAndroidViewViewOnClickListener = null;
        PrimaryClickListener PresenterItemOnEditClickAndroidViewViewOnClickListener = null;
        com.melmetra.fittr.viewmodel.SlotEditViewModel.ClickHandlers presenterItem = null;

        // Either bit triggers the handler lookup. For example, after setPresenter alone dirtyFlags
        // is 0x1, and 0x1 & 0x3 is nonzero. With a null presenter or null handlers, both listener
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // presenter.getClickHandlers()
                presenterItem = presenter != null ? presenter.getClickHandlers() : null;


                if (presenterItem != null) {
                    // read presenter.getClickHandlers()::onRemoveCategoryClick(android.view.View)
                    PresenterItemOnRemoveCategoryClickAndroidViewViewOnClickListener = (mSecondaryListener == null) ? (mSecondaryListener = new SecondaryClickListener()) : mSecondaryListener;
                    // bindItem returns the listener itself here, because presenterItem was checked
                    // non-null just above.
                    PresenterItemOnRemoveCategoryClickAndroidViewViewOnClickListener = PresenterItemOnRemoveCategoryClickAndroidViewViewOnClickListener.bindItem(presenterItem);


                    // read presenter.getClickHandlers()::onEditClick(android.view.View)
                    PresenterItemOnEditClickAndroidViewViewOnClickListener = (mPrimaryListener == null) ? (mPrimaryListener = new PrimaryClickListener()) : mPrimaryListener;
                    PresenterItemOnEditClickAndroidViewViewOnClickListener = PresenterItemOnEditClickAndroidViewViewOnClickListener.bindItem(presenterItem);
                }
        }
        // This uses the same mask as above, so the labels are updated exactly when the listeners
        // were recomputed. Passing null removes any earlier click listener from a label.
        if ((dirtyFlags & 0x3L) != 0) {

            // presenter.getClickHandlers()::onEditClick(android.view.View)
            this.labelOne.setOnClickListener(PresenterItemOnEditClickAndroidViewViewOnClickListener);
            // presenter.getClickHandlers()::onEditClick(android.view.View)
            this.labelTwo.setOnClickListener(PresenterItemOnEditClickAndroidViewViewOnClickListener);
            // presenter.getClickHandlers()::onRemoveCategoryClick(android.view.View)
            this.labelThree.setOnClickListener(PresenterItemOnRemoveCategoryClickAndroidViewViewOnClickListener);
            // presenter.getClickHandlers()::onRemoveCategoryClick(android.view.View)
            this.labelFour.setOnClickListener(PresenterItemOnRemoveCategoryClickAndroidViewViewOnClickListener);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 5);
    }

    @Override
    public void setPresenter(SlotEditViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Marks bit 0x1 only; the rebind it requests reruns the listener block because 0x1
            // lies inside the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that the property with this id changed before the rebind is
        // scheduled.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public static class PrimaryClickListener implements View.OnClickListener{
        private SlotEditViewModel.ClickHandlers item;

        public PrimaryClickListener bindItem(SlotEditViewModel.ClickHandlers item) {
            this.item = item;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which then removes the click listener.
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Receives clicks from labelOne and labelTwo and forwards the clicked view to the
            // handler captured by the latest bindItem call.
            this.item.onEditClick(arg0);
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener{
        private SlotEditViewModel.ClickHandlers item;

        public SecondaryClickListener bindItem(SlotEditViewModel.ClickHandlers item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Receives clicks from labelThree and labelFour and forwards the view to
            // onRemoveCategoryClick on the captured handler.
            this.item.onRemoveCategoryClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is reported as unknown, so the presenter arrives only through
        // setPresenter.
        return false;
    }
}
