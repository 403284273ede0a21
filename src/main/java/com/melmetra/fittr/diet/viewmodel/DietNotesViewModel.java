/*
 * Sends diet-tool note requests (add a note, update a note, fetch a page of notes) and publishes
 * the parsed replies through three MutableResponse holders that callers read via the getters. Each
 * request passes this as listener along with an integer key, 1 for the page fetch, 2 for add and 3
 * for update, and the two callbacks route on that same key: onResponse parses the JSON with Gson
 * into Notes or Note and posts success, while onError2 posts an error to the matching holder.
 * Every request URL carries the current epoch seconds and the timezone id as query parameters,
 * computed fresh on each call.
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

public final class DietNotesViewModel extends AndroidViewModel implements ResponseListener {

    /**
     * Each holder pairs with one key: notes with 1 (fetchNotes), note with 2 (addNote) and
     * updatedNote with 3 (updateNote), so add and update replies never overwrite each other.
     */
    private MutableResponse<Notes> notes = new MutableResponse();
    private MutableResponse<Note> note = new MutableResponse();
    private MutableResponse<Note> updatedNote = new MutableResponse();

    public final MutableResponse<Notes> getNotes() {
        return this.notes;
    }

    public final MutableResponse<Note> getNote() {
        return this.note;
    }

    public final MutableResponse<Note> getUpdatedNote() {
        return this.updatedNote;
    }

    public DietNotesViewModel(Application mContext) {
        super(mContext);
    }

    /**
     * Body is {"template_id": templateId, "note": note}; the key 2 sends the server's reply to
     * note.
     */
    public final void addNote(Context mContext, String note, String templateId) {
        try {
            JSONObject object = new JSONObject();
            object.put("template_id", templateId);
            object.put("note", note);
            object.toString();

            ApiClient.sendJsonRequest(mContext, 2, 1, "https://api.service.example/v8/client/diettool/addnote?timestamp=" +
                    AppUtils.getEpochSecondsString(Calendar.getInstance()) +
                    "&timezone=" + AppUtils.getTimeZoneId(), object, this, false);
        } catch (JSONException e) {
            // JSONException is checked, so rethrow lets it leave this method as the same exception
            // object without a throws clause or a wrapper.
            throw rethrow(e);
        }
    }

    /**
     * An existing note is identified by note_id rather than by template; key 3 sends the reply to
     * updatedNote.
     */
    public final void updateNote(Context mContext, String note, String noteId) {
        try {
            JSONObject object = new JSONObject();
            object.put("note_id", noteId);
            object.put("note", note);

            ApiClient.sendJsonRequest(
                    mContext,
                    3,
                    2,
                    "https://api.service.example/v8/client/diettool/updatenote?timestamp=" + AppUtils.getEpochSecondsString(Calendar.getInstance()) + "&timezone=" + AppUtils.getTimeZoneId(),
                    object,
                    this,
                    false
            );
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * The page is a path segment. For example, page 3 with template "t1" gives
     * .../notes/3?template_id=t1&timestamp=...&timezone=....
     */
    public final void fetchNotes(Context mContext, int page, String templateId) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.service.example/v8/client/diettool/notes/");
        sb.append(page);
        sb.append("?template_id=");
        sb.append(templateId);
        sb.append("&timestamp=");
        sb.append(AppUtils.getEpochSecondsString(Calendar.getInstance()));
        sb.append("&timezone=");
        sb.append(AppUtils.getTimeZoneId());
        // No body is sent, since the page, template and time values all travel in the URL; key 1
        // sends the reply to notes.
        ApiClient.sendJsonRequest(mContext, 1, 0, sb.toString(), null, this, false);
    }

    @Override
    public void onResponse(int key, JSONObject response) {
        // Keys are tested as 1, then 2, then 3; any other key posts nothing.
        if (key != 1) {
            if (key != 2) {
                if (key == 3) {
                    // A new Gson is built per reply, and LOWER_CASE_WITH_UNDERSCORES maps a JSON
                    // name such as note_id onto a Java field named noteId; String.valueOf turns a
                    // null response into the text "null", which Gson reads as a null result.
                    Note result = (new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)).create().fromJson(String.valueOf(response), Note.class);
                    MutableResponse<Note> updatedNote = this.updatedNote;
                    updatedNote.postSuccess(result);
                }
            } else {
                Note result = (new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)).create().fromJson(String.valueOf(response), Note.class);
                MutableResponse<Note> note = this.note;
                note.postSuccess(result);
            }
        } else {
            Notes result = (new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)).create().fromJson(String.valueOf(response), Notes.class);
            MutableResponse<Notes> notes = this.notes;
            notes.postSuccess(result);
        }
    }

    /**
     * Array replies post nothing to any holder.
     */
    @Override
    public void onArrayResponse(int mKey, JSONArray response) {}

    /**
     * Uses the same key routing as onResponse, but posts an error without reading errorResponse.
     */
    @Override
    public void onError2(int mKey, JSONObject errorResponse) {
        if (mKey != 1) {
            if (mKey != 2) {
                if (mKey == 3) {
                    updatedNote.postError();
                }
            } else {
                note.postError();
            }
        } else {
            notes.postError();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
