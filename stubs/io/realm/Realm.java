// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in
// memory, one table per model class, for the files folder of the context given to init.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A handle on the store. Writes happen only inside a write transaction; one thread writes at a time and a failed
 * transaction leaves the tables as they were before it.
 */
public class Realm implements Closeable {

    /** The work of one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });
    private static File directory;
    private static Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static final Set<Class<?>> changed = new HashSet<>();
    /** Grows with every write, so live results know to read their rows again. */
    static volatile long version;

    private boolean closed;

    /** Opens the store of this context's files folder (an empty one for a folder not seen before). */
    public static synchronized void init(Context context) {
        File filesDir = context.getFilesDir();
        if (!filesDir.equals(directory)) {
            directory = filesDir;
            tables = new HashMap<>();
            version++;
            RealmResults.clearListeners();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (directory == null) {
            throw new IllegalStateException("Realm.init(Context) must be called before getDefaultInstance()");
        }
        return new Realm();
    }

    public boolean isInTransaction() {
        return WRITE_LOCK.isHeldByCurrentThread();
    }

    /** Runs the transaction; on an exception the tables go back to how they were and the exception is rethrown. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("A write transaction is already open on this thread");
        }
        WRITE_LOCK.lock();
        Map<Class<?>, List<Object>> before = copyTables();
        boolean committed = false;
        Set<Class<?>> touched;
        try {
            transaction.execute(this);
            committed = true;
        } finally {
            synchronized (Realm.class) {
                if (!committed) {
                    tables = before;
                    version++;
                }
                touched = new HashSet<>(changed);
                changed.clear();
            }
            WRITE_LOCK.unlock();
        }
        RealmResults.notifyListeners(touched);
    }

    /** Runs the transaction on a background thread. */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        ASYNC.execute(() -> {
            try (Realm realm = getDefaultInstance()) {
                realm.executeTransaction(transaction);
            }
        });
    }

    /**
     * Stores the object, replacing the stored one with the same @PrimaryKey value; objects it links to are stored the
     * same way. A class without a primary key gets a new row unless this very object is already stored.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("A null object cannot be stored");
        }
        store(object, Collections.newSetFromMap(new IdentityHashMap<>()));
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                stored.add(copyToRealmOrUpdate(object));
            }
        }
        return stored;
    }

    /** A copy of the stored object that stays readable after this instance is closed; linked objects are copied too. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return detach(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E object, Map<Object, Object> copies) {
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copies.put(object, copy);
            for (Field field : fields(object.getClass())) {
                Object value = read(object, field);
                write(copy, field, value instanceof RealmModel ? detach(value, copies) : value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> modelClass) {
        checkOpen();
        return new RealmQuery<>(modelClass);
    }

    /** Empties every table. */
    public void deleteAll() {
        checkOpen();
        checkInTransaction();
        synchronized (Realm.class) {
            changed.addAll(tables.keySet());
            tables.clear();
            version++;
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Stored data can only be changed inside a write transaction");
        }
    }

    private static synchronized void store(Object object, Set<Object> seen) {
        if (!seen.add(object)) {
            return;
        }
        List<Object> table = tables.computeIfAbsent(object.getClass(), key -> new ArrayList<>());
        if (indexOf(table, object) < 0) {
            Field primaryKey = primaryKey(object.getClass());
            int replaced = -1;
            for (int i = 0; primaryKey != null && i < table.size() && replaced < 0; i++) {
                if (Objects.equals(read(table.get(i), primaryKey), read(object, primaryKey))) {
                    replaced = i;
                }
            }
            if (replaced >= 0) {
                table.set(replaced, object);
            } else {
                table.add(object);
            }
        }
        touch(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object linked = read(object, field);
            if (linked instanceof RealmModel) {
                store(linked, seen);
            }
        }
    }

    /** A copy of the rows of the class, in the order they were stored. */
    static synchronized List<Object> rows(Class<?> modelClass) {
        List<Object> table = tables.get(modelClass);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    static synchronized boolean holds(Object object) {
        List<Object> table = tables.get(object.getClass());
        return table != null && indexOf(table, object) >= 0;
    }

    static synchronized void remove(Object object) {
        List<Object> table = tables.get(object.getClass());
        if (table != null && table.removeIf(row -> row == object)) {
            touch(object.getClass());
        }
    }

    static synchronized void touch(Class<?> modelClass) {
        changed.add(modelClass);
        version++;
    }

    private static int indexOf(List<Object> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static synchronized Map<Class<?>, List<Object>> copyTables() {
        Map<Class<?>, List<Object>> copy = new HashMap<>();
        tables.forEach((modelClass, rows) -> copy.put(modelClass, new ArrayList<>(rows)));
        return copy;
    }

    private static Field primaryKey(Class<?> modelClass) {
        for (Field field : fields(modelClass)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The stored field of the class with this name. */
    static Field field(Class<?> modelClass, String name) {
        for (Field field : fields(modelClass)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + modelClass.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
