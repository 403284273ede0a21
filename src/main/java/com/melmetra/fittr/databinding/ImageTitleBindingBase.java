/*
 * Abstract binding for an image-and-title item whose one public field is its LinearLayout
 * container, assigned once by the protected constructor from the views the subclass maps.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout itemLayout;

    protected ImageTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout itemLayout
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
    }
}
