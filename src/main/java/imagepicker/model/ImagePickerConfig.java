/*
 * Holds a title and a target class in one lazily created instance shared by every caller of
 * getInstance, so a value set anywhere is seen everywhere until changed. The private constructor
 * leaves getInstance as the only way to get it.
 */
package imagepicker.model;

public class ImagePickerConfig {
  private static ImagePickerConfig instance;
  private String title;

  private Class returnClass;
  private Class targetClass;
  private ImagePickerConfig(){

  }
  public static ImagePickerConfig getInstance() {
    if(instance == null){
      instance = new ImagePickerConfig();
    }
    return instance;
  }

  public Class getTargetClass() {
    return targetClass;
  }

  public Class getReturnClass() {
    return returnClass;
  }

  public String getTitle() {
    return title;
  }

  public void setTargetClass(Class targetClass) {
    this.targetClass = targetClass;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
