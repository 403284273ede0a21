// Stand-in for esafirm ImagePicker's helper (com.esafirm.imagepicker.helper.ImagePickerUtils): the file name
// part of a path.
package com.esafirm.imagepicker.helper;

public final class ImagePickerUtils {
    private ImagePickerUtils() {}

    public static String getNameFromFilePath(String path) {
        if (path == null) return null;
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
