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

    /**
     * Builds the mentions list balloon with an overshoot animation. It is tied to the given
     * owner's lifecycle rather than managed by hand.
     */
    @Override
    public Balloon create(Context context, LifecycleOwner lifecycleOwner) {
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.o(R.layout.fragment_mentions_list_dialog);
        builder.e(0);
        builder.n(200);
        builder.j(4.0f);
        builder.h(R.color.transparent);
        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
        builder.setLifecycleOwner(lifecycleOwner);
        return builder.build();
    }
}
