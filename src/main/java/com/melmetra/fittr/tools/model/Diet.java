/*
 * Describes one food entry with its macro values, quantity and display state. Gson maps it to
 * JSON, and it passes between Android components as a Parcelable. Fields marked @Expose with
 * @SerializedName come from JSON keys, while cellType, mealType, mealItemCount, isSelected,
 * isFavourites, dragTargetMealType and consumedVal have no JSON key and are set by callers. equals
 * and hashCode use only id and name, so two entries with the same id and name match even when
 * their macros differ. isIdentical adds the content checks, and copy builds a separate instance
 * through a JSON round trip.
 */
package com.melmetra.fittr.tools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.tools.model.model_diet_tool.notes.Notes;

public class Diet implements Parcelable {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("carbs")
    private float carbs;

    @Expose
    @SerializedName("calories")
    private float calories;

    @Expose
    @SerializedName("protein")
    private float protein;

    @Expose
    @SerializedName("fats")
    private float fats;

    @Expose
    @SerializedName("fiber")
    private float fiber;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("restaurant")
    private String restaurant;

    @Expose
    @SerializedName("alcohol")
    private float alcohol;

    @Expose
    @SerializedName("food_type")
    private String foodType;

    /**
     * quantity and old_quantity sit side by side, but isIdentical compares only quantity.
     */
    @Expose
    @SerializedName("quantity")
    private float quantity;

    @Expose
    @SerializedName("old_quantity")
    private float oldQuantity;

    @Expose
    @SerializedName("unit")
    private String unit;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("food_type_image")
    private String foodTypeImage;

    /**
     * Maps the JSON key favorite. isFavourites further down is a separate field with its own
     * parcel slot, so setting one leaves the other unchanged.
     */
    @Expose
    @SerializedName("favorite")
    private boolean isFavorite;

    /**
     * Has no JSON key annotation, yet it is parceled and shown in toString. The plain Gson that
     * copy uses still carries it under its field name.
     */
    private boolean isSelected;

    /**
     * New entries start not deleted, not consumed and not shown. Gson calls this no-argument
     * constructor, so these values stay for any keys absent from the JSON.
     */
    public Diet() {
        isDeleted = false;
        isConsumed = 0;
        isShow =0;
    }
    /**
     * These three fields have no JSON key; callers fill them, and they travel through the parcel
     * and copy.
     */
    private String cellType;
    private String mealType;
    private int mealItemCount;

    @Expose
    @SerializedName("is_deleted")
    private boolean isDeleted;

    @Expose
    @SerializedName("is_consumed")
    private int isConsumed;

    @Expose
    @SerializedName("show")
    private int isShow;

    /**
     * Package-private, unlike its neighbours. isIdentical compares it ignoring case and treats two
     * nulls as equal.
     */
    @Expose
    @SerializedName("day_type")
    String dayType;

    /**
     * A nested object that the parcel stores as JSON text rather than as a Parcelable.
     */
    @Expose
    @SerializedName("notes")
    private Notes notes;

    /**
     * diet_order_index and recommended_meal_type have getters only, so they are set only through
     * JSON, the parcel or copy.
     */
    @Expose
    @SerializedName("diet_order_index")
    private int dietOrderIndex;

    @Expose
    @SerializedName("recommended_meal_type")
    private String recommendedMealType;

    public int getDietOrderIndex() {
        return dietOrderIndex;
    }

    public String getRecommendedMealType() {
        return recommendedMealType;
    }

    public Notes getNotes() {
        return notes;
    }

    public void setNotes(Notes notes) {
        this.notes = notes;
    }

    /**
     * Writes 31 values in a fixed order that the Parcel constructor reads back one for one.
     * Booleans go as a single byte, 1 for true and 0 for false. A new field must be added at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.category);
        dest.writeFloat(this.carbs);
        dest.writeFloat(this.calories);
        dest.writeFloat(this.protein);
        dest.writeFloat(this.fats);
        dest.writeFloat(this.fiber);
        dest.writeString(this.name);
        dest.writeString(this.restaurant);
        dest.writeFloat(this.alcohol);
        dest.writeString(this.foodType);
        dest.writeFloat(this.quantity);
        dest.writeFloat(this.oldQuantity);
        dest.writeString(this.unit);
        dest.writeString(this.image);
        dest.writeString(this.foodTypeImage);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.dayType);
        dest.writeByte(isDeleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isConsumed);
        dest.writeInt(this.isShow);
        dest.writeString(this.cellType);
        dest.writeString(this.mealType);
        dest.writeInt(this.dietOrderIndex);
        dest.writeString(this.recommendedMealType);
        dest.writeInt(this.mealItemCount);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(isFavourites ? (byte) 1 : (byte) 0);
        // Notes travels through Gson as a JSON string. A null notes is written as the text null,
        // and fromJson reads that back as null.
        dest.writeString(new Gson().toJson(this.notes));
        dest.writeString(this.dragTargetMealType);
        dest.writeString(this.consumedVal);
    }

    /**
     * The reads below overwrite all three default assignments. Any byte other than 0 reads back as
     * true.
     */
    protected Diet(Parcel in) {
        isDeleted = false;
        isConsumed = 0;
        isShow =0;
        this.id = in.readInt();
        this.category = in.readString();
        this.carbs = in.readFloat();
        this.calories = in.readFloat();
        this.protein = in.readFloat();
        this.fats = in.readFloat();
        this.fiber = in.readFloat();
        this.name = in.readString();
        this.restaurant = in.readString();
        this.alcohol = in.readFloat();
        this.foodType = in.readString();
        this.quantity = in.readFloat();
        this.oldQuantity= in.readFloat();
        this.unit = in.readString();
        this.image = in.readString();
        this.foodTypeImage = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.dayType = in.readString();
        this.isDeleted = in.readByte() != 0;
        this.isConsumed = in.readInt();
        this.isShow = in.readInt();
        this.cellType = in.readString();
        this.mealType = in.readString();
        this.dietOrderIndex = in.readInt();
        this.recommendedMealType = in.readString();
        this.mealItemCount = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.isFavourites = in.readByte() != 0;
        this.notes = new Gson().fromJson(in.readString(), Notes.class);
        this.dragTargetMealType = in.readString();
        this.consumedVal = in.readString();
    }

    /**
     * Lets Android rebuild entries and arrays from a Parcel. newArray only allocates, leaving each
     * slot null.
     */
    public static final Creator<Diet> CREATOR = new Creator<Diet>() {
        @Override
        public Diet createFromParcel(Parcel source) {
            return new Diet(source);
        }

        @Override
        public Diet[] newArray(int size) {
            return new Diet[size];
        }
    };
    /**
     * This getter and the carbs, calories, fats and protein getters return boxed Float, while
     * alcohol, fiber and oldQuantity return primitive float.
     */
    public Float getQuantity() {
        return quantity;
    }

    public float getOldQuantity() {
        return oldQuantity;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public float getAlcohol() {
        return alcohol;
    }

    public Float getCalories() {
        return calories;
    }

    public Float getCarbs() {
        return carbs;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public String getFoodType() {
        return foodType;
    }

    public float getFiber() {
        return fiber;
    }

    public int getIsConsumed() {
        return isConsumed;
    }

    public int getIsShow() {
        return isShow;
    }

    public Float getFats() {
        return fats;
    }

    public Float getProtein() {
        return protein;
    }

    public String getImage() {
        return image;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getName() {
        return name;
    }

    public String getFoodTypeImage() {
        return foodTypeImage;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getUnit() {
        return unit;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setAlcohol(float alcohol) {
        this.alcohol = alcohol;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCarbs(float carbs) {
        this.carbs = carbs;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setFats(float fats) {
        this.fats = fats;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFiber(float fiber) {
        this.fiber = fiber;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setFoodTypeImage(String foodTypeImage) {
        this.foodTypeImage = foodTypeImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The int overload widens the value to float, so setProtein(25) stores 25.0.
     */
    public void setProtein(int protein) {
        this.protein = protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public void setOldQuantity(float oldQuantity) {
        this.oldQuantity = oldQuantity;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setIsConsumed(int isConsumed) {
        this.isConsumed = isConsumed;
    }

    /**
     * Two entries are equal when they share the same runtime class, id and name; two null names
     * count as equal. Macros, quantity and flags play no part, and a subclass instance never
     * equals a Diet.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Diet other = (Diet) obj;
        if (id != other.id)
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    /**
     * Combines only id and name, consistent with equals. For id 5 and a null name, 31 * (31 * 1 +
     * 5) + 0 gives 1116.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    public Diet copy() {
        String str = new Gson().toJson(this, Diet.class);

        return new Gson().fromJson(str, Diet.class);
    }

    /**
     * Returns true only when equals holds and the content checks below also match. A null oldItem
     * fails equals, so the method returns false before any field is read.
     */
    public boolean isIdentical(Diet oldItem) {

        if (!this.equals(oldItem))
            return false;

        // Floats compare exactly with !=, so 10.0 and 10.000001 differ, and a NaN value never
        // matches, not even itself.
        if (this.carbs != oldItem.carbs)
            return false;

        if (this.fats != oldItem.fats)
            return false;

        if (this.protein != oldItem.protein)
            return false;

        if (this.calories != oldItem.calories)
            return false;

        if (this.quantity != oldItem.quantity)
            return false;

        // Fiber, alcohol, unit, flags and notes are not compared, so a change to only those still
        // reports identical.
        return this.dayType == null ? oldItem.dayType == null : this.dayType.equalsIgnoreCase(oldItem.dayType);

    }

    /**
     * Lists the parsed fields under JSON-style names plus the selection flag. Meal, cell,
     * consumption, notes and drag fields are left out.
     */
    @Override
    public String toString() {
        return "{" +
                 "id=" + id +
                ", category='" + category + '\'' +
                ", carbs=" + carbs +
                ", calories=" + calories +
                ", protein=" + protein +
                ", fats=" + fats +
                ", fiber=" + fiber +
                ", name='" + name + '\'' +
                ", restaurant='" + restaurant + '\'' +
                ", alcohol=" + alcohol +
                ", food_type='" + foodType + '\'' +
                ", quantity=" + quantity +
                ", old_quantity=" + oldQuantity +
                ", unit='" + unit + '\'' +
                ", image='" + image + '\'' +
                ", food_type_image='" + foodTypeImage + '\'' +
                ", is_favorite=" + isFavorite +
                 ", is_selected=" + isSelected +
                 ", is_deleted=" +isDeleted+
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCellType() {
        return cellType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public int getMealItemCount() {
        return mealItemCount;
    }

    public void setMealItemCount(int mealItemCount) {
        this.mealItemCount = mealItemCount;
    }


    /**
     * A public field with no accessor or JSON key. It is written last to the parcel and read last
     * in the Parcel constructor.
     */
    public String consumedVal;

    public boolean isFavourites() {
        return isFavourites;
    }

    public void setFavourites(boolean favourites) {
        isFavourites = favourites;
    }

    private boolean isFavourites;

    /**
     * Has no JSON key and is parceled after notes and before consumedVal.
     */
    private String dragTargetMealType;

    public String getDragTargetMealType() {
        return dragTargetMealType;
    }

    public void setDragTargetMealType(String dragTargetMealType) {
        this.dragTargetMealType = dragTargetMealType;
    }
}
