/*
 * Lets the user pick a query type from a fixed dropdown, type a message and post both as a new
 * help-desk ticket. onCreate sets the layout and the context, then initViews finds the views and
 * wires the toolbar back button, the Ask button and the dropdown. Pressing Ask runs
 * validateAndSubmit, which calls submitTicket only when a type has been chosen and the message is
 * not empty. The activity is its own ResponseListener, and a response with request code 1 closes
 * the screen through onBackPressed.
 */
package com.melmetra.fittr.helpandsupport.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpDeskSubmitTicketActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private CustomEditText messageInput;
    public Context context;
    private AutoCompleteTextView queryTypeInput;
    /**
     * Holds the dropdown choice. It keeps this initial value until the user picks an item, and
     * validateAndSubmit compares it with the select string to detect that no choice was made.
     */
    private String queryType = "Select";
    public CustomButton askButton;
    private ArrayAdapter<String> queryAdapter = null;
    private LinearLayout backButtonLayout2;
    public CustomFittrTextView titleView;

    public Toolbar toolbar2;

    /**
     * Sends subject and ticket_description as a JSON body with request code 1, the code onResponse
     * checks before leaving the screen. Any exception while building or sending is printed and the
     * screen stays open.
     */
    private void submitTicket(String msg) {
        try {
            Map<String, String> params = new HashMap<String, String>();

            params.put("subject", queryType);
            params.put("ticket_description", msg);
            String url = "https://client-api.example/v8/client/ticket";
            JSONObject jsonObj = new JSONObject(params);
            ApiClient.sendJsonRequest(context, 1, 1, url, jsonObj, HelpDeskSubmitTicketActivity.this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        toolbar2 = findViewById(R.id.toolbar);
        // The toolbar's own title is emptied so that the custom title view below carries the text.
        toolbar2.setTitle("");

        backButtonLayout2 = findViewById(R.id.back_button_layout);
        backButtonLayout2.setVisibility(View.VISIBLE);
        backButtonLayout2.setOnClickListener(this);

        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.help_and_support_title);

        setSupportActionBar(toolbar2);

        messageInput = findViewById(R.id.message);
        queryTypeInput = findViewById(R.id.tv_query_type);
        askButton = findViewById(R.id.ask);
        askButton.setOnClickListener(this);

        List<String> allQueryTypes = new ArrayList<>();
        allQueryTypes.add(AppResources.getString3(R.string.request_refund));
        allQueryTypes.add(AppResources.getString3(R.string.request_coach_change));
        allQueryTypes.add(AppResources.getString3(R.string.other));

        // Uses the context field, which onCreate sets before calling initViews; the adapter cannot
        // be built without it.
        queryAdapter = new ArrayAdapter<String>(context,
                R.layout.free_tools_spinner_text, allQueryTypes);

        queryTypeInput.setAdapter(queryAdapter);
        // Filtering with null clears any filter, so all three query types show whatever text the
        // field holds.
        queryAdapter.getFilter().filter(null);
        // The field starts non-focusable so that a tap opens the dropdown instead of the keyboard.
        // The click listener makes it focusable only while the list is showing, and the dismiss
        // listener undoes that.
        queryTypeInput.setFocusable(false);

        queryTypeInput.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {
                queryTypeInput.clearFocus();
                queryTypeInput.setFocusable(false);
                queryTypeInput.setFocusableInTouchMode(false);
            }
        });

        queryTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryTypeInput.setFocusable(true);
                queryTypeInput.setFocusableInTouchMode(true);
                queryTypeInput.requestFocus();
                queryTypeInput.showDropDown();
            }
        });

        queryTypeInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Stores the item text, which later becomes the subject parameter.
                queryType = parent.getItemAtPosition(position)
                        .toString();

            }
        });

    }


    private void validateAndSubmit() {
        // The type is checked first, so a missing message is reported only after a type has been
        // chosen.
        if (queryType.isEmpty() || queryType.equalsIgnoreCase(AppResources.getString3(R.string.select))) {
            AppUtils.showLongToast(context, AppResources.getString3(R.string.select_query_type_msg));

        } else {
            // The length is checked without trimming, so a message of only spaces still counts as
            // text.
            if (messageInput.getText().toString().length() > 0) {
                submitTicket(messageInput.getText().toString());
            } else {
                AppUtils.showLongToast(context, AppResources.getString3(R.string.enter_text_msg));
            }

        }
    }

    @Override
    public void onResponse(int aReqCode, JSONObject aResponse) {
        try {
            // Only the submit request uses code 1, and a response to it closes the screen. The
            // error callback does nothing, so a failed submit leaves the screen as it is.
            if (aReqCode == 1) {
                onBackPressed();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(int aReqCode, JSONObject aError) {

    }

    @Override
    public void onArrayResponse(int reqCode, JSONArray response) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ask:
                validateAndSubmit();
                break;

            case R.id.back_button_layout:

                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk_submit_ticket);
        try {
            // Set before initViews because the adapter and the toasts use this field.
            context = HelpDeskSubmitTicketActivity.this;

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
