/*
 * A debug scroll listener for a RecyclerView that prints each scroll-state change to standard
 * output. On every scroll callback it also prints one line for the horizontal direction and one
 * for the vertical direction.
 */
package com.melmetra.fittr.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLogger extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                System.out.println("The RecyclerView is not scrolling");
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                System.out.println("Scrolling now");
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                System.out.println("Scroll Settling");
                break;
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        // A positive dx means a scroll to the right and a positive dy a scroll downward. A purely
        // vertical scroll still prints the no-horizontal line, so each callback prints exactly two
        // lines.
        if (dx > 0) {
            System.out.println("Scrolled Right");
        } else if (dx < 0) {
            System.out.println("Scrolled Left");
        } else {
            System.out.println("No Horizontal Scrolled");
        }

        if (dy > 0) {
            System.out.println("Scrolled Downwards");
        } else if (dy < 0) {
            System.out.println("Scrolled Upwards");
        } else {
            System.out.println("No Vertical Scrolled");
        }
    }
}
