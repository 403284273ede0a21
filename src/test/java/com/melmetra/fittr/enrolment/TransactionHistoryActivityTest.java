/*
 * Opens My Orders for user 7 with a stubbed first page of coaching orders and checks both the
 * pager and the first drawn row. The coaching list is laid out by hand with fixed sizes, so its
 * rows exist as children before their texts are read.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.TransactionHistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Orders (left menu) lists the coaching orders of page 1 (status, amount, date) and asks for the shop orders in its second tab. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsTheCoachingOrders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        server.reply("/v8/client/orderhistory/1", "{\"status\":1,\"result\":{\"data\":{\"orders\":["
                + "{\"order_id\":\"o9\",\"order_status\":\"SUCCESS\",\"order_amount\":\"4500\",\"order_date\":\"2026-11-02 10:15:00\",\"currency_symbol\":\"₹\"},"
                + "{\"order_id\":\"o8\",\"order_status\":\"FAILED\",\"order_amount\":\"4500\",\"order_date\":\"2026-11-01 09:00:00\",\"currency_symbol\":\"₹\"}]}}}");
        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class,
                new Intent(app, TransactionHistoryActivity.class)).setup().get();

        ViewPager tabs = activity.findViewById(R.id.view_pager);
        // Two pages: coaching orders and shop orders.
        assertEquals(2, tabs.getAdapter().getCount());
        // Page 1 of the coaching history is asked for on open.
        LocalServer.Call orders = server.await("/v8/client/orderhistory/1");
        assertNotNull(server.calls.toString(), orders);
        // The shop history's page 1 is requested too, though only the coaching list is checked.
        assertNotNull(server.await("/v8/client/shoporderhistory/1"));
        LocalServer.settle(500);
        RecyclerView list = activity.findViewById(R.id.transaction_history_recycler_view);
        // Both stubbed orders are in the adapter, including the failed one.
        assertEquals(2, list.getAdapter().getItemCount());
        // Measured at exactly 1080 wide and at most 1920 high, then laid out, so the list creates
        // its child rows; without this getChildAt(0) has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View first = list.getChildAt(0);
        assertEquals("SUCCESS", ((TextView) first.findViewById(R.id.transaction_status)).getText().toString());
        // The currency symbol is put straight before the amount, with no space.
        assertEquals("₹4500", ((TextView) first.findViewById(R.id.transaction_value)).getText().toString());
        // The order's timestamp is shown as two-digit day, short month and year; time of day is
        // dropped.
        assertEquals("02 Nov, 2026", ((TextView) first.findViewById(R.id.transaction_date)).getText().toString());
    }
}
