/*
 * Handles the submit button of the reject reason dialog. It closes the dialog and trims the typed
 * reason. An empty reason shows an alert and sends nothing. A non-empty reason is sent with
 * approval_flag 2 to the post-state endpoint, and the reply is handed to RejectResponseListener.
 */
package com.melmetra.fittr.feeds.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RejectSubmitListener implements View.OnClickListener {
    final AlertDialog dialog;
    final PostDetailFragment fragment;
    final Post post;
    final EditText reasonInput;

    RejectSubmitListener(PostDetailFragment fragment2, AlertDialog alertdialog, EditText edittext, Post post) {
        this.fragment = fragment2;
        dialog = alertdialog;
        reasonInput = edittext;
        this.post = post;

    }

    @Override
    public void onClick(View view) {
        // The dialog closes before validation, so after an empty reason the user has to reopen it
        // from the menu.
        dialog.dismiss();
        // Trimming means a reason of only spaces counts as empty.
        String s = reasonInput.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            final AlertDialogHelper helper = new AlertDialogHelper(fragment.context);
            helper.setTitle(ResourceUtils.getString(R.string.alert_dialog_title));
            helper.setDescription(ResourceUtils.getString(R.string.description_empty_error_msg));
            helper.setCancelButton(ResourceUtils.getString(R.string.ok), new AlertDialogHelper.CancelListener() {
                @Override
                public void onAction() {
                    helper.dismissDialog();
                }
            });
            helper.show();
        } else {
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("post_id", post.getId());
                // Flag 2 matches the "2" code that bindPost shows as rejected, and it is sent
                // together with the reason.
                requestObject.put("approval_flag", 2);
                requestObject.put("reason", s);

                ApiClient.sendJsonRequest(this.fragment.context, 1, 1,
                        "https://api.fitnessapp.example/v8/client/challenge/poststate", requestObject, new RejectResponseListener(this), true);


            } catch (JSONException e) {
                // If the JSON cannot be built, nothing is sent and the dialog is already closed.
                e.printStackTrace();
            }
        }
    }

}
