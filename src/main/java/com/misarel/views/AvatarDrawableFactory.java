/*
 * Builds avatar drawables from a display name by turning it into one or two uppercase initials on
 * an AvatarDrawable. getAvatar depends on the roster given at construction: with no roster, or a
 * roster that is not of chat type, it returns null, and unknown or local contacts get the generic
 * profile icon instead of initials. getPlaceholderAvatar needs no roster and always returns
 * initials on the profile background tinted light blue. Both methods normalise the name the same
 * way before picking initials.
 */
package com.misarel.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.misarel.ColorIds;
import com.misarel.DrawableResources;
import com.talvotra.model.Roster;

/**
 * Contains drawable use for the avatar view
 *
 */
public class AvatarDrawableFactory {
    private Context context;
    private Roster roster;

    /**
     * Leaves roster null, so getAvatar returns null for any name; only getPlaceholderAvatar gives
     * a drawable from this constructor.
     */
    public AvatarDrawableFactory(Context context) {
        this.context = context;
    }

    public AvatarDrawableFactory(Context context, Roster roster) {
        this.context = context;
        this.roster = roster;
    }

    public synchronized Drawable getAvatar(String user_name) {
        // Trims the name and collapses runs of whitespace to one space, so split yields no empty
        // words, e.g. "  ann   lee " becomes "ann lee".
        user_name = user_name.trim().replaceAll("\\s+", " ");
        if (roster != null){
            if(roster.getRosterType().equals("chat")){
                AvatarDrawable avatarDrawable = new AvatarDrawable(this.context);
                if (roster.getIsActiveType().equals("unknown_contact")||roster.getIsActiveType().equals("local_contact")) {
                    return context.getResources().getDrawable(DrawableResources.ic_profile);
                } else {
                    int text_length;
                    String[] split_text = user_name.split(" ");
                    // An empty name still splits into one empty element, so it lands in this
                    // branch and gets blank text.
                    if (split_text.length == 1) {
                        String first_text = split_text[0];
                        text_length = first_text.toCharArray().length;
                        if (text_length <= 0) {
                            avatarDrawable.setColour(roster.getColourCode());
                           avatarDrawable.setText("");
                        } else if (text_length <= 1) {
                            String first_letter = String.valueOf(first_text.charAt(0));
                            avatarDrawable.setColour(roster.getColourCode());
                            avatarDrawable.setText(first_letter.toUpperCase());
                        } else {
                            String first_letter = String.valueOf(first_text.charAt(0));
                            String second_letter = String.valueOf(first_text.charAt(1));
                            avatarDrawable.setColour(roster.getColourCode());
                            avatarDrawable.setText(first_letter.toUpperCase() + second_letter.toUpperCase());
                        }
                    } else {
                        // Several words: the first letter of the first two words only, e.g. "mary
                        // ann smith" gives "MA"; normalisation guarantees that both words are
                        // non-empty.
                        String first_letter_second = String.valueOf(split_text[0].charAt(0));
                        String second_letter_second = String.valueOf(split_text[1].charAt(0));
                        avatarDrawable.setText(first_letter_second.toUpperCase() + second_letter_second.toUpperCase());
                        avatarDrawable.setColour(roster.getColourCode());

                    }

                    return avatarDrawable;
                }
            }else{
                return null;
            }
        }else {
            return null;
        }

    }

    /**
     * Unlike getAvatar this is not synchronized, and it reads no roster state; the colour is fixed
     * to the light blue id.
     */
    public Drawable getPlaceholderAvatar(String user_name) {
        AvatarDrawable avatarDrawable = new AvatarDrawable(this.context);
        user_name = user_name.trim().replaceAll("\\s+", " ");
        String[] split_text = user_name.split(" ");
        if (split_text.length == 1) {
            String first_text = split_text[0];
            if (first_text.length() == 0) {
                avatarDrawable.setText("");
                avatarDrawable.setProfileColour(ColorIds.light_blue);
            } else if (first_text.length() == 1) {
                String first_letter = String.valueOf(first_text.charAt(0));
                avatarDrawable.setText(first_letter.toUpperCase());
                avatarDrawable.setProfileColour(ColorIds.light_blue);
            } else {
                String first_letter = String.valueOf(first_text.charAt(0));
                String second_letter = String.valueOf(first_text.charAt(1));
                avatarDrawable.setText(first_letter.toUpperCase() + second_letter.toUpperCase());
                avatarDrawable.setProfileColour(ColorIds.light_blue);
            }
        } else {
            String first_letter_second = String.valueOf(split_text[0].charAt(0));
            String second_letter_second = String.valueOf(split_text[1].charAt(0));
            avatarDrawable.setText(first_letter_second.toUpperCase() + second_letter_second.toUpperCase());
            avatarDrawable.setProfileColour(ColorIds.light_blue);
        }
        return avatarDrawable;
    }

}
