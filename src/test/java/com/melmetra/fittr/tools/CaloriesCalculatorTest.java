/*
 * Drives the calories calculator screen under Robolectric, with a LocalServer rule answering the
 * activity-list requests the screen makes. Each test starts with open(), which runs the activity's
 * setup and idles the main looper so posted work finishes before views are read. chooseActivity
 * sets the reply for the activities path, taps the picker, waits for the request, then taps the
 * second row of the sheet's suggestion list. Tests that calculate enter their inputs, call it, and
 * only then press calculate. The result is read from the bottom sheet that resultSheet finds, or
 * from the shared banner when an input is missing.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SearchInputBinding;
import com.melmetra.fittr.tools.activity.CaloriesCalculatorActivity;
import com.melmetra.fittr.tools.fragment.CaloriesResultBottomSheet;
import com.shasin.notificationbanner.Banner;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calories calculator, opened from the tools list, estimates calories burned (MET x 3.5 x kg / 200 x min)
 * for the activity picked from its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CaloriesCalculatorTest {
    /**
     * As an instance field rule, a fresh server is built for each test; chooseActivity and the
     * search test both rely on the calls it records.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Shared launch for every test here; idling after setup lets queued main-thread work run
     * before any view is touched.
     */
    private CaloriesCalculatorActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaloriesCalculatorActivity.class)
                .putExtra("tool_type", "Calories Calculator");
        CaloriesCalculatorActivity activity = Robolectric.buildActivity(CaloriesCalculatorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Scans the activity's fragments for the result sheet and returns null when none was added,
     * which emptyWeightIsReported uses to show no result appeared.
     */
    private static CaloriesResultBottomSheet resultSheet(CaloriesCalculatorActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaloriesResultBottomSheet) return (CaloriesResultBottomSheet) f;
        }
        return null;
    }

    private void chooseActivity(CaloriesCalculatorActivity activity, String name, String met) throws Exception {
        // The reply holds two activities, Walking first and the requested one second; the tap on
        // child 1 of the list below depends on that order.
        server.reply("/v8/client/activities/1", "{\"status\":1,\"result\":{\"data\":{\"activities\":["
                + "{\"id\":6,\"name\":\"Walking\",\"met_value\":\"3.5\"},{\"id\":7,\"name\":\"" + name + "\",\"met_value\":\"" + met + "\"}]}}}");
        // A finger on the activity picker, then on the activity's row of the list it opens.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.tv_select_activity));
        // Waiting for the request and then settling lets the reply fill the sheet's list before it
        // is read.
        server.await("/v8/client/activities/1");
        LocalServer.settle(300);
        // The picker opens its list as a dialog, so the latest dialog is the activity sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The data binding is looked up through a view inside the sheet's layout to reach its
        // suggestion list.
        RecyclerView list = ((SearchInputBinding) DataBindingUtil.findBinding(sheet.findViewById(R.id.tv_title))).suggestionList;
        LocalServer.touch(sheet.getWindow().getDecorView(), list.getChildAt(1));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Fails here if the tap missed, rather than later as a wrong total.
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_select_activity)).getText().toString());
    }

    @Test
    public void caloriesBurnedFromWeightMinutesAndMet() throws Exception {
        CaloriesCalculatorActivity activity = open();
        EditText weight = activity.findViewById(R.id.et_enter_body_weight);
        // Focus is taken before typing, as a tap on the field would do.
        weight.requestFocus();
        weight.setText("70");
        ((EditText) activity.findViewById(R.id.et_enter_timing)).setText("30");
        // Running at MET 8 makes the expected total a whole number.
        chooseActivity(activity, "Running", "8");

        activity.findViewById(R.id.btn_calculate).performClick();
        ShadowLooper.idleMainLooper();

        // 8 x 3.5 x 70 / 200 x 30 = 294
        TextView total = resultSheet(activity).requireView().findViewById(R.id.tv_total_calories);
        // 8 x 3.5 = 28, x 70 = 1960, / 200 = 9.8 per minute, x 30 = 294; the expected text has no
        // decimal part.
        assertEquals("294", total.getText().toString());
    }

    @Test
    public void anActivitySearchReachesTheServerAsTyped() throws Exception {
        CaloriesCalculatorActivity activity = open();
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.tv_select_activity));
        server.await("/v8/client/activities/1");
        LocalServer.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clearing the recorded calls drops the list request made when the sheet opened, so the
        // await below can only match the search.
        server.calls.clear();
        ((SearchInputBinding) DataBindingUtil.findBinding(sheet.findViewById(R.id.tv_title))).searchInput.setText("push ups (knee)");
        // The search goes out once the typing has paused for 600 ms.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // The search term arrives form-encoded: spaces become plus signs while the parentheses
        // stay as typed.
        assertEquals("search=push+ups+(knee)", server.await("/v8/client/activities/1").query);
    }

    @Test
    public void emptyWeightIsReported() throws Exception {
        // The weight field is left empty on purpose; only timing and the activity are filled in.
        CaloriesCalculatorActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_enter_timing)).setText("30");
        chooseActivity(activity, "Running", "8");

        activity.findViewById(R.id.btn_calculate).performClick();
        ShadowLooper.idleMainLooper();

        // Validation reports through the banner singleton, so the message is read from the
        // banner's view, not from the field.
        TextView message = Banner.getInstance().getBannerView().findViewById(R.id.tvMessage);
        assertEquals(activity.getString(R.string.enter_valid_body_weight), message.getText().toString());
        // No result sheet may be added when the weight is missing.
        assertNull(resultSheet(activity));
    }
}
