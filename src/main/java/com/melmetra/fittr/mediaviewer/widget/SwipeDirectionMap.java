/*
 * Builds a lookup from SwipeDirection ordinals to the case numbers 1 to 4 for UP, DOWN, LEFT and
 * RIGHT, filled once when the class is initialized.
 */
package com.melmetra.fittr.mediaviewer.widget;

public final class SwipeDirectionMap {
    // Maps swipe direction ordinals to switch case indices.
    public static final int[] $SwitchMap$f$p$a$a$a$a$a = new int[com.stfalcon.imageviewer.common.gestures.direction.SwipeDirection.values().length];

    static {
        // Any constant not assigned below keeps the array default of 0.
        $SwitchMap$f$p$a$a$a$a$a[com.stfalcon.imageviewer.common.gestures.direction.SwipeDirection.UP.ordinal()] = 1;
        $SwitchMap$f$p$a$a$a$a$a[com.stfalcon.imageviewer.common.gestures.direction.SwipeDirection.DOWN.ordinal()] = 2;
        $SwitchMap$f$p$a$a$a$a$a[com.stfalcon.imageviewer.common.gestures.direction.SwipeDirection.LEFT.ordinal()] = 3;
        $SwitchMap$f$p$a$a$a$a$a[com.stfalcon.imageviewer.common.gestures.direction.SwipeDirection.RIGHT.ordinal()] = 4;
    }
}
