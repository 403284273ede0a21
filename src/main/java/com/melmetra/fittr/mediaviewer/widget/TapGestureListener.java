/*
 * Adapts GestureDetector tap events to two optional callbacks, one for a confirmed single tap and
 * one for a double tap, and returns whatever each callback reports as handled.
 */
package com.melmetra.fittr.mediaviewer.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Function1<MotionEvent, Boolean> singleTapCallback;
    private final Function1<MotionEvent, Boolean> doubleTapCallback;

    public TapGestureListener(Function1<? super MotionEvent, Boolean> singleTapCallback, Function1<? super MotionEvent, Boolean> doubleTapCallback) {
        super();
        // The cast only narrows the wildcard type; each callback is only ever invoked with a
        // MotionEvent.
        this.singleTapCallback = (Function1<MotionEvent, Boolean>)singleTapCallback;
        this.doubleTapCallback = (Function1<MotionEvent, Boolean>)doubleTapCallback;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Function1<MotionEvent, Boolean> doubleTapCallback = this.doubleTapCallback;
        if (doubleTapCallback != null) {
            Boolean handled = doubleTapCallback.invoke(event);
            if (handled != null) {
                return handled;
            }
        }
        // A missing callback or a null result counts as not handled.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Function1<MotionEvent, Boolean> singleTapCallback = this.singleTapCallback;
        if (singleTapCallback != null) {
            Boolean handled = singleTapCallback.invoke(event);
            if (handled != null) {
                return handled;
            }
        }
        return false;
    }


}
