/*
 * Adds an Authorization header to outgoing OkHttp requests, chosen by the request's host. Requests
 * to the api_domain host carry the trimmed decoded token as it is, and requests to the
 * fittr_api_domain host carry "Bearer " plus the trimmed token. Any other host passes through
 * untouched. Both configured strings are parsed with HttpUrl.get on every request, so they must be
 * full http or https URLs or that call throws.
 */
package com.talvotra.utils;

import com.talvotra.StringResourceIds;
import com.talvotra.permissions.ResourceHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request compressedRequest;
        String compressApi;

        // The request host must equal the configured domain's host. The api_domain branch wins if
        // both match.
        if (HttpUrl.get(ResourceHelper.getString(StringResourceIds.api_domain)).host().equals(originalRequest.url().host())) {
            final String tokenOfUser = Utils.decodedToken().trim();
            // header() replaces any Authorization header the caller already set instead of adding
            // a second one.
            compressedRequest = originalRequest.newBuilder().header("Authorization", tokenOfUser)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            LogMessage.d("RequestTokenInterceptor", compressedRequest.method() + " " + compressedRequest.url());
            return chain.proceed(compressedRequest);
        }
        else {
            if (HttpUrl.get(ResourceHelper.getString(StringResourceIds.fittr_api_domain)).host().equals(originalRequest.url().host())) {
                // Only this branch adds the "Bearer " prefix; the api_domain token is sent raw.
                compressApi = "Bearer " + Utils.getFittrToken().trim();
                compressedRequest = originalRequest.newBuilder().header("Authorization", compressApi)
                        .method(originalRequest.method(), originalRequest.body())
                        .build();
                LogMessage.d("RequestTokenInterceptor", compressedRequest.method() + " " + compressedRequest.url());
                return chain.proceed(compressedRequest);
            }
        }

        // Requests to neither host are neither rewritten nor logged.
        return chain.proceed(originalRequest);
    }
}
