// Stand-in for the Google Places place model (com.google.android.libraries.places.api.model.Place): the id,
// name, address, coordinates and types of one place. Parcelable so the autocomplete screen's result intent
// can carry it.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Field has three values where the Places SDK defines many more, and Type has no constants, so a
 * types list here can only be empty or null.
 */
public final class Place implements Parcelable {
    /** The place data a request asks for. */
    public enum Field { ID, NAME, LAT_LNG }

    /** A kind of place; the code only reads a type's name. */
    public enum Type {}

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;

    public Place(String id, String name, String address, LatLng latLng, List<Type> types) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.types = types;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public LatLng getLatLng() { return latLng; }

    public List<Type> getTypes() { return types; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(latLng, flags);
        if (types == null) {
            dest.writeStringList(null);
        } else {
            List<String> names = new ArrayList<>();
            for (Type type : types) names.add(type.name());
            dest.writeStringList(names);
        }
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            String address = in.readString();
            LatLng latLng = in.readParcelable(LatLng.class.getClassLoader());
            List<String> names = in.createStringArrayList();
            List<Type> types = null;
            if (names != null) {
                types = new ArrayList<>();
                for (String n : names) types.add(Type.valueOf(n));
            }
            return new Place(id, name, address, latLng, types);
        }

        @Override
        public Place[] newArray(int size) { return new Place[size]; }
    };
}
