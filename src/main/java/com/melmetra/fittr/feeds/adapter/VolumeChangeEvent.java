/*
 * Carries no data; receivers read the shared mute flag after the event is posted.
 */
package com.melmetra.fittr.feeds.adapter;

public final class VolumeChangeEvent {
    public VolumeChangeEvent() {
    }
}
