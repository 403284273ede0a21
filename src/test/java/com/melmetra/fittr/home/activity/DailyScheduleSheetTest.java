package com.melmetra.fittr.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Home's welcome row opens the day's schedule sheet; its next-day arrow and calendar are touched as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DailyScheduleSheetTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void nextDayArrowAndCalendarOfTheDaysSchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String tip : new String[] {"my_plan_home_prompt_key", "prompt_home_live_session", "prompt_home_profile", "prompt_home_fab",
                "prompt_home_discover", "prompt_home_tools", "prompt_chat_menu", "prompt_home_notifications", "prompt_home_menu"}) {
            FittrPreferences.setTutorialFlag(app, tip, true);
        }
        LocalServer.signIn(app, "7", "token-7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        server.reply("/v8/client/post/", HomeActivityTest.FEED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalServer.settle(500);

        LocalServer.touch(home.getWindow().getDecorView(), (View) home.findViewById(R.id.iv_todays_date).getParent());
        LocalServer.settle(300);
        View sheet = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DisplayDailySchedule"))
                .requireDialog().getWindow().getDecorView();
        TextView day = sheet.findViewById(R.id.tv_day);
        assertEquals(app.getString(R.string.today), day.getText().toString());

        LocalServer.touch(sheet, sheet.findViewById(R.id.iv_next));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(AppUtils.formatCalendarIso(tomorrow), day.getText().toString());

        LocalServer.touch(sheet, sheet.findViewById(R.id.ivCalendar));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }
}
