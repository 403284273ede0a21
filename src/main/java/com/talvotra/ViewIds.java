/*
 * Holds integer view ids as public static final fields of a final class, for other code that
 * refers to a view or tag slot by number. Most fields get a literal inline, which makes them
 * compile-time constants that the compiler copies into every class that reads them. Sixteen fields
 * are declared without an initializer and get their values in the static block at the end, so each
 * read of them goes through the field at run time. In this list the values rise with the names'
 * sort order, upper case before lower case, and the blank fields' values fit into that order too.
 */
package com.talvotra;

/**
 * View id references.
 *
 */
public final class ViewIds {

    /**
     * Upper-case letters sort ahead of lower-case ones, so these four corner ids come first and
     * hold the lowest values in the class, 2131361794 to 2131361812.
     */
    public static final int BOTTOM_END = 2131361794;

    public static final int BOTTOM_START = 2131361795;

    public static final int TOP_END = 2131361811;

    public static final int TOP_START = 2131361812;

    /**
     * Like each field here that is given a literal, this is a constant variable. A switch over a
     * view id may use it as a case label, and callers compiled against it keep the number itself
     * rather than a reference to this field.
     */
    public static final int accessibility_action_clickable_span = 2131361818;

    /**
     * The numbered suffixes follow string order, not numeric order. _1 is 2131361821, then _10
     * through _19 take 2131361822 to 2131361831, so _2 lands at 2131361832, eleven above _1.
     */
    public static final int accessibility_custom_action_0 = 2131361820;

    public static final int accessibility_custom_action_1 = 2131361821;

    public static final int accessibility_custom_action_10 = 2131361822;

    public static final int accessibility_custom_action_11 = 2131361823;

    public static final int accessibility_custom_action_12 = 2131361824;

    public static final int accessibility_custom_action_13 = 2131361825;

    public static final int accessibility_custom_action_14 = 2131361826;

    public static final int accessibility_custom_action_15 = 2131361827;

    public static final int accessibility_custom_action_16 = 2131361828;

    public static final int accessibility_custom_action_17 = 2131361829;

    public static final int accessibility_custom_action_18 = 2131361830;

    public static final int accessibility_custom_action_19 = 2131361831;

    /**
     * The run spans 32 suffixes, 0 to 31, over 2131361820 to 2131361851. Adding a suffix to the _0
     * value gives the right id only for _0 and _1. For _2 that sum is 2131361822, which belongs to
     * _10.
     */
    public static final int accessibility_custom_action_2 = 2131361832;

    public static final int accessibility_custom_action_20 = 2131361833;

    public static final int accessibility_custom_action_21 = 2131361834;

    public static final int accessibility_custom_action_22 = 2131361835;

    public static final int accessibility_custom_action_23 = 2131361836;

    public static final int accessibility_custom_action_24 = 2131361837;

    public static final int accessibility_custom_action_25 = 2131361838;

    public static final int accessibility_custom_action_26 = 2131361839;

    public static final int accessibility_custom_action_27 = 2131361840;

    public static final int accessibility_custom_action_28 = 2131361841;

    public static final int accessibility_custom_action_29 = 2131361842;

    public static final int accessibility_custom_action_3 = 2131361843;

    public static final int accessibility_custom_action_30 = 2131361844;

    public static final int accessibility_custom_action_31 = 2131361845;

    public static final int accessibility_custom_action_4 = 2131361846;

    public static final int accessibility_custom_action_5 = 2131361847;

    public static final int accessibility_custom_action_6 = 2131361848;

    public static final int accessibility_custom_action_7 = 2131361849;

    public static final int accessibility_custom_action_8 = 2131361850;

    /**
     * _9 closes the run at 2131361851 because '9' sorts last among the leading digits.
     */
    public static final int accessibility_custom_action_9 = 2131361851;

    /**
     * A digit sorts before the underscore, so action0 (2131361858) precedes action_bar
     * (2131361865) in both name and value.
     */
    public static final int action0 = 2131361858;

    public static final int action_bar = 2131361865;

    public static final int action_bar_activity_content = 2131361866;

    public static final int action_bar_container = 2131361867;

    public static final int action_bar_root = 2131361868;

    public static final int action_bar_spinner = 2131361869;

    public static final int action_bar_subtitle = 2131361870;

    public static final int action_bar_title = 2131361871;

    public static final int action_container = 2131361881;

    public static final int action_context_bar = 2131361882;

    public static final int action_divider = 2131361887;

    /**
     * This field is declared blank and set in the static block, so it is not a constant variable.
     * It cannot serve as a case label, and every read from another class fetches the field after
     * ViewIds has been initialized.
     */
    public static final int action_gallery;

    public static final int action_image = 2131361900;

    public static final int action_menu_divider = 2131361907;

    public static final int action_menu_presenter = 2131361908;

    public static final int action_mode_bar = 2131361909;

    public static final int action_mode_bar_stub = 2131361910;

    public static final int action_mode_close_button = 2131361911;

    /**
     * The static block gives this field 2131361926, which falls between action_mode_close_button
     * (2131361911) and action_text (2131361940), where its name sorts.
     */
    public static final int action_remove;

    /**
     * Its static-block value, 2131361939, is one below action_text, so the two ids are adjacent
     * even though only action_text is inlined.
     */
    public static final int action_take;

    /**
     * This value is inlined into callers, so changing the literal does not reach classes that are
     * already compiled until they are rebuilt. Callers of action_take just above pick up a change
     * at run time instead.
     */
    public static final int action_text = 2131361940;

    public static final int actions = 2131361948;

    public static final int activity_chooser_view_content = 2131361953;

    public static final int add = 2131361956;

    public static final int adjust_height = 2131362008;

    public static final int adjust_width = 2131362009;

    public static final int alertTitle = 2131362017;

    public static final int always = 2131362021;

    public static final int appBarLayout = 2131362040;

    public static final int async = 2131362071;

    public static final int auto = 2131362090;

    public static final int beginning = 2131362129;

    public static final int blocking = 2131362142;

    public static final int bottom = 2131362165;

    public static final int buttonPanel = 2131362246;

    public static final int cancel_action = 2131362289;

    public static final int cancel_button = 2131362292;

    public static final int center = 2131362348;

    public static final int checkbox = 2131362410;

    public static final int checked = 2131362412;

    /**
     * chip, chip1, chip2 and chip3 run from 2131362417 to 2131362420. chip_group comes after them,
     * at 2131362426, because the underscore sorts after the digits.
     */
    public static final int chip = 2131362417;

    public static final int chip1 = 2131362418;

    public static final int chip2 = 2131362419;

    public static final int chip3 = 2131362420;

    public static final int chip_group = 2131362426;

    public static final int chronometer = 2131362433;

    public static final int clear_text = 2131362484;

    public static final int collapseActionView = 2131362521;

    public static final int confirm_button = 2131362562;

    public static final int container = 2131362575;

    public static final int content = 2131362576;

    public static final int contentPanel = 2131362577;

    public static final int coordinator = 2131362580;

    /**
     * The static block sets this to 2131362629, which falls between coordinator (2131362580) and
     * custom (2131362635).
     */
    public static final int current;

    public static final int custom = 2131362635;

    public static final int customPanel = 2131362646;

    public static final int cut = 2131362650;

    public static final int dark = 2131362690;

    public static final int date_picker_actions = 2131362697;

    public static final int decor_content_parent = 2131362712;

    public static final int default_activity_button = 2131362714;

    public static final int design_bottom_sheet = 2131362734;

    public static final int design_menu_item_action_area = 2131362735;

    public static final int design_menu_item_action_area_stub = 2131362736;

    public static final int design_menu_item_text = 2131362737;

    public static final int design_navigation_view = 2131362738;

    public static final int dialog_button = 2131362743;

    public static final int disableHome = 2131362758;

    public static final int discard = 2131362761;

    public static final int dropdown_menu = 2131362792;

    public static final int edit_query = 2131362825;

    public static final int end = 2131362868;

    public static final int end_padder = 2131362873;

    public static final int expand_activities_button = 2131363024;

    public static final int expanded_menu = 2131363032;

    public static final int fade = 2131363053;

    public static final int fill = 2131363107;

    public static final int filled = 2131363111;

    public static final int fixed = 2131363150;

    public static final int floating = 2131363159;

    public static final int forever = 2131363206;

    public static final int fragment_container_view_tag = 2131363214;

    public static final int ghost_view = 2131363238;

    public static final int ghost_view_holder = 2131363239;

    public static final int glide_custom_view_target_tag = 2131363289;

    public static final int gone = 2131363298;

    public static final int group_divider = 2131363335;

    public static final int home = 2131363430;

    public static final int homeAsUp = 2131363431;

    public static final int hybrid = 2131363458;

    public static final int icon = 2131363467;

    public static final int icon_group = 2131363469;

    public static final int icon_only = 2131363472;

    public static final int ifRoom = 2131363474;

    public static final int image = 2131363477;

    public static final int image_view = 2131363582;

    public static final int info = 2131363652;

    public static final int invisible = 2131363687;

    public static final int italic = 2131363693;

    /**
     * Its static-block value, 2131363694, is one below item_touch_helper_previous_elevation
     * (2131363695), matching the order of the two names.
     */
    public static final int item_click_support;

    public static final int item_touch_helper_previous_elevation = 2131363695;

    public static final int labeled = 2131363864;

    public static final int largeLabel = 2131363868;

    public static final int left = 2131363957;

    public static final int light = 2131363965;

    /**
     * line1 and line3 hold adjacent values, 2131363987 and 2131363988, and there is no line2
     * field. Ids here cannot be derived from one another by counting along the names.
     */
    public static final int line1 = 2131363987;

    public static final int line3 = 2131363988;

    public static final int listMode = 2131364019;

    public static final int list_item = 2131364023;

    public static final int main = 2131364187;

    public static final int masked = 2131364199;

    public static final int media_actions = 2131364238;

    public static final int menu_camera = 2131364256;

    public static final int menu_done = 2131364258;

    public static final int message = 2131364262;

    public static final int middle = 2131364272;

    public static final int mini = 2131364276;

    public static final int month_grid = 2131364291;

    public static final int month_navigation_bar = 2131364292;

    public static final int month_navigation_fragment_toggle = 2131364293;

    public static final int month_navigation_next = 2131364294;

    public static final int month_navigation_previous = 2131364295;

    public static final int month_title = 2131364297;

    public static final int mtrl_calendar_day_selector_frame = 2131364316;

    public static final int mtrl_calendar_days_of_week = 2131364317;

    public static final int mtrl_calendar_frame = 2131364318;

    public static final int mtrl_calendar_main_pane = 2131364319;

    public static final int mtrl_calendar_months = 2131364320;

    public static final int mtrl_calendar_selection_frame = 2131364321;

    public static final int mtrl_calendar_text_input_frame = 2131364322;

    public static final int mtrl_calendar_year_selector_frame = 2131364323;

    public static final int mtrl_card_checked_layer_id = 2131364324;

    public static final int mtrl_child_content_container = 2131364325;

    public static final int mtrl_internal_children_alpha_tag = 2131364326;

    public static final int mtrl_motion_snapshot_view = 2131364327;

    public static final int mtrl_picker_fullscreen = 2131364328;

    public static final int mtrl_picker_header = 2131364329;

    public static final int mtrl_picker_header_selection_text = 2131364330;

    public static final int mtrl_picker_header_title_and_selection = 2131364331;

    public static final int mtrl_picker_header_toggle = 2131364332;

    public static final int mtrl_picker_text_input_date = 2131364333;

    public static final int mtrl_picker_text_input_range_end = 2131364334;

    public static final int mtrl_picker_text_input_range_start = 2131364335;

    public static final int mtrl_picker_title_text = 2131364336;

    public static final int multiply = 2131364339;

    public static final int navigation_header_container = 2131364355;

    public static final int never = 2131364367;

    /**
     * The static block sets this to 2131364375, which falls between never (2131364367) and none
     * (2131364395).
     */
    public static final int next;

    public static final int none = 2131364395;

    public static final int normal = 2131364396;

    public static final int notification_background = 2131364401;

    public static final int notification_main_column = 2131364405;

    public static final int notification_main_column_container = 2131364406;

    public static final int off = 2131364413;

    public static final int on = 2131364419;

    public static final int outline = 2131364446;

    public static final int packed = 2131364466;

    public static final int parallax = 2131364475;

    public static final int parent = 2131364476;

    public static final int parentPanel = 2131364478;

    public static final int parent_matrix = 2131364488;

    public static final int password_toggle = 2131364497;

    /**
     * 2131364500 is assigned later, between password_toggle (2131364497) and percent (2131364506).
     * Being non-constant, it is read through the field on each use.
     */
    public static final int pause;

    public static final int percent = 2131364506;

    public static final int pin = 2131364515;

    /**
     * Its static-block value, 2131364579, falls between pin (2131364515) and progress_bar
     * (2131364629).
     */
    public static final int prev;

    public static final int progress_bar = 2131364629;

    public static final int progress_circular = 2131364632;

    public static final int progress_horizontal = 2131364636;

    public static final int radio = 2131364672;

    public static final int recyclerView = 2131364840;

    /**
     * The static block sets this to 2131364868. It falls between recyclerView (2131364840) and
     * right (2131364963), so the value keeps name order across both kinds of field.
     */
    public static final int relativeLayout;

    public static final int right = 2131364963;

    public static final int right_icon = 2131364967;

    public static final int right_side = 2131364968;

    public static final int rotateLeft = 2131365012;

    public static final int rotateRight = 2131365013;

    public static final int rounded = 2131365015;

    public static final int row_index_key = 2131365025;

    public static final int satellite = 2131365095;

    public static final int save = 2131365097;

    public static final int save_non_transition_alpha = 2131365102;

    public static final int save_overlay_view = 2131365103;

    public static final int scale = 2131365107;

    public static final int screen = 2131365113;

    public static final int scrollIndicatorDown = 2131365115;

    public static final int scrollIndicatorUp = 2131365116;

    public static final int scrollView = 2131365117;

    public static final int scrollable = 2131365119;

    public static final int search_badge = 2131365125;

    public static final int search_bar = 2131365126;

    public static final int search_button = 2131365127;

    public static final int search_close_btn = 2131365129;

    public static final int search_edit_frame = 2131365130;

    public static final int search_go_btn = 2131365132;

    public static final int search_mag_icon = 2131365136;

    public static final int search_plate = 2131365137;

    public static final int search_src_text = 2131365140;

    public static final int search_voice_btn = 2131365147;

    /**
     * Its value, 2131365157, places it after search_voice_btn (2131365147) and before
     * select_dialog_listview (2131365168).
     */
    public static final int seekbar;

    public static final int select_dialog_listview = 2131365168;

    public static final int selected = 2131365176;

    public static final int shortcut = 2131365223;

    public static final int showCustom = 2131365224;

    public static final int showHome = 2131365225;

    /**
     * showHome, showProgress and showTitle hold 2131365225, 2131365226 and 2131365227. The blank
     * field fills the middle value, so the three are consecutive, though only the outer two are
     * copied into callers at compile time.
     */
    public static final int showProgress;

    public static final int showTitle = 2131365227;

    public static final int slide = 2131365251;

    public static final int smallLabel = 2131365260;

    public static final int snackbar_action = 2131365261;

    public static final int snackbar_text = 2131365262;

    /**
     * Assigned 2131365278, four below spacer (2131365282). space sorts first because it is a
     * prefix of spacer.
     */
    public static final int space;

    public static final int spacer = 2131365282;

    public static final int split_action_bar = 2131365292;

    public static final int spread = 2131365293;

    public static final int spread_inside = 2131365294;

    public static final int src_atop = 2131365302;

    public static final int src_in = 2131365303;

    public static final int src_over = 2131365304;

    public static final int standard = 2131365306;

    public static final int start = 2131365309;

    public static final int status_bar_latest_event_content = 2131365332;

    public static final int stretch = 2131365341;

    public static final int submenuarrow = 2131365345;

    public static final int submit_area = 2131365346;

    public static final int tabMode = 2131365386;

    public static final int tag_accessibility_actions = 2131365390;

    public static final int tag_accessibility_clickable_spans = 2131365391;

    public static final int tag_accessibility_heading = 2131365392;

    public static final int tag_accessibility_pane_title = 2131365393;

    public static final int tag_screen_reader_focusable = 2131365399;

    public static final int tag_transition_group = 2131365401;

    public static final int tag_unhandled_key_event_manager = 2131365402;

    public static final int tag_unhandled_key_listeners = 2131365403;

    public static final int terrain = 2131365431;

    public static final int test_checkbox_android_button_tint = 2131365432;

    public static final int test_checkbox_app_button_tint = 2131365433;

    public static final int test_radiobutton_android_button_tint = 2131365434;

    public static final int test_radiobutton_app_button_tint = 2131365435;

    /**
     * text (2131365437) and text2 (2131365438) are adjacent because a name sorts before any longer
     * name it begins.
     */
    public static final int text = 2131365437;

    public static final int text2 = 2131365438;

    public static final int textSpacerNoButtons = 2131365446;

    public static final int textSpacerNoTitle = 2131365447;

    public static final int text_input_end_icon = 2131365511;

    public static final int text_input_start_icon = 2131365512;

    public static final int textinput_counter = 2131365581;

    public static final int textinput_error = 2131365582;

    public static final int textinput_helper_text = 2131365583;

    public static final int textinput_placeholder = 2131365584;

    public static final int textinput_prefix_text = 2131365585;

    public static final int textinput_suffix_text = 2131365586;

    public static final int time = 2131365600;

    public static final int title = 2131365610;

    /**
     * titleDividerNoCustom (2131365611) precedes title_template (2131365615) because the
     * upper-case D sorts before the underscore.
     */
    public static final int titleDividerNoCustom = 2131365611;

    public static final int title_template = 2131365615;

    /**
     * The static block sets this to 2131365628, which falls between title_template (2131365615)
     * and top (2131365638).
     */
    public static final int toolbar;

    public static final int top = 2131365638;

    public static final int topPanel = 2131365641;

    /**
     * Its static-block value, 2131365657, falls between topPanel (2131365641) and touch_outside
     * (2131365662).
     */
    public static final int total;

    public static final int touch_outside = 2131365662;

    public static final int transition_current_scene = 2131365678;

    public static final int transition_layout_save = 2131365679;

    public static final int transition_position = 2131365680;

    public static final int transition_scene_layoutid_cache = 2131365681;

    public static final int transition_transform = 2131365682;

    public static final int tv_empty_images = 2131365916;

    public static final int tv_name = 2131366038;

    public static final int tv_number = 2131366051;

    /**
     * Assigned 2131366322 later, after tv_number (2131366051) and four below unchecked
     * (2131366326).
     */
    public static final int txt_view;

    public static final int unchecked = 2131366326;

    public static final int uniform = 2131366328;

    public static final int unlabeled = 2131366335;

    public static final int up = 2131366339;

    public static final int useLogo = 2131366350;

    /**
     * Its value, 2131366415, set in the static block, falls between useLogo (2131366350) and
     * view_alpha (2131366436).
     */
    public static final int videoview;

    public static final int view_alpha = 2131366436;

    public static final int view_controls = 2131366458;

    public static final int view_offset_helper = 2131366484;

    public static final int visible = 2131366526;

    public static final int visible_removing_fragment_view_tag = 2131366527;

    public static final int wide = 2131366562;

    public static final int withText = 2131366563;

    public static final int withinBounds = 2131366565;

    public static final int wrap = 2131366573;

    public static final int wrap_content = 2131366574;

    /**
     * This name sorts last, so it holds the highest value in the class, 2131366579.
     */
    public static final int zero_corner_chip = 2131366579;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // These assignments run once, when ViewIds is initialized. A read of any of the sixteen
        // blank fields triggers that, but a read of an inlined constant does not, because no field
        // access happens for it.
        action_gallery = 2131361896;
        action_remove = 2131361926;
        action_take = 2131361939;
        current = 2131362629;
        item_click_support = 2131363694;
        next = 2131364375;
        // Each blank final static field must be assigned exactly once here. Dropping a line or
        // repeating one is a compile error.
        pause = 2131364500;
        prev = 2131364579;
        relativeLayout = 2131364868;
        seekbar = 2131365157;
        // This value falls between the two inlined neighbours showHome and showTitle, so moving it
        // in either direction would break their consecutive run.
        showProgress = 2131365226;
        space = 2131365278;
        toolbar = 2131365628;
        total = 2131365657;
        txt_view = 2131366322;
        // The order of these lines has no effect on the results, since no line reads another
        // field. Each value matches the slot its name takes in the declared list.
        videoview = 2131366415;
    }
}
