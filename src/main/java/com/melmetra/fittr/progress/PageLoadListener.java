package com.melmetra.fittr.progress;

/** Told whether the next page of progress pictures arrived. */
public interface PageLoadListener {
    void onPageLoaded(boolean loaded);
}
