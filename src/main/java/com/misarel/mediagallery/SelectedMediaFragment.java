/*
 * Shows one page of the preview pager: a quick-share file as an image, a video thumbnail with play
 * button or a file icon, or a gallery item with an image or video thumbnail. The two factories
 * store their values both in fields and in the arguments Bundle; onCreate reads them back, and
 * onViewCreated binds the views, writes the "n/total" counter and branches on isQuickShare. The
 * play button opens the file through MediaUtils.
 */
package com.misarel.mediagallery;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.misarel.R;
import com.misarel.quickshare.model.SharedFile;
import com.misarel.views.CustomTextView;
import com.talvotra.models.MultipleImages;
import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.Utils;

public class SelectedMediaFragment extends Fragment implements View.OnClickListener {

    private MultipleImages mediaItem;
    private boolean fitCenter = false;
    private Uri imageUri;
    private String imagePath;
    AppCompatImageView playButton, fileImage;
    CustomTextView fileName;
    AppCompatTextView filesCount;
    RelativeLayout fileLayout;
    AppCompatImageView img;
    /* Quick Share objects */
    private SharedFile quickShareFile;
    int position, total;
    private boolean isQuickShare;


    /**
     * Quick-share factory; the file, position and total go into fields and into arguments under
     * "quick_share_file", "position" and "total".
     */
    public static SelectedMediaFragment newQuickShareInstance(SharedFile quickShareFile, int position, int total) {
        com.misarel.mediagallery.SelectedMediaFragment selectedMediaFragment = new com.misarel.mediagallery.SelectedMediaFragment();
        selectedMediaFragment.setQuickShareFile(quickShareFile);
        selectedMediaFragment.position = position;
        selectedMediaFragment.total = total;
        Bundle arguments = new Bundle();
        arguments.putParcelable("quick_share_file", quickShareFile);
        arguments.putInt("position", position);
        arguments.putInt("total", total);
        selectedMediaFragment.setArguments(arguments);
        return selectedMediaFragment;
    }

    /**
     * Gallery factory. fitCenter true shows a still image with FIT_CENTER; false shows a
     * center-cropped thumbnail with a play button, loaded from value unless that Uri's text is
     * empty.
     */
    public static SelectedMediaFragment newInstance(MultipleImages imagePath,
                                                    boolean fitCenter, Uri value, int position, int total) {
        SelectedMediaFragment fragment = new SelectedMediaFragment();
        fragment.setMedia(imagePath, fitCenter, value);
        fragment.position = position;
        fragment.total = total;
        Bundle arguments = new Bundle();
        arguments.putParcelable("media_item", imagePath);
        arguments.putBoolean("fit_center", fitCenter);
        arguments.putParcelable("image_uri", value);
        arguments.putInt("position", position);
        arguments.putInt("total", total);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setQuickShareFile(SharedFile quickShareFile) {
        this.quickShareFile = quickShareFile;
        isQuickShare = true;
    }

    /**
     * The Uri is kept in imageUri, which onViewCreated uses only in the play-button branch.
     */
    private void setMedia(MultipleImages imagePath, boolean fitCenter,
                          Uri value) {
        this.mediaItem = imagePath;
        this.fitCenter = fitCenter;
        imageUri = value;
    }

    public SelectedMediaFragment() {

    }


    /**
     * Hides the image and play button and shows a named icon view. The address is tested for
     * "xls", "doc", "ppt", "pdf" and "txt" in that order, so "notes.docx" gets the doc icon.
     * Otherwise audio files get the audio logo and all others the generic icon.
     */
    public void showFileView() {
        fileLayout.setVisibility(View.VISIBLE);
        fileName.setText(quickShareFile.getTitle());
        img.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        String deviceAddress = quickShareFile.getDeviceAddress();
        if (deviceAddress.contains("xls")) {
            fileImage.setImageResource(R.drawable.share_xls);
        } else if (deviceAddress.contains("doc")) {
            fileImage.setImageResource(R.drawable.docs);
        } else if (deviceAddress.contains("ppt")) {
            fileImage.setImageResource(R.drawable.ic_ppt);
        } else if (deviceAddress.contains("pdf")) {
            fileImage.setImageResource(R.drawable.share_pdf);
        } else if (deviceAddress.contains("txt")) {
            fileImage.setImageResource(R.drawable.ic_txt);
        } else if (quickShareFile.getDeviceName().equals("audio")) {
            fileImage.setImageResource(R.drawable.audio_logo);
        } else {
            fileImage.setImageResource(R.drawable.share_file);
        }


    }

    /**
     * Hides the file view, shows the play button only for videos, and loads the picture from
     * quickShareFile.getName(), which after sending is the copy's destination path.
     */
    public void loadImage(boolean hasPlayButton) {
        fileLayout.setVisibility(View.GONE);
        if (hasPlayButton) {
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(this);
        } else {
            playButton.setVisibility(View.GONE);
        }
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);

        MediaUtils.loadImageWithGlide(getContext(), quickShareFile.getName(), img, R.drawable.ic_image_placeholder);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play) {
            if (isQuickShare) {
                MediaUtils.openMediaFile(getContext(), quickShareFile.getName());
            } else {
                MediaUtils.openMediaFile(getContext(), imagePath);
            }
        }
    }

    /**
     * A fragment the framework creates again gets the factory's values back from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("quick_share_file")) {
            setQuickShareFile(arguments.getParcelable("quick_share_file"));
            position = arguments.getInt("position");
            total = arguments.getInt("total");
        } else if (arguments != null) {
            setMedia(arguments.getParcelable("media_item"), arguments.getBoolean("fit_center"), arguments.getParcelable("image_uri"));
            position = arguments.getInt("position");
            total = arguments.getInt("total");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selected_media_view, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        img = view.findViewById(R.id.img);
        playButton = view.findViewById(R.id.play);
        fileLayout = view.findViewById(R.id.fileLayout);
        fileName = view.findViewById(R.id.fileName);
        fileImage = view.findViewById(R.id.fileImage);
        filesCount = view.findViewById(R.id.filesCount);
        filesCount.setText((position + 1) + "/" + total);


        if (isQuickShare) {

            // Only image and video are drawn as pictures; audio, application and any other kind
            // get the file icon view.
            switch (quickShareFile.getDeviceName()) {

                case "image":
                    loadImage(false);
                    break;
                case "video":
                    loadImage(true);
                    break;
                case "audio":

                    showFileView();
                    break;
                case "application":

                    showFileView();
                    break;
                default:

                    showFileView();
                    break;
            }
        } else {
            // A null item path becomes "" so the loaders and the play handler get a string.
            this.imagePath = Utils.returnEmptyStringIfNull(mediaItem.getImagePath());

            // fitCenter false is the video case: center crop with a play button, loaded by path
            // when imageUri's text is empty and by that Uri otherwise.
            if (!fitCenter) {
                playButton.setVisibility(View.VISIBLE);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageUri.toString().isEmpty()) {
                    MediaUtils.loadImageWithGlide(getContext(), imagePath, img, R.drawable.ic_image_placeholder);
                } else {
                    MediaUtils.loadImageWithGlide(getContext(), imageUri, img, R.drawable.ic_image_placeholder);
                }
                playButton.setOnClickListener(this);
            } else {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MediaUtils.loadImageWithGlide(getContext(), imagePath, img, R.drawable.ic_image_placeholder);
            }
        }

    }
}
