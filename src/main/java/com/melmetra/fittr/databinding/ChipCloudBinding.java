/*
 * Holds typed references to a chip section: a LinearLayout container, a ChipCloud and title and
 * subtitle text views. The constructor stores each argument in the field of the same role; the
 * chipCloud1 argument becomes chipCloud.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ChipCloudBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout chipsContainer;
    @NonNull
    public final ChipCloud chipCloud;
    @NonNull
    public final CustomFittrTextView chipsTitle;
    @NonNull
    public final CustomFittrTextView chipsSubtitle;

    protected ChipCloudBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout chipsContainer
            , com.adroitandroid.chipcloud.ChipCloud chipCloud1
            , CustomFittrTextView chipsTitle
            , CustomFittrTextView chipsSubtitle
    ) {
        // root and localFieldCount go to ViewDataBinding; the four views are only stored here.
        super(bindingComponent, root, localFieldCount);
        this.chipsContainer = chipsContainer;
        this.chipCloud = chipCloud1;
        this.chipsTitle = chipsTitle;
        this.chipsSubtitle = chipsSubtitle;
    }
}
