package com.melmetra.fittr.helpandsupport.model;

import java.util.ArrayList;

/**
 * The reply thread returned after sending a reply to a ticket.
 */
public class RepliesResponse {
    private ArrayList<Reply> replies = new ArrayList<>();

    public ArrayList<Reply> getReplies() {
        return replies;
    }
}
