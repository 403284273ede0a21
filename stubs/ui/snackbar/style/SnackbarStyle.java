// Stand-in for the banner-style constants (ui.snackbar.style.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package ui.snackbar.style;

public final class SnackbarStyle {
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    private SnackbarStyle() {}
}
