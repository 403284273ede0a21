/*
 * Enumerates attachable content kinds, each tied to the fixed integer that getValue returns.
 */
package com.melmetra.fittr.attachment;

public enum ContentType {
    NONE(0),
    ARTICLE(1),
    RECIPE(2),
    QUERY(3),
    FOOD(4),
    EXERCISE(5),
    MEDIA(6);

    private int value;

    ContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
