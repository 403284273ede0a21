package com.melmetra.fittr.profile.fragment;

import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.WorkTiming;

import java.util.Comparator;

/**
 * Orders work timings by their index (the day's position in the week).
 */
public class WorkTimingIndexComparator implements Comparator<WorkTiming> {

    @Override
    public int compare(WorkTiming first, WorkTiming second) {
        return Integer.compare(first.getIndex(), second.getIndex());
    }
}
