/*
 * A plain bean for one web-chat login that holds an id, a token and a login time, each read and
 * written through its own getter and setter pair with no checks.
 */
package com.talvotra.model;

/**
 * A web-chat login of this account.
 */
public class WebLogin {

    private Long id;
    private String token;
    private Long loginTime;

    /**
     * The no-argument constructor leaves all three fields null, so readers must allow for null
     * until the setters run.
     */
    public WebLogin() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }
}
