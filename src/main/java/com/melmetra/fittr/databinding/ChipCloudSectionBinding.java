/*
 * Holds final references to a section's container LinearLayout, a ChipCloud, and title and
 * subtitle text views on top of ViewDataBinding. A subclass finds these views and passes them
 * through the constructor, and nothing in this class reads or changes them afterwards.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ChipCloudSectionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout chipContainer;

    @NonNull
    public final ChipCloud chipCloud;

    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleView;

    @NonNull
    public final CustomFittrTextView subtitleView;

    protected ChipCloudSectionBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout chipContainer
            , ChipCloud chipCloud
            , CustomFittrTextView titleView
            , CustomFittrTextView subtitleView
    ) {
        // The base constructor stores the binding component and root view and sizes its array of
        // field observers from localFieldCount. It runs before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.chipContainer = chipContainer;
        this.chipCloud = chipCloud;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
