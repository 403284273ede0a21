package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.R;
import com.misarel.adapters.ContactsPickerAdapter;
import com.talvotra.models.Contact;

import java.util.ArrayList;

/**
 * Lets the user choose which numbers of a phone contact to share. Gets the contact's numbers as
 * the "username" extra and returns the ones still selected under the same extra.
 */
public class PickContactActivity extends AppCompatActivity {

    private ArrayList<Contact> contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact);
        contacts = getIntent().getParcelableArrayListExtra("username");
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        TextView nameView = findViewById(R.id.text_contact_name);
        nameView.setText(contacts.isEmpty() ? "" : contacts.get(0).getContactName());
        RecyclerView numbersView = findViewById(R.id.view_list_numbers);
        numbersView.setLayoutManager(new LinearLayoutManager(this));
        ContactsPickerAdapter adapter = new ContactsPickerAdapter(this);
        adapter.setContacts(contacts);
        numbersView.setAdapter(adapter);
        findViewById(R.id.image_send).setOnClickListener(v -> returnSelection());
    }

    /** Nothing is returned while no number is selected. */
    private void returnSelection() {
        ArrayList<Contact> selected = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.getSelected() == 1) {
                selected.add(contact);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("username", selected));
        finish();
    }
}
