/*
 * A read-only row of the user's support tickets. It holds five string fields with getters and no
 * setters, so its values come from whatever populates the fields directly.
 */
package com.melmetra.fittr.helpandsupport.model;

/**
 * A row of the user's support tickets list.
 */
public class HelpDeskTicket {
    private String id;
    private String ticketId;
    private String ticketDescription;
    private String postDate;
    private String status;

    public String getId() {
        return id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getStatus() {
        return status;
    }
}
