package com.melmetra.fittr.utils;

/**
 * The stored account settings of FittrPreferences, under the name the profile screens use.
 */
public class UserPreferences extends FittrPreferences {
}
