/*
 * Captures the generic type ArrayList of BillingAddress at runtime, so Gson can turn a JSON array
 * into a list of BillingAddress objects rather than plain maps.
 */
package com.melmetra.fittr.charts.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.enrolment.model.billingaddress.BillingAddress;

import java.util.ArrayList;

public final class BillingAddressListType extends TypeToken<ArrayList<BillingAddress>> {
    /**
     * Package-private, so only code in this package builds the token, as EnrolmentViewModel does
     * when parsing saved addresses.
     */
    BillingAddressListType() {}
}
