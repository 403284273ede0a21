/*
 * Shows the acknowledgement screen that follows a filled-in form. The primary button opens a chat
 * with the trainer passed under the "trainer" extra, when that trainer has a uuid, and then closes
 * this screen.
 */
package com.melmetra.fittr.goal_preferences;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.databinding.ImageActionBinding;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.AppUtils;

/**
 * <h>GpAcknowledgementActivity</h>
 * <p>
 *  To show GpAcknowledgement screen after user has succesfully filled form
 */
public final class GpAcknowledgementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageActionBinding imageActionBinding = DataBindingUtil.setContentView(this, R.layout.activity_gp_acknowlagdement);
        // Read once in onCreate and captured by the click listener below, so the listener sees the
        // trainer as it was at creation.
        Trainer trainer = getIntent().getParcelableExtra("trainer");

        imageActionBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final  void onClick(View view) {
                // The chat opens only when a trainer was passed and its uuid is not null;
                // otherwise the button just closes the screen.
                if (trainer!=null){
                    if (trainer.getUuid() != null){
                        AppUtils.openChatWithBackStack(GpAcknowledgementActivity.this, trainer.getUuid(), trainer.getName(), trainer.getProfilePicture());
                    }
                }
                // Runs whether or not a chat was opened, so the acknowledgement screen is always
                // taken off the screen.
                finish();
            }
        });
    }


}
