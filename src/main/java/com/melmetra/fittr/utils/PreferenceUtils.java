package com.melmetra.fittr.utils;

import android.content.Context;

import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;

/**
 * The plan screen's writes into FittrPreferences.
 */
public class PreferenceUtils extends FittrPreferences {

    public static void saveUserPackageData(Context context, UserPackageData userPackageData) {
        setUserPackageData(context, userPackageData);
    }

    public static void saveActivePackageInvoiceId(Context context, String activePackageInvoiceId) {
        setActivePackageInvoiceId(context, activePackageInvoiceId);
    }

    /** The selected package as JSON, read back by FittrPreferences.getSelectedPackage. */
    public static void saveUserPackage(Context context, String userPackageJson) {
        setSelectedPackage(context, userPackageJson);
    }
}
