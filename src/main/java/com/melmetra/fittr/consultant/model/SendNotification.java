package com.melmetra.fittr.consultant.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a reminder sent to the selected clients: the text and the clients' user ids.
 */
public class SendNotification {

    @SerializedName("reminder_text")
    private String reminderText;

    @SerializedName("selected_clients")
    private ArrayList<Integer> selectedClients;

    public void setReminderText(String reminderText) { this.reminderText = reminderText; }

    public void setSelectedClients(ArrayList<Integer> selectedClients) { this.selectedClients = selectedClients; }
}
