/*
 * Holds one user's profile as a mutable bean that Gson fills from JSON through the SerializedName
 * keys and that Android passes between components as a Parcelable. Most accessors read or write a
 * field unchanged; isPrivateAccount() is the one getter that interprets its field. equals and
 * hashCode decide identity from userId and name together. writeToParcel and the Parcel constructor
 * must move the same fields in the same sequence, and CREATOR is what the platform calls to
 * rebuild an instance from a Parcel.
 */
package com.melmetra.fittr.profile.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode;

import java.util.List;

public class Profile implements Parcelable {

	@Expose
	@SerializedName("user_id")
	private String	userId;

	@Expose
	@SerializedName("uuid")
	private String	uuid;

	@Expose
	@SerializedName("name")
	private String	name;

	@Expose
	@SerializedName("username")
	private String	userName;

	@Expose
	@SerializedName("email")
	private String	email;

	@Expose
	@SerializedName("gender")
	private String	gender;

	@Expose
	@SerializedName("dob")
	private String	dob;

	@Expose
	@SerializedName("age")
	private String	age;

	@Expose
	@SerializedName("phone")
	private String	phone;

	@Expose
	@SerializedName("profile_picture")
	private String	profilePicture;

	@Expose
	@SerializedName("cover_image")
	private String	coverImage;

	@Expose
	@SerializedName("address")
	private String	address;

	@Expose
	@SerializedName("city")
	private String	city;

	@Expose
	@SerializedName("state")
	private String	state;

	@Expose
	@SerializedName("country")
	private String	country;

	/**
	 * Nested JSON object parsed into CountryCode; it travels through the Parcel with
	 * writeParcelable, so CountryCode has to be Parcelable itself.
	 */
	@SerializedName("country_obj")
	@Expose
	private CountryCode	countryObj;

	@Expose
	@SerializedName("pincode")
	private String	pincode;

	@Expose
	@SerializedName("profession")
	private String	profession;

	@Expose
	@SerializedName("company")
	private String	company;

	@Expose
	@SerializedName("prev_login")
	private String	prevLogin;

	@Expose
	@SerializedName("bio")
	private String	bio;

	@Expose
	@SerializedName("gym")
	private String	gym;

	@Expose
	@SerializedName("goal")
	private String	goal;

	@Expose
	@SerializedName("diet_type")
	private String	dietType;

	/**
	 * Primitive floats stay 0 when the JSON omits the key, so a zero height, weight, waist or fat
	 * cannot be told apart from a missing value.
	 */
	@Expose
	@SerializedName("height")
	private float	height;

	@Expose
	@SerializedName("weight")
	private float	weight;

	@Expose
	@SerializedName("waist")
	private float	waist;

	@Expose
	@SerializedName("fat")
	private float	fat;

    /**
     * Starts non-null, so getPictureUpdateAt returns a string even when the JSON has no such key
     * and the setter is never called; the same holds for coverImageUpdateAt below.
     */
    @SerializedName("picture_updated_at")
    @Expose
    private String pictureUpdateAt="123";

    @SerializedName("coverimage_updated_at")
    @Expose
    private String coverImageUpdateAt="123";

	@Expose
	@SerializedName("following_status")
	private String	followingStatus;

	/**
	 * credit and credits come from two distinct JSON keys and are stored, parcelled and read back
	 * separately; toString shows only credits.
	 */
	@Expose
	@SerializedName("credit")
	private float credit;

    @Expose
     @SerializedName("credits")
     private float credits;

    /**
     * Boxed Integer, so it stays null when the JSON omits the key; getFollowers can then return
     * null, and unboxing that into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("followers")
    private Integer followers;

    @Expose
    @SerializedName("followings")
    private Integer followings;

    /**
     * Kept as the raw string: getIsPrivateAccount returns it untouched while isPrivateAccount()
     * converts it to a boolean.
     */
    @Expose
    @SerializedName("is_private_account")
    private String isPrivateAccount;

    /**
     * Stored as an int rather than a boolean; a missing JSON key leaves 0, and nothing in this
     * class interprets the value.
     */
    @Expose
    @SerializedName("is_phone_verified")
    private int isPhoneVerified;

    @Expose
    @SerializedName("is_coach")
    private int isCoach;

    @Expose
    @SerializedName("show_enrol_pt")
    private int showEnrolPt;

	@Expose
	@SerializedName("is_chat_allowed")
	private int isChatAllowed;

    @Expose
    @SerializedName("chat_invitation_received")
    private int chatInvitationReceived;

    @Expose
    @SerializedName("chat_invitation_sent")
    private int chatInvitationSent;

    @Expose
    @SerializedName("is_email_verified")
    private int isEmailVerified;

    public int getChatInvitationReceived() {
        return chatInvitationReceived;
    }

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    @Expose
    @SerializedName("fitness_level")
    private String fitnessLevel;

	@Expose
	@SerializedName("is_chef")
	private int isChef;

	@Expose
	@SerializedName("is_verified")
	private int isVerifiedUser;

	@Expose
	@SerializedName("is_trainer")
	private int isTrainer;

	/**
	 * setInterests keeps the caller's list reference and getInterests hands back that same
	 * reference, so a change made through either side shows up in this profile.
	 */
	@Expose
	@SerializedName("interests")
	private List<String> interests;

	@Expose
	@SerializedName("facebook_link")
	private String fbLink;

	@Expose
	@SerializedName("twitter_link")
	private String twitterLink;

	@Expose
	@SerializedName("instagram_link")
	private String instaLink;

	@Expose
	@SerializedName("linkedin_link")
	private String linkedinLink;

	@Expose
	@SerializedName("corporate_tag")
	private String corporateTag;

	/**
	 * Two profiles are equal when their userId strings parse to the same int and their names
	 * match. Both ids must be decimal integers in int range: a null or non-numeric id makes
	 * Integer.parseInt throw NumberFormatException. Because the ids are parsed, "007" and "7"
	 * count as the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// Profile.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Profile other = (Profile) obj;
		if (Integer.parseInt(userId) != Integer.parseInt(other.userId)) {
			return false;
		}

        // Name is checked last; a null name matches only another null name.
        if (name == null) {
            return !(other.name != null);
        } else {
            return name.equals(other.name);
        }
	}

	public String getAddress() {
		return address;
	}

	public String getAge() {
		return age;
	}

	public String getBio() {
		return bio;
	}

    public int getChatInvitationSent() {
        return chatInvitationSent;
    }

	public String getCity() {
		return city;
	}

	public String getCompany() {
		return company;
	}

	public String getCorporateTag() {
		return corporateTag;
	}

	public String getCountry() {
		return country;
	}

    public String getCountryCode() {
        return countryCode;
    }

	public CountryCode getCountryObj() {
		return countryObj;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public String getCoverImageUpdateAt() {
		return coverImageUpdateAt;
	}

	public float getCredit() {
		return credit;
	}

	public float getCredits() {
		return credits;
	}

	public String getDietType() {
		return dietType;
	}

	public String getDob() {
		return dob;
	}

	public String getEmail() {
		return email;
	}

	public float getFat() {
		return fat;
	}

	public String getFbLink() {
		return fbLink;
	}

    public String getFitnessLevel() {
        return fitnessLevel;
    }

    public Integer getFollowers() {
		return followers;
	}

	public String getFollowingStatus() {
		return followingStatus;
	}

	public Integer getFollowings() {
		return followings;
	}

	public String getGender() {
		return gender;
	}

	public String getGoal() {
		return goal;
	}

	public String getGym() {
		return gym;
	}

	public float getHeight() {
		return height;
	}

	public String getInstaLink() {
		return instaLink;
	}

	public List<String> getInterests() {
		return interests;
	}

	public int getIsChatAllowed() {
		return isChatAllowed;
	}

	public int getIsCoach() {
		return isCoach;
	}

    public int getIsEmailVerified() {
        return isEmailVerified;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public String getIsPrivateAccount() {
        return isPrivateAccount;
    }

	public String getLinkedinLink() {
		return linkedinLink;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPictureUpdateAt() {
		return pictureUpdateAt;
	}

	public String getPincode() {
		return pincode;
	}

	public String getPrevLogin() {
		return prevLogin;
	}

	public String getProfession() {
		return profession;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

    public int getShowEnrolPt() {
        return showEnrolPt;
    }

    public String getState() {
		return state;
	}

	public String getTwitterLink() {
		return twitterLink;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUuid() {
		return uuid;
	}

	public float getWaist() {
		return waist;
	}

	public float getWeight() {
		return weight;
	}

	/**
	 * Uses the same two inputs as equals, so equal profiles hash alike. With userId "7" and a null
	 * name the result is 31 * (31 * 1 + 7) + 0 = 1178. Like equals, it throws
	 * NumberFormatException for a null or non-numeric userId, which surfaces as soon as such a
	 * Profile goes into a HashSet or HashMap key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Integer.parseInt(userId);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	/**
	 * Despite the is- prefix this returns the raw int; isTrainer and isVerifiedUser below do the
	 * same.
	 */
	public int isChef() {
		return isChef;
	}

    /**
     * True only when the string parses to exactly 1: null or "" gives false, "0" or "2" gives
     * false, and a non-numeric value such as "yes" throws NumberFormatException because only
     * emptiness is checked before parsing.
     */
    public boolean isPrivateAccount() {
        return !TextUtils.isEmpty(isPrivateAccount) && Integer.parseInt(isPrivateAccount) == 1;
    }

	public int isTrainer() {
		return isTrainer;
	}

	public int isVerifiedUser() {
		return isVerifiedUser;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

    public void setChatInvitationReceived(int chatInvitationReceived) {
        this.chatInvitationReceived = chatInvitationReceived;
    }

    public void setChatInvitationSent(int chatInvitationSent) {
        this.chatInvitationSent = chatInvitationSent;
    }

	/**
	 * setChef and setIsChef both write the same isChef field, so either one can be used.
	 */
	public void setChef(int isChef) {
		this.isChef = isChef;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCorporateTag(String corporateTag) {
		this.corporateTag = corporateTag;
	}

	public void setCountry(String country) {
		this.country = country;
	}

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

	public void setCountryObj(CountryCode countryObj) {
		this.countryObj = countryObj;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public void setCoverImageUpdateAt(String coverImageUpdateAt) {
		this.coverImageUpdateAt = coverImageUpdateAt;
	}

	public void setCredit(float credit) {
		this.credit = credit;
	}

	public void setCredits(float credits) {
		this.credits = credits;
	}

	public void setDietType(String dietType) {
		this.dietType = dietType;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFat(float fat) {
		this.fat = fat;
	}

	public void setFbLink(String fbLink) {
		this.fbLink = fbLink;
	}

    public void setFitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public void setFollowers(Integer followers) {
		this.followers = followers;
	}

	public void setFollowingStatus(String followingStatus) {
		this.followingStatus = followingStatus;
	}

	public void setFollowings(Integer followings) {
		this.followings = followings;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public void setGym(String gym) {
		this.gym = gym;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setInstaLink(String instaLink) {
		this.instaLink = instaLink;
	}

	public void setInterests(List<String> interests) {
		this.interests = interests;
	}

	public void setIsChatAllowed(int isChatAllowed) {
		this.isChatAllowed = isChatAllowed;
	}

	public void setIsChef(int isChef) {
		this.isChef = isChef;
	}

	public void setIsCoach(int isCoach) {
		this.isCoach = isCoach;
	}

    public void setIsEmailVerified(int isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public void setIsPrivateAccount(String isPrivateAccount) {
        this.isPrivateAccount = isPrivateAccount;
    }

    public void setLinkedinLink(String linkedinLink) {
		this.linkedinLink = linkedinLink;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPictureUpdateAt(String pictureUpdateAt) {
		this.pictureUpdateAt = pictureUpdateAt;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public void setPrevLogin(String prevLogin) {
		this.prevLogin = prevLogin;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}

    public void setShowEnrolPt(int showEnrolPt) {
        this.showEnrolPt = showEnrolPt;
    }

    public void setState(String state) {
		this.state = state;
	}

	public void setTrainer(int isTrainer) {
		this.isTrainer = isTrainer;
	}

	public void setTwitterLink(String twitterLink) {
		this.twitterLink = twitterLink;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVerifiedUser(int isVerifiedUser) {
		this.isVerifiedUser = isVerifiedUser;
	}

	public void setWaist(float waist) {
		this.waist = waist;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	/**
	 * Builds a debugging string labelled with the JSON key names. It includes only some fields:
	 * uuid, username, countryObj, the two image timestamps, credit, interests, the social links,
	 * corporateTag and every int flag except is_phone_verified are left out. fat and
	 * is_phone_verified are printed inside quotes, unlike the other numbers.
	 */
	@Override
	public String toString() {
		return "{" +
			"user_id='" + userId + '\'' +
			", name='" + name + '\'' +
			", email='" + email + '\'' +
			", gender='" + gender + '\'' +
			", dob='" + dob + '\'' +
            ", is_phone_verified='" + isPhoneVerified + '\'' +
			", age='" + age + '\'' +
			", phone='" + phone + '\'' +
			", profile_picture='" + profilePicture + '\'' +
			", cover_image='" + coverImage + '\'' +
			", address='" + address + '\'' +
			", city='" + city + '\'' +
			", state='" + state + '\'' +
			", country='" + country + '\'' +
			", pincode='" + pincode + '\'' +
			", profession='" + profession + '\'' +
			", company='" + company + '\'' +
			", prev_login='" + prevLogin + '\'' +
			", bio='" + bio + '\'' +
			", gym='" + gym + '\'' +
			", goal='" + goal + '\'' +
			", diet_type='" + dietType + '\'' +
			", height=" + height +
			", weight=" + weight +
			", waist=" + waist +
			", country_code='" + countryCode + '\'' +
			", fat='" + fat + '\'' +
			", following_status='" + followingStatus + '\'' +
			", credits=" + credits +
			", followers=" + followers +
			", followings=" + followings +
			'}';
	}

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    /**
     * Write order is the wire format. The Parcel constructor reads the fields in exactly this
     * sequence, so adding, removing or reordering a write needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.dob);
        dest.writeString(this.age);
        dest.writeString(this.phone);
        dest.writeString(this.profilePicture);
        dest.writeString(this.coverImage);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.country);
        // writeParcelable writes a class name before CountryCode's own data, or a null marker, so
        // a null countryObj survives the round trip. The reader needs CountryCode's class loader
        // to resolve that name.
        dest.writeParcelable(this.countryObj, flags);
        dest.writeString(this.pincode);
        dest.writeString(this.profession);
        dest.writeString(this.company);
        dest.writeString(this.pictureUpdateAt);
        dest.writeString(this.coverImageUpdateAt);
        dest.writeString(this.prevLogin);
        dest.writeString(this.bio);
        dest.writeString(this.gym);
        dest.writeString(this.goal);
        dest.writeString(this.dietType);
        // Floats and ints are written as fixed-size values with no null marker, which is why only
        // primitive fields use writeFloat and writeInt.
        dest.writeFloat(this.height);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.waist);
        dest.writeFloat(this.fat);
        dest.writeString(this.followingStatus);
        dest.writeFloat(this.credit);
        dest.writeFloat(this.credits);
        // writeValue is used instead of writeInt because followers and followings are boxed: it
        // writes a type tag first, so null is preserved instead of failing on unboxing.
        dest.writeValue(this.followers);
        dest.writeValue(this.followings);
        dest.writeString(this.isPrivateAccount);
        dest.writeInt(this.isPhoneVerified);
        dest.writeInt(this.showEnrolPt);
        dest.writeInt(this.isEmailVerified);
        dest.writeInt(this.isCoach);
        dest.writeInt(this.isChatAllowed);
        dest.writeInt(this.chatInvitationReceived);
        dest.writeInt(this.chatInvitationSent);
        dest.writeString(this.countryCode);
        dest.writeString(this.fitnessLevel);
        dest.writeInt(this.isChef);
        dest.writeInt(this.isVerifiedUser);
        dest.writeInt(this.isTrainer);
        // writeStringList records the list size, or -1 for a null list, so createStringArrayList
        // in the constructor returns null for a null list and a new ArrayList otherwise.
        dest.writeStringList(this.interests);
        dest.writeString(this.fbLink);
        dest.writeString(this.twitterLink);
        dest.writeString(this.instaLink);
        dest.writeString(this.linkedinLink);
        dest.writeString(this.corporateTag);
    }

    /**
     * No-arg constructor for Gson and for callers that fill the profile through setters; field
     * initialisers run here, which gives the two timestamp fields their starting value.
     */
    public Profile() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A mismatch shifts every later read onto
     * the wrong data, so fields get wrong values or a read throws.
     */
    protected Profile(Parcel in) {
        this.userId = in.readString();
        this.uuid = in.readString();
        this.name = in.readString();
        this.userName = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.dob = in.readString();
        this.age = in.readString();
        this.phone = in.readString();
        this.profilePicture = in.readString();
        this.coverImage = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.country = in.readString();
        this.countryObj = in.readParcelable(CountryCode.class.getClassLoader());
        this.pincode = in.readString();
        this.profession = in.readString();
        this.company = in.readString();
        this.pictureUpdateAt = in.readString();
        this.coverImageUpdateAt = in.readString();
        this.prevLogin = in.readString();
        this.bio = in.readString();
        this.gym = in.readString();
        this.goal = in.readString();
        this.dietType = in.readString();
        this.height = in.readFloat();
        this.weight = in.readFloat();
        this.waist = in.readFloat();
        this.fat = in.readFloat();
        this.followingStatus = in.readString();
        this.credit = in.readFloat();
        this.credits = in.readFloat();
        // readValue returns Object, hence the cast. Integer is a platform type, so its class
        // loader is enough, and a null written earlier comes back as null.
        this.followers = (Integer) in.readValue(Integer.class.getClassLoader());
        this.followings = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isPrivateAccount = in.readString();
        this.isPhoneVerified = in.readInt();
        this.showEnrolPt = in.readInt();
        this.isEmailVerified = in.readInt();
        this.isCoach = in.readInt();
        this.isChatAllowed = in.readInt();
        this.chatInvitationReceived = in.readInt();
        this.chatInvitationSent = in.readInt();
        this.countryCode = in.readString();
        this.fitnessLevel = in.readString();
        this.isChef = in.readInt();
        this.isVerifiedUser = in.readInt();
        this.isTrainer = in.readInt();
        this.interests = in.createStringArrayList();
        this.fbLink = in.readString();
        this.twitterLink = in.readString();
        this.instaLink = in.readString();
        this.linkedinLink = in.readString();
        this.corporateTag = in.readString();
    }

    /**
     * The Android framework calls this to rebuild a Profile from a Parcel and to allocate typed
     * arrays; createFromParcel delegates directly to the protected Parcel constructor.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
