/*
 * Holds a Gson request body of image URLs, a time zone string and a day, each in a plain field
 * with a getter and setter and sent under the key named in its annotation.
 */
package com.melmetra.fittr.progress_new.model;

import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.feeds.models.ImageUrl;

import java.util.ArrayList;

/** Body of an add-progress-pictures request: the uploaded pictures, the device time zone and the day (epoch seconds). */
public class AddProgressPicUpdateModel {
    @SerializedName("image_urls")
    private ArrayList<ImageUrl> imageUrls;
    @SerializedName("timezone")
    private String timeZone;
    /**
     * A primitive long, so an unset date goes out as 0 rather than being left out of the JSON.
     */
    @SerializedName("date")
    private long date;

    public ArrayList<ImageUrl> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<ImageUrl> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
