// Stand-in for the banner-style constants (widget.snackbar.styles.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package widget.snackbar.styles;

public final class SnackbarStyle {
    public static final int ERROR = 4;
    private SnackbarStyle() {}
}
