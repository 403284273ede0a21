/*
 * Each test signs in, serves the coach's slots (free slot 21 and booked slot 22 in the morning,
 * free slot 23 in the evening) and builds SelectSlotActivity through its launcher for coach 11 and
 * skill 3. The checkslotbooked reply a test passes picks the path. is_booked 0 keeps the tapped
 * slot, so Proceed starts PTPackageDetailsActivity with coach, skill and slot. is_booked 1 shows
 * the server's message and leaves no slot picked. The last test adds an afternoon slot so there is
 * a page to move to and back from.
 */
package com.melmetra.fittr.ptselectslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.PTPackageDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The coach's PT slots come in by part of day; a free slot picked and checked with the
 * server leads on to the package checkout; a slot the server reports taken is dropped again, so
 * proceeding then asks for a slot.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectSlotActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private SelectSlotActivity open(String slotCheck) throws Exception {
        return open("[]", slotCheck);
    }

    /**
     * afternoonSlots is spliced in raw as the afternoon_slots array, so it must itself be valid
     * JSON such as "[]"; slotCheck is the whole reply to the slot check.
     */
    private SelectSlotActivity open(String afternoonSlots, String slotCheck) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/gettrainerslots", "{\"status\":1,\"result\":{\"data\":{\"holiday\":\"Sunday\",\"slots\":{"
                + "\"morning_slots\":[{\"id\":\"21\",\"is_booked\":0,\"slot_time\":\"07:00:00\",\"slot_duration\":\"60\"},"
                + "{\"id\":\"22\",\"is_booked\":1,\"slot_time\":\"08:00:00\",\"slot_duration\":\"60\"}],"
                + "\"afternoon_slots\":" + afternoonSlots + ","
                + "\"evening_slots\":[{\"id\":\"23\",\"is_booked\":0,\"slot_time\":\"18:00:00\",\"slot_duration\":\"60\"}]}}}}");
        server.reply("/v8/client/checkslotbooked", slotCheck);
        // Coach "11" and skill 3 must come back out as coach_id and skill_id in the slot fetch's
        // query and as extras of the checkout intent.
        Intent intent = SelectSlotActivity.launcher.createIntent(app, "11", 3);
        SelectSlotActivity activity = Robolectric.buildActivity(SelectSlotActivity.class, intent).setup().get();
        LocalServer.Call call = server.await("/v8/client/gettrainerslots");
        assertNotNull(call);
        assertTrue(call.query, call.query.contains("skill_id=3") && call.query.contains("coach_id=11"));
        // Gives the reply time to be parsed and the pages and their rows bound before a caller
        // looks for view holders.
        LocalServer.settle(500);
        return activity;
    }

    @Test
    public void aPickedFreeSlotLeadsToTheCheckout() throws Exception {
        SelectSlotActivity activity = open("{\"status\":1,\"result\":{\"data\":{\"is_booked\":0}}}");
        ViewPager pager = activity.findViewById(R.id.slot_view_pager);
        // With afternoon_slots empty the test expects two pages, morning and evening.
        assertEquals(2, pager.getAdapter().getCount());

        RecyclerView slots = activity.findViewById(R.id.rv_timt_slots);
        // The morning list holds both slots, the booked 08:00 one included; row 0 is slot 21, its
        // "07:00:00" shown as "07:00 AM".
        assertEquals(2, slots.getAdapter().getItemCount());
        assertEquals("07:00 AM", ((TextView) slots.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        LocalServer.Call check = server.await("/v8/client/checkslotbooked");
        assertNotNull(check);
        assertTrue(check.query, check.query.contains("slot_id=21"));
        // Lets the is_booked 0 answer land, so slot 21 stays picked when Proceed reads it.
        LocalServer.settle(300);

        activity.findViewById(R.id.bt_proceed).performClick();
        LocalServer.settle(200);
        // Robolectric does not launch the next activity; its intent is read from the shadow and
        // checked for the three ids.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PTPackageDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("coach_id"));
        assertEquals(3, next.getIntExtra("skill_id", -1));
        assertEquals("21", next.getStringExtra("slot_id"));
    }

    @Test
    public void aSlotTakenMeanwhileIsDroppedAgain() throws Exception {
        SelectSlotActivity activity = open("{\"status\":1,\"result\":{\"data\":{\"is_booked\":1,\"message\":\"Slot just got booked\"}}}");
        RecyclerView slots = activity.findViewById(R.id.rv_timt_slots);
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(server.await("/v8/client/checkslotbooked"));
        LocalServer.settle(300);
        assertEquals("Slot just got booked", ShadowToast.getTextOfLatestToast());

        // With the pick dropped, Proceed only shows the please_select_slot toast and starts
        // nothing.
        activity.findViewById(R.id.bt_proceed).performClick();
        LocalServer.settle(200);
        assertEquals(activity.getString(R.string.please_select_slot), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** A slot picked on the morning tab still shows as picked when that tab's page is built again. */
    @Test
    public void aPickedSlotStillShowsAfterItsTabIsBuiltAgain() throws Exception {
        // One free afternoon slot, id 24, makes three pages: morning, afternoon and evening.
        SelectSlotActivity activity = open("[{\"id\":\"24\",\"is_booked\":0,\"slot_time\":\"13:00:00\",\"slot_duration\":\"60\"}]",
                "{\"status\":1,\"result\":{\"data\":{\"is_booked\":0}}}");
        ViewPager pager = activity.findViewById(R.id.slot_view_pager);
        ((RecyclerView) activity.findViewById(R.id.rv_timt_slots)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(server.await("/v8/client/checkslotbooked"));
        // Jumping to the evening page and straight back, without smooth scrolling, is what this
        // test relies on to have page 0's view built anew.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        LocalServer.layOut(activity.getWindow().getDecorView());
        // Row 0 is looked up in the view page 0's fragment holds now, the rebuilt one, rather than
        // in the activity's first match for the list id.
        View slot = ((RecyclerView) ((TitledPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.rv_timt_slots)).findViewHolderForAdapterPosition(0).itemView;
        // Backgrounds are compared by constant state, which drawables loaded from the same
        // resource share, rather than as objects.
        assertEquals(activity.getDrawable(R.drawable.selected_tab_rounded_background).getConstantState(), slot.getBackground().getConstantState());
    }
}
