/*
 * Stores a request string and its response in Realm under an identifier, with the time of the last
 * update. The fields default to empty strings and the current time. Every constructor except the
 * empty one chains down to the four-argument form.
 */
package com.melmetra.fittr.profile.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@RealmClass
public class LocalResponseModel implements RealmModel {

    /**
     * As the Realm primary key, identifier allows at most one stored record per value.
     */
    @PrimaryKey @NotNull
    private String identifier = "";
    @NotNull
    private String request = "";
    @NotNull
    private String response = "";
    @NotNull
    private Date updatedAt = new Date();

    public LocalResponseModel() {
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getRequest() {
        return this.request;
    }

    public final String getResponse() {
        return this.response;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setRequest(String request) {
        this.request = request;
    }

    public final void setResponse(String response) {
        this.response = response;
    }

    public final void setUpdatedAt(Date date) {
        this.updatedAt = date;
    }

    public LocalResponseModel(String identifier, String request, String response,
                              @NotNull Date date) {
        this.identifier = identifier;
        this.request = request;
        this.response = response;
        this.updatedAt = date;
    }

    /**
     * The date defaults to now.
     */
    public LocalResponseModel(String identifier, String request, String response) {
        this(identifier, request, response, new Date());
    }

    // Bit 8 of the mask means the date was omitted and defaults to now.
    public LocalResponseModel(String identifier, String request, String response,
                              Date date, int defaultsMask, DefaultConstructorMarker marker) {
        // Only the 8 bit is checked and the marker is never read. A mask of 9 gives 9 & 8 = 8 and
        // uses the current time, while a mask of 0 keeps the passed date.
        this(identifier, request, response, (defaultsMask & 8) != 0 ? new Date() : date);
    }
}
