/*
 * Shows one row per contact with its number text and a checkbox that mirrors the contact's
 * selected flag (1 means selected, 0 not). Tapping a row's number area flips that flag through
 * toggleSelection. When the list holds a single contact, the checkbox and divider are hidden and
 * taps change nothing. setContacts must run before the RecyclerView asks for the item count,
 * because the list starts unset.
 */
package com.misarel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.talvotra.models.Contact;

import java.util.List;

public class ContactsPickerAdapter extends RecyclerView.Adapter<ContactsPickerAdapter.ContactViewHolder> {

    private final Context context;

    private List<Contact> contacts;

    public ContactsPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any value other than 1 becomes 1, and 1 becomes 0; for example, getSelected 1 gives selected
     * 0 and an unchecked box. With one contact nothing changes, which matches the hidden checkbox.
     */
    private void toggleSelection(Contact selectedContact, ContactViewHolder contactViewHolder, View view) {
        if (contacts.size() > 1) {
            int selected = selectedContact.getSelected() == 1 ? 0 : 1;
            selectedContact.setSelected(selected);
            contactViewHolder.checkBox.setChecked(selected == 1);
        }
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact contact = contacts.get(position);
        holder.numberView.setText(contact.getContactNos());

        // Both branches set every visibility, so a recycled holder keeps no state from its
        // previous row.
        if (contacts.size() == 1) {
            holder.checkBox.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(contact.getSelected() == 1);
        }

        // The listener captures this position's contact and holder; each rebind replaces it.
        holder.numberContainer.setOnClickListener(view -> toggleSelection(contact, holder, view));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ContactViewHolder(inflater.inflate(R.layout.row_pick_contact, parent, false));
    }

    /**
     * Only the reference is stored and the adapter is not notified here, so the caller must
     * trigger a refresh.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    /**
     * Requires setContacts to have been called first.
     */
    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * This class is an view holder class which shows the layout of Contacts pick fragment's
     * recycler view.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        final TextView numberView;
        final CheckBox checkBox;
        final View numberContainer;
        View divider;

        ContactViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.text_number);
            checkBox = view.findViewById(R.id.checkbox_user);
            numberContainer = view.findViewById(R.id.view_number);
            divider = view.findViewById(R.id.no_divider);
        }
    }
}
