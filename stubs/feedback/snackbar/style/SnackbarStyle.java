// Stand-in for the banner-style constants (feedback.snackbar.style.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package feedback.snackbar.style;

public final class SnackbarStyle {
    public static final int WARNING = 3;
    private SnackbarStyle() {}
}
