/*
 * Lets the user pick one frame of a video as a cover image and returns the saved JPEG's path to
 * the caller. onCreate reads the video path from the intent, binds the views, then extracts five
 * evenly spaced frames in a background task. showFrames goes back to the UI thread, stores the
 * frames in the shared field, builds the thumbnail adapter, preselects frame 0 and only then
 * enables Done. Done writes the selected frame to storage and finishes with RESULT_OK and a
 * "filePath" extra, while back finishes with RESULT_CANCELED.
 */
package com.melmetra.fittr.image_filters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fxn.utility.Utility;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.listeners3.OnIndexSelectedListener;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.StorageDirs;

import java.io.File;
import java.io.IOException;

public class SelectCoverImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView previewImage;
    private RecyclerView bitmapList;
    private String videoPath;
    private LinearLayout progressLayout;
    private LinearLayout bitmapContainer;
    private ImageView backButton;
    private TextView doneButton;
    /**
     * Stays -1 until the first selectFrame call, and Done gets its listener only after
     * selectFrame(0), so Done never reads -1.
     */
    private int selectedIndex = -1;
    /**
     * Set on the UI thread in showFrames, with keys 0 to count-1 put in order, so the position
     * passed to valueAt matches the frame number.
     */
    private LongSparseArray<Bitmap> frames;
    private ThumbnailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cover_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readVideoPath();
        loadDisplayMetrics();
        bindViews();
        setupListeners();
        setupRecyclerView();
        // Without a VIDEO_PATH extra no frames are loaded and Done keeps no listener.
        if (videoPath != null) {
            Uri videoUri = Uri.parse(videoPath);
            extractFrames(videoUri);
        }
    }


    private void readVideoPath() {
        videoPath = getIntent().getStringExtra("VIDEO_PATH");
    }

    private void loadDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void bindViews() {
        previewImage = findViewById(R.id.imgCoverBitmap);
        bitmapList = findViewById(R.id.rvBitmaps);
        progressLayout = findViewById(R.id.llProgress);
        bitmapContainer = findViewById(R.id.llBitmap);
        doneButton = findViewById(R.id.tvDone);
        backButton = findViewById(R.id.imgBack);
    }

    private void setupListeners() {
        // Done does nothing until frames exist, because doneClickListener reads frames and
        // selectedIndex.
        doneButton.setOnClickListener(null);
        backButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        bitmapList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void extractFrames(Uri videoUri) {
        // Shows the progress view while frames load, and showFrames reverses both visibilities.
        progressLayout.setVisibility(View.VISIBLE);
        bitmapContainer.setVisibility(View.GONE);
        // The work runs inside runTask, and every UI change made from there is posted with
        // runOnUiThread.
        com.fxn.videotrimmer.BackgroundTasks.execute(new com.fxn.videotrimmer.BackgroundTasks.TrimTask("", 0L, "") {
            @Override
            public void runTask() {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    LongSparseArray<Bitmap> result = new LongSparseArray<>();
                    mediaMetadataRetriever.setDataSource(SelectCoverImageActivity.this, videoUri);
                    String string =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // If no duration is reported, neither showFrames nor the toast runs, so the
                    // progress view stays on screen.
                    if (!TextUtils.isEmpty(string)) {
                        // duration in microseconds
                        long duration = 1000L * Integer.parseInt(string);

                        // number of frames to extract
                        int count = (int) Math.ceil(5.0);

                        // For a 12.5 s video, frameTime is 2,500,000 µs, so frames are taken at 0,
                        // 2.5, 5, 7.5 and 10 s, and the very end is never sampled.
                        long frameTime = duration / count;
                        for (int i = 0; i < count; i++) {
                            long time = frameTime * i;
                            // OPTION_NEXT_SYNC takes the sync frame at or after the time.
                            // getFrameAtTime may return null, which is stored and later rejected
                            // by saveCoverImage.
                            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                            result.put(i, bitmap);
                        }
                        showFrames(result);
                    }
                } catch (Throwable e) {
                    // Any failure, including a duration too large for Integer.parseInt, shows a
                    // toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SelectCoverImageActivity.this, R.string.prompt_something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    try {
                        // Runs whether extraction succeeded or threw. release is declared to throw
                        // IOException, so that is caught here and only logged.
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showFrames(final LongSparseArray<Bitmap> frames) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bitmapContainer.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                // Must be stored before selectFrame runs below, because selectFrame reads
                // this.frames.
                SelectCoverImageActivity.this.frames = frames;
                adapter = new ThumbnailAdapter(SelectCoverImageActivity.this, frames, new OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        selectFrame(index);
                    }
                });
                bitmapList.setAdapter(adapter);
                // Preselects the first frame so the preview is filled and selectedIndex is valid
                // before the next line enables Done.
                selectFrame(0);
                doneButton.setOnClickListener(doneClickListener);
            }
        });
    }

    /**
     * Takes a position into frames and updates the preview and the adapter's highlight. It needs
     * both frames and adapter set, so it only works after showFrames.
     */
    private void selectFrame(int index) {
        selectedIndex = index;
        Bitmap bitmap = frames.valueAt(index);
        previewImage.setImageBitmap(bitmap);
        adapter.setSelectedPosition(index);
    }

    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bitmap bitmap = frames.valueAt(selectedIndex);
            saveCoverImage(bitmap);
        }
    };

    private void saveCoverImage(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, ResourceUtils.getString3(R.string.unable_to_select_cover), Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds a path of the form storage dir + "/AppData/CoverImages/" + current millis +
        // "CoverImage.jpg". The millisecond prefix keeps saves from different moments from
        // overwriting each other.
        String filePath = StorageDirs.getStorageDir() + File.separator + "AppData/CoverImages/" + System.currentTimeMillis() + "CoverImage.jpg";
        try {
            // Quality 100 is the highest JPEG quality. On an IOException the result is not
            // returned and the activity stays open.
            Utility.writeImage(bitmap, new File(filePath), 100);
            returnResult(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.prompt_something_went_wrong, Toast.LENGTH_SHORT).show();
        }

    }

    private void returnResult(String filePath) {
        Intent resultIntent = new Intent();
        // The caller reads the saved image's location from the "filePath" extra.
        resultIntent.putExtra("filePath", filePath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the result as cancelled, so the caller gets no filePath.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this activity as its click listener.
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }
}
