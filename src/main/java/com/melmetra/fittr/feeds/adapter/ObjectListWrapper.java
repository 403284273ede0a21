/*
 * Gives Toro a cache key for each player order: the list item at that index, or the index itself
 * when the index is past the end.
 */
package com.melmetra.fittr.feeds.adapter;

import im.ene.toro.CacheManager;

import java.util.ArrayList;

public class ObjectListWrapper implements CacheManager {

    final ArrayList<Object> items;
    public ObjectListWrapper(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public  Object getKeyForOrder(int mediaIndex) {
        return items.size() > mediaIndex ? items.get(mediaIndex) : mediaIndex;
    }
}
