/*
 * Two Robolectric tests share one setup: user 7 signed in, one package with trainer id 11 and user
 * name ravi11, and PlanActivity opened on its plan tab. The first test replies with no
 * appointments, follows the empty view's button into BookAppointmentActivity, serves two days of
 * slots, books the first day's morning slot and checks the request body. The second reaches the
 * same booking intent through the Appointment tab's floating button and its dialog. In both tests
 * the started intent is only captured, and the first builds the booking screen from it by hand.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.BookAppointmentActivity;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * My Plan's appointment tab asks for the appointments with the coach; with none, its
 * button opens booking for that coach, which shows one tab per day the coach offers; a confirmed
 * free slot is booked with the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void noAppointmentsYetLeadsToBookingWithTheCoach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // One package whose trainer_id 11 is what booking receives, while its user name ravi11
        // goes into the history request.
        server.reply("/v8/client/mypackages", "{\"status\":1,\"result\":{\"data\":{\"packages\":[{\"order_id\":\"o9\","
                + "\"package_name\":\"12 weeks\",\"package_expired\":0,\"trainer_id\":\"11\",\"trainer_name\":\"Ravi\",\"user_id_name\":\"ravi11\"}]}}}");
        // An empty slots list gives the appointment tab its empty view, whose button leads to
        // booking.
        server.reply("/v8/client/appointmenthistory/", "{\"status\":1,\"result\":{\"data\":{\"slots\":[]}}}");
        Intent plan = new Intent(app, PlanActivity.class);
        plan.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
        PlanActivity planActivity = Robolectric.buildActivity(PlanActivity.class, plan).setup().get();
        // The history is requested by the coach's user name, so the awaited path ends in ravi11,
        // not 11. The failure message lists every call.
        assertNotNull(server.calls.toString(), server.await("/v8/client/appointmenthistory/ravi11"));
        LocalServer.settle(500);

        // With no appointments, the empty view's button is what starts booking.
        planActivity.findViewById(R.id.empty_view_button).performClick();
        Intent book = shadowOf(planActivity).getNextStartedActivity();
        assertNotNull(book);
        assertEquals(BookAppointmentActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("11", book.getStringExtra("trainer_id"));

        // Two slot dates for coach 11: a morning slot on the first and an evening slot on the
        // second.
        server.reply("/v8/client/appointmentslots/", "{\"status\":1,\"result\":{\"data\":{\"appointment_slots\":["
                + "{\"slot_date\":\"2026-12-17\",\"coach_id\":\"11\",\"slot\":{\"morning\":[{\"time\":\"09:00 AM\"}]}},"
                + "{\"slot_date\":\"2026-12-18\",\"coach_id\":\"11\",\"slot\":{\"evening\":[{\"time\":\"06:00 PM\"}]}}]}}}");
        // The booking screen is built from the captured intent, so it gets trainer_id 11.
        BookAppointmentActivity activity = Robolectric.buildActivity(BookAppointmentActivity.class, book).setup().get();
        LocalServer.Call slots = server.await("/v8/client/appointmentslots/11");
        assertNotNull(slots);
        // The slots request's query must begin with timezone=.
        assertTrue(slots.query, slots.query.startsWith("timezone="));
        LocalServer.settle(500);
        ViewPager days = activity.findViewById(R.id.viewPager);
        // One pager page per slot date, so two pages.
        assertEquals(2, days.getAdapter().getCount());

        // A free slot of the first day, confirmed, is booked with the coach.
        RecyclerView slotList = activity.findViewById(R.id.available_slots);
        // A RecyclerView creates its item views only once it is measured and laid out. 1080 pixels
        // wide by at most 1920 high leaves room for the first slot.
        slotList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        slotList.layout(0, 0, 1080, slotList.getMeasuredHeight());
        // Tapping the first slot's time opens a confirm dialog, and its confirm button sends the
        // booking.
        slotList.getChildAt(0).findViewById(R.id.layout_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        LocalServer.Call booking = server.await("/v8/client/bookappointment");
        assertNotNull(booking);
        JSONObject body = new JSONObject(booking.body);
        // coach_id is sent as the number 11, not the string from the intent.
        assertEquals(11, body.getInt("coach_id"));
        assertEquals("09:00 AM", body.getString("time_hour"));
        Calendar slot = Calendar.getInstance();
        slot.clear();
        slot.set(2026, Calendar.DECEMBER, 17, 9, 0);
        // date is the first slot date at 09:00 in the default time zone, in seconds. clear()
        // zeroes the seconds and milliseconds, so dividing by 1000 is exact.
        assertEquals(slot.getTimeInMillis() / 1000, body.getLong("date"));
    }

    @Test
    public void plusButtonOnTheAppointmentTabOffersBookingWithTheCoach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/mypackages", "{\"status\":1,\"result\":{\"data\":{\"packages\":[{\"order_id\":\"o9\","
                + "\"package_name\":\"12 weeks\",\"package_expired\":0,\"trainer_id\":\"11\",\"trainer_name\":\"Ravi\",\"user_id_name\":\"ravi11\"}]}}}");
        Intent plan = new Intent(app, PlanActivity.class);
        plan.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.Companion.planTabKey());
        PlanActivity planActivity = Robolectric.buildActivity(PlanActivity.class, plan).setup().get();
        assertNotNull(server.calls.toString(), server.await("/v8/client/appointmenthistory/ravi11"));
        LocalServer.settle(500);

        // The Appointment tab (after Nutrition and Training), then its "+" button.
        ((TabLayout) planActivity.findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        // The floating button on the Appointment tab opens a dialog.
        planActivity.findViewById(R.id.menu_floating_action).performClick();
        // Runs the posted work that shows the dialog before it is looked up.
        ShadowLooper.idleMainLooper();
        // book_appointment_layout in that dialog must start booking with trainer 11.
        ShadowDialog.getLatestDialog().findViewById(R.id.book_appointment_layout).performClick();
        Intent book = shadowOf(planActivity).getNextStartedActivity();
        assertNotNull(book);
        assertEquals(BookAppointmentActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("11", book.getStringExtra("trainer_id"));
    }
}
