/*
 * Groups one date's slots with one coach: Gson fills the date, coach id and name, plus a nested
 * Slot holding morning, afternoon and evening lists of AppointmentSlot. The outer class and Slot
 * are both Parcelable. writeToParcel writes the three strings and then hands the Slot to its own
 * writeToParcel, which writes each list through AppointmentSlot's parceling. The Parcel
 * constructors read everything back in that same order.
 */
package com.melmetra.fittr.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The appointment slots of one date (yyyy-MM-dd) with one coach, split by part of the day.
 */
public class AppointmentSlots implements Parcelable {

    @SerializedName("slot_date")
    private String slotDate;

    @SerializedName("coach_id")
    private String coachId;

    @SerializedName("coach_name")
    private String coachName;

    @SerializedName("slot")
    private Slot slot;

    public AppointmentSlots() {
    }

    protected AppointmentSlots(Parcel in) {
        slotDate = in.readString();
        coachId = in.readString();
        coachName = in.readString();
        // readParcelable needs Slot's class loader to find Slot.CREATOR; a slot that was null when
        // written comes back null.
        slot = in.readParcelable(Slot.class.getClassLoader());
    }

    public static final Creator<AppointmentSlots> CREATOR = new Creator<AppointmentSlots>() {
        @Override
        public AppointmentSlots createFromParcel(Parcel in) {
            return new AppointmentSlots(in);
        }

        @Override
        public AppointmentSlots[] newArray(int size) {
            return new AppointmentSlots[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slotDate);
        dest.writeString(coachId);
        dest.writeString(coachName);
        dest.writeParcelable(slot, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSlotDate() { return slotDate; }

    public String getCoachId() { return coachId; }

    public String getCoachName() { return coachName; }

    public Slot getSlot() { return slot; }

    /** The slots of the date by part of the day. */
    public static class Slot implements Parcelable {

        /**
         * Each list starts empty, so a reply without that part of the day gives an empty list
         * rather than null; Gson replaces the list when the key is present.
         */
        @SerializedName("morning")
        private ArrayList<AppointmentSlot> morning = new ArrayList<>();

        @SerializedName("afternoon")
        private ArrayList<AppointmentSlot> afternoon = new ArrayList<>();

        @SerializedName("evening")
        private ArrayList<AppointmentSlot> evening = new ArrayList<>();

        public Slot() {
        }

        /**
         * createTypedArrayList rebuilds each list with AppointmentSlot.CREATOR in the morning,
         * afternoon, evening order that writeToParcel uses; a list written as null comes back
         * null, replacing the empty default.
         */
        protected Slot(Parcel in) {
            morning = in.createTypedArrayList(AppointmentSlot.CREATOR);
            afternoon = in.createTypedArrayList(AppointmentSlot.CREATOR);
            evening = in.createTypedArrayList(AppointmentSlot.CREATOR);
        }

        public static final Creator<Slot> CREATOR = new Creator<Slot>() {
            @Override
            public Slot createFromParcel(Parcel in) {
                return new Slot(in);
            }

            @Override
            public Slot[] newArray(int size) {
                return new Slot[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(morning);
            dest.writeTypedList(afternoon);
            dest.writeTypedList(evening);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns the live list, not a copy, so a caller that changes it changes this Slot.
         */
        public ArrayList<AppointmentSlot> getMorning() { return morning; }

        public ArrayList<AppointmentSlot> getAfternoon() { return afternoon; }

        public ArrayList<AppointmentSlot> getEvening() { return evening; }
    }
}
