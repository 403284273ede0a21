/*
 * A list of CommunityModelItem that overrides the Object-typed contains, indexOf, lastIndexOf and
 * remove so they route to typed overloads, and return false or -1 for any argument that is not a
 * CommunityModelItem, null included. size goes through getSize, and removeItemAt and removeAt both
 * remove by position.
 */
package com.melmetra.fittr.home.model;

import java.util.ArrayList;

public final class CommunityModel extends ArrayList<CommunityModelItem> {
    public boolean contains(CommunityModelItem element) {
        return super.contains(element);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(CommunityModelItem element) {
        return super.indexOf(element);
    }

    public int lastIndexOf(CommunityModelItem element) {
        return super.lastIndexOf(element);
    }

    /**
     * Delegates to removeAt, which calls ArrayList.remove(int): the item at index is returned,
     * later items shift down by one, and an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public final CommunityModelItem removeItemAt(int index) {
        return removeAt(index);
    }

    public CommunityModelItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object element) {
        // For example, contains("post") is false without any search, while an item argument goes
        // to the typed overload and ArrayList's equals-based lookup.
        if (element instanceof CommunityModelItem) {
            return contains((CommunityModelItem) element);
        }
        return false;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof CommunityModelItem) {
            return indexOf((CommunityModelItem) element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof CommunityModelItem) {
            return lastIndexOf((CommunityModelItem) element);
        }
        return -1;
    }

    /**
     * Removes only the first element equal to the argument and reports whether one was found.
     */
    public boolean remove(CommunityModelItem element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object element) {
        if (element instanceof CommunityModelItem) {
            return remove((CommunityModelItem) element);
        }
        return false;
    }
}
