package com.melmetra.fittr.consultant.model;

/**
 * The reply to saving a client note: the note as the server stored it.
 */
public class ClientNoteResponse {

    private String note;

    public String getNote() { return note; }
}
