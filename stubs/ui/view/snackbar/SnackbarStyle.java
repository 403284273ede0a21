// Stand-in for the banner-style constants (ui.view.snackbar.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package ui.view.snackbar;

public final class SnackbarStyle {
    public static final int INFO = 2;
    public static final int ERROR = 4;
    private SnackbarStyle() {}
}
