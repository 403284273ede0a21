/*
 * Edits one line of text given by the caller and returns it as the "title" extra with RESULT_OK,
 * or returns RESULT_CANCELED when the user cancels. The launching intent supplies title, type,
 * text, hint and an optional text_count; type picks the validation rule in onSubmit and, when
 * text_count is absent, the length limit. onPostCreate applies that limit as an input filter with
 * a live remaining-character counter, then fills in the initial text. onSubmit validates the
 * trimmed text and either finishes with the result or shows a toast and keeps the screen open.
 */
package com.melmetra.fittr.chat.activity;

import android.content.Context;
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
import androidx.core.content.ContextCompat;

import com.misarel.utils.ToolbarUtils;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.utils.Utils;
import com.talvotra.views.ToastUtils;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ResourceUtils;

/**
 * <p> This class used for editing group name and status message of the profile.
 */
public class EditGroupNameActivity extends CfBaseActivity implements View.OnClickListener {

  /**
   * Validation code from the "type" extra: 134, 3 and 2 are checked in onSubmit, and 4 is checked
   * in submitStatus.
   */
  private int inputType;
  private AppCompatEditText nameInput;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_group_name);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), "");

    Intent toolbarIntent = getIntent();
    ImageView smileyView = findViewById(R.id.image_smiley);
    RelativeLayout parentLayout = findViewById(R.id.root_view);
    parentLayout.setOnClickListener(this);
    toolbar.setBackgroundColor(ContextCompat.getColor(this,
        R.color.white));

    smileyView.setOnClickListener(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(
          Utils.returnEmptyStringIfNull(toolbarIntent.getStringExtra("title")));
    }

    this.inputType = toolbarIntent.getIntExtra("type", 0);

    int statusCount = toolbarIntent.getIntExtra("text_count", 30);

    // A text_count extra, when present, is used as the limit; otherwise the limit is 25 for type 2
    // and 30 for every other type (the default from the line above). For example, type 3 with no
    // text_count gets 30.
    statusCount = toolbarIntent.hasExtra("text_count") ? toolbarIntent
        .getIntExtra("text_count", 139)
        : ((inputType == 2) ? 25 : statusCount);


    findViewById(R.id.text_cancel).setOnClickListener(this);
    findViewById(R.id.text_ok).setOnClickListener(this);
    nameInput = findViewById(R.id.edit_status);
    TextView statusCountView = findViewById(R.id.status_count);
    final int maxCount = statusCount;
    // The length filter caps typed and pasted input, and it also applies to the initial text set
    // in showInitialText.
    nameInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxCount)});
    nameInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Remaining characters, for example a limit of 25 with "Team" shows 21.
        statusCountView.setText(String.valueOf(maxCount - s.length()));
      }
    });
    // Called after the watcher is attached so the counter already reflects the initial text.
    showInitialText(toolbarIntent.getStringExtra("text"),
        toolbarIntent.getStringExtra("hint"));
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    InputMethodManager inputManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = getCurrentFocus();
    // The keyboard is hidden on pause only when an input method is active and some view has focus,
    // since a window token is needed.
    if (inputManager.isActive() && view != null) {
      inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Sets the initial text in group name edit text.
   * @param text initial text of the input
   * @param statusHint hint of the input
   */
  private void showInitialText(String text, String statusHint) {
    nameInput.setHint(Utils.returnEmptyStringIfNull(statusHint));
    nameInput.setText(Utils.returnEmptyStringIfNull(text));
    // Puts the cursor after the initial text so the user can keep typing.
    nameInput.setSelection(nameInput.getText().length());
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    View view = getCurrentFocus();
    Utils.hideSoftInput(appContext, view);
    return super.dispatchTouchEvent(ev);
  }

  /**
   * <p>Private helper to determine whether form data is valid or not. </p>
   *
   * @return True if all fields are valid, false otherwise.
   */
  private boolean isNameValid(String nameText) {
    boolean isValid = true;
    // An empty name and one shorter than 3 characters get different toasts: "ab" fails and "abc"
    // passes.
    if (nameText.isEmpty()) {
      isValid = false;
      ToastUtils.showToast(this, ResourceUtils.getString(R.string.txt_enter_valid_name));
    } else if (nameText.length() < 3) {
      isValid = false;
      ToastUtils.showToast(this, ResourceUtils.getString(R.string.msg_user_name_short));
    }
    return isValid;
  }

  /**
   * <p> Validates the entered text for the current input type and returns it to the caller.</p>
   */
  private void onSubmit() {
    String finalText = nameInput.getText().toString().trim();
    boolean isValid = true;
    // Types 134 and 2 need only non-empty text and type 3 needs at least 3 characters; any other
    // type goes to submitStatus, which finishes on its own, so isValid is set false to keep the
    // code below from setting the result a second time.
    switch (inputType) {
      case 134:
        if (finalText.isEmpty()) {
          isValid = false;
          ToastUtils.showToast(this, ResourceUtils.getString(R.string.error_status_not_empty));
        }
        break;
      case 3:
        isValid = isNameValid(finalText);
        break;
      case 2:
        if (finalText.isEmpty()) {
          isValid = false;
          ToastUtils.showToast(this,
              ResourceUtils.getString(R.string.txt_enter_valid_name));
        }
        break;
      default:
        submitStatus(finalText);
        isValid = false;
        break;
    }
    if (isValid) {
      // Returns the trimmed text under the "title" key.
      setResult(RESULT_OK, new Intent().putExtra("title", finalText));
      finish();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.text_ok:
        onSubmit();
        break;
      case R.id.text_cancel:
        // Cancel returns no data, so the caller keeps its old value.
        setResult(RESULT_CANCELED);
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * <p> Validates the busy status text and returns it to the caller.</p>
   *
   * @param finalText typed for the status message update.
   */
  private void submitStatus(String finalText) {
    boolean isValid = false;
    // Only type 4 can pass here; it needs non-empty text.
    if (inputType == 4) {
      if (!finalText.isEmpty()) {
        isValid = true;
      } else {
        ToastUtils.showToast(this,
            ResourceUtils.getString(R.string.txt_enter_valid_busy_status));
      }
    }
    if (isValid) {
      setResult(RESULT_OK, new Intent().putExtra("title", finalText));
      finish();
    }
  }
}
