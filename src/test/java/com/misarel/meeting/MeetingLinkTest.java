/*
 * Checks how LinkDispatcherActivity turns an ACTION_VIEW intent into the meeting screen. A link on
 * the meeting host starts MeetingActivity with the join action and the id taken from the path. A
 * link on another host, or one with no data, starts nothing, and in both cases the dispatcher
 * finishes. Each test builds the dispatcher through open and reads the next started activity from
 * its shadow.
 */
package com.misarel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A meeting link opened on the phone reaches LinkDispatcherActivity, which opens the
 * meeting screen to join the meeting the link names and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingLinkTest {

    private static LinkDispatcherActivity open(Intent link) {
        // Only create() runs, since the dispatcher does its routing and finishing there; its
        // started activity can be read straight away.
        return Robolectric.buildActivity(LinkDispatcherActivity.class, link).create().get();
    }

    @Test
    public void meetingLinkJoinsTheMeetingItNames() {
        // Scheme and host are in mixed case while the id keeps its own case, so host matching
        // ignores case but "AbC-123" must come through unchanged.
        LinkDispatcherActivity dispatcher = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("HTTPS://Meeting.VideoChat.example/join/AbC-123")));

        Intent meeting = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("action_join_meeting", meeting.getStringExtra("meeting_action"));
        assertEquals("AbC-123", meeting.getStringExtra("meeting_id"));
        assertTrue(dispatcher.isFinishing());
    }

    @Test
    public void linkOfAnotherHostOrNoLinkOpensNothing() {
        // A host differing from the meeting host by its first label must not be taken as a meeting
        // link.
        LinkDispatcherActivity other = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://videochat.example/join/AbC-123")));
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());

        // An intent with no data still finishes without starting anything.
        LinkDispatcherActivity empty = open(new Intent(Intent.ACTION_VIEW));
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void linkWithoutAMeetingOpensTheMeetingScreen() {
        // Host only, with no /join/ path, so no meeting id is there.
        LinkDispatcherActivity dispatcher = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://meeting.videochat.example")));
        Intent meeting = shadowOf(dispatcher).getNextStartedActivity();

        // The meeting screen started without an id is run to resumed and must stay open.
        MeetingActivity screen = Robolectric.buildActivity(MeetingActivity.class, meeting)
                .setup().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void upperCaseLinkOpensTheMeetingInATurkishLocale() {
        Locale locale = Locale.getDefault();
        // Under a Turkish default locale, lowercasing "I" gives a dotless ı, so a host compared
        // after default-locale lowercasing would not match this upper-case link.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            LinkDispatcherActivity dispatcher = open(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://MEETING.VIDEOCHAT.EXAMPLE/join/AbC-123")));
            Intent meeting = shadowOf(dispatcher).getNextStartedActivity();
            assertEquals("AbC-123", meeting.getStringExtra("meeting_id"));
        } finally {
            // The default locale is process-wide, so it is restored even when an assert fails.
            Locale.setDefault(locale);
        }
    }
}
