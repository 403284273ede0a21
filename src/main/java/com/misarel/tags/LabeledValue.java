/*
 * Holds a text label and an integer value, both set by the constructor and only read afterwards.
 */
package com.misarel.tags;

public class LabeledValue {
    private String label;
    private int value;

    public LabeledValue(String str, int number) {
        label = str;
        value = number;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
