/*
 * Wraps a slot list that starts empty and has no setter, so getSlots never returns null.
 */
package com.melmetra.fittr.enrolment.model.myplanmodel;

import java.util.ArrayList;

/**
 * The user's booked appointments.
 */
public class MyAppointments {

    private ArrayList<MyAppointment> slots = new ArrayList<>();

    public ArrayList<MyAppointment> getSlots() { return slots; }
}
