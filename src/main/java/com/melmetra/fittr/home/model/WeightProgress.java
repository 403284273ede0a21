package com.melmetra.fittr.home.model;

/**
 * The weight progress reply of the home schedule; the screen only keeps it, so no field is read.
 */
public class WeightProgress {
}
