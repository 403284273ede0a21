/*
 * Robolectric tests of the settlements screen and the invoice flow, run against LocalServer with
 * one settlement. open primes both the invoice preview and the settlement list, sets is_valid from
 * its argument, and waits for the list and summary requests. Generating an invoice opens a month
 * picker whose OK button posts last month's month and year, and the preview reply then opens
 * WebViewActivity on its URL. With is_valid 0, a dialog asks for professional info instead. The
 * rotation tests check that the invoice screen and an open picker survive recreate.
 */
package com.melmetra.fittr.consultant_settlements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant_settlements.view.SettlementsActivity;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.webview.WebViewActivity;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settlements and invoices (SettlementsActivity, which the home adapter opens for its
 * earnings insight links; the dashboard's "Settlements" tab holds the same fragment).
 * The screen loads this month's settlements and lists them; "generate invoice" asks for last
 * month's invoice preview and opens it, or, while the professional info is missing, asks the coach to fill it in
 * first and sends nothing. A finger on the period field opens the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementsActivityTest {
    /**
     * A single settlement entry shared by the list replies.
     */
    private static final String SETTLEMENT = "{\"id\":3,\"status\":5,\"total_price\":\"1200\",\"trainer_id\":7,"
            + "\"withdraw_amt\":1000,\"withdraw_dt\":\"30-11-2026\",\"withdraw_id\":\"W3\",\"filename\":\"nov.pdf\","
            + "\"period\":\"Nov 2026\"}";

    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setCoach(app, true);
    }

    /**
     * The valid argument goes straight into the list reply's is_valid: 1 lets invoice generation
     * proceed, and 0 leads to the professional info prompt.
     */
    private SettlementsActivity open(int valid) throws Exception {
        server.reply("/v8/client/fetchinvoicepreview", "{\"status\":1,\"result\":{\"data\":{\"is_submitted\":0,"
                + "\"url_data\":{\"url\":\"http://127.0.0.1/invoice-nov.pdf\",\"filename\":\"invoice-nov.pdf\"}}}}");
        server.reply("/api/coach/settlementlist", "{\"status\":1,\"result\":{\"data\":{\"settlements\":["
                + SETTLEMENT + "],\"is_valid\":" + valid + "}}}");
        SettlementsActivity activity = Robolectric.buildActivity(SettlementsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementsActivity.class)).setup().get();
        LocalServer.Call list = server.await("/api/coach/settlementlist");
        assertNotNull(list);
        // The first list request must be for page 1.
        assertTrue(list.query, list.query.contains("page_number=1"));
        assertNotNull(server.await("/api/coach/settlements"));
        LocalServer.settle(300);
        return activity;
    }

    private static RecyclerView findList(View view) {
        return (RecyclerView) LocalServer.find(view, v -> v instanceof RecyclerView);
    }

    @Test
    public void listsSettlementsAndOpensLastMonthsInvoice() throws Exception {
        SettlementsActivity activity = open(1);
        // The settlements list lives in the activity's first fragment.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, findList(fragment.getView()).getAdapter().getItemCount());

        activity.findViewById(R.id.bt_generate_invoice).performClick();
        LocalServer.settle(200);
        DialogFragment picker = null;
        // The picker is the last DialogFragment held by the same manager as the settlements
        // fragment.
        for (Fragment f : fragment.getParentFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                picker = (DialogFragment) f;
            }
        }
        assertNotNull(picker);
        picker.getDialog().findViewById(R.id.bt_ok).performClick();

        JSONObject sent = new JSONObject(server.await("/v8/client/fetchinvoicepreview").body);
        // Example: run in January, lastMonth becomes December of the previous year, so month 12 is
        // expected, because Calendar months start at 0, and the year is one less.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        JSONObject details = sent.getJSONObject("invoice_details");
        assertEquals(lastMonth.get(Calendar.MONTH) + 1, details.getInt("month"));
        assertEquals(lastMonth.get(Calendar.YEAR), details.getInt("year"));
        LocalServer.settle(300);
        // The preview reply's URL is handed to WebViewActivity as EXTRA_URL.
        Intent invoice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("http://127.0.0.1/invoice-nov.pdf", invoice.getStringExtra("EXTRA_URL"));
    }

    /** The invoice screen with its submit button is recreated (a rotation, say) without closing the app. */
    @Test
    public void theInvoiceScreenSurvivesBeingRecreated() throws Exception {
        // Built straight from the download intent with the preview's URL and filename, so no
        // settlements screen is needed.
        ActivityController<WebViewActivity> invoice = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntentWithDownloadInfo(RuntimeEnvironment.getApplication(),
                        "http://127.0.0.1/invoice-nov.pdf", true, true, "invoice-nov.pdf", 11, 2026)).setup();
        // After recreate, the submit button must still be visible.
        invoice.recreate();
        assertEquals(View.VISIBLE, invoice.get().findViewById(R.id.invoice_submit_bt).getVisibility());
    }

    /** The month picker is open when the screen is recreated (a rotation, say); its Set then closes it. */
    @Test
    public void anOpenMonthPickerSurvivesARotation() throws Exception {
        SettlementsActivity activity = open(1);
        activity.findViewById(R.id.bt_generate_invoice).performClick();
        LocalServer.settle(200);
        // Recreating while the picker is open; the latest dialog must then be the restored picker,
        // and its OK closes it.
        activity.recreate();
        LocalServer.settle(200);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.bt_ok).performClick();
        LocalServer.settle(200);
        assertFalse(picker.isShowing());
    }

    @Test
    public void missingProfessionalInfoIsAskedForAndNoInvoiceIsRequested() throws Exception {
        // With is_valid 0, generating an invoice shows the professional info message and sends no
        // preview request.
        SettlementsActivity activity = open(0);

        activity.findViewById(R.id.bt_generate_invoice).performClick();
        LocalServer.settle(300);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        TextView message = shown.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.update_professional_info_to_generate_invoice),
                message.getText().toString());
        assertTrue(server.calls.stream().noneMatch(c -> c.path.contains("fetchinvoicepreview")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerOnThePeriodOpensTheDatePicker() throws Exception {
        SettlementsActivity activity = open(1);

        // A touch through the window, rather than a click, is what must open the date picker on
        // the period field.
        LocalServer.touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.et_start_date));
        LocalServer.settle(200);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DatePickerDialog && picker.isShowing());
    }
}
