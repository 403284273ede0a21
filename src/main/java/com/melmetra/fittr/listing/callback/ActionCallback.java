/*
 * A callback with a single method and no arguments, used to report that an action took place.
 */
package com.melmetra.fittr.listing.callback;

public interface ActionCallback {
    void onAction();
}
