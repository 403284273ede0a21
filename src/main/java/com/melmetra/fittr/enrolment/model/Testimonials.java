package com.melmetra.fittr.enrolment.model;

/**
 * A client testimonial of a coach as the coach list returns it; the list screens only carry it.
 */
public class Testimonials {
}
