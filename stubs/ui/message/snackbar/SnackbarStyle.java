// Stand-in for the banner-style constants (ui.message.snackbar.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package ui.message.snackbar;

public final class SnackbarStyle {
    public static final int CONFIRMATION = 1;
    private SnackbarStyle() {}
}
