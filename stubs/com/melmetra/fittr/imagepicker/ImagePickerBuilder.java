// Stand-in for the picker library's selection builder (see ImagePicker): the options the app sets.
// The system picker honours the types and whether more than one item may be picked; camera capture,
// camera capture (capture + captureStrategy) is offered beside it as the camera app; counters, thumbnail
// scale, orientation and the image engine only matter to the library's own screen.
package com.melmetra.fittr.imagepicker;

import android.content.Intent;

import com.melmetra.fittr.imagepicker.engine.ImageEngine;
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy;
import com.melmetra.fittr.media.MediaMimeType;

import java.util.Set;

public final class ImagePickerBuilder {
    private final ImagePicker picker;
    private final Set<MediaMimeType> mimeTypes;
    private int maxSelectable = 1;
    private boolean capture;
    private CaptureStrategy captureStrategy;

    ImagePickerBuilder(ImagePicker picker, Set<MediaMimeType> mimeTypes) {
        this.picker = picker;
        this.mimeTypes = mimeTypes;
    }

    public ImagePickerBuilder countable(boolean countable) {
        return this;
    }

    public ImagePickerBuilder maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public ImagePickerBuilder maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        this.maxSelectable = maxImageSelectable + maxVideoSelectable;
        return this;
    }

    public ImagePickerBuilder showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public ImagePickerBuilder capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public ImagePickerBuilder captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public ImagePickerBuilder thumbnailScale(float scale) {
        return this;
    }

    public ImagePickerBuilder restrictOrientation(int orientation) {
        return this;
    }

    public ImagePickerBuilder autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public ImagePickerBuilder imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        for (MediaMimeType type : mimeTypes) {
            images |= type.toString().startsWith("image/");
            videos |= type.toString().startsWith("video/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (images && videos) {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(videos ? "video/*" : "image/*");
        }
        // The system picker only takes a yes-or-no for picking several items, so maxSelectable is
        // never enforced as a count here: with maxSelectable(3), or maxSelectablePerMediaType(2,
        // 1) summed to 3, the user can still pick ten items, where the library's own screen stops
        // at the limit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (capture && captureStrategy != null && images && !videos) {
            Intent camera = picker.captureIntent(captureStrategy);
            if (camera != null) {
                intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        picker.startForResult(intent, requestCode);
    }
}
