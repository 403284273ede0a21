package com.melmetra.fittr.tools.model;

/** One coloured segment of a segmented progress bar: its colour resource and its share in percent. */
public class ProgressItem {
    public int color;
    public float progressItemPercentage;
}
