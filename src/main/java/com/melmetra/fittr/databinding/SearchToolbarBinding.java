/*
 * Abstract binding base for a Toolbar holding a back button and an appcompat SearchView. A
 * concrete subclass passes nine views into the constructor, and four of them are kept as public
 * fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final LinearLayout backButtonLayout;

    public final SearchView searchView;

    public final Toolbar toolbar;

    protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout headerLayout, ImageView backImage, LinearLayout endActionLayout,
                                   LinearLayout dateLayout,
                                   SearchView searchView,
                                   Toolbar toolbar,
                                   CustomFittrTextView dateValueText,
                                   CustomFittrTextView distanceValueText,
                                   TextView decrement) {
        super(_bindingComponent, _root, _localFieldCount);
        // headerLayout, the first view argument, is kept as backButtonLayout. The other three
        // fields take the arguments of the same name.
        this.backButtonLayout = headerLayout;
        this.backImage = backImage;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

}
