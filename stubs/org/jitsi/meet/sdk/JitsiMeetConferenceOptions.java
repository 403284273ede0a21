// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk), a video-conference engine (React Native + WebRTC) that
// is not present here: the options of one conference (server, room, user, feature flags), passed to the activity in its intent.
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds only the server URL, the room, the audio-only and welcome-page switches, the user info and
 * the feature flags. The Jitsi Meet SDK class also carries options such as a conference subject
 * and a token, with Builder setters for them. This stub can neither set nor parcel those options.
 */
public class JitsiMeetConferenceOptions implements Parcelable {
    private URL serverURL;
    private String room;
    private Boolean audioOnly;
    private Boolean welcomePageEnabled;
    private JitsiMeetUserInfo userInfo;
    private Bundle featureFlags = new Bundle();

    private JitsiMeetConferenceOptions() {
    }

    public URL getServerURL() { return serverURL; }

    public String getRoom() { return room; }

    public Boolean getAudioOnly() { return audioOnly; }

    public Boolean getWelcomePageEnabled() { return welcomePageEnabled; }

    public JitsiMeetUserInfo getUserInfo() { return userInfo; }

    public Bundle getFeatureFlags() { return featureFlags; }

    /** These options with the unset values taken from the defaults. */
    JitsiMeetConferenceOptions withDefaults(JitsiMeetConferenceOptions defaults) {
        if (defaults == null) return this;
        JitsiMeetConferenceOptions o = new JitsiMeetConferenceOptions();
        o.serverURL = serverURL != null ? serverURL : defaults.serverURL;
        o.room = room != null ? room : defaults.room;
        o.audioOnly = audioOnly != null ? audioOnly : defaults.audioOnly;
        o.welcomePageEnabled = welcomePageEnabled != null ? welcomePageEnabled : defaults.welcomePageEnabled;
        o.userInfo = userInfo != null ? userInfo : defaults.userInfo;
        o.featureFlags = new Bundle(defaults.featureFlags);
        o.featureFlags.putAll(featureFlags);
        return o;
    }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL url) {
            options.serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            options.audioOnly = audioOnly;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            options.welcomePageEnabled = enabled;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            options.featureFlags.putBoolean(flag, value);
            return this;
        }

        public Builder setFeatureFlag(String flag, String value) {
            options.featureFlags.putString(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            JitsiMeetConferenceOptions o = new JitsiMeetConferenceOptions();
            o.serverURL = options.serverURL;
            o.room = options.room;
            o.audioOnly = options.audioOnly;
            o.welcomePageEnabled = options.welcomePageEnabled;
            o.userInfo = options.userInfo;
            o.featureFlags = new Bundle(options.featureFlags);
            return o;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverURL == null ? null : serverURL.toString());
        dest.writeString(room);
        dest.writeValue(audioOnly);
        dest.writeValue(welcomePageEnabled);
        dest.writeBundle(userInfo == null ? null : userInfo.asBundle());
        dest.writeBundle(featureFlags);
    }

    protected JitsiMeetConferenceOptions(Parcel in) {
        String url = in.readString();
        try {
            serverURL = url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            serverURL = null;
        }
        room = in.readString();
        audioOnly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        welcomePageEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Bundle user = in.readBundle(getClass().getClassLoader());
        userInfo = user == null ? null : new JitsiMeetUserInfo(user);
        Bundle ff = in.readBundle(getClass().getClassLoader());
        featureFlags = ff == null ? new Bundle() : ff;
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            return new JitsiMeetConferenceOptions(in);
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };
}
