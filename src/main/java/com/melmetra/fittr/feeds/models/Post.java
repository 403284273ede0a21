/*
 * Holds one feed post as Gson parses it from JSON, with each server key mapped to a field by
 * @SerializedName, and lets the post move between Android components as a Parcelable. Gson runs
 * the no-arg constructor first and then fills the fields whose keys are present. writeToParcel and
 * the Parcel constructor copy all fields, including those with no JSON mapping, in one shared
 * fixed order. equals and hashCode depend on id alone, and a static comparator sorts posts by
 * createdAt text and then by id.
 */
package com.melmetra.fittr.feeds.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.profile.model.Comment;
import com.melmetra.fittr.progress_new.model.AddProgress;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Post implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("group_id")
    String groupId;

    @Expose
    @SerializedName("challenge_id")
    private String challengeId;

    @Expose
    @SerializedName("is_approved")
    private String isApproved;

    @Expose
    @SerializedName("description")
    String description;

    @Expose
    @SerializedName("recipie_description")
    private RecipeDescription recipeDescription;

    @Expose
    @SerializedName("ingredients")
    private List<String> ingredients;

    @Expose
    @SerializedName("region")
    private String region;

    @Expose
    @SerializedName("directions")
    private List<String> directions;

    @Expose
    @SerializedName("post_status")
    private String postStatus;

    @Expose
    @SerializedName("shared_link")
    @JsonAdapter(SharedLink.SharedLinkDeserializer.class)
    private SharedLink sharedLink;

    @Expose
    @SerializedName("post_label")
    private String postLabel;

    /**
     * For primitive int fields such as this one, Gson leaves the Java default of 0 when the key is
     * missing or its value is null, so 0 cannot be told apart from absent.
     */
    @Expose
    @SerializedName("is_editable")
    private int isEditable;

    @Expose
    @SerializedName("tagged_users")
    private ArrayList<Person> taggedUsers;

    @Expose
    @SerializedName("mentioned_users")
    private ArrayList<Person> mentionedUsers = null;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("created_by")
    private String createdBy;

    @Expose
    @SerializedName("group_name")
    private String groupName;

    @Expose
    @SerializedName("image_urls")
    private List<String> imageUrls = null;

    @Expose
    @SerializedName("attachment_urls")
    private List<String> attachmentUrls = null;

    @Expose
    @SerializedName("deleted_images")
    private List<String> deletedImages = null;

    @Expose
    @SerializedName("deleted_videos")
    private List<String> deletedVideos = null;

    @Expose
    @SerializedName("video_urls")
    private List<VideoUrl> videoUrls = null;

    @Expose
    @SerializedName("images")
    private List<ImageUrl> images = null;

    @Expose
    @SerializedName("comments")
    private List<Comment> comments = null;

    @Expose
    @SerializedName("likes_count")
    private int likesCount;

    /**
     * Unlike the int counters around it, this is a nullable Integer, so an absent read_time stays
     * null rather than 0; writeValue and readValue keep that null across a parcel.
     */
    @Expose
    @SerializedName("read_time")
    private Integer readTime;

    @Expose
    @SerializedName("comments_count")
    private int commentsCount;

    @Expose
    @SerializedName("view_count")
    private int viewCount;

    @Expose
    @SerializedName("replies_count")
    private int repliesCount;


    @Expose
    @SerializedName("user_profile")
    private UserProfile userProfile;

    @Expose
    @SerializedName("is_liked")
    private int isLiked;

    @Expose
    @SerializedName("post_privacy")
    private String postPrivacy;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("progress_data")
    private AddProgress progressData;

    @Expose
    @SerializedName("challenge_data")
    private AddProgress challengeData;

    @Expose
    @SerializedName("transformation_data")
    private TransformationData transformationData;

    @Expose
    @SerializedName("event_data")
    private EventData eventData;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("protien")
    private String protien;

    @Expose
    @SerializedName("carbs")
    private String carbs;

    @Expose
    @SerializedName("fat")
    private String fat;

    @Expose
    @SerializedName("calories")
    private String calories;

    @Expose
    @SerializedName("recipe_type")
    private String recipeType;

    @Expose
    @SerializedName("reject_reason")
    private String rejectReason;

    @Expose
    @SerializedName("external_share_url")
    private String externalShareLink;

    @Expose
    @SerializedName("product_data")
    private ProductData productData;

    @Expose
    @SerializedName("most_useful_comment")
    private ArrayList<MostUsefulComment> mostUsefulComment = null;

    @Expose
    @SerializedName("useful_count")
    private int usefulCount;

    @Expose
    @SerializedName("is_marked_useful")
    private int isMarkedUseful;

    @Expose
    @SerializedName("is_awarded_post")
    private int isFitcoinAwarded;

    @Expose
    @SerializedName("is_editing_post")
    private boolean isEditing;

    /**
     * Nullable Integer; isExpired unboxes it, so it must be non-null before that call, and only
     * the value 1 counts as expired.
     */
    @Expose
    @SerializedName("is_expired")
    private Integer expired;

    @Expose
    @SerializedName("lattitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("place_name")
    private String placeName;
    @Expose
    @SerializedName("google_place_type")
    private String googlePlaceType;

    @Expose
    @SerializedName("google_place_id")
    private String placeId;
    @Expose
    @SerializedName("tagged_users_count")
    private int taggedUserCount;

    @Expose
    @SerializedName("is_bookmarked")
    private int isBookMarked;

    @Expose
    @SerializedName("article_category")
    private String articleCategory;

    @Expose
    @SerializedName("avg_rating")
    private String avgRating;

    @Expose
    @SerializedName("total_rating_count")
    private String totalRatingCount;

    @Expose
    @SerializedName("corporate_tag")
    private String corporateTag;
    @Expose
    @SerializedName("is_corporate_user")
    private int isCorporateUser;

    @Expose
    @SerializedName("original_image_urls")
    private List<String> originalImageUrls = null;

    @Expose
    @SerializedName("feedtype")
    private String feedtype;

    @Expose
    @SerializedName("top_post_activity_users")
    private ArrayList<TopPostActivityUser> topPostActivityUsers = null;


    @SerializedName("share_like_preview_enable")
    private Integer previewShareLinkEnable;
    @SerializedName("is_watermark_added")
    private boolean isWatermarkAdded;

    @Expose
    @SerializedName("is_live_post")
    private int isLivePost;

    @Expose
    @SerializedName("live_schedule_id")
    private int liveScheduleId;

    @Expose
    @SerializedName("live_data")
    private LiveStreamPostData liveData;

    /**
     * isHidden and isReported have no JSON annotations; in the code shown they change only through
     * setHidden and setReported, and they are carried through the parcel as bytes.
     */
    private boolean isHidden;

    private boolean isReported;

    /**
     * Gson calls this no-arg constructor, so progressData starts as an empty AddProgress and stays
     * that way when the JSON has no progress_data key; an explicit null value in the JSON, or the
     * Parcel constructor, can still leave it null.
     */
    public Post() {
        progressData = new AddProgress();
    }

    /**
     * Inserts at index 0, so the newest added comment comes first. It requires comments to be
     * non-null, because unlike addDeletedImage it does not create the list. It also leaves
     * commentsCount unchanged.
     */
    public void addComment(Comment comment) {
        comments.add(0, comment);
    }

    /**
     * Creates the list on first use, then appends. Duplicates are kept, so adding the same URL
     * twice lists it twice.
     */
    public void addDeletedImage(String url) {
        if (deletedImages == null) {
            deletedImages = new ArrayList<>();
        }
        deletedImages.add(url);
    }

    /**
     * Two posts are equal when their ids match, whatever their other fields hold, so a refreshed
     * copy of a post replaces or finds the old one in lists and sets. The argument's id must be
     * non-null, since equals is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Post) {
            return ((Post) obj).id.equals(id);
        }
        return false;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public List<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getCalories() {
        return calories;
    }

    public String getCarbs() {
        return carbs;
    }

    public AddProgress getChallengeData() {
        return challengeData;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    // Newest first by creation time; posts without a creation time follow, by descending id.
    public static Comparator<Post> profilePostCreatedAtComparator = new Comparator<Post>() {
        @Override
        public int compare(Post o1, Post o2) {
            String s1 = o1.getCreatedAt();
            String s2 = o2.getCreatedAt();
            // createdAt is compared as plain text. It sorts by time only if every value has the
            // same fixed-width format with the largest unit first. A post with a time sorts before
            // one without, and two posts without a time are ordered by id.
            if(s1!=null && s2!=null) {
                // Reversed compareTo gives descending order: for createdAt "b" on o1 and "a" on
                // o2, "a".compareTo("b") is negative, so o1 sorts first.
                return s2.compareTo(s1);
            }
            if(s1!=null) {
                return -1;
            }
            if(s2!=null) {
                return 1;
            }
            // Ids are also compared as text, so "9" sorts before "10" here because '9' is greater
            // than '1'; both ids must be non-null.
            return o2.getId().compareTo(o1.getId());

        }
    };

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public List<String> getDeletedImages() {
        return deletedImages;
    }

    public List<String> getDeletedVideos() {
        return deletedVideos;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDirections() {
        return directions;
    }

    public String getDuration() {
        return duration;
    }

    public EventData getEventData() {
        return eventData;
    }

    public String getExternalShareLink() {
        return externalShareLink;
    }

    public String getFat() {
        return fat;
    }

    public String getFeedtype() {
        return feedtype;
    }

    public String getGooglePlaceType() {
        return googlePlaceType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<ImageUrl> getImages() {
        return images;
    }

    public List<String> getIngredients() {
        return ingredients;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public boolean getIsEditing() {
        return isEditing;
    }

    public int getIsFitcoinAwarded() {
        return isFitcoinAwarded;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsLivePost() { return isLivePost; }

    public int getIsMarkedUseful() {
        return isMarkedUseful;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public LiveStreamPostData getLiveData() {
        return liveData;
    }

    public int getLiveScheduleId() { return liveScheduleId; }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public ArrayList<Person> getMentionedUsers() {
        return mentionedUsers;
    }

    public ArrayList<MostUsefulComment> getMostUsefulComment() {
        return mostUsefulComment;
    }

    public List<String> getOriginalImageUrls() {
        return originalImageUrls;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPostLabel() {
        return postLabel;
    }

    public String getPostPrivacy() {
        return postPrivacy;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public Integer getPreviewShareLinkEnable() { return previewShareLinkEnable; }

    public ProductData getProductData() {return productData;}

    public AddProgress getProgressData() {
        return progressData;
    }

    public String getProtien() {
        return protien;
    }

    public Integer getReadTime() {
        return readTime;
    }

    public RecipeDescription getRecipeDescription() {
        return recipeDescription;
    }

    public String getRecipeType() {
        return recipeType;
    }

    public String getRegion() {
        return region;
    }

    public String getRejectReason() {
        return rejectReason;
    }


    public int getRepliesCount() {
        return repliesCount;
    }

    public SharedLink getSharedLink() {
        return sharedLink;
    }

    public int getTaggedUserCount() {
        return taggedUserCount;
    }

    public ArrayList<Person> getTaggedUsers() {
        return taggedUsers;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<TopPostActivityUser> getTopPostActivityUsers() {
        return topPostActivityUsers;
    }


    public String getTotalRatingCount() {
        return totalRatingCount;
    }

    public TransformationData getTransformationData() {
        return transformationData;
    }

    public int getUsefulCount() {
        return usefulCount;
    }

    public String getUserId() {
        return userId;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public List<VideoUrl> getVideoUrls() {
        return videoUrls;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Looks only at imageUrls. A post whose pictures appear only in images or originalImageUrls
     * returns false, as does one with an empty list.
     */
    public boolean hasImage() {
        return imageUrls != null && imageUrls.size() > 0;
    }

    /**
     * Matches equals by hashing id alone, which keeps equal posts in the same hash bucket; id must
     * be non-null.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Comparing an Integer with the int literal 1 unboxes expired, so a null value throws
     * NullPointerException. A value of 0 or 2 gives false.
     */
    public boolean isExpired(){
        return expired == 1;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isReported() {
        return isReported;
    }

    public boolean isWatermarkAdded() {
        return isWatermarkAdded;
    }

    public void setArticleCategory(String articleCategory) {
        this.articleCategory = articleCategory;
    }

    public void setAttachmentUrls(List<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public void setChallengeData(AddProgress challengeData) {
        this.challengeData = challengeData;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeletedImages(List<String> deletedImages) {
        this.deletedImages = deletedImages;
    }

    public void setDeletedVideos(List<String> deletedVideos) {
        this.deletedVideos = deletedVideos;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirections(List<String> directions) {
        this.directions = directions;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

    public void setExternalShareLink(String externalShareLink) {
        this.externalShareLink = externalShareLink;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFeedtype(String feedtype) {
        this.feedtype = feedtype;
    }

    public void setGooglePlaceType(String googlePlaceType) {
        this.googlePlaceType = googlePlaceType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImages(List<ImageUrl> images) {
        this.images = images;
    }

    public void setIngredients(List<String> ingredients) {
        this.ingredients = ingredients;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setIsEditing(boolean editing) { isEditing = editing;}

    public void setIsFitcoinAwarded(int isFitcoinAwarded) {
        this.isFitcoinAwarded = isFitcoinAwarded;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsLivePost(int isLivePost) {
        this.isLivePost = isLivePost;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setIsMarkedUseful(Integer usefull) {
        isMarkedUseful = usefull;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setLiveData(LiveStreamPostData liveData) {
        this.liveData = liveData;
    }

    public void setLiveScheduleId(int liveScheduleId) { this.liveScheduleId = liveScheduleId; }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMentionedUsers(ArrayList<Person> mentionedUsers) {
        this.mentionedUsers = mentionedUsers;
    }

    public void setMostUsefulComment(ArrayList<MostUsefulComment> mostUsefulComment) {
        this.mostUsefulComment = mostUsefulComment;
    }

    public void setOriginalImageUrls(List<String> originalImageUrls) {
        this.originalImageUrls = originalImageUrls;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPostLabel(String postLabel) {
        this.postLabel = postLabel;
    }

    public void setPostPrivacy(String postPrivacy) {
        this.postPrivacy = postPrivacy;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public void setPreviewShareLinkEnable(Integer previewShareLinkEnable) { this.previewShareLinkEnable = previewShareLinkEnable; }

    public void setProductData(ProductData productData) {this.productData = productData;}

    public void setProgressData(AddProgress progressData) {
        this.progressData = progressData;
    }

    public void setProtien(String protien) {
        this.protien = protien;
    }

    public void setReadTime(Integer readTime) {
        this.readTime = readTime;
    }

    public void setRecipeDescription(RecipeDescription recipeDescription) {
        this.recipeDescription = recipeDescription;
    }

    public void setRecipeType(String recipeType) {
        this.recipeType = recipeType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSharedLink(SharedLink sharedLink) {
        this.sharedLink = sharedLink;
    }

    public void setTaggedUserCount(int taggedUserCount) {
        this.taggedUserCount = taggedUserCount;
    }

    public void setTaggedUsers(ArrayList<Person> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopPostActivityUsers(ArrayList<TopPostActivityUser> topPostActivityUsers) {
        this.topPostActivityUsers = topPostActivityUsers;
    }

    public void setTotalRatingCount(String totalRatingCount) {
        this.totalRatingCount = totalRatingCount;
    }

    public void setTransformationData(TransformationData transformationData) {
        this.transformationData = transformationData;
    }

    public void setUsefulCount(int usefulCount) {
        this.usefulCount = usefulCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setVideoUrls(List<VideoUrl> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        isWatermarkAdded = watermarkAdded;
    }

    /**
     * Prints only a subset of fields. String values are wrapped in single quotes, and lists and
     * nested objects appear through their own toString, with null printed as null.
     */
    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", isApproved='" + isApproved + '\'' +
                ", description='" + description + '\'' +
                ", postStatus='" + postStatus + '\'' +
                ", sharedLink=" + sharedLink +
                ", taggedUsers=" + taggedUsers +
                ", mentionedUsers=" + mentionedUsers +
                ", createdAt='" + createdAt + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", groupName='" + groupName + '\'' +
                ", imageUrls=" + imageUrls +
                ", originalImageUrls=" + originalImageUrls +
                ", attachmentUrls=" + attachmentUrls +
                ", videoUrls=" + videoUrls +
                ", comments=" + comments +
                ", likesCount=" + likesCount +
                ", readTime=" + readTime +
                ", commentsCount=" + commentsCount +
                ", viewCount=" + viewCount +
                ", userProfile=" + userProfile +
                ", isLiked=" + isLiked +
                ", postPrivacy='" + postPrivacy + '\'' +
                '}';
    }


    /**
     * Returns 0 because no field is a file descriptor that needs special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // The read order in Post(Parcel) must match this write order exactly.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.groupId);
        dest.writeString(this.challengeId);
        dest.writeString(this.isApproved);
        dest.writeString(this.description);
        // writeParcelable accepts null, and readParcelable then returns null, so an absent nested
        // object stays absent after the round trip.
        dest.writeParcelable(this.recipeDescription, flags);
        // A null string list is written as a -1 length, and createStringArrayList returns null for
        // it, so null and empty lists stay distinct.
        dest.writeStringList(this.ingredients);
        dest.writeString(this.region);
        dest.writeStringList(this.directions);
        dest.writeString(this.postStatus);
        dest.writeParcelable(this.sharedLink, flags);
        dest.writeString(this.postLabel);
        dest.writeInt(this.isEditable);
        // writeTypedList stores the elements without class names; the reader must pass the
        // matching CREATOR, here Person.CREATOR for both tagged and mentioned users.
        dest.writeTypedList(this.taggedUsers);
        dest.writeTypedList(this.mentionedUsers);
        dest.writeString(this.createdAt);
        dest.writeString(this.createdBy);
        dest.writeString(this.groupName);
        dest.writeStringList(this.imageUrls);
        dest.writeStringList(this.attachmentUrls);
        dest.writeStringList(this.deletedImages);
        dest.writeStringList(this.deletedVideos);
        // writeList records each element's class name, unlike the typed lists. A null list is
        // written with length -1, and the reader fills a fresh list, so null comes back as an
        // empty list.
        dest.writeList(this.videoUrls);
        dest.writeTypedList(this.images);
        dest.writeList(this.comments);
        dest.writeInt(this.likesCount);
        // writeValue tags the value with its type and allows null, so readTime and the other
        // nullable Integers survive as null.
        dest.writeValue(this.readTime);
        dest.writeInt(this.commentsCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.repliesCount);
        dest.writeParcelable(this.userProfile, flags);
        dest.writeInt(this.isLiked);
        dest.writeString(this.postPrivacy);
        dest.writeString(this.title);
        dest.writeParcelable(this.progressData, flags);
        dest.writeParcelable(this.challengeData, flags);
        dest.writeParcelable(this.transformationData, flags);
        dest.writeParcelable(this.eventData, flags);
        dest.writeString(this.duration);
        dest.writeString(this.protien);
        dest.writeString(this.carbs);
        dest.writeString(this.fat);
        dest.writeString(this.calories);
        dest.writeString(this.recipeType);
        dest.writeString(this.rejectReason);
        dest.writeString(this.externalShareLink);
        dest.writeParcelable(this.productData, flags);
        dest.writeTypedList(this.mostUsefulComment);
        dest.writeInt(this.usefulCount);
        dest.writeInt(this.isMarkedUseful);
        dest.writeInt(this.isFitcoinAwarded);
        // Parcel here writes booleans as one byte, 1 for true and 0 for false; the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.isEditing ? (byte) 1 : (byte) 0);
        dest.writeValue(this.expired);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.location);
        dest.writeString(this.placeName);
        dest.writeString(this.googlePlaceType);
        dest.writeString(this.placeId);
        dest.writeInt(this.taggedUserCount);
        dest.writeInt(this.isBookMarked);
        dest.writeString(this.articleCategory);
        dest.writeString(this.avgRating);
        dest.writeString(this.totalRatingCount);
        // corporateTag and isCorporateUser have no accessors in the code shown, but they are still
        // written here so their parsed values are not lost in the parcel.
        dest.writeString(this.corporateTag);
        dest.writeInt(this.isCorporateUser);
        dest.writeStringList(this.originalImageUrls);
        dest.writeString(this.feedtype);
        dest.writeList(this.topPostActivityUsers);
        dest.writeValue(this.previewShareLinkEnable);
        dest.writeInt(this.isLivePost);
        dest.writeInt(this.liveScheduleId);
        dest.writeParcelable(this.liveData, flags);
        // The three trailing booleans are written last, and the reader must read them in this same
        // order: hidden, reported, watermark.
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWatermarkAdded ? (byte) 1 : (byte) 0);
    }

    /**
     * Runs only through CREATOR. It skips the no-arg constructor, so the progressData default is
     * not applied, and every field is set from the stream in the order writeToParcel used.
     */
    protected Post(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.groupId = in.readString();
        this.challengeId = in.readString();
        this.isApproved = in.readString();
        this.description = in.readString();
        // The class loader of each nested type lets the parcel rebuild that type from the class
        // name writeParcelable stored.
        this.recipeDescription = in.readParcelable(RecipeDescription.class.getClassLoader());
        this.ingredients = in.createStringArrayList();
        this.region = in.readString();
        this.directions = in.createStringArrayList();
        this.postStatus = in.readString();
        this.sharedLink = in.readParcelable(SharedLink.class.getClassLoader());
        this.postLabel = in.readString();
        this.isEditable = in.readInt();
        this.taggedUsers = in.createTypedArrayList(Person.CREATOR);
        this.mentionedUsers = in.createTypedArrayList(Person.CREATOR);
        this.createdAt = in.readString();
        this.createdBy = in.readString();
        this.groupName = in.readString();
        this.imageUrls = in.createStringArrayList();
        this.attachmentUrls = in.createStringArrayList();
        this.deletedImages = in.createStringArrayList();
        this.deletedVideos = in.createStringArrayList();
        // readList adds into an existing list, so one is created first. If -1 was written for a
        // null list, the loop adds nothing and videoUrls ends up empty rather than null; comments
        // and topPostActivityUsers behave the same way.
        this.videoUrls = new ArrayList<VideoUrl>();
        in.readList(this.videoUrls, VideoUrl.class.getClassLoader());
        this.images = in.createTypedArrayList(ImageUrl.CREATOR);
        this.comments = new ArrayList<Comment>();
        in.readList(this.comments, Comment.class.getClassLoader());
        this.likesCount = in.readInt();
        // readValue returns Object, so the cast restores the Integer; a stored null stays null.
        this.readTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentsCount = in.readInt();
        this.viewCount = in.readInt();
        this.repliesCount = in.readInt();
        this.userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        this.isLiked = in.readInt();
        this.postPrivacy = in.readString();
        this.title = in.readString();
        // Whatever was written replaces the constructor's default, so progressData is null here if
        // it was null when written.
        this.progressData = in.readParcelable(AddProgress.class.getClassLoader());
        this.challengeData = in.readParcelable(AddProgress.class.getClassLoader());
        this.transformationData = in.readParcelable(TransformationData.class.getClassLoader());
        this.eventData = in.readParcelable(EventData.class.getClassLoader());
        this.duration = in.readString();
        this.protien = in.readString();
        this.carbs = in.readString();
        this.fat = in.readString();
        this.calories = in.readString();
        this.recipeType = in.readString();
        this.rejectReason = in.readString();
        this.externalShareLink = in.readString();
        this.productData = in.readParcelable(ProductData.class.getClassLoader());
        // Must use MostUsefulComment.CREATOR because writeTypedList stored no class names for this
        // list.
        this.mostUsefulComment = in.createTypedArrayList(MostUsefulComment.CREATOR);
        this.usefulCount = in.readInt();
        this.isMarkedUseful = in.readInt();
        this.isFitcoinAwarded = in.readInt();
        // Any non-zero byte maps back to true, mirroring the 1 or 0 written for isEditing.
        this.isEditing = in.readByte() != 0;
        this.expired = (Integer) in.readValue(Integer.class.getClassLoader());
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.location = in.readString();
        this.placeName = in.readString();
        this.googlePlaceType = in.readString();
        this.placeId = in.readString();
        this.taggedUserCount = in.readInt();
        this.isBookMarked = in.readInt();
        this.articleCategory = in.readString();
        this.avgRating = in.readString();
        this.totalRatingCount = in.readString();
        this.corporateTag = in.readString();
        this.isCorporateUser = in.readInt();
        this.originalImageUrls = in.createStringArrayList();
        this.feedtype = in.readString();
        // As with videoUrls, a null written list is read back as an empty list.
        this.topPostActivityUsers = new ArrayList<TopPostActivityUser>();
        in.readList(this.topPostActivityUsers, TopPostActivityUser.class.getClassLoader());
        this.previewShareLinkEnable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isLivePost = in.readInt();
        this.liveScheduleId = in.readInt();
        this.liveData = in.readParcelable(LiveStreamPostData.class.getClassLoader());
        // These last three reads match the last three writes, so adding a field means adding it at
        // the same position in both methods.
        this.isHidden = in.readByte() != 0;
        this.isReported = in.readByte() != 0;
        this.isWatermarkAdded = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field; readParcelable and
     * createTypedArrayList calls for Post find it to rebuild posts through the Parcel constructor.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the parcel machinery
            // fills the slots itself.
            return new Post[size];
        }
    };
}
