package com.talvotra.xmpp.listener;

/**
 * The type Marker listener.
 */
public interface MarkerListener {
}
