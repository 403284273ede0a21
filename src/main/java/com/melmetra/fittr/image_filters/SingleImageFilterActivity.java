package com.melmetra.fittr.image_filters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.fittr.R;

import java.io.File;
import java.util.ArrayList;

import media.picker.model.MediaModel;

/**
 * Shows the picked image before it is used. The picked media come in, and go back on Done, under
 * "extra_image_path_array" (the key the post, comment, profile and challenge screens share), with
 * one empty local thumbnail path per image under "extra_thumbnail_path_array"; Back cancels.
 */
public class SingleImageFilterActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_PATH_ARRAY = "extra_image_path_array";
    public static final String EXTRA_THUMBNAIL_PATH_ARRAY = "extra_thumbnail_path_array";

    private ArrayList<MediaModel> media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image_filter);
        media = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_PATH_ARRAY);
        if (media == null) {
            media = new ArrayList<>();
        }
        ImageView preview = findViewById(R.id.filter_preview);
        if (!media.isEmpty() && media.get(0).getUrl() != null) {
            String url = media.get(0).getUrl();
            preview.setImageURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url)));
        }
        TextView done = findViewById(R.id.filter_done);
        done.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_IMAGE_PATH_ARRAY, media);
            ArrayList<String> thumbnails = new ArrayList<>();
            for (int i = 0; i < media.size(); i++) {
                thumbnails.add("");
            }
            result.putStringArrayListExtra(EXTRA_THUMBNAIL_PATH_ARRAY, thumbnails);
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }
}
