/*
 * Keeps one click helper per RecyclerView and wires item clicks through it. addTo looks the helper
 * up in a static weak map or creates one, and the constructor registers a child-attach listener
 * that gives each item view the shared click and long-click listeners as the view attaches. Those
 * listeners turn the view into its adapter position and pass it to the item listeners. An item
 * listener only reaches views that attach after it is set, so set listeners before items are
 * shown.
 */
package com.talvotra.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Click and long-click listeners for the items of a RecyclerView, set once on the list instead of
 * in every view holder.
 */
public class ItemClickSupport {

    /**
     * Keys are held weakly, and so are values, because each helper holds its list strongly; a
     * strongly held value would keep its own key alive. The attach listener registered on the list
     * keeps the helper reachable as long as the list is.
     */
    private static final Map<RecyclerView, WeakReference<ItemClickSupport>> ATTACHED = new WeakHashMap<>();

    private final RecyclerView recyclerView;

    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // NO_POSITION means the view has no adapter position, for example while it is
                // being removed, so the click is dropped.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            // Returns false when no listener is set or the position is unknown, so the long click
            // is left unconsumed.
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClicked(recyclerView, position, v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The null check runs only at attach time: an item listener set later leaves
                // already attached views without a click listener.
                if (onItemClickListener != null) {
                    view.setOnClickListener(onClickListener);
                }
                if (onItemLongClickListener != null) {
                    view.setOnLongClickListener(onLongClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /** The click support of the list, made the first time it is asked for. */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        WeakReference<ItemClickSupport> ref = ATTACHED.get(recyclerView);
        ItemClickSupport support = ref != null ? ref.get() : null;
        // Null on the first call for this list, or once the earlier helper has been collected.
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            ATTACHED.put(recyclerView, new WeakReference<>(support));
        }
        return support;
    }

    /**
     * Returns this so calls can be chained after addTo.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
