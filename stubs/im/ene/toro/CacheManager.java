// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: gives each player order a key under which its playback state is kept; with a cache manager set, the
// Container keeps the playback state of players that leave the screen.
package im.ene.toro;

public interface CacheManager {
    default Object getKeyForOrder(int order) {
        return order;
    }
}
