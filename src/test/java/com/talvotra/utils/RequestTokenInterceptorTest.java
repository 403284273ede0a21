/*
 * Builds the chat client from NetworkModule's providers and appends an interceptor that records
 * each request's host and Authorization header and answers 200 with an empty JSON object. It then
 * sends one request to the configured base URL and one to another host.
 */
package com.talvotra.utils;

import static org.junit.Assert.assertEquals;

import com.talvotra.chat.util.ChatUtils;
import com.talvotra.di2.NetworkModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat REST client (built as NetworkModule builds it) adds the stored chat token to requests for
 * the chat server's host (string api_domain, 127.0.0.1) and to no other host. A last interceptor
 * stands in for the network and keeps each request's Authorization header.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTokenInterceptorTest {

    @Test
    public void theChatTokenGoesOnlyToTheChatServersHost() throws Exception {
        SharedPreferenceManager.instance.storeStringInPreference("username", "asha");
        SharedPreferenceManager.instance.storeStringInPreference("authToken",
                ChatUtils.encryptText("chat-token", Utils.keyText("asha", 3)));
        NetworkModule module = new NetworkModule();
        List<String> sent = new CopyOnWriteArrayList<>();
        // The recorder is added last, so it answers in place of the network and sees the header
        // the token interceptor put on each request; with a 200 answer the authenticator is never
        // asked.
        OkHttpClient client = module.provideOkHttpClient(module.provideOkHttpBuilder(), module.provideStethoInterceptor(),
                module.provideLoggingInterceptor(), module.provideRequestTokenInterceptor(), module.provideTokenAuthenticator())
                .newBuilder().addInterceptor(chain -> {
                    sent.add(chain.request().url().host() + " " + chain.request().header("Authorization"));
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                }).build();

        client.newCall(new Request.Builder().url(Constants.getBaseUrl(RuntimeEnvironment.getApplication()) + "users/config")
                .build()).execute().close();
        // For this other host the recorded header is null, which the list prints as "null".
        client.newCall(new Request.Builder().url("http://0.0.1/users/config").build()).execute().close();

        // The order matches the two calls: the base URL's host gets the decrypted token, and the
        // other host gets none.
        assertEquals("[127.0.0.1 chat-token, 0.0.1 null]", sent.toString());
    }
}
