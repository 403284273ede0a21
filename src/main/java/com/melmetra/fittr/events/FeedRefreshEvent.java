package com.melmetra.fittr.events;

/**
 * Asks the home feed to reload from its first page.
 */
public class FeedRefreshEvent {
}
