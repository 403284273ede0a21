package com.talvotra.chat.models;

import java.util.List;

/**
 * A broadcast list as the server lists it: its jid, name and members.
 */
public class Broadcast {

    private String jid;

    private String name;

    private List<String> participants;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }
}
