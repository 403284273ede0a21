/*
 * Sends diet-tool note requests for a client through ApiClient, with this view model as the
 * listener for every reply. Each request carries one of the integer tags below. onResponse and
 * onError2 switch on that tag, parse the JSON with Gson and post the result into one of four
 * MutableResponse holders that the UI reads through the getters. Both note-list fetches post into
 * the same notesResult holder, so an observer sees whichever list arrived last. Add and update
 * calls send a JSON body, while fetch calls put their parameters in the query string and send no
 * body.
 */
package com.melmetra.fittr.dietnotes2;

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
     * Holds the last note list from either fetchClientNotes or fetchDraftedNotes, and nothing in
     * it says which request filled it.
     */
    private MutableResponse<Notes> notesResult;
    private MutableResponse<Note> clientNote;
    private MutableResponse<Note> updatedNote;
    private MutableResponse<Note> draftedNote;

    public DietNotesViewModel(Application mContext) {
        super(mContext);
        notesResult = new MutableResponse<>();
        clientNote = new MutableResponse<>();
        updatedNote = new MutableResponse<>();
        draftedNote = new MutableResponse<>();
        MutableResponse<Note> deleteNote = new MutableResponse<>();
    }


    /**
     * Request tags handed to ApiClient and passed back unchanged to onResponse and onError2, where
     * they pick the holder, so each must stay distinct within this class. FitnessDataSync's upload
     * also uses tag 1, but its reply goes to a different listener, so the two do not clash.
     */
    private static final int FETCH_NOTES = 1;
    private static final int ADD_CLIENT_NOTE = 2;
    private static final int UPDATE_NOTE = 3;
    private static final int ADD_DRAFTED_NOTE = 4;
    private static final int FETCH_DRAFTED_NOTES = 5;

    @Override
    public void onResponse(int sRequestType, JSONObject response) {
        // A tag with no case here is ignored, so a new request type needs its own case or its
        // reply is lost.
        switch (sRequestType) {
            case FETCH_NOTES:
                // LOWER_CASE_WITH_UNDERSCORES maps JSON keys to camel-case fields, so a field
                // named mealType is filled from the key meal_type. A new GsonBuilder is built for
                // every reply.
                Notes notesResultModel = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), Notes.class);
                notesResult.postSuccess(notesResultModel);
                break;
            case ADD_DRAFTED_NOTE:
                Note draftedNoteModel = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), Note.class);
                draftedNote.postSuccess(draftedNoteModel);
                break;
            case UPDATE_NOTE:
                Note updatedNoteModel = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), Note.class);
                updatedNote.postSuccess(updatedNoteModel);
                break;
            case ADD_CLIENT_NOTE:
                Note noteResultModel = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), Note.class);
                clientNote.postSuccess(noteResultModel);
                break;
            case FETCH_DRAFTED_NOTES:
                Notes notesDraftedResultModel = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(String.valueOf(response), Notes.class);
                notesResult.postSuccess(notesDraftedResultModel);
                break;
        }
    }

    @Override
    public void onError2(int sRequestId, JSONObject errorResponse) {
        // Only the holder's error state is posted, and the error body is not read.
        switch (sRequestId) {
            case FETCH_NOTES:
                notesResult.postError();
                break;
            case UPDATE_NOTE:
                updatedNote.postError();
                break;
            case ADD_DRAFTED_NOTE:
                draftedNote.postError();
                break;
            case ADD_CLIENT_NOTE:
                clientNote.postError();
                break;
        }
    }

    @Override
    public void onArrayResponse(int sRequestId, JSONArray jsonArray) {

    }

    public final void addDraftedNote(Context mContext, String note, String mealType, String clientId) {
        try {
            JSONObject params = new JSONObject();
            // clientId is sent as a JSON number here, unlike addClientNote, which sends it as a
            // string. A non-numeric id throws NumberFormatException before any request goes out,
            // and the JSONException catch does not take it.
            params.put("client_id", Integer.parseInt(clientId));
            params.put("meal_type", mealType);
            params.put("timezone", AppUtils.getTimeZoneId());
            params.put("note", note);
            params.toString();
            ApiClient.sendJsonRequest(
                    mContext,
                    ADD_DRAFTED_NOTE,
                    1, // request method
                    "https://api.health-app.example/v8/client/diettool/adddraftednote",
                    params,
                    this,
                    false
            );
        } catch (JSONException ex) {
            // The checked JSONException from put is rethrown unchecked, so callers see it as a
            // runtime failure.
            throw sneakyThrow(ex);
        }
    }

    public final void addClientNote(Context mContext, String note, String mealType, String clientId, int templateId, Calendar calendar) {
        try {
            JSONObject params = new JSONObject();
            params.put("client_id", clientId);
            params.put("template_id", templateId);
            params.put("meal_type", mealType);
            // note_date is the calendar's instant as an epoch-seconds string from AppUtils, sent
            // alongside the device timezone id.
            params.put("note_date", AppUtils.getEpochSecondsString(calendar));
            params.put("timezone", AppUtils.getTimeZoneId());
            params.put("note", note);
            params.toString();
            ApiClient.sendJsonRequest(
                    mContext,
                    ADD_CLIENT_NOTE,
                    1, // request method
                    "https://api.health-app.example/v8/client/diettool/addclientnote",
                    params,
                    this,
                    false
            );
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * The getters return the live holders, so every observer shares the same posted values.
     */
    public final MutableResponse<Note> getDraftedNote() {
        return this.draftedNote;
    }

    public final MutableResponse<Note> getClientNote() {
        return this.clientNote;
    }

    public final void fetchDraftedNotes(Context mContext, String mealType, String clientId, int templateId, Calendar calendar) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append("https://api.health-app.example/v8/");
        urlBuffer.append("client/diettool/draftednotes");

        StringBuilder buffers = new StringBuilder();
        // Values go into the query string as given, for example ?client_id=42&timezone=<zone
        // id>&meal_type=lunch. The reply arrives under FETCH_DRAFTED_NOTES and lands in
        // notesResult.
        buffers.append("?client_id=").append(clientId);
        buffers.append("&timezone=").append(AppUtils.getTimeZoneId());
        buffers.append("&meal_type=").append(mealType);
        urlBuffer.append(buffers);

        ApiClient.sendJsonRequest(
                mContext,
                FETCH_DRAFTED_NOTES,
                0, // request method
                urlBuffer.toString(),
                null,
                this,
                false
        );

    }

    /**
     * The list comes back under the FETCH_NOTES tag into notesResult, the same holder drafted
     * notes use. template_id in the query comes from templateId2.
     */
    public final void fetchClientNotes(Context mContext, int templateId, String mealType, String clientId, int templateId2, Calendar calendar) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append("https://api.health-app.example/v8/");
        urlBuffer.append("client/diettool/clientnotes");

        StringBuilder buffers = new StringBuilder();
        // note_date is the calendar instant as epoch seconds, in the same form addClientNote and
        // updateClientNote send.
        buffers.append("?note_date=").append(AppUtils.getEpochSecondsString(calendar));
        buffers.append("&timezone=").append(AppUtils.getTimeZoneId());
        buffers.append("&client_id=").append(clientId);
        buffers.append("&meal_type=").append(mealType);
        buffers.append("&template_id=").append(templateId2);
        urlBuffer.append(buffers);

        ApiClient.sendJsonRequest(
                mContext,
                FETCH_NOTES,
                0, // request method
                urlBuffer.toString(),
                null,
                this,
                false
        );

    }

    public final MutableResponse<Notes> getNotesResult() {
        return this.notesResult;
    }

    public final MutableResponse<Note> getUpdatedNote() {
        return this.updatedNote;
    }

    /**
     * Identifies the note by noteId and resends its text, meal type, template, date and timezone.
     * The reply is parsed as a Note into updatedNote, or an error is posted there.
     */
    public final void updateClientNote(Context mContext, String note, String noteId, String mealType, int templateId, Calendar calendar) {
        try {
            JSONObject params = new JSONObject();
            params.put("note_id", noteId);
            params.put("template_id", templateId);
            params.put("note", note);
            params.put("meal_type", mealType);
            params.put("note_date", AppUtils.getEpochSecondsString(calendar));
            params.put("timezone", AppUtils.getTimeZoneId());

            ApiClient.sendJsonRequest(
                    mContext,
                    UPDATE_NOTE,
                    2, // request method
                    "https://api.health-app.example/v8/" + "client/diettool/updateclientnote",
                    params,
                    this,
                    false
            );
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns: the erased cast lets the original checked exception propagate unchanged.
        // The RuntimeException return type exists only so callers can write throw sneakyThrow(ex)
        // and end the path.
        throw (T) thrown;
    }
}
