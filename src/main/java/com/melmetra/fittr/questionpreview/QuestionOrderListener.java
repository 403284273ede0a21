/*
 * Receives drag starts from the row holders and the delayed move results from the adapter.
 */
package com.melmetra.fittr.questionpreview;

import androidx.recyclerview.widget.RecyclerView;

public interface QuestionOrderListener {
    void onDragStarted(RecyclerView.ViewHolder holder);

    void onMoveSettled(int movedPosition);
}
