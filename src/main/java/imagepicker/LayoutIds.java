package imagepicker;

import com.melmetra.fittr.R;

/**
 * The layout resources of the image picker, by the names its adapters use.
 */
public final class LayoutIds {
    public static final int ef_imagepicker_item_folder = R.layout.ef_imagepicker_item_folder;
    public static final int ef_imagepicker_item_image = R.layout.ef_imagepicker_item_image;

    private LayoutIds() {
    }
}
