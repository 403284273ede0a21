package com.melmetra.fittr.base.model;

/**
 * A whole API reply, parsed with Gson and passed on the event bus after a post is created or
 * edited. Subscribers only learn that a reply arrived; no field of it is read.
 */
public class RootResult {
}
