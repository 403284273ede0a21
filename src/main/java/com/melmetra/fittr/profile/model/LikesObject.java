/*
 * Names the three kinds of item a like can target, each with its uppercase value.
 */
package com.melmetra.fittr.profile.model;

public enum LikesObject {
    POST("POST"),
    COMMENT("COMMENT"),
    REPLY("REPLY");

    private String value;

    LikesObject(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
