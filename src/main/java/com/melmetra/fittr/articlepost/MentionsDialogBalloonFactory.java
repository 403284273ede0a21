/*
 * Builds the mentions popup as a Balloon from the mentions list layout, with no arrow, a fixed
 * height of 200, small rounded corners, a transparent background and an overshoot animation.
 */
package com.melmetra.fittr.articlepost;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.melmetra.fittr.R;

/**
 * Creates the {@link Balloon} that shows the mentions list.
 */
public final class MentionsDialogBalloonFactory extends Balloon.Factory {

    @Override
    public Balloon create(Context context, LifecycleOwner lifecycleOwner) {
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.setLayout(R.layout.fragment_mentions_list_dialog);
        builder.setArrowSize(0);
        builder.setHeight(200);
        builder.setCornerRadius(4.0f);
        builder.setBackgroundColorResource(R.color.transparent);
        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
        // Binding to the owner lets the balloon follow that owner's lifecycle instead of outliving
        // it.
        builder.setLifecycleOwner(lifecycleOwner);
        return builder.build();
    }
}
