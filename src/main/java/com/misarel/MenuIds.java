/*
 * Ten compile-time int id constants rising from 2131623939 to 2131623983 with gaps. No two are
 * equal, so they can share one switch without duplicate case labels.
 */
package com.misarel;

public final class MenuIds {
    public static final int image_picker_menu_main = 2131623939;

    public static final int main = 2131623940;

    public static final int menu_chat_items = 2131623949;

    public static final int menu_context_mode = 2131623952;

    public static final int menu_crop = 2131623954;

    public static final int menu_quick_share = 2131623970;

    public static final int menu_search = 2131623973;

    public static final int menu_select_contact = 2131623976;

    public static final int menu_share = 2131623977;

    public static final int menu_update = 2131623983;
}
