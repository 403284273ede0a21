package com.melmetra.fittr.events;

/**
 * Posted after a post in the feed changed locally, so the home list is rebuilt.
 */
public class FeedUpdatedEvent {
}
