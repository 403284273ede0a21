/*
 * Robolectric tests of home's tools tab against a local stub server, signed in as user 7. Each
 * test builds HomeActivity, selects the tools tab and lays out its list. The tests check the
 * list's count, its first title and the intent a tool row starts. They then follow the step-sync
 * switch through the permission request, the permission answer, the sign-in started for a result
 * and that result, and end with no health-data upload.
 */
package com.melmetra.fittr.tools.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.home.activity.HomeActivity;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The tools list (home's tools tab) and its Google Fit step sync switch. */
@RunWith(RobolectricTestRunner.class)
public class DIYToolsFragmentTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own server.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** Switches home's bottom bar to the tools tab; returns the laid-out tools list. */
    private static RecyclerView openToolsTab(HomeActivity activity) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_tool);
        // The tab switch needs settling before its list is looked up.
        LocalServer.settle(200);
        RecyclerView list = activity.findViewById(R.id.tools_recycler_view);
        // measure(0, 0) and a 1000 by 4000 layout make the RecyclerView create its rows, so
        // getChildAt does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static HomeActivity home() {
        LocalServer.signIn(RuntimeEnvironment.getApplication(), "7", "token-7");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void toolsTabListsTheToolsAndOpensOne() throws Exception {
        HomeActivity activity = home();
        RecyclerView tools = openToolsTab(activity);
        // Eleven tools are listed, with Progress Tracker first.
        assertEquals(11, tools.getAdapter().getItemCount());
        assertEquals("Progress Tracker", ((TextView) tools.getChildAt(0).findViewById(R.id.tool_name)).getText().toString());
        // The BMR row's layout click starts the tool screen, with the tool's shown name as the
        // tool_type extra.
        activity.findViewById(R.id.bmr_tool).findViewById(R.id.tool_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BMR calculator", next.getStringExtra("tool_type"));
    }

    @Test
    public void stepSyncSwitchLeadsThroughPermissionAndSignInToTheRead() throws Exception {
        // The tools list's Google Fit row: its switch turns step sync on.
        HomeActivity activity = home();
        openToolsTab(activity);
        View row = activity.findViewById(R.id.google_fit_tool);
        assertEquals(View.GONE, row.findViewById(R.id.fitness_history_overlay).getVisibility());
        ((SwitchCompat) row.findViewById(R.id.fitness_history)).setChecked(true);
        // Turning the switch on first asks for the activity recognition permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACTIVITY_RECOGNITION}, request.requestedPermissions);

        // The user allows it: the answer leads to the Google sign-in for the fitness data.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
                "com.google.android.gms.permission.ACTIVITY_RECOGNITION");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in is started for a result with the fragment's activity-recognition request
        // code.
        assertEquals(DIYToolsFragment.Companion.getActivityRecognitionRequestCode(), signIn.requestCode);

        // Signed in, with no sync yet: steps are read from a month back; Google Fit has none, so nothing is uploaded.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        LocalServer.settle(300);
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.contains("updatehealthdata")));
    }
}
