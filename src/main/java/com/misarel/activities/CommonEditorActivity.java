/*
 * Edits one text value whose settings arrive as intent extras ("title", "type", "text_count",
 * "hint", "text") and returns the trimmed result in a "title" extra with RESULT_OK. onPostCreate
 * sets up the toolbar, click listeners, the length limit and the remaining-characters counter. OK
 * runs submitInput, which validates according to editorType, and Cancel returns RESULT_CANCELED.
 * The soft keyboard is hidden before every touch dispatch and on pause.
 */
package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.StringResources;
import com.misarel.utils.ToolbarUtils;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;

/**
 * The Activity for editing a single text value such as a name or a status
 */
public class CommonEditorActivity extends CfBaseActivity implements View.OnClickListener {

    /**
     * Edit text for status
     */
    private AppCompatEditText inputField;
    /**
     * Type of the edition
     */
    private int editorType;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard for whichever view has focus before each touch, then lets the touch
        // dispatch normally.
        View v = getCurrentFocus();
        Utils.hideSoftInput(appContext, v);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    /*
      On Click Action handler
     */
    public void onClick(View v) {
        // The smiley and root view are registered as listeners, but their cases do nothing.
        switch (v.getId()) {
            case ResourceIds.text_ok:
                submitInput();
                break;
            case ResourceIds.text_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case ResourceIds.image_smiley:
                break;
            case ResourceIds.root_view:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_common_editor);
    }


    /**
     * Hide the keyboard when the focus goes away from the edit texts
     */
    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocusedView = getCurrentFocus();
        // The keyboard is hidden only while the input method is active and some view has focus,
        // because its window token is needed.
        if (inputManager.isActive()) {

            if (currentFocusedView != null) {
                inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), "");
        Intent receivedIntent = getIntent();
        ImageView imgSmiley = findViewById(ResourceIds.image_smiley);
        RelativeLayout rootView = findViewById(ResourceIds.root_view);
        rootView.setOnClickListener(this);
        imgSmiley.setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(Utils.returnEmptyStringIfNull(receivedIntent.getStringExtra("title")));
        }
        // A missing "type" gives 0, which falls to the default branch of submitInput.
        editorType = receivedIntent.getIntExtra("type", 0);
        // When "text_count" is present, its value is the limit, so the 30 and 139 defaults never
        // apply. When it is absent, type 2 gets 25 and every other type gets 30.
        int editorEditCount = receivedIntent.getIntExtra("text_count", 30);
        if (receivedIntent.hasExtra("text_count")) {
            editorEditCount = receivedIntent.getIntExtra("text_count", 139);
        } else if (editorType == 2) {
            editorEditCount = receivedIntent.getIntExtra("text_count", 25);
        }

        findViewById(ResourceIds.text_cancel).setOnClickListener(this);
        findViewById(ResourceIds.text_ok).setOnClickListener(this);
        inputField = findViewById(ResourceIds.edit_status);
        TextView textViewCount = findViewById(ResourceIds.status_count);

        String editordHint = receivedIntent.getStringExtra("hint");
        String editorText = receivedIntent.getStringExtra("text");

        setInitialText(editorText, editordHint);
        // The length filter is installed after setInitialText, so it limits later edits.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editorEditCount)});
        final int maxCount = editorEditCount;
        // Shows the characters left, for example 25 for a limit of 30 with "Hello" prefilled.
        textViewCount.setText(String.valueOf(maxCount - inputField.getText().length()));
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the remaining count after every edit, using the same maxCount as the
                // filter.
                textViewCount.setText(String.valueOf(maxCount - s.length()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // region Private methods

    /**
     * Prepare the editor view with initial name and hint
     *
     * @param editorText   initial text
     * @param editorHint   initial hint
     */
    private void setInitialText(String editorText, String editorHint) {
        inputField.setHint(Utils.returnEmptyStringIfNull(editorHint));
        inputField.setText(Utils.returnEmptyStringIfNull(editorText));
        // Places the cursor after the prefilled text.
        inputField.setSelection(inputField.getText().length());

    }


    /**
     * Validate the name text
     */
    private boolean validateInput(String subjectTxt) {

        // For example "" shows the enter-a-valid-name toast, and "Al" (2 characters) shows the
        // name-too-short toast.
        if (subjectTxt.isEmpty()) {
            ToastUtils.showToast(this, getString(StringResources.txt_enter_valid_name));
            return false;
        } else if (subjectTxt.length() < 3) {
            ToastUtils.showToast(this, getString(StringResources.msg_user_name_short));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Submit the modifications after validation.Method verifies the input entered
     * for each editing actions.
     */
    private void submitInput() {
        // Trimmed, so input made only of spaces counts as empty in every check below.
        String typedInput = inputField.getText().toString().trim();
        boolean isValidSubmission = true;
        // Type 2 needs non-empty text, type 3 follows the name rules, type 134 needs a non-empty
        // status, and any other type goes to submitBusyStatus.
        switch (editorType) {
            case 2:
                if (typedInput.isEmpty()) {
                    ToastUtils.showToast(this, getString(StringResources.txt_enter_valid_name));
                    isValidSubmission = false;
                }
                break;
            case 3:
                isValidSubmission = validateInput(typedInput);
                break;
            case 134:
                if (typedInput.isEmpty()) {
                    ToastUtils.showToast(this, getString(StringResources.error_status_not_empty));
                    isValidSubmission = false;
                }
                break;
            default:
                isValidSubmission = submitBusyStatus(typedInput);
                break;
        }
        Intent data = new Intent().putExtra("title", typedInput);
        // On failure the activity stays open, showing the toast set above.
        if (isValidSubmission) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Validate the busy status input
     *
     * @param typedInput String to be changed to new busy status
     * @return true if a non-empty busy status was entered
     */
    private boolean submitBusyStatus(String typedInput) {
        boolean isBusyStatus=false;
        // Only type 4 can pass. Any other unlisted type, including the default 0, always returns
        // false, so OK never closes the editor for it.
        if (editorType == 4) {
            if (!typedInput.isEmpty()) {
                isBusyStatus = true;
            } else {
                ToastUtils.showToast(this, getString(StringResources.txt_enter_valid_busy_status));
            }
        }
        return isBusyStatus;
    }
}
