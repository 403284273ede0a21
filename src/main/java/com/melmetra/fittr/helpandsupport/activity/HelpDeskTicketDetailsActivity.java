/*
 * Shows one help-desk ticket as a conversation and lets the user reply to it or close it. onCreate
 * reads the TICKET_ID and TICKET_STATUS extras, sets up the list, applies the status to the close
 * button and the reply area, and then loads the ticket. Every request goes through ApiClient with
 * this activity as listener, and onResponse routes by request code. Code 1 loads the ticket and
 * fills the list, code 2 marks it closed, and code 3 rebuilds the reply list after a reply is
 * posted. When the ticket has a description, the shared replies list begins with two entries built
 * from it, followed by the server's replies.
 */
package com.melmetra.fittr.helpandsupport.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter2.ReplyAdapter;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.helpandsupport.model.RepliesResponse;
import com.melmetra.fittr.helpandsupport.model.Reply;
import com.melmetra.fittr.helpandsupport.model.Ticket;
import com.melmetra.fittr.helpandsupport.model.TicketDetails;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpDeskTicketDetailsActivity extends BaseActivity implements ResponseListener, View.OnClickListener {

    public Context context;
    private TicketDetails ticketDetails;
    private RepliesResponse repliesResponse;
    private Ticket ticket;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter holds this same list, so changes made here show once notifyDataSetChanged is
     * called.
     */
    public ArrayList<Reply> replies = new ArrayList<>();
    public ReplyAdapter repliesAdapter;
    public Toolbar toolbar3;

    private String ticketId;
    // "1" marks a closed ticket
    private String ticketStatus;
    public EditText messageInput;
    public LinearLayout sendMessageLayout;

    private LinearLayout parentLayout;
    public CustomFittrTextView ticketIdView;
    public CustomFittrTextView closeTicketButton;

    private ImageView backButton;

    /**
     * Kept as a field because the dialog's click listeners are created before builder.create() and
     * read the field only when clicked. onResponse also dismisses it after a reply response.
     */
    private AlertDialog closeTicketDialog;


    /**
     * Posts an empty JSON body to the close endpoint for ticketId with request code 2. On that
     * response, onResponse marks the ticket closed locally.
     */
    private void cancelTicket() {
        try {
            Map<String, String> params = new HashMap<String, String>();

            String url = "https://client-api.example/v8/client/ticket/close/" + ticketId;

            JSONObject jsonObj = new JSONObject(params);

            ApiClient.sendJsonRequest(context, 2, 1, url,
                    jsonObj, HelpDeskTicketDetailsActivity.this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCloseTicketDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = inflater.inflate(R.layout.close_ticket_pop_up, null);

            EditText description = alertLayout.findViewById(R.id.ticket_description);
            description.setMovementMethod(new ScrollingMovementMethod());
            CustomFittrTextView cancel = alertLayout.findViewById(R.id.tv_cancel);
            CustomFittrTextView close = alertLayout.findViewById(R.id.tv_close_ticket);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeTicketDialog.dismiss();
                }
            });

            // Closing sends two requests: the close request (code 2) and a reply (code 3) whose
            // text is the ticket_closed string followed by the typed description.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelTicket();
                    if (description.getText() != null) {
                        sendReply(AppResources.getString3(R.string.ticket_closed) + description.getText().toString());
                    }
                }
            });

            builder.setView(alertLayout);
            builder.setTitle("");
            // The positive button has empty text; the layout's own cancel and close views drive
            // the dialog.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            closeTicketDialog = builder.create();

            if (!closeTicketDialog.isShowing()) {
                if (closeTicketDialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own shape show.
                    closeTicketDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                closeTicketDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses request code 1, whose response onResponse parses as TicketDetails.
     */
    private void loadTicketDetails() {
        String url = "https://client-api.example/v8/client/ticket/" + ticketId;
        ApiClient.sendJsonRequest(context, 1, 0, url,
                null, HelpDeskTicketDetailsActivity.this, false);
    }

    private void updateCloseButtonVisibility() {
        // With no status yet, the button keeps its layout visibility. Status "1" hides it, so a
        // closed ticket cannot be closed again.
        if (ticketStatus != null && closeTicketButton != null)
            closeTicketButton.setVisibility(ticketStatus.equals("1") ? View.GONE : View.VISIBLE);
    }

    private void updateParentVisibility() {
        // Hides the reply area for a closed ticket, with the same null rule as the close button.
        if (parentLayout != null && ticketStatus != null)
            parentLayout.setVisibility(ticketStatus.equals("1") ? View.GONE : View.VISIBLE);
    }

    private void initViews() {

        setSupportActionBar(toolbar3);
        recyclerView = findViewById(R.id.ticket_details_recycler_view);
        CustomFittrTextView ticketDate = findViewById(R.id.ticket_date);
        closeTicketButton = findViewById(R.id.close_ticket);
        closeTicketButton.setOnClickListener(this);
        sendMessageLayout = findViewById(R.id.send_massage);
        sendMessageLayout.setOnClickListener(this);
        messageInput = findViewById(R.id.help_desk_message);
        ticketIdView = findViewById(R.id.ticket_id);
        parentLayout = findViewById(R.id.ll_help_desk_parent);

        backButton = findViewById(R.id.iv_back_btn);
        backButton.setOnClickListener(this);

        repliesAdapter = new ReplyAdapter(replies, context);
        // A fixed size tells RecyclerView that item changes do not resize the list view itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(repliesAdapter);

    }

    /**
     * Appends without clearing, so it relies on replies being empty, which is the case on the
     * first load. The two opening entries go in before the server replies so that they appear at
     * the top.
     */
    private void bindTicket() {
        addInitialReplies();
        ticketIdView.setText(ticket.getTicketId());
        replies.addAll(ticket.getReplies());
        repliesAdapter.notifyDataSetChanged();
    }

    // The ticket's own description and the support greeting open the conversation
    private void addInitialReplies() {
        // Both entries need a non-null description; without one, the list starts directly with the
        // server replies.
        if (replies != null && ticket != null && ticket.getTicketDescription() != null) {
            Reply reply1 = new Reply();
            reply1.setReplyText(ticket.getTicketDescription());
            reply1.setReplyDate(ticket.getPostDate());
            reply1.setRepliedBy("user");
            replies.add(reply1);

            Reply reply = new Reply();
            // Falls back to the help_desk_first_msg string when the ticket's auto text is null or
            // empty.
            reply.setReplyText(ticket.getAutoText() != null && !ticket.getAutoText().isEmpty()
                    ? ticket.getAutoText() : AppResources.getString3(R.string.help_desk_first_msg));
            reply.setReplyDate(ticket.getPostDate());
            reply.setRepliedBy(AppResources.getString3(R.string.support));
            replies.add(reply);
        }

    }

    private void sendReply(String message) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("reply_text", message);
            String url = "https://client-api.example/v8/client/ticket/reply/" + ticketId;
            JSONObject jsonObj = new JSONObject(params);
            // Request code 3. The response carries the updated replies, which handleReplies uses
            // to rebuild the list.
            ApiClient.sendJsonRequest(context, 3, 1, url, jsonObj, HelpDeskTicketDetailsActivity.this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int i, JSONObject jsonObject) {
        try {
            // The codes are checked one by one, and each matches exactly one of the three requests
            // this activity sends.
            if (i == 1) {
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                ticketDetails = gson.fromJson(jsonObject.toString(), TicketDetails.class);
                ticket = ticketDetails.getTicket();
                bindTicket();

            }
            if (i == 2) {
                // The status is set locally rather than reloaded, and both views are then
                // refreshed from it.
                ticketStatus = "1";
                updateCloseButtonVisibility();
                updateParentVisibility();
            }
            if (i == 3) {
                handleReplies(jsonObject);
                // The list is rebuilt before the close dialog is dismissed.
                closeTicketDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(int i, JSONObject jsonObject) {

    }

    /**
     * Rebuilds the whole list rather than appending: the opening entries first, then every server
     * reply. For example, a response with 3 replies gives 5 rows when the ticket has a
     * description. A null response or null replies returns early and leaves the current list as it
     * is.
     */
    public void handleReplies(JSONObject response) {
        try {
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

            repliesResponse = gson.fromJson(response.toString(), RepliesResponse.class);
            if (repliesResponse == null || repliesResponse.getReplies() == null) {
                return;
            }
            replies.clear();
            addInitialReplies();
            replies.addAll(repliesResponse.getReplies());

            repliesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onArrayResponse(int i, JSONArray jsonArray) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.close_ticket: {
                // A null status still opens the dialog; only "1" blocks it.
                if (!"1".equals(ticketStatus)) {
                    showCloseTicketDialog();
                }
                break;
            }
            case R.id.send_massage: {
                String message = messageInput.getText().toString();
                // The message is trimmed, so input of only spaces shows the add_message_str toast
                // instead of being sent.
                message = message.trim();
                if (message.length() > 0) {
                    sendReply(message);
                    // The field is cleared as soon as the request is sent, before any response
                    // arrives.
                    messageInput.setText("");
                } else {
                    AppUtils.showLongToast(context, AppResources.getString3(R.string.add_message_str));
                }
                break;
            }
            case R.id.iv_back_btn: {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk_ticket_details);
        try {
            context = HelpDeskTicketDetailsActivity.this;

            // Both extras are read before initViews and the visibility updates, which need
            // ticketStatus. A missing extra leaves its field null.
            ticketId = getIntent().getStringExtra("TICKET_ID");
            ticketStatus = getIntent().getStringExtra("TICKET_STATUS");
            initViews();
            updateParentVisibility();
            updateCloseButtonVisibility();
            // Loading comes last so that the adapter exists by the time the response is bound.
            loadTicketDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
