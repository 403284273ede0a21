/*
 * Wraps the ticket list reply; the list starts empty instead of null.
 */
package com.melmetra.fittr.helpandsupport.model;

import java.util.ArrayList;

/**
 * The support tickets list reply.
 */
public class Tickets {
    private ArrayList<HelpDeskTicket> tickets = new ArrayList<>();

    public ArrayList<HelpDeskTicket> getTickets() {
        return tickets;
    }
}
