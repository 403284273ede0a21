/*
 * Sets end and start callbacks on a ViewPropertyAnimator through one AnimatorListenerAdapter,
 * calling each only when non-null, and returns the animator for chaining;
 * setAnimatorListenerWithDefaults first clears the callbacks a mask selects.
 */
package com.melmetra.fittr.imageviewer.extensions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewPropertyAnimatorExtensionsKt {
    public static final ViewPropertyAnimator setAnimatorListener(ViewPropertyAnimator $this$setAnimatorListener, final Function1<? super Animator, Unit> onEnd, final Function1<? super Animator, Unit> onStart) {
        // setListener replaces any listener already on the animator rather than adding one, and
        // the adapter leaves cancel and repeat events empty.
        ViewPropertyAnimator animator = $this$setAnimatorListener.setListener(( new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Function1<? super Animator, Unit> callback = onEnd;
                if (callback != null) {
                    callback.invoke(animation);
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                Function1<? super Animator, Unit> callback = onStart;
                if (callback != null) {
                    callback.invoke(animation);
                }

            }
        }));
        return animator;
    }

    public static ViewPropertyAnimator setAnimatorListenerWithDefaults(ViewPropertyAnimator animator, Function1 onEnd, Function1 onStart, int mask, Object marker) {
        // Bit 1 clears onEnd and bit 2 clears onStart; mask 3 leaves a listener that does nothing
        // on either event.
        if ((mask & 1) != 0) {
            onEnd = null;
        }

        if ((mask & 2) != 0) {
            onStart = null;
        }

        return setAnimatorListener(animator, onEnd, onStart);
    }
}
