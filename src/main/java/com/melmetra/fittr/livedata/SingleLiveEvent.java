/*
 * A LiveData that hands each value set on it to an observer at most once, so a value is not
 * replayed when an observer resubscribes. setValue raises the shared mPending flag, and each
 * wrapped observer clears it atomically before forwarding the value.
 */
package com.melmetra.fittr.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    public static final Companion Companion = new Companion(null);

    /**
     * Shared by all observers: with two observers, whichever wrapper runs first clears the flag
     * and gets the value, and the other skips it.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    public final void call() {
        setValue(null);
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();

        // Observe the internal MutableLiveData; only a pending value reaches the observer
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // compareAndSet checks and clears the flag in one step. A value redelivered when
                // the owner restarts finds the flag false and is dropped.
                if (mPending.compareAndSet(true, false))
                    observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue because super dispatches to the wrappers
        // synchronously, and they must already see it set.
        mPending.set(true);
        super.setValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
