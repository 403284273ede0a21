package com.melmetra.fittr.training_tool_v2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

import com.melmetra.fittr.training_tool_v2.adapter.ExerciseAdapter;

/**
 * The listener is never null-checked; a null one throws once a callback reaches an
 * ExerciseViewHolder.
 */
public final class ReorderCallback extends l_2.f_2 {

    private ReorderListener adapter;


    public ReorderCallback(ReorderListener mAdapter) {
        super();
        this.adapter = mAdapter;

    }

    @Override
    public void A(RecyclerView.c0 viewHolder, int actionState) {
        // onItemClear fires for any non-zero action state, and only for ExerciseViewHolder; other
        // holders go straight to super.
        if (actionState != 0 && viewHolder instanceof ExerciseAdapter.ExerciseViewHolder) {
            this.adapter.onItemClear((ExerciseAdapter.ExerciseViewHolder) viewHolder);
        }

        super.A(viewHolder, actionState);

    }

    /**
     * Replaces the listener given to the constructor for all later callbacks.
     */
    public final void setAdapter(ReorderListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean q() {
        return false;
    }

    public interface ReorderListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemSelected(ExerciseAdapter.ExerciseViewHolder targetViewHolder);

        void onItemClear(ExerciseAdapter.ExerciseViewHolder viewHolder);
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        return l_2.f_2.t(3, 0);
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.c0 viewHolder, RecyclerView.c0 target) {
        // Adapter positions can be RecyclerView.NO_POSITION (-1) while a layout is pending, so the
        // listener must handle -1.
        this.adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Always reports the move as done, whatever the listener did.
        return true;
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.c0 viewHolder) {
        // super runs before the listener is told.
        super.c(recyclerView, viewHolder);
        if (viewHolder instanceof ExerciseAdapter.ExerciseViewHolder) {
            this.adapter.onItemSelected((ExerciseAdapter.ExerciseViewHolder) viewHolder);
        }

    }

    /**
     * Left empty: this callback takes no action here.
     */
    @Override
    public void B(RecyclerView.c0 viewHolder, int direction) {
    }

}
