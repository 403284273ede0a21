package com.melmetra.fittr.buddies.fragment;

import com.melmetra.fittr.login.otp.verify.OtpVerifyBottomSheet;
import com.melmetra.fittr.permission.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * The OTP sheet opened from the profile editor after the phone number changed. A verified code is
 * announced on EventBus as VerificationDoneEvent.
 */
public class MobileVerificationDialog extends OtpVerifyBottomSheet {

    public static final Factory factory = new Factory();

    /**
     * Posted once the entered code has been accepted.
     */
    public static final class VerificationDoneEvent {
    }

    public static final class Factory {
        public MobileVerificationDialog newInstance(String dialCode, String mobileNumber, int resultCode, String countryId) {
            MobileVerificationDialog dialog = new MobileVerificationDialog();
            dialog.setArguments(OtpVerifyBottomSheet.Factory.newInstance(dialCode, mobileNumber, countryId).getArguments());
            dialog.setResultCode(resultCode);
            dialog.setListener(new ResultCallback() {
                @Override
                public void onGranted(Integer requestCode) {
                    EventBus.getDefault().post(new VerificationDoneEvent());
                }

                @Override
                public void onDenied(Integer requestCode) {
                }
            });
            return dialog;
        }
    }
}
