package imagepicker;

import com.melmetra.fittr.R;

/**
 * The id resources of the image picker, by the names its adapters use.
 */
public final class ViewIds {
    public static final int image = R.id.image;
    public static final int image_view = R.id.image_view;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_number = R.id.tv_number;
    public static final int view_alpha = R.id.view_alpha;

    private ViewIds() {
    }
}
