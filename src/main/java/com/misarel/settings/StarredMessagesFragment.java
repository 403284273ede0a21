package com.misarel.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.activities.ForwardMessageActivity;
import com.misarel.activities.SettingsActivity;
import com.misarel.chat.ActionModeHelper;
import com.misarel.starred.actions.ActionHandler;
import com.misarel.starred.actions.DeleteMessageAction;
import com.misarel.starred.actions.MessageSelectionListener;
import com.misarel.starred.actions.MessageSelectionPresenter;
import com.misarel.chat.adapter.MessageAdapter;
import com.misarel.selection.ActionModeHost;
import com.misarel.selection.MessageSelectionHost;
import com.misarel.listeners.MessageActionListener;
import com.misarel.newchat.ChatActivity;
import com.misarel.utils.FirebaseUtils;
import com.misarel.utils.MessageHelper;
import com.misarel.views.ConfirmDialog;
import com.misarel.views.CustomRecyclerView;
import com.talvotra.MisaRelApplication;
import com.talvotra.MessageSender;
import com.talvotra.data.DataManager;
import com.talvotra.model.MediaDetail;
import com.talvotra.model.Message;
import com.talvotra.model.MessageDetail;
import com.talvotra.utils.ChatUtilsOperations;
import com.talvotra.utils.Constants;
import com.talvotra.utils.ItemClickSupport;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.MediaShareUtils;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favourite messages with multi-select through an ActionMode started on a hidden
 * toolbar, search filtering, and forward, copy, share, delete and unstar actions. It is the host
 * that the selection presenter and the delete action are bound to.
 */
public class StarredMessagesFragment extends Fragment implements MessageActionListener,
        ActionMode.Callback, ConfirmDialog.DialogListener, MessageSelectionHost, ActionModeHost {

    /**
     * Holds the mActionMode use to perform Action Mode on Selection of Message Objects.
     */
    private ActionMode actionMode;
    /**
     * Declares RecyclerView variable.
     */
    private CustomRecyclerView recyclerView;
    /**
     * Declares LinearLayout chatView.
     */
    private LinearLayout chatView;
    /**
     * Declares TextView emptyText.
     */
    private TextView emptyText;

    /**
     * Declares LinearLayoutManager layoutManager.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Holds the messageAdapter View.
     */
    private MessageAdapter adapter;

    /**
     * Created in onViewCreated and used only when a new action mode builds its menu.
     */
    private ActionModeHelper actionModeHelper;

    /**
     * Helper instance used for Perform Different Messages Related action.
     */
    private MessageSelectionListener messageListHelper;

    /**
     * Holds the List of Messages.
     */
    private List<Message> messages;

    // It holds the MessageModel Id which all are selected by user
    private List<String> selectedIds;

    /**
     * Set by setMenu or by prepareActionMode when an action mode is created, and exposed through
     * getMenu.
     */
    private Menu menu;

    /**
     * One dialog serves both the busy status prompt and the delete confirmation; every result
     * comes back through onDialogConfirmed.
     */
    private ConfirmDialog dialogHelper;

    /**
     * Filtered subset handed to the adapter while a search query is active; it is cleared when the
     * full list is restored.
     */
    private List<Message> searchResults;

    private Toolbar toolbar;

    /**
     * Bound to this fragment in initViews; show() opens the confirmation and confirm() runs on a
     * positive dialog result.
     */
    private ActionHandler deleteHandler;

    /**
     * Only stored and returned here; it stays 0 until setLastRefreshTime is called.
     */
    private long lastRefreshTime = 0;
    /**
     * Holds the Activity Instance.
     */
    private SettingsActivity settingsActivity;

    /**
     * It contains the timestamp when the user last clicked on the list.
     */
    private long lastClickTime = 0;

    /**
     * Holds the className.
     */
    private static String className;

    /**
     * @return String of ClassName
     */
    public static String getClassName() {
        return className;
    }

    /**
     * @param className - String
     */
    private static void setClassName(String className) {
        StarredMessagesFragment.className = className;
    }

    /**
     * Create new instance for starred messages list
     *
     * @return StarredMessagesFragment
     */
    public static StarredMessagesFragment newInstance() {
        return new StarredMessagesFragment();
    }

    public void setMenu(final Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onMessageForwarded(Message messageObject, int position) {
        onMessageClicked(position);
    }

    /**
     * Set the list of messages.
     *
     * @param messages {@link Message} items
     */
    public void setMessageList(final List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Set last refresh time.
     *
     * @param lastRefreshTime last refresh time
     */
    public void setLastRefreshTime(final long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    /**
     * Drops any search results and reloads the full favourite list from DataManager. Both messages
     * and the adapter are replaced, so rows unstarred since the last load disappear.
     */
    @Override
    public void clearSelection() {
        searchResults.clear();
        messages = DataManager.blockManager.getFavouriteMessages();
        adapter.setMessages(messages);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the private onMessageClicked(int), this always toggles selection and never opens the
     * chat.
     */
    @Override
    public void onMessageClicked(Message messageObject, int position) {
        toggleSelection(position);
    }

    /**
     * On Message is copied item to be selected.
     *
     * @param messageObject {@link Message}.
     * @param position      position the position of the selected item.
     */
    @Override
    public void onMessageCopied(Message messageObject, int position) {
        // Copying can only add the message to the selection, never remove it.
        selectItem(position);
    }

    /**
     * Resets the upload progress to zero and persists it before refreshing the row, so the
     * refreshed row reads the reset state. Only then is the upload cancelled. When offline, only a
     * toast is shown and nothing changes.
     */
    @Override
    public void onMessageDeleted(Message messageObject) {
        if (MessageSender.isNetworkAvailable(settingsActivity)) {
            MediaDetail mediaDetail = messageObject.getMsgBody().getMedia();
            mediaDetail.setIsUploading(0);
            mediaDetail.setDataTransferred("0");
            mediaDetail.setProgressStatus("0");
            DataManager.archiveManager.updateMediaDetail(mediaDetail);
            messageListHelper.onMessageUpdated(messageObject.getMid());
            MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), messageObject.getMid());
        } else {
            ToastUtils.showToast(settingsActivity, getString(R.string.error_download_failed));
        }
    }

    /**
     * Stores the new download state before refreshing the row and starting the download. When
     * offline, only a toast is shown.
     */
    @Override
    public void onDownloadRetry(Message messageObject) {
        if (MessageSender.isNetworkAvailable(settingsActivity)) {
            MediaDetail mediaDetail = messageObject.getMsgBody().getMedia();
            mediaDetail.setIsDownloaded(3);
            DataManager.archiveManager.updateMediaDetail(mediaDetail);
            messageListHelper.onMessageUpdated(messageObject.getMid());
            MessageHelper.downloadMediaWithPermission(settingsActivity, messageObject);
        } else {
            ToastUtils.showToast(settingsActivity, getString(R.string.error_download_failed));
        }
    }

    /**
     * Resends the message on the route of its own chat type. Network is required.
     */
    @Override
    public void onMessageStarred(Message messageObject) {
        if (MessageSender.isNetworkAvailable(settingsActivity)) {
            MessageSender.sendMessageWithRoute(settingsActivity, messageObject, messageObject.getChatType());
        } else {
            ToastUtils.showToast(settingsActivity, getString(R.string.msg_no_internet));
        }
    }

    /**
     * Same order as onMessageDeleted: persist the new state and zero progress, refresh the row,
     * then cancel the upload.
     */
    @Override
    public void onMessageShared(Message messageObject) {
        if (MessageSender.isNetworkAvailable(settingsActivity)) {
            MediaDetail mediaDetail = messageObject.getMsgBody().getMedia();
            mediaDetail.setIsDownloaded(5);
            mediaDetail.setDataTransferred("0");
            mediaDetail.setProgressStatus("0");
            DataManager.archiveManager.updateMediaDetail(mediaDetail);
            messageListHelper.onMessageUpdated(messageObject.getMid());
            MessageSender.cancelMediaUpload(MisaRelApplication.getAppContext(), messageObject.getMid());
        } else {
            ToastUtils.showToast(settingsActivity, getString(R.string.error_download_failed));
        }
    }

    @Override
    public void onMessageDownloadRequested(Message messageObject, int position) {
        onMessageClicked(position);
    }

    @Override
    public void onMessageSelected(Message messageObject, int position) {

    }

    /**
     * invoked to get the recycler view instance.
     *
     * @return instance of {@link CustomRecyclerView}
     */
    @Override
    public CustomRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Get the confirmation dialog helper.
     *
     * @return {@link ConfirmDialog}
     */
    @Override
    public ConfirmDialog getDialogHelper() {
        return dialogHelper;
    }

    @Override
    public void onUserSelected(String userJid) {
        //Do Nothing
    }

    /**
     * Listener callback invoked when the confirmation dialog returns a result.
     *
     * @param dialogType Get the type of dialog.
     */
    @Override
    public void onDialogConfirmed(ConfirmDialog.DialogType dialogType, boolean isPositiveButtonClicked) {
        // Only a positive answer acts, and it goes to the delete handler whatever dialogType is.
        if (isPositiveButtonClicked)
            deleteHandler.confirm();
    }

    @Override
    public void onOptionSelected(int selectedItem) {
        //Do Nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.logContentSelected("view_item",
                "Chat View", "");
        // Assumes the host is a SettingsActivity. Any other host throws on the cast.
        settingsActivity = (SettingsActivity) getActivity();
        settingsActivity.setTitleText(getResources().getString(R.string.starred_messages));
        // The field is static, so it holds the name from the last created instance and is never
        // cleared.
        setClassName(StarredMessagesFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the chat screen layout. The toolbar, footer, chat view and empty text in it are
        // hidden below.
        return inflater.inflate(R.layout.activity_chat_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because it creates recyclerView and messageListHelper, which are used
        // further down.
        initViews(view);
        actionModeHelper = new ActionModeHelper();
        toolbar = view.findViewById(R.id.toolbar);
        // Hidden, but it still serves as the anchor for startActionMode in addToSelection.
        toolbar.setVisibility(View.GONE);
        selectedIds = new ArrayList<>();
        adapter = new MessageAdapter(settingsActivity);
        messages = new ArrayList<>();
        searchResults = new ArrayList<>();
        TextView emptyView = view.findViewById(R.id.text_empty_view);
        emptyView.setText(getString(R.string.no_message_found));
        recyclerView.setEmptyView(emptyView);
        // Needs recyclerView from initViews and selectedIds from above before any click can
        // arrive.
        setupItemListeners();
        dialogHelper = new ConfirmDialog(settingsActivity);
        adapter.setListener(this);
        dialogHelper.setDialogListener(this);
        // Runs after the adapter, lists and dialog exist, so the objects this host exposes through
        // its getters are already created.
        messageListHelper.onLoadMessages();
        adapter.notifyDataSetChanged();
        chatView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * This method triggered if the message has clicked.
     *
     * @param tag - position of the message
     */
    private void onMessageClicked(int tag) {
        // While anything is selected, a click toggles selection. Otherwise it opens the chat, at
        // most once per 1000 ms. lastClickTime updates on every tap, even an ignored one: taps at
        // 0, 800 and 1600 ms open the chat only once. Position -1 is ignored.
        if (!selectedIds.isEmpty()) {
            toggleSelection(tag);
        } else if (tag != -1) {
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                final Message messageObject = (searchResults.isEmpty() ? messages : searchResults).get(tag);
                startActivity(new Intent(settingsActivity, ChatActivity.class)
                        .putExtra("jid", messageObject.getChatUser())
                        .putExtra("message_id", messageObject.getMid())
                        .putExtra("chat_type", messageObject.getChatType())
                        .putExtra("Starred_Message", true));
            }
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Add on click listeners to views.
     */
    private void setupItemListeners() {
        // A long press only ever selects. A plain click toggles only when a selection already
        // exists.
        ItemClickSupport.addTo(recyclerView).setOnItemLongClickListener((recyclerView, position, v) -> onItemLongClicked(recyclerView, position, v));
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> onItemClicked(recyclerView, position, v));
    }

    /**
     * Hide the soft keyboard.
     */
    private void hideKeyboard() {
        // getContext() is overridden below to return settingsActivity, so this is the activity's
        // current focus.
        View viewFocus = getContext().getCurrentFocus();
        Utils.hideSoftInput(getContext(), viewFocus);
    }


    /**
     * Initialize the UI.
     *
     * @param rootView root view of the fragment
     */
    private void initViews(final View rootView) {
        emptyText = rootView.findViewById(R.id.text_no_msg);
        chatView = rootView.findViewById(R.id.view_chat);
        RelativeLayout relativeLayout = rootView.findViewById(R.id.root_view);
        recyclerView = rootView.findViewById(R.id.view_chat_list);
        // Nested scrolling is off. Fixed size skips re-measuring the list itself on adapter
        // changes. Up to 20 off-screen item views are kept for rebinding.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        // A new presenter and delete action are bound to this host each time the view is created.
        messageListHelper = new MessageSelectionPresenter();
        deleteHandler = new DeleteMessageAction();
        deleteHandler.attach(this);
        messageListHelper.init(this);
        final View floatingView = rootView.findViewById(R.id.view_chat_footer);
        floatingView.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(settingsActivity);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * This method triggered if the item has long clicked.
     *
     * @param parent {@link RecyclerView} - {@link RecyclerView} instance
     * @param v      {@link View} - {@link View} instance
     * @param tag    int
     * @return true or false
     */
    private boolean onItemLongClicked(final RecyclerView parent, final int tag, final View v) {
        selectItem(tag);
        // Returning true marks the long press as handled.
        return true;
    }

    /**
     * This method triggered if the item has clicked.
     *
     * @param parent {@link RecyclerView} - {@link RecyclerView} instance
     * @param v      {@link View} - {@link View} instance
     * @param tag    int
     */
    private void onItemClicked(final RecyclerView parent, final int tag, final View v) {
        // With no selection active, a plain row click only hides the keyboard.
        hideKeyboard();
        if (!selectedIds.isEmpty()) {
            toggleSelection(tag);
        }
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        prepareActionMode(mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the menu as built once in onCreateActionMode.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return onActionItemSelected(item.getItemId());
    }

    /**
     * Prepare new action mode for messages during selection.
     *
     * @param mode {@link ActionMode}
     * @param menu {@link Menu} instance
     */
    private void prepareActionMode(final ActionMode mode, final Menu menu) {
        actionModeHelper.setUpActionMode(settingsActivity, mode, menu);
        this.menu = menu;

    }

    /**
     * Method given to perform the actions when user selects action item of Action Mode Controls
     *
     * @param itemId {@link Integer}- ID of the MenuItem
     * @return boolean - variable to specify whether the method has performed any action or not.
     */

    private boolean onActionItemSelected(final int itemId) {
        // Copy and share act only when exactly one message is selected, but both end the action
        // mode either way. Delete returns the result of show() and leaves the mode open.
        boolean isItemSelected = false;
        if (itemId == R.id.action_delete) {
            isItemSelected = deleteHandler.show();
        } else if (itemId == R.id.action_copy) {
            if (selectedIds.size() == 1) {
                ChatUtilsOperations chatUtilsOperations = new ChatUtilsOperations();
                chatUtilsOperations.copyOrShareMsg(selectedIds, settingsActivity);
            }
            actionMode.finish();
            isItemSelected = true;

        } else if (itemId == R.id.action_forward) {
            isItemSelected = forwardSelected();

        } else if (itemId == R.id.action_share) {
            if (selectedIds.size() == 1) {
                MediaShareUtils mediaShareUtils = new MediaShareUtils();
                mediaShareUtils.shareMediaExternal(selectedIds, settingsActivity);
            }
            actionMode.finish();
            isItemSelected = true;

        } else if (itemId == R.id.action_unfavourite) {
            // Must run before finish(), because ending the mode calls onDestroyActionMode, which
            // clears selectedIds. clearSelection then reloads the list without the unstarred rows.
            DataManager.blockManager.setFavourite(selectedIds, false);
            actionMode.finish();
            clearSelection();
            isItemSelected = true;
        }
        return isItemSelected;
    }

    /**
     * Held the method to forward the selected messages.
     *
     * @return true or false.
     */
    private boolean forwardSelected() {

        // While busy status is on, forwarding is refused, the prompt is shown instead, and false
        // is returned.
        boolean isForwardSelected = false;
        // check the user enabled the busy status or not
        boolean isBusyStatus = SharedPreferenceManager.instance.getBooleanFromPreference(Constants.BUSY_STATUS);
        if (!isBusyStatus) {
            Intent intent = new Intent(settingsActivity, ForwardMessageActivity.class);
            // The cast holds because onViewCreated creates selectedIds as an ArrayList.
            intent.putStringArrayListExtra("chatmessage", (ArrayList<String>) selectedIds);
            startActivity(intent);
            isForwardSelected = true;
        } else {
            showBusyStatusDialog();
        }
        return isForwardSelected;
    }

    /**
     * Show busy status dialog.
     */
    private void showBusyStatusDialog() {
        // A positive answer arrives in onDialogConfirmed like any other dialog shown through
        // dialogHelper.
        dialogHelper.setDialogState(ConfirmDialog.BusyDialogState.STATUS_BUSY);
        dialogHelper.showDialog(getString(R.string.msg_disable_busy_status),
                getString(R.string.action_yes),
                getString(R.string.action_no),
                ConfirmDialog.DialogType.DIALOG_DUAL, false);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // However the mode ends, the selection is emptied and the rows are redrawn without
        // highlight.
        selectedIds.clear();
        messageListHelper.onRefresh();
    }

    /**
     * Draw selection state for particular item. Add or remove from selection depending on
     * current selection state.
     *
     * @param tag int position specified in adapter view
     */
    private void toggleSelection(final int tag) {
        // Removing the last id leaves the action mode open; only addToSelection starts one. Any
        // exception, such as a stale position, is logged and swallowed.
        try {
            hideKeyboard();
            if (tag != -1) {
                final Message messageObject = (searchResults.isEmpty() ? messages : searchResults).get(tag);
                if (selectedIds.contains(messageObject.getMid())) {
                    selectedIds.remove(messageObject.getMid());
                    messageListHelper.onRefresh();
                    messageListHelper.updateMenu();
                } else {
                    addToSelection(messageObject);
                }
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Select particular item.
     *
     * @param tag int position specified in adapter view
     */
    private void selectItem(final int tag) {
        // Does nothing for a message that is already selected.
        try {
            hideKeyboard();
            if (tag != -1) {
                final Message messageObject = (searchResults.isEmpty() ? messages : searchResults).get(tag);
                if (!selectedIds.contains(messageObject.getMid())) {
                    addToSelection(messageObject);
                }
            }
        } catch (Exception e) {
            LogMessage.e("MessengerApp", e);
        }
    }

    /**
     * Add the message to the current selection of messages.
     *
     * @param messageObject {@link Message}
     */
    private void addToSelection(final Message messageObject) {
        try {
            // Notification-type messages can never be selected.
            if (!"notification".equals(messageObject.getMsgBody().getMessageType())) {
                // The check has to come before the add: an empty selection is what marks that no
                // action mode is running yet.
                if (getSelectedIds().isEmpty()) {
                    actionMode = toolbar.startActionMode(this);
                }
                selectedIds.add(messageObject.getMid());
                messageListHelper.onRefresh();
                messageListHelper.updateMenu();
            }
        } catch (Exception e) {
            LogMessage.e("MessengerApp", e);
        }
    }

    /**
     * Filter messages using search query.
     *
     * @param newText String
     */
    private void filterMessages(final String newText) {
        // Case-insensitive substring match on text and auto_text messages only. Messages without a
        // body are skipped. For example, "Hi" matches "oh hi there".
        searchResults.clear();
        for (final Message messageObject : messages) {
            if (messageObject.getMsgBody() == null) {
                continue;
            }
            final MessageDetail messageDetail;
            messageDetail = messageObject.getMsgBody();
            if ("text".equals(messageDetail.getMessageType())
                    || "auto_text".equals(messageDetail.getMessageType())) {
                final String msg = messageDetail.getMessage().toLowerCase();
                if (msg.contains(newText.toLowerCase())) {
                    searchResults.add(messageObject);
                }
            }
        }

        //now set the filtered message list
        adapter.setMessages(searchResults);
        adapter.notifyDataSetChanged();
    }

    /**
     * Perform search query with matching messages.
     *
     * @param query query to filter the messages
     */
    public void onSearchQueryChanged(final String query) {
        // A null or empty query restores the full favourite list.
        if (TextUtils.isEmpty(query)) {
            clearSelection();
        } else {
            filterMessages(query);
        }
    }

    /**
     * Get current message selection action mode.
     *
     * @return {@link ActionMode}
     */
    @Override
    public ActionMode getActionMode() {
        return actionMode;
    }

    /**
     * Get current adapter instance.
     *
     * @return {@link MessageAdapter}
     */
    @Override
    public MessageAdapter getMessageAdapter() {
        return adapter;
    }

    /**
     * Get current application menu.
     *
     * @return {@link Menu}
     */
    @Override
    public Menu getMenu() {
        return menu;
    }

    /**
     * Get selection id list.
     *
     * @return list of ids
     */
    @Override
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Get the list of messages.
     *
     * @return list of {@link Message} items
     */
    @Override
    public List<Message> getSelectedMessages() {
        // Returns the whole current message list, selected or not.
        return messages;
    }

    /**
     * Set the list of messages.
     *
     * @param messages {@link Message} items
     */
    @Override
    public void setMessages(final List<Message> messages) {
        // Replaces the list used for position lookups; the adapter is not updated here.
        this.messages = messages;
    }

    /**
     * Get the activity holding this fragment.
     *
     * @return {@link Activity}
     */
    @Override
    public Activity getContext() {
        // Returns settingsActivity, so every getContext() call in this class gets the activity
        // captured in onCreate, which is null before then.
        return settingsActivity;
    }

    /**
     * Get last refresh time.
     *
     * @return time in milliseconds
     */
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Get message selection listener instance.
     *
     * @return {@link MessageSelectionListener}
     */
    public MessageSelectionListener getMessageListHelper() {
        return messageListHelper;
    }
}
