package com.talvotra.utils;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 from the chat server: the request is sent once more with the token stored now
 * (a new login may have replaced it); when that token is the one just refused, it gives up.
 */
public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.priorResponse() != null) {
            return null;
        }
        String token = Utils.decodedToken().trim();
        if (token.isEmpty() || token.equals(response.request().header("Authorization"))) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", token).build();
    }
}
