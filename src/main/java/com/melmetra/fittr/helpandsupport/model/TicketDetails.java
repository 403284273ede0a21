package com.melmetra.fittr.helpandsupport.model;

/**
 * The ticket details reply.
 */
public class TicketDetails {
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
