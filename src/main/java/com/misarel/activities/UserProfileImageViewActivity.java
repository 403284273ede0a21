/*
 * Displays a profile image for a user or group. onCreate reads the name and the PROFILE extra from
 * the launching intent, uses the name as the toolbar title and to build a placeholder avatar, and
 * loads the image into user_photo through MediaUtils with that placeholder. MessageSender's
 * in-progress flag is true while the activity is resumed, and onPause sets it back to false.
 */
package com.misarel.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.misarel.LayoutIds;
import com.misarel.ResourceIds;
import com.misarel.utils.ToolbarUtils;
import com.misarel.views.AvatarDrawableFactory;
import com.talvotra.MessageSender;
import com.talvotra.utils.MediaUtils;

public class UserProfileImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_user_profile_image);
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        final String GROUP_OR_USER_NAME = "GROUP_OR_USER_NAME";
        String name = getIntent().getStringExtra(GROUP_OR_USER_NAME);
        ToolbarUtils.setupToolbar(this, toolbar, getSupportActionBar(), name);
        ImageView userPhoto = (ImageView) findViewById(ResourceIds.user_photo);
        Drawable placeholder = new AvatarDrawableFactory(this).getPlaceholderAvatar(name);
        MediaUtils.loadImageWithGlideSecure(this,
                getIntent().getStringExtra("PROFILE"), userPhoto, placeholder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageSender.setInProgress(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageSender.setInProgress(true);
    }

}
