/*
 * Turns a recipe Post into display-ready fields in one pass in the constructor: type and its
 * capitalized name, cuisine, duration, title, cover media URL with a signature, nutrition numbers
 * with their formatted labels, and a food-type badge. Each text field it derives falls back to
 * empty text rather than null, and each nutrition number falls back to 0.0 when missing or
 * unparsable. The labels and the badge are computed once from those values, so setters change only
 * their own field and refresh nothing else. Rows for hidden or reported posts report shouldIgnore
 * as true.
 */
package com.melmetra.fittr.profile.v4.recycler_models.feed;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.RecipeDescription;
import com.melmetra.fittr.feeds.models.VideoUrl;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
public final class RecipeFeedRecyclerModel extends BaseFeedRecyclerModel {
    private final Post post;
    private String cuisine;
    private String recipeDuration;
    private double caloriesValue;
    private double proteinValue;
    private double carbsValue;
    private double fatValue;
    private String mediaUrl;
    private String mediaSignature;
    private String title;
    private String recipeType;
    private String recipeTypeName;
    private DecimalFormat decimalFormat;
    private String calories;
    private String protein;
    private String carbs;
    private String fats;
    private int foodTypeImage;

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public boolean shouldIgnore() {
        return this.post.isHidden() || this.post.isReported();
    }

    public final Post getPost() {
        return this.post;
    }

    public final String getCuisine() {
        return this.cuisine;
    }

    public final void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public final String getRecipeDuration() {
        return this.recipeDuration;
    }

    public final void setRecipeDuration(String recipeDuration) {
        this.recipeDuration = recipeDuration;
    }

    public final double getCaloriesValue() {
        return this.caloriesValue;
    }

    public final void setCaloriesValue(double caloriesValue) {
        this.caloriesValue = caloriesValue;
    }

    public final double getProteinValue() {
        return this.proteinValue;
    }

    public final void setProteinValue(double proteinValue) {
        this.proteinValue = proteinValue;
    }

    public final double getCarbsValue() {
        return this.carbsValue;
    }

    public final void setCarbsValue(double carbsValue) {
        this.carbsValue = carbsValue;
    }

    public final double getFatValue() {
        return this.fatValue;
    }

    public final void setFatValue(double fatValue) {
        this.fatValue = fatValue;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getMediaSignature() {
        return this.mediaSignature;
    }

    public final void setMediaSignature(String mediaSignature) {
        this.mediaSignature = mediaSignature;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getRecipeType() {
        return this.recipeType;
    }

    public final void setRecipeType(String recipeType) {
        this.recipeType = recipeType;
    }

    public final String getRecipeTypeName() {
        return this.recipeTypeName;
    }

    public final void setRecipeTypeName(String recipeTypeName) {
        this.recipeTypeName = recipeTypeName;
    }

    public final DecimalFormat getDecimalFormat() {
        return this.decimalFormat;
    }

    public final void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public final String getCalories() {
        return this.calories;
    }

    public final void setCalories(String calories) {
        this.calories = calories;
    }

    public final String getProtein() {
        return this.protein;
    }

    public final void setProtein(String protein) {
        this.protein = protein;
    }

    public final String getCarbs() {
        return this.carbs;
    }

    public final void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public final String getFats() {
        return this.fats;
    }

    public final void setFats(String fats) {
        this.fats = fats;
    }

    public final int getFoodTypeImage() {
        return this.foodTypeImage;
    }

    public final void setFoodTypeImage(int foodTypeImage) {
        this.foodTypeImage = foodTypeImage;
    }

    /**
     * Maps recipeType to a badge drawable by exact, case-sensitive match. recipeType must not be
     * null, which the constructor ensures by substituting "" before calling this.
     */
    private final int getFoodTypeImageId() {
        byte typeIndex = -1;
        // The hash only narrows the choice to a candidate and the equals check confirms it, so a
        // different string with the same hash keeps typeIndex at -1.
        switch (this.recipeType.hashCode()) {
            case -1955989045:
                if (this.recipeType.equals("Nonveg")) {
                    typeIndex = 3;
                }
                break;
            case -1039856213:
                if (this.recipeType.equals("nonveg")) {
                    typeIndex = 6;
                }
                break;
            case -508307368:
                if (this.recipeType.equals("Non-Veg")) {
                    typeIndex = 2;
                }
                break;
            case -180286031:
                if (this.recipeType.equals("Eggetarian")) {
                    typeIndex = 4;
                }
                break;
            case 85880:
                if (this.recipeType.equals("Veg")) {
                    typeIndex = 0;
                }
                break;
            case 112086469:
                if (this.recipeType.equals("vegan")) {
                    typeIndex = 5;
                }
                break;
            case 116632:
                if (this.recipeType.equals("veg")) {
                    typeIndex = 0;
                }
                break;
            case 2121216401:
                if (this.recipeType.equals("eggetarian")) {
                    typeIndex = 4;
                }
                break;
            case 82533797:
                if (this.recipeType.equals("Vegan")) {
                    typeIndex = 1;
                }
        }

        int foodTypeImageId;
        // The two vegan spellings use indices 1 and 5 and the three non-veg spellings use 2, 3 and
        // 6, but each group resolves to one drawable.
        switch (typeIndex) {
            case 0:
                foodTypeImageId = R.drawable.ic_recipe_veg;
                break;
            case 1:
                foodTypeImageId = R.drawable.ic_recipe_vegan;
                break;
            case 2:
                foodTypeImageId = R.drawable.ic_recipe_non_veg;
                break;
            case 3:
                foodTypeImageId = R.drawable.ic_recipe_non_veg;
                break;
            case 4:
                foodTypeImageId = R.drawable.ic_recipe_eggiterian;
                break;
            case 5:
                foodTypeImageId = R.drawable.ic_recipe_vegan;
                break;
            case 6:
                foodTypeImageId = R.drawable.ic_recipe_non_veg;
                break;
            // Index -1 lands here, so an empty type, an unlisted value or another casing such as
            // "VEG" or "Non-veg" shows the veg badge.
            default:
                foodTypeImageId = R.drawable.ic_recipe_veg;
        }

        return foodTypeImageId;
    }

    public RecipeFeedRecyclerModel(Post post) {
        super(post);
        this.post = post;
        String recipeType = post.getRecipeType();
        // A missing type becomes empty text, which capitalizes to empty and maps to the veg badge.
        if (recipeType == null) {
            recipeType = "";
        }

        this.recipeType = recipeType;
        // capitalize upper-cases only the first character: "nonveg" becomes "Nonveg", and
        // "Non-Veg" stays as it is.
        this.recipeTypeName = StringsKt.capitalize(recipeType);
        RecipeDescription recipeDescription = post.getRecipeDescription();
        String regionName = recipeDescription != null ? recipeDescription.getRegionName() : null;
        // Cuisine is the region name of the recipe description with its first letter upper-cased;
        // a missing description or region leaves empty text.
        String cuisine = regionName != null ? StringsKt.capitalize(regionName) : null;
        this.cuisine = cuisine != null ? cuisine : "";
        String duration = post.getDuration();
        this.recipeDuration = duration != null ? duration : "";

        // Nutrition values arrive as text; unparsable or missing values count as zero
        String calories = post.getCalories();
        // Example: "250" gives 250.0, while "250 kcal" or an empty string fails to parse and gives
        // 0.0.
        Double parsedCalories = calories != null ? StringsKt.toDoubleOrNull(calories) : null;
        this.caloriesValue = parsedCalories != null ? parsedCalories : 0.0D;
        String protein = post.getProtien();
        Double parsedProtein = protein != null ? StringsKt.toDoubleOrNull(protein) : null;
        this.proteinValue = parsedProtein != null ? parsedProtein : 0.0D;
        String carbs = post.getCarbs();
        Double parsedCarbs = carbs != null ? StringsKt.toDoubleOrNull(carbs) : null;
        this.carbsValue = parsedCarbs != null ? parsedCarbs : 0.0D;
        String fat = post.getFat();
        Double parsedFat = fat != null ? StringsKt.toDoubleOrNull(fat) : null;
        this.fatValue = parsedFat != null ? parsedFat : 0.0D;

        // The first image is preferred; the first video's cover image is the fallback
        List<ImageUrl> images = post.getImages();
        ImageUrl firstImage = images != null ? CollectionsKt.firstOrNull(images) : null;
        String mediaUrl = firstImage != null ? firstImage.getImage() : null;
        // The video cover is tried whenever the first image is missing or has no image URL; if
        // neither source gives one, mediaUrl is empty text.
        if (mediaUrl == null) {
            List<VideoUrl> videoUrls = post.getVideoUrls();
            VideoUrl firstVideo = videoUrls != null ? CollectionsKt.firstOrNull(videoUrls) : null;
            mediaUrl = firstVideo != null ? firstVideo.getCoverImage() : null;
        }

        this.mediaUrl = mediaUrl != null ? mediaUrl : "";
        // The signature is read from the first image only. When the cover comes from a video and
        // there are no images, it is empty. If an image exists without an image URL, its updatedAt
        // is paired with the video cover.
        images = post.getImages();
        firstImage = images != null ? CollectionsKt.firstOrNull(images) : null;
        String updatedAt = firstImage != null ? firstImage.getUpdatedAt() : null;
        this.mediaSignature = updatedAt != null ? updatedAt : "";
        String title = post.getTitle();
        this.title = title != null ? title : "";
        // "#.##" keeps up to two decimals and drops trailing zeros: 250.0 gives "250", 12.5 gives
        // "12.5" and 3.14159 gives "3.14". The decimal separator follows the default locale.
        this.decimalFormat = new DecimalFormat("#.##");
        this.calories = this.decimalFormat.format(this.caloriesValue) + " kcal";
        this.protein = this.decimalFormat.format(this.proteinValue) + " gm";
        this.carbs = this.decimalFormat.format(this.carbsValue) + " gm";
        this.fats = this.decimalFormat.format(this.fatValue) + " gm";
        // Runs last because it reads recipeType, which must already be set.
        this.foodTypeImage = this.getFoodTypeImageId();
    }
}
