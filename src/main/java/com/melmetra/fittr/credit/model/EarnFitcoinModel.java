/*
 * Describes one way to earn fitcoins as a list entry made of a type code, a colored title and an
 * icon resource. The constructor computes the title and icon once, from the type and the reward
 * amounts in CommonData. The getters return those stored values, so later changes to CommonData
 * are not reflected. Each title colors a leading phrase, or for challenges the last word, with
 * sky_blue_light, and any failure while building it gives an empty title instead of an exception.
 */
package com.melmetra.fittr.credit.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.IntDef;

import com.melmetra.fittr.R;
import com.melmetra.fittr.appupdate.CommonData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EarnFitcoinModel {

    /**
     * Codes 0 to 4 are the keys that both generateIcon and generateTitle switch on.
     */
    public static final int REFER_FRIEND = 0;
    public static final int POST_RECIPE = 1;
    public static final int LEAVE_REVIEW = 2;
    public static final int POST_ARTICLE = 3;
    public static final int PARTICIPATE_IN_CHALLENGE = 4;

    /**
     * flag = true lets lint accept OR-ed combinations, but the switches below match only exact
     * values.
     */
    @IntDef(flag = true, value = {REFER_FRIEND, POST_RECIPE, LEAVE_REVIEW, POST_ARTICLE,PARTICIPATE_IN_CHALLENGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    private int type;
    private CharSequence title;
    private Context context;
    private int icon;

    /**
     * Supplies the reward amounts, and it is read only while the title is built in the
     * constructor.
     */
    CommonData commonData;

    public EarnFitcoinModel(@Type int type, Context context, CommonData commonData) {
        this.type = type;
        this.commonData = commonData;
        // The title depends on type and commonData, so both must be assigned before this call; the
        // context is used only here.
        this.title = generateTitle(context);
        this.icon = generateIcon();

    }

    /**
     * REFER_FRIEND falls through to default, so it and any unknown code share the white
     * refer-and-earn icon.
     */
    private int generateIcon() {
        switch (type) {
            case LEAVE_REVIEW:
                return R.drawable.ic_refer_earn_credit;
            case POST_ARTICLE:
                return R.drawable.ic_fab_article_post;
            case POST_RECIPE:
                return R.drawable.ic_fab_recipe_post;
            case PARTICIPATE_IN_CHALLENGE:
                return R.drawable.ic_earnfitcoin_challenge;
            case REFER_FRIEND:

            default:
                return R.drawable.ic_refer_and_earn_white;
        }
    }

    // When a title cannot be built, the title is empty.
    private CharSequence generateTitle(Context context) {
        switch (type) {
            case REFER_FRIEND:
                try {
                    // With a null commonData this fails and the title is empty.
                    CharSequence title = "Refer someone to earn " + commonData.getReferralFitcoins() + " fitcoins";
                    Spannable coloredTitle = new SpannableString(title);
                    // Span 0 to 14 colors "Refer someone " including its trailing space, since
                    // "Refer someone" is 13 characters.
                    coloredTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue_light)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return coloredTitle;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";


            case POST_RECIPE:
                try {
                    // Only this case checks for nulls. When a value is missing the title is empty,
                    // without an exception.
                    if(commonData != null && commonData.getPostFitcoins() != null && commonData.getPostFitcoins().getRecipes() != null) {
                        CharSequence title = "Post a recipe to earn " + commonData.getPostFitcoins().getRecipes() + " fitcoins, per day";
                        Spannable coloredTitle = new SpannableString(title);
                        // Span 0 to 14 colors "Post a recipe "; only this title ends with ", per
                        // day".
                        coloredTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue_light)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return coloredTitle;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both when a value is null and after a caught exception.
                return "";


            case LEAVE_REVIEW:
                try {
                    CharSequence title = "Leave a review to earn " + commonData.getReviewFitcoins() + " fitcoins";
                    Spannable coloredTitle = new SpannableString(title);
                    // Span 0 to 15 colors "Leave a review ", one character longer than the recipe
                    // phrase.
                    coloredTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue_light)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return coloredTitle;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";


            case POST_ARTICLE:
                try {
                    // A null getPostFitcoins() throws here and is caught below, so the article
                    // title also ends up empty.
                    CharSequence title = "Post an article to earn " + commonData.getPostFitcoins().getArticles() + " fitcoins";
                    Spannable coloredTitle = new SpannableString(title);
                    // Span 0 to 16 colors "Post an article ".
                    coloredTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue_light)), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return coloredTitle;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";

            case PARTICIPATE_IN_CHALLENGE:
                try {
                    CharSequence title = "Participate in challenge";
                    Spannable coloredTitle = new SpannableString(title);
                    // The text is 24 characters long, so span 15 to 24 colors the last word,
                    // "challenge"; this title never reads CommonData.
                    coloredTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue_light)), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return coloredTitle;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }


            // Codes outside 0 to 4 get an empty title.
            default:
                return "";
        }
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }


}
