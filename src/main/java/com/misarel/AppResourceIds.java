/*
 * Holds fixed integer resource identifiers, one public static final int per named entry, in a
 * final class that has no other members.
 */
package com.misarel;

public final class AppResourceIds {
  public static final int array_broadcast_user_menu = 0x7f030000;

  public static final int array_data_usage_settings = 0x7f030001;

  public static final int array_gallery_selection = 0x7f030002;

  public static final int array_group_admin_user_menu = 0x7f030003;

  public static final int array_group_user_menu = 0x7f030004;

  public static final int array_group_user_menu_noremove = 0x7f030005;

  public static final int array_invite_contact = 0x7f030006;

  public static final int array_media_types = 0x7f030007;

  public static final int colour_code = 0x7f030008;

  public static final int com_google_android_gms_fonts_certs = 0x7f030009;

  public static final int com_google_android_gms_fonts_certs_dev = 0x7f03000a;

  public static final int com_google_android_gms_fonts_certs_prod = 0x7f03000b;

  public static final int crypto_fingerprint_fallback_prefixes = 0x7f03000c;

  public static final int default_busy_status_values = 0x7f03000d;

  public static final int default_status_values = 0x7f03000e;

  /**
   * The values jump from 0x7f03000e to 0x7f030019 here and then to 0x7f03001d, so the ids are not
   * consecutive and must not be computed by offset.
   */
  public static final int hide_fingerprint_instantly_prefixes = 0x7f030019;

  public static final int preloaded_fonts = 0x7f03001d;
}
