/*
 * Heart-shaped like toggle built from an inflated layout that holds one ImageView. On touch the
 * heart shrinks while pressed, the view tracks whether the finger stays inside its bounds, and a
 * release inside calls performClick, which reaches onClick through the listener set in initView.
 * onClick flips the liked flag, swaps between the filled and unfilled drawables, and plays a
 * bounce that grows the heart back from scale 0. setChecked sets the state and image without any
 * animation.
 */
package com.melmetra.fittr.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melmetra.fittr.R;

public class HeartImageView extends FrameLayout implements View.OnClickListener {

    private static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 makes the scale overshoot past 1 before it settles, which gives the bounce.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    ImageView heartImage;

    /**
     * Current toggle state. Each click flips it and setChecked overwrites it.
     */
    private boolean liked;
    /**
     * Kept so that a new click can cancel a bounce that is still running.
     */
    private AnimatorSet animatorSet;

    public HeartImageView(Context context) {
        super(context);
        initView();
    }

    public HeartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_heart_imageview, this, true);
        heartImage = rootView.findViewById(R.id.ivHeart);

        // 4 dp converted to pixels. At density 2.0 this gives 8 px on each side.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        heartImage.setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        liked = !liked;
        heartImage.setImageResource(liked ? R.drawable.heart_fill : R.drawable.heart_unfill);

        // Cancelling fires the listener added below, which resets the scale to 1. The reset to 0
        // therefore has to come after this call.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // Also stops the press shrink started in onTouchEvent, so it cannot fight the bounce.
        heartImage.animate().cancel();
        // The heart starts at scale 0. After the 175 ms delay both axes run from 0.2 to 1 over 275
        // ms, ending about 450 ms after the click.
        heartImage.setScaleX(0);
        heartImage.setScaleY(0);

        animatorSet = new AnimatorSet();

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(heartImage, ImageView.SCALE_Y, 0.2f, 1f);
        bounceAnimY.setDuration(275);
        bounceAnimY.setStartDelay(175);
        bounceAnimY.setInterpolator(overshootInterpolator);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(heartImage, ImageView.SCALE_X, 0.2f, 1f);
        bounceAnimX.setDuration(275);
        bounceAnimX.setStartDelay(175);
        bounceAnimX.setInterpolator(overshootInterpolator);

        animatorSet.playTogether(
                bounceAnimY,
                bounceAnimX
        );

        // If the set is cancelled, for example by a quicker second click, the heart goes back to
        // full size instead of staying shrunk.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                heartImage.setScaleX(1);
                heartImage.setScaleY(1);
            }
        });

        animatorSet.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns true for every action so this view receives the whole gesture, including the
        // ACTION_UP that fires the click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Press feedback: the heart shrinks to 70% over 150 ms.
                heartImage.animate()
                        .scaleX(0.7f).scaleY(0.7f)
                        .setDuration(150)
                        .setInterpolator(decelerateInterpolator);

                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:

                float x = event.getX();
                float y = event.getY();
                // The bounds test is strict and uses local coordinates, so a touch exactly on an
                // edge counts as outside. The pressed state is changed only when it differs.
                boolean isInside = x > 0 && x < getWidth() && y > 0 && y < getHeight();
                if (isPressed() != isInside) {
                    setPressed(isInside);
                }
                break;

            case MotionEvent.ACTION_CANCEL:

                heartImage.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .setInterpolator(decelerateInterpolator);

                setPressed(false);
                break;

            case MotionEvent.ACTION_UP:

                heartImage.animate()
                        .scaleX(1).scaleY(1)
                        .setInterpolator(decelerateInterpolator);

                // A click fires only if the finger was still inside at release. Moving out and
                // then lifting restores the scale but does not toggle.
                if (isPressed()) {
                    performClick();
                    setPressed(false);
                }
                break;
        }
        return true;
    }

    /**
     * The state and image change with no bounce, and the next click toggles from this value.
     */
    public void setChecked(Boolean checked) {
        this.liked = checked;
        heartImage.setImageResource(checked ? R.drawable.heart_fill : R.drawable.heart_unfill);
    }
}
