/*
 * Checks that Refer and Earn shows the referral code from the signed-in user's profile and copies
 * it. The test serves a profile for user 42 whose code is ASHA42 and checks that the profile
 * request carried that user's token. It then checks the code's text view and, after a click on
 * "tap to copy", the clipboard's first item.
 */
package com.melmetra.fittr.leftmenu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.ReferAndEarnActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Refer and earn shows the referral code the user's profile brings, and "tap to copy"
 * copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsAndCopiesTheReferralCodeFromTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "42", "token-42");
        // Registered before the activity is built, because the profile is requested during setup.
        server.reply("/v8/client/myuserprofile",
                "{\"status\":1,\"result\":{\"data\":{\"user_id\":\"42\",\"referral_code\":\"ASHA42\"}}}");

        ReferAndEarnActivity activity = Robolectric.buildActivity(ReferAndEarnActivity.class,
                new Intent(app, ReferAndEarnActivity.class)).setup().get();
        // The profile request must send the token given to signIn, as "Bearer " plus the token.
        assertEquals("Bearer token-42", server.await("/v8/client/myuserprofile").auth);
        LocalServer.settle(300);
        TextView code = activity.findViewById(R.id.refer_code);
        assertEquals("ASHA42", code.getText().toString());

        // Clicks the view directly; the copy is expected to be synchronous, since the clipboard is
        // read at once.
        activity.findViewById(R.id.tap_to_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which must equal the code shown above.
        assertEquals("ASHA42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
