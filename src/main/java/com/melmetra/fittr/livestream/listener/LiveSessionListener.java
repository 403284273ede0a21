/*
 * Callbacks for session start and end, new comments, attendee loading, load errors and refresh.
 */
package com.melmetra.fittr.livestream.listener;

public interface LiveSessionListener {

    public void onSessionStarted();

    public void onSessionEnded();

    public void onCommentAdded();

    public void onAttendeesLoaded();

    public void onLoadError();

    public void onRefresh();

}
