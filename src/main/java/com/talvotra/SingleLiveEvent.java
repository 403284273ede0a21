package com.talvotra;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/** A lifecycle-aware observable that sends only new updates after subscription. This can be used in case the live data needs to be delivered only once*/
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static final AtomicBoolean getPending(SingleLiveEvent event) {
        return event.pending;
    }

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
       // check has active observes
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {

            @Override
            public final void onChanged(T obj) {
                // Only the first wrapper to find pending true forwards the value and clears the
                // flag. Other observers, and repeat calls with no new setValue, are dropped.
                if (SingleLiveEvent.getPending(SingleLiveEvent.this).compareAndSet(true, false)) {
                    observer.onChanged(obj);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // The flag is raised before handing the value on, so wrappers reached from that call see
        // it as true.
        pending.set(true);
        super.setValue(value);
    }
}
