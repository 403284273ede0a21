/*
 * Serializable wrapper that Gson fills from the "cmscontent" array of the privacy policy API
 * response. The no-argument constructor goes through the masked constructor to start with an empty
 * list, so a response built that way has an empty list rather than null. Gson uses that
 * constructor when it can and then overwrites the field only if the key is in the JSON. equals and
 * hashCode depend only on the list.
 */
package com.melmetra.fittr.privacypolicy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response model classes from Privacy Policy API
 */
public final class PrivacyPolicyResponse implements Serializable {

    @SerializedName("cmscontent")
    private final ArrayList<PrivacyPolicyModel> contents;


    public final ArrayList<PrivacyPolicyModel> getContents() {
        return contents;
    }

    public PrivacyPolicyResponse(ArrayList<PrivacyPolicyModel> contents) {
        super();
        this.contents = contents;
    }

    // Uses an empty list for the contents when bit 0 of the mask is set
    public PrivacyPolicyResponse(ArrayList list, int mask, DefaultConstructorMarker marker) {
        // With bit 0 set the given list is ignored and a new empty list is used; for example mask
        // 1 gives an empty list, and mask 0 keeps list as passed.
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    /**
     * Passes a null list with mask 1, so contents becomes a new empty list.
     */
    public PrivacyPolicyResponse() {
        this(null, 1, (DefaultConstructorMarker) null);
    }


    /**
     * Lists are compared element by element through ArrayList.equals, which uses
     * PrivacyPolicyModel.equals for each entry.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PrivacyPolicyResponse && Intrinsics.areEqual(contents,
                    ((PrivacyPolicyResponse) other).contents)) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // A null list hashes to 0; otherwise this is the list's hash built from each model's
        // hashCode.
        result = contents != null ? contents.hashCode() : 0;
        return result;
    }

    @Override
    public final String toString() {
        String text = "PrivacyPolicyResponse(contents=" + contents + ")";
        return text;
    }
}
