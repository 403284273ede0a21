/*
 * A Gson request body that applies one priority_level to every client in selected_clients, with
 * each Client serialized as a nested object.
 */
package com.melmetra.fittr.consultant.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body that sets one priority level on the selected clients.
 */
public class SetPriority {

    @SerializedName("selected_clients")
    private ArrayList<Client> selectedClients;

    @SerializedName("priority_level")
    private int priorityLevel;

    public void setSelectedClients(ArrayList<Client> selectedClients) { this.selectedClients = selectedClients; }

    public void setPriorityLevel(int priorityLevel) { this.priorityLevel = priorityLevel; }
}
