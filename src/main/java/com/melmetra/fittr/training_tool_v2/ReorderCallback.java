/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. A long press starts a
 * vertical drag, and each move over another row reaches the listener as a pair of adapter
 * positions. The listener also hears when an ExerciseViewHolder is picked up and when it is
 * released, and swiping is turned off.
 */
package com.melmetra.fittr.training_tool_v2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.melmetra.fittr.training_tool_v2.adapter.ExerciseAdapter;

public final class ReorderCallback extends ItemTouchHelper.Callback {

    /**
     * Must be non-null before any drag starts, because every callback calls it without a check;
     * setAdapter can swap it later.
     */
    private ReorderListener adapter;


    public ReorderCallback(ReorderListener mAdapter) {
        super();
        this.adapter = mAdapter;

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (0 is ACTION_STATE_IDLE) with an ExerciseViewHolder calls onItemClear
        // at pick-up. Other holder types are ignored.
        if (actionState != 0 && viewHolder instanceof ExerciseAdapter.ExerciseViewHolder) {
            this.adapter.onItemClear((ExerciseAdapter.ExerciseViewHolder) viewHolder);
        }

        super.onSelectedChanged(viewHolder, actionState);

    }

    public final void setAdapter(ReorderListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface ReorderListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemSelected(ExerciseAdapter.ExerciseViewHolder targetViewHolder);

        void onItemClear(ExerciseAdapter.ExerciseViewHolder viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 combine UP (1) and DOWN (2); swipe flags are 0.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        this.adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Always true, so ItemTouchHelper treats each move passed to the listener as accepted.
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ExerciseAdapter.ExerciseViewHolder) {
            // Runs once the drag ends and the row settles, and calls onItemSelected with the
            // released holder.
            this.adapter.onItemSelected((ExerciseAdapter.ExerciseViewHolder) viewHolder);
        }

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
