/*
 * Forwards a view's click to one shared callback, along with the list position fixed when the
 * listener was built.
 */
package com.melmetra.fittr.feed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface OnItemClickCallback
    {
        public void onItemClick(int position, View v);
    }

    final OnItemClickCallback callback;
    final int position;

    public PositionClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // A null callback fails here at click time, not in the constructor.
        callback.onItemClick(position, view);
    }
}
