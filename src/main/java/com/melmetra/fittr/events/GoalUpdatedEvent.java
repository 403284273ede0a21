package com.melmetra.fittr.events;

/**
 * Posted after the user's goal changed, so the home screen reloads the user's details.
 */
public class GoalUpdatedEvent {
}
