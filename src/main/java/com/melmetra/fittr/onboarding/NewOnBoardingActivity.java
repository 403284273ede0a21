/*
 * Shows the onboarding layout whose get-started button opens LoginActivity and finishes this
 * activity, so Back from the login screen does not return here.
 */
package com.melmetra.fittr.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.login.activity.LoginActivity;
import com.melmetra.fittr.widgets.CustomButton;

public final class NewOnBoardingActivity extends BaseActivity {

    private CustomButton getStartedButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_on_boarding);
        getStartedButton = (CustomButton) findViewById(R.id.get_started_btn);
        // If the layout has no view with this id, no listener is set and the screen offers no way
        // forward.
        if (getStartedButton != null) {
            getStartedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(NewOnBoardingActivity.this, LoginActivity.class);
                    NewOnBoardingActivity.this.startActivity(intent);
                    NewOnBoardingActivity.this.finish();
                }
            });
        }
    }
}
