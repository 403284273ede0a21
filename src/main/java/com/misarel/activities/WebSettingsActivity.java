/*
 * Shows the web chat password screen, but onCreate starts a ZXing QR scan straight away, and
 * onActivityResult then opens the dashboard and finishes this screen whatever the scan returned.
 * The toolbar, password field and update button are bound in onPostCreate. While the user types,
 * the update button is visible only when the text differs from the password stored under
 * "web_password". Tapping the button shows a progress dialog and sends a change request to
 * ChatService. onWebChatKeyChanged receives the result, dismisses that dialog and reports the
 * outcome with a toast.
 */
package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.dashboard.DashboardActivity;
import com.misarel.utils.ToolbarUtils;
import com.melmetra.fittr.widgets.CustomEditText;
import com.misarel.views.LoadingDialog;
import com.talvotra.MessageSender;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.views.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Web settings screen: updates the web chat password and starts a QR code scan.
 */
public class WebSettingsActivity extends CfBaseActivity implements View.OnClickListener,
        TextWatcher {
    /**
     * To updating password.
     */
    private CardView updateButton;
    /**
     * To input password.
     */
    private CustomEditText passwordEdit;
    /**
     * Holds the progress dialog instance.
     */
    private LoadingDialog progressDialog;

    /**
     * Starts the QR code scan.
     */
    IntentIntegrator webChatHelper;

    /**
     * Holds the string value of already set password.
     */
    private String savedPassword;

    @Override
    public void onWebChatKeyChanged(boolean isSuccess) {
        super.onWebChatKeyChanged(isSuccess);
        // Dismisses the dialog that onClick created, before either toast is shown.
        progressDialog.dismiss();
        if (!isSuccess) {
            // Saves the typed text under "web_password", the same key onPostCreate reads into
            // savedPassword, so the next visit fills the field with it and keeps the update button
            // hidden.
            SharedPreferenceManager.instance.storeStringInPreference("web_password", passwordEdit.getText().toString());
            passwordEdit.setCursorVisible(false);
            ToastUtils.showToast(this, getString(StringResources.msg_web_password_changed));
            finish();
        } else {
            ToastUtils.showToast(this, getString(StringResources.error_occured));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Clears the "start_activity_for_result" flag first, for every result, including results
        // that did not come from the scanner.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result",
                false);
        //holds the result of Qrcode
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode,
                intent);
        // parseActivityResult returns null when the result does not belong to the scanner, and
        // those results are passed to the base class instead.
        if (result != null) {
            // Null contents means the scan was cancelled or found nothing. Both branches still
            // open the dashboard and close this screen.
            if (result.getContents() == null) {
                //Notifies the user on QR Code Not Found
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(this, DashboardActivity.class);
                startActivity(intent1);
                finish();
            } else {
                //Toast message to notify the user when the QR Code once successfully scanned
                Toast.makeText(this, result.getContents(), Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(this, DashboardActivity.class);
                startActivity(intent1);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public void onClick(View v) {
        // Both clicks are handled only when the network is available; otherwise the click just
        // shows a toast.
        if (MessageSender.isNetworkAvailable(this)) {
            if (v.getId() == ResourceIds.text_update_password) {
                    // An empty field is rejected with a toast before any dialog is created or
                    // request is sent.
                    if (!passwordEdit.getText().toString().isEmpty()) {
                        progressDialog = new LoadingDialog(this);
                        progressDialog.showProgress();
                        // The new password goes to ChatService as the "password" extra, together
                        // with the change-web-chat-key action, and the answer comes back through
                        // onWebChatKeyChanged.
                        final Intent intent = new Intent(appContext,
                                ChatService.class);
                        intent.putExtra("password",
                                passwordEdit.getText().toString());
                        intent.setAction("com.contus.change_web_chat_key");
                        ChatOperationRequestHandler.sendChatServiceRequest(this, intent);
                    } else {
                        ToastUtils.showToast(this, getString(StringResources.msg_empty_password));
                    }
            } else if (v.getId() == ResourceIds.text_new_web_password) {
                // Clicking the field turns its cursor on; onPostCreate starts it hidden.
                passwordEdit.setCursorVisible(true);

            }
        } else {
            ToastUtils.showToast(this, getString(StringResources.msg_empty_password));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web_settings);
        // The scan is launched as soon as the activity is created, before onPostCreate binds the
        // views, and its result arrives in onActivityResult.
        webChatHelper = new IntentIntegrator(this);
        webChatHelper.setPrompt("Web Gecht");
        webChatHelper.initiateScan();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        //Our project uses Toolbar and it is important to use it as action bar
        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        //Setting up toolbar with title & color
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), getString(StringResources.title_web_settings));
        // The views are looked up here rather than in onCreate, so the click and text handlers
        // below rely on onPostCreate having run.
        updateButton = findViewById(ResourceIds.text_update_password);
        passwordEdit = findViewById(ResourceIds.text_new_web_password);
        passwordEdit.setCursorVisible(false);
        savedPassword = SharedPreferenceManager.instance.getStringFromPreference("web_password");
        passwordEdit.setText(savedPassword);
        // The button starts hidden because the field has just been filled with the saved password.
        // The text listener is attached after setText, so that initial fill does not reach
        // onTextChanged.
        updateButton.setVisibility(View.GONE);
        passwordEdit.addTextChangedListener(this);
        passwordEdit.setOnClickListener(this);
        updateButton.setOnClickListener(this);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String enteredPassword = passwordEdit.getText().toString();
        // Example: with "abc" saved, typing "abcd" shows the button, and deleting back to "abc"
        // hides it again.
        if (enteredPassword.equals(savedPassword)) {
            updateButton.setVisibility(View.GONE);
        } else {
            updateButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only onTextChanged matters here; this TextWatcher callback and afterTextChanged are left
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
