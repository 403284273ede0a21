/*
 * Describes one country of the phone picker with seven unannotated fields, so Gson matches keys to
 * these field names under whatever naming policy the caller's Gson uses. The class has getters
 * only, and its one constructor takes a Parcel, so its values come from Gson or from a parcel.
 */
package com.melmetra.fittr.enrolment.model.billingaddress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the phone-number picker: dial code, ISO code, flag and the allowed number length.
 */
public class CountryCode implements Parcelable {
    private String id;
    private String name;
    private String code;
    private String dialCode;
    private String flag;
    /**
     * minDigit and maxDigit are Integer so that a missing length stays null; callers must check
     * for null before unboxing or comparing.
     */
    private Integer minDigit;
    private Integer maxDigit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getFlag() {
        return flag;
    }

    public Integer getMinDigit() {
        return minDigit;
    }

    public Integer getMaxDigit() {
        return maxDigit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(dialCode);
        dest.writeString(flag);
        // writeValue stores a type tag before each Integer, so a null survives the trip; the
        // constructor reads the two values back in the same order.
        dest.writeValue(minDigit);
        dest.writeValue(maxDigit);
    }

    protected CountryCode(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        dialCode = in.readString();
        flag = in.readString();
        // The casts rely on writeToParcel having put an Integer or null at this position; anything
        // else there would throw ClassCastException.
        minDigit = (Integer) in.readValue(Integer.class.getClassLoader());
        maxDigit = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
