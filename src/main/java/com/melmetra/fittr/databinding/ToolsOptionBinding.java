/*
 * Binds an item-detail row whose six text views send their clicks to one handler. The constructor
 * creates a PositionClickListener for each view with a position from 1 to 6, and executeBindings
 * attaches them on the rebind that follows invalidateAll. onItemClick turns a click into a
 * dispatch call on the Dispatcher in mFirstModel, passing mSecondModel, the position and
 * mThirdModel. These three inherited fields are read at click time and not at bind time.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.diet.helper.Dispatcher;
import com.melmetra.fittr.diet.viewmodel.ChartViewModel;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.tools.fragment.CaloriesMarkerInterface;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ToolsOptionBinding extends ItemDetailBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    /**
     * Each listener is built with this binding as the callback and a fixed position, and
     * onItemClick's cases 1 to 6 match those positions.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 6 hold the six clickable text views and are not in this table; the
        // constructor clears their tags through their fields instead. Slot 7 is tv_title and slot
        // 8 is a plain View.
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.vv_line, 8);
    }

    public ToolsOptionBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root, the six clickable views and the two id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Binding Constructor
    private ToolsOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ItemDetailBinding's parameter order and not slot order, so slot 7
        // goes sixth and slot 8 goes last as a plain View.
        super(bindingComponent, root, 0
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[1]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[4]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[7]
                , (CustomFittrTextView) bindings[3]
                , (View) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The six views that get click listeners have their tags cleared, just like the root.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The listeners are final and are assigned before invalidateAll, so they are never null
        // when executeBindings attaches them. The order in which they are created does not matter.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only flag that executeBindings tests in this class.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Forwards the clicked option's position to the dispatcher, if one is bound
    @Override
    public final void onItemClick(int viewId, View view) {
        Dispatcher bindingActions;
        ChartViewModel itemDetailViewModel;
        int type;
        // i acts as a flag. It becomes 1 only when a Dispatcher is bound, and dispatch is skipped
        // otherwise, so a click before mFirstModel is set does nothing.
        int i = 0;
        CaloriesMarkerInterface chartMarkerEventHandler;
        // viewId is the listener's position. For example, a click on subtitleText, which has
        // mCallback1, enters case 1 and dispatches with type 1. Any other value goes to default
        // and is ignored.
        switch (viewId) {
            case 1:
                // The models are read again on each click, so a model set after binding is still
                // used. mSecondModel and mThirdModel are passed on as they are, null or not.
                chartMarkerEventHandler = this.mThirdModel;
                bindingActions = this.mFirstModel;
                itemDetailViewModel = this.mSecondModel;
                type = 1;
                if (bindingActions != null) {
                    i = 1;
                }
                if (i != 0) {
                    bindingActions.dispatch(itemDetailViewModel, type, chartMarkerEventHandler);
                }
                break;
            case 2:
                chartMarkerEventHandler = this.mThirdModel;
                bindingActions = this.mFirstModel;
                itemDetailViewModel = this.mSecondModel;
                type = 2;
                if (bindingActions != null) {
                    i = 1;
                }
                if (i != 0) {
                    bindingActions.dispatch(itemDetailViewModel, type, chartMarkerEventHandler);
                }
                break;
            case 3:
                chartMarkerEventHandler = this.mThirdModel;
                bindingActions = this.mFirstModel;
                itemDetailViewModel = this.mSecondModel;
                type = 3;
                if (bindingActions != null) {
                    i = 1;
                }
                if (i != 0) {
                    bindingActions.dispatch(itemDetailViewModel, type, chartMarkerEventHandler);
                }
                break;
            case 4:
                chartMarkerEventHandler = this.mThirdModel;
                bindingActions = this.mFirstModel;
                itemDetailViewModel = this.mSecondModel;
                type = 4;
                if (bindingActions != null) {
                    i = 1;
                }
                if (i != 0) {
                    bindingActions.dispatch(itemDetailViewModel, type, chartMarkerEventHandler);
                }
                break;
            case 5:
                chartMarkerEventHandler = this.mThirdModel;
                bindingActions = this.mFirstModel;
                itemDetailViewModel = this.mSecondModel;
                type = 5;
                if (bindingActions != null) {
                    i = 1;
                }
                if (i != 0) {
                    bindingActions.dispatch(itemDetailViewModel, type, chartMarkerEventHandler);
                }
                break;
            case 6:
                chartMarkerEventHandler = this.mThirdModel;
                bindingActions = this.mFirstModel;
                itemDetailViewModel = this.mSecondModel;
                type = 6;
                if (bindingActions != null) {
                    i = 1;
                }
                if (i != 0) {
                    bindingActions.dispatch(itemDetailViewModel, type, chartMarkerEventHandler);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 8, so the listeners are attached on the rebind after it and
        // not again until the next invalidateAll. Positions by view: titleText 6, subtitleText 1,
        // captionText 5, valueText 4, unitText 2, footerText 3.
        if ((dirtyFlags & 8L) != 0) {
            this.titleText.setOnClickListener(this.mCallback6);
            this.subtitleText.setOnClickListener(this.mCallback1);
            this.captionText.setOnClickListener(this.mCallback5);
            this.valueText.setOnClickListener(this.mCallback4);
            this.unitText.setOnClickListener(this.mCallback2);
            this.footerText.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the three models can only be set through inherited code.
        return false;
    }
}
