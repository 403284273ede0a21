package com.misarel.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.misarel.R;
import com.talvotra.api.ApiCalls;

import java.io.File;

import dagger.android.AndroidInjection;

/**
 * Shows one picture full screen (a profile or group photo, or an image message) under the name
 * passed in "GROUP_OR_USER_NAME". "url" is the picture's local path.
 */
public class ImageViewActivity extends AppCompatActivity {

    /** Set by ImageViewHelper. */
    ApiCalls apiCalls;

    /** Opens the picture at localPath, growing it out of the tapped thumbnail. */
    public static void startWithTransition(Activity activity, String localPath, ImageView thumbnail) {
        Intent intent = new Intent(activity, ImageViewActivity.class).putExtra("url", localPath);
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, thumbnail,
                "image_transition").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        String title = getIntent().getStringExtra("GROUP_OR_USER_NAME");
        if (title != null) {
            setTitle(title);
        }
        String path = getIntent().getStringExtra("url");
        ImageView imageView = findViewById(R.id.image_view);
        if (path != null && new File(path).exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            imageView.setImageResource(R.drawable.ic_profile);
        }
    }
}
