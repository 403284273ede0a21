// Stand-in for the Google Places likelihood entry (com.google.android.libraries.places.api.model.PlaceLikelihood):
// one candidate place of a current-place answer.
package com.google.android.libraries.places.api.model;

public final class PlaceLikelihood {
    private final Place place;

    public PlaceLikelihood(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
