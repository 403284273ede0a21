package com.misarel.quickshare.model;

import com.talvotra.models.Contact;

import java.util.List;

/**
 * A phone contact being shared into a chat: its name and its numbers.
 */
public class ContactGroup {

    private final String name;
    private final List<Contact> contacts;

    public ContactGroup(String name, List<Contact> contacts) {
        this.name = name;
        this.contacts = contacts;
    }

    public String getName() {
        return name;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
