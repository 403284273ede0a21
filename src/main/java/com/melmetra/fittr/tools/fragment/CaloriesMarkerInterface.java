/*
 * Declares CaloriesMarkerInterface, an empty interface with no methods.
 */
package com.melmetra.fittr.tools.fragment;

public interface CaloriesMarkerInterface {
}
