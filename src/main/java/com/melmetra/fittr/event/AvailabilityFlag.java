/*
 * Exposes a single isAvailable query that returns a yes-or-no answer.
 */
package com.melmetra.fittr.event;

public class AvailabilityFlag {

    public boolean isAvailable() {
        throw null;
    }
}
