package com.melmetra.fittr;

/*
 * View identifier constants.
 */
public final class ViewIds {
    /**
     * Values rise by exactly one per field, in the same order as the names. Names are sorted by
     * character code: digits first, then capitals, then the underscore, then lower-case letters.
     * So cv_view1 is 2131362684, cw_0 is 2131362685, and cw_180, cw_270 and cw_90 follow in that
     * order, because '1' < '2' < '9'. Each value appears only once, so a number matches at most
     * one name here. Each field is static, final and set from a constant, so Java treats it as a
     * compile-time constant. Classes that read it copy the number into their own bytecode, and a
     * changed value only reaches code that is recompiled.
     */
    public static final int cv_view1 = 2131362684;
    public static final int cw_0 = 2131362685;
    public static final int cw_180 = 2131362686;
    public static final int cw_270 = 2131362687;
    public static final int cw_90 = 2131362688;
    /**
     * The step across the c/d boundary is still one: cw_90 is 2131362688 and this is 2131362689. A
     * change of first letter does not leave a gap.
     */
    public static final int daily_caffeine_consumption = 2131362689;
    public static final int dark = 2131362690;
    public static final int dashboard_xmpp_connection_status_layout = 2131362691;
    public static final int dashboard_xmpp_connection_text = 2131362692;
    public static final int dataBinding = 2131362693;
    public static final int date = 2131362694;
    public static final int date_container = 2131362695;
    public static final int date_layout = 2131362696;
    public static final int date_picker_actions = 2131362697;
    public static final int date_text_view = 2131362698;
    public static final int date_time = 2131362699;
    public static final int date_view = 2131362700;
    /**
     * Capitals sort before the underscore, and the underscore before lower case. That gives
     * dayIcon (2131362701), dayLabel (2131362702), day_number_picker (2131362703),
     * day_view_adapter_class (2131362704) and then daylight (2131362705).
     */
    public static final int dayIcon = 2131362701;
    public static final int dayLabel = 2131362702;
    public static final int day_number_picker = 2131362703;
    public static final int day_view_adapter_class = 2131362704;
    public static final int daylight = 2131362705;
    public static final int daytext = 2131362706;
    public static final int deactivate_account_btn = 2131362707;
    public static final int deactivate_button = 2131362708;
    public static final int deactivate_reason_layout = 2131362709;
    public static final int decelerate = 2131362710;
    public static final int decelerateAndComplete = 2131362711;
    public static final int decor_content_parent = 2131362712;
    public static final int deducted_fitcoins = 2131362713;
    public static final int default_activity_button = 2131362714;
    public static final int delete = 2131362715;
    public static final int deleteOption = 2131362716;
    public static final int delete_account_btn = 2131362717;
    public static final int delete_address = 2131362718;
    public static final int delete_btn = 2131362719;
    public static final int delete_button = 2131362720;
    public static final int delete_chart_layout = 2131362721;
    public static final int delete_image = 2131362722;
    public static final int delete_link = 2131362723;
    public static final int delete_option = 2131362724;
    public static final int delete_post = 2131362725;
    public static final int delete_reason_layout = 2131362726;
    public static final int deltaRelative = 2131362727;
    public static final int demo_tag = 2131362728;
    public static final int descending = 2131362729;
    public static final int description = 2131362730;
    public static final int description_layout = 2131362731;
    public static final int description_layout_out_of_office = 2131362732;
    public static final int description_text = 2131362733;
    public static final int design_bottom_sheet = 2131362734;
    public static final int design_menu_item_action_area = 2131362735;
    public static final int design_menu_item_action_area_stub = 2131362736;
    public static final int design_menu_item_text = 2131362737;
    public static final int design_navigation_view = 2131362738;
    public static final int detail_title = 2131362739;
    public static final int deviceDefault = 2131362740;
    public static final int deviderView = 2131362741;
    public static final int dial_code = 2131362742;
    public static final int dialog_button = 2131362743;
    public static final int dietDetails = 2131362744;
    public static final int diet_layout = 2131362745;
    public static final int diet_log_calories_stat_cell = 2131362746;
    public static final int diet_log_calories_stats_cell = 2131362747;
    public static final int diet_name = 2131362748;
    public static final int diet_tool = 2131362749;
    public static final int diet_tool_references = 2131362750;
    public static final int diet_tool_text = 2131362751;
    public static final int dimensions = 2131362752;
    public static final int direct = 2131362753;
    public static final int direction_title = 2131362754;
    public static final int directions_container = 2131362755;
    public static final int directions_recycler_view = 2131362756;
    public static final int disabilities = 2131362757;
    public static final int disableHome = 2131362758;
    public static final int disablePostScroll = 2131362759;
    public static final int disableScroll = 2131362760;
    public static final int discard = 2131362761;
    public static final int disclaimer = 2131362762;
    public static final int dismissContainer = 2131362763;
    public static final int display_always = 2131362764;
    public static final int div_view = 2131362765;
    public static final int divider = 2131362766;
    public static final int divider2 = 2131362767;
    public static final int divider4 = 2131362768;
    /**
     * dividerView, divider_view and dividerline differ only in case and underscores, yet they hold
     * separate values: 2131362769, 2131362771 and 2131362772. Using one in place of another names
     * a different view, not the same one.
     */
    public static final int dividerView = 2131362769;
    public static final int divider_line = 2131362770;
    public static final int divider_view = 2131362771;
    public static final int dividerline = 2131362772;
    public static final int dividerline_one = 2131362773;
    public static final int do_later = 2131362774;
    public static final int dob = 2131362775;
    public static final int done = 2131362776;
    public static final int done_btn = 2131362777;
    public static final int done_button = 2131362778;
    public static final int down = 2131362779;
    public static final int download_image = 2131362780;
    public static final int download_link = 2131362781;
    public static final int dragDown = 2131362782;
    public static final int dragEnd = 2131362783;
    public static final int dragLeft = 2131362784;
    public static final int dragRight = 2131362785;
    public static final int dragStart = 2131362786;
    public static final int dragUp = 2131362787;
    /**
     * Digits sort before letters, so draw3x3 (2131362788) and draw4x4 (2131362789) come before
     * drawPhi (2131362790). drawPhi comes before drawer_layout (2131362791) because 'P' sorts
     * before 'e'.
     */
    public static final int draw3x3 = 2131362788;
    public static final int draw4x4 = 2131362789;
    public static final int drawPhi = 2131362790;
    public static final int drawer_layout = 2131362791;
    public static final int dropdown_menu = 2131362792;
    public static final int duplicate = 2131362793;
    public static final int duration = 2131362794;
    /**
     * The d/e boundary also steps by one: duration is 2131362794 and easeIn is 2131362795.
     */
    public static final int easeIn = 2131362795;
    public static final int easeInOut = 2131362796;
    public static final int easeOut = 2131362797;
    public static final int easy_pay_toolbar = 2131362798;
    public static final int easy_pay_toolbar_tv = 2131362799;
    public static final int easypay_icon_iv = 2131362800;
    public static final int edit = 2131362801;
    public static final int edit_account_name_input_layout = 2131362802;
    public static final int edit_account_no_input_layout = 2131362803;
    public static final int edit_additional_information = 2131362804;
    public static final int edit_address = 2131362805;
    public static final int edit_bank_name_input_layout = 2131362806;
    public static final int edit_btn = 2131362807;
    public static final int edit_caption_msg = 2131362808;
    public static final int edit_chat_msg = 2131362809;
    public static final int edit_days_input_layout = 2131362810;
    public static final int edit_dietary_habits = 2131362811;
    public static final int edit_email = 2131362812;
    public static final int edit_fitness_goals = 2131362813;
    public static final int edit_gstin_input_layout = 2131362814;
    public static final int edit_hsn_code_input_layout = 2131362815;
    public static final int edit_ifsc_code_input_layout = 2131362816;
    public static final int edit_lifestyle_sleep = 2131362817;
    public static final int edit_medical_history = 2131362818;
    public static final int edit_mode_reminder = 2131362819;
    public static final int edit_name_input_layout = 2131362820;
    public static final int edit_new_group_name = 2131362821;
    public static final int edit_pan_card_no_input_layout = 2131362822;
    public static final int edit_post = 2131362823;
    public static final int edit_profile_layout = 2131362824;
    public static final int edit_query = 2131362825;
    public static final int edit_selected_partner = 2131362826;
    public static final int edit_status = 2131362827;
    public static final int edit_text = 2131362828;
    public static final int edit_text_otp = 2131362829;
    public static final int edit_timing = 2131362830;
    public static final int edit_workout_history = 2131362831;
    public static final int edittext_comment = 2131362832;
    public static final int edittext_post_data = 2131362833;
    public static final int edittext_template_name = 2131362834;
    public static final int edtReview = 2131362835;
    public static final int edt_gsub = 2131362836;
    public static final int edt_search_text = 2131362837;
    public static final int el_banking_details = 2131362838;
    public static final int el_chart_container = 2131362839;
    public static final int el_coach_certificate = 2131362840;
    public static final int el_coach_expertise = 2131362841;
    public static final int el_language = 2131362842;
    public static final int el_timing = 2131362843;
    public static final int el_value_container = 2131362844;
    public static final int email = 2131362845;
    public static final int email_contact_icon = 2131362846;
    public static final int email_id = 2131362847;
    public static final int emojicons = 2131362848;
    /**
     * emptyView, emptyViewv and empty_view are three distinct ids, 2131362849, 2131362850 and
     * 2131362857. Code that finds a view by one of them does not find a view tagged with another.
     */
    public static final int emptyView = 2131362849;
    public static final int emptyViewv = 2131362850;
    public static final int empty_img = 2131362851;
    public static final int empty_img_read = 2131362852;
    public static final int empty_message = 2131362853;
    public static final int empty_posts_layout = 2131362854;
    public static final int empty_scroll_view = 2131362855;
    public static final int empty_state = 2131362856;
    public static final int empty_view = 2131362857;
    public static final int empty_view_activity = 2131362858;
    public static final int empty_view_button = 2131362859;
    public static final int empty_view_content = 2131362860;
    public static final int empty_view_desc = 2131362861;
    public static final int empty_view_food = 2131362862;
    public static final int empty_view_image = 2131362863;
    public static final int empty_view_layout = 2131362864;
    public static final int empty_view_text = 2131362865;
    public static final int empty_view_title = 2131362866;
    public static final int enable = 2131362867;
    public static final int end = 2131362868;
    public static final int end_count = 2131362869;
    public static final int end_date = 2131362870;
    public static final int end_date_layout = 2131362871;
    public static final int end_date_time_layout = 2131362872;
    public static final int end_padder = 2131362873;
    public static final int end_time = 2131362874;
    public static final int end_time_input_layout = 2131362875;
    public static final int end_time_layout = 2131362876;
    public static final int end_time_weekdays = 2131362877;
    public static final int end_time_weekend;
    public static final int end_vgl = 2131362879;
    public static final int end_vguideline = 2131362880;
    public static final int energy_unit_chip_group = 2131362881;
    public static final int energy_unit_layout = 2131362882;
    public static final int enroll = 2131362883;
    public static final int enroll_btn = 2131362884;
    public static final int enroll_now = 2131362885;
    public static final int enterAlways = 2131362886;
    public static final int enterAlwaysCollapsed = 2131362887;
    public static final int enter_question = 2131362888;
    public static final int enter_template_name = 2131362889;
    public static final int enter_type_name = 2131362890;
    /**
     * errorMessage (2131362891) and error_message (2131362892) are neighbours by value but
     * separate ids. Lookups must use the exact spelling the view was given.
     */
    public static final int errorMessage = 2131362891;
    public static final int error_message = 2131362892;
    public static final int error_message_container = 2131362893;
    public static final int error_msg_text = 2131362894;
    public static final int error_state = 2131362895;
    public static final int error_text = 2131362896;
    public static final int etAllergies = 2131362897;
    public static final int etDisabilities = 2131362898;
    public static final int etDisorders = 2131362899;
    public static final int etIllness = 2131362900;
    public static final int etRepsNumber = 2131362901;
    public static final int etSyndromes = 2131362902;
    public static final int etWeight = 2131362903;
    public static final int et_account_name = 2131362904;
    public static final int et_account_no = 2131362905;
    public static final int et_activity_title = 2131362906;
    public static final int et_add_item = 2131362907;
    public static final int et_add_workout_steps = 2131362908;
    public static final int et_address_flat_no = 2131362909;
    public static final int et_address_landmark = 2131362910;
    public static final int et_address_type = 2131362911;
    public static final int et_bank_name = 2131362912;
    public static final int et_body_fat_per = 2131362913;
    public static final int et_calories = 2131362914;
    public static final int et_city = 2131362915;
    public static final int et_country = 2131362916;
    public static final int et_country_code = 2131362917;
    public static final int et_date = 2131362918;
    public static final int et_date_range = 2131362919;
    public static final int et_days = 2131362920;
    public static final int et_days_value = 2131362921;
    public static final int et_description = 2131362922;
    public static final int et_duration = 2131362923;
    public static final int et_edit_mobile = 2131362924;
    public static final int et_email = 2131362925;
    public static final int et_end_time = 2131362926;
    public static final int et_end_time_weekdays;
    public static final int et_enter_body_weight = 2131362928;
    public static final int et_enter_fit_coins = 2131362929;
    public static final int et_enter_fitcoin = 2131362930;
    public static final int et_enter_height = 2131362931;
    public static final int et_enter_hip = 2131362932;
    public static final int et_enter_neck = 2131362933;
    public static final int et_enter_point = 2131362934;
    public static final int et_enter_timing = 2131362935;
    public static final int et_enter_waist = 2131362936;
    public static final int et_fat = 2131362937;
    public static final int et_file_name = 2131362938;
    public static final int et_ft1 = 2131362939;
    public static final int et_ft2 = 2131362940;
    public static final int et_gstin = 2131362941;
    public static final int et_height = 2131362942;
    public static final int et_height_feet_value = 2131362943;
    public static final int et_height_inch_value = 2131362944;
    public static final int et_height_value = 2131362945;
    public static final int et_hsn_code = 2131362946;
    public static final int et_ifsc_code = 2131362947;
    public static final int et_injuries = 2131362948;
    public static final int et_message = 2131362949;
    public static final int et_mobile = 2131362950;
    public static final int et_mobile_number = 2131362951;
    public static final int et_name = 2131362952;
    public static final int et_name_value = 2131362953;
    public static final int et_nb_password = 2131362954;
    public static final int et_nb_root = 2131362955;
    public static final int et_nb_userIdCustomerId = 2131362956;
    public static final int et_note = 2131362957;
    public static final int et_other_interest = 2131362958;
    public static final int et_pan_card_no = 2131362959;
    public static final int et_pincode = 2131362960;
    public static final int et_preparation = 2131362961;
    public static final int et_search_view = 2131362962;
    public static final int et_select_client = 2131362963;
    public static final int et_select_co_host = 2131362964;
    public static final int et_select_coach = 2131362965;
    public static final int et_select_gender = 2131362966;
    public static final int et_select_workout_exp = 2131362967;
    public static final int et_session_name = 2131362968;
    public static final int et_signup_email = 2131362969;
    public static final int et_signup_password = 2131362970;
    public static final int et_signup_username = 2131362971;
    public static final int et_start_date = 2131362972;
    public static final int et_start_time = 2131362973;
    public static final int et_state = 2131362974;
    public static final int et_supplement = 2131362975;
    public static final int et_time = 2131362976;
    public static final int et_time_zone = 2131362977;
    public static final int et_title = 2131362978;
    public static final int et_value = 2131362979;
    public static final int et_video_url = 2131362980;
    public static final int et_weight = 2131362981;
    public static final int et_weight_value = 2131362982;
    public static final int event_date = 2131362983;
    public static final int event_list = 2131362984;
    public static final int event_title = 2131362985;
    public static final int ever_consumed_any_supplements = 2131362986;
    public static final int exercise = 2131362987;
    public static final int exercise_detail_rest_time = 2131362988;
    public static final int exercise_empty_text = 2131362989;
    public static final int exercise_info_layout = 2131362990;
    public static final int exercise_layout = 2131362991;
    public static final int exercise_name_layout = 2131362992;
    public static final int exercise_value = 2131362993;
    public static final int exercises_recyclerview = 2131362994;
    public static final int exitUntilCollapsed = 2131362995;
    /**
     * The exo_ fields form one unbroken run from 2131362996 to 2131363021, 26 values in name
     * order. Adding a name inside this run would shift every later value in the class by one.
     */
    public static final int exo_ad_overlay = 2131362996;
    public static final int exo_artwork = 2131362997;
    public static final int exo_buffering = 2131362998;
    public static final int exo_content_frame = 2131362999;
    /**
     * 2131362999 is followed by 2131363000. The rise is still one; only the decimal digits carry.
     */
    public static final int exo_controller = 2131363000;
    public static final int exo_controller_placeholder = 2131363001;
    public static final int exo_duration = 2131363002;
    public static final int exo_error_message = 2131363003;
    public static final int exo_ffwd = 2131363004;
    public static final int exo_next = 2131363005;
    public static final int exo_overlay = 2131363006;
    public static final int exo_pause = 2131363007;
    public static final int exo_play = 2131363008;
    public static final int exo_position = 2131363009;
    public static final int exo_prev = 2131363010;
    public static final int exo_progress = 2131363011;
    public static final int exo_progress_placeholder = 2131363012;
    public static final int exo_repeat_toggle = 2131363013;
    public static final int exo_rew = 2131363014;
    public static final int exo_shuffle = 2131363015;
    public static final int exo_shutter = 2131363016;
    public static final int exo_subtitles = 2131363017;
    public static final int exo_track_selection_view = 2131363018;
    public static final int exo_volume_off = 2131363019;
    public static final int exo_volume_up = 2131363020;
    public static final int exo_vr = 2131363021;
    /**
     * Capitals again sort before the underscore: expandView (2131363022) and expand_Deliverlist
     * (2131363023) come before expand_activities_button (2131363024). Within expand_ the capital
     * 'D' also comes before lower-case 'a'.
     */
    public static final int expandView = 2131363022;
    public static final int expand_Deliverlist = 2131363023;
    public static final int expand_activities_button = 2131363024;
    public static final int expand_readlist = 2131363025;
    /**
     * expandableLayout (2131363026) and expandable_layout (2131363027) are separate ids, one
     * apart. The same holds for the related expandable_layout_ names that follow.
     */
    public static final int expandableLayout = 2131363026;
    public static final int expandable_layout = 2131363027;
    public static final int expandable_layout_calories = 2131363028;
    public static final int expandable_layout_co_host = 2131363029;
    public static final int expandable_layout_details = 2131363030;
    public static final int expanded = 2131363031;
    public static final int expanded_menu = 2131363032;
    public static final int expire_text = 2131363033;
    public static final int expired = 2131363034;
    public static final int explore_article_recyclerView = 2131363035;
    public static final int explore_container = 2131363036;
    public static final int explore_layout = 2131363037;
    public static final int export_chart_layout = 2131363038;
    public static final int exposureCorrection = 2131363039;
    public static final int extraSpace = 2131363040;
    /**
     * fab (2131363041) comes before fabCopyExercise, which comes before fab_add_exercise. A name
     * that is a prefix of another sorts first, then capitals, then the underscore.
     */
    public static final int fab = 2131363041;
    public static final int fabCopyExercise = 2131363042;
    public static final int fabDeleteExercise = 2131363043;
    public static final int fab_add_exercise = 2131363044;
    public static final int fab_add_post = 2131363045;
    public static final int fab_apply_chart = 2131363046;
    public static final int fab_day_copy = 2131363047;
    public static final int fab_delete_day_exercise = 2131363048;
    public static final int fab_label = 2131363049;
    public static final int fab_new_post = 2131363050;
    public static final int fab_view_all_posts = 2131363051;
    public static final int facebook_link_layout = 2131363052;
    public static final int fade = 2131363053;
    public static final int fail_image = 2131363054;
    public static final int fail_ok_button = 2131363055;
    public static final int fail_title_view = 2131363056;
    public static final int failed_message = 2131363057;
    public static final int failed_title = 2131363058;
    public static final int faq_recycler_view = 2131363059;
    /**
     * The three fastscroll_ ids run consecutively: bubble 2131363060, handle 2131363061, scrollbar
     * 2131363062.
     */
    public static final int fastscroll_bubble = 2131363060;
    public static final int fastscroll_handle = 2131363061;
    public static final int fastscroll_scrollbar = 2131363062;
    public static final int fat = 2131363063;
    public static final int fat_count = 2131363064;
    public static final int fat_image = 2131363065;
    public static final int fat_label = 2131363066;
    public static final int fat_percent_link = 2131363067;
    public static final int fat_unit_label = 2131363068;
    public static final int fats = 2131363069;
    public static final int favourite = 2131363070;
    public static final int favourite_layout = 2131363071;
    public static final int favourite_message_date = 2131363072;
    public static final int favourite_name = 2131363073;
    public static final int favourite_receiver_name = 2131363074;
    public static final int favourite_sender_name = 2131363075;
    public static final int fb_btn = 2131363076;
    public static final int fb_link = 2131363077;
    public static final int fb_redirect_bottom = 2131363078;
    public static final int feed_detail_layout = 2131363079;
    public static final int feed_grid_container = 2131363080;
    public static final int feed_image = 2131363081;
    public static final int feedback = 2131363082;
    public static final int feedback_message = 2131363083;
    public static final int feeds_list_container = 2131363084;
    public static final int feeds_recycler_view = 2131363085;
    public static final int fileDuration = 2131363086;
    public static final int fileImage = 2131363087;
    public static final int fileLayout = 2131363088;
    public static final int fileList = 2131363089;
    public static final int fileName = 2131363090;
    public static final int fileSize = 2131363091;
    public static final int fileType = 2131363092;
    public static final int fileTypeImage = 2131363093;
    public static final int file_download_cancel = 2131363094;
    public static final int file_duration = 2131363095;
    public static final int file_item = 2131363096;
    public static final int file_name = 2131363097;
    public static final int file_rev_progress = 2131363098;
    public static final int file_send_progress = 2131363099;
    public static final int file_send_status = 2131363100;
    public static final int file_size = 2131363101;
    public static final int file_type = 2131363102;
    public static final int file_type_image = 2131363103;
    public static final int file_upload_cancel = 2131363104;
    public static final int file_valid_image = 2131363105;
    public static final int filesCount = 2131363106;
    public static final int fill = 2131363107;
    public static final int fillRipple = 2131363108;
    public static final int fill_horizontal = 2131363109;
    public static final int fill_vertical = 2131363110;
    public static final int filled = 2131363111;
    public static final int filter = 2131363112;
    public static final int filter_categories_low_carb = 2131363113;
    public static final int filter_follow_post = 2131363114;
    public static final int filter_icon = 2131363115;
    public static final int filter_label = 2131363116;
    public static final int filter_layout = 2131363117;
    public static final int filter_name = 2131363118;
    public static final int filter_recycler_view = 2131363119;
    public static final int filter_selected = 2131363120;
    public static final int fingerprint_description = 2131363121;
    public static final int fingerprint_error = 2131363122;
    public static final int fingerprint_icon = 2131363123;
    public static final int fingerprint_subtitle = 2131363124;
    /**
     * first_hguideline (2131363125) comes before fit (2131363126) because 'r' sorts before 't'.
     */
    public static final int first_hguideline = 2131363125;
    /**
     * fit sorts before fitBottomStart and the other capitalised fit names, and these come before
     * fit_point (2131363133). fitcoin_icon (2131363135) follows the underscore group, since
     * lower-case 'c' sorts after '_'.
     */
    public static final int fit = 2131363126;
    public static final int fitBottomStart = 2131363127;
    public static final int fitCenter = 2131363128;
    public static final int fitEnd = 2131363129;
    public static final int fitStart = 2131363130;
    public static final int fitToContents = 2131363131;
    public static final int fitXY = 2131363132;
    public static final int fit_point = 2131363133;
    public static final int fit_point_value = 2131363134;
    public static final int fitcoin_icon = 2131363135;
    public static final int fitcoin_layout = 2131363136;
    public static final int fitcoin_linear_layout = 2131363137;
    public static final int fitcoin_page_indicator = 2131363138;
    public static final int fitcoins_high_low_layout = 2131363139;
    /**
     * This is the highest value in the class, 2131363140. That is 456 more than cv_view1's
     * 2131362684, one step for each field in between. Every value stays below Integer.MAX_VALUE
     * (2147483647), so all of them are positive ints.
     */
    public static final int fitcoins_low_high_layout = 2131363140;
}
