/*
 * Loads font files from the app's assets and keeps each Typeface in a static map keyed by file
 * name, so later requests for the same file return the stored instance instead of reading the
 * asset again. The named getters and the weight-based lookup all end in that one loader; a weight
 * code, given directly or read from an integer resource, picks the file.
 */
package com.melmetra.fittr.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
  private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

  public static Typeface getMediumFont(Context context) {
    return loadTypeface(context, "Rubik-Medium.ttf");
  }

  public static Typeface getRegularFont(Context context) {
    return loadTypeface(context, "Rubik-Regular.ttf");
  }

  /** The face of a weight given as an integer resource (R.integer.roboto_style_*). */
  public static Typeface getTypeface(Context context, int weightRes) {
    // Reads the integer value behind the resource id and passes it as the weight code.
    return getFontByWeight(context, context.getResources().getInteger(weightRes));
  }

  public static Typeface getRobotoTypeface(Context context, int weightRes) {
    return getTypeface(context, weightRes);
  }

  public static Typeface getFontByWeight(Context context, int weight) {
    // Regular is the fallback, so any weight outside 1 to 4 (for example 0 or 5) returns
    // Rubik-Regular.
    Typeface typeface = loadTypeface(context, "Rubik-Regular.ttf");

    // 1: regular, 2: light, 3: medium, 4: bold
    switch (weight) {
      case 2:
        typeface = loadTypeface(context, "Rubik-Light.ttf");
        break;

      case 3:
        typeface = loadTypeface(context, "Rubik-Medium.ttf");
        break;

      case 1:
        typeface = loadTypeface(context, "Rubik-Regular.ttf");
        break;

      case 4:
        typeface = loadTypeface(context, "Poppins-Bold.ttf");
        break;
    }

    return typeface;
  }

  /**
   * On a miss the face is built from the asset and stored; the map is never cleared, so an entry
   * stays for as long as the class is loaded.
   */
  private static Typeface loadTypeface(Context context, String filename) {
    if (typefaceCache.containsKey(filename)) {
      return typefaceCache.get(filename);
    } else {
      Typeface typeface = Typeface.createFromAsset(context.getAssets(), filename);
      typefaceCache.put(filename, typeface);
      return typeface;
    }
  }
}
