/*
 * Handles the server's reply to a saved client note: the parsed note is shown in the listener's
 * note field, copied onto the listener's client and the list is redrawn.
 */
package com.melmetra.fittr.clients.adapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.consultant.model.ClientNoteResponse;
import com.melmetra.fittr.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

class NoteClickSaveCallback implements ResponseListener {

    final NoteClickListener listener;

    NoteClickSaveCallback(NoteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(int statusCode, JSONObject response) {
        // Gson maps snake_case keys onto the fields, so the reply's "note" key fills note.
        ClientNoteResponse clientNoteResponse = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(response.toString(), ClientNoteResponse.class);
        if (clientNoteResponse != null) {
            listener.noteText.setText(clientNoteResponse.getNote());
            // The client gets the text as the field now holds it, so the stored note and the shown
            // note match.
            listener.client.setNotes(listener.noteText.getText().toString());
            listener.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(int statusCode, JSONObject errorObj) {

    }

    @Override
    public void onArrayResponse(int statusCode, JSONArray response) {

    }
}
