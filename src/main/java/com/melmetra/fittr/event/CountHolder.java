/*
 * Holds one limit value; the constructor always replaces the default of 4.
 */
package com.melmetra.fittr.event;

public class CountHolder {
    private int limit = 4;

    public CountHolder(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
