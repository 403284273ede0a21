/*
 * Connects ItemTouchHelper drag gestures on the diet tool list to DietToolAdapter. Rows move only
 * up and down, swiping is off, and long press does not start a drag, so a drag begins only when
 * startDrag is called on the ItemTouchHelper. During a drag the adapter gets onItemSelected, then
 * onItemMove for each step, then onItemCleared when the row is dropped.
 */
package com.melmetra.fittr.dietdrag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.tools.adapter.DietToolAdapter;

public final class DietToolItemTouchCallback extends ItemTouchHelper.Callback {
    private final DietToolAdapter adapter;


    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is the idle action state
        if (actionState != 0) {
            // Only the adapter's own ItemViewHolder type is passed on, and other holders are
            // skipped.
            if (viewHolder instanceof DietToolAdapter.ItemViewHolder) {
                this.adapter.onItemSelected((DietToolAdapter.ItemViewHolder) viewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DietToolAdapter.ItemViewHolder) {
            this.adapter.onItemCleared((DietToolAdapter.ItemViewHolder) viewHolder);
        }

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up and down, no swipe
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecyclerView.ViewHolder target2 = target;
        // Returning true tells ItemTouchHelper the move was accepted, so the list shows it only if
        // onItemMove reorders the adapter and notifies it.
        this.adapter.onItemMove(viewHolder.getAdapterPosition(), target2.getAdapterPosition());
        return true;
    }

    /**
     * Left empty because getMovementFlags gives no swipe flags.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public DietToolItemTouchCallback(DietToolAdapter adapter) {
        this.adapter = adapter;
    }
}
