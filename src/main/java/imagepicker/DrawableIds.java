package imagepicker;

import com.melmetra.fittr.R;

/**
 * The drawable resources of the image picker, by the names its adapters use.
 */
public final class DrawableIds {
    public static final int folder_placeholder = R.drawable.folder_placeholder;
    public static final int ic_done_white = R.drawable.ic_done_white;
    public static final int image_placeholder = R.drawable.image_placeholder;

    private DrawableIds() {
    }
}
