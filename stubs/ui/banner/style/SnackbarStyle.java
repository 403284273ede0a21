// Stand-in for the banner-style constants (ui.banner.style.SnackbarStyle) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package ui.banner.style;

public final class SnackbarStyle {
    public static final int SUCCESS = 1;
    public static final int MESSAGE = 2;
    public static final int INFO = 2;
    public static final int ERROR = 4;
    private SnackbarStyle() {}
}
