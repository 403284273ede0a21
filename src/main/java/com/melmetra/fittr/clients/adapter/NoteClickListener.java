/*
 * Saves a client's note when Done is tapped in the note sheet. It builds a JSON body with the
 * trainee id as a string, the email and the note text. Empty text shows an error banner and
 * returns, so the sheet stays open for editing.
 */
package com.melmetra.fittr.clients.adapter;

import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

class NoteClickListener implements View.OnClickListener {

    final Client client;
    final CustomEditText noteText;
    final ClientListAdapter adapter;

    NoteClickListener(ClientListAdapter adapter, Client client, CustomEditText noteText) {
        this.adapter = adapter;
        this.client = client;
        this.noteText = noteText;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("trainee_id", String.valueOf(client.getUserId()));
            jsonObject.put("email", client.getEmail());
            if (noteText.getText() != null && noteText.getText().length() > 0) {
                jsonObject.put("note", noteText.getText().toString());
            } else {
                if (v != null && adapter.context != null) {
                    AppUtils.showBanner(v, adapter.context, AppResources.getString(R.string.enter_text_msg), com.shasin.notificationbanner.Banner.ERROR);
                    return;
                }
            }
            // The save request goes out with `NoteClickSaveCallback` wrapping this listener. The
            // adapter's current `noteDialog` is then dismissed right away, without waiting for the
            // response.
            ApiClient.sendJsonRequest(adapter.context, 1, 1, "https://api.consultants.example/api/notes/save",
                    jsonObject, new NoteClickSaveCallback(this), false);
            adapter.noteDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
