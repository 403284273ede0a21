/*
 * Lets a coach manage the extra questions asked of clients and the automated message setting. On
 * view creation it fetches the question list (request code 1) and the automated-message setting
 * (code 2). Both replies arrive in onResponse, which fills the shared questions list, the switch
 * and the message text. Adding, editing, duplicating or deleting a question opens a sheet or
 * dialog, and each of these refetches both when it completes. The order and message are posted
 * with code 5 from the done action, after a switch tap and when the view is destroyed;
 * finishAfterSave decides whether that reply closes the activity.
 */
package com.melmetra.fittr.profile.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.questionpreview.QuestionListAdapter;
import com.melmetra.fittr.questionpreview.QuestionOrderListener;
import com.melmetra.fittr.questionpreview.QuestionTouchCallback;
import com.melmetra.fittr.profile.model.clientsettings.AdditionalQuestionListResponse;
import com.melmetra.fittr.profile.model.clientsettings.QuestAndSortingSaveRequest;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientSettingsFragment extends BaseFragment
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        QuestionOrderListener,
        ResponseListener {

    private View rootView;

    private LinearLayout addQuestionLayout;
    private SwitchMaterial automatedMessageSwitch,outOfOfficeSwitch;
    private TextView automatedMessage;
    private TextView automatedOutOfOfficeMessage;
    private TextView standardInformation;
    private QuestionListAdapter adapter;
    private RecyclerView questionsRecyclerView;
    private ItemTouchHelper itemTouchHelper;

    private Context context;

    /**
     * Shared with the adapter and with saveQuestionOrder, which numbers positions from its order.
     * onResponse clears and refills this same list rather than replacing it. Null until the first
     * question reply.
     */
    List<AdditionalQuestionListResponse> questions;

    ExpandableLayout standardInformationExpandable;

    /**
     * When true, a successful order save (code 5) finishes the host activity.
     * saveAutomatedMessageToggle sets it false so the save sent after a switch tap keeps the
     * screen open; the done action and onDestroyView set it back to true.
     */
    private boolean finishAfterSave = true;

    @Override
    protected int getMenuResId() {
        return R.menu.menu_userinfosheet;
    }

    /**
     * Builds the adapter and attaches the drag helper only on the first call, so the helper is
     * attached once. Later calls hand the refreshed list to the existing adapter and redraw it.
     * The add row is made visible only here, which keeps it hidden until a question list has
     * loaded.
     */
    private void updateQuestionList() {
        if(adapter == null) {
            // Row actions map to editor modes: edit uses 1 and duplicate uses 2, while the add row
            // uses 0 with no question. Positions index straight into questions, so they rely on
            // the adapter showing that list in the same order.
            adapter = new QuestionListAdapter(getActivity(), questions, this, new QuestionListAdapter.OnQuestionActionListener() {
                @Override
                public void onDeleteClicked(int position) {
                    confirmDeleteQuestion(questions.get(position).getId());
                }

                @Override
                public void onDuplicateClicked(int position) {
                    showQuestionEditor(questions.get(position), 2);
                }

                @Override
                public void onEditClicked(int position) {
                    showQuestionEditor(questions.get(position), 1);
                }
            });

            ItemTouchHelper.Callback callback = new QuestionTouchCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(questionsRecyclerView);
        } else {
            adapter.setQuestions(questions);
            adapter.notifyDataSetChanged();
        }
        questionsRecyclerView.setAdapter(adapter);
        addQuestionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Acts only on taps by the user. The setChecked calls made when the saved setting loads
        // are not presses, so they do not send a save back.
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.automated_message_switch:
                    // Turning a switch on with a blank message is refused: a snackbar shows and
                    // the switch is turned back off. For example, a message of only spaces trims
                    // to empty and is rejected.
                    if (isChecked) {
                        if (automatedMessage.getText().toString().trim().isEmpty()) {
                            showSnackbar(getString(R.string.client_automated_message_validation));
                            buttonView.setChecked(false);
                            return;
                        }
                    }

                    automatedMessage.setError(null);
                    // Sends the new on/off value, which in turn also posts the question order
                    // without closing the screen.
                    saveAutomatedMessageToggle(isChecked);
                    break;
                case R.id.out_of_office_switch:
                    if (isChecked) {
                        if (automatedOutOfOfficeMessage.getText().toString().trim().isEmpty()) {
                            showSnackbar(getString(R.string.client_automated_message_validation));
                            buttonView.setChecked(false);
                            return;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_question_layout:
                // A null question with mode 0 opens the editor for a new question. questions is
                // non-null here because this row only becomes visible after the list has loaded.
                showQuestionEditor(null, 0);
                break;
        }
    }

    /**
     * Passes the current question count along with the question and mode. When the sheet is
     * dismissed it refetches questions and settings, so changes made there show up in the list.
     */
    private void showQuestionEditor(AdditionalQuestionListResponse question, int mode) {
        androidx.fragment.app.DialogFragment dialogFragment = AddQuestionBottomSheet.newInstance(questions.size(),question, mode, new AddQuestionBottomSheet.AddQuestionDismissListener() {
            @Override
            public void onDismiss() {
                fetchQuestionSettings();
            }
        });
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    private void showSnackbar(String msg) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profile_clientsettings, container, false);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen saves the current order and message. The save is skipped when the
        // switch is on with a blank message, the same case that saveQuestionOrder would reject
        // with a field error.
        finishAfterSave = true;
        if (automatedMessageSwitch.isChecked()) {
            if (!automatedMessage.getText().toString().trim().isEmpty()) {
                saveQuestionOrder();
            }
        } else {
            saveQuestionOrder();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onFragmentOptionsItemSelected(MenuItem item) {
        // Done saves with finishAfterSave set, so the activity closes only after the server
        // accepts the save (code 5).
        if (item.getItemId() == R.id.action_done) {
            finishAfterSave = true;
            saveQuestionOrder();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before fetching, since onResponse writes into them.
        bindViews();
        fetchQuestionSettings();
    }

    private void confirmDeleteQuestion(String questionid) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.sure_to_delete_question);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.action_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The DELETE with request code 4 goes to its own listener, which refetches on
                    // any success reply, object or array. On error nothing changes.
                    String endPoint = "https://api.coach-app.example/v8/coach/question/" + questionid;

                    ApiClient.sendJsonRequest(context, 4, Request.Method.DELETE, endPoint, null, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject jsonObject) {
                            fetchQuestionSettings();
                        }

                        @Override
                        public void onArrayResponse(int requestCode, JSONArray jsonArray) {
                            fetchQuestionSettings();
                        }

                        @Override
                        public void onError(int requestCode, JSONObject jsonObject) {

                        }
                    }, true);
                }
            });

            builder.setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
            // getButton returns null until the dialog has been shown, so the positive button is
            // coloured after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color_red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchQuestionSettings() {
        // Sends two independent GETs whose replies may arrive in either order; onResponse tells
        // them apart by request codes 1 and 2.
        ApiClient.sendJsonRequest(context,
                1,
                Request.Method.GET,
                "https://api.coach-app.example/v8/coach/questions",
                null, this, true);

        ApiClient.sendJsonRequest(context,
                2,
                Request.Method.GET,
                "https://api.coach-app.example/v8/coach/setting/automated-message",
                null, this, true);
    }

    private void bindViews() {
        addQuestionLayout = (LinearLayout) rootView.findViewById(R.id.add_question_layout);
        automatedMessageSwitch = (SwitchMaterial) rootView.findViewById(R.id.automated_message_switch);
        outOfOfficeSwitch=rootView.findViewById(R.id.out_of_office_switch);
        automatedMessage = (TextView) rootView.findViewById(R.id.automated_message);
        automatedOutOfOfficeMessage=rootView.findViewById(R.id.automated_out_of_office_message);
        questionsRecyclerView = (RecyclerView) rootView.findViewById(R.id.additional_questions_recyclerview);
        standardInformation = (TextView) rootView.findViewById(R.id.standard_information);
        standardInformationExpandable = (ExpandableLayout) rootView.findViewById(R.id.standard_information_expandable);

        // Stays hidden until updateQuestionList runs after the first question reply.
        addQuestionLayout.setVisibility(View.GONE);
        addQuestionLayout.setOnClickListener(this);
        automatedMessageSwitch.setOnCheckedChangeListener(this);
        outOfOfficeSwitch.setOnCheckedChangeListener(this);

        standardInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the section, then picks the arrow from the new state: up when expanded,
                // down when collapsed.
                standardInformationExpandable.setExpanded(!standardInformationExpandable.isExpanded());
                if (standardInformationExpandable.isExpanded()) {
                    standardInformation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collapse_dropdown_up, 0);
                } else {
                    standardInformation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_collapse_dropdown_down, 0);
                }
            }
        });

    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Called when a row's drag starts. itemTouchHelper exists only once updateQuestionList has
        // run, which is also when rows first appear.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onMoveSettled(int position) {

    }

    /**
     * Builds one request holding the trimmed message plus each question's id, with a 1-based
     * position taken from its place in questions. For example, [A, B] gives A at "1" and B at "2".
     * A null list sends an empty order.
     */
    private void saveQuestionOrder() {
        try {
            QuestAndSortingSaveRequest request = new QuestAndSortingSaveRequest();

            // With the switch on, a blank message marks the text field with an error and nothing
            // is sent.
            if(automatedMessageSwitch.isChecked()){
                if(automatedMessage.getText().toString().trim().isEmpty()){
                    automatedMessage.setError(getString(R.string.please_enter_automated_message));
                    return;
                }
            }
            request.setAutomated_message(automatedMessage.getText().toString().trim());

            List<QuestAndSortingSaveRequest.QuestionOrder> questionOrderList = new ArrayList<>();
            for (int i = 0; questions != null && i < questions.size(); i++) {
                QuestAndSortingSaveRequest.QuestionOrder order = new QuestAndSortingSaveRequest.QuestionOrder();
                order.setQuestion_id(questions.get(i).getId());
                order.setPosition_number(String.valueOf(i + 1));
                questionOrderList.add(order);
            }
            request.setQuestion_order(questionOrderList);

            // Uses default Gson without a naming policy, so keys follow the request class's own
            // field names. The string is reparsed into a JSONObject because that is what
            // sendJsonRequest takes.
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(request);
            JSONObject jsonObject = new JSONObject(json);
            //Here is the Api call to set the order of the questions
            ApiClient.sendJsonRequest(context, 5, Request.Method.POST, "https://api.coach-app.example/v8/coach/setting/setmessagequesorder", jsonObject, this, true);
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    private void saveAutomatedMessageToggle(boolean isChecked) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The server flag is numeric: 1 for on, 0 for off.
            if (isChecked) {
                jsonObject.put("automated_msg", 1);
            } else {
                jsonObject.put("automated_msg", 0);
            }
            ApiClient.sendJsonRequest(context, 3, Request.Method.POST, "https://api.coach-app.example/v8/coach/setting/automated-message", jsonObject, this, true);
            // Cleared after the toggle request is queued so that the code 5 reply to the save
            // below does not finish the activity.
            finishAfterSave = false;
            saveQuestionOrder();
        } catch (JSONException e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onArrayResponse(int requestCode, JSONArray response) {
    }

    @Override
    public void onResponse(int requestCode, JSONObject jsonObject) {
        // Maps snake_case keys onto camelCase fields, e.g. a key position_number would fill a
        // field positionNumber.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        switch (requestCode) {
            case 1:
                try {
                    List<AdditionalQuestionListResponse> questionListResponse = new ArrayList<>();
                    // A reply without a questions array throws JSONException here, which is logged
                    // and leaves the current list untouched.
                    ArrayList<AdditionalQuestionListResponse> fetchedQuestions = gson.fromJson(jsonObject.getJSONArray("questions").toString(), new TypeToken<ArrayList<AdditionalQuestionListResponse>>() {
                    }.getType());
                    // The list object is refilled in place, and updateQuestionList then hands that
                    // same list to the adapter.
                    if (questions == null) {
                        questions = new ArrayList<>();
                    } else {
                        questions.clear();
                    }
                    questions.addAll(fetchedQuestions);
                    updateQuestionList();
                } catch (JSONException e) {
                    AppUtils.logException(e);
                }
                break;
            case 2:
                if(jsonObject.has("is_automated_message")){
                    try {
                        // Only the value 1 turns the switch on; any other integer turns it off.
                        // Because this setChecked is not a press, onCheckedChanged ignores it.
                        if(jsonObject.getInt("is_automated_message") == 1){
                            automatedMessageSwitch.setChecked(true);
                        } else {
                            automatedMessageSwitch.setChecked(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtils.logException(e);
                    }
                }
                if(jsonObject.has("automated_message")){
                    try {
                        // Text is replaced only when it is non-empty and not the string "null",
                        // which getString can return for a JSON null. A blank or null message
                        // therefore keeps whatever the field already shows.
                        if(jsonObject.getString("automated_message") != null && !jsonObject.getString("automated_message").isEmpty() && !jsonObject.getString("automated_message").equals("null")) {
                            automatedMessage.setText(jsonObject.getString("automated_message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtils.logException(e);
                    }
                }
            // Case 2 runs on into this case, which only breaks; the toggle reply itself gets no
            // handling.
            case 3:

                break;
            case 5:
                // Finishes only when the save was not triggered by a switch tap and the activity
                // is still alive.
                if (finishAfterSave) {
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, JSONObject jsonObject) {
        String s = "" + jsonObject.toString();
    }

}
