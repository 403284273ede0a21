/*
 * Sends training-tool template-note requests (add, update, fetch a page) and publishes the parsed
 * replies through three MutableResponse holders that callers read via the getters. Each request
 * passes this as listener with key 1 for the page fetch, 2 for add and 3 for update; onResponse
 * uses the key to parse the reply with Gson into Notes or Note and post success, and onError2 uses
 * it to post an error to the same holder. Unlike the URL-only fetch, add and update put the
 * timezone id in both the JSON body and the query string, next to the epoch-seconds timestamp.
 */
package com.melmetra.fittr.diet.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.base.model.MutableResponse;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Note;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes;
import com.melmetra.fittr.utils.AppUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateNotesViewModel extends AndroidViewModel implements ResponseListener {

    /**
     * templateNotes pairs with key 1, templateNote with key 2 and updatedTemplateNote with key 3,
     * keeping page, add and update results apart.
     */
    private MutableResponse<Notes> templateNotes = new MutableResponse();
    private MutableResponse<Note> templateNote = new MutableResponse();
    private MutableResponse<Note> updatedTemplateNote = new MutableResponse();

    public final MutableResponse<Notes> getTemplateNotes() {
        return this.templateNotes;
    }

    public final MutableResponse<Note> getTemplateNote() {
        return this.templateNote;
    }

    public final MutableResponse<Note> getUpdatedTemplateNote() {
        return this.updatedTemplateNote;
    }

    public TemplateNotesViewModel(Application mContext) {
        super(mContext);
    }

    /**
     * Body is {"template_id", "note", "timezone"}; key 2 routes the reply to templateNote.
     */
    public final void addTemplateNote(Context mContext, String note, String templateId) {
        try {
            JSONObject object = new JSONObject();
            object.put("template_id", templateId);
            object.put("note", note);
            // The timezone goes into the body here as well as into the query string built below.
            object.put("timezone", AppUtils.getTimeZoneId());
            object.toString();

            ApiClient.sendJsonRequest(
                    mContext,
                    2,
                    1,
                    "https://api.service.example/v8/client/trainingtool/addtemplatenote?timestamp=" + AppUtils.getEpochSecondsString(Calendar.getInstance()) + "&timezone=" + AppUtils.getTimeZoneId(),
                    object,
                    this,
                    false
            );
        } catch (JSONException e) {
            // Lets the checked JSONException from put leave unchanged without a throws clause.
            throw rethrow(e);
        }
    }

    /**
     * An existing template note is addressed by note_id; key 3 routes the reply to
     * updatedTemplateNote.
     */
    public final void updateTemplateNote(Context mContext, String note, String noteId) {
        try {
            JSONObject object = new JSONObject();
            object.put("note_id", noteId);
            object.put("note", note);
            object.put("timezone", AppUtils.getTimeZoneId());

            ApiClient.sendJsonRequest(
                    mContext,
                    3,
                    2,
                    "https://api.service.example/v8/client/trainingtool/updatetemplatenote?timestamp=" + AppUtils.getEpochSecondsString(Calendar.getInstance()) + "&timezone=" + AppUtils.getTimeZoneId(),
                    object,
                    this,
                    false
            );
        } catch (JSONException e) {
            // Same unchecked rethrow as in addTemplateNote.
            throw rethrow(e);
        }
    }

    /**
     * The page is a path segment. For example, page 2 with template "t1" gives
     * .../gettemplatenotes/2?template_id=t1&timestamp=...&timezone=....
     */
    public final void fetchTemplateNotes(Context mContext, int page, String templateId) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.service.example/v8/client/trainingtool/gettemplatenotes/");
        sb.append(page);
        sb.append("?template_id=");
        sb.append(templateId);
        sb.append("&timestamp=");
        sb.append(AppUtils.getEpochSecondsString(Calendar.getInstance()));
        sb.append("&timezone=");
        sb.append(AppUtils.getTimeZoneId());
        // Null body: page and template id travel in the URL; key 1 routes the reply to
        // templateNotes.
        ApiClient.sendJsonRequest(mContext, 1, 0, sb.toString(), null, this, false);
    }

    @Override
    public void onResponse(int key, JSONObject response) {
        // Routing order is 1, then 2, then 3; an unknown key neither parses nor posts.
        if (key != 1) {
            if (key != 2) {
                if (key == 3) {
                    // LOWER_CASE_WITH_UNDERSCORES maps underscore JSON names such as note_id onto
                    // a field named noteId; a null response becomes the text "null" and so a null
                    // Note.
                    Note result = (new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)).create().fromJson(String.valueOf(response), Note.class);
                    MutableResponse<Note> updatedTemplateNote = this.updatedTemplateNote;
                    updatedTemplateNote.postSuccess(result);
                }
            } else {
                Note result = (new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)).create().fromJson(String.valueOf(response), Note.class);
                MutableResponse<Note> templateNote = this.templateNote;
                templateNote.postSuccess(result);
            }
        } else {
            // A page reply is parsed as the Notes wrapper, not a list of Note, so the JSON must be
            // an object.
            Notes result = (new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)).create().fromJson(String.valueOf(response), Notes.class);
            MutableResponse<Notes> templateNotes = this.templateNotes;
            templateNotes.postSuccess(result);
        }
    }

    /**
     * Array replies post nothing to any holder.
     */
    @Override
    public void onArrayResponse(int mKey, JSONArray response) {

    }

    /**
     * Routes errors on the same keys as onResponse and posts an error without a payload;
     * errorResponse is not read.
     */
    @Override
    public void onError2(int mKey, JSONObject errorResponse) {

        if (mKey != 1) {
            if (mKey != 2) {
                if (mKey == 3) {
                    updatedTemplateNote.postError();
                }
            } else {
                templateNote.postError();
            }
        } else {
            templateNotes.postError();
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
