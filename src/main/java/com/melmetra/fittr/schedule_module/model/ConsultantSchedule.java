package com.melmetra.fittr.schedule_module.model;

import java.util.ArrayList;

/**
 * The coach's schedule reply: the schedule entries of the requested day or range.
 */
public class ConsultantSchedule {

    private ArrayList<Schedule> schedules = new ArrayList<>();

    public ArrayList<Schedule> getSchedules() { return schedules; }
}
