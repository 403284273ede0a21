package com.melmetra.fittr.profile.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * Realm cache of one request and its response. Because identifier is the primary key, Realm keeps
 * one row per identifier.
 */
@RealmClass
public class LocalResponseModel implements RealmModel {

    @PrimaryKey @NotNull
    private String identifier = "";
    @NotNull
    private String request = "";
    @NotNull
    private String response = "";
    /**
     * Defaults to the time of construction.
     */
    @NotNull
    private Date updatedAt = new Date();

    /**
     * Realm needs a public no-argument constructor.
     */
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

    public final void setIdentifier(String str) {
        this.identifier = str;
    }

    public final void setRequest(String str) {
        this.request = str;
    }

    public final void setResponse(String str) {
        this.response = str;
    }

    public final void setUpdatedAt(Date date) {
        this.updatedAt = date;
    }

    public LocalResponseModel(String str, String str2, String str3,
                              @NotNull Date date) {
        this.identifier = str;
        this.request = str2;
        this.response = str3;
        this.updatedAt = date;
    }

    /**
     * The date defaults to now.
     */
    public LocalResponseModel(String str, String str2, String str3) {
        this(str, str2, str3, new Date());
    }

    // Bit 8 of the mask means the date was omitted and defaults to now.
    public LocalResponseModel(String str, String str2, String str3,
                              Date date, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 8 is checked. A mask of 9 also gives the current time, while a mask of 0 keeps
        // the date that was passed in.
        this(str, str2, str3, (defaultsMask & 8) != 0 ? new Date() : date);
    }
}
