// Stand-in for the banner-style constants (feedback.notice.style.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package feedback.notice.style;

public final class SnackbarStyle {
    public static final int ERROR_STYLE = 4;
    private SnackbarStyle() {}
}
