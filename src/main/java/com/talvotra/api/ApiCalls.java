/*
 * Retrofit service interface with one method per backend endpoint. Each method returns a Deferred
 * of the raw Response, so a caller awaits it inside a coroutine and must check the HTTP status and
 * body itself, because error codes do not throw. The Retrofit instance must have a call adapter
 * that can produce Deferred results. Request bodies are either typed model classes or loose
 * HashMaps whose keys the caller must supply.
 */
package com.talvotra.api;

import com.talvotra.models.DeleteRequest;
import com.talvotra.models.MessageDeliveryResponse;
import com.talvotra.network.model.ValidateCallRequest;
import com.talvotra.network.model.ValidateCallResponse;
import com.talvotra.network.model.buddy.MakeBuddyRequest;
import com.talvotra.network.model.buddy.MakeBuddyResponse;
import com.talvotra.network.model.calllog.CallLogResponse;
import com.talvotra.network.model.calllog.CallLogsPostRequest;
import com.talvotra.network.model.calllogsync.CallLogSyncResponse;
import com.talvotra.network.model.contactsync.ContactSyncRequest;
import com.talvotra.network.model.contactsync.ContactSyncResponse;
import com.talvotra.network.model.forward.ForwardRequestModel;
import com.talvotra.network.model.forward.ForwardResponse;
import com.talvotra.network.model.getUserList.GetUsersListResponse;
import com.talvotra.network.model.getUserList.GetUsersRequest;
import com.talvotra.network.model.register.RegisterConfigResponse;

import java.util.HashMap;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiCalls {
    /**
     * Fetches one page of call logs; lastSyncDate and page are sent as query parameters, so
     * repeated calls with increasing page walk through the results.
     */
    @GET("users/callLogs")
    Deferred<Response<CallLogResponse>> getCallLogs(@Query("lastSyncDate") long lastSyncDate, @Query("page") int page);

    @HTTP(method = "DELETE", path = "users/callLogs", hasBody = true)
    Deferred<Response<CallLogSyncResponse>> deleteCallLogs(@Body HashMap<String, Object> request);

    @POST("users/callLogs")
    Deferred<Response<CallLogSyncResponse>> postCallLogs(@Body CallLogsPostRequest request);

    @GET("users/config")
    Deferred<Response<RegisterConfigResponse>> getConfig();

    @GET("logout")
    Deferred<Response<com.talvotra.network.model.DefaultResponse>> logout();

    @POST("client/userlist")
    Deferred<Response<GetUsersListResponse>> getUsersList(@Body GetUsersRequest request);

    @POST("media/forward")
    Deferred<Response<ForwardResponse>> forwardMedia(@Body ForwardRequestModel request);

    @POST("client/makechatbuddy")
    Deferred<Response<MakeBuddyResponse>> makeChatBuddy(@Body MakeBuddyRequest request);

    /**
     * The map is serialized as the JSON body, so its keys must be the field names the endpoint
     * expects.
     */
    @PUT("users/delivered")
    Deferred<Response<MessageDeliveryResponse>> markDelivered(@Body HashMap<String, String> request);

    @POST("contacts/syncContactsNew")
    Deferred<Response<ContactSyncResponse>> syncContacts(@Body ContactSyncRequest request);

    @HTTP(method = "DELETE", path = "media/", hasBody = true)
    Deferred<Response<com.talvotra.network.model.DefaultResponse>> deleteMedia(@Body DeleteRequest deleteRequest);

    @POST("users/calls/validatecall")
    Deferred<Response<ValidateCallResponse>> validateCall(@Body ValidateCallRequest request);

    /**
     * Registers the device with a free-form string map body, which works the same way as
     * markDelivered.
     */
    @PUT("users/device")
    Deferred<Response<com.talvotra.network.model.DefaultResponse>> registerDevice(@Body HashMap<String, String> body);
}
