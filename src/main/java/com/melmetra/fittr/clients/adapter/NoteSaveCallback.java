/*
 * Handles the server's reply to a note save by parsing it with Gson, mapping underscore-separated
 * keys onto the response fields. The returned note is written back into the sheet's text field and
 * the client, then the whole list is refreshed; array replies and errors are ignored.
 */
package com.melmetra.fittr.clients.adapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.consultant.model.ClientNoteResponse;
import com.melmetra.fittr.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

class NoteSaveCallback implements ResponseListener {

    final NoteSaveClickListener clickListener;

    NoteSaveCallback(NoteSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(int method, JSONObject response) {
        final Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        ClientNoteResponse note = gson.fromJson(response.toString(), ClientNoteResponse.class);
        // A null parse result leaves the field, the client and the list unchanged.
        if (note != null) {
            clickListener.noteText.setText(note.getNote());
            // The client's note is read back from the field after it is set, so it matches the
            // text the server returned.
            clickListener.client.setNotes(clickListener.noteText.getText().toString());
            clickListener.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onArrayResponse(int method, JSONArray response) {
    }

    @Override
    public void onError(int method, JSONObject response) {
    }
}
