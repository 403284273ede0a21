package com.melmetra.fittr.events;

/**
 * Posted (sticky) after the user's profile changed, so screens reload the user's details.
 */
public class ProfileUpdatedEvent {
}
