/*
 * Attaches lambda callbacks to an androidx Transition. addListener registers one
 * TransitionListener whose five event methods each invoke the matching function only when it is
 * non-null, and returns what Transition.addListener returns; addListenerWithDefaults takes a bit
 * mask that clears chosen callbacks before delegating to addListener.
 */
package com.melmetra.fittr.imageviewer.extensions;

import androidx.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransitionExtensionsKt {
    public static final Transition addListener(Transition $this$addListener, final Function1<? super Transition, Unit> onStart, final Function1<? super Transition, Unit> onEnd, final Function1<? super Transition, Unit> onCancel, final Function1<? super Transition, Unit> onPause, final Function1<? super Transition, Unit> onResume) {
        // Null callbacks are skipped per event, so callers supply only the events they need; the
        // listener holds the five functions for as long as it stays registered.
        Transition result = $this$addListener.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                Function1<? super Transition, Unit> callback = onStart;
                if (callback != null) {
                    callback.invoke(transition);
                }

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                Function1<? super Transition, Unit> callback = onEnd;
                if (callback != null) {
                    callback.invoke(transition);
                }

            }

            @Override
            public void onTransitionCancel(Transition transition) {
                Function1<? super Transition, Unit> callback = onCancel;
                if (callback != null) {
                    callback.invoke(transition);
                }

            }

            @Override
            public void onTransitionPause(Transition transition) {
                Function1<? super Transition, Unit> callback = onPause;
                if (callback != null) {
                    callback.invoke(transition);
                }

            }

            @Override
            public void onTransitionResume(Transition transition) {
                Function1<? super Transition, Unit> callback = onResume;
                if (callback != null) {
                    callback.invoke(transition);
                }

            }
        });
        return result;
    }

    public static Transition addListenerWithDefaults(Transition transition, Function1 onStart, Function1 onEnd, Function1 onCancel, Function1 onPause, Function1 onResume, int mask, Object marker) {
        // Bits 1, 2, 4, 8 and 16 clear onStart, onEnd, onCancel, onPause and onResume in that
        // order, whatever was passed for them. For example mask 6 (2 and 4) drops onEnd and
        // onCancel and keeps the other three, while mask 0 keeps all five.
        if ((mask & 1) != 0) {
            onStart = null;
        }

        if ((mask & 2) != 0) {
            onEnd = null;
        }

        if ((mask & 4) != 0) {
            onCancel = null;
        }

        if ((mask & 8) != 0) {
            onPause = null;
        }

        if ((mask & 16) != 0) {
            onResume = null;
        }

        return addListener(transition, onStart, onEnd, onCancel, onPause, onResume);
    }
}
