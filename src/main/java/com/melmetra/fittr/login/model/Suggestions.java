/*
 * Wrapper for the suggestions array of a reply; the list stays null when the key is absent.
 */
package com.melmetra.fittr.login.model;

import java.util.ArrayList;

/**
 * One page of follow suggestions.
 */
public final class Suggestions {
    private ArrayList<Suggestion> suggestions;

    public ArrayList<Suggestion> getSuggestions() {
        return suggestions;
    }
}
