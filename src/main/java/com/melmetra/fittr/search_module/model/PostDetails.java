/*
 * Holds one post's details (author, timestamps, text, images, recipe fields and a post type),
 * filled from JSON by Gson through SerializedName keys and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the same sixteen fields in the same
 * order, so any added field has to go into both at the same position. The Companion has no members
 * beyond its private constructor.
 */
package com.melmetra.fittr.search_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PostDetails implements Parcelable {
  public static final Companion Companion = new Companion();

  /**
   * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
   * the requested size.
   */
  public static final Parcelable.Creator<PostDetails> CREATOR = new Parcelable.Creator<PostDetails>() {
    @Override
    public PostDetails createFromParcel(Parcel source) {
      return new PostDetails(source);
    }

    @Override
    public PostDetails[] newArray(int size) {
      return new PostDetails[size];
    }
  };

  @SerializedName("created_at")
  private String created_at;

  @SerializedName("description")
  private String description;

  @SerializedName("group_id")
  private String group_id;

  /**
   * Kept as an int exactly as received rather than as a boolean; is_trainer is stored the same
   * way.
   */
  @SerializedName("is_coach")
  private int is_coach;

  @SerializedName("is_trainer")
  private int is_trainer;

  @SerializedName("name")
  private String name;

  /**
   * Starts as an empty string rather than null for any instance made with the no-argument
   * constructor.
   */
  @SerializedName("post_id")
  private String post_id = "";

  @SerializedName("profile_picture")
  private String profile_picture;

  @SerializedName("user_id")
  private String user_id;

  @SerializedName("title")
  private String title;

  @SerializedName("cuisine")
  private String cuisine;

  @SerializedName("category")
  private String category;

  @SerializedName("image_url")
  private String image_url;

  /**
   * Starts as Kotlin's shared empty list, which is read-only, so callers should replace it through
   * setImage_urls instead of adding to it.
   */
  @SerializedName("image_urls")
  private List<String> image_urls = CollectionsKt.emptyList();

  @SerializedName("recipe_type")
  private String recipeType;

  /**
   * Has no SerializedName, yet it is still written to and read from the parcel like the other
   * fields.
   */
  private int postType;

  public PostDetails() {
  }

  public PostDetails(Parcel source) {
    created_at = source.readString();
    description = source.readString();
    group_id = source.readString();
    is_coach = source.readInt();
    is_trainer = source.readInt();
    name = source.readString();
    post_id = source.readString();
    profile_picture = source.readString();
    user_id = source.readString();
    title = source.readString();
    cuisine = source.readString();
    category = source.readString();
    image_url = source.readString();
    // A list written as null comes back as null here.
    image_urls = source.createStringArrayList();

    // A null list therefore makes reading fail with NullPointerException, so image_urls must be
    // non-null whenever the object is parcelled.
    if (image_urls == null) throw new NullPointerException();

    recipeType = source.readString();
    // Read last, matching its position as the final write.
    postType = source.readInt();
  }

  public final String getCategory() {
    return this.category;
  }

  public final String getCreated_at() {
    return this.created_at;
  }

  public final String getCuisine() {
    return this.cuisine;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getGroup_id() {
    return this.group_id;
  }

  public final String getImage_url() {
    return this.image_url;
  }

  public final List<String> getImage_urls() {
    return this.image_urls;
  }

  public final String getName() {
    return this.name;
  }

  public final int getPostType() {
    return this.postType;
  }

  public final String getPost_id() {
    return this.post_id;
  }

  public final String getProfile_picture() {
    return this.profile_picture;
  }

  public final String getRecipeType() {
    return this.recipeType;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getUser_id() {
    return this.user_id;
  }

  public final int is_coach() {
    return this.is_coach;
  }

  public final int is_trainer() {
    return this.is_trainer;
  }

  public final void setCategory(String category) {
    this.category = category;
  }

  public final void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public final void setCuisine(String cuisine) {
    this.cuisine = cuisine;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setGroup_id(String group_id) {
    this.group_id = group_id;
  }

  public final void setImage_url(String image_url) {
    this.image_url = image_url;
  }

  public final void setImage_urls(List<String> image_urls) {
    // Accepts null, which the parcel read path later rejects.
    this.image_urls = image_urls;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPostType(int postType) {
    this.postType = postType;
  }

  public final void setPost_id(String post_id) {
    this.post_id = post_id;
  }

  public final void setProfile_picture(String profile_picture) {
    this.profile_picture = profile_picture;
  }

  public final void setRecipeType(String recipeType) {
    this.recipeType = recipeType;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public final void set_coach(int is_coach) {
    this.is_coach = is_coach;
  }

  public final void set_trainer(int is_trainer) {
    this.is_trainer = is_trainer;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.created_at);
    dest.writeString(this.description);
    dest.writeString(this.group_id);
    dest.writeInt(this.is_coach);
    dest.writeInt(this.is_trainer);
    dest.writeString(this.name);
    dest.writeString(this.post_id);
    dest.writeString(this.profile_picture);
    dest.writeString(this.user_id);
    dest.writeString(this.title);
    dest.writeString(this.cuisine);
    dest.writeString(this.category);
    dest.writeString(this.image_url);
    // writeStringList records a null list as a null marker rather than failing, so the null only
    // surfaces when the object is read back.
    dest.writeStringList(this.image_urls);
    dest.writeString(this.recipeType);
    dest.writeInt(this.postType);
  }

  /**
   * Holds no state; the public Companion field is its only instance.
   */
  public static final class Companion {
    private Companion() { }
  }
}
