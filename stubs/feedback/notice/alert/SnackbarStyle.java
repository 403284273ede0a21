// Stand-in for the banner-style constants (feedback.notice.alert.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package feedback.notice.alert;

public final class SnackbarStyle {
    public static final int ERROR = 4;
    private SnackbarStyle() {}
}
