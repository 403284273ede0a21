/*
 * Holds a list of integer group ids and passes it between components as a Parcelable.
 */
package com.melmetra.fittr.search_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExerciseFilter implements Parcelable {

  /**
   * Stays null until setGroups is called on an instance built with the no-argument constructor.
   */
  private ArrayList<Integer> groups;

  public ArrayList<Integer> getGroups() {
    return groups;
  }

  public void setGroups(ArrayList<Integer> groups) {
    this.groups = groups;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this.groups);
  }

  public ExerciseFilter() {
  }

  /**
   * Always builds a fresh list first, so a groups value written as null reads back as an empty
   * list rather than null.
   */
  protected ExerciseFilter(Parcel in) {
    this.groups = new ArrayList<Integer>();
    in.readList(this.groups, Integer.class.getClassLoader());
  }

  public static final Parcelable.Creator<ExerciseFilter> CREATOR =
    new Parcelable.Creator<ExerciseFilter>() {
      @Override public ExerciseFilter createFromParcel(Parcel source) {
        return new ExerciseFilter(source);
      }

      @Override public ExerciseFilter[] newArray(int size) {
        return new ExerciseFilter[size];
      }
    };
}
