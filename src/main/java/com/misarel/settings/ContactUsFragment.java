/*
 * Offers four tappable support entries: two phone numbers, a mail address and a website. A tap on
 * either phone entry records which number was chosen in isCallOneSelected and opens a yes/no
 * ConfirmDialog. A "yes" answer arrives in onDialogConfirmed, which checks the SIM state and then
 * dials if CALL_PHONE is granted, or requests permissions with code 2 if it is not. The mail and
 * website taps launch ACTION_SEND and ACTION_VIEW intents straight away. context is only assigned
 * in onViewCreated, so the handlers depend on the view having been created.
 */
package com.misarel.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;
import com.misarel.utils.PermissionUtils;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.ConfirmDialog.DialogListener;
import com.misarel.views.ConfirmDialog.DialogType;
import com.talvotra.views.ToastUtils;

/**
 * <p> Displays the contact options: support phone numbers, mail and website</p>
 */
public class ContactUsFragment extends Fragment implements View.OnClickListener, DialogListener {

    private Context context;
    /**
     * Chooses between title_call_no_one (true) and title_call_no_two (false) when dialCall builds
     * the tel: URI.
     */
    private boolean isCallOneSelected;

    /**
     * To check, the sim is available in the device or not
     *
     * @param context pass the context
     * @return If sim is available in the device it return true otherwise false
     */
    private static boolean isSimReady(Context context) {
        // Any state other than the three listed counts as ready. For example,
        // SIM_STATE_PIN_REQUIRED returns true, while SIM_STATE_ABSENT returns false.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        return simState != TelephonyManager.SIM_STATE_ABSENT &&
                simState != TelephonyManager.SIM_STATE_UNKNOWN &&
                simState != TelephonyManager.SIM_STATE_NETWORK_LOCKED;
    }

    /**
     * To call the selected support phoneNumber
     */
    private void dialCall() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // CALL_PHONE permission is required first.
        if (PermissionUtils.hasPermission(context, Manifest.permission.CALL_PHONE)) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            final String callNo2 = getString(R.string.title_call_no_two);
            callIntent.setData(Uri.parse("tel:" + (isCallOneSelected ? getString(R.string.title_call_no_one) :
                    callNo2)));
            startActivity(callIntent);
        } else {
            // No call is placed on this path. Once permission is granted, the user has to tap a
            // number again.
            PermissionUtils.requestPermissions(requireActivity(), 2);
        }
    }

    /**
     * Display call confirm dialog
     */
    private void showCallConfirmDialog() {
        // A new dialog is built for each tap, and this fragment receives the result through
        // onDialogConfirmed.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDialogListener(this);
        confirmDialog.showDialog(getString(R.string.message_call_cofirm),
                getString(R.string.action_yes),
                getString(R.string.action_no),
                DialogType.DIALOG_DUAL, false);
    }

    /**
     * Initialization method
     *
     * @return It return instance of ContactUsFragment
     */
    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    /**
     * To open the selected mail-id to send email
     */
    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type makes the chooser offer email clients, and EXTRA_EMAIL takes an
        // array of recipient addresses.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.app_email)});
        startActivity(intent);
    }

    /**
     * To open the website link
     */
    private void openWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.website_mirrorfly)));
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contactus, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsActivity activity = (SettingsActivity) requireActivity();
        activity.setTitleText(getResources().getString(R.string.about_us));
    }

    @Override
    public void onDialogConfirmed(DialogType dialogType, boolean isSuccess) {
        // A false result ("no") does nothing, and the SIM check runs before the permission check
        // inside dialCall.
        if (isSuccess) {
            if (isSimReady(context)) {
                dialCall();
                return;
            }
            ToastUtils.showToast(context, getString(R.string.error_no_sim));
        }
    }

    /**
     * To open the contact, phone-number, mail-id and website link if it's in the view
     *
     * @param view pass the view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any view id other than the four entries is ignored.
        if (id == R.id.text_call_one) {
            isCallOneSelected = true;
            showCallConfirmDialog();
        } else if (id == R.id.text_call_two) {
            isCallOneSelected = false;
            showCallConfirmDialog();
        } else if (id == R.id.text_mail) {
            sendEmail();
        } else if (id == R.id.text_link) {
            openWebsite();
        }
    }

    /**
     * Empty because DialogListener requires it and this screen has nothing to unblock.
     */
    @Override
    public void unblockUser(int index) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here rather than in onCreate, so onClick and onDialogConfirmed only work once the
        // view exists.
        context = requireActivity();
        view.findViewById(R.id.text_call_one).setOnClickListener(this);
        view.findViewById(R.id.text_call_two).setOnClickListener(this);
        view.findViewById(R.id.text_mail).setOnClickListener(this);
        view.findViewById(R.id.text_link).setOnClickListener(this);
    }
}
