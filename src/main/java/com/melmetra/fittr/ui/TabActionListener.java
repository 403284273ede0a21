/*
 * Callback contract with one method per tab, plus feed refresh and scroll-to-top actions; an
 * implementer reacts to whichever tab or feed action is triggered.
 */
package com.melmetra.fittr.ui;

public interface TabActionListener {
    void onFeedTab();

    void onFeedRefresh();

    void onFeedScrollToTop();


    void onAboutMeTab();


    void onHealthDataTab();

    void onBodyMeasurementsTab();

    void onWeightTab();


    void onStepsTab();

    void onSleepTab();


    void onMedicationsTab();


    void onBloodPressureTab();

    void onBloodSugarTab();

    void onGoalsTab();

    void onBookmarkedArticlesTab();

    void onBookmarkedRecipesTab();

    void onPhotosTab();

    void onVideosTab();

    void onPostsTab();
}
