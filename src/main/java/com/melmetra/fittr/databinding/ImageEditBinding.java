/*
 * Abstract binding for an image-edit item that exposes only the image view as a field; its
 * constructor receives a custom edit text first and the image second.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageEditBinding extends ViewDataBinding  {

    public final android.widget.ImageView image;
    protected ImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomEditText imageName
        , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
