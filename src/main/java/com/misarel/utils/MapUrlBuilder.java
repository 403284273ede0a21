package com.misarel.utils;

import com.talvotra.utils.SharedPreferenceManager;

public class MapUrlBuilder {

    /**
     * Builds a static Google Maps URL with marker at specified coordinates
     * @param latitude the latitude coordinate
     * @param longitude the longitude coordinate
     * @return formatted Google Maps URL
     */
    public static String buildStaticMapUrl(double latitude, double longitude) {
        // Centre and marker use the same coordinates. Zoom 13 and a 300x200 image are fixed.
        // Doubles are appended in Double.toString form, e.g. 13.0827.
        return "https://maps.googleapis.com/maps/api/staticmap?center=" +
                latitude + "," + longitude +
                "&zoom=13&size=300x200&markers=color:red|" +
                latitude + "," + longitude +
                "&key=" +
                SharedPreferenceManager.instance.getStringFromPreference("mapApiKey");
    }
}
