/*
 * Holds service settings received as JSON as plain strings: role names, an account id, an identity
 * pool id, a region, storage bucket names, and keys for YouTube, Giphy and Google APIs.
 * getRegionConstant turns the stored region name into an AWS SDK Regions constant, and
 * getRegionName turns a given name into the SDK's region id. The object is Parcelable so it can
 * travel in a Bundle or Intent; writeToParcel and the Parcel constructor share a fixed order of
 * ten strings.
 */
package com.melmetra.fittr.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.regions.Regions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CognitoKeys implements Parcelable {
    @SerializedName("unauth_role")
    @Expose
    private String unauthRole;
    @SerializedName("auth_role")
    @Expose
    private String authRole;
    @SerializedName("account_id")
    @Expose
    private String accountId;
    @SerializedName("identity_pool_id")
    @Expose
    private String identityPoolId;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("bucket")
    @Expose
    private String bucket;
    /**
     * Some JSON keys differ from the field names: youtube_api_key fills youtubeKey, and
     * food_bucket fills food_bucket_key, which is read through getFoodBucketKey.
     */
    @SerializedName("youtube_api_key")
    @Expose
    private String youtubeKey;
    @SerializedName("food_bucket")
    @Expose
    private String food_bucket_key;
    @SerializedName("giphy_key")
    @Expose
    private String giphyKey;
    @SerializedName("google_api_key")
    @Expose
    private String googleApiKey;

    public String getAccountId() {
        return accountId;
    }

    public String getAuthRole() {
        return authRole;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFoodBucketKey() {
        return food_bucket_key;
    }

    public String getGiphyKey() {
        return giphyKey;
    }

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Matches the stored region exactly against enum-style names, so "EU_WEST_1" gives
     * Regions.EU_WEST_1. Any other non-null text, including a lowercase id such as "eu-west-1",
     * falls to the default Regions.AP_SOUTH_1, and a null region gives null.
     */
    public Regions getRegionConstant() {
        if(region!=null) {
            switch (region) {
                case "AP_NORTHEAST_1":
                    return Regions.AP_NORTHEAST_1;
                case "AP_NORTHEAST_2":
                    return Regions.AP_NORTHEAST_2;
                case "AP_SOUTHEAST_1":
                    return Regions.AP_SOUTHEAST_1;
                case "AP_SOUTHEAST_2":
                    return Regions.AP_SOUTHEAST_2;
                case "AP_SOUTH_1":
                    return Regions.AP_SOUTH_1;
                case "CA_CENTRAL_1":
                    return Regions.CA_CENTRAL_1;
                case "CN_NORTH_1":
                    return Regions.CN_NORTH_1;
                case "CN_NORTHWEST_1":
                    return Regions.CN_NORTHWEST_1;
                case "EU_CENTRAL_1":
                    return Regions.EU_CENTRAL_1;
                case "EU_WEST_1":
                    return Regions.EU_WEST_1;
                case "EU_WEST_2":
                    return Regions.EU_WEST_2;
                case "EU_WEST_3":
                    return Regions.EU_WEST_3;
                // Only this exact mixed-case spelling selects GovCloud.
                case "GovCloud":
                    return Regions.GovCloud;
                case "SA_EAST_1":
                    return Regions.SA_EAST_1;
                case "US_EAST_1":
                    return Regions.US_EAST_1;
                case "US_EAST_2":
                    return Regions.US_EAST_2;
                case "US_WEST_1":
                    return Regions.US_WEST_1;
                case "US_WEST_2":
                    return Regions.US_WEST_2;
                default:
                    return Regions.AP_SOUTH_1;
            }
        }
        return null;
    }

    /**
     * Works on its parameter rather than the region field, so the stored region is used only if it
     * is passed in. It uses the same names and default as getRegionConstant, but returns the SDK
     * region id from getName: "US_EAST_1" gives "us-east-1", unknown text gives the AP_SOUTH_1 id,
     * and null gives null.
     */
    public String getRegionName(String region) {
        if(region!=null) {
            switch (region) {

                case "AP_NORTHEAST_1":
                    return Regions.AP_NORTHEAST_1.getName();
                case "AP_NORTHEAST_2":
                    return Regions.AP_NORTHEAST_2.getName();
                case "AP_SOUTHEAST_1":
                    return Regions.AP_SOUTHEAST_1.getName();
                case "AP_SOUTHEAST_2":
                    return Regions.AP_SOUTHEAST_2.getName();
                case "AP_SOUTH_1":
                    return Regions.AP_SOUTH_1.getName();
                case "CA_CENTRAL_1":
                    return Regions.CA_CENTRAL_1.getName();
                case "CN_NORTH_1":
                    return Regions.CN_NORTH_1.getName();
                case "CN_NORTHWEST_1":
                    return Regions.CN_NORTHWEST_1.getName();
                case "EU_CENTRAL_1":
                    return Regions.EU_CENTRAL_1.getName();
                case "EU_WEST_1":
                    return Regions.EU_WEST_1.getName();
                case "EU_WEST_2":
                    return Regions.EU_WEST_2.getName();
                case "EU_WEST_3":
                    return Regions.EU_WEST_3.getName();
                case "GovCloud":
                    return Regions.GovCloud.getName();
                case "SA_EAST_1":
                    return Regions.SA_EAST_1.getName();
                case "US_EAST_1":
                    return Regions.US_EAST_1.getName();
                case "US_EAST_2":
                    return Regions.US_EAST_2.getName();
                case "US_WEST_1":
                    return Regions.US_WEST_1.getName();
                case "US_WEST_2":
                    return Regions.US_WEST_2.getName();
                default:
                    return Regions.AP_SOUTH_1.getName();
            }
        }
        return null;
    }

    public String getUnauthRole() {
        return unauthRole;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAuthRole(String authRole) {
        this.authRole = authRole;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setFoodBucketKey(String food_bucket_key) {
        this.food_bucket_key = food_bucket_key;
    }

    public void setGiphyKey(String giphyKey) {
        this.giphyKey = giphyKey;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    public void setIdentityPoolId(String identityPoolId) {
        this.identityPoolId = identityPoolId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUnauthRole(String unauthRole) {
        this.unauthRole = unauthRole;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as ten strings in field order; the Parcel constructor must read them in the same
        // order or values land in the wrong fields, and a null string is written and read back as
        // null.
        dest.writeString(this.unauthRole);
        dest.writeString(this.authRole);
        dest.writeString(this.accountId);
        dest.writeString(this.identityPoolId);
        dest.writeString(this.region);
        dest.writeString(this.bucket);
        dest.writeString(this.youtubeKey);
        dest.writeString(this.food_bucket_key);
        dest.writeString(this.giphyKey);
        dest.writeString(this.googleApiKey);
    }

    public CognitoKeys() {
    }

    /**
     * Reads the ten strings back in the order writeToParcel wrote them.
     */
    protected CognitoKeys(Parcel in) {
        this.unauthRole = in.readString();
        this.authRole = in.readString();
        this.accountId = in.readString();
        this.identityPoolId = in.readString();
        this.region = in.readString();
        this.bucket = in.readString();
        this.youtubeKey = in.readString();
        this.food_bucket_key = in.readString();
        this.giphyKey = in.readString();
        this.googleApiKey = in.readString();
    }

    public static final Creator<CognitoKeys> CREATOR = new Creator<CognitoKeys>() {
        @Override
        public CognitoKeys createFromParcel(Parcel source) {
            return new CognitoKeys(source);
        }

        @Override
        public CognitoKeys[] newArray(int size) {
            return new CognitoKeys[size];
        }
    };
}
