// Stand-in for the banner-style constants (notice.snackbar.style.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package notice.snackbar.style;

public final class SnackbarStyle {
    public static final int INFO = 2;
    public static final int ERROR = 4;
    public static final int NOTICE = 2;
    private SnackbarStyle() {}
}
