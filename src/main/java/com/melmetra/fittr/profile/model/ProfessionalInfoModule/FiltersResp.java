package com.melmetra.fittr.profile.model.ProfessionalInfoModule;

import java.util.ArrayList;

/**
 * One page of the languages filter list the professional info screen offers to pick from.
 */
public class FiltersResp {

    private ArrayList<Language> languages;

    public ArrayList<Language> getLanguages() {
        return languages;
    }
}
