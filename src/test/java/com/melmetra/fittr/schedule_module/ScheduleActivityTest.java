/*
 * Drives ScheduleActivity under Robolectric with canned replies from the LocalServer rule. Each
 * test signs in a coach and opens the activity with a Calendar stored under the activity's date
 * key, then waits for the schedule request before acting. The list test checks that request's
 * query and the rows drawn from a two-entry reply. The three form tests go through openAddForm and
 * work the date and time pickers with touches, then read what was sent, or not sent. Pickers are
 * reached through ShadowDialog.getLatestDialog, so each step depends on the dialog the touch
 * before it opened.
 */
package com.melmetra.fittr.schedule_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.schedule_module.activity.ScheduleActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.Calendar;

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
 * The coach's schedule ("view all" on the home schedule sheet opens ScheduleActivity with
 * today's date) asks for that day's schedule and lists its entries; today's "+" opens the add form,
 * where a new entry without a date is refused and nothing is sent, and one touch on the date or the time
 * opens its picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    /**
     * A new rule comes with each test instance; tests register replies on it with reply and read
     * the app's requests through calls and await.
     */
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheEntriesOfTheSelectedDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        // The two entries are one hour apart (1800000000 and 1800003600 seconds), and the first
        // entry's message is what the first row must show.
        server.reply("/api/coach/schedule", "{\"status\":1,\"result\":{\"data\":{\"schedules\":["
                + "{\"id\":1,\"message\":\"Call Ravi about his diet\",\"scheduled_at\":1800000000,\"is_completed\":false},"
                + "{\"id\":2,\"message\":\"Review Meera's progress\",\"scheduled_at\":1800003600,\"is_completed\":false}]}}}");
        Calendar day = Calendar.getInstance();
        Intent intent = new Intent(app, ScheduleActivity.class);
        // The same Calendar instance that goes in as the extra also supplies the date expected in
        // the query below.
        intent.putExtra(ScheduleActivity.Companion.getDateKey(), day);

        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();

        LocalServer.Call call = server.await("/api/coach/schedule");
        assertNotNull(call);
        // The date is sent in whole seconds, so a Calendar at 1800000000123 ms must appear as
        // date=1800000000, alongside page_number=1 for the first page.
        assertTrue(call.query, call.query.contains("date=" + day.getTimeInMillis() / 1000));
        assertTrue(call.query, call.query.contains("page_number=1"));
        // Gives the reply time to be parsed and bound before the list is inspected.
        LocalServer.settle(300);
        RecyclerView list = activity.findViewById(R.id.rv_schedule);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null; the 1080 by 1920 box leaves room for
        // the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Call Ravi about his diet",
                ((TextView) list.getChildAt(0).findViewById(R.id.schedule_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewEntryWithoutADateIsNotSent() throws Exception {
        // Both calendar permissions are granted up front, so no permission request comes between
        // the save and the check, and the missing date is left as the reason nothing is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ScheduleActivity activity = openAddForm();
        ((TextView) activity.findViewById(R.id.mention_users)).setText("Call Ravi");
        // Only the message is filled; the date and time fields stay empty when the save is
        // clicked.
        activity.findViewById(R.id.add_upadte_btn).performClick();
        LocalServer.settle(300);

        // No request of any kind used POST, so no entry went out; the schedule fetch made on
        // opening is not a POST and is not counted.
        assertTrue(server.calls.stream().noneMatch(c -> c.method.equals("POST")));
        // The activity is not finishing, so the user is left on the form.
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void oneTouchOnTheDateOrTheTimeOpensItsPicker() throws Exception {
        ScheduleActivity activity = openAddForm();
        View window = activity.getWindow().getDecorView();
        // Each touch is given the decor view of the window that holds its target: the activity's
        // window for the form fields, the dialog's window for its buttons.
        LocalServer.touch(window, activity.findViewById(R.id.et_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date.isShowing());
        // Confirming the date closes its picker before the time field is touched, so the latest
        // dialog afterwards is the time picker.
        LocalServer.touch(date.getWindow().getDecorView(), date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        LocalServer.touch(window, activity.findViewById(R.id.et_time));
        // Both checks read the latest dialog, which must be a TimePickerDialog and must be showing
        // after a single touch.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anEntryIsSavedWhenCalendarWritingIsDenied() throws Exception {
        ScheduleActivity activity = openAddForm();
        View window = activity.getWindow().getDecorView();
        LocalServer.touch(window, activity.findViewById(R.id.et_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow at 10:30 is after the current moment whatever time of day the test runs, which
        // 10:30 today might not be.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Calendar.MONTH is zero-based, as the picker's month argument is, so it passes through
        // unchanged.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        LocalServer.touch(date.getWindow().getDecorView(), date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        LocalServer.touch(window, activity.findViewById(R.id.et_time));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        LocalServer.touch(time.getWindow().getDecorView(), time.getButton(TimePickerDialog.BUTTON_POSITIVE));
        ((TextView) activity.findViewById(R.id.mention_users)).setText("Call Ravi");
        // Unlike the first form test, no calendar permissions were granted here, so the save ends
        // in a permission request that the lines below answer.
        LocalServer.touch(window, activity.findViewById(R.id.add_upadte_btn));

        // The user allows reading the calendar but not writing to it.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // One answer per requested permission, in the order asked: READ_CALENDAR is granted and
        // every other permission is denied.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.READ_CALENDAR.equals(asked.requestedPermissions[i])
                    ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        // The shadow application records the grant as well, so a later permission check agrees
        // with the answer delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The answers are handed straight to the activity under the request code it used.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);

        // Waits for a POST whose path starts with /api/coach/schedule; its body is JSON whose
        // message is the text typed into the form.
        JSONObject sent = new JSONObject(server.await(c -> c.method.equals("POST") && c.path.startsWith("/api/coach/schedule")).body);
        assertEquals("Call Ravi", sent.getString("message"));
    }

    /**
     * Signs in a coach, opens the activity on today and waits for its first schedule request, so
     * the add action touched afterwards acts on a loaded screen.
     */
    private ScheduleActivity openAddForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
        // The framework's clock (DateUtils.isToday) reads the same day as the app's, as on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Intent intent = new Intent(app, ScheduleActivity.class);
        intent.putExtra(ScheduleActivity.Companion.getDateKey(), Calendar.getInstance());
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        assertNotNull(server.await("/api/coach/schedule"));

        // Today's "+" in the toolbar opens the add form.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.action_add));
        // Lets the add form settle before the caller reads its fields.
        LocalServer.settle(200);
        return activity;
    }
}
