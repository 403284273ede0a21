/*
 * A single Robolectric test signs in as user 7, registers replies for the profile and for page 1
 * of the credit history, and opens CreditDetailsActivity with a plain intent. Once both requests
 * have been seen, it checks the balance, the balance's money value, the history rows and the
 * FitShop link.
 */
package com.melmetra.fittr.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.credit.activity.CreditDetailsActivity;
import com.melmetra.fittr.fitshop.activity.FitShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fitcoins wallet (left menu) shows the balance from the profile and the coin
 * history of page 1; its shop link opens FitShop.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheBalanceAndTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // credit 120 becomes the balance text, and credit_value 12.5 becomes its money value.
        server.reply("/v8/client/myuserprofile", "{\"status\":1,\"result\":{\"data\":{\"user_id\":\"7\",\"credit\":120,\"credit_value\":12.5}}}");
        // Page 1 of the history holds two entries, one of each tran_type.
        server.reply("/v8/client/getcredithistory/1", "{\"status\":1,\"result\":{\"data\":{\"my_balance\":\"120\",\"data\":["
                + "{\"credit\":\"100\",\"msg\":\"Signed up\",\"tran_type\":\"1\",\"created_at\":\"2026-11-02 10:15:00\"},"
                + "{\"credit\":\"20\",\"msg\":\"Posted\",\"tran_type\":\"2\",\"created_at\":\"2026-11-03 09:00:00\"}]}}}");
        CreditDetailsActivity activity = Robolectric.buildActivity(CreditDetailsActivity.class,
                new Intent(app, CreditDetailsActivity.class)).setup().get();

        // Both requests must have been made before any view is read.
        assertNotNull(server.await("/v8/client/getcredithistory/1"));
        assertNotNull(server.await("/v8/client/myuserprofile"));
        // Lets the replies reach the views before the assertions.
        LocalServer.settle(500);
        assertEquals("120", ((TextView) activity.findViewById(R.id.fit_point)).getText().toString());
        // 12.5 is shown with the INR prefix and two decimals, giving INR 12.50.
        assertEquals("INR 12.50", ((TextView) activity.findViewById(R.id.fit_point_value)).getText().toString());
        RecyclerView history = activity.findViewById(R.id.rv_transaction_history);
        // The list has one row for each entry in the history's data array, so two rows.
        assertEquals(2, history.getAdapter().getItemCount());

        // The shop link must start FitShopActivity.
        activity.findViewById(R.id.tv_fitshop).performClick();
        assertEquals(FitShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
