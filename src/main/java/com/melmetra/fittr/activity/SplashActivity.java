/*
 * Entry screen that starts two asynchronous Firebase lookups, logs a page view, then sends the
 * user on and closes itself. Both lookups only register listeners, so onCreate moves on at once
 * and routes to HomeActivity when FittrPreferences reports a login, otherwise to
 * NewOnBoardingActivity, finishing either way. The listeners fire later and share results through
 * two fields: the push token, which is forwarded to analytics and the chat service, and a static
 * referral code read from the dynamic link.
 */
package com.melmetra.fittr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.misarel.MyFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.onboarding.NewOnBoardingActivity;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.FittrPreferences;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so a referral code from a dynamic link stays readable by other classes after this
     * activity finishes, for the life of the process.
     */
    public static String referralCode = null;


    /**
     * Written only by the token completion callback, so it stays null until that callback
     * succeeds.
     */
    private String fcmToken = null;

    /**
     * Initialises Firebase, then asks for the instance ID asynchronously; all use of the token
     * happens in the completion callback.
     */
    private void registerFcmToken() {
        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure the callback returns early, so fcmToken stays null and no analytics
                // or chat update is made.
                if (!task.isSuccessful()) {
                    task.getException();
                    return;
                }
                fcmToken = task.getResult().getToken();
                AnalyticsTracker.events.setPushToken(SplashActivity.this,
                        SplashActivity.this.fcmToken);

                // The channel is created only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    AnalyticsTracker.events.createNotificationChannel(SplashActivity.this);

                SharedPreferences chatPreferences = getSharedPreferences("fittr_chat",
                        Context.MODE_PRIVATE);
                String savedToken = chatPreferences.getString("firebase_token", "");
                // Resends the token when it differs from the one stored in "fittr_chat" or when
                // the updated flag is false; on first run the saved value defaults to "", so any
                // real token differs and is sent.
                if (!fcmToken.equals(savedToken)
                        || !chatPreferences.getBoolean("is_firebase_token_updated", false)) {
                    new MyFirebaseMessagingService().updateFirebaseToken(fcmToken);
                }
            }
        });
    }

    /**
     * Resolves any Firebase dynamic link carried by the launching intent and stores its
     * "invitedby" query value in referralCode.
     */
    private void handleDynamicLink() {
        try {
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                    .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            Uri deepLink = null;
                            // The data is null when the intent carries no dynamic link, which
                            // leaves deepLink null and skips the referral step.
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                            }
                            // getBooleanQueryParameter is false when the parameter is absent or
                            // its value is "false" or "0". In those cases referralCode keeps its
                            // previous value.
                            if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                                referralCode = deepLink.getQueryParameter("invitedby");
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        } catch (Exception e) {
            // This catch only sees exceptions thrown while the request is registered; asynchronous
            // failures reach the empty failure listener instead.
            e.printStackTrace();
        }
    }

    private void prepareSession() {
        AnalyticsTracker.events.setUserProperties(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerFcmToken();

        handleDynamicLink();

        AnalyticsTracker.logEvent(this, "Splash", "M_Page_View");

        // The token listener has not run yet here, so fcmToken is normally still null and this
        // string is "null".
        String fcm_token = "" + fcmToken;

        // Both branches set user properties and finish; only a logged-in user also gets the full
        // property set and goes to HomeActivity.
        if (FittrPreferences.isLoggedIn(this)) {
            prepareSession();
            AnalyticsTracker.events.setFullUserProperties(this);
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();

        } else {
            prepareSession();
            startActivity(new Intent(this, NewOnBoardingActivity.class));
            finish();
        }
    }
}
