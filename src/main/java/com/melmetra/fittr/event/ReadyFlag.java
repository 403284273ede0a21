/*
 * Exposes a single isReady query that returns a yes-or-no answer.
 */
package com.melmetra.fittr.event;

public class ReadyFlag {

    public boolean isReady() {
        throw null;
    }
}
