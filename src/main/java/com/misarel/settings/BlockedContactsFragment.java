/*
 * Lists the rosters returned by getLocalRosters("chat") in a recycler view and lets the user
 * unblock one of them. Tapping a row stores that roster's jid in selectedJid and opens an
 * UnblockConfirmDialog that asks "Unblock <nickname>?". Pressing "Yes" calls back unblockUser,
 * which, when a network is available, shows a loading dialog, sends the jid to ChatService and
 * clears selectedJid. Pressing "No" calls onDialogConfirmed, which also clears it. The recycler
 * view and adapter are created in onActivityCreated, so loadBlockedContacts only works after that
 * point.
 */
package com.misarel.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.activities.SettingsActivity;
import com.misarel.adapters.ContactRecyclerAdapter;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.ConfirmDialog.DialogListener;
import com.misarel.views.ConfirmDialog.DialogType;
import com.misarel.views.CustomRecyclerView;
import com.misarel.views.LoadingDialog;
import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.model.Roster;
import com.talvotra.service.ChatService;
import com.talvotra.utils.ChatOperationRequestHandler;
import com.talvotra.utils.ImagePopUpUtils;
import com.talvotra.utils.ItemClickSupport;
import com.talvotra.views.ToastUtils;

import java.util.List;

/**
 * <p>
 * Displays a list of blocked users
 * </p>
 */
public class BlockedContactsFragment extends Fragment implements DialogListener {
    /**
     * Found through the activity's view hierarchy rather than the fragment's own view, so the
     * fragment's layout must already be attached when onActivityCreated runs.
     */
    private CustomRecyclerView recyclerView;

    private ContactRecyclerAdapter contactsAdapter;
    /**
     * Kept in the same sorted order that is handed to the adapter, so a clicked position indexes
     * the same Roster that the row shows.
     */
    private List<Roster> rosterList;
    /**
     * Static, so every instance shares it, and it stays null until the first onCreate sets it to
     * the class name.
     */
    private static String fragmentTag;
    private SettingsActivity activity;
    /**
     * Replaced by a new LoadingDialog on every unblockUser call, and getProgressView returns
     * whichever one is current.
     */
    private LoadingDialog progressView;
    /**
     * Set just before the dialog opens and reset to "" after an unblock request or a "No" answer,
     * so it only holds a jid while a dialog is pending.
     */
    private String selectedJid;

    /**
     * The position comes from the item click listener and indexes rosterList. The empty title
     * makes showConfirmDialog skip setTitle, so the question appears as the dialog's only list
     * item.
     */
    private void showUnblockDialog(ConfirmDialog confirmDialog, RecyclerView recyclerView, int position, View v) {
        Roster roster = rosterList.get(position);
        selectedJid = roster.getJid();
        String[] title = new String[]{"Unblock " + roster.getVcard().getNickName() + "?"};
        confirmDialog.showConfirmDialog("", title);
    }

    /**
     * Init method
     *
     * @return It return instance of BlockedContactsFragment
     */
    public static BlockedContactsFragment newInstance() {
        return new BlockedContactsFragment();
    }

    private static void setFragmentTag(String tag) {
        fragmentTag = tag;
    }

    /**
     * @return Tag of this fragment
     */
    public static String getFragmentTag() {
        return fragmentTag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blocked_contacts, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTag(BlockedContactsFragment.class.getName());
        // The cast requires the host to be a SettingsActivity; any other host throws
        // ClassCastException here.
        activity = (SettingsActivity) requireActivity();
        activity.setTitleText(getResources().getString(R.string.blocked_contacts_title));
    }

    @Override
    public void onDialogConfirmed(DialogType dialogType, boolean isUnblocked) {
        // Reached with false when the user presses "No", so the pending jid is dropped and no
        // request is made.
        selectedJid = "";
    }

    /**
     * To unblocked user
     *
     * @param index pass position of the item
     */
    @Override
    public void unblockUser(int index) {
        // Checked before the loading dialog is shown, so when offline only a toast appears and
        // selectedJid keeps its value.
        if (!MessageSender.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtils.showToast(activity, getString(R.string.msg_no_internet));
            return;
        }
        progressView = new LoadingDialog(activity);
        progressView.showProgress();
        Intent intent = new Intent(activity, ChatService.class);
        // selectedJid must have been set by showUnblockDialog; after a "No" answer or an earlier
        // send it is "", and that empty value is what gets sent.
        intent.putExtra("user_jid", selectedJid);
        intent.setAction("com.contus.unblockuser");
        ChatOperationRequestHandler.sendChatServiceRequest(activity, intent);
        selectedJid = "";
    }

    /**
     * @return instance of progressView
     */
    public LoadingDialog getProgressView() {
        return progressView;
    }

    /**
     * To load blocked contacts
     */
    public void loadBlockedContacts() {
        // The list is reloaded and re-sorted on every call before the adapter is reattached, so
        // calling this again refreshes the rows.
        rosterList = DataManager.rosterManager.getLocalRosters("chat");
        rosterList = ImagePopUpUtils.sortRosterList(rosterList);
        contactsAdapter.setRosterList(rosterList);
        recyclerView.setAdapter(contactsAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (CustomRecyclerView) requireActivity().findViewById(R.id.view_list_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        contactsAdapter = new ContactRecyclerAdapter(activity);
        final TextView statusView = (TextView) requireActivity().findViewById(R.id.status_view);
        statusView.setText(getString(R.string.msg_no_block_contact));
        // Created here so that getProgressView returns a non-null dialog even before the first
        // unblock.
        progressView = new LoadingDialog(activity);

        recyclerView.setEmptyView(statusView);
        // A single dialog instance serves every row; only its items and selectedJid change per
        // tap.
        ConfirmDialog confirmDialog = new UnblockConfirmDialog(activity);
        confirmDialog.setDialogListener(this);
        loadBlockedContacts();
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> showUnblockDialog(confirmDialog, recyclerView, position, v));
    }

    /**
     * To show the block or unblock dialog
     */
    public class UnblockConfirmDialog extends ConfirmDialog {

        private final Context context;
        private DialogListener listener;

        /**
         * Defaults to 0, and onYesSelection only overwrites it with the tapped item's index, which
         * is 0 for the single-item list this fragment passes in.
         */
        int selectedIndex;

        /**
         * It is a constructor
         *
         * @param context pass the context
         */
        UnblockConfirmDialog(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Dismisses the dialog and reports false, which the fragment uses to clear its pending
         * jid.
         */
        private void onNoSelection(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (listener != null) {
                listener.onDialogConfirmed(DialogType.DIALOG_DUAL, false);
            }
        }

        /**
         * Tapping the question item only records its index and dismisses the dialog; no unblock is
         * sent from this path.
         */
        private void onYesSelection(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (listener != null) {
                selectedIndex = i;
            }
        }


        /**
         * The positive button forwards the stored index to unblockUser; the fragment's
         * implementation reads selectedJid rather than this index.
         */
        private void onUnblockSelection(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (listener != null) {
                listener.unblockUser(selectedIndex);
            }
        }

        /**
         * Display confirm dialog with message in confirm dialog view
         *
         * @param title pass the title
         * @param items pass the items
         */
        @Override
        public void showConfirmDialog(String title, String[] items) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
            // The title must be non-null, because isEmpty is called on it; an empty title leaves
            // the dialog without a title bar.
            if (!title.isEmpty()) {
                builder.setTitle(title);
            }
            builder.setItems(items, (dialogInterface, i) -> onYesSelection(dialogInterface, i));
            builder.setNegativeButton("No", (dialogInterface, i) -> onNoSelection(dialogInterface, i));
            builder.setPositiveButton("Yes", (dialogInterface, i) -> onUnblockSelection(dialogInterface, i));
            AlertDialog alert = builder.create();
            alert.show();
        }

        @Override
        public void setDialogListener(DialogListener listener) {
            this.listener = listener;
        }

    }
}
