/*
 * Holds one schedule entry, mapped from JSON by Gson through the SerializedName keys and passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle fields
 * in the same order. Equality and hashing both rest on id, message, scheduledAt and isCompleted
 * only.
 */
package com.melmetra.fittr.schedule_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.mentions.model.Person;

import java.util.ArrayList;
import java.util.Objects;

public class Schedule implements Parcelable {

  @SerializedName("id")
  @Expose
  private int id;

  @SerializedName("user_id")
  @Expose
  private int userId;

  @SerializedName("message")
  @Expose
  private String message;

  @SerializedName("scheduled_at")
  @Expose
  private long scheduledAt;

  /**
   * Boxed, so it can be null as well as true or false; both getIsCompleted and getCompleted read
   * this one field.
   */
  @SerializedName("is_completed")
  @Expose
  private Boolean isCompleted;

  /**
   * Starts as an empty list, but the setter or a parcel holding a null list can leave it null.
   */
  @SerializedName("mentioned_users")
  @Expose
  private ArrayList<Person> mentionedUsers = new ArrayList<>();

  /**
   * Not written to or read from the parcel, so a copy rebuilt from a parcel has this as null.
   */
  @SerializedName("android_calendar_id")
  @Expose
  private String androidCalendarId;

  @SerializedName("scheduler_name")
  @Expose
  private String schedulerName;

  public Schedule() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
   * both.
   */
  protected Schedule(Parcel in) {
    id = in.readInt();
    userId = in.readInt();
    message = in.readString();
    scheduledAt = in.readLong();
    // readValue restores a null isCompleted as null rather than false.
    isCompleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mentionedUsers = in.createTypedArrayList(Person.CREATOR);
    schedulerName = in.readString();
  }

  public int getId() {
    return this.id;
  }

  public int getUserId() {
    return this.userId;
  }

  public String getMessage() {
    return this.message;
  }

  public long getScheduledAt() {
    return this.scheduledAt;
  }

  public String getAndroidCalendarId() {
    return this.androidCalendarId;
  }

  public ArrayList<Person> getMentionedUsers() {
    return this.mentionedUsers;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setScheduledAt(long scheduledAt) {
    this.scheduledAt = scheduledAt;
  }

  public Boolean getIsCompleted() {
    return this.isCompleted;
  }

  public void setIsCompleted(Boolean isCompleted) {
    this.isCompleted = isCompleted;
  }

  public void setMentionedUsers(ArrayList<Person> mentionedUsers) {
    this.mentionedUsers = mentionedUsers;
  }

  public void setAndroidCalendarId(String androidCalendarId) {
    this.androidCalendarId = androidCalendarId;
  }

  public Boolean getCompleted() {
    return this.isCompleted;
  }

  public void setCompleted(Boolean completed) {
    this.isCompleted = completed;
  }

  public String getSchedulerName() {
    return this.schedulerName;
  }

  public void setSchedulerName(String schedulerName) {
    this.schedulerName = schedulerName;
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal schedules hash alike; two entries that differ
    // only in userId, mentioned users, calendar id or scheduler name count as equal.
    return Objects.hash(id, message, scheduledAt, isCompleted);
  }

  @Override
  public int describeContents() {

    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(userId);
    dest.writeString(message);
    dest.writeLong(scheduledAt);
    // writeValue is used instead of a primitive write so that null survives the round trip.
    dest.writeValue(isCompleted);
    dest.writeTypedList(mentionedUsers);
    dest.writeString(schedulerName);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof Schedule)) {
      return false;
    }

    Schedule schedule = (Schedule) obj;
    // Any mismatch among the four fields gives false; Objects.equals boxes scheduledAt but still
    // compares it by value.
    return (this.id != schedule.id
      || !Objects.equals(this.message, schedule.message)
      || !Objects.equals(this.scheduledAt, schedule.scheduledAt)
      || !Objects.equals(this.isCompleted, schedule.isCompleted)) ? false : true;
  }

  public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
    @Override
    public Schedule createFromParcel(Parcel in) {
      return new Schedule(in);
    }

    @Override
    public Schedule[] newArray(int size) {
      return new Schedule[size];
    }
  };
}
