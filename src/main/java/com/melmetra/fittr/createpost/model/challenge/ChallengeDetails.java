/*
 * Wraps one CreateChallenge under the challenge_details key, so Gson writes the challenge as a
 * nested object in the request body. As a Parcelable, the wrapper writes the inner challenge as a
 * single value, and the challenge then writes its own fields.
 */
package com.melmetra.fittr.createpost.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The create-challenge request body, handed to the upload service.
 */
public class ChallengeDetails implements Parcelable {

    @Expose
    @SerializedName("challenge_details")
    private CreateChallenge challengeDetails;

    public ChallengeDetails() {
    }

    public CreateChallenge getChallengeDetails() {
        return challengeDetails;
    }

    public void setChallengeDetails(CreateChallenge challengeDetails) {
        this.challengeDetails = challengeDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.challengeDetails);
    }

    protected ChallengeDetails(Parcel in) {
        // This must read back the one value that writeValue wrote. The challenge's class loader
        // lets the Parcel find CreateChallenge's CREATOR.
        this.challengeDetails = (CreateChallenge) in.readValue(CreateChallenge.class.getClassLoader());
    }

    public static final Creator<ChallengeDetails> CREATOR = new Creator<ChallengeDetails>() {
        @Override
        public ChallengeDetails createFromParcel(Parcel source) {
            return new ChallengeDetails(source);
        }

        @Override
        public ChallengeDetails[] newArray(int size) {
            return new ChallengeDetails[size];
        }
    };
}
