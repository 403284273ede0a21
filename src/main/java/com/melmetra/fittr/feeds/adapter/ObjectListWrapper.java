package com.melmetra.fittr.feeds.adapter;

import j.a.a.a;

import java.util.ArrayList;

public class ObjectListWrapper implements a {

    final ArrayList<Object> items;
    public ObjectListWrapper(ArrayList<Object> items) {
        this.items = items;
    }

    /**
     * Returns the stored item when the index is in range. A larger index comes back boxed as an
     * Integer. A negative index throws.
     */
    @Override
    public  Object v(int mediaIndex) {
        return items.size() > mediaIndex ? items.get(mediaIndex) : mediaIndex;
    }
}
