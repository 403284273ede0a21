package com.melmetra.fittr.login.otp.verify;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.buddies.fragment.ChangeMobileNumberSheet;
import com.melmetra.fittr.buddies.fragment.EnterOtpFragment;
import com.melmetra.fittr.login.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Number change: on the sign-up OTP screen the user opens "change mobile number", the sheet
 * shows the number given, a new one is typed and Verify, tapped with a finger at its centre on a
 * phone-sized screen, sends it; the OTP screen then shows the new number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChangeMobileNumberSheetTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** A finger on the centre of {@code control}, given to its window as a user's tap is. */
    private static void tap(View window, View control) {
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newNumberIsSentFromTheSheet() throws Exception {
        server.reply("/v8/client/getcountries", "{\"status\":1,\"result\":{\"data\":{\"countries\":[{\"id\":\"91\","
                + "\"dial_code\":\"+91\",\"code\":\"IN\",\"min_digit\":10,\"max_digit\":10}]}}}");
        server.reply("/v8/client/changemobilenumber", "{\"status\":1,\"result\":{\"data\":{\"message\":\"OTP sent\"}}}");
        // In a run the manifest's FacebookInitProvider starts the SDK before the app; here its
        // background calls to Facebook's servers get an executor that runs nothing.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The OTP screen as the sign-up form opens it.
        EnterOtpFragment otp = new EnterOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", "asha@example.com");
        bundle.putString("country_code", "+91");
        bundle.putString("phone", "9876543210");
        bundle.putString("country_id", "91");
        bundle.putString("name", "Asha");
        bundle.putString("code", "");
        otp.setArguments(bundle);
        ((BaseFragment) activity.getSupportFragmentManager().getFragments().get(0)).showInActivity(activity, otp, true);
        LocalServer.settle(300);

        tap(activity.getWindow().getDecorView(), activity.findViewById(R.id.tv_change_mobile_number));
        server.await("/v8/client/getcountries");
        LocalServer.settle(300);
        ChangeMobileNumberSheet sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChangeMobileNumberSheet) {
                sheet = (ChangeMobileNumberSheet) fragment;
            }
        }
        EditText number = sheet.requireView().findViewById(R.id.et_mobile_number);
        assertEquals("9876543210", number.getText().toString());
        number.setText("9123456780");
        tap(sheet.getDialog().getWindow().getDecorView(), sheet.requireView().findViewById(R.id.btn_verify_nember));

        JSONObject sent = new JSONObject(server.await("/v8/client/changemobilenumber").body);
        assertEquals("+919123456780", sent.getString("phone"));
        assertEquals("91", sent.getString("country_id"));
        LocalServer.settle(300);
        assertEquals("+919123456780", ((TextView) activity.findViewById(R.id.et_edit_mobile)).getText().toString());
    }
}
