package com.melmetra.fittr.volley.models;

/**
 * When a request (or a video) to one URL started, for timing it when the answer arrives.
 */
public class LoadingTimer {
    private final String mApiUrl;
    private final long mRequestStartTime;

    public LoadingTimer(String mApiUrl, long mRequestStartTime) {
        this.mApiUrl = mApiUrl;
        this.mRequestStartTime = mRequestStartTime;
    }

    public String getmApiUrl() {
        return mApiUrl;
    }

    public long getmRequestStartTime() {
        return mRequestStartTime;
    }
}
