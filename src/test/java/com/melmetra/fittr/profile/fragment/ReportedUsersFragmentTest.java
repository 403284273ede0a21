package com.melmetra.fittr.profile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.leftmenu.activity.SettingsActivity;
import com.melmetra.fittr.settings.SettingsFragment;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Moderation: an admin's settings carry a "reported users" tab; it asks the admin endpoint
 * for the reported users and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportedUsersFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void adminSeesTheReportedUsers() throws Exception {
        // In a run the manifest's FacebookInitProvider starts the SDK before the app; here its
        // background calls to Facebook's servers get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // Stored the way the profile reply stores the admin flag.
        FittrPreferences.setAdmin(app, 1);
        server.reply("/v8/superadmin/reportedusers/1", "{\"status\":1,\"result\":{\"data\":{\"users\":["
                + "{\"user_id\":\"31\",\"name\":\"Spam Account\"},{\"user_id\":\"32\",\"name\":\"Troll\"}]}}}");

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(app, SettingsFragment.Companion.getITEM_SUBSCRIPTION())).setup().get();

        assertNotNull(server.await("/v8/superadmin/reportedusers/1"));
        LocalServer.settle(300);
        ReportedUsersFragment reported = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof ReportedUsersFragment) {
                reported = (ReportedUsersFragment) f;
            }
        }
        RecyclerView list = reported.getView().findViewById(R.id.profile_blocked_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reported.getView().findViewById(R.id.buddies_blocked_layout).getVisibility());
    }
}
