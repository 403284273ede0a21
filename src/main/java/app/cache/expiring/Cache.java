package app.cache.expiring;

/**
 * Store for cache.
 *
 * <p>
 * Not synchronized. Implementations may provide their own synchronization.
 * </p>
 *
 */
public interface Cache<K, V> {
    /**
     * Provides the value associated with the key, or null if no value could be
     * found.
     */
    V lookup(K key);

    /**
     * Adds the value to the cache.
     */
    V put(K key, V value);
}
