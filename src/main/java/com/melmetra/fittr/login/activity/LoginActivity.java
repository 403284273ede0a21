/*
 * Shows the sign-in fragment, fetches common settings and stores the reply, and chains two chat
 * service steps through local broadcasts. onCreate sends the settings request, shows
 * SigninFragment and builds the receiver. onStart registers the receiver and onStop unregisters
 * it. A profile callback makes the receiver request the roster, and a roster callback makes it
 * send a profile built from the stored username.
 */
package com.melmetra.fittr.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotra.chat.models.Profile;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.SharedPreferenceManager;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.buddies.fragment.SigninFragment;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginActivity extends BaseActivity implements ResponseListener {
    private BroadcastReceiver receiver;
    /**
     * Sends the request only when a network is available, using request id 1 so onResponse and
     * onError can recognise it.
     */
    private final Unit fetchCommonSettings() {
        if (AppUtils.isNetworkAvailable(this)) {
            ApiClient.sendJsonRequestWithFlags(this, 1, 0, "https://api.app.example/v8/client/settings/common",
                    null, this, false, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onResponse(int requestId, JSONObject response) {
        if (requestId == 1) {
            // Stores the whole JSON reply as a string; other request ids are ignored.
            FittrPreferences.setCommonData(this, response.toString());
        }
    }

    @Override
    public void onError(int requestId, JSONObject errorResponse) {
        if (requestId == 1) {
            // Only a failed settings request shows this toast.
            AppUtils.showLongToast(this, ResourceUtils.Companion.getString(R.string.get_common_setting));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         fetchCommonSettings();
        replaceFragment( new SigninFragment(), false);
        // Built here but registered in onStart, which runs after onCreate, so it is non-null by
        // then.
        this.receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context anyName, Intent his) {
                // A profile callback triggers a roster request to the chat service.
                if ("com.contus.getprofile.callback".equals(his.getAction())) {
                    Intent intent = new Intent(anyName, ChatService.class);
                    intent.setAction("com.contus.getroster");
                    ChatOperationRequestHandler.sendChatServiceRequest(LoginActivity.this, intent);
                } else if ("com.contus.roster.callback".equals(his.getAction())) {
                // Creating a new profile
                String username = SharedPreferenceManager.instance.getStringFromPreference("username");
                // The stored username fills mobile number, nickname and name, while status and
                // image are empty strings.
                Profile profile = new Profile();
                profile.setMobileNumber(username);
                profile.setNickName(username);
                profile.setStatus("");
                profile.setImage("");
                profile.setName(username);
                Intent intent = new Intent(LoginActivity.this, ChatService.class);
                intent.putExtra("profile", profile);
                intent.setAction("com.contus.update.profile");
                ChatOperationRequestHandler.sendChatServiceRequest(LoginActivity.this, intent);
            }
        }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("com.contus.getprofile.callback");
        intentFilter.addAction("com.contus.roster.callback");
        // The receiver only hears broadcasts between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver), intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onArrayResponse(int requestId, JSONArray response) {
    }
}
