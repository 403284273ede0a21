/*
 * Exposes the views of a list cell with an overlay, cover and badge images, a round avatar and
 * four text labels inside a ConstraintLayout. The constructor keeps every view parameter in the
 * field with the same name, except the two Guideline parameters. Those two are accepted but not
 * stored, and the rest of the setup goes to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DietToolNotesListCellBinding extends ViewDataBinding {

    /**
     * A plain View, so only View methods apply without a cast.
     */
    public final View overlay;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final CircleImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final CustomFittrTextView nameLabel;
    public final CustomFittrTextView levelLabel;
    public final CustomFittrTextView statsLabel;
    public final CustomFittrTextView bioLabel;

    /**
     * guidelineOne and guidelineTwo are kept in no field, so callers can't reach them through this
     * binding.
     */
    protected DietToolNotesListCellBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View overlay, Guideline guidelineOne,
            Guideline guidelineTwo, ImageView coverImage, ImageView badgeImage,
            CircleImageView avatarImage, ConstraintLayout contentLayout,
            CustomFittrTextView nameLabel, CustomFittrTextView levelLabel,
            CustomFittrTextView statsLabel, CustomFittrTextView bioLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.nameLabel = nameLabel;
        this.levelLabel = levelLabel;
        this.statsLabel = statsLabel;
        this.bioLabel = bioLabel;
    }
}
