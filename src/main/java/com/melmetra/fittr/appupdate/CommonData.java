/*
 * Gson fills these fields by reflection from the parsed JSON, and the class has only getters, so
 * the values cannot be changed after parsing. A key missing from the JSON leaves its int field at
 * 0, or its Integer or object field at null.
 */
package com.melmetra.fittr.appupdate;

/**
 * The app's common settings (client/settings/common), stored as JSON and read with Gson's
 * LOWER_CASE_WITH_UNDERSCORES policy (otp_length becomes otpLength).
 */
public class CommonData {

    /**
     * The length is 0 when otp_length is absent, so read it as unset rather than as a real length.
     */
    private int otpLength;
    private int emailOtpLength;
    private int phoneOtpLength;
    private String otpSupportNumber;
    private String supportEmail;
    private String supportPhone;
    /**
     * These are boxed so that a missing amount stays null instead of reading as 0.
     */
    private Integer referralFitcoins;
    private Integer reviewFitcoins;
    /**
     * This is null when post_fitcoins is absent, and so are its recipes or articles when those
     * keys are missing.
     */
    private PostFitcoins postFitcoins;

    public int getOtpLength() {
        return otpLength;
    }

    public int getEmailOtpLength() {
        return emailOtpLength;
    }

    public int getPhoneOtpLength() {
        return phoneOtpLength;
    }

    public String getOtpSupportNumber() {
        return otpSupportNumber;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public Integer getReferralFitcoins() {
        return referralFitcoins;
    }

    public Integer getReviewFitcoins() {
        return reviewFitcoins;
    }

    public PostFitcoins getPostFitcoins() {
        return postFitcoins;
    }

    /**
     * Fitcoins earned per post type.
     */
    public static class PostFitcoins {
        private Integer recipes;
        private Integer articles;

        public Integer getRecipes() {
            return recipes;
        }

        public Integer getArticles() {
            return articles;
        }
    }
}
