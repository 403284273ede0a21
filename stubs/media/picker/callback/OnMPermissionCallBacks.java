// Stand-in for the Pix picker fork's permission callback (media.picker.callback.OnMPermissionCallBacks).
package media.picker.callback;

public interface OnMPermissionCallBacks {
    void onResult(Boolean isGranted);
}
