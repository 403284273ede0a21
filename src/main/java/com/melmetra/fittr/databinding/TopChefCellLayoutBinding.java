/*
 * Abstract binding base for a card cell with a title, rating bar, image, description row, circular
 * user avatar and two texts. All of them are stored as public final fields in the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TopChefCellLayoutBinding extends ViewDataBinding {

    public final CircleImageView userAvatar;

    public final LinearLayout infoLayout;

    public final ImageView iconImage;

    public final CustomFittrTextView titleText;

    public final RatingBar ratingBar;

    public final CustomFittrTextView userName;

    public final CustomFittrTextView dateText;

    protected TopChefCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CardView parent,
                                   CustomFittrTextView mealTitle,
                                   RatingBar ratingBar,
                                   ImageView mealImage, LinearLayout mealDescriptionLayout,
        CircleImageView userAvatar,
                                   CustomFittrTextView dateText,
                                   CustomFittrTextView commentText) {
        // Fields follow argument position, not name: mealTitle becomes titleText, mealImage
        // becomes iconImage and mealDescriptionLayout becomes infoLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = mealTitle;
        this.ratingBar = ratingBar;
        this.iconImage = mealImage;
        this.infoLayout = mealDescriptionLayout;
        this.userAvatar = userAvatar;
        // The two trailing texts shift by one name: the dateText argument is stored as userName
        // and commentText as dateText. The dateText field is therefore not the dateText argument.
        this.userName = dateText;
        this.dateText = commentText;
    }

}
