/*
 * Shows one row per contact group in a RecyclerView: each row has the group's name and a nested
 * list whose own ContactsPickerAdapter lists that group's contacts. The adapter keeps the caller's
 * list by reference, so a caller that changes that list must send the usual notify calls before
 * the rows update.
 */
package com.misarel.quickshare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.adapters.ContactsPickerAdapter;
import com.misarel.quickshare.model.ContactGroup;
import com.misarel.views.CustomRecyclerView;
import com.misarel.views.CustomTextView;
import com.talvotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    /**
     * Finds the name label and the nested numbers list once, when the row is inflated, so that
     * binding does not search the view tree again.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        CustomRecyclerView numbersList;

        CustomTextView nameView;

        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(ResourceIds.text_name);
            numbersList = view.findViewById(ResourceIds.view_list_numbers);
        }
    }

    private Context context;

    private List<ContactGroup> contactGroups;

    public ContactsAdapter(Context context, ArrayList<ContactGroup> contacts) {
        this.context = context;
        contactGroups = contacts;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactGroup contact = contactGroups.get(position);
        holder.nameView.setText(contact.getName());
        // A fresh picker adapter is built on every bind, because a recycled row may still show
        // another group's contacts.
        ContactsPickerAdapter adapter = new ContactsPickerAdapter(holder.itemView.getContext());
        adapter.setContacts(contact.getContacts());
        holder.numbersList.setAdapter(adapter);
        Utils.getGSONInstance().toJson(contact);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ContactViewHolder(inflater.inflate(LayoutIds.share_contacts_row_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return contactGroups.size();
    }
}
