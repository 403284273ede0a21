// Stand-in for the banner-style constants (support.banner.style.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package support.banner.style;

public final class SnackbarStyle {
    public static final int DEFAULT = 0;
    private SnackbarStyle() {}
}
