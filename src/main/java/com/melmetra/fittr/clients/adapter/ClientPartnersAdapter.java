/*
 * Shows the consultant's clients as a RecyclerView list, binding each row's name, photo,
 * last-contacted time, weight progress, priority dot and scheduled update, and wiring the row's
 * call, chat, note, reminder and schedule controls. A row tap either opens that client's plan or,
 * once any client has been selected by a long press, toggles selection instead; the shared
 * selectionMode field switches between the two. Selection changes and reminder requests leave the
 * adapter as events posted to the default EventBus. Call and chat taps first report the contact to
 * the server, and the note sheet saves through NoteSaveClickListener and NoteSaveCallback, which
 * refresh the list when the server answers.
 */
package com.melmetra.fittr.clients.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for presenting indivudual clients getting coached by the consultant
 */

public class ClientPartnersAdapter extends RecyclerView.Adapter<ClientPartnersAdapter.ClientViewHolder> {

    /**
     * Rows are bound by position straight from this list; addClients only appends, and no method
     * here removes entries.
     */
    private ArrayList<Client> clients = new ArrayList<>();
    /**
     * Used for Glide, resources, banners and starting activities, and read by
     * NoteSaveClickListener; the call dialog and chat open only when it is an Activity.
     */
    Context context;

    /**
     * Taken from the note sheet in showNoteSheet so the sheet can be forced fully expanded.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * toggleSelection sets this to 1 whenever at least one client is selected and back to 2 once
     * none is; onPartnerAction reads it, and any other value makes a row tap do nothing.
     */
    int selectionMode = 2; // 1: selecting clients; 2: opening plans
    /**
     * Passed as a string to PlanActivity when a row is opened; it stays 0 until setPlanId is
     * called.
     */
    int currentPlanId;

    public ClientPartnersAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the row's views once per inflated row; all listeners are attached in
     * onBindViewHolder because they depend on the client bound to the row.
     */
    public static class ClientViewHolder extends RecyclerView.ViewHolder {

        CustomFittrTextView nameView;
        CustomFittrTextView lastContactedView;
        CustomFittrTextView progressView;
        CustomFittrTextView scheduleView;
        ImageView profileImage;
        LinearLayout callLayout, chatLayout, noteLayout;
        ImageView priorityImage, sendReminderImage;
        ImageView progressStatusImage;
        View dividerLine;
        FrameLayout parentLayout;

        public ClientViewHolder(View itemView, final Context context, final ArrayList<Client> clients) {
            super(itemView);
            nameView = itemView.findViewById(R.id.client_name);
            profileImage = itemView.findViewById(R.id.client_profile);
            lastContactedView = itemView.findViewById(R.id.tv_last_contacted);
            progressView = itemView.findViewById(R.id.progress);
            callLayout = itemView.findViewById(R.id.layout_call);
            chatLayout = itemView.findViewById(R.id.layout_chat);
            noteLayout = itemView.findViewById(R.id.layout_note);
            priorityImage = itemView.findViewById(R.id.iv_priority);
            progressStatusImage = itemView.findViewById(R.id.progress_status_image);
            dividerLine = itemView.findViewById(R.id.divider_line);

            ExpandableLayout expandableLayout = itemView.findViewById(R.id.expandable_layout);
            sendReminderImage = itemView.findViewById(R.id.send_reminder);

            RelativeLayout foregroundLayout = itemView.findViewById(R.id.view_foreground);
            parentLayout = itemView.findViewById(R.id.fl_parent);

            RecyclerView partnersList = itemView.findViewById(R.id.partners_list);
            scheduleView = itemView.findViewById(R.id.tv_schedule_update);
        }
    }

    @Override
    public void onBindViewHolder(final ClientViewHolder holder, int position) {
        final Client client = clients.get(position);
        try {
            // The position is stored as a tag on the row and its controls so it can be read back
            // from a view.
            holder.itemView.setTag(position);
            holder.nameView.setTag(position);

            holder.callLayout.setTag(position);
            holder.chatLayout.setTag(position);

            holder.nameView.setText(client.getName());
            holder.sendReminderImage.setTag(position);

            // The profile drawable shows while the photo loads and replaces it if loading fails.
            Glide.with(context)
                    .load(client.getProfilePicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                    .into(holder.profileImage);

            String lastContacted = client.getLastContacted();
            // A null or empty value shows the "not updated" text; otherwise the label is followed
            // by the time relative to now.
            if (lastContacted != null && !lastContacted.equalsIgnoreCase("")) {
                holder.lastContactedView.setText(ResourceUtils.getString(R.string.last_contacted)
                        + AppUtils.getRelativeTimeFromDateTime(client.getLastContacted()));
            } else {
                holder.lastContactedView.setText(ResourceUtils.getString(R.string.last_contacted_not_updated));
            }

            // The contact is reported to the server on every tap, even when the dialog below does
            // not open.
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateLastContacted(client, holder);
                    // The dialog opens only for an Activity context and a client with uuid, name
                    // and picture all set; the cast below further assumes that Activity is a
                    // FragmentActivity.
                    if (context instanceof Activity
                            && client.getUuid() != null
                            && client.getName() != null
                            && client.getProfilePicture() != null) {
                        SingleClientCallDialog uploadDialog = SingleClientCallDialog
                                .Companion.newClientInstance(context, client, true);
                        uploadDialog.show(((FragmentActivity) context)
                                .getSupportFragmentManager(), "FNCallPopup");
                    }
                }
            });

            // Same order as the call button: report the contact first, then open the chat only
            // when the context and all three client fields allow it.
            holder.chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateLastContacted(client, holder);
                    if (context instanceof Activity
                            && client.getUuid() != null
                            && client.getName() != null
                            && client.getProfilePicture() != null) {
                        AppUtils.openChat((Activity) context, client.getUuid(), client.getName(),
                                client.getProfilePicture());
                    }
                }
            });

            bindProgress(client, holder);


            // Rows are recycled, so both branches must set the photo. Clearing Glide first cancels
            // any pending photo load that would otherwise land on top of the selected icon.
            if (client.isSelected()) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                Glide.with(context).clear(holder.profileImage);
                holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_client));

            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                Glide.with(context)
                        .load(client.getProfilePicture())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile)
                                .centerCrop()
                                .error(R.drawable.profile)
                                .centerCrop())
                        .into(holder.profileImage);
            }


            // Sends a list holding only this row's client, whatever the current multi-selection
            // is.
            holder.sendReminderImage.setOnClickListener(view -> {
                SelectedClientsEvent clientsEvent = new SelectedClientsEvent();
                ArrayList<Client> selectedClients = new ArrayList<>();
                selectedClients.add(client);
                clientsEvent.setSelectedClients(selectedClients);
                EventBus.getDefault().post(clientsEvent);
            });
            // What a tap does depends on selectionMode; see onPartnerAction.
            holder.parentLayout.setOnClickListener(view -> {
                onPartnerAction(client, holder, view);
            });
            // Returning true consumes the long press, so the plain click listener does not also
            // fire and toggle the row a second time.
            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    toggleSelection(client, holder);

                    return true;
                }
            });

            // Values outside 1 to 4 leave the dot a recycled row showed before.
            int priority = client.getPriority();
            setPriorityIcon(priority, holder);

            holder.nameView.setText(client.getName());

            holder.noteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNoteSheet(client, holder);
                }
            });

            // A schedule with id 0 is treated the same as no schedule and shows the prompt text.
            if (client.getSchedule() != null && client.getSchedule().getId() != 0) {
                holder.scheduleView.setText(AppUtils.formatScheduledAt(client.getSchedule().getScheduledAt()));
            } else {
                holder.scheduleView.setText(ResourceUtils.getString(R.string.str_schedule_update));
            }
            holder.scheduleView.setOnClickListener(view -> openScheduleScreen(client, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same test as the bind: with no schedule, or a schedule whose id is 0, it passes
     * false to createIntent, otherwise true.
     */
    private void openScheduleScreen(Client client, View v) {
        if (client.getSchedule() == null || client.getSchedule().getId() == 0) {
            context.startActivity(ScheduleAddUpdateActivity.Companion.createIntent(context, client, false));

        } else {
            context.startActivity(ScheduleAddUpdateActivity.Companion.createIntent(context, client, true));
        }
    }

    /**
     * In mode 1 a tap toggles selection; in mode 2 a client with isFittrUser 1 gets PlanActivity
     * with the current plan id, and any other client gets an error banner. For example, a client
     * with isFittrUser 0 tapped while nothing is selected only shows the banner.
     */
    private void onPartnerAction(Client client, ClientViewHolder holder, View mView) {
        if (this.selectionMode != 1) {
            if (this.selectionMode == 2) {
                if (client.getIsFittrUser() == 1) {
                    Intent workoutIntent = PlanActivity.Companion.newClientIntent(context, true, client, String.valueOf(currentPlanId));
                    context.startActivity(workoutIntent);
                } else {
                    showSnackbar(mView, ResourceUtils.getString(R.string.users_not_registered_on_fittr));
                }

            }
        } else {
            toggleSelection(client, holder);
        }
    }

    /**
     * Maps priority 1 to 4 onto the normal, medium, high and urgent dots; any other value changes
     * nothing.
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
     * Only the first progress entry is shown. isChanged -1, 0 and 1 pick the down, not-updated and
     * up icons, and the weight is formatted with at most two decimals and no trailing zeros, so
     * 72.456 shows as "72.46" and 70.0 as "70". Other isChanged values leave the old icon and
     * text, and an empty list shows the not-updated icon and text.
     */
    private void bindProgress(Client client, ClientViewHolder holder) {
        if (!client.getProgress().isEmpty()) {
            DecimalFormat df = new DecimalFormat("#.##");
            switch (client.getProgress().get(0).getIsChanged()) {
                case -1:
                    holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_down));
                    holder.progressView.setText("Weight: " + df.format(client.getProgress().get(0).getValue()));
                    break;
                case 0:
                    holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_not_updated));
                    holder.progressView.setText("Weight: " + df.format(client.getProgress().get(0).getValue()));
                    break;
                case 1:
                    holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_up));
                    holder.progressView.setText("Weight: " + df.format(client.getProgress().get(0).getValue()));
                    break;

            }
        } else {
            holder.progressStatusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_progress_not_updated));
            holder.progressView.setText(R.string.progress_not_updated);
        }
    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View partnerListLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.client_partners_list_cell_layout, parent, false);

        return new ClientViewHolder(partnerListLayout, context, clients);
    }

    public void setPlanId(int currentPlanId) {
        this.currentPlanId = currentPlanId;
    }

    /**
     * Does not call any notify method, so the caller must refresh the list before the new rows
     * appear.
     */
    public void addClients(ArrayList<Client> partners) {
        clients.addAll(partners);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Flips the client's flag and updates the row's icon directly instead of rebinding, then
     * rescans the whole list to build the event and set the mode. For example, with two clients
     * selected, deselecting one leaves a count of 1, anySelected true and mode 1; deselecting the
     * last gives a count of 0, anySelected false, mode 2 and a null client list in the event.
     */
    private void toggleSelection(@NonNull Client client, ClientViewHolder holder) {
        client.setSelected(!client.isSelected());
        if (client.isSelected()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_client));

        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            Glide.with(context)
                    .load(client.getProfilePicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                    .into(holder.profileImage);

        }
        SelectionUpdateEvent updateEvent = new SelectionUpdateEvent();
        ArrayList<Client> selectedClients = new ArrayList<>();
        int selectedClientsCount = 0;
        for (Client eachClient : clients) {
            if (eachClient.isSelected()) {
                selectedClientsCount++;
                selectedClients.add(eachClient);
            }
        }
        if (selectedClientsCount > 0) {
            updateEvent.setAnySelected(true);
            updateEvent.setSelectedClients(selectedClients);
            selectionMode = 1;
        } else {
            updateEvent.setAnySelected(false);
            selectionMode = 2;
        }
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * Shows an error banner; it does nothing when the view or the context is null.
     */
    private void showSnackbar(View mView, String message) {
        if (mView != null && context != null) {
            AppUtils.showBanner(mView, context, message, com.shasin.notificationbanner.Banner.ERROR);
        }
    }

    /**
     * Package-visible so NoteSaveClickListener can dismiss it; showNoteSheet replaces it on each
     * call, so it always holds the most recently opened sheet.
     */
    BottomSheetDialog noteDialog = null;


    /**
     * Posts a body shaped as {"client": {"user_id", "email", "order_id"}}. A successful reply sets
     * the holder's text to "just now" without rebinding; array replies and errors are ignored, and
     * any exception while building the request is printed.
     */
    private void updateLastContacted(final Client client, final ClientViewHolder holder) {
        try {

            final HashMap<String, String> client_hashMap = new HashMap<>();
            client_hashMap.put("user_id", String.valueOf(client.getUserId()));
            client_hashMap.put("email", client.getEmail());
            client_hashMap.put("order_id", client.getOrderId());

            final HashMap<String, JSONObject> tempJSON = new HashMap<>();
            // The client fields are wrapped in their own object so the body nests them under the
            // "client" key.
            tempJSON.put("client", new JSONObject(client_hashMap));
            JSONObject js = new JSONObject(tempJSON);

            ApiClient.sendJsonRequest(context, 1, 1, "https://api.coachportal.example/api/client/last_contact",
                    js, new ResponseListener() {

                        @Override
                        public void onResponse(int method, JSONObject response) {
                            holder.lastContactedView.setText(ResourceUtils.getString(R.string.last_Contacted_just_now));
                        }

                        @Override
                        public void onArrayResponse(int method, JSONArray response) {

                        }

                        @Override
                        public void onError(int method, JSONObject response) {

                        }
                    }, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new sheet on every call, filled with the client's saved note and the cursor placed
     * at its end; the Done button saves through NoteSaveClickListener.
     */
    public void showNoteSheet(Client client, ClientViewHolder holder) {
        noteDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a root because the dialog supplies the container in setContentView.
        @SuppressLint("InflateParams")
        View sheetView = inflater.inflate(R.layout.client_note_bottom_sheet, null);
        final CustomEditText noteText = sheetView.findViewById(R.id.et_note);
        TextView tvDone = sheetView.findViewById(R.id.tv_done);

        if (client.getNotes() != null) {
            noteText.setText(client.getNotes());
            noteText.setSelection(client.getNotes().length());
        }

        tvDone.setOnClickListener(new NoteSaveClickListener(ClientPartnersAdapter.this, client, noteText));

        noteDialog.setContentView(sheetView);
        noteDialog.show();

        //noinspection ConstantConditions
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // The behavior comes from the container the dialog wraps around the sheet, which exists
        // only after setContentView; expanding shows the whole sheet at once.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public int getItemCount() {
        return clients.size();
    }

    /**
     * Posted by toggleSelection after every change; the client list is set only while at least one
     * client is selected and stays null otherwise.
     */
    public static class SelectionUpdateEvent {
        private boolean anySelected = false;
        private ArrayList<Client> selectedClients = null;


        public SelectionUpdateEvent() {
        }

        public boolean isAnySelected() {
            return anySelected;
        }

        public ArrayList<Client> getSelectedClients() {
            return selectedClients;
        }

        public void setSelectedClients(ArrayList<Client> selectedClients) {
            this.selectedClients = selectedClients;
        }

        public void setAnySelected(boolean anySelected) {
            this.anySelected = anySelected;
        }
    }

    /**
     * Posted by a row's reminder button, always with exactly one client.
     */
    public static class SelectedClientsEvent {
        private ArrayList<Client> selectedClients = null;


        public SelectedClientsEvent() {
        }

        public ArrayList<Client> getSelectedClients() {
            return selectedClients;
        }

        public void setSelectedClients(ArrayList<Client> selectedClients) {
            this.selectedClients = selectedClients;
        }

    }
}
