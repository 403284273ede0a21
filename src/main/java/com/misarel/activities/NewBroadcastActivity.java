/*
 * Collects a broadcast name of at most 25 characters and, on "next", opens SelectionActivity for a
 * result with that name and broadcast flags. When SelectionActivity returns RESULT_OK under
 * request code 111, this activity passes RESULT_OK to its own caller and closes; any other result
 * leaves it open.
 */
package com.misarel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.misarel.R;
import com.misarel.utils.ToolbarUtils;
import com.melmetra.fittr.widgets.CustomEditText;
import com.talvotra.activities.CfBaseActivity;
import com.talvotra.utils.SharedPreferenceManager;
import com.talvotra.views.ToastUtils;

/**
 * This activity is used for getting the broadcast name and starts
 * selection screen
 */
public class NewBroadcastActivity extends CfBaseActivity implements View.OnClickListener {

    private ImageView groupIconImage;
    private CustomEditText broadcastNameEditText;

    /**
     * onClick has no case for this view's id, so taps on the icon fall to the default branch.
     */
    private void setClickListeners() {
        groupIconImage.setOnClickListener(this);
    }

    /**
     * Starts the broadcast selection screen.
     */
    private void createBroadcast() {
        // Trimming makes a name of only spaces count as empty, which shows a toast instead of
        // moving on.
        String broadcastName = broadcastNameEditText.getText().toString().trim();
        if (broadcastName.isEmpty()) {
            ToastUtils.showToast(this,
                    getString(R.string.text_broadcast_name_empty));
        } else {
            // The trimmed name travels as profile_name, with both create_broadcast and
            // is_broadcast set to true; the result comes back under request code 111.
            startActivityForResult(new Intent(this, SelectionActivity.class).putExtra("create_broadcast", true).
                    putExtra("profile_name", broadcastName).putExtra("is_broadcast", true), 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the stored flag for every result, whatever its code.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", false);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // Passes on only the result code, with no data intent.
                    setResult(resultCode);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the create button's id is handled.
        switch (v.getId()) {
            case R.id.txt_create:
                createBroadcast();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_broadcast);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        ToolbarUtils.setupToolbar(this, toolbar, supportActionBar,
                getString(R.string.text_create_broadcast));

        groupIconImage = (ImageView) findViewById(R.id.img_grp_smiley);

        broadcastNameEditText = (CustomEditText) findViewById(R.id.edt_gsub);
        InputFilter[] filters = new InputFilter[1];
        // LengthFilter caps typed and pasted text at 25 characters, so the name sent on is never
        // longer.
        filters[0] = new InputFilter.LengthFilter(25);
        broadcastNameEditText.setFilters(filters);
        TextView textSize = (TextView) findViewById(R.id.txt_size);
        TextView createBroadcast = (TextView) findViewById(R.id.txt_create);
        // The create button is relabelled "next", since it leads to the selection screen rather
        // than finishing the broadcast here.
        createBroadcast.setText(getString(R.string.text_next));

        createBroadcast.setOnClickListener(this);
        setClickListeners();
    }
}
