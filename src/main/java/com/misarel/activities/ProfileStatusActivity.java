/*
 * Shows the user's saved profile statuses in a list, lets them pick one as their current status,
 * add a new one through an editor screen, or delete statuses other than the current one. Picking
 * or adding a status changes the list at once, then sends a profile update to ChatService and
 * starts a ten-second timeout. The result comes back through onProfileCallback, which stores the
 * status in preferences only on success. On failure, or when there is no network, the selection
 * goes back to the stored preference value. userStatus, statusList and the adapter are shared
 * state kept in step by every path.
 */
package com.misarel.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResourceIds;
import com.misarel.StyleIds;
import com.misarel.adapters.StatusAdapter;
import com.misarel.utils.CustomTextViewHelper;
import com.misarel.utils.DeleteConfirmationDialog;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomTextView;
import com.misarel.views.LoadingDialog;
import com.talvotra.MessageSender;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.chat.models.Profile;
import com.talvotra.data.DataManager;
import com.talvotra.model.Status;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileStatusActivity extends CfBaseActivity implements View.OnClickListener,
        ConfirmDialog.DialogListener, DeleteConfirmationDialog.DeleteConfirmListener {

    /**
     * Status currently selected on screen. While an update is pending it can differ from the
     * "user_status" preference, which still holds the last confirmed value. It is never null after
     * initViews, so the equals calls on it are safe.
     */
    private String userStatus;

    /**
     * Replaced whenever statuses are reloaded from DataManager, so it must be passed to the
     * adapter again through setData.
     */
    private List<Status> statusList = new ArrayList<>();

    private StatusAdapter statusAdapter;

    private LoadingDialog progressDialog;

    private ConfirmDialog optionsDialog;

    private CustomTextView statusText;

    /**
     * Timeout for the latest update request. At most one is kept pending at a time.
     */
    private Runnable timeoutRunnable = null;

    private Handler handler;

    /**
     * Status text and id recorded on long-press and read later by the delete paths, so a delete
     * always targets the last long-pressed row.
     */
    private String selectedStatus;

    private Long statusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_user_status);
        DeleteConfirmationDialog deleteConfirmationDialog = new DeleteConfirmationDialog(this);
        deleteConfirmationDialog.setListener(this);
        // Created on the UI thread, so the timeout runnable also runs on the UI thread and can
        // touch dialogs and views.
        handler = new Handler();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built before initViews because the long-click listener set up there shows this dialog.
        optionsDialog = new ConfirmDialog(this);
        optionsDialog.setDialogListener(this);
        initViews();
    }

    /**
     * <p>Initialize all views in this layout.</p>
     */
    private void initViews() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
            setSupportActionBar(toolbar);
            ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), getString(StringResourceIds.title_status));
            ListView statusListView = (ListView) findViewById(ResourceIds.list_status);
            statusText = (CustomTextView) findViewById(ResourceIds.text_edit);
            // Null is turned into an empty string, so userStatus.equals in the long-click listener
            // and in onOptionSelected cannot throw.
            userStatus = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("user_status"));
            statusList = DataManager.receiptManager.getStatusesByType("user_status");
            statusAdapter = new StatusAdapter(this);
            statusAdapter.setData(statusList, userStatus);
            statusListView.setAdapter(statusAdapter);

            // Marks the tapped status as selected before any response arrives. A new LoadingDialog
            // is created for each update, so any earlier one is dismissed first to avoid leaving
            // it on screen.
            statusListView.setOnItemClickListener((adapterView, view, i, l) -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                userStatus = statusList.get(i).getStatus();
                statusAdapter.setData(statusList, userStatus);
                updateProfileStatus();
                statusAdapter.notifyDataSetChanged();
            });

            // Delete is offered only for a status that is not the current one. Returning true
            // consumes the long-press, so no item click follows it.
            statusListView.setOnItemLongClickListener((adapterView, view, i, l) -> {
                selectedStatus = statusList.get(i).getStatus();
                statusId = statusList.get(i).getId();
                if (!userStatus.equals(selectedStatus)) {
                    optionsDialog.showConfirmDialog("", new String[]{getResources().getString(StringResourceIds.delete_status)});
                }
                return true;
            });

            CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
            customTextViewHelper.setDecodedText(statusText, userStatus);
            statusText.setOnClickListener(this);

        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * <p>Dismiss the progress and show a no-internet message when the update times out.</p>
     */
    private void showNoInternet() {
        // Does nothing unless an update was started, because progressDialog is only created in
        // updateProfileStatus.
        if (progressDialog != null) {
            progressDialog.dismiss();
            Toast.makeText(appContext, getString(StringResourceIds.msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * <p>Show delete confirm dialog.</p>
     */
    private void showDeleteConfirmation() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.AlertDialogStyle);
            builder.setMessage(appContext.getString(StringResourceIds.msg_status_delete));
            builder.setPositiveButton(appContext.getString(StringResourceIds.action_yes),
                    (dialogInterface, which) -> onDeleteConfirmed(dialogInterface, which));
            builder.setNegativeButton(appContext.getString(StringResourceIds.action_no), (dialogInterface, which) ->
                    dialogInterface.dismiss());
            AlertDialog dialog = builder.create();
            // Not cancelable, so the dialog closes only through Yes or No. Yes deletes the
            // statusId recorded on long-press.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            LogMessage.e("ChatApp", e);
        }
    }

    /**
     * <p>Update profile status</p>
     */
    private void updateProfileStatus() {
        try {
            // With a network, the request is sent and resolved later by onProfileCallback or by
            // the timeout. Without one, the selection is rolled back at once.
            if (MessageSender.isNetworkAvailable(this)) {
                progressDialog = new LoadingDialog(this);
                progressDialog.showProgress();
                Profile profile = new Profile();
                profile.setName(Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_name")));
                profile.setNickName(Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_name")));
                profile.setStatus(userStatus);
                profile.setMobileNumber(Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("mobile_number")));
                profile.setImage(Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("profile_image")));
                profile.setEmail(Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("email")));

                Intent intent = new Intent(this, ChatService.class);
                intent.putExtra("profile", profile);
                intent.setAction("com.contus.update.profile");
                ChatOperationRequestHandler.sendChatServiceRequest(this, intent);
                // Cancels the previous request's timer so that only the latest one fires. For
                // example, tapping A and then B within ten seconds leaves only B's timer running.
                if (timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                timeoutRunnable = () -> showNoInternet();
                // If no onProfileCallback arrives within 10000 ms (10 s), showNoInternet dismisses
                // the progress dialog and shows a toast.
                handler.postDelayed(timeoutRunnable, 10000L);
            } else {
                // Goes back to the last confirmed status so the highlighted row matches what is
                // stored.
                userStatus = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("user_status"));
                statusAdapter.setData(statusList, userStatus);
                statusAdapter.notifyDataSetChanged();
                ToastUtils.showToast(this, getString(StringResourceIds.msg_no_internet));
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * <p>This method will be invoked once a response is received for the update profile request.</p>
     *
     * @param isSuccess true indicates a successful response, false indicates a failure response.
     */
    @Override
    public void onProfileCallback(boolean isSuccess) {
        super.onProfileCallback(isSuccess);
        // A response arrived, so the pending timeout must not fire as well.
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        try {
            if (!isSuccess) {
                // Failure: the optimistic selection is replaced by the stored preference and the
                // list is refreshed.
                userStatus = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("user_status"));
                progressDialog.dismiss();
                statusAdapter.setData(statusList, userStatus);
                statusAdapter.notifyDataSetChanged();
                return;
            }
            // The status is stored and displayed only on success; the preference is written
            // only here, not when the request is sent.
            SharedPreferenceManager.instance.storeStringInPreference("user_status", userStatus);
            progressDialog.dismiss();
            CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
            customTextViewHelper.setDecodedText(statusText, userStatus);
            // A status new to the store, such as text entered in the editor, is saved and put at
            // the front of the list. A status that is already stored is not added twice.
            if (!DataManager.receiptManager.hasStatus(userStatus)) {
                Status status = new Status();
                status.setType("user_status");
                status.setStatus(userStatus);
                statusList.add(0, status);
                DataManager.receiptManager.saveStatus(status);
            }
            statusAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * <p>This method will be triggered when a profile is fetched.</p>
     *
     * @param profile contains the fetched profile details.
     */
    @Override
    public void onProfileFetched(Profile profile) {
        super.onProfileFetched(profile);
        // Reloads both the current status and the list from storage. Whatever was selected on
        // screen is replaced by the stored values.
        userStatus = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance.getStringFromPreference("user_status"));
        CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
        customTextViewHelper.setDecodedText(statusText, userStatus);
        statusList = DataManager.receiptManager.getStatusesByType("user_status");
        statusAdapter.setData(statusList, userStatus);
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Removes all pending callbacks, including the timeout, so showNoInternet cannot run after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDialogConfirmed(ConfirmDialog.DialogType type, boolean isByDokeyPressed) {
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK with an empty intent, however the screen was left.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * On receiving activity result for add new status.
     *
     * @param requestCode the request code
     * @param resultCode the result code
     * @param data the intent data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);

        // 111 is the request code used in onClick when the editor is opened. The new text comes
        // back in the "title" extra.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    String status = data.getStringExtra("title");
                    // Only a changed status triggers an update. Sending the same text back does
                    // nothing, so no needless request is made.
                    if (!status.equals(userStatus)) {
                        userStatus = data.getStringExtra("title");
                        statusAdapter.setData(statusList, userStatus);
                        statusAdapter.notifyDataSetChanged();
                        updateProfileStatus();
                    }
                }
            } catch (Exception e) {
                LogMessage.e(e);
            }
        }
    }

    /**
     * <p>On dialog confirmed callback of the delete confirmation dialog.</p>
     *
     * @param dialog  the dialog object.
     * @param which the clicked button.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Deletes the status by the id recorded on long-press, then reloads the list from the
        // store instead of editing the in-memory list.
        DataManager.receiptManager.deleteStatus(statusId);
        statusList = DataManager.receiptManager.getStatusesByType("user_status");
        statusAdapter.setData(statusList, userStatus);
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmed() {
        // Same delete and reload as onDeleteConfirmed, but reached through the
        // DeleteConfirmListener callback.
        DataManager.receiptManager.deleteStatus(statusId);
        statusList = DataManager.receiptManager.getStatusesByType("user_status");
        statusAdapter.setData(statusList, userStatus);
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOptionSelected(int position) {
        // Position 0 is the only option shown, "delete status". The current status is checked
        // again so that the active one is never offered for deletion.
        if (position == 0 && !userStatus.equals(selectedStatus)) {
            showDeleteConfirmation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.text_edit) {
            // Opens the editor with the current status as its starting text. The result is handled
            // in onActivityResult under request code 111.
            startActivityForResult(new Intent(this, CommonEditorActivity.class)
                    .putExtra("title", getString(StringResourceIds.msg_add_new_status))
                    .putExtra("type", 134)
                    .putExtra("text_count", 139)
                    .putExtra("text", userStatus), 111);
        }
    }
}
