package com.melmetra.fittr.enrolment.model.myplanmodel;

/**
 * A booked appointment with a coach; date is yyyy-MM-dd and timeHour the booked time.
 * Read with the snake_case naming policy (coach_id stays coach_id).
 */
public class MyAppointment {

    private String id;

    private String coach_id;

    private String coachName;

    private String coachImage;

    private String date;

    private String timeHour;

    public String getId() { return id; }

    public String getCoach_id() { return coach_id; }

    public String getCoachName() { return coachName; }

    public String getCoachImage() { return coachImage; }

    public String getDate() { return date; }

    public String getTimeHour() { return timeHour; }
}
