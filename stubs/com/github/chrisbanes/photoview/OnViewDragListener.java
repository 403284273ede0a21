// Stand-in for PhotoView's drag callback (com.github.chrisbanes.photoview.OnViewDragListener).
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
