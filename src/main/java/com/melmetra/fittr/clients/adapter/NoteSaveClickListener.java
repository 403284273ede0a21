/*
 * Saves the note typed in a client's note sheet when Done is tapped. It builds a JSON body with
 * the trainee id, email and note, sends it with NoteSaveCallback, and closes the sheet at once
 * without waiting for the reply.
 */
package com.melmetra.fittr.clients.adapter;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

class NoteSaveClickListener implements View.OnClickListener {

    /**
     * Package-visible so NoteSaveCallback can reach the adapter, the client and the text field.
     */
    final ClientPartnersAdapter adapter;
    final Client client;
    final CustomEditText noteText;

    NoteSaveClickListener(ClientPartnersAdapter adapter, Client client, CustomEditText noteText) {
        this.adapter = adapter;
        this.client = client;
        this.noteText = noteText;
    }

    @Override
    public void onClick(View mView) {
        try {
            JSONObject js = new JSONObject();
            js.put("trainee_id", String.valueOf(client.getUserId()));
            js.put("email", client.getEmail());
            // An empty field shows an error banner and returns before any request is sent, leaving
            // the sheet open for input.
            if (noteText.getText() != null && noteText.getText().length() > 0) {
                js.put("note", noteText.getText().toString());
            } else {
                if (mView != null && adapter.context != null) {
                    AppUtils.showBanner(mView, adapter.context, ResourceUtils.getString(R.string.enter_text_msg), com.shasin.notificationbanner.Banner.ERROR);
                    return;
                }
            }

            ApiClient.sendJsonRequest(adapter.context, 1, 1, "https://api.coachportal.example/api/notes/save",
                    js, new NoteSaveCallback(this), false);

            // Dismisses the adapter's most recently opened sheet.
            adapter.noteDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
