/*
 * Hosts the OTP support ticket screen. If the launching intent carries EXTRA_PRE_FILLED_DATA it
 * shows the ticket option fragment built from that data, otherwise an empty one.
 */
package com.melmetra.fittr.login.otp.support.activity;

import android.os.Bundle;
import android.os.Parcelable;

import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.login.otp.support.model.OtpTicketPreFilledData;
import com.melmetra.fittr.otpsupport.ticket.OtpTicketOptionFragment;

public final class OtpSupportActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("EXTRA_PRE_FILLED_DATA")) {
            OtpTicketOptionFragment.Companion companion = OtpTicketOptionFragment.Companion;
            // Cast without a check, so the extra must have been put as an OtpTicketPreFilledData.
            Parcelable parcelableExtra = getIntent().getParcelableExtra("EXTRA_PRE_FILLED_DATA");
            replaceFragment(companion.newInstanceWithData((OtpTicketPreFilledData) parcelableExtra), false);
            return;
        }
        replaceFragment(OtpTicketOptionFragment.Companion.newInstance(), false);
    }
}
