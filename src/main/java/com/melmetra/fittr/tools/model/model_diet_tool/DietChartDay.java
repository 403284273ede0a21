/*
 * Holds one day's diet-tool record, mapped from JSON by Gson and passed between Android components
 * as a Parcelable. It nests a DietChart of meal lists, two Tracker totals (tracker and
 * consumedTracker), Macros and a DietTemplate, alongside client profile strings, template and
 * draft int flags, and a flat diets list. writeToParcel and the Parcel constructor walk the same
 * fixed field sequence; each nested Parcelable is written with its class name and rebuilt through
 * that class's loader. Field initializers supply defaults for keys missing from the JSON: zero
 * flags, an empty templateId, a fresh Macros and an empty diets list.
 */
package com.melmetra.fittr.tools.model.model_diet_tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DietChartDay implements Parcelable {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    /**
     * fromDate and toDate are public and have no accessors in this class, so they are read and
     * written as fields; they are still parcelled, right after timezone.
     */
    @SerializedName("from_date")
    @Expose
    public String fromDate;

    @SerializedName("to_date")
    @Expose
    public String toDate;

    /**
     * The Java name id holds the JSON "user_id" value, and toString prints it under that key as
     * well.
     */
    @SerializedName("user_id")
    @Expose
    private String id;

    @SerializedName("client_email")
    @Expose
    private String clientEmail;

    @SerializedName("diet_chart")
    @Expose
    private DietChart dietChart;

    @SerializedName("tracker")
    @Expose
    private Tracker tracker;

    /**
     * Stays 0 when the key is missing from the JSON; in the parcel it is the last of the three
     * trailing ints, after isDrafted.
     */
    @SerializedName("can_copy_prev_chart")
    @Expose
    private int canCopyPrevChart = 0;

    /**
     * Has no default, so it stays null when the JSON lacks "dates"; writeValue and readValue carry
     * that null through a parcel unchanged.
     */
    @SerializedName("dates")
    @Expose
    private ArrayList<Long> dates;

    /**
     * Stays 0 when the key is absent; it is parcelled as a long, just before the diets list.
     */
    @SerializedName("prev_date")
    @Expose
    private long preDate = 0;

    @SerializedName("consumed_tracker")
    @Expose
    private Tracker consumedTracker;

    @SerializedName("is_template")
    @Expose
    private int isTemplate = 0;

    /**
     * Starts as a new Macros, so getMacros returns non-null after the no-argument constructor;
     * setMacros(null) can still clear it, and a null then round-trips through the parcel as null.
     */
    @SerializedName("macros")
    @Expose
    private Macros macros = new Macros();

    @SerializedName("diet_template")
    @Expose
    private DietTemplate dietTemplate;

    @SerializedName("client_id")
    @Expose
    private String clientId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("chart_name")
    @Expose
    private String chartName;


    @SerializedName("c_name")
    @Expose
    private String customerName;

    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("profile_url")
    @Expose
    private String profileUrl;

    /**
     * The field package_id carries the JSON "order_id" value and is reached through getOrderId and
     * setOrderId.
     */
    @SerializedName("order_id")
    @Expose
    private String package_id;

    /**
     * Defaults to the empty string instead of null, so a default Gson instance still writes the
     * template_id key when no template is set.
     */
    @SerializedName("template_id")
    @Expose
    private String templateId = "";

    @SerializedName("is_save_as_template")
    @Expose
    private int isSaveAsTemplate = 0;

    @SerializedName("is_drafted")
    @Expose
    private int isDrafted = 0;

    /** The day's foods in list order, as the diet log shows them. */
    @SerializedName("diets")
    @Expose
    private ArrayList<com.melmetra.fittr.tools.model.Diet> diets = new ArrayList<>();

    public ArrayList<com.melmetra.fittr.tools.model.Diet> getDiets() {
        return diets;
    }

    public String getAge() {
        return age;
    }

    public int getCanCopyPrevChart() {
        return canCopyPrevChart;
    }

    public String getChartName() {
        return chartName;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getClientId() {
        return clientId;
    }

    public Tracker getConsumedTracker() {
        return consumedTracker;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<Long> getDates() {
        return dates;
    }

    public DietChart getDietChart() {
        return dietChart;
    }

    public DietTemplate getDietTemplate() {
        return dietTemplate;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getIsDrafted() {
        return isDrafted;
    }

    public int getIsSaveAsTemplate() {
        return isSaveAsTemplate;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public Macros getMacros() {
        return macros;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return package_id;
    }

    public long getPreDate() {
        return preDate;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTimezone() {
        return timezone;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCanCopyPrevChart(int canCopyPrevChat) {
        this.canCopyPrevChart = canCopyPrevChat;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConsumedTracker(Tracker consumedTracker) {
        this.consumedTracker = consumedTracker;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDates(ArrayList<Long> dates) {
        this.dates = dates;
    }

    public void setDietChart(DietChart dietChart) {
        this.dietChart = dietChart;
    }

    public void setDietTemplate(DietTemplate dietTemplate) {
        this.dietTemplate = dietTemplate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDrafted(int isDrafted) {
        this.isDrafted = isDrafted;
    }

    public void setIsSaveAsTemplate(int isSaveAsTemplate) {
        this.isSaveAsTemplate = isSaveAsTemplate;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setMacros(Macros macros) {
        this.macros = macros;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String package_id) {
        this.package_id = package_id;
    }

    public void setPreDate(long preDate) {
        this.preDate = preDate;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Covers only date, user_id, diet_chart, tracker and macros; the profile strings, flags,
        // dates and the diets list do not appear in this text.
        return "{" +
                "date='" + date + '\'' +
                ", user_id='" + id + '\'' +
                ", diet_chart=" + dietChart +
                ", tracker=" + tracker +
                ", macros=" + macros +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is 6 strings, 3 parcelables, the isTemplate int, 2 parcelables, 10 strings,
        // then 3 ints, the dates list, the preDate long and the diets list. The constructor reads exactly this sequence, so a new field must go in at
        // the same position on both sides.
        dest.writeString(this.date);
        dest.writeString(this.timezone);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        dest.writeString(this.id);
        dest.writeString(this.clientEmail);
        // writeParcelable stores the object's class name before its data, or a null marker for a
        // null field, so the matching readParcelable can rebuild the nested object or return null.
        dest.writeParcelable(this.dietChart, flags);
        dest.writeParcelable(this.tracker, flags);
        dest.writeParcelable(this.consumedTracker, flags);
        dest.writeInt(this.isTemplate);
        dest.writeParcelable(this.macros, flags);
        dest.writeParcelable(this.dietTemplate, flags);
        dest.writeString(this.clientId);
        dest.writeString(this.name);
        dest.writeString(this.chartName);
        dest.writeString(this.customerName);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.age);
        dest.writeString(this.profileUrl);
        dest.writeString(this.package_id);
        dest.writeString(this.templateId);
        dest.writeInt(this.isSaveAsTemplate);
        dest.writeInt(this.isDrafted);
        dest.writeInt(this.canCopyPrevChart);
        // writeValue tags the list and each Long element with their types, unlike the typed lists
        // elsewhere, so the constructor must read it back with readValue rather than a typed read.
        dest.writeValue(this.dates);
        dest.writeLong(this.preDate);
        // The diets are written as a typed list with no class names, so the reader must supply
        // Diet.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.diets);
    }

    public DietChartDay() {
    }

    /**
     * The field initializers run before these reads, but every field is then overwritten. As a
     * result, a null written for macros or diets comes back as null rather than the defaults.
     */
    protected DietChartDay(Parcel in) {
        this.date = in.readString();
        this.timezone = in.readString();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.id = in.readString();
        this.clientEmail = in.readString();
        // Each readParcelable gets the class loader of the expected type so it can resolve the
        // class name that writeParcelable stored.
        this.dietChart = in.readParcelable(DietChart.class.getClassLoader());
        this.tracker = in.readParcelable(Tracker.class.getClassLoader());
        this.consumedTracker = in.readParcelable(Tracker.class.getClassLoader());
        this.isTemplate = in.readInt();
        this.macros = in.readParcelable(Macros.class.getClassLoader());
        this.dietTemplate = in.readParcelable(DietTemplate.class.getClassLoader());
        this.clientId = in.readString();
        this.name = in.readString();
        this.chartName = in.readString();
        this.customerName = in.readString();
        this.height = in.readString();
        this.weight = in.readString();
        this.age = in.readString();
        this.profileUrl = in.readString();
        this.package_id = in.readString();
        this.templateId = in.readString();
        this.isSaveAsTemplate = in.readInt();
        this.isDrafted = in.readInt();
        this.canCopyPrevChart = in.readInt();
        // The cast is unchecked. readValue rebuilds a tagged list as an ArrayList, so the cast
        // matches anything writeValue stored for this field, including null.
        this.dates = (ArrayList<Long>) in.readValue(Long.class.getClassLoader());
        this.preDate = in.readLong();
        this.diets = in.createTypedArrayList(com.melmetra.fittr.tools.model.Diet.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a DietChartDay, for
     * example through readParcelable, so the name must not change.
     */
    public static final Parcelable.Creator<DietChartDay> CREATOR = new Parcelable.Creator<DietChartDay>() {
        @Override
        public DietChartDay createFromParcel(Parcel source) {
            return new DietChartDay(source);
        }

        @Override
        public DietChartDay[] newArray(int size) {
            return new DietChartDay[size];
        }
    };
}
