package com.melmetra.fittr.base.model;

/**
 * The "error" object of a server reply: a code and the message shown to the user.
 */
public class FittrError {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
