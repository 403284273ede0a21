/*
 * Shows a list of consultant clients as rows and turns taps on those rows into actions: opening
 * plans, calls, chat, schedules and notes. Rows are filled from the shared `clients` list.
 * `selectionMode` is worked out again from each client's selected flag every time a row is
 * selected or unselected, and it decides whether a plain tap opens the plan screen or toggles
 * selection. Selection changes and reminder requests go out as `ClientSelectionEvent` and
 * `SendReminderEvent` on the default EventBus. The note sheet is kept in `noteDialog` so that
 * `NoteClickListener` can close it after saving. Call and chat taps first send a last-contact
 * request and then open their screen.
 */
package com.melmetra.fittr.clients.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melmetra.fittr.R;
import com.melmetra.fittr.clientcall.SingleClientCallDialog;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.schedule_module.activity.ScheduleAddUpdateActivity;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientViewHolder> {

    /**
     * Used for Glide loads, resources and starting screens. The call dialog also casts it to
     * `FragmentActivity` to get a fragment manager, and chat needs it to be an `Activity`.
     */
    Context context;
    /**
     * Backing list whose index is the adapter position. `getClients` returns this same instance,
     * and each holder is given it too, so outside changes show up here without any copy.
     */
    private ArrayList<Client> clients = new ArrayList<>();
    /**
     * Replaced each time `showNoteSheet` runs, so it always belongs to the sheet opened last.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Null until the first note sheet opens. After that it holds only the most recent sheet, and
     * that is the one `NoteClickListener` dismisses.
     */
    BottomSheetDialog noteDialog = null;
    // 1 while clients are being selected, 2 otherwise
    int selectionMode = 2;
    /**
     * Plan filter passed to partner rows and to PlanActivity. When a row is opened, a value of 1
     * is sent as 0, and this field keeps its value.
     */
    int filterType;

    /**
     * Only the context is stored. The list starts empty and selection mode starts at 2, so taps
     * open plans until a row is long-pressed.
     */
    public ClientListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the default view type, which is 0 for every position, so all rows share the one layout
     * inflated in `onCreateViewHolder`.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    @Override
    public void onBindViewHolder(final ClientViewHolder holder, int position) {
        // Every bind step runs inside the try below, so an exception is printed and the rest of
        // that row's binding is skipped rather than crashing the list.
        final Client client = clients.get(position);
        try {

            holder.itemView.setTag(position);
            holder.clientName.setTag(position);
            holder.callLayout.setTag(position);
            holder.chatLayout.setTag(position);
            holder.clientName.setText(client.getName());
            holder.reminderImage.setTag(position);
            holder.partnersList.setTag(position);

            Glide.with(context).load(client.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile)
                    .centerCrop()).into(holder.profileImage);

            // A null or empty value shows the "not updated" text. Otherwise the label is followed
            // by the relative time that `AppUtils` builds from the stored date-time.
            if (client.getLastContacted() != null && !client.getLastContacted().equalsIgnoreCase("")) {
                holder.lastContactedText.setText(AppResources.getString(R.string.last_contacted) + AppUtils.getRelativeTimeFromDateTime(client.getLastContacted()));
            } else {
                holder.lastContactedText.setText(AppResources.getString(R.string.last_contacted_not_updated));
            }

            // Each listener captures the client for this bind. Because holders are recycled, the
            // listeners are set again on every bind so that they never act on an earlier client.
            holder.callLayout.setOnClickListener(v -> onCallClicked(client, holder, v));

            holder.chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The contact is logged before the checks below, so the request is sent even
                    // when chat cannot open because the uuid, name or picture is null or the
                    // context is not an Activity.
                    logLastContact(client, holder);
                    if (context instanceof Activity && client.getUuid() != null && client.getName() != null && client.getProfilePicture() != null) {
                        AppUtils.openChat((Activity) context, client.getUuid(), client.getName(), client.getProfilePicture());
                    }
                }
            });

            // A count of zero or less hides the label with INVISIBLE rather than GONE, so the row
            // keeps the same height either way.
            if (client.getRemainingDays() > 0) {
                holder.remainingDaysText.setVisibility(View.VISIBLE);
                holder.remainingDaysText.setText(AppResources.getFormattedString(R.string.remaining_days, client.getRemainingDays()));
            } else {
                holder.remainingDaysText.setVisibility(View.INVISIBLE);
            }

            bindProgress(client, holder);
            // Both branches set the background and the image because a recycled holder may last
            // have shown a selected client; without the else branch it would keep the selection
            // icon.
            if (client.isSelected()) {
                holder.itemView.setBackgroundColor(context.getColor(R.color.white));
                Glide.with(context).load(R.drawable.ic_selected_client).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile)
                        .centerCrop()).into(holder.profileImage);
            } else {
                holder.itemView.setBackgroundColor(context.getColor(R.color.white));
                Glide.with(context).load(client.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile)
                        .centerCrop()).into(holder.profileImage);

            }
            // A one-element list is posted, so subscribers can handle a single reminder and a
            // batch of reminders the same way.
            holder.reminderImage.setOnClickListener(v -> {
                SendReminderEvent event = new SendReminderEvent();
                ArrayList<Client> clients1 = new ArrayList<>();
                clients1.add(client);
                event.setClients(clients1);
                EventBus.getDefault().post(event);
            });

            // Tap and long press are both on the foreground layout. Long press always toggles
            // selection, while a tap depends on `selectionMode`.
            holder.foregroundLayout.setOnClickListener(v -> onChatClicked(client, holder, v));
            holder.foregroundLayout.setOnLongClickListener(v -> onChatLongClicked(client, holder, v));

            setPriorityIcon(client.getPriority(), holder);

            holder.clientName.setText(client.getName());

            holder.noteLayout.setOnClickListener(v -> onNoteClicked(client, holder, v));

            // Only rows with `isMultiple` equal to 1 build a nested partner list. A new adapter
            // and layout manager are made on every bind, and other rows hide the list with GONE.
            if (client.getIsMultiple() == 1) {
                holder.partnersList.setVisibility(View.VISIBLE);
                ClientPartnersAdapter partnersAdapter = new ClientPartnersAdapter(context);
                holder.partnersList.setHasFixedSize(true);
                // One-column grid whose smooth scroll is slowed down. `calculateSpeedPerPixel`
                // returns milliseconds per pixel, so 300 divided by `densityDpi` means 300 ms per
                // inch; at 480 dpi that is 0.625 ms per pixel.
                GridLayoutManager llm = new GridLayoutManager(FacebookSdk.getApplicationContext(), 1) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                            private static final float SPEED = 300f;

                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                return SPEED / displayMetrics.densityDpi;
                            }
                        };
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
                holder.partnersList.setLayoutManager(llm);
                holder.partnersList.setAdapter(partnersAdapter);
                partnersAdapter.setPlanId(filterType);
                partnersAdapter.addClients(client.getPartnersClient());
                partnersAdapter.notifyDataSetChanged();
            } else {
                holder.partnersList.setVisibility(View.GONE);
            }

            // A schedule counts as set only when it is non-null and has a non-zero id.
            // `onScheduleClicked` uses the same test to choose which kind of intent to build.
            if (client.getSchedule() != null && client.getSchedule().getId() != 0) {
                holder.scheduleText.setText(AppUtils.formatScheduleTime(client.getSchedule().getScheduledAt()));
            } else {
                holder.scheduleText.setText(AppResources.getString(R.string.str_schedule_update));
            }

            holder.scheduleText.setOnClickListener(v -> onScheduleClicked(client, v));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Passes true to `createIntent` only when the client already has a schedule with a non-zero
     * id, and false otherwise, including when the schedule is null.
     */
    private void onScheduleClicked(Client client, View view) {
        if (client.getSchedule() != null && client.getSchedule().getId() != 0) {
            context.startActivity(ScheduleAddUpdateActivity.Companion.createIntent(context, client, true));
        } else {
            context.startActivity(ScheduleAddUpdateActivity.Companion.createIntent(context, client, false));
        }

    }

    /**
     * Logs the contact first, then shows the call dialog only when the context is an Activity and
     * the uuid, name and picture are all non-null.
     */
    private void onCallClicked(Client client, ClientViewHolder holder, View v) {
        logLastContact(client, holder);

        if (context instanceof Activity && client.getUuid() != null && client.getName() != null && client.getProfilePicture() != null) {
            SingleClientCallDialog.Companion.newClientInstance(context, client, true).show(((FragmentActivity) context)
                    .getSupportFragmentManager(), "FNCallPopup");
        }
    }

    /**
     * Returns true so the long press is consumed and the click listener on the same layout does
     * not also fire.
     */
    private boolean onChatLongClicked(Client client, ClientViewHolder holder, View v) {
        toggleSelection(client, holder);
        return true;
    }

    /**
     * Mode 1 toggles selection, so while any client is selected, taps add or remove rows. Mode 2
     * opens the plan screen only for clients whose `isFittrUser` is 1 and shows an error banner
     * for the others.
     */
    private void onChatClicked(Client client, ClientViewHolder holder, View v) {
        switch (selectionMode) {
            case 1:
                //toggle list selection
                toggleSelection(client, holder);
                break;
            case 2:
                if (client.getIsFittrUser() == 1) {
                    int planFilter = filterType;
                    if (planFilter == 1) {
                        planFilter = 0;
                    }
                    Intent intent = PlanActivity.Companion.newClientIntent(context, true, client, String.valueOf(planFilter));
                    context.startActivity(intent);
                } else {
                    showSnackbar(v, AppResources.getString(R.string.users_not_registered_on_fittr));
                }

                break;
        }

    }

    private void onNoteClicked(Client client, ClientViewHolder holder, final View v) {
        showNoteSheet(client, holder);
    }

    /**
     * Priorities 1 to 4 map to normal, medium, high and urgent dot icons.
     */
    private void setPriorityIcon(int priority, ClientViewHolder holder) {
        switch (priority) {
            case 1:
                holder.priorityImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.consulting_normal_dot));
                break;
            case 2:
                holder.priorityImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.consulting_medium_dot));
                break;
            case 3:
                holder.priorityImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.consulting_high_dot));
                break;
            case 4:
                holder.priorityImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.consulting_urgent_dot));
                break;
        }

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches row views itself. The holder
     * is given the adapter's context and its live list.
     */
    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_list_cell_layout, parent, false);
        return new ClientListAdapter.ClientViewHolder(itemView, context, clients);
    }

    /**
     * Clearing the list also resets selection mode to 2, since no selected client remains.
     */
    public void clearClients() {
        clients.clear();
        selectionMode = 2;
        notifyDataSetChanged();

    }

    /**
     * Rebinds every row so that partner lists and later plan taps use the new value.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does not need to
     * search the view tree again.
     */
    public static class ClientViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView clientName, lastContactedText;
        ImageView profileImage, priorityImage, progressStatusImage, reminderImage;
        LinearLayout callLayout, chatLayout, noteLayout;
        View dividerLine;

        FrameLayout foregroundLayout;
        RecyclerView partnersList;
        CustomFittrTextView remainingDaysText;
        CustomFittrTextView progressText;
        CustomFittrTextView scheduleText;

        public ClientViewHolder(View view, Context context, ArrayList<Client> clients1) {
            super(view);
            ArrayList<Client> selectedClients = new ArrayList<>();
            clientName = (CustomFittrTextView) view.findViewById(R.id.client_name);
            profileImage = (ImageView) view.findViewById(R.id.client_profile);
            lastContactedText = (CustomFittrTextView) view.findViewById(R.id.tv_last_contacted);
            progressText = view.findViewById(R.id.progress);
            callLayout = view.findViewById(R.id.layout_call);
            chatLayout = view.findViewById(R.id.layout_chat);
            noteLayout = view.findViewById(R.id.layout_note);
            priorityImage = view.findViewById(R.id.iv_priority);
            progressStatusImage = view.findViewById(R.id.progress_status_image);
            dividerLine = view.findViewById(R.id.divider_line);
            ExpandableLayout expandableLayout = (ExpandableLayout) view.findViewById(R.id.expandable_layout);
            reminderImage = view.findViewById(R.id.send_reminder);
            RelativeLayout viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            foregroundLayout = view.findViewById(R.id.fl_parent);
            partnersList = view.findViewById(R.id.partners_list);
            remainingDaysText = view.findViewById(R.id.tvRemainingDays);
            scheduleText = (CustomFittrTextView) view.findViewById(R.id.tv_schedule_update);
        }
    }


    /**
     * Fresh data replaces the list and leaves selection mode; otherwise the new page is appended
     * and existing selection flags and mode stay as they are. In both cases every row is rebound.
     */
    public void updateClients(ArrayList<Client> clients1, boolean isFreshData, int pageOffset) {
        if (isFreshData) {
            clients.clear();
            selectionMode = 2;
        }

        clients.addAll(clients1);

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the adapter without a
     * notify call.
     */
    public ArrayList<Client> getClients() {
        return clients;
    }

    /**
     * Only the first progress entry is used. `isChanged` values of -1, 0 and 1 pick the down,
     * not-updated and up icons. The weight is formatted with "#.##", so 72.456 shows as "72.46"
     * and 70.0 shows as "70".
     */
    private void bindProgress(Client client, ClientViewHolder holder) {
        if (!client.getProgress().isEmpty()) {
            DecimalFormat precision = new DecimalFormat("#.##");
            switch (client.getProgress().get(0).getIsChanged()) {
                case -1:
                    holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_down));
                    holder.progressText.setText("Weight: " + precision.format(client.getProgress().get(0).getValue()));
                    break;
                case 0:
                    holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_not_updated));
                    holder.progressText.setText("Weight: " + precision.format(client.getProgress().get(0).getValue()));
                    break;
                case 1:
                    holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_up));
                    holder.progressText.setText("Weight: " + precision.format(client.getProgress().get(0).getValue()));
                    break;
            }
        } else {
            holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_not_updated));
            holder.progressText.setText(AppResources.getString(R.string.progress_not_updated));
        }
    }

    /**
     * Flips the flag and updates this row at once, then scans the whole list. Any selected client
     * sets mode 1 and sends the selected list; none sets mode 2 and leaves `selectedClients` null.
     * For example, with two selected, unselecting one leaves a count of 1 and mode 1, and
     * unselecting the last gives 0 and mode 2.
     */
    private void toggleSelection(Client client, ClientViewHolder holder) {
        client.setSelected(!client.isSelected());
        if (client.isSelected()) {

            holder.itemView.setBackgroundColor(context.getColor(R.color.white));
            // The icon is set directly rather than through Glide, so the change shows at once on
            // tap.
            holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_client));
        } else {
            holder.itemView.setBackgroundColor(context.getColor(R.color.white));
            Glide.with(context).load(client.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile)
                    .centerCrop()).into(holder.profileImage);

        }

        ClientSelectionEvent clientSelectionEvent = new ClientSelectionEvent();
        int selectedCount = 0;
        ArrayList<Client> selectedClients = new ArrayList<>();
        for (Client thisClient : clients) {
            if (thisClient.isSelected()) {
                selectedCount++;
                selectedClients.add(thisClient);
            }
        }

        if (selectedCount > 0) {
            clientSelectionEvent.setSelected(true);
            clientSelectionEvent.setSelectedClients(selectedClients);
            selectionMode = 1;
        } else {
            clientSelectionEvent.setSelected(false);
            selectionMode = 2;
        }

        EventBus.getDefault().post(clientSelectionEvent);
    }


    /**
     * `selectedClients` is only set when `selected` is true; when selection ends, subscribers
     * receive null.
     */
    public static class ClientSelectionEvent {
        private ArrayList<Client> selectedClients = null;

        public ArrayList<Client> getSelectedClients() {
            return selectedClients;
        }

        public boolean isSelected() {
            return selected;
        }

        private boolean selected = false;

        public void setSelectedClients(ArrayList<Client> selectedClients) {
            this.selectedClients = selectedClients;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Carries the clients to remind. Rows post it with a single client.
     */
    public static class SendReminderEvent {
        private ArrayList<Client> clients = null;

        public ArrayList<Client> getClients() {
            return clients;
        }

        public void setClients(ArrayList<Client> clients) {
            this.clients = clients;
        }
    }


    /**
     * Shows nothing when either the view or the context is null.
     */
    private void showSnackbar(View view, String message) {
        if (view != null && context != null) {
            AppUtils.showBanner(view, context, message, com.shasin.notificationbanner.Banner.ERROR);
        }
    }

    /**
     * Sends user id, email and order id under a "client" key. On success the holder shows "just
     * now" without a reload if it still shows this client. Errors are ignored.
     */
    private void logLastContact(final Client client, final ClientViewHolder holder) {
        try {
            // The body has the shape `{"client": {"user_id", "email", "order_id"}}`, with the user
            // id sent as a string.
            Map m = new HashMap();

            Map single = new HashMap();
            single.put("user_id", String.valueOf(client.getUserId()));
            single.put("email", client.getEmail());
            single.put("order_id", (client.getOrderId()));
            m.put("client", new JSONObject(single));
            JSONObject jsonBody = new JSONObject(m);

            ApiClient.sendJsonRequest(context, 1, 1, "https://api.consultants.example/api/client/last_contact",
                    jsonBody, new ResponseListener() {
                        @Override
                        public void onResponse(int statusCode, JSONObject response) {
                            // The holder may have been rebound or removed while the request was in
                            // flight. `NO_POSITION`, the size check and the reference comparison
                            // together keep the label from being written onto another client's row
                            // or out of range.
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION && pos < clients.size() && clients.get(pos) == client) {
                                holder.lastContactedText.setText(R.string.last_Contacted_just_now);
                            }
                        }

                        @Override
                        public void onError2(int statusCode, JSONObject errorObj) {

                        }

                        @Override
                        public void onArrayResponse(int statusCode, JSONArray response) {

                        }
                    }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without notifying the RecyclerView and without changing selection mode, so the
     * caller must send the change notification itself.
     */
    public void addClients(ArrayList<Client> clients2) {
        clients.addAll(clients2);
    }

    /**
     * A new sheet is made on each call, pre-filled with the client's notes and with the cursor at
     * the end. Done is handled by `NoteClickListener`, which closes it through `noteDialog`.
     */
    public void showNoteSheet(final Client client, final ClientViewHolder holder) {
        noteDialog = new BottomSheetDialog(context,
                R.style.CustomBottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.client_note_bottom_sheet, null);

        final CustomEditText noteText = bottomSheetView.findViewById(R.id.et_note);
        TextView done = bottomSheetView.findViewById(R.id.tv_done);

        if (client.getNotes() != null) {
            noteText.setText(client.getNotes());
            noteText.setSelection(client.getNotes().length());
        }

        done.setOnClickListener(new NoteClickListener(this, client, noteText));

        noteDialog.setContentView(bottomSheetView);
        noteDialog.show();
        // The inflated root gets a parent only after `setContentView`, so the behavior lookup must
        // come after it. State 3 is `STATE_EXPANDED`, which opens the sheet fully instead of at
        // its peek height.
        View touchOutSideOfSheet = bottomSheetView; //Get the root view
        ViewParent parent = touchOutSideOfSheet.getParent();
        bottomSheetBehavior = BottomSheetBehavior.from(((View) parent));
        bottomSheetBehavior.setState(3);
    }
}
