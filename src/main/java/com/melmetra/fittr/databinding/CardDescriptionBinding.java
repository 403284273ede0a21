/*
 * Abstract binding base that keeps two of the layout's views, the checkbox row and the question
 * text, as public fields for callers. A concrete subclass supplies every view through the
 * constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CardDescriptionBinding extends ViewDataBinding {

    public final LinearLayout llCheckBox;

    public final CustomFittrTextView tvQuestion;

    protected CardDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CardView cardView, HorizontalScrollView scrollView,
                                     LinearLayout linearLayout,
                                     CustomFittrTextView title) {
        // Arguments are stored by position: the third view argument becomes llCheckBox and the
        // fourth becomes tvQuestion.
        super(_bindingComponent, _root, _localFieldCount);
        this.llCheckBox = linearLayout;
        this.tvQuestion = title;
    }

}
