/*
 * Holds typed handles on a search screen's root, input field, result list and clear icon. A
 * subclass passes them in once through the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomEditText searchInput;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final ImageView clearIcon;

    /**
     * rootLayout and toolbar are both LinearLayout, so their order decides which view becomes
     * rootLayout.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, CustomEditText searchInput, LinearLayout toolbar,
            RecyclerView resultsList, ImageView clearIcon, CustomFittrTextView hint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.resultsList = resultsList;
        this.clearIcon = clearIcon;
    }
}
