/*
 * Lets the user pick, edit and delete a busy status message, and saves the choice when the
 * activity's Done button is tapped. The list holds the DataManager.receiptManager statuses of type
 * "user_busy_status". The current choice lives in savedStatus, which tapping a row or returning
 * from the editor changes only in memory and on screen. Done runs saveBusyStatus, which writes
 * savedStatus to preferences, adds it as a new status if it is unknown, and leaves the screen.
 * Deleting takes a long press, an option dialog and then a confirmation dialog, with the target
 * held in selectedStatus and statusId between those callbacks.
 */
package com.misarel.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.misarel.R;
import com.misarel.activities.CommonEditorActivity;
import com.misarel.activities.SettingsActivity;
import com.misarel.adapters.StatusAdapter;
import com.misarel.utils.CustomTextViewHelper;
import com.misarel.utils.DeleteConfirmationDialog;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomTextView;
import com.talvotra.data.DataManager;
import com.talvotra.model.Status;
import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Busy status fragment holds the busy status config.
 */
public class BusyStatusFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ConfirmDialog.DialogListener,
        DeleteConfirmationDialog.DeleteConfirmListener {

    /**
     * Holds the activity this fragment is attached to.
     */
    private Activity attachedActivity;

    /**
     * Rows shown in the list; after a delete this is replaced wholesale by a fresh DataManager
     * query, so keep no other reference to the old list.
     */
    private List<Status> statusList = new ArrayList<>();

    private StatusAdapter statusAdapter;


    /**
     * Option dialog shown on long press; its choice returns through onOptionSelected.
     */
    private ConfirmDialog dialogHelper;
    /**
     * statusId and selectedStatus record the long-pressed row until onOptionSelected and
     * onConfirmed read them.
     */
    private Long statusId;
    private CustomTextView editStatusText;
    /**
     * Host activity captured in onViewCreated and used for the shared title and Done views, unlike
     * attachedActivity, which only tracks attach and detach.
     */
    private Activity activity;
    /**
     * Status currently chosen on screen; it reaches preferences only through storeStatus.
     */
    private String savedStatus;
    private DeleteConfirmationDialog statusBusyHelper;
    private String selectedStatus;

    /**
     * Method used to open the Status Message editor.
     */
    private void openStatusEditor() {
        // Request code 111 must match the check in onActivityResult, which reads the edited text
        // back from the "title" extra rather than "text".
        final Intent intent = new Intent(activity, CommonEditorActivity.class);
        intent.putExtra("title", getString(R.string.msg_add_busy_status));
        intent.putExtra("text_count", 139);
        intent.putExtra("type", 4);
        intent.putExtra("text", savedStatus);
        startActivityForResult(intent, 111);

    }

    /**
     * Method used to save the status message.
     */
    private void saveBusyStatus() {
        // The busy flag is only turned on here, and only for a non-empty status; nothing in this
        // class clears it.
        if (savedStatus != null && !savedStatus.isEmpty()) {
            SharedPreferenceManager.instance
                    .storeBooleanInPreference(Constants.BUSY_STATUS, true);
        }
        storeStatus();
        // attachedActivity is null after onDetach, so leaving the screen is skipped once the
        // fragment has been detached.
        if (attachedActivity != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * @param rootView status layout view.
     */
    private void setupStatusList(final View rootView) {
        try {
            ListView statusListView = rootView.findViewById(R.id.list_busy_status);
            editStatusText = rootView.findViewById(R.id.text_edit_busy_status);
            // The saved status is read before the adapter is built because setData takes it along
            // with the list.
            savedStatus = Utils.returnEmptyStringIfNull(SharedPreferenceManager.instance
                    .getStringFromPreference("user_busy_status"));
            statusList = DataManager.receiptManager.getStatusesByType("user_busy_status");
            statusAdapter = new StatusAdapter(activity);
            statusAdapter.setData(statusList, savedStatus);
            statusListView.setAdapter(statusAdapter);
            statusListView.setOnItemClickListener(this);
            statusListView.setOnItemLongClickListener((parent, view, position, id)
                    -> onStatusLongClicked(parent, view, position, id));

        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    private boolean onStatusLongClicked(AdapterView<?> parent, View view, final int position, long id) {
        // Records the pressed row for the later dialog callbacks; returning true consumes the
        // press, so no ordinary item click follows it.
        selectedStatus = statusList.get(position).getStatus();
        statusId = statusList.get(position).getId();
        // The row matching the current choice cannot be deleted, so no dialog opens for it.
        if (!savedStatus.equals(selectedStatus)) {
            // Single-item list; choosing it arrives in onOptionSelected as index 0.
            dialogHelper.showConfirmDialog("", new String[]{getResources().getString(R.string.delete_status)});
        }
        return true;
    }

    /**
     * Create new instance for busy status settings.
     *
     * @return BusyStatusFragment
     */
    public static BusyStatusFragment newInstance() {
        return new BusyStatusFragment();
    }

    /**
     * Store the status.
     */
    private void storeStatus() {
        try {
            SharedPreferenceManager.instance.storeStringInPreference("user_busy_status", savedStatus);
            CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
            customTextViewHelper.setDecodedText(editStatusText, savedStatus);
            // hasStatus keeps a duplicate row from being saved; a new status is appended to the
            // shown list as well as stored, so the list matches storage without a reload.
            if (!DataManager.receiptManager.hasStatus(savedStatus)) {
                Status status = new Status();
                status.setType("user_busy_status");
                status.setStatus(savedStatus);
                statusList.add(status);
                DataManager.receiptManager.saveStatus(status);
            }

        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Invoked on Delete Button Click.
     */
    @Override
    public void onConfirmed() {
        // The list is reloaded from DataManager instead of having the row removed locally, so the
        // adapter gets the stored contents.
        DataManager.receiptManager.deleteStatus(statusId);
        statusList = DataManager.receiptManager.getStatusesByType("user_busy_status");
        statusAdapter.setData(statusList, savedStatus);
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * @param dialogType dialog type.
     */
    @Override
    public void onDialogConfirmed(final ConfirmDialog.DialogType dialogType, boolean isPositiveButtonClicked) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onOptionSelected(final int selectedItem) {
        // Index 0 is the only option offered; the same guard as the long press is applied again
        // before the confirmation dialog opens.
        if (selectedItem == 0 && !savedStatus.equals(selectedStatus)) {
            statusBusyHelper.showDialog();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the "start_activity_for_result" flag whatever the outcome, so it is reset even
        // when the editor was cancelled.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        try {
            activity.findViewById(R.id.text_title).setVisibility(View.VISIBLE);
            // Only an OK result from the editor with changed text replaces savedStatus; the new
            // text is shown but is not stored until Done.
            if (requestCode == 111 && resultCode == Activity.RESULT_OK
                    && data != null && !data.getStringExtra("title").equals(savedStatus)) {
                savedStatus = data.getStringExtra("title");
                CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
                customTextViewHelper.setDecodedText(editStatusText, savedStatus);
                statusAdapter.setData(statusList, savedStatus);
                statusAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        attachedActivity = getActivity();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.text_edit_busy_status) {
            openStatusEditor();
        } else if (id == R.id.text_done) {
            saveBusyStatus();
            // The Done button belongs to the host activity, so it is hidden again here after
            // onViewCreated showed it.
            activity.findViewById(R.id.text_done).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsActivity settingsActivity = (SettingsActivity) getActivity();
        if (settingsActivity != null) {
            settingsActivity.setTitleText(getString(R.string.title_set_busy_status));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_busy_status, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedActivity = null;
    }

    /**
     * Invoked the item clicked
     *
     * @param parent   {@link AdapterView} instance
     * @param view     {@link View} instance
     * @param position index of the list
     * @param id       of the position list item.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Tapping the row that is already chosen does nothing; any other row becomes the in-memory
        // choice, and the adapter is given it and refreshed.
        if (parent.getId() == R.id.list_busy_status && !statusList.get(position).getStatus().equals(savedStatus)) {
            savedStatus = statusList.get(position).getStatus();
            CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
            customTextViewHelper.setDecodedText(editStatusText, savedStatus);
            statusAdapter.setData(statusList, savedStatus);
            statusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the host activity, so it is shown again each time this screen
        // resumes.
        activity.findViewById(R.id.text_title).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: activity must be set before setupStatusList builds the adapter with it,
        // and setupStatusList must run before editStatusText and savedStatus are used below.
        activity = getActivity();
        statusBusyHelper = new DeleteConfirmationDialog((FragmentActivity) activity);
        statusBusyHelper.setListener(this);
        activity.findViewById(R.id.text_done).setVisibility(View.VISIBLE);
        setupStatusList(view);
        CustomTextViewHelper customTextViewHelper = new CustomTextViewHelper();
        customTextViewHelper.setDecodedText(editStatusText, savedStatus);
        editStatusText.setOnClickListener(this);
        // Registers this fragment as the Done button's listener, replacing any listener set
        // before.
        activity.findViewById(R.id.text_done).setOnClickListener(this);
        dialogHelper = new ConfirmDialog(activity);
        dialogHelper.setDialogListener(this);
    }

}
