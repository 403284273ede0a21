/*
 * Holds integer ids of array resources as named constants, so code can refer to those arrays by
 * name instead of by raw value.
 */
package com.talvotra;

/**
 * Array resource ids used in the sdk
 */
public final class ResourceIds {

    /**
     * Each value is a static final int with a literal initializer, so Java inlines it into every
     * class that reads it; those classes must be recompiled after a value changes.
     */
    public static final int array_broadcast_user_menu = 2130903040;

    public static final int array_gallery_selection = 2130903042;

    public static final int array_group_admin_user_menu = 2130903043;

    public static final int array_group_user_menu = 2130903044;

    public static final int array_group_user_menu_noremove = 2130903045;

    public static final int array_invite_contact = 2130903046;

    public static final int colour_code = 2130903048;

    public static final int com_google_android_gms_fonts_certs = 2130903049;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903050;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903051;

    public static final int default_busy_status_values = 2130903053;

    public static final int default_status_values = 2130903054;

    public static final int preloaded_fonts = 2130903069;
}
