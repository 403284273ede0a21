/*
 * Heart-shaped like toggle for challenge feeds. It matches HeartImageView except that the unliked
 * image is a white filled heart instead of an outline. Touches shrink the heart while pressed and
 * track whether the finger stays inside, and a release inside calls performClick, which reaches
 * onClick through the listener set in initView. onClick flips the state, swaps the drawable and
 * plays an overshooting grow from scale 0, while setChecked changes the state and image silently.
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

public class HeartImageViewForChallengeFeeds extends FrameLayout implements View.OnClickListener {

    private static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 pushes the scale past 1 before it settles back, which gives the bounce.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    ImageView heartImage;

    /**
     * Toggle state. Each click flips it and setChecked replaces it.
     */
    private boolean liked;
    /**
     * Holds the running bounce so that the next click can cancel it first.
     */
    private AnimatorSet animatorSet;

    public HeartImageViewForChallengeFeeds(Context context) {
        super(context);
        initView();
    }

    public HeartImageViewForChallengeFeeds(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeartImageViewForChallengeFeeds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_heart_imageview, this, true);
        heartImage = rootView.findViewById(R.id.ivHeart);

        // 4 dp in pixels, for example 12 px on a density 3.0 screen.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        heartImage.setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        liked = !liked;
        // false shows heart_fill_white rather than an unfilled outline.
        heartImage.setImageResource(liked ? R.drawable.heart_fill : R.drawable.heart_fill_white);

        // Cancelling calls the listener below, which sets the scale to 1. The scale-to-0 lines
        // must follow this call or the heart would be left at full size before the bounce.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // Stops any press shrink from onTouchEvent that is still running.
        heartImage.animate().cancel();
        // The heart starts at 0. After 175 ms both axes animate from 0.2 to 1 over 275 ms, so the
        // bounce ends about 450 ms after the click.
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

        // If the bounce is cancelled, for example by a rapid second click, the heart is restored
        // to full size.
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

        // Every action returns true so the view keeps the gesture through ACTION_UP, where the
        // click is fired.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Shrinks the heart to 70% over 150 ms as press feedback.
                heartImage.animate()
                        .scaleX(0.7f).scaleY(0.7f)
                        .setDuration(150)
                        .setInterpolator(decelerateInterpolator);

                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:

                float x = event.getX();
                float y = event.getY();
                // Edges count as outside because the comparisons are strict. setPressed is called
                // only when the inside state changes.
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

                // Fires a click only if the touch ended inside the view. A drag out and release
                // just restores the scale.
                if (isPressed()) {
                    performClick();
                    setPressed(false);
                }
                break;
        }
        return true;
    }

    /**
     * Changes state and image without the bounce, using the same drawable pair as onClick.
     */
    public void setChecked(Boolean checked) {
        this.liked = checked;
        heartImage.setImageResource(checked ? R.drawable.heart_fill : R.drawable.heart_fill_white);
    }
}
