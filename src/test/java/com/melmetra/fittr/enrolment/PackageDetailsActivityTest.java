/*
 * Covers the package checkout in four independent tests, each starting from a signed-in app and
 * the intent the coach's package list would send. The checkout loads billing addresses when it is
 * created. Each test acts on it and reads the outcome from the calls the local server records and
 * the activities started. When a test moves to the address or coupon screen, the checkout is
 * paused and stopped first and restarted later, so its state on return is what gets checked.
 * Canned replies are set before the request meant to receive them, and some are swapped between
 * steps.
 */
package com.melmetra.fittr.enrolment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.BillingAddressActivity;
import com.melmetra.fittr.enrolment.activity.CouponActivity;
import com.melmetra.fittr.enrolment.activity.PackageDetailsActivity;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;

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
 * The package checkout (opened as the coach's package list opens it) asks for an order for
 * the package and billing address and hands it to the Razorpay checkout; the order stays unpaid.
 * Without an address nothing is ordered until one is added on the address screen (which refuses a
 * form without a name); with several saved addresses the one picked from the list is paid with; a
 * coupon lowers the price and goes with the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageDetailsActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Shared by the helper and the tests, and set anew in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test runs signed in as user 7, set before any activity is built.
        LocalServer.signIn(app, "7", "token-7");
    }

    /** The intent the coach's package list builds (EnrollCallback). */
    private Intent packageIntent() {
        // Only ids, names and the package's price, currency and labels are set; the coach name and
        // price assertions read these values.
        Trainer trainer = new Trainer();
        trainer.setUserId("11");
        trainer.setName("Ravi");
        TrainerPackage trainerPackage = new TrainerPackage();
        trainerPackage.setPackageId("3");
        trainerPackage.setTitle("12 weeks");
        trainerPackage.setDuration("3 months");
        trainerPackage.setPrice(4500f);
        trainerPackage.setCurrencySymbol("₹");
        Intent intent = new Intent(app, PackageDetailsActivity.class);
        intent.putExtra("trainer", trainer);
        intent.putExtra("package", trainerPackage);
        return intent;
    }

    @Test
    public void ordersThePackageAndOpensTheCheckoutWhichStaysUnpaid() throws Exception {
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"a1\",\"city\":\"Pune\","
                + "\"state\":\"MH\",\"country\":\"India\",\"email_address\":\"asha@example.com\",\"country_code\":\"91\",\"primary_phone\":\"9999999999\"}]}}");
        server.reply("/v8/client/getorderid", "{\"status\":1,\"result\":{\"data\":{\"order_id\":\"o9\","
                + "\"razorpay_order_id\":\"order_rz9\",\"currency\":\"INR\",\"package_price\":4500}}}");
        PackageDetailsActivity activity = Robolectric.buildActivity(PackageDetailsActivity.class, packageIntent()).setup().get();
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.coach_name)).getText().toString());
        // The 4500f price set on the package is shown with its currency symbol and two decimals.
        assertEquals("₹4500.00", ((TextView) activity.findViewById(R.id.package_price)).getText().toString());
        assertNotNull(server.await("/v8/client/billiingaddress"));
        LocalServer.settle(300);
        // With a single saved address, it is shown right away as city, state and country, with no
        // pick needed.
        assertEquals("Pune, MH, India", ((TextView) activity.findViewById(R.id.billing_address)).getText().toString());

        activity.findViewById(R.id.make_payment_button).performClick();
        LocalServer.Call order = server.await("/v8/client/getorderid");
        assertNotNull(order);
        JSONObject body = new JSONObject(order.body);
        assertEquals("3", body.getString("package_id"));
        assertEquals("11", body.getString("trainer_id"));
        // The ids are sent as strings: package and trainer from the intent, and address a1 from
        // the list reply.
        assertEquals("a1", body.getString("billing_address_id"));
        LocalServer.settle(500);

        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertNotNull(checkout);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        assertEquals("order_rz9", options.getString("order_id"));
        // The amount is the 4500 package price times 100, 450000, that is, in the smallest
        // currency unit. The order id passed on is the razorpay_order_id, not the server's own o9.
        assertEquals(450000, options.getInt("amount"));
        // Nothing answers for the payment service: no success screen follows.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutABillingAddressNoOrderIsRequestedUntilOneIsAdded() throws Exception {
        // The controller is kept so the checkout can be paused, stopped and restarted around the
        // address form.
        ActivityController<PackageDetailsActivity> checkout = Robolectric.buildActivity(PackageDetailsActivity.class, packageIntent()).setup();
        PackageDetailsActivity activity = checkout.get();
        assertNotNull(server.await("/v8/client/billiingaddress"));
        // No canned address list is set before this first load.
        LocalServer.settle(200);

        activity.findViewById(R.id.make_payment_button).performClick();
        LocalServer.settle(300);
        // startsWith catches the order path with or without a query, and on failure the recorded
        // calls become the message.
        assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.startsWith("/v8/client/getorderid")));

        // The address link opens the new-address form; saving it brings the address to the checkout.
        activity.findViewById(R.id.billing_address).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingAddressActivity.class.getName(), form.getComponent().getClassName());
        // Pausing and stopping the checkout mirrors it being covered by the form, before the form
        // is built.
        checkout.pause().stop();
        BillingAddressActivity address = Robolectric.buildActivity(BillingAddressActivity.class, form).setup().get();
        EditText name = address.findViewById(R.id.name);
        address.findViewById(R.id.save_button).performClick();
        LocalServer.settle(200);
        // With the name empty, the save is refused by a field error and no POST of any kind is
        // recorded.
        assertEquals(address.getString(R.string.please_enter_name), String.valueOf(name.getError()));
        assertTrue(server.calls.stream().noneMatch(c -> c.method.equals("POST")));
        name.setText("Asha");
        ((EditText) address.findViewById(R.id.et_mobile)).setText("9999999999");
        ((EditText) address.findViewById(R.id.address)).setText("12 Hill Road");
        ((EditText) address.findViewById(R.id.city)).setText("Pune");
        ((EditText) address.findViewById(R.id.state)).setText("MH");
        ((EditText) address.findViewById(R.id.country)).setText("India");
        ((EditText) address.findViewById(R.id.pin_code)).setText("411001");
        // The save is answered with just the new id, a reply shape that differs from the list the
        // checkout reads.
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":{\"id\":\"a2\"}}}");
        address.findViewById(R.id.save_button).performClick();
        Thread.sleep(1000); // the save is answered (its reply waits for the main thread); the list asked for next has the new address
        LocalServer.Call save = server.calls.stream().filter(c -> c.method.equals("POST")).findFirst().orElse(null);
        assertNotNull(server.calls.toString(), save);
        JSONObject saved = new JSONObject(save.body).getJSONObject("billing_address");
        // A new address is posted with id "0", and the typed fields are sent under the keys
        // user_name and pincode.
        assertEquals("0", saved.getString("id"));
        assertEquals("Asha", saved.getString("user_name"));
        assertEquals("411001", saved.getString("pincode"));
        // The type shown in the untouched dropdown (the first one) is the one saved.
        assertEquals("Home", saved.getString("address_type"));
        // The reply is switched back to a list holding a2, which the checkout reads when it comes
        // back.
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"a2\",\"city\":\"Pune\","
                + "\"state\":\"MH\",\"country\":\"India\",\"country_code\":\"91\",\"primary_phone\":\"9999999999\"}]}}");
        LocalServer.settle(800);
        // Restarting and resuming the checkout is what brings the newly saved address onto it.
        checkout.restart().start().resume();
        LocalServer.settle(200);
        assertEquals("Pune, MH, India", ((TextView) activity.findViewById(R.id.billing_address)).getText().toString());

        activity.findViewById(R.id.make_payment_button).performClick();
        LocalServer.Call order = server.await("/v8/client/getorderid");
        assertNotNull(order);
        // The order now uses a2, the address saved through the form.
        assertEquals("a2", new JSONObject(order.body).getString("billing_address_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void paysWithTheAddressPickedFromTheSavedOnes() throws Exception {
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":["
                + "{\"id\":\"a1\",\"address_type\":\"Home\",\"city\":\"Pune\",\"state\":\"MH\",\"country\":\"India\"},"
                + "{\"id\":\"a2\",\"address_type\":\"Office\",\"city\":\"Mumbai\",\"state\":\"MH\",\"country\":\"India\"}]}}");
        PackageDetailsActivity activity = Robolectric.buildActivity(PackageDetailsActivity.class, packageIntent()).setup().get();
        assertNotNull(server.await("/v8/client/billiingaddress"));
        LocalServer.settle(300);
        View window = activity.getWindow().getDecorView();
        TextView address = activity.findViewById(R.id.billing_address);
        // With two addresses and none chosen yet, the field shows the select_address prompt
        // instead of an address.
        assertEquals(activity.getString(R.string.select_address), address.getText().toString());

        // Touches go through the decor views of the window and, later, of the sheet, instead of
        // calling performClick on the views.
        LocalServer.touch(window, address);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.billing_address_list_recycler_view);
        // Both saved addresses are laid out as rows; row 1 is the second one, the Mumbai office
        // address.
        assertEquals(2, list.getChildCount());
        LocalServer.touch(sheet.getWindow().getDecorView(), list.getChildAt(1));
        assertEquals("Mumbai, MH, India", address.getText().toString());
        // Picking a row both fills the field and closes the sheet.
        assertFalse(sheet.isShowing());

        LocalServer.touch(window, activity.findViewById(R.id.make_payment_button));
        LocalServer.Call order = server.await("/v8/client/getorderid");
        assertNotNull(order);
        // The order carries a2, the picked address, not a1, the first one in the list.
        assertEquals("a2", new JSONObject(order.body).getString("billing_address_id"));
    }

    @Test
    public void anAppliedCouponLowersThePriceAndGoesWithTheOrder() throws Exception {
        server.reply("/v8/client/billiingaddress", "{\"status\":1,\"result\":{\"data\":[{\"id\":\"a1\",\"city\":\"Pune\","
                + "\"state\":\"MH\",\"country\":\"India\"}]}}");
        server.reply("/v8/client/promocode", "{\"status\":1,\"result\":{\"data\":{\"promocode\":\"FIT10\","
                + "\"old_package_price\":4500,\"new_package_price\":4050,\"discount\":450}}}");
        ActivityController<PackageDetailsActivity> checkout = Robolectric.buildActivity(PackageDetailsActivity.class, packageIntent()).setup();
        PackageDetailsActivity activity = checkout.get();
        assertNotNull(server.await("/v8/client/billiingaddress"));
        LocalServer.settle(300);

        // The coupon link opens the coupon screen; the checkout is stopped before that screen is
        // built so it can be resumed afterwards.
        activity.findViewById(R.id.apply_coupon).performClick();
        Intent coupons = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        checkout.pause().stop();
        CouponActivity couponActivity = Robolectric.buildActivity(CouponActivity.class, coupons).setup().get();
        ((EditText) couponActivity.findViewById(R.id.code)).setText("FIT10");
        couponActivity.findViewById(R.id.apply).performClick();
        LocalServer.Call apply = server.await(c -> c.method.equals("POST") && c.path.equals("/v8/client/promocode"));
        assertNotNull(server.calls.toString(), apply);
        JSONObject details = new JSONObject(apply.body).getJSONObject("payment_details");
        assertEquals("FIT10", details.getString("promocode"));
        // The apply request sends the typed code and the price before the discount, 4500, as
        // finalPackagePrice.
        assertEquals(4500.0, details.getDouble("finalPackagePrice"), 0.01);
        LocalServer.settle(300);
        checkout.restart().start().resume();
        // After resuming, the price shows the reply's new_package_price: 4500 minus the 450
        // discount gives 4050, formatted as ₹4050.00.
        assertEquals("₹4050.00", ((TextView) activity.findViewById(R.id.package_price)).getText().toString());

        activity.findViewById(R.id.make_payment_button).performClick();
        LocalServer.Call order = server.await("/v8/client/getorderid");
        assertNotNull(order);
        // The applied code FIT10 is sent with the order as promocode.
        assertEquals("FIT10", new JSONObject(order.body).getString("promocode"));
    }
}
