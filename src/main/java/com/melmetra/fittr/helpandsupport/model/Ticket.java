/*
 * A support ticket's identity, text, post date and auto text, plus its reply thread as Reply
 * objects. It exposes getters only, and the reply list is handed out as the live list.
 */
package com.melmetra.fittr.helpandsupport.model;

import java.util.ArrayList;

/**
 * A support ticket with its reply thread.
 */
public class Ticket {
    private String ticketId;
    private String ticketDescription;
    private String postDate;
    private String autoText;
    /**
     * Starts as an empty list, not null.
     */
    private ArrayList<Reply> replies = new ArrayList<>();

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getAutoText() {
        return autoText;
    }

    public ArrayList<Reply> getReplies() {
        return replies;
    }
}
