/*
 * Captures the generic type ArrayList of VerifiedMob at runtime, so Gson can turn a JSON array
 * into a list of VerifiedMob objects rather than plain maps.
 */
package com.melmetra.fittr.charts.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.enrolment.model.billingaddress.verified_mob_no.VerifiedMob;

import java.util.ArrayList;

public final class VerifiedMobListType extends TypeToken<ArrayList<VerifiedMob>> {
    /**
     * Package-private, so only code in this package builds the token, as BillingAddressViewModel
     * does when parsing verified numbers.
     */
    VerifiedMobListType() {}
}
