// Stand-in for the picker library's camera-capture setting (see ImagePicker): whether a captured
// photo goes to public storage, and the FileProvider authority its Uri is made with.
package com.melmetra.fittr.imagepicker.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
