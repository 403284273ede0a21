/*
 * Follows a signed-out start through two screens. The splash activity is built and must start the
 * intro slides and finish. That started intent then builds the slides activity, where a click on
 * "get started" must start the sign-in activity and finish the slides as well.
 */
package com.melmetra.fittr.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.activity.SplashActivity;
import com.melmetra.fittr.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-out user goes from the splash screen to the intro slides, and "get started" leads on to
 * the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroSlidesTest {

    @Test
    public void signedOutSplashOpensIntroSlidesWhichLeadToSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        // FirebaseApp.initializeApp throws if a default app already exists in the process, so it
        // is set up only when none is registered yet.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build());
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The shadow returns the intent the splash passed to startActivity during setup.
        Intent intro = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewOnBoardingActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The slides are built from the very intent the splash sent, so any extras it carries are
        // kept.
        NewOnBoardingActivity slides = Robolectric.buildActivity(NewOnBoardingActivity.class, intro).setup().get();
        slides.findViewById(R.id.get_started_btn).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
        // Finishing the slides means back does not return to them from sign-in.
        assertTrue(slides.isFinishing());
    }
}
