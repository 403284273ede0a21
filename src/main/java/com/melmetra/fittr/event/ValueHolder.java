/*
 * Holds one mutable string that stays null until setValue is called.
 */
package com.melmetra.fittr.event;

public class ValueHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
