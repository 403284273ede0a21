/*
 * Read-only Gson holder for the live_keys block, holding an Agora app id and the value from
 * encryption_sock_key. It has no setters, so only Gson's reflection fills it.
 */
package com.melmetra.fittr.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LiveKeys {

    @Expose
    @SerializedName("agora_app_id")
    private String agoraAppId;

    @Expose
    @SerializedName("encryption_sock_key")
    private String encryptionKey;

    public final String getAgoraAppId() {
        return this.agoraAppId;
    }

    public final String getEncryptionKey() {
        return this.encryptionKey;
    }
}
