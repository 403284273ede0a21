package com.melmetra.fittr.mediaviewer.widget;

/**
 * Enum constants other than the four listed keep the array default of 0, which matches no case.
 */
public final class SwipeDirectionMap {
    // Maps swipe direction ordinals to switch case indices.
    public static final int[] $SwitchMap$f$p$a$a$a$a$a = new int[f.p.a.a.a.a.a.values().length];

    static {
        $SwitchMap$f$p$a$a$a$a$a[f.p.a.a.a.a.a.UP.ordinal()] = 1;
        $SwitchMap$f$p$a$a$a$a$a[f.p.a.a.a.a.a.DOWN.ordinal()] = 2;
        $SwitchMap$f$p$a$a$a$a$a[f.p.a.a.a.a.a.LEFT.ordinal()] = 3;
        $SwitchMap$f$p$a$a$a$a$a[f.p.a.a.a.a.a.RIGHT.ordinal()] = 4;
    }
}
