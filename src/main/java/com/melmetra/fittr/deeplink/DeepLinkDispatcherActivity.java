package com.melmetra.fittr.deeplink;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.activity.SplashActivity;
import com.melmetra.fittr.utils.FittrPreferences;

/**
 * Entry point of article, recipe and coaching links. A signed-in user is routed at once by
 * DeepLinkRouter; otherwise the link is kept as the pending deep link, which the home feed opens
 * after sign-in, and the app starts from the splash screen.
 */
public class DeepLinkDispatcherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (FittrPreferences.isLoggedIn(this)) {
            new DeepLinkRouter(this).handleIntent(intent);
        } else {
            FittrPreferences.setPendingDeepLink(this, String.valueOf(intent.getData()));
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }
}
