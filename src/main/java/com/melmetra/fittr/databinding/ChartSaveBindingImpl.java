/*
 * Binds a bottom sheet with a chart name field, a template name field with its checkbox and
 * container, and save and update buttons. The views are found once by mapBindings and passed in a
 * fixed order to the superclass constructor. The sheet binds no data, so its rebind only clears
 * the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ChartSaveBindingImpl extends AsignChartNameBottomSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_name, 1);
        sViewsWithIds.put(R.id.save_as_template_layout, 2);
        sViewsWithIds.put(R.id.chart_template_name, 3);
        sViewsWithIds.put(R.id.check_box_save_as_template, 4);
        sViewsWithIds.put(R.id.update_chart, 5);
        sViewsWithIds.put(R.id.save_chart, 6);
    }
    private final LinearLayout rootLayout;

    public ChartSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root LinearLayout and 1 to 6 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChartSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 2, the
        // template layout, is passed fourth, and slot 6 comes before slot 5.
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[1]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding as dirty and requests a pass, which executeBindings later answers by
        // clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
