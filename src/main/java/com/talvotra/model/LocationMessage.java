/*
 * Holds a latitude and longitude pair for one message id as a plain bean.
 */
package com.talvotra.model;

/**
 * Location body of a chat message, stored under the message id.
 */
public class LocationMessage {

    private String mid;
    /**
     * Boxed Double, so null can mean no coordinate was set. Auto-unboxing a null value into a
     * double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public LocationMessage() {
    }

    public LocationMessage(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
