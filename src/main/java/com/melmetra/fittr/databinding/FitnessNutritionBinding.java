/*
 * Binds a layout with no data variables. It maps nine views, passes them to FragmentMyPlanBinding
 * in that constructor's order and runs empty binding passes. The only state is mDirtyFlags:
 * invalidateAll sets it to 0x2 and executeBindings clears it, so hasPendingBindings turns false
 * after the first pass.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class FitnessNutritionBinding extends FragmentMyPlanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 8. Slot 0, the root, is not looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fitnessAndNutritionMain, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.menu_floating_action, 7);
        sViewsWithIds.put(R.id.formula_text, 8);
    }

    public FitnessNutritionBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the highest id index, 8, plus one. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FitnessNutritionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // swipeRefresh at index 0 is the root and belongs to FragmentMyPlanBinding. That is why it,
        // rather than a local field, has its tag cleared.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (CoordinatorLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
            , (ScrollingPagerIndicator) bindings[4]
            , (FloatingActionButton) bindings[7]
            , (com.melmetra.fittr.widgets.CustomWrapContentViewPager) bindings[3]
            , (com.melmetra.fittr.utils.CustomSwipeToRefresh) bindings[0]
            , (TabLayout) bindings[5]
            , (ViewPager) bindings[6]
            );
        this.refresh.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2. Bit 0x1 is never set in this class.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses, so assigning it is enough to mark the
                // binding dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, since there is no
            // setter that sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }
}
