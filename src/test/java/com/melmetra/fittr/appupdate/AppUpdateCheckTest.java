/*
 * Checks the update prompt that HomeActivity raises from the server's app settings. The @Before
 * method signs in and sets the installed version name on the shadow package manager. Opening home
 * sends that version to the settings endpoint, whose stubbed reply offers an optional update. The
 * test then checks the dialog text, declines it, and reads back from FittrPreferences that the
 * decline was stored for this version. It also checks that the reply's common block was saved.
 */
package com.melmetra.fittr.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Update check: home asks the server's app settings for this version; an optional update
 * is offered and "not now" is remembered for this version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {
    @Rule
    public LocalServer server = new LocalServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // The version name is set after signIn and before any activity starts, so home reads it on
        // its first request.
        LocalServer.signIn(app, "7", "token-7");
        // The installed version (the manifest has none yet; AppUtils.getAppVersion() says 7.7.4).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "7.7.4";
    }

    @Test
    public void optionalUpdateIsOfferedAndNotNowIsRemembered() throws Exception {
        // is_force_update 0 makes the update optional, so the dialog has a negative choice. The
        // common block is there to be stored and read back.
        server.reply("/v8/client/appsettings", "{\"status\":1,\"result\":{\"data\":{\"is_update_available\":1,"
                + "\"is_force_update\":0,\"common\":{\"otp_length\":4}}}}");
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();

        // cur_ver carries the version name set in signIn.
        assertEquals("cur_ver=7.7.4&platform=1", server.await("/v8/client/appsettings").query);
        // The dialog appears only after the reply is handled, hence the pause before reading the
        // latest dialog.
        LocalServer.settle(500);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_available_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the "not now" choice.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The decline is stored against the current version, the one home just checked.
        assertTrue(FittrPreferences.getCurrentVersion(app).isIgnored());
        assertTrue(FittrPreferences.getCommonData(app).contains("\"otp_length\":4"));
    }
}
