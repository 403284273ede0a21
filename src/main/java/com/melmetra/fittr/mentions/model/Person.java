/*
 * Mention model used both by the spyglass mention editor and for JSON exchange. Gson reads and
 * writes the annotated fields under snake_case keys, while the Mentionable methods give the editor
 * an id, display text and delete style. Instances also move between Android components as
 * Parcelables: writeToParcel and the Parcel constructor carry all ten fields in one fixed order.
 * equals compares six fields, and hashCode uses four of those six.
 */
package com.melmetra.fittr.mentions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.linkedin.android.spyglass.mentions.Mentionable;

import java.util.Objects;

public class Person implements Mentionable {

    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("mentioned_text")
    private String text;
    @Expose
    @SerializedName("start_position")
    private int startPosition;
    @Expose
    @SerializedName("length")
    private int length;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName(value = "username")
    private String userName;
    @Expose
    @SerializedName("profile_picture")
    private String profilePicture;
    /**
     * Flag stored as an int; isCoach() treats only the value 1 as true, so 2 or -1 read as false,
     * and isTrainer works the same way.
     */
    @Expose
    @SerializedName("is_coach")
    private int isCoach;
    @Expose
    @SerializedName("is_trainer")
    int isTrainer;
    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;


    /**
     * Leaves userName, isCoach, isTrainer and isSelected at their defaults: null, 0, 0 and false.
     */
    public Person(String userId, String text, int startPosition, int length, String name, String profilePicture) {
        this.userId = userId;
        this.text = text;
        this.startPosition = startPosition;
        this.length = length;
        this.name = name;
        this.profilePicture = profilePicture;
    }

    /**
     * Parses userId as a decimal int. A null or non-numeric id such as "u42", or one beyond int
     * range, throws NumberFormatException.
     */
    public int getSuggestibleId() {
        return Integer.parseInt(getUserId());
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return getName();
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.PARTIAL_NAME_DELETE;
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        // FULL returns the whole name. PARTIAL returns the first space-separated word only when
        // there are at least two words, so "Ana Lee" gives "Ana" but "Ana" gives "", and a null
        // name throws NullPointerException. Any other mode gives "".
        switch (mode) {
            case FULL:
                return getName();
            case PARTIAL:
                String[] words = getName().split(" ");
                String result = "";
                if (words.length > 1) {
                    result = words[0];
                }
                return result;
            default:
                return "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Person)) {
            return false;
        }

        Person item = (Person) obj;
        // True only when userId, text, startPosition, length, name and profilePicture all match;
        // userName, the coach and trainer flags and isSelected are ignored.
        return !(!Objects.equals(userId, item.userId)
                || !Objects.equals(text, item.text)
                || !Objects.equals(startPosition, item.startPosition)
                || !Objects.equals(length, item.length)
                || !Objects.equals(name, item.name)
                || !Objects.equals(profilePicture, item.profilePicture));
    }

    /**
     * Rebuilds a Person through the Parcel constructor, which must read fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: userId, text, startPosition, length, name, userName,
        // profilePicture, isCoach, isTrainer, then isSelected as a single byte of 1 or 0. Any
        // change here must be mirrored in the Parcel constructor.
        dest.writeString(userId);
        dest.writeString(text);
        dest.writeInt(startPosition);
        dest.writeInt(length);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(profilePicture);
        dest.writeInt(isCoach);
        dest.writeInt(isTrainer);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    protected Person(Parcel in) {
        userId = in.readString();
        text = in.readString();
        startPosition = in.readInt();
        length = in.readInt();
        name = in.readString();
        userName = in.readString();
        profilePicture = in.readString();
        isCoach = in.readInt();
        isTrainer = in.readInt();
        // Any nonzero byte reads as selected, which matches the 1 or 0 written in writeToParcel.
        isSelected = in.readByte() != 0;
    }

    @Override
    public int hashCode() {
        // Hashes four of the six fields that equals compares, so objects that are equal always
        // share a hash.
        return Objects.hash(userId, text, startPosition, length);
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getIsCoach() {
        return isCoach;
    }

    public int getIsTrainer() {
        return isTrainer;
    }

    public boolean isCoach() {
        return isCoach == 1;
    }

    public boolean isTrainer() {
        return isTrainer == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsTrainer(int isTrainer) {
        this.isTrainer = isTrainer;
    }

    public void setIsCoach(int isCoach) {
        this.isCoach = isCoach;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
