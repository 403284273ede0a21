/*
 * Holds three strings that Gson fills from, or writes to, the keys name, gender and
 * consultant_template_name, and that pass between Android components as a Parcelable. Code that
 * builds a template by setters uses the no-argument constructor. The Parcel constructor and
 * writeToParcel move the three strings in one fixed order, and CREATOR rebuilds instances from a
 * parcel.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/** Template details sent with a diet chart: template name, gender and the consultant's template name. */
public class DietTemplate implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    @SerializedName("consultant_template_name")
    private String consultantTemplateName;

    public DietTemplate() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getConsultantTemplateName() {
        return consultantTemplateName;
    }

    public void setConsultantTemplateName(String consultantTemplateName) {
        this.consultantTemplateName = consultantTemplateName;
    }

    /**
     * Reads in the order writeToParcel writes: name, gender, then consultant name. Swapping two
     * reads would put one string into the other's field.
     */
    protected DietTemplate(Parcel in) {
        name = in.readString();
        gender = in.readString();
        consultantTemplateName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(consultantTemplateName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<DietTemplate> CREATOR = new Creator<DietTemplate>() {
        @Override
        public DietTemplate createFromParcel(Parcel in) {
            return new DietTemplate(in);
        }

        @Override
        public DietTemplate[] newArray(int size) {
            return new DietTemplate[size];
        }
    };
}
