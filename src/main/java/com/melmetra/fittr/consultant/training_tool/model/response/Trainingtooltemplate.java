/*
 * Describes one training template returned by the server, with Gson mapping snake_case keys such
 * as "is_injuries" and "created_at" onto the fields. It is Parcelable so a template can be passed
 * between screens, and writeToParcel and the protected constructor must keep one shared field
 * order. newCopy builds a separate instance through the setters, so edits to the copy leave the
 * original as it was.
 */
package com.melmetra.fittr.consultant.training_tool.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trainingtooltemplate implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("days")
    @Expose
    private int days;
    @SerializedName("is_injuries")
    @Expose
    private int isInjuries;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Trainingtooltemplate(){

    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDays() {
        return days;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public int getIsInjuries() {
        return isInjuries;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsInjuries(int isInjuries) {
        this.isInjuries = isInjuries;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies id, days, gender, injuries flag, level, name and type into a new template through the
     * setters; strings are shared references, which is harmless because String is immutable. A
     * null argument throws a NullPointerException at the first getter.
     */
    public static Trainingtooltemplate newCopy(Trainingtooltemplate oldItem){

        Trainingtooltemplate newItem = new Trainingtooltemplate();
        newItem.setId(oldItem.getId());
        newItem.setDays(oldItem.getDays());
        newItem.setGender(oldItem.getGender());
        newItem.setIsInjuries(oldItem.getIsInjuries());
        newItem.setLevel(oldItem.getLevel());
        newItem.setName(oldItem.getName());
        newItem.setType(oldItem.getType());

        return newItem;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Integer id, so a null id comes back as null, while the primitives
        // use writeInt. The order id, type, name, days, isInjuries, gender, level, createdAt is
        // the parcel layout.
        dest.writeValue(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.days);
        dest.writeInt(this.isInjuries);
        dest.writeString(this.gender);
        dest.writeInt(this.level);
        dest.writeString(this.createdAt);
    }

    protected Trainingtooltemplate(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them; changing one side alone
        // shifts every later field.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readInt();
        this.name = in.readString();
        this.days = in.readInt();
        this.isInjuries = in.readInt();
        this.gender = in.readString();
        this.level = in.readInt();
        this.createdAt = in.readString();
    }

    public static final Creator<Trainingtooltemplate> CREATOR = new Creator<Trainingtooltemplate>() {
        @Override
        public Trainingtooltemplate createFromParcel(Parcel source) {
            return new Trainingtooltemplate(source);
        }

        @Override
        public Trainingtooltemplate[] newArray(int size) {
            return new Trainingtooltemplate[size];
        }
    };
}
