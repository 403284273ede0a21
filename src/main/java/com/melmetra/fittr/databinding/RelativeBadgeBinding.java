/*
 * Abstract binding base for a RelativeLayout badge with a type label, two images and a description
 * text. Each is exposed as a public final field and set once in the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RelativeBadgeBinding extends ViewDataBinding {

    public final CustomFittrTextView imageVideoType;

    public final ImageView leftImage;

    public final RelativeLayout badgeLayout;

    public final ImageView rightImage;

    public final CustomFittrTextView photoVideoText;

    protected RelativeBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CustomFittrTextView title,
                                   RelativeLayout badgeLayout, ImageView reloadImage, ImageView cameraImage,
                                   CustomFittrTextView description) {
        // Mapped by position: title becomes imageVideoType, reloadImage becomes leftImage,
        // cameraImage becomes rightImage and description becomes photoVideoText.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageVideoType = title;
        this.badgeLayout = badgeLayout;
        this.leftImage = reloadImage;
        this.rightImage = cameraImage;
        this.photoVideoText = description;
    }

}
