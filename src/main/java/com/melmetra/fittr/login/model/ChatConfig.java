package com.melmetra.fittr.login.model;

/**
 * Chat credentials carried by the login reply; ChatConfigHelper stores them and logs in to chat.
 */
public final class ChatConfig {
    private String userName;
    private String password;
    private String token;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
