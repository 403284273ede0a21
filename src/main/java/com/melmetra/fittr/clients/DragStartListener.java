/*
 * Callback through which a list row asks for its drag to start.
 */
package com.melmetra.fittr.clients;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
