/*
 * Gives access to a single included ProgressStatsBinding, which is kept as
 * dietLogCaloriesStatCell.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDietLogCaloriesBinding extends ViewDataBinding {

    public final ProgressStatsBinding dietLogCaloriesStatCell;

    /**
     * The nested binding passed as includedToolbar is the one stored in dietLogCaloriesStatCell.
     */
    protected FragmentDietLogCaloriesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressStatsBinding includedToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dietLogCaloriesStatCell = includedToolbar;
    }
}
