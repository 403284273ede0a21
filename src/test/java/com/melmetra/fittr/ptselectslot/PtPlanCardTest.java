package com.melmetra.fittr.ptselectslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A member's PT plan (My Plan's plan tab, as the schedule opens it, then the Pilates category) shows one card
 * per PT package, collapsed to its renewal line; More shows the coach and the card's controls, Less hides them again.
 * The card's Unsubscribe asks first: Not now sends nothing, Unsubscribe sends the package's slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PtPlanCardTest {
    @Rule
    public LocalServer server = new LocalServer();

    private View root;

    /** Settles and lays the window out at its size, {@code times} over, so posted binds and rows reach the screen. */
    private static void layOut(View window, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            LocalServer.layOut(window);
        }
    }

    /**
     * A finger on the centre of the view {@code id}. Its place is taken from its parent: the open card turns the
     * More/Less arrow by 180 degrees, and the window location of a turned view is that of its far corner.
     */
    private void touch(View window, int id) throws Exception {
        View view = window.findViewById(id);
        int[] at = new int[2];
        ((View) view.getParent()).getLocationInWindow(at);
        LocalServer.touch(window, at[0] + view.getLeft() + view.getWidth() / 2f, at[1] + view.getTop() + view.getHeight() / 2f);
        layOut(root, 3);
    }

    /** The Pilates category of My Plan's plan tab, once its PT package came. */
    private void openPilates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/api/ptcoach/list_category", "{\"status\":1,\"result\":{\"data\":{\"category_list\":[{\"id\":5,\"category\":\"Pilates\"}]}}}");
        server.reply("/api/ptclient/myplan_slot_pager", "{\"status\":1,\"result\":{\"data\":{\"packages\":[{\"coach_email\":\"priya@example.com\","
                + "\"coach_id\":11,\"fittr_coach_id\":11,\"coach_name\":\"Priya Sharma\",\"coach_phone\":\"9999999999\",\"coach_uuid\":\"u11\","
                + "\"renewal_msg\":\"Renews on 10 Jan 2027\",\"slot_id\":41,\"unsubscribed_flag\":0,\"is_partner\":0,\"time\":\"07:00 AM\","
                + "\"subscribed_date\":\"10 Dec 2026\",\"order_id\":\"o5\",\"partners\":[]}]}}}");
        Intent intent = new Intent(app, PlanActivity.class);
        intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
        assertNotNull(server.await("/api/ptcoach/list_category"));
        root = activity.getWindow().getDecorView();
        layOut(root, 2);
        TabLayout categories = activity.findViewById(R.id.packageType);
        LocalServer.touch(root, categories.getTabAt(1).view);
        LocalServer.Call slots = server.await("/api/ptclient/myplan_slot_pager");
        assertNotNull(server.calls.toString(), slots);
        assertTrue(slots.query, slots.query.contains("category=5"));
        // The package's page is made once the pager has the answer.
        for (int i = 0; i < 50 && (root.findViewById(R.id.package_name_less) == null
                || !root.findViewById(R.id.package_name_less).isShown()); i++) {
            layOut(root, 1);
        }
        assertTrue(root.findViewById(R.id.package_name_less).isShown());
    }

    @Test
    public void moreShowsTheCoachAndTheControlsAndLessHidesThem() throws Exception {
        openPilates();
        int[] controls = {R.id.coach_name, R.id.call_coach, R.id.whats_app_client, R.id.mail_coach, R.id.btnHelp,
                R.id.btnFeedback, R.id.btnUnSubscribe};
        for (int id : controls) {
            assertFalse(root.findViewById(id).isShown());
        }

        touch(root, R.id.more_less);
        assertEquals("Priya Sharma", ((android.widget.TextView) root.findViewById(R.id.coach_name)).getText().toString());
        for (int id : controls) {
            View control = root.findViewById(id);
            assertTrue(control.isShown() && control.getHeight() > 0);
        }
        assertFalse(root.findViewById(R.id.package_name_less).isShown());

        touch(root, R.id.more_less);
        for (int id : controls) {
            assertFalse(root.findViewById(id).isShown());
        }
        assertTrue(root.findViewById(R.id.package_name_less).isShown());
    }

    /** The package's coach has no picture: Call still opens the call sheet, with the coach's name. */
    @Test
    public void callOpensTheCallSheetForACoachWithoutAPicture() throws Exception {
        openPilates();
        touch(root, R.id.more_less);
        touch(root, R.id.call_coach);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Priya Sharma", ((android.widget.TextView) sheet.findViewById(R.id.coach_name)).getText().toString());
    }

    @Test
    public void unsubscribeAsksFirstAndSendsThePackagesSlot() throws Exception {
        openPilates();
        touch(root, R.id.more_less);
        touch(root, R.id.btnUnSubscribe);
        Dialog popup = ShadowDialog.getLatestDialog();
        View window = popup.getWindow().getDecorView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_now),
                ((android.widget.TextView) window.findViewById(R.id.bt_not_now)).getText().toString());
        touch(window, R.id.bt_not_now);
        assertFalse(popup.isShowing());
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("unsubscribeslot")));

        touch(root, R.id.btnUnSubscribe);
        window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unsubscribe),
                ((android.widget.TextView) window.findViewById(R.id.bt_notify_me)).getText().toString());
        touch(window, R.id.bt_notify_me);
        LocalServer.Call sent = server.await("/v8/client/unsubscribeslot");
        assertNotNull(sent);
        assertEquals("41", new JSONObject(sent.body).getString("slot_id"));
    }
}
