package com.melmetra.fittr.enrolment.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The dates a coach can be booked on, each with its slots.
 */
public class AvailableDates {

    @SerializedName("appointment_slots")
    private ArrayList<AppointmentSlots> appointmentSlots = new ArrayList<>();

    public ArrayList<AppointmentSlots> getAppointmentSlots() { return appointmentSlots; }
}
