/*
 * A final ArrayList of ReminderModelItem whose Object-typed lookup and removal methods check the
 * argument's type first. Anything that is not a ReminderModelItem, null included, gives false or
 * -1 without touching the list, even if the list holds a null. Matching items go to typed
 * overloads that call ArrayList's own methods. size and removeItem also pass through getSize and
 * removeAt to ArrayList.
 */
package com.melmetra.fittr.tools.model;

import java.util.ArrayList;

public final class ReminderModel extends ArrayList<ReminderModelItem> {
  public boolean contains(ReminderModelItem obj) {
    return super.contains(obj);
  }

  @Override
  public final int size() {
    return getSize();
  }

  public int getSize() {
    return super.size();
  }

  public int indexOf(ReminderModelItem obj) {
    return super.indexOf(obj);
  }

  public int lastIndexOf(ReminderModelItem obj) {
    return super.lastIndexOf(obj);
  }

  public final ReminderModelItem removeItem(int index) {
    return removeAt(index);
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to size minus one, as
   * ArrayList.remove(int) does.
   */
  public ReminderModelItem removeAt(int index) {
    return super.remove(index);
  }

  @Override
  public final boolean contains(Object obj) {
    if (obj instanceof ReminderModelItem) {
      return contains((ReminderModelItem) obj);
    }
    return false;
  }

  @Override
  public final int indexOf(Object obj) {
    if (obj instanceof ReminderModelItem) {
      return indexOf((ReminderModelItem) obj);
    }
    return -1;
  }

  @Override
  public final int lastIndexOf(Object obj) {
    if (obj instanceof ReminderModelItem) {
      return lastIndexOf((ReminderModelItem) obj);
    }
    return -1;
  }

  public boolean remove(ReminderModelItem obj) {
    return super.remove(obj);
  }

  @Override
  public final boolean remove(Object obj) {
    if (obj instanceof ReminderModelItem) {
      return remove((ReminderModelItem) obj);
    }
    return false;
  }

}
