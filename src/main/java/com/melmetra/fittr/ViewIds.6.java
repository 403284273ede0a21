package com.melmetra.fittr;

/**
 * Holds only public static final int fields. Each field with a literal initializer is a
 * compile-time constant, so javac copies the number into every class that reads it. Changing a
 * value here does not reach callers that are already compiled until they are rebuilt. These
 * constants can also serve as switch case labels. Each value shown is larger than the one declared
 * before it, and the names run in near-alphabetical order. No value can be worked out from a name;
 * compare the constants themselves.
 */
public final class ViewIds {
    /**
     * First and smallest value in the class. Every later value shown is greater, so none of them
     * collides with this one.
     */
    public static final int list_data_usage_settings = 2131364021;
    public static final int list_images = 2131364022;
    public static final int list_item = 2131364023;
    public static final int list_item_delete = 2131364024;
    public static final int list_item_down_arrow = 2131364025;
    public static final int list_item_group_icon = 2131364026;
    public static final int list_item_group_name = 2131364027;
    public static final int list_selected_mem = 2131364028;
    public static final int list_status = 2131364029;
    public static final int list_view_fragment = 2131364030;
    public static final int list_view_linear_layout = 2131364031;
    public static final int list_view_no_message_view = 2131364032;
    public static final int list_view_recycler_view = 2131364033;
    public static final int listview_background_shape = 2131364034;
    /**
     * liveButton (2131364035) and live_button (2131364040) differ only in case and underscores but
     * hold different values. A lookup written with one will not match a view tagged with the
     * other.
     */
    public static final int liveButton = 2131364035;
    public static final int live_btn_mute_audio = 2131364036;
    public static final int live_btn_mute_video = 2131364037;
    public static final int live_btn_switch_camera = 2131364038;
    public static final int live_btn_switch_comment = 2131364039;
    public static final int live_button = 2131364040;
    public static final int live_user_count = 2131364041;
    public static final int live_video_grid_layout = 2131364042;
    /**
     * The ll and ll_ prefixed names mix camel case and underscores, for example llNotes next to
     * ll_notes-style names. Java names are case-sensitive, so ll_end_Date and ll_start_Date must
     * be spelled exactly as declared.
     */
    public static final int llBitmap = 2131364043;
    public static final int llCenter = 2131364044;
    public static final int llFullView = 2131364045;
    public static final int llMoreViews = 2131364046;
    public static final int llNotes = 2131364047;
    public static final int llProgress = 2131364048;
    public static final int llReviewsContainer = 2131364049;
    public static final int llSetsReps = 2131364050;
    public static final int llTransformationContainer = 2131364051;
    public static final int llVideoView = 2131364052;
    public static final int llWorkoutTypeAndName = 2131364053;
    /**
     * ll_3 (2131364054) and ll_4 (2131364055) are adjacent values. No other ll_ number suffixes
     * appear, so nothing here backs indexing from ll_3 by arithmetic.
     */
    public static final int ll_3 = 2131364054;
    public static final int ll_4 = 2131364055;
    public static final int ll_Sticky = 2131364056;
    public static final int ll_activity_arrow = 2131364057;
    public static final int ll_add_entry = 2131364058;
    public static final int ll_add_sets = 2131364059;
    public static final int ll_address_type_image = 2131364060;
    public static final int ll_article_read_Count = 2131364061;
    public static final int ll_article_view_count = 2131364062;
    public static final int ll_attendees_cell = 2131364063;
    public static final int ll_audio = 2131364064;
    public static final int ll_author_detail_container = 2131364065;
    public static final int ll_author_info_container = 2131364066;
    public static final int ll_balance_container = 2131364067;
    public static final int ll_bar_chart = 2131364068;
    public static final int ll_block = 2131364069;
    public static final int ll_bmr_calculator = 2131364070;
    public static final int ll_body_fat = 2131364071;
    public static final int ll_bookmark_share = 2131364072;
    public static final int ll_calorie = 2131364073;
    public static final int ll_carbs = 2131364074;
    public static final int ll_challenge_status = 2131364075;
    public static final int ll_chat_reciver_view = 2131364076;
    public static final int ll_chat_txt_received_view = 2131364077;
    public static final int ll_check_box = 2131364078;
    public static final int ll_co_host = 2131364079;
    public static final int ll_coach = 2131364080;
    public static final int ll_comment_parent = 2131364081;
    public static final int ll_community_data = 2131364082;
    public static final int ll_community_no_data = 2131364083;
    public static final int ll_consumed_hint = 2131364084;
    public static final int ll_container_1 = 2131364085;
    public static final int ll_date_selection = 2131364086;
    public static final int ll_day = 2131364087;
    public static final int ll_delete_container = 2131364088;
    public static final int ll_description = 2131364089;
    public static final int ll_duration = 2131364090;
    public static final int ll_edit_cover = 2131364091;
    public static final int ll_edit_delete_options = 2131364092;
    public static final int ll_edit_text = 2131364093;
    public static final int ll_empty_space = 2131364094;
    public static final int ll_empty_view = 2131364095;
    public static final int ll_end_Date = 2131364096;
    public static final int ll_event_description = 2131364097;
    public static final int ll_event_status = 2131364098;
    public static final int ll_explore_article = 2131364099;
    public static final int ll_facebook = 2131364100;
    public static final int ll_fat = 2131364101;
    public static final int ll_feedback = 2131364102;
    public static final int ll_female = 2131364103;
    public static final int ll_finger_print = 2131364104;
    public static final int ll_finger_print_view = 2131364105;
    public static final int ll_fitcoin_details = 2131364106;
    public static final int ll_fitcoin_earn = 2131364107;
    public static final int ll_food_arrow = 2131364108;
    public static final int ll_google = 2131364109;
    public static final int ll_gray_bg = 2131364110;
    public static final int ll_help_desk_parent = 2131364111;
    public static final int ll_hint = 2131364112;
    public static final int ll_horizontal = 2131364113;
    public static final int ll_image_name_container = 2131364114;
    public static final int ll_item_container = 2131364115;
    public static final int ll_like_comment_parent = 2131364116;
    public static final int ll_loader = 2131364117;
    public static final int ll_main = 2131364118;
    public static final int ll_male = 2131364119;
    public static final int ll_my_template = 2131364120;
    public static final int ll_name_container = 2131364121;
    public static final int ll_nb_login = 2131364122;
    public static final int ll_nb_root_container = 2131364123;
    public static final int ll_nb_user_id_Selector = 2131364124;
    public static final int ll_new_user_comment = 2131364125;
    public static final int ll_order_list_cell;
    public static final int ll_page_count = 2131364127;
    public static final int ll_parent = 2131364128;
    public static final int ll_parent_answer = 2131364129;
    public static final int ll_parent_attendees = 2131364130;
    public static final int ll_parent_attendees_question = 2131364131;
    public static final int ll_participate = 2131364132;
    public static final int ll_partner_add = 2131364133;
    public static final int ll_pending_request = 2131364134;
    public static final int ll_point_cell = 2131364135;
    public static final int ll_protein = 2131364136;
    public static final int ll_question_container = 2131364137;
    public static final int ll_rejected_post_warning = 2131364138;
    public static final int ll_review = 2131364139;
    public static final int ll_rm_calculator = 2131364140;
    public static final int ll_session_by_myself = 2131364141;
    public static final int ll_social_count_container = 2131364142;
    public static final int ll_start_Date = 2131364143;
    public static final int ll_steps_sleep_container = 2131364144;
    public static final int ll_swipe_up = 2131364145;
    public static final int ll_switch_overlay = 2131364146;
    public static final int ll_t_and_c = 2131364147;
    public static final int ll_target_hint = 2131364148;
    public static final int ll_time = 2131364149;
    public static final int ll_time_zone = 2131364150;
    public static final int ll_title = 2131364151;
    public static final int ll_toolbar = 2131364152;
    public static final int ll_total_fitcoins = 2131364153;
    public static final int ll_upload_certificate = 2131364154;
    public static final int ll_user = 2131364155;
    public static final int ll_value_in_cm = 2131364156;
    public static final int ll_value_in_feet = 2131364157;
    public static final int ll_wach_again = 2131364158;
    public static final int ll_widgets = 2131364159;
    public static final int ll_workout_progress_container = 2131364160;
    public static final int load_from_template_layout = 2131364161;
    public static final int load_more_link = 2131364162;
    public static final int load_progressBar = 2131364163;
    public static final int load_training_template = 2131364164;
    public static final int loader = 2131364165;
    public static final int loadingAnimation = 2131364166;
    public static final int loadingView = 2131364167;
    public static final int loading_panel = 2131364168;
    public static final int location = 2131364169;
    public static final int location_attach = 2131364170;
    public static final int location_item = 2131364171;
    public static final int location_layout = 2131364172;
    public static final int location_send = 2131364173;
    public static final int login_btn = 2131364174;
    public static final int login_email = 2131364175;
    public static final int login_password = 2131364176;
    public static final int logout = 2131364177;
    public static final int lottie_layer_name = 2131364178;
    public static final int low_carb = 2131364179;
    public static final int low_range = 2131364180;
    public static final int lower_line = 2131364181;
    public static final int lowest = 2131364182;
    public static final int macro_calculator_references = 2131364183;
    public static final int macro_calculator_text = 2131364184;
    public static final int macro_tool = 2131364185;
    public static final int mail_coach = 2131364186;
    /**
     * main, mainFrameLayout, mainLayout and main_layout are four distinct values (2131364187 to
     * 2131364190). mainLayout and main_layout differ by one, so passing the wrong one fails
     * quietly rather than at compile time.
     */
    public static final int main = 2131364187;
    public static final int mainFrameLayout = 2131364188;
    public static final int mainLayout = 2131364189;
    public static final int main_layout = 2131364190;
    public static final int make_payment_button = 2131364191;
    public static final int manualVerification = 2131364192;
    public static final int many_days_picker = 2131364193;
    public static final int map = 2131364194;
    public static final int mark_as_read_button = 2131364195;
    public static final int mark_chef_profile = 2131364196;
    public static final int mark_comment_as_useful = 2131364197;
    public static final int marquee = 2131364198;
    public static final int masked = 2131364199;
    public static final int material_target_prompt_view = 2131364200;
    /**
     * Declaration follows name sorting rather than resolution. max1080p (2131364201) < max2160p
     * (2131364202) < max480p (2131364203) < max720p (2131364204). Comparing these values does not
     * rank the resolutions their names mention.
     */
    public static final int max1080p = 2131364201;
    public static final int max2160p = 2131364202;
    public static final int max480p = 2131364203;
    public static final int max720p = 2131364204;
    public static final int maxQvga = 2131364205;
    /**
     * The mdtp_ entries form one consecutive run, 2131364206 through 2131364235. They are ordered
     * by name, not by their place on screen, so mdtp_hours (2131364219) sits before mdtp_minutes
     * (2131364220) only because of spelling.
     */
    public static final int mdtp_am_label = 2131364206;
    public static final int mdtp_ampm_layout = 2131364207;
    public static final int mdtp_animator = 2131364208;
    public static final int mdtp_cancel = 2131364209;
    public static final int mdtp_center_view = 2131364210;
    public static final int mdtp_date_picker_day = 2131364211;
    public static final int mdtp_date_picker_header = 2131364212;
    public static final int mdtp_date_picker_month = 2131364213;
    public static final int mdtp_date_picker_month_and_day = 2131364214;
    public static final int mdtp_date_picker_year = 2131364215;
    public static final int mdtp_day_picker_selected_date_layout = 2131364216;
    public static final int mdtp_done_background = 2131364217;
    public static final int mdtp_hour_space = 2131364218;
    public static final int mdtp_hours = 2131364219;
    public static final int mdtp_minutes = 2131364220;
    public static final int mdtp_minutes_space = 2131364221;
    public static final int mdtp_month_text_view = 2131364222;
    public static final int mdtp_next_month_arrow = 2131364223;
    public static final int mdtp_ok = 2131364224;
    public static final int mdtp_pm_label = 2131364225;
    public static final int mdtp_previous_month_arrow = 2131364226;
    public static final int mdtp_seconds = 2131364227;
    public static final int mdtp_seconds_space = 2131364228;
    public static final int mdtp_separator = 2131364229;
    public static final int mdtp_separator_seconds = 2131364230;
    public static final int mdtp_time_display = 2131364231;
    public static final int mdtp_time_display_background = 2131364232;
    public static final int mdtp_time_picker = 2131364233;
    public static final int mdtp_time_picker_dialog = 2131364234;
    public static final int mdtp_time_picker_header = 2131364235;
    public static final int measurements_unit_chip_group = 2131364236;
    public static final int measurements_unit_layout = 2131364237;
    public static final int media_actions = 2131364238;
    public static final int media_container = 2131364239;
    public static final int media_count = 2131364240;
    public static final int media_image = 2131364241;
    public static final int media_layout = 2131364242;
    public static final int media_scroll = 2131364243;
    public static final int media_thumbnail = 2131364244;
    public static final int media_view_item = 2131364245;
    public static final int medical_issues = 2131364246;
    public static final int medium_vguideline = 2131364247;
    public static final int member_count = 2131364248;
    public static final int members_more_popup = 2131364249;
    public static final int mention_user = 2131364250;
    public static final int mention_users = 2131364251;
    public static final int mention_users_recycler_view = 2131364252;
    public static final int mention_users_view = 2131364253;
    public static final int mention_view = 2131364254;
    public static final int mentions_recycler_view = 2131364255;
    public static final int menu_camera = 2131364256;
    public static final int menu_copy = 2131364257;
    public static final int menu_done = 2131364258;
    public static final int menu_extras = 2131364259;
    public static final int menu_floating_action = 2131364260;
    public static final int menu_stats = 2131364261;
    public static final int message = 2131364262;
    /**
     * messageInputLayout (2131364263) and message_input_layout (2131364269) are separate constants
     * six apart. They are not aliases for one view.
     */
    public static final int messageInputLayout = 2131364263;
    public static final int messageSending = 2131364264;
    public static final int messageText = 2131364265;
    public static final int messageTextLayout = 2131364266;
    public static final int messageTitle = 2131364267;
    public static final int message_edit_text = 2131364268;
    public static final int message_input_layout = 2131364269;
    public static final int message_status_image = 2131364270;
    public static final int messagesRecyclerView = 2131364271;
    public static final int middle = 2131364272;
    public static final int middle_hguideline = 2131364273;
    public static final int middle_layout = 2131364274;
    public static final int middle_vguideline = 2131364275;
    public static final int mini = 2131364276;
    public static final int minute = 2131364277;
    public static final int minute_layout = 2131364278;
    public static final int mobileCall = 2131364279;
    public static final int mobileCallLayout = 2131364280;
    public static final int mobileCallTitle = 2131364281;
    public static final int mobile_input_layout = 2131364282;
    public static final int mobile_number = 2131364283;
    public static final int mobile_verification_layout = 2131364284;
    public static final int mobile_view = 2131364285;
    public static final int moderate_carb = 2131364286;
    public static final int mondayLabel = 2131364287;
    public static final int monospace = 2131364288;
    public static final int month = 2131364289;
    public static final int month_and_year = 2131364290;
    public static final int month_grid = 2131364291;
    public static final int month_navigation_bar = 2131364292;
    public static final int month_navigation_fragment_toggle = 2131364293;
    public static final int month_navigation_next = 2131364294;
    public static final int month_navigation_previous = 2131364295;
    public static final int month_number_picker = 2131364296;
    public static final int month_title = 2131364297;
    public static final int more = 2131364298;
    public static final int more_info = 2131364299;
    public static final int more_layout = 2131364300;
    public static final int more_less = 2131364301;
    public static final int more_option_vguideline = 2131364302;
    public static final int more_options = 2131364303;
    public static final int more_options_layout = 2131364304;
    public static final int more_options_link = 2131364305;
    public static final int more_participants = 2131364306;
    public static final int most_recent_layout = 2131364307;
    public static final int most_useful_text = 2131364308;
    public static final int motion_base = 2131364309;
    public static final int mover = 2131364310;
    public static final int mover_part = 2131364311;
    public static final int msg_image_video = 2131364312;
    public static final int msg_item_icon = 2131364313;
    public static final int msg_received_image_video = 2131364314;
    public static final int msg_received_item_icon = 2131364315;
    /**
     * The mtrl_ entries run consecutively, 2131364316 through 2131364336. As elsewhere, their
     * order comes from the names alone.
     */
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
    public static final int multi = 2131364337;
    public static final int multiple_choice_recycler = 2131364338;
    public static final int multiply = 2131364339;
    public static final int muscle_value = 2131364340;
    public static final int mute = 2131364341;
    public static final int my_appointment_list = 2131364342;
    public static final int my_feedback = 2131364343;
    /**
     * nPicker1, nPicker2 and nPicker3 are consecutive: 2131364344, 2131364345, 2131364346.
     * nPicker1 + 2 == nPicker3 holds for these values. The class does not promise that spacing if
     * any value is changed.
     */
    public static final int nPicker1 = 2131364344;
    public static final int nPicker2 = 2131364345;
    public static final int nPicker3 = 2131364346;
    public static final int name = 2131364347;
    /**
     * nameLayout (2131364348) and name_layout (2131364352) are distinct values. Keep the spelling
     * used by whatever sets the id.
     */
    public static final int nameLayout = 2131364348;
    public static final int name_arrow = 2131364349;
    public static final int name_container = 2131364350;
    public static final int name_label = 2131364351;
    public static final int name_layout = 2131364352;
    public static final int name_text_view = 2131364353;
    public static final int navigating_layout = 2131364354;
    public static final int navigation_header_container = 2131364355;
    public static final int nb_bt_submit = 2131364356;
    public static final int nb_image_bt_next = 2131364357;
    public static final int nb_image_bt_previous = 2131364358;
    public static final int neck = 2131364359;
    public static final int neck_input_layout = 2131364360;
    public static final int neck_unit_label = 2131364361;
    public static final int needHelp = 2131364362;
    public static final int negative_button = 2131364363;
    /**
     * nestedScrollView (2131364364) and nested_scroll_view (2131364365) are adjacent but distinct.
     * Swapping them compiles cleanly and only shows up at run time.
     */
    public static final int nestedScrollView = 2131364364;
    public static final int nested_scroll_view = 2131364365;
    public static final int nested_video_list = 2131364366;
    public static final int never = 2131364367;
    public static final int never_display = 2131364368;
    public static final int newPin_layout = 2131364369;
    public static final int new_for_you_recycler = 2131364370;
    public static final int new_group_view = 2131364371;
    public static final int new_password = 2131364372;
    public static final int new_post_pill = 2131364373;
    public static final int new_user_comment_view = 2131364374;
    public static final int next = 2131364375;
    public static final int next_arrow = 2131364376;
    public static final int next_previous_view = 2131364377;
    public static final int noScroll = 2131364378;
    public static final int no_announcements = 2131364379;
    public static final int no_chart_uploaded = 2131364380;
    public static final int no_coach_message_label = 2131364381;
    public static final int no_data = 2131364382;
    public static final int no_divider = 2131364383;
    public static final int no_found = 2131364384;
    public static final int no_media = 2131364385;
    public static final int no_message_view = 2131364386;
    public static final int no_notifications = 2131364387;
    public static final int no_posts_image = 2131364388;
    public static final int no_posts_layout = 2131364389;
    public static final int no_posts_text = 2131364390;
    public static final int no_posts_view = 2131364391;
    public static final int no_slot_available_cl = 2131364392;
    public static final int nomsg_txt = 2131364393;
    public static final int nomsg_txt_read = 2131364394;
    /**
     * none (2131364395) and never (2131364367) are plain ids like any other entry. Neither is zero
     * or a sentinel, so neither can be tested as a "no id" value.
     */
    public static final int none = 2131364395;
    public static final int normal = 2131364396;
    public static final int normal_vguideline = 2131364397;
    public static final int notEnrollCoach = 2131364398;
    public static final int note = 2131364399;
    public static final int notification = 2131364400;
    public static final int notification_background = 2131364401;
    public static final int notification_badge = 2131364402;
    public static final int notification_bell_iv = 2131364403;
    public static final int notification_layout = 2131364404;
    public static final int notification_main_column = 2131364405;
    public static final int notification_main_column_container = 2131364406;
    public static final int notification_recycler_view = 2131364407;
    public static final int notification_time = 2131364408;
    public static final int notifications_setting_switch = 2131364409;
    public static final int notify_me_desc_tv = 2131364410;
    public static final int notify_me_heading_tv = 2131364411;
    public static final int np__numberpicker_input = 2131364412;
    /**
     * off (2131364413) and on (2131364419) are two unrelated ids, six apart. Neither maps to false
     * or true, and comparing one to the other says nothing about state.
     */
    public static final int off = 2131364413;
    public static final int ok = 2131364414;
    public static final int ok_btn = 2131364415;
    public static final int old_layout = 2131364416;
    public static final int old_password = 2131364417;
    public static final int old_pin = 2131364418;
    public static final int on = 2131364419;
    public static final int onAttachStateChangeListener = 2131364420;
    public static final int onDateChanged = 2131364421;
    /**
     * The names one (2131364422) and one_hundred (2131364424) do not describe their values. Use
     * the constants, never the words, when a number is expected.
     */
    public static final int one = 2131364422;
    public static final int one_day_picker = 2131364423;
    public static final int one_hundred = 2131364424;
    public static final int one_rm_tool = 2131364425;
    public static final int online_badge_image_view = 2131364426;
    public static final int online_status = 2131364427;
    public static final int open_chat_view = 2131364428;
    public static final int open_graph = 2131364429;
    public static final int open_user_profile = 2131364430;
    public static final int option_name = 2131364431;
    public static final int order_history = 2131364432;
    public static final int order_id = 2131364433;
    public static final int original = 2131364434;
    public static final int originalLayout = 2131364435;
    /**
     * otp1 through otp6 are six consecutive values, 2131364436 to 2131364441. So otp1 + (n - 1)
     * gives otpN for n from 1 to 6, for example otp1 + 5 == 2131364441 == otp6. That arithmetic
     * holds only while all six keep these exact values. Editing one breaks it without any compile
     * error.
     */
    public static final int otp1 = 2131364436;
    public static final int otp2 = 2131364437;
    public static final int otp3 = 2131364438;
    public static final int otp4 = 2131364439;
    public static final int otp5 = 2131364440;
    public static final int otp6 = 2131364441;
    public static final int otpHelper = 2131364442;
    public static final int otp_layout = 2131364443;
    /**
     * otpview (2131364444) differs from otp_layout (2131364443) and from the otp1 to otp6 run,
     * even though the names are close.
     */
    public static final int otpview = 2131364444;
    public static final int out_of_office_switch = 2131364445;
    public static final int outline = 2131364446;
    public static final int overlay_confirm_password = 2131364447;
    public static final int overlay_new_password = 2131364448;
    public static final int overlay_old_password = 2131364449;
    public static final int overlay_rating = 2131364450;
    public static final int overrideFoodDetail = 2131364451;
    public static final int overrideFoodTitle = 2131364452;
    public static final int packageDescription = 2131364453;
    public static final int packageStatus = 2131364454;
    public static final int packageStatusLayout = 2131364455;
    public static final int packageType = 2131364456;
    public static final int package_duration = 2131364457;
    public static final int package_name = 2131364458;
    public static final int package_name_less = 2131364459;
    public static final int package_name_more = 2131364460;
    /**
     * Last and largest value in the class. A constant added after it with a smaller number would
     * break the ascending order every earlier entry keeps.
     */
    public static final int package_plan_expire_less = 2131364461;
}
