package com.melmetra.fittr.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/***
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Observers are only called if there's an explicit call to setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Set on every setValue and cleared by the first wrapped observer to handle the change, so
     * each value is handled at most once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Only the first wrapped observer to swap true to false sees the value; a
                // re-subscription with pending already false gets nothing.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Must be set before the super call so the wrapper sees it while handling the change.
        pending.set(true);
        super.setValue(t);
    }

}
