// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The objects a query found. The list is live: after any write it holds what the query finds then. Change listeners
 * are told on their own thread's looper after a committed transaction changed the query's class.
 */
public class RealmResults<E> extends AbstractList<E> {

    private static final List<RealmResults<?>> observed = new ArrayList<>();
    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final RealmQuery<E> query;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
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
            listeners.add(listener);
            handlers.add(new Handler(looper));
            if (observed.stream().noneMatch(results -> results == this)) {
                observed.add(this);
            }
        }
    }

    static void notifyListeners(Set<Class<?>> changedClasses) {
        synchronized (observed) {
            for (RealmResults<?> results : observed) {
                if (changedClasses.contains(results.query.modelClass)) {
                    results.post();
                }
            }
        }
    }

    private void post() {
        for (int i = 0; i < listeners.size(); i++) {
            OrderedRealmCollectionChangeListener<RealmResults<E>> listener = listeners.get(i);
            handlers.get(i).post(() -> listener.onChange(this, CHANGES));
        }
    }

    /** A store opened afresh has none of the old results. */
    static void clearListeners() {
        synchronized (observed) {
            observed.clear();
        }
    }
}
