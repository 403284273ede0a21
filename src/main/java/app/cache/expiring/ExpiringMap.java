/*
 * Wraps an LruMap of values paired with absolute expiry times so it can serve as both a Cache and
 * a Map. Each put stamps the value with the current time plus a TTL in milliseconds. Only get, and
 * lookup through it, checks that stamp; it removes and hides an expired entry. Sizes, key checks,
 * views and removals read the backing map directly, so they still include expired entries until a
 * get finds them.
 */
package app.cache.expiring;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * This map respects the TTL ({@link #setTtl(long)}) when a value is added and discards expired values when the value is
 * looked up. Delete operations are lazy.
 *
 *
 * <p>
 * Not synchronized. Clients should provide their own synchronization.
 * </p>
 */
public class ExpiringMap<K, V> implements Cache<K, V>, Map<K, V> {

    /**
     * Backing map holding the values together with their expiry times.
     */
    private final LruMap<K, ExpiringValue<V>> cache;

    /**
     * Time to live.
     */
    private long ttl;


    /**
     * The TTL goes through setTtl, so a zero or negative value is rejected here too. The capacity
     * is handed to the backing LruMap unchanged.
     */
    public ExpiringMap(int capacity, long ttl) {
        this.cache = new LruMap<>(capacity);
        setTtl(ttl);
    }

    @Override
    public V lookup(K key) {
        return get(key);
    }

    /**
     * Stamps the value with its own expiry, now plus expiryTtl milliseconds, in place of the map's
     * TTL. It unwraps whatever entry the backing put returns, or returns null when that is null.
     */
    @SuppressWarnings("UnusedDeclaration")
    public V putWithExpiry(K key, V a, long expiryTtl) {
        ExpiringValue<V> value;
        if ((value = cache.put(key, new ExpiringValue<>(a, expiryTtl))) == null) {
            return null;
        } else {
            return value.value;
        }
    }

    /**
     * Only puts made after this call use the new TTL; stored entries keep the expiry computed when
     * they were added.
     */
    public void setTtl(long ttl) {
        if (ttl <= 0) throw new IllegalArgumentException();

        this.ttl = ttl;
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public boolean containsKey(Object k) {
        return cache.containsKey(k);
    }

    @Override
    public boolean containsValue(Object v) {
        // Objects.equals lets a null argument match a stored null, and entries that have expired
        // are compared too.
        for (ExpiringValue<V> e: cache.values()) {
            if (Objects.equals(v, e.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet() {
        // Builds a new snapshot set of plain entries, so setValue on them changes the copy only,
        // never the map.
        Set<Entry<K, V>> entries = new HashSet<>();
        for (Entry<K, ExpiringValue<V>> e: cache.entrySet()) {
            entries.add(new SimpleEntry<>(e.getKey(), e.getValue().value));
        }
        return entries;
    }

    @Override
    @Deprecated
    public V get(Object k) {
        @SuppressWarnings("unchecked")
        ExpiringValue<V> v = cache.get(k);
        if (v == null) {
            return null;
        } else if (v.isExpired()) {
            // Removal is lazy, so an expired entry stays in the backing map until a get reaches
            // it.
            remove(k);
            return null;
        } else {
            return v.value;
        }
    }

    @Override
    public boolean isEmpty() {
        return cache.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        // Keys come straight from the backing map, including expired ones not yet looked up.
        return cache.keySet();
    }

    @Override
    public V put(K key, V value) {
        // Uses the TTL set at the time of this call.
        return putWithExpiry(key, value, ttl);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Entry<? extends K, ? extends V> v: map.entrySet()) {
            put(v.getKey(), v.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        // Removes without checking expiry, so an expired value is still returned.
        ExpiringValue<V> v = cache.remove(key);
        if (v == null) {
            return null;
        }
        return v.value;
    }

    @Override
    public int size() {
        return cache.size();
    }

    @Override
    public Collection<V> values() {
        // Copies the values in the backing map's iteration order, expired ones included.
        Collection<V> values = new ArrayList<>();
        for (ExpiringValue<V> v: cache.values()) {
            values.add(v.value);
        }
        return values;
    }

    private static class SimpleEntry<K, V> implements Entry<K, V> {

        private final K key;

        private V value;

        SimpleEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            V oldValue = this.value;
            this.value = value;
            return oldValue;
        }

    }

    /**
     * Pairs a value with the absolute time in milliseconds after which get treats it as gone.
     */
    private static class ExpiringValue<V> {
        private final V value;
        private final long expiresAt;

        private boolean isExpired() {
            return System.currentTimeMillis() > expiresAt;
        }

        /**
         * Equality and hash look only at the wrapped value and ignore the expiry time.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ExpiringValue)) {
                return false;
            } else {
                ExpiringValue that = (ExpiringValue) o;
                return this.value.equals(that.value);
            }
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        /**
         * The relative ttl becomes an absolute time once, here, so later TTL changes never move
         * it.
         */
        private ExpiringValue(V value, long ttl) {
            this.value = value;
            this.expiresAt = System.currentTimeMillis() + ttl;
        }
    }
}
