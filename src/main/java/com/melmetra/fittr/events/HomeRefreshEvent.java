package com.melmetra.fittr.events;

/**
 * Asks the home screen to reload its dashboard and feed.
 */
public class HomeRefreshEvent {
}
