/*
 * Configures ItemTouchHelper for vertical drag reordering, with no swipe and no long-press start.
 * Each step is forwarded to a TouchCallbackListener: every hop of a drag reaches onItemMove, and
 * the drag's start and end reach onItemSelected and onItemReleased.
 */
package com.melmetra.fittr.questionpreview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class QuestionTouchCallback extends ItemTouchHelper.Callback {

    private final TouchCallbackListener listener;

    public QuestionTouchCallback(TouchCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows drag up and down only. A swipe flag of zero leaves swiping off.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the listener has already moved the data, so
        // the drag continues from the new position.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Fires for any non-idle state, which means a drag while swiping is off. The instanceof
        // test also excludes the null holder that comes with the idle state.
        if ((actionState != ItemTouchHelper.ACTION_STATE_IDLE) && (viewHolder instanceof RecyclerView.ViewHolder)) {
            listener.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof RecyclerView.ViewHolder) {
            listener.onItemReleased(viewHolder);
        }
    }

    /**
     * Long press never starts a drag. A drag starts only when code calls startDrag on the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface TouchCallbackListener {
        void onItemMove(int from, int to);

        void onItemSelected(RecyclerView.ViewHolder selectedView);

        void onItemReleased(RecyclerView.ViewHolder selectedView);
    }
}
