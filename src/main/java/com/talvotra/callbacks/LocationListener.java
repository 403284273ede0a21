/*
 * Callback that receives the coordinates of a chosen location.
 */
package com.talvotra.callbacks;

public interface LocationListener {
    void onLocationSelected(double latitude, double longitude);
}
