/*
 * Gson-mapped, Serializable record for one CMS page, with five string fields filled from the JSON
 * keys named in the annotations. Only content and pageTitle have getters. equals and hashCode both
 * cover all five fields, and toString lists all five.
 */
package com.melmetra.fittr.privacypolicy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data model classes for Privacy policy
 */
public final class PrivacyPolicyModel implements Serializable {

    /**
     * Filled from the JSON key "id"; shown under that label in toString.
     */
    @SerializedName("id")
    private String pageId;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("page_key")
    private String pageKey;

    @SerializedName("content")
    private String content;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;


    public final String getContent() {
        return content;
    }

    public final String getPageTitle() {
        return pageTitle;
    }

    /**
     * Equal when it is the same instance, or another PrivacyPolicyModel whose five fields all
     * match, where two nulls count as equal through Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PrivacyPolicyModel && Intrinsics.areEqual(pageId,
                    ((PrivacyPolicyModel) other).pageId) && Intrinsics.areEqual(pageTitle,
                    ((PrivacyPolicyModel) other).pageTitle) && Intrinsics.areEqual(pageKey,
                    ((PrivacyPolicyModel) other).pageKey) && Intrinsics.areEqual(content,
                    ((PrivacyPolicyModel) other).content) && Intrinsics.areEqual(createdAt,
                    ((PrivacyPolicyModel) other).createdAt)) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the five field hashes with multiplier 31, a null counting as 0. With every field null
     * the result is 0; with only createdAt "a" (hash 97) it is 97; with only pageId "a" it is 97 *
     * 31^4 = 89581537.
     */
    @Override
    public final int hashCode() {
        int result = 0;
        result = pageId != null ? pageId.hashCode() : 0;
        result = 31 * result + (pageTitle != null ? pageTitle.hashCode() : 0);
        result = 31 * result + (pageKey != null ? pageKey.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        return result;
    }

    /**
     * The content is printed in full, so a long HTML page makes a long string.
     */
    @Override
    public final String toString() {
        String text = "PrivacyPolicyModel(id=" + pageId + ", pageTitle=" + pageTitle +
                ", pageKey=" + pageKey + ", content=" + content + ", cretedAt=" + createdAt + ")";
        return text;
    }
}
