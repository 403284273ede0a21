/*
 * Base type for every row model in the profile and home lists. Each row reports a view type from
 * the TYPE_ constants, a stable id and whether it should be ignored. The constants form the set of
 * values getType is meant to return, and in the subclasses shown, getId returns the same number as
 * getType, so at most one row of each kind can carry a distinct id.
 */
package com.melmetra.fittr.profile.v4.recycler_models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseRecyclerListModel {
    /**
     * Empty holder whose only constructor is private, so it can't be created outside this class.
     */
    public static final Companion Companion = new Companion();
    public static final int TYPE_BIO = 4;
    public static final int TYPE_CERTIFICATES = 7;
    public static final int TYPE_COMPANY_NAME = 36;
    public static final int TYPE_COVER = 1;
    public static final int TYPE_HOME_BANNER = 38;
    public static final int TYPE_HOME_CHALLENGE = 21;
    public static final int TYPE_HOME_EXPLORE_ARTICLE_POST = 33;
    public static final int TYPE_HOME_EXPLORE_ARTICLE_SECTION = 32;
    public static final int TYPE_HOME_GROUPS_SECTION = 24;
    public static final int TYPE_HOME_GROUP_ITEM = 27;
    public static final int TYPE_HOME_LIVE_SESSION = 36;
    public static final int TYPE_HOME_POPULAR_ARTICLE = 31;
    public static final int TYPE_HOME_POSTS_FILTER = 25;
    public static final int TYPE_HOME_POSTS_LOADING = 34;
    public static final int TYPE_HOME_POSTS_SECTION = 23;
    public static final int TYPE_HOME_QUICK_LINK = 20;
    public static final int TYPE_HOME_RECIPE_CATEGORY = 29;
    public static final int TYPE_HOME_SCHEDULE = 22;
    public static final int TYPE_HOME_TOP_AUTHORS = 30;
    public static final int TYPE_HOME_TOP_CHEFS = 28;
    public static final int TYPE_HOME_WELCOME_MESSAGE = 26;
    public static final int TYPE_INTRESTS = 8;
    public static final int TYPE_POST_ARTICLE = 10;
    public static final int TYPE_POST_CHALLENGE = 11;
    public static final int TYPE_POST_EVENTS = 12;
    public static final int TYPE_POST_FEEDS = 16;
    public static final int TYPE_POST_FEEDS_PROFILE = 19;
    public static final int TYPE_POST_RECIPE = 15;
    public static final int TYPE_POST_TRANSFORMATIONS = 17;
    public static final int TYPE_PRIVATE_STATUS = 9;
    public static final int TYPE_PROFILE_POST_TYPE = 18;
    public static final int TYPE_PT_TRAINER_CERTIFICATES = 39;
    public static final int TYPE_SKILLS_INFO_PT = 37;
    public static final int TYPE_SOCIAL_INFO = 3;
    public static final int TYPE_SOCIAL_LINK = 5;
    public static final int TYPE_SPECIALITY = 6;
    public static final int TYPE_TEXT_HEADER = 35;
    public static final int TYPE_USER_INFO = 2;

    /**
     * Kept only in source and dropped at compile time. It marks getType for tools and has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModelType {
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Must return one of the TYPE_ values above. For example, the cover row returns TYPE_COVER, 1.
     */
    @ModelType
    public abstract int getType();

    public abstract long getId();

    /**
     * In the shown subclasses this is true when the row has no data: an empty certificate or
     * interest list, or an empty title. The cover row always returns false.
     */
    public abstract boolean shouldIgnore();
}
