/*
 * Gson model of an update-check response: two integer flags for forced and available updates and a
 * nested CommonData block, filled from the snake_case keys and read through getters only.
 */
package com.melmetra.fittr.appupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {

    @SerializedName("is_force_update")
    @Expose
    private int forceUpdate;

    @SerializedName("is_update_available")
    @Expose
    private int updateAvailable;

    @SerializedName("common")
    @Expose
    private CommonData common;

    public CommonData getCommon() {
        return common;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getUpdateAvailable() {
        return updateAvailable;
    }

}
