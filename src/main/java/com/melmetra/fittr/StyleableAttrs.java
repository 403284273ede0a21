package com.melmetra.fittr;

/**
 * The attribute sets the custom widgets read, in the order of their indices
 * (declared in res/values/foundation_attrs.xml).
 */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /** 0: font_weight (1 regular, 2 light, 3 medium, 4 bold). */
    public static final int[] CustomFittrTextView = R.styleable.CustomFittrTextView;
    /** 0: font_weight. */
    public static final int[] CustomEditText = R.styleable.CustomEditText;
    /** 0: is_checked. */
    public static final int[] CustomTextView = R.styleable.CustomTextView;
    /** 0: aspect_ratio. */
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    public static final int[] AspectRatioLinearLayout = R.styleable.AspectRatioLinearLayout;
    public static final int[] AspectRatioRelativeLayout = R.styleable.AspectRatioRelativeLayout;
    /** 0: avatar_final_size, 1: avatar_min_y, 2: avatar_target_x, 3: avatar_target_y. */
    public static final int[] AvatarImageBehavior = R.styleable.AvatarImageBehavior;
}
