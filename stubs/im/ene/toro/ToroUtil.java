// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: helpers.
package im.ene.toro;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.widget.Container;

public final class ToroUtil {
    private ToroUtil() {}

    /** The fraction (0..1) of the player's view that is visible inside the parent. */
    public static float visibleAreaOffset(@NonNull ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (!(parent instanceof View) || view.getWidth() <= 0 || view.getHeight() <= 0) return 0f;
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible, new Point())) return 0f;
        Rect parentRect = new Rect();
        ((View) parent).getGlobalVisibleRect(parentRect, new Point());
        if (!visible.intersect(parentRect)) return 0f;
        return (float) (visible.width() * visible.height()) / (view.getWidth() * view.getHeight());
    }

    /** Calls the callback each time the user stops scrolling the container. */
    public static void wrapParamBehavior(@NonNull Container container, @NonNull Container.BehaviorCallback callback) {
        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) callback.onFinishInteraction();
            }
        });
    }
}
