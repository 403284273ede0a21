/*
 * Wraps one file path in a one-element list as an Image with id 0, marked as selected, with its
 * name taken from the path.
 */
package imagepicker.model;

import java.util.ArrayList;
import java.util.List;

public class ImageFactory {
    public static List<Image> fromPath(String imagePath) {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(0, com.esafirm.imagepicker.helper.ImagePickerUtils.getNameFromFilePath(imagePath), imagePath, true));
        return images;
    }
}
