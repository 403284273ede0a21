/*
 * Holds a link preview and builds it from three sources: an org.json JSONObject through one
 * constructor, Gson JSON through the nested deserializer, and a Parcel through the protected
 * constructor. All three fill the same four string fields, and the two JSON paths leave a field
 * null when its key is missing or JSON null. The deserializer also accepts the preview packed
 * inside a JSON string and unpacks it before reading the fields.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Preview of a link shared in a post: its URL, page title, description and image, as the link
 * preview request returns them.
 */
public class SharedLink implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public SharedLink() {
    }

    /**
     * Reads the preview from the "result" object of the link preview reply; null leaves every field
     * null.
     */
    public SharedLink(JSONObject result) {
        if (result != null) {
            // isNull is true for both a missing key and a JSON null, so each read yields null in
            // those cases; a non-string value such as a number is turned into its text by
            // optString.
            this.url = result.isNull("url") ? null : result.optString("url", null);
            this.title = result.isNull("title") ? null : result.optString("title", null);
            this.description = result.isNull("description") ? null : result.optString("description", null);
            this.imageUrl = result.isNull("image_url") ? null : result.optString("image_url", null);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The feed sends "shared_link" either as an object or as a string holding one; an empty or
     * unreadable string gives no link.
     */
    public static class SharedLinkDeserializer implements JsonDeserializer<SharedLink> {
        @Override
        public SharedLink deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Stays null for a JSON array, a JSON null or a string that does not hold an object,
            // and each of these ends in a null result below.
            JsonObject object = null;
            if (json != null && json.isJsonObject()) {
                object = json.getAsJsonObject();
            } else if (json != null && json.isJsonPrimitive()) {
                try {
                    // Parses the string's content as JSON, so a value like "{\"url\":\"a\"}"
                    // becomes an object with a url field.
                    JsonElement parsed = JsonParser.parseString(json.getAsString());
                    if (parsed.isJsonObject()) object = parsed.getAsJsonObject();
                } catch (Exception e) {
                    return null;
                }
            }
            if (object == null) return null;
            // Being nested, the deserializer sets the private fields directly instead of going
            // through setters.
            SharedLink link = new SharedLink();
            link.url = readString(object, "url");
            link.title = readString(object, "title");
            link.description = readString(object, "description");
            link.imageUrl = readString(object, "image_url");
            return link;
        }

        private static String readString(JsonObject object, String key) {
            JsonElement value = object.get(key);
            // A number or boolean comes back as its text; a nested object under one of these keys
            // makes getAsString throw, and nothing here catches that.
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these four writes must match the four reads in the Parcel constructor.
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
    }

    protected SharedLink(Parcel in) {
        this.url = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<SharedLink> CREATOR = new Creator<SharedLink>() {
        @Override
        public SharedLink createFromParcel(Parcel source) {
            return new SharedLink(source);
        }

        @Override
        public SharedLink[] newArray(int size) {
            return new SharedLink[size];
        }
    };
}
