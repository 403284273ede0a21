package com.melmetra.fittr.profile.model.ProfessionalInfoModule;

import java.util.ArrayList;

/**
 * The filter lists (languages, categories, tiers) the coach search and professional info screens offer.
 */
public class FiltersResp {

    private ArrayList<Language> languages;

    private ArrayList<Categories> categories;

    private ArrayList<Tiers> tiers;

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public ArrayList<Categories> getCategories() {
        return categories;
    }

    public ArrayList<Tiers> getTiers() {
        return tiers;
    }
}
