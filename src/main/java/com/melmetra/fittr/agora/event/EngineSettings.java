/*
 * Plain holder for engine choices (client role, resolution, frame rate and profile), set and read
 * through matching accessors.
 */
package com.melmetra.fittr.agora.event;

import io.agora.rtc.Constants;

public class EngineSettings {

    /**
     * Starts as the audience role until setClientRole changes it; resolution, frame rate and
     * profile start at the int default of 0.
     */
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int resolution;
    private int frameRate;
    private int profile;



    public int getClientRole() {
        return clientRole;
    }

    public int getResolution() {
        return resolution;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getProfile() {
        return profile;
    }

    public void setLogFilePath(String logFile) {

    }

    public void setProfile(int profile) {
       this.profile = profile;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setClientRole(int clientRole) {
        this.clientRole = clientRole;
    }


    public void setLocalVideoEnabled(boolean enabled) {

    }


}
