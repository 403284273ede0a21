// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: the RecyclerView that manages its ToroPlayer items. Attached players are "managed"; whenever
// scrolling stops or the layout changes, those that want to play are offered to the PlayerSelector, the chosen
// ones are initialized (with their saved PlaybackInfo) and started after the PlayerDispatcher's delay, and the
// others are paused. Players leaving the screen have their state saved (when a CacheManager is set) and are
// released.
package im.ene.toro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerDispatcher;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {
    public enum Filter { PLAYING, MANAGING }

    public interface BehaviorCallback {
        void onFinishInteraction();
    }

    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private PlayerDispatcher playerDispatcher = PlayerDispatcher.DEFAULT;
    private CacheManager cacheManager;
    private final Set<ToroPlayer> managed = new LinkedHashSet<>();
    private final Set<ToroPlayer> initialized = new LinkedHashSet<>();
    private final SparseArray<PlaybackInfo> playbackInfos = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable update = this::dispatchUpdate;

    public Container(Context context) {
        this(context, null);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    public void setPlayerSelector(@Nullable PlayerSelector selector) {
        if (playerSelector == selector) return;
        playerSelector = selector;
        scheduleUpdate();
    }

    public void setPlayerDispatcher(@NonNull PlayerDispatcher dispatcher) {
        playerDispatcher = dispatcher;
    }

    @Nullable
    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public void setCacheManager(@Nullable CacheManager manager) {
        cacheManager = manager;
    }

    /**
     * States are keyed by the order itself and CacheManager.getKeyForOrder is never consulted,
     * unlike the library, which keys cached states by that method's result.
     */
    public void savePlaybackInfo(int order, @Nullable PlaybackInfo info) {
        if (order < 0) return;
        if (info == null) playbackInfos.remove(order); else playbackInfos.put(order, info);
    }

    @NonNull
    public PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = playbackInfos.get(order);
        return info != null ? info : new PlaybackInfo();
    }

    /** The saved states, updated with the current state of the players that are playing. */
    @NonNull
    public SparseArray<PlaybackInfo> getLatestPlaybackInfos() {
        for (ToroPlayer player : filterBy(Filter.PLAYING)) savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
        return playbackInfos.clone();
    }

    @NonNull
    public List<ToroPlayer> filterBy(Filter filter) {
        List<ToroPlayer> result = new ArrayList<>();
        for (ToroPlayer player : managed) {
            if (filter == Filter.MANAGING || player.isPlaying()) result.add(player);
        }
        return result;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            managed.add((ToroPlayer) holder);
            scheduleUpdate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && managed.remove(holder)) {
            ToroPlayer player = (ToroPlayer) holder;
            if (initialized.remove(player)) {
                if (cacheManager != null) savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                if (player.isPlaying()) player.pause();
                player.release();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) scheduleUpdate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) scheduleUpdate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void scheduleUpdate() {
        handler.removeCallbacks(update);
        handler.post(update);
    }

    private void dispatchUpdate() {
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : managed) if (player.wantsToPlay()) candidates.add(player);
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        Collection<ToroPlayer> selected = playerSelector == null || getScrollState() != SCROLL_STATE_IDLE
                ? Collections.emptyList() : playerSelector.select(this, Collections.unmodifiableList(candidates));
        for (ToroPlayer player : new ArrayList<>(managed)) {
            if (!selected.contains(player) && player.isPlaying()) {
                if (cacheManager != null) savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                player.pause();
            }
        }
        for (ToroPlayer player : selected) {
            if (!managed.contains(player)) continue;
            if (initialized.add(player)) player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
            if (player.isPlaying()) continue;
            int delay = playerDispatcher.getDelayToPlay(player);
            if (delay <= 0) {
                player.play();
            } else {
                handler.postDelayed(() -> {
                    if (managed.contains(player) && !player.isPlaying()) player.play();
                }, delay);
            }
        }
    }
}
