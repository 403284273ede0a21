/*
 * Pairs a name with a count, both fixed at construction and exposed by getters.
 */
package com.melmetra.fittr.event;

public class NameCount {
    private String name;
    private int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
