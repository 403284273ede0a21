/*
 * Abstract binding base that exposes two ImageViews from a ConstraintLayout with start and end
 * guidelines. A concrete subclass passes every view to the protected constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GuidelineImagesBinding extends ViewDataBinding {

    public final ImageView leftImage;

    public final ImageView rightImage;

    protected GuidelineImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout editEditLayout, Guideline startGuideline,
                                     Guideline endGuideline,
                                     ImageView tickImage,
                                     ImageView resetImage,
                                     CustomFittrTextView resetText,
                                     CustomFittrTextView confirmText) {
        // Stored by position: tickImage is kept as leftImage and resetImage as rightImage.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = tickImage;
        this.rightImage = resetImage;
    }

}
