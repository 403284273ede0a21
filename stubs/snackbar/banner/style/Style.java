// Stand-in for the banner-style constants (snackbar.banner.style.Style) handed to AppUtils.showBanner as the status: 1 success, 2 info, 3 warning, 4 error.
package snackbar.banner.style;

public final class Style {
    public static final int CONFIRM = 1;
    private Style() {}
}
