/*
 * Makes random meeting ids of capital letters and keeps one id in a static field shared through
 * the single instance; generating an id does not store it, so callers must pass it to
 * setMeetingId, and getMeetingId returns null until then.
 */
package com.misarel.meeting;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import kotlin.ranges.RangesKt;

public final class MeetingIdGenerator {
    public static final MeetingIdGenerator instance = new MeetingIdGenerator();
    private static String meetingId;


    private MeetingIdGenerator() {
    }

    /**
     * Draws count letters from A to Z independently, so letters can repeat; count 0 gives an empty
     * string.
     */
    public final String abc(int count) {
        CharRange range = new CharRange('A', 'Z');
        ArrayList<Character> letters = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            letters.add(Character.valueOf(RangesKt.random(range, Random.Default)));
        }

        return CollectionsKt.joinToString(letters, "", "", "", -1, "...", null);
    }

    // three, four and three random capital letters joined by dashes
    public final String generateMeetingId(int capacity) {
        // capacity only sizes the buffer; the result is always 12 characters, for example
        // "QXF-ABCD-KLM".
        StringBuffer r = new StringBuffer(capacity).append(this.abc(3))
                .append("-")
                .append(this.abc(4))
                .append("-")
                .append(this.abc(3));
        return r.toString();
    }

    public final void setMeetingId(String meetingId) {
        MeetingIdGenerator.meetingId = meetingId;
    }

    public final String getMeetingId() {
        return meetingId;
    }
}
