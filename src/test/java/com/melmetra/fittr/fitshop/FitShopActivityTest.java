/*
 * Runs the shop's product list, product page, payment and order screens against the local stub
 * server, for a signed-in user with a stored fitcoin balance. productPage is the shared entry
 * point: it serves a one-product catalogue priced 200, clicks the only row and returns the
 * product-page intent, which each purchase test builds into an activity. With 500 the flow goes
 * through payment, and the test checks the billing-address and order requests. With 50 the buy
 * button is gone and no order is sent. sortAfter drives the sort and filter sheets and reads
 * sort_by from the reload that follows.
 */
package com.melmetra.fittr.fitshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.credit.activity.CreditDetailsActivity;
import com.melmetra.fittr.fitshop.activity.FitShopActivity;
import com.melmetra.fittr.fitshop.activity.FitShopPaymentActivity;
import com.melmetra.fittr.fitshop.activity.FitShopProductDetailActivity;
import com.melmetra.fittr.fitshop.activity.FitShopSuccessfulPurchaseActivity;
import com.melmetra.fittr.utils.FittrPreferences;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * FitShop lists the products; one the fitcoin balance covers is bought from its page and
 * ordered to the billing address; one it does not cover offers no buy button
 * but the insufficient-balance text, which opens the credit details.
 */
@RunWith(RobolectricTestRunner.class)
public class FitShopActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Stores fitPoints as the balance before the shop opens. The product is priced 200, so 500
     * covers it and 50 does not. Returns the intent recorded when row 0 was clicked, after
     * checking that it targets the product page.
     */
    private Intent productPage(Application app, int fitPoints) throws Exception {
        LocalServer.signIn(app, "7", "token-7");
        FittrPreferences.setFitPoints(app, fitPoints);
        server.reply("/v8/client/shopproducts/", "{\"status\":1,\"result\":{\"data\":{\"total_count\":1,\"products\":["
                + "{\"id\":\"p5\",\"title\":\"Shaker\",\"price\":200,\"images\":[\"http://127.0.0.1:1/shaker.png\"],"
                + "\"features\":\"\",\"full_description\":\"\",\"disclaimer\":\"\"}]}}}");
        FitShopActivity shop = Robolectric.buildActivity(FitShopActivity.class, new Intent(app, FitShopActivity.class)).setup().get();
        // The catalogue is requested by POST on the page-1 path.
        LocalServer.Call products = server.await("/v8/client/shopproducts/1");
        assertNotNull(products);
        assertEquals("POST", products.method);
        LocalServer.settle(500);
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list at 720x1280 px binds row 0, so
        // findViewHolderForAdapterPosition(0) has a holder to click. A list that was never laid
        // out gives null there.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(FitShopProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void buysAProductWithFitcoins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A balance of 500 against the price of 200 should leave the buy button offered.
        Intent detail = productPage(app, 500);
        Activity page = Robolectric.buildActivity(FitShopProductDetailActivity.class, detail).setup().get();
        page.findViewById(R.id.buy_now_btn).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(FitShopPaymentActivity.class.getName(), pay.getComponent().getClassName());

        // The billing-address and order replies are registered before the payment screen is built,
        // because it requests the address during setup, as the await right after shows.
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"5\",\"city\":\"Pune\","
                + "\"state\":\"MH\",\"country\":\"India\",\"country_code\":\"91\",\"primary_phone\":\"9999999999\"}]}}");
        server.reply("/v8/client/placeorder", "{\"status\":1,\"result\":{\"data\":{\"order_id\":\"so1\",\"status\":\"placed\"}}}");
        Activity payment = Robolectric.buildActivity(FitShopPaymentActivity.class, pay).setup().get();
        assertNotNull(server.await("/v8/client/billiingaddress"));
        LocalServer.settle(300);
        // The click comes after settling, so the loaded address (id 5) is the one the order names.
        payment.findViewById(R.id.make_payment_button).performClick();
        LocalServer.Call order = server.await("/v8/client/placeorder");
        assertNotNull(order);
        // order_info carries the catalogue's product id p5 and the address id 5 from the billing
        // reply.
        JSONObject info = new JSONObject(order.body).getJSONObject("order_info");
        assertEquals("p5", info.getString("product_id"));
        assertEquals("5", info.getString("billing_address_id"));
        LocalServer.settle(300);
        // The success screen is started only after the order reply has settled.
        assertEquals(FitShopSuccessfulPurchaseActivity.class.getName(),
                shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductAboveTheBalanceCannotBeBought() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A balance of 50 is below the price of 200.
        Intent detail = productPage(app, 50);
        Activity page = Robolectric.buildActivity(FitShopProductDetailActivity.class, detail).setup().get();
        // The button must be GONE, not merely disabled.
        assertEquals(View.GONE, page.findViewById(R.id.buy_now_btn).getVisibility());
        // No call to the order path was made at any point.
        assertTrue(server.calls.stream().noneMatch(c -> c.path.startsWith("/v8/client/placeorder")));
        // In its place the insufficient-balance text shows and leads to the credit details.
        View insufficient = page.findViewById(R.id.tv_insufficient_balance);
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(insufficient.isShown());
        insufficient.performClick();
        assertEquals(CreditDetailsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The sort the list reloads with when, with Popularity stored from an earlier session, the user
     * opens a sheet with {@code button} and taps {@code taps} in it.
     */
    private int sortAfter(int button, int... taps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn(app, "7", "token-7");
        // A filter with sort_by 2 is stored as if from an earlier session. The first list request
        // must carry it.
        FittrPreferences.setFitshopFilter(app, "{\"sort_by\":2,\"filter_options\":{\"category_ids\":\"\"}}");
        FitShopActivity shop = Robolectric.buildActivity(FitShopActivity.class, new Intent(app, FitShopActivity.class)).setup().get();
        // This confirms the stored sort reached the first load before any sheet is touched.
        assertEquals(2, new JSONObject(server.await("/v8/client/shopproducts/1").body).getInt("sort_by"));
        LocalServer.settle(300);
        // The reload uses the same path as the first load. Clearing the log makes the await below
        // find the reload and not the earlier call.
        server.calls.clear();
        LocalServer.touch(shop.getWindow().getDecorView(), shop.findViewById(button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's views are laid out before the taps, so each touch lands on a measured view.
        LocalServer.layOut(sheet.getWindow().getDecorView());
        for (int tap : taps) {
            LocalServer.touch(sheet.getWindow().getDecorView(), sheet.findViewById(tap));
        }
        LocalServer.Call reload = server.await("/v8/client/shopproducts/1");
        assertNotNull(server.calls.toString(), reload);
        // Returns the sort_by the reload sent, which is 2 unless the sheet changed it.
        return new JSONObject(reload.body).getInt("sort_by");
    }

    /** Choosing Recent in the sort sheet reloads the list by Recent. */
    @Test
    public void recentReplacesAStoredSort() throws Exception {
        // Recent plus apply sends sort_by 1, replacing the stored 2.
        assertEquals(1, sortAfter(R.id.tv_sort_by, R.id.recent_layout, R.id.tv_apply_sort));
    }

    /** Applying the filter sheet keeps the stored sort. */
    @Test
    public void filterKeepsAStoredSort() throws Exception {
        // Applying the filter sheet without touching the sort keeps the stored 2.
        assertEquals(2, sortAfter(R.id.tv_filter, R.id.btn_apply));
    }
}
