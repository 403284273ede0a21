// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The objects a query found. The list is live: after any write it holds what the query finds then. Change listeners
 * are told on their own thread's looper after a committed transaction changed the query's class; writes made before a
 * listener was told give it one call, and results nothing refers to any more are no longer watched.
 */
public class RealmResults<E> extends AbstractList<E> {

    private static final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();
    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final RealmQuery<E> query;
    private final List<Registration> registrations = new ArrayList<>();
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        long version = Realm.version;
        if (rows == null || rowsVersion != version) {
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Deletes every object in the results; returns whether there was any. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        List<E> deleted = new ArrayList<>(rows());
        for (E row : deleted) {
            Realm.remove(row);
        }
        return !deleted.isEmpty();
    }

    /** Sets the boolean field of every object in the results. */
    public void setBoolean(String fieldName, boolean value) {
        Realm.checkInTransaction();
        Field field = Realm.field(query.modelClass, fieldName);
        for (E row : rows()) {
            Realm.write(row, field, value);
        }
        Realm.touch(query.modelClass);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Change listeners can only be added on a thread with a Looper");
        }
        synchronized (observed) {
            registrations.add(new Registration(listener, new Handler(looper)));
            if (observed.stream().noneMatch(results -> results.get() == this)) {
                observed.add(new WeakReference<>(this));
            }
        }
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        synchronized (observed) {
            registrations.removeIf(registration -> registration.listener == listener);
        }
    }

    static void notifyListeners(Set<Class<?>> changedClasses) {
        synchronized (observed) {
            observed.removeIf(results -> results.get() == null);
            for (WeakReference<RealmResults<?>> reference : observed) {
                RealmResults<?> results = reference.get();
                if (results != null && changedClasses.contains(results.query.modelClass)) {
                    results.post();
                }
            }
        }
    }

    private void post() {
        for (Registration registration : registrations) {
            if (!registration.pending) {
                registration.pending = true;
                registration.handler.post(() -> {
                    boolean registered;
                    synchronized (observed) {
                        registration.pending = false;
                        registered = registrations.contains(registration);
                    }
                    if (registered) {
                        registration.listener.onChange(this, CHANGES);
                    }
                });
            }
        }
    }

    /** A listener, the looper it is told on, and whether a call to it is already on its way. */
    private final class Registration {
        final OrderedRealmCollectionChangeListener<RealmResults<E>> listener;
        final Handler handler;
        boolean pending;

        Registration(OrderedRealmCollectionChangeListener<RealmResults<E>> listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }

    /** A store opened afresh has none of the old results. */
    static void clearListeners() {
        synchronized (observed) {
            observed.clear();
        }
    }
}
