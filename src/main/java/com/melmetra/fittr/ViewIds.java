/*
 * Holds integer identifiers as public static final int fields of a final class that has no
 * methods. Most fields get their value where they are declared, which makes each one a Java
 * constant variable that referring classes compile in directly. The rest are blank finals, which
 * the static block at the end fills in once, when the class is initialized. The values climb by
 * one in the same order as the names sort by character code: uppercase before lowercase, and
 * digits and capitals before underscores. There are two exceptions: a jump in numbering after
 * report_post_comment_text, and a group of rg_ and similar fields declared out of order.
 */
package com.melmetra.fittr;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one. Every field is static, so an instance would carry no state of its own. The
 * shown values run from 2131361792 to 2131366595, all positive int values.
 */
public final class ViewIds {
   /**
    * The lowest value in the class. Names made only of capitals come first because uppercase
    * letters have lower character codes than lowercase ones. So ADD (2131361792) precedes every
    * name starting with a lowercase letter.
    */
   public static final int ADD = 2131361792;
   public static final int ALT = 2131361793;
   public static final int BOTTOM_END = 2131361794;
   public static final int BOTTOM_START = 2131361795;
   public static final int CTRL = 2131361796;
   public static final int FUNCTION = 2131361797;
   /**
    * Hguideline sorts by its first character 'H', so it falls among the all-caps names: FUNCTION
    * (2131361797) < Hguideline (2131361798) < META (2131361799). Its mixed case does not move it
    * into the lowercase run.
    */
   public static final int Hguideline = 2131361798;
   public static final int META = 2131361799;
   public static final int MULTIPLY = 2131361800;
   public static final int NO_DEBUG = 2131361801;
   public static final int SCREEN = 2131361802;
   public static final int SHIFT = 2131361803;
   public static final int SHOW_ALL = 2131361804;
   public static final int SHOW_PATH = 2131361805;
   public static final int SHOW_PROGRESS = 2131361806;
   public static final int SRC_ATOP = 2131361807;
   public static final int SRC_IN = 2131361808;
   public static final int SRC_OVER = 2131361809;
   public static final int SYM = 2131361810;
   public static final int TOP_END = 2131361811;
   public static final int TOP_START = 2131361812;
   /**
    * The first lowercase name. It takes 2131361813, one more than TOP_START (2131361812), so
    * numbering carries straight on from the uppercase run.
    */
   public static final int abbreviationsBar = 2131361813;
   public static final int accelerate = 2131361814;
   public static final int accept_btn = 2131361815;
   public static final int accept_request = 2131361816;
   public static final int access_to_gym = 2131361817;
   public static final int accessibility_action_clickable_span = 2131361818;
   public static final int accessibility_actions = 2131361819;
   /**
    * The numbered accessibility_custom_action_ names sort as text, not as numbers. _0 is
    * 2131361820 and _1 is 2131361821, then _10 through _19 take 2131361822 to 2131361831 before _2
    * appears.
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
    * _2 gets 2131361832 only after all ten _1x names, because the character '1' sorts before '2'.
    * Code that derives the n-th action by adding n to the _0 value would get the wrong field for
    * any n from 2 upward.
    */
   public static final int accessibility_custom_action_2 = 2131361832;
   /**
    * _20 follows _2 directly (2131361833), since "_2" is a prefix of "_20" and a shorter prefix
    * sorts first.
    */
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
   /**
    * _30 (2131361844) and _31 (2131361845) sit between _3 and _4. The run ends at _9 with
    * 2131361851.
    */
   public static final int accessibility_custom_action_30 = 2131361844;
   public static final int accessibility_custom_action_31 = 2131361845;
   public static final int accessibility_custom_action_4 = 2131361846;
   public static final int accessibility_custom_action_5 = 2131361847;
   public static final int accessibility_custom_action_6 = 2131361848;
   public static final int accessibility_custom_action_7 = 2131361849;
   public static final int accessibility_custom_action_8 = 2131361850;
   public static final int accessibility_custom_action_9 = 2131361851;
   public static final int accessibility_hint = 2131361852;
   public static final int accessibility_label = 2131361853;
   public static final int accessibility_role = 2131361854;
   public static final int accessibility_state = 2131361855;
   public static final int accessibility_states = 2131361856;
   public static final int account_layout = 2131361857;
   /**
    * action0 comes before action_add because the digit '0' has a lower character code than '_'.
    * Hence 2131361858 here and 2131361859 for action_add.
    */
   public static final int action0 = 2131361858;
   public static final int action_add = 2131361859;
   public static final int action_add_post = 2131361860;
   public static final int action_add_user = 2131361861;
   public static final int action_assign = 2131361862;
   public static final int action_attachment = 2131361863;
   public static final int action_audio_call = 2131361864;
   public static final int action_bar = 2131361865;
   public static final int action_bar_activity_content = 2131361866;
   public static final int action_bar_container = 2131361867;
   public static final int action_bar_root = 2131361868;
   public static final int action_bar_spinner = 2131361869;
   public static final int action_bar_subtitle = 2131361870;
   public static final int action_bar_title = 2131361871;
   public static final int action_block = 2131361872;
   public static final int action_broadcast = 2131361873;
   public static final int action_calender = 2131361874;
   public static final int action_cancel = 2131361875;
   public static final int action_change = 2131361876;
   public static final int action_change_label = 2131361877;
   public static final int action_clear = 2131361878;
   public static final int action_clear_chat = 2131361879;
   public static final int action_conference = 2131361880;
   public static final int action_container = 2131361881;
   public static final int action_context_bar = 2131361882;
   public static final int action_copy = 2131361883;
   public static final int action_crop_image = 2131361884;
   public static final int action_delete = 2131361885;
   public static final int action_discover = 2131361886;
   public static final int action_divider = 2131361887;
   public static final int action_done = 2131361888;
   public static final int action_download = 2131361889;
   public static final int action_edit = 2131361890;
   public static final int action_email = 2131361891;
   public static final int action_export = 2131361892;
   public static final int action_favourite = 2131361893;
   public static final int action_filter = 2131361894;
   public static final int action_forward = 2131361895;
   public static final int action_gallery = 2131361896;
   public static final int action_gif = 2131361897;
   public static final int action_group_chat = 2131361898;
   public static final int action_home = 2131361899;
   public static final int action_image = 2131361900;
   public static final int action_info = 2131361901;
   public static final int action_labels = 2131361902;
   public static final int action_list = 2131361903;
   public static final int action_livestreaming = 2131361904;
   public static final int action_mark_as_read = 2131361905;
   public static final int action_mark_as_unread = 2131361906;
   public static final int action_menu_divider = 2131361907;
   public static final int action_menu_presenter = 2131361908;
   public static final int action_mode_bar = 2131361909;
   public static final int action_mode_bar_stub = 2131361910;
   public static final int action_mode_close_button = 2131361911;
   public static final int action_more = 2131361912;
   public static final int action_multiple_choice = 2131361913;
   public static final int action_mute = 2131361914;
   public static final int action_navigate_request = 2131361915;
   public static final int action_new = 2131361916;
   public static final int action_next = 2131361917;
   public static final int action_notification = 2131361918;
   public static final int action_open = 2131361919;
   public static final int action_options = 2131361920;
   public static final int action_pin = 2131361921;
   public static final int action_post = 2131361922;
   public static final int action_proceed = 2131361923;
   public static final int action_recipe_filter = 2131361924;
   public static final int action_refresh = 2131361925;
   public static final int action_remove = 2131361926;
   public static final int action_reply = 2131361927;
   public static final int action_save = 2131361928;
   public static final int action_save_profile = 2131361929;
   public static final int action_search = 2131361930;
   public static final int action_send_reminder = 2131361931;
   public static final int action_settings = 2131361932;
   public static final int action_share = 2131361933;
   public static final int action_share_cancel = 2131361934;
   public static final int action_share_delete = 2131361935;
   public static final int action_share_image = 2131361936;
   public static final int action_share_share = 2131361937;
   public static final int action_single_choice = 2131361938;
   public static final int action_take = 2131361939;
   public static final int action_text = 2131361940;
   public static final int action_text_field = 2131361941;
   public static final int action_tool = 2131361942;
   public static final int action_un_pin = 2131361943;
   public static final int action_unblock = 2131361944;
   public static final int action_unfavourite = 2131361945;
   public static final int action_unmute = 2131361946;
   public static final int action_video_call = 2131361947;
   /**
    * actions (2131361948) follows the whole action_ run: "action" followed by '_' sorts before
    * "action" followed by 's'.
    */
   public static final int actions = 2131361948;
   public static final int actionsView = 2131361949;
   public static final int activity = 2131361950;
   public static final int activity_cashfree_payment = 2131361951;
   public static final int activity_cashfree_upi_payment = 2131361952;
   public static final int activity_chooser_view_content = 2131361953;
   public static final int activity_title = 2131361954;
   public static final int activity_title_divider = 2131361955;
   /**
    * add (2131361956) follows the activity_ names and precedes addBreakfast: the shorter prefix
    * comes first, then 'B' before '_'.
    */
   public static final int add = 2131361956;
   public static final int addBreakfast = 2131361957;
   public static final int add_address = 2131361958;
   public static final int add_all = 2131361959;
   public static final int add_another_ingredients_layout_button = 2131361960;
   public static final int add_btn = 2131361961;
   public static final int add_button = 2131361962;
   public static final int add_challenge_post = 2131361963;
   public static final int add_comment_view = 2131361964;
   public static final int add_custom_exercise = 2131361965;
   public static final int add_custom_food = 2131361966;
   public static final int add_directions_layout = 2131361967;
   public static final int add_food_tab_layout = 2131361968;
   public static final int add_food_view_pager = 2131361969;
   public static final int add_image = 2131361970;
   public static final int add_image_view_layout = 2131361971;
   public static final int add_ingredients_layout = 2131361972;
   public static final int add_interest = 2131361973;
   public static final int add_interest_label = 2131361974;
   public static final int add_interest_layout = 2131361975;
   public static final int add_member_layout = 2131361976;
   public static final int add_more_partner_layout = 2131361977;
   public static final int add_more_progress = 2131361978;
   public static final int add_more_steps_button = 2131361979;
   public static final int add_more_tag_user_layout = 2131361980;
   public static final int add_multiple_choice = 2131361981;
   public static final int add_note_layout = 2131361982;
   public static final int add_participants = 2131361983;
   public static final int add_post_btn = 2131361984;
   public static final int add_post_text = 2131361985;
   public static final int add_progress_image_layout = 2131361986;
   public static final int add_question_layout = 2131361987;
   public static final int add_reply_btn = 2131361988;
   public static final int add_review = 2131361989;
   public static final int add_single_choice = 2131361990;
   public static final int add_to_calender = 2131361991;
   public static final int add_to_favorites = 2131361992;
   /**
    * add_upadte_btn keeps its spelling as written. It takes 2131361993, between add_to_favorites
    * and add_watermark.
    */
   public static final int add_upadte_btn = 2131361993;
   public static final int add_watermark = 2131361994;
   public static final int additional_info_list = 2131361995;
   public static final int additional_info_view = 2131361996;
   public static final int additional_questions_recyclerview = 2131361997;
   public static final int address = 2131361998;
   public static final int address_flatno_layout = 2131361999;
   public static final int address_landmark_layout = 2131362000;
   public static final int address_line_1 = 2131362001;
   public static final int address_line_2 = 2131362002;
   public static final int address_not_added = 2131362003;
   public static final int address_type = 2131362004;
   public static final int address_type_image = 2131362005;
   public static final int address_type_layout = 2131362006;
   public static final int address_type_radio_group = 2131362007;
   public static final int adjust_height = 2131362008;
   public static final int adjust_width = 2131362009;
   public static final int admins_count = 2131362010;
   public static final int admins_layout = 2131362011;
   public static final int age = 2131362012;
   public static final int age_layout = 2131362013;
   public static final int album_cover = 2131362014;
   public static final int album_media_count = 2131362015;
   public static final int album_name = 2131362016;
   public static final int alertTitle = 2131362017;
   public static final int aligned = 2131362018;
   public static final int all = 2131362019;
   public static final int allergies = 2131362020;
   public static final int always = 2131362021;
   public static final int anchored = 2131362022;
   public static final int animateToEnd = 2131362023;
   public static final int animateToStart = 2131362024;
   public static final int animatedObj = 2131362025;
   public static final int announcement = 2131362026;
   public static final int announcement_detail_image = 2131362027;
   public static final int announcement_rv = 2131362028;
   public static final int announcement_time = 2131362029;
   public static final int announcement_title = 2131362030;
   public static final int answer = 2131362031;
   public static final int answer_type_image = 2131362032;
   public static final int answer_type_multiple_choice = 2131362033;
   public static final int answer_type_placeholder = 2131362034;
   public static final int answer_type_single_choice = 2131362035;
   public static final int answer_type_text = 2131362036;
   public static final int answer_type_textfield_layout = 2131362037;
   public static final int answers_list_layout = 2131362038;
   public static final int answers_recycler_view = 2131362039;
   public static final int appBarLayout = 2131362040;
   public static final int app_bar = 2131362041;
   public static final int app_bar_layout = 2131362042;
   public static final int app_version_layout = 2131362043;
   public static final int app_version_textview = 2131362044;
   public static final int appbar = 2131362045;
   public static final int apply = 2131362046;
   public static final int apply_coupon = 2131362047;
   public static final int apply_coupon_code_layout = 2131362048;
   public static final int appointment_date = 2131362049;
   public static final int appointment_message = 2131362050;
   public static final int appointment_time = 2131362051;
   public static final int approval_status = 2131362052;
   public static final int approve_post = 2131362053;
   public static final int arrow = 2131362054;
   public static final int arrow_schedule = 2131362055;
   public static final int arrow_schedule_empty = 2131362056;
   public static final int articleImage = 2131362057;
   public static final int article_category = 2131362058;
   public static final int article_container = 2131362059;
   public static final int article_description = 2131362060;
   public static final int article_layout = 2131362061;
   public static final int article_read_time = 2131362062;
   public static final int article_tile = 2131362063;
   public static final int article_title = 2131362064;
   public static final int article_views = 2131362065;
   public static final int asConfigured = 2131362066;
   public static final int ascending = 2131362067;
   public static final int ask = 2131362068;
   public static final int assign_btn = 2131362069;
   public static final int assign_chart_layout = 2131362070;
   public static final int async = 2131362071;
   public static final int attachmentRecycler = 2131362072;
   public static final int attachment_close_btn = 2131362073;
   public static final int attachment_info = 2131362074;
   public static final int attachment_layout = 2131362075;
   public static final int attachment_recyclerview = 2131362076;
   public static final int attendees_layout = 2131362077;
   public static final int attendees_linear_layout = 2131362078;
   public static final int attributionContainer = 2131362079;
   public static final int audioCallLayout = 2131362080;
   public static final int audio_call_linearlayout = 2131362081;
   public static final int audio_item = 2131362082;
   public static final int audio_title = 2131362083;
   public static final int audio_utils = 2131362084;
   public static final int author_article_container = 2131362085;
   public static final int author_article_recyclerview = 2131362086;
   public static final int author_image = 2131362087;
   public static final int author_profile_image_layout = 2131362088;
   public static final int author_profile_layout = 2131362089;
   /**
    * auto (2131362090) precedes autoComplete, which precedes auto_complete_view. The order is the
    * bare prefix first, then a capital, then an underscore.
    */
   public static final int auto = 2131362090;
   public static final int autoComplete = 2131362091;
   public static final int autoCompleteToEnd = 2131362092;
   public static final int autoCompleteToStart = 2131362093;
   public static final int auto_complete_view = 2131362094;
   public static final int automated_message = 2131362095;
   public static final int automated_message_switch = 2131362096;
   public static final int automated_out_of_office_message = 2131362097;
   public static final int automatic = 2131362098;
   public static final int available_slots = 2131362099;
   public static final int avg_rating = 2131362100;
   public static final int avg_rating_layout = 2131362101;
   public static final int award_fitcoin = 2131362102;
   public static final int award_fitcoin_layout = 2131362103;
   public static final int award_fitcoin_text = 2131362104;
   public static final int award_fitcoin_to = 2131362105;
   public static final int award_point = 2131362106;
   public static final int az_layout = 2131362107;
   public static final int back = 2131362108;
   public static final int back_arrow = 2131362109;
   public static final int back_btn = 2131362110;
   public static final int back_button_layout = 2131362111;
   public static final int backgroundImage = 2131362112;
   public static final int backgroundView = 2131362113;
   public static final int badge = 2131362114;
   public static final int badge_text = 2131362115;
   public static final int balloon = 2131362116;
   public static final int balloon_arrow = 2131362117;
   public static final int balloon_background = 2131362118;
   public static final int balloon_content = 2131362119;
   public static final int balloon_detail = 2131362120;
   public static final int balloon_icon = 2131362121;
   public static final int balloon_text = 2131362122;
   public static final int baloon = 2131362123;
   public static final int barrier = 2131362124;
   public static final int baseline = 2131362125;
   public static final int bcProgress = 2131362126;
   public static final int bc_weight_lifted = 2131362127;
   public static final int beginOnFirstDraw = 2131362128;
   public static final int beginning = 2131362129;
   public static final int billing_address = 2131362130;
   public static final int billing_address_list_recycler_view = 2131362131;
   public static final int billing_address_type = 2131362132;
   public static final int billing_coupon_discount = 2131362133;
   public static final int billing_package_amount = 2131362134;
   public static final int billing_to_pay = 2131362135;
   public static final int billing_to_pay_currency_symbol = 2131362136;
   public static final int bio_text_view = 2131362137;
   public static final int biometric_toggle_pin = 2131362138;
   public static final int block_user = 2131362139;
   public static final int blocked_user_layout = 2131362140;
   public static final int blocked_users = 2131362141;
   public static final int blocking = 2131362142;
   public static final int bmr = 2131362143;
   public static final int bmr_cal_per_day = 2131362144;
   public static final int bmr_calculator_references = 2131362145;
   public static final int bmr_calculator_relative_layout = 2131362146;
   public static final int bmr_calculator_text = 2131362147;
   public static final int bmr_icon = 2131362148;
   public static final int bmr_score_layout = 2131362149;
   public static final int bmr_score_text = 2131362150;
   public static final int bmr_tool = 2131362151;
   public static final int body_fat = 2131362152;
   public static final int body_fat_calculator_references = 2131362153;
   public static final int body_fat_calculator_text = 2131362154;
   public static final int body_fat_icon = 2131362155;
   public static final int body_fat_percent = 2131362156;
   public static final int body_fat_text = 2131362157;
   public static final int body_fat_tool = 2131362158;
   public static final int body_linear_layout = 2131362159;
   public static final int bold = 2131362160;
   public static final int book_appointment_confirm_cell = 2131362161;
   public static final int book_appointment_layout = 2131362162;
   public static final int book_appointment_thanks = 2131362163;
   public static final int bookmarked_posts = 2131362164;
   public static final int bottom = 2131362165;
   public static final int bottom_layout = 2131362166;
   public static final int bottom_layout_overlay = 2131362167;
   public static final int bottom_navigation = 2131362168;
   public static final int bottom_pill_view = 2131362169;
   public static final int bottom_section = 2131362170;
   public static final int bottom_sheet = 2131362171;
   public static final int bottom_tab_layout = 2131362172;
   public static final int bottom_toolbar = 2131362173;
   public static final int bottom_view = 2131362174;
   public static final int bottomsheet_parent_layout = 2131362175;
   public static final int bounce = 2131362176;
   public static final int box_count = 2131362177;
   public static final int breakfastNote = 2131362178;
   public static final int breakfastReminder = 2131362179;
   public static final int breakfast_calories_value = 2131362180;
   public static final int breakfast_notes_recycler_view = 2131362181;
   public static final int browser_actions_header_text = 2131362182;
   public static final int browser_actions_menu_item_icon = 2131362183;
   public static final int browser_actions_menu_item_text = 2131362184;
   public static final int browser_actions_menu_items = 2131362185;
   public static final int browser_actions_menu_view = 2131362186;
   public static final int bt_generate_invoice = 2131362187;
   public static final int bt_not_now = 2131362188;
   public static final int bt_notify_me = 2131362189;
   public static final int bt_ok = 2131362190;
   public static final int bt_proceed = 2131362191;
   /**
    * btnAudioCall (2131362192) is placed before btn_add (2131362207) because 'A' ranks below '_'.
    * All the btnX names take 2131362192 to 2131362206 before any btn_ name.
    */
   public static final int btnAudioCall = 2131362192;
   public static final int btnBack = 2131362193;
   public static final int btnCancel = 2131362194;
   public static final int btnFeedback = 2131362195;
   public static final int btnHelp = 2131362196;
   public static final int btnMore = 2131362197;
   public static final int btnOptions = 2131362198;
   public static final int btnPlay = 2131362199;
   public static final int btnProceed = 2131362200;
   public static final int btnRemove = 2131362201;
   public static final int btnSend = 2131362202;
   public static final int btnTime = 2131362203;
   public static final int btnUnSubscribe = 2131362204;
   public static final int btnVideoCall = 2131362205;
   public static final int btnWeekDay = 2131362206;
   public static final int btn_add = 2131362207;
   public static final int btn_add_exercise = 2131362208;
   public static final int btn_apply = 2131362209;
   public static final int btn_block = 2131362210;
   public static final int btn_bookmark = 2131362211;
   public static final int btn_calculate = 2131362212;
   public static final int btn_call_swipe = 2131362213;
   public static final int btn_close = 2131362214;
   public static final int btn_co_host = 2131362215;
   public static final int btn_comment = 2131362216;
   public static final int btn_continue_add_data = 2131362217;
   public static final int btn_done = 2131362218;
   public static final int btn_event_status = 2131362219;
   public static final int btn_event_tickets = 2131362220;
   public static final int btn_female = 2131362221;
   public static final int btn_invite = 2131362222;
   public static final int btn_like = 2131362223;
   public static final int btn_logout = 2131362224;
   public static final int btn_male = 2131362225;
   public static final int btn_next = 2131362226;
   public static final int btn_ok = 2131362227;
   /**
    * btn_qr_Scan sorts by its lowercase 'q', so it lands between btn_ok (2131362227) and btn_save
    * (2131362229).
    */
   public static final int btn_qr_Scan = 2131362228;
   public static final int btn_save = 2131362229;
   public static final int btn_signup = 2131362230;
   public static final int btn_skip_to_home = 2131362231;
   public static final int btn_start_session = 2131362232;
   public static final int btn_submit = 2131362233;
   public static final int btn_submit_otp = 2131362234;
   public static final int btn_switch_mute = 2131362235;
   public static final int btn_verify = 2131362236;
   /**
    * The last btn_ entry, at 2131362237. The next declared field, buddies_blocked_layout,
    * continues at 2131362238.
    */
   public static final int btn_verify_nember = 2131362237;



    /**
     * Numbering carries on from btn_verify_nember (2131362237), with blank lines between
     * declarations from here on. The blank lines change nothing about the values.
     */
    public static final int buddies_blocked_layout = 2131362238;

    public static final int buddies_list_recycler = 2131362239;

    public static final int buddies_message = 2131362240;

    public static final int buddies_popup = 2131362241;

    public static final int buddies_suggestion_recycler_view = 2131362242;

    public static final int buddies_suggestions_container = 2131362243;

    public static final int busy_status_hint = 2131362244;

    public static final int button = 2131362245;

    public static final int buttonPanel = 2131362246;

    /**
     * A blank final with no initializer here; the static block sets it to 2131362247. It is
     * therefore not a constant variable, with three consequences. It cannot be used as a switch
     * case label or in an annotation value. Reading it from another class makes Java initialize
     * ViewIds first. Other classes read it at run time instead of compiling the number in.
     */
    public static final int buttonSwipeableTv;

    /**
     * Another blank final, set to 2131362248 by the static block. Together with buttonSwipeableTv
     * it fills the two values between buttonPanel (2131362246) and button_add (2131362249), so the
     * value sequence stays unbroken here.
     */
    public static final int buttonSwipeableView;

    /**
     * Resumes at 2131362249, directly after the two values the static block supplies. Any new
     * value must avoid 2131362247 and 2131362248 even though they are not written on these lines.
     */
    public static final int button_add = 2131362249;

    public static final int button_apply = 2131362250;

    public static final int button_back = 2131362251;

    public static final int button_create_meeting = 2131362252;

    public static final int button_join_meeting = 2131362253;

    public static final int button_layout = 2131362254;

    public static final int button_preview = 2131362255;

    public static final int button_review = 2131362256;

    public static final int buttons_layout = 2131362257;

    public static final int buy_now_btn = 2131362258;

    public static final int cal_per_day_text = 2131362259;

    public static final int calendar = 2131362260;

    public static final int calendarContainer = 2131362261;

    public static final int calendarGridView = 2131362262;

    public static final int calendarHeader = 2131362263;

    public static final int calendarView = 2131362264;

    public static final int calendarViewPager = 2131362265;

    public static final int calendar_grid = 2131362266;

    public static final int calendar_view = 2131362267;

    public static final int calendar_view_pager = 2131362268;

    public static final int call = 2131362269;

    public static final int call_coach = 2131362270;

    public static final int call_log_text = 2131362271;

    public static final int calorie_calculator_references = 2131362272;

    public static final int calorie_calculator_text = 2131362273;

    public static final int calorie_deficit_layout = 2131362274;

    public static final int calorie_deficit_surplus_txt = 2131362275;

    public static final int calories = 2131362276;

    public static final int caloriesViewPager = 2131362277;

    public static final int calories_cal_text = 2131362278;

    public static final int calories_cal_value = 2131362279;

    public static final int calories_count = 2131362280;

    public static final int calories_input = 2131362281;

    public static final int calories_label = 2131362282;

    public static final int calories_tool = 2131362283;

    public static final int camera = 2131362284;

    public static final int camera_attach = 2131362285;

    public static final int camera_view = 2131362286;

    public static final int camera_view_page = 2131362287;

    public static final int cancel = 2131362288;

    public static final int cancel_action = 2131362289;

    public static final int cancel_appointment = 2131362290;

    public static final int cancel_btn = 2131362291;

    public static final int cancel_button = 2131362292;

    public static final int caption_image_send = 2131362293;

    public static final int caption_image_send_status = 2131362294;

    public static final int caption_text_receive_time = 2131362295;

    public static final int caption_text_send_image_time = 2131362296;

    public static final int capture = 2131362297;

    public static final int carbs = 2131362298;

    public static final int carbs_count = 2131362299;

    public static final int carbs_label = 2131362300;

    /**
     * cardView (2131362301) precedes card_1 because 'V' sorts below '_'. card_1 through card_5
     * then take 2131362302 to 2131362306.
     */
    public static final int cardView = 2131362301;

    public static final int card_1 = 2131362302;

    public static final int card_2 = 2131362303;

    public static final int card_3 = 2131362304;

    public static final int card_4 = 2131362305;

    public static final int card_5 = 2131362306;

    public static final int card_allergies = 2131362307;

    public static final int card_beginner_one = 2131362308;

    public static final int card_beginner_three = 2131362309;

    public static final int card_beginner_two = 2131362310;

    public static final int card_disability = 2131362311;

    public static final int card_intermediate_one = 2131362312;

    public static final int card_intermediate_three = 2131362313;

    public static final int card_intermediate_two = 2131362314;

    public static final int card_medical_issue = 2131362315;

    public static final int card_pro_one = 2131362316;

    public static final int card_pro_three = 2131362317;

    public static final int card_pro_two = 2131362318;

    public static final int card_view = 2131362319;

    public static final int card_view_popular_article = 2131362320;

    public static final int cardview = 2131362321;

    public static final int carousel_linear_layout = 2131362322;

    public static final int carousel_message_relative_layout = 2131362323;

    public static final int carousel_read_circle = 2131362324;

    public static final int carousel_timestamp = 2131362325;

    public static final int cart_badge = 2131362326;

    public static final int catalyst_redbox_title = 2131362327;

    public static final int categories_chip_group = 2131362328;

    public static final int categories_high_carb = 2131362329;

    public static final int categories_high_protein = 2131362330;

    public static final int categories_keto = 2131362331;

    public static final int categories_moderate_carb = 2131362332;

    public static final int category = 2131362333;

    public static final int categoryImage = 2131362334;

    public static final int category_chip_group = 2131362335;

    public static final int category_layout = 2131362336;

    /**
     * cbAlcohol, cbSmoke and cbTobacco (2131362337 to 2131362339) come before the cb_ names
     * because capitals sort below '_'.
     */
    public static final int cbAlcohol = 2131362337;

    public static final int cbSmoke = 2131362338;

    public static final int cbTobacco = 2131362339;

    public static final int cb_do_not_send_otp = 2131362340;

    /**
     * A blank final that the static block sets to 2131362341, between cb_do_not_send_otp
     * (2131362340) and cb_expertise (2131362342). Like buttonSwipeableTv, it is not a constant
     * variable. It cannot be a case label, and reading it triggers class initialization.
     */
    public static final int cb_do_you_consume_alcohol;

    public static final int cb_expertise = 2131362342;

    public static final int cb_is_exercise_done = 2131362343;

    public static final int cb_nb_userId = 2131362344;

    public static final int cb_select = 2131362345;

    public static final int cb_send_otp = 2131362346;

    public static final int cell_call_log = 2131362347;

    public static final int center = 2131362348;

    public static final int centerCrop = 2131362349;

    public static final int centerInside = 2131362350;

    public static final int center_horizontal = 2131362351;

    public static final int center_layout = 2131362352;

    public static final int center_vertical = 2131362353;

    public static final int certificate_name = 2131362354;

    public static final int chain = 2131362355;

    public static final int chains = 2131362356;

    public static final int challenge_date = 2131362357;

    public static final int challenge_description = 2131362358;

    public static final int challenge_end_date = 2131362359;

    public static final int challenge_end_time = 2131362360;

    public static final int challenge_feeds_list_popup = 2131362361;

    public static final int challenge_feeds_type_popup = 2131362362;

    public static final int challenge_feeds_type_tab_layout = 2131362363;

    public static final int challenge_feeds_type_view_pager = 2131362364;

    public static final int challenge_help_layout = 2131362365;

    public static final int challenge_join_confirm_cell = 2131362366;

    public static final int challenge_list = 2131362367;

    public static final int challenge_name = 2131362368;

    public static final int challenge_popup = 2131362369;

    public static final int challenge_post_submit_image = 2131362370;

    public static final int challenge_posts_recycler_view = 2131362371;

    public static final int challenge_privacy_switch = 2131362372;

    public static final int challenge_registration_end_date = 2131362373;

    public static final int challenge_registration_end_time = 2131362374;

    public static final int challenge_rules = 2131362375;

    public static final int challenge_start_date = 2131362376;

    public static final int challenge_start_time = 2131362377;

    public static final int challenge_submit_text = 2131362378;

    public static final int challenge_time_interval = 2131362379;

    public static final int challenge_unit = 2131362380;

    public static final int challenge_week = 2131362381;

    public static final int change_address = 2131362382;

    public static final int change_cover = 2131362383;

    public static final int change_date_layout = 2131362384;

    public static final int change_first_tv = 2131362385;

    public static final int change_ft = 2131362386;

    public static final int change_pin_layout = 2131362387;

    public static final int change_profile_image = 2131362388;

    public static final int change_second_tv = 2131362389;

    public static final int change_to_cm = 2131362390;

    public static final int change_weight = 2131362391;

    public static final int channelAvatar = 2131362392;

    public static final int channelName = 2131362393;

    public static final int chart1 = 2131362394;

    public static final int chart_name = 2131362395;

    public static final int chart_template_name = 2131362396;

    public static final int chatFragmentLayout = 2131362397;

    public static final int chat_badge = 2131362398;

    public static final int chat_btn = 2131362399;

    public static final int chat_button = 2131362400;

    public static final int chat_button_layout = 2131362401;

    public static final int chat_controls_view_stub = 2131362402;

    public static final int chat_xmpp_connection_status_layout = 2131362403;

    public static final int chat_xmpp_connection_text = 2131362404;

    public static final int check_box = 2131362405;

    public static final int check_box_save_as_template = 2131362406;

    public static final int check_multiple = 2131362407;

    public static final int check_selection = 2131362408;

    public static final int check_view = 2131362409;

    public static final int checkbox = 2131362410;

    public static final int checkbox_user = 2131362411;

    public static final int checked = 2131362412;

    public static final int chef_name = 2131362413;

    public static final int chef_rating = 2131362414;

    public static final int chef_recipe_recyclerview = 2131362415;

    public static final int chekbox_layout = 2131362416;

    public static final int chip = 2131362417;

    public static final int chip1 = 2131362418;

    public static final int chip2 = 2131362419;

    public static final int chip3 = 2131362420;

    public static final int chipReminderDays = 2131362421;

    public static final int chip_add_allergies = 2131362422;

    public static final int chip_add_disabilities = 2131362423;

    public static final int chip_add_medical_issues = 2131362424;

    public static final int chip_add_work_type = 2131362425;

    public static final int chip_group = 2131362426;

    public static final int chip_group_allergic = 2131362427;

    public static final int chip_group_disabilities = 2131362428;

    public static final int chip_group_medical_issue = 2131362429;

    public static final int chipgroup = 2131362430;

    public static final int chipsGroup = 2131362431;

    public static final int chkRepeat = 2131362432;

    public static final int chronometer = 2131362433;

    public static final int circular_profile_image_layout = 2131362434;

    public static final int city = 2131362435;

    public static final int city_layout = 2131362436;

    /**
     * The clX names (2131362437 onward) all sit ahead of cl_activity (2131362446) because their
     * third character is a capital.
     */
    public static final int clAddedFood = 2131362437;

    public static final int clDetails = 2131362438;

    public static final int clGroupDiscount = 2131362439;

    public static final int clImage = 2131362440;

    public static final int clJoinUser = 2131362441;

    public static final int clMute = 2131362442;

    public static final int clPtCategory = 2131362443;

    public static final int clSkill = 2131362444;

    public static final int clTimeSlot = 2131362445;

    public static final int cl_activity = 2131362446;

    public static final int cl_add_an_exercise = 2131362447;

    public static final int cl_chart_parent = 2131362448;

    public static final int cl_check_in_with_coach = 2131362449;

    public static final int cl_client_profile = 2131362450;

    public static final int cl_co_host = 2131362451;

    public static final int cl_empty_view = 2131362452;

    public static final int cl_fitness_history = 2131362453;

    public static final int cl_food = 2131362454;

    public static final int cl_hide_assist = 2131362455;

    public static final int cl_high = 2131362456;

    public static final int cl_home_welcome_msg = 2131362457;

    public static final int cl_inside = 2131362458;

    public static final int cl_main = 2131362459;

    public static final int cl_medium = 2131362460;

    public static final int cl_mute = 2131362461;

    public static final int cl_normal = 2131362462;

    public static final int cl_parent = 2131362463;

    public static final int cl_parent_certificate = 2131362464;

    public static final int cl_profile_details = 2131362465;

    public static final int cl_profile_image = 2131362466;

    public static final int cl_progress = 2131362467;

    public static final int cl_pt_my_schedule = 2131362468;

    public static final int cl_pt_schedule_trainer = 2131362469;

    public static final int cl_rest_day_parent = 2131362470;

    public static final int cl_seekbar = 2131362471;

    public static final int cl_show_assist = 2131362472;

    public static final int cl_timing = 2131362473;

    public static final int cl_title_board = 2131362474;

    public static final int cl_tool = 2131362475;

    public static final int cl_urgent = 2131362476;

    public static final int cl_water = 2131362477;

    public static final int classic = 2131362478;

    public static final int clear = 2131362479;

    public static final int clearSearchBtn = 2131362480;

    public static final int clear_all_button = 2131362481;

    public static final int clear_all_layout = 2131362482;

    public static final int clear_options = 2131362483;

    public static final int clear_text = 2131362484;

    public static final int click_relative_layout = 2131362485;

    public static final int clickme = 2131362486;

    public static final int client_list = 2131362487;

    public static final int client_list_empty_view = 2131362488;

    public static final int client_name = 2131362489;

    public static final int client_profile = 2131362490;

    public static final int client_settings = 2131362491;

    public static final int client_settings_layout = 2131362492;

    public static final int clip_horizontal = 2131362493;

    public static final int clip_vertical = 2131362494;

    public static final int close = 2131362495;

    public static final int close_btn = 2131362496;

    public static final int close_consumed_cal = 2131362497;

    public static final int close_image = 2131362498;

    public static final int close_received_reply = 2131362499;

    public static final int close_reply = 2131362500;

    public static final int close_target_hint = 2131362501;

    public static final int close_ticket = 2131362502;

    public static final int cloudy = 2131362503;

    public static final int co_host_badge = 2131362504;

    public static final int co_host_profile_image = 2131362505;

    public static final int co_host_profile_name = 2131362506;

    public static final int coach_badge = 2131362507;

    public static final int coach_banner = 2131362508;

    public static final int coach_category = 2131362509;

    public static final int coach_details = 2131362510;

    public static final int coach_image = 2131362511;

    public static final int coach_label = 2131362512;

    public static final int coach_layout = 2131362513;

    public static final int coach_name = 2131362514;

    public static final int coach_name_layout = 2131362515;

    public static final int coach_package_list = 2131362516;

    public static final int coach_rating = 2131362517;

    public static final int coach_rating2 = 2131362518;

    public static final int code = 2131362519;

    public static final int code_input_layout = 2131362520;

    public static final int collapseActionView = 2131362521;

    public static final int collapsed = 2131362522;

    public static final int collapsing_toolbar = 2131362523;

    /**
     * The com_facebook_ names follow the same character-code order as the rest, 2131362524 to
     * 2131362533. They are plain int fields like any other here.
     */
    public static final int com_facebook_body_frame = 2131362524;

    public static final int com_facebook_button_xout = 2131362525;

    public static final int com_facebook_device_auth_instructions = 2131362526;

    public static final int com_facebook_fragment_container = 2131362527;

    public static final int com_facebook_login_fragment_progress_bar = 2131362528;

    public static final int com_facebook_smart_instructions_0 = 2131362529;

    public static final int com_facebook_smart_instructions_or = 2131362530;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362531;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362532;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362533;

    public static final int comment = 2131362534;

    public static final int comment_attachment_btn = 2131362535;

    public static final int comment_btn = 2131362536;

    public static final int comment_count_link = 2131362537;

    public static final int comment_header_text = 2131362538;

    public static final int comment_label = 2131362539;

    public static final int comment_layout = 2131362540;

    public static final int comment_like = 2131362541;

    public static final int comment_likes_count = 2131362542;

    public static final int comment_reply = 2131362543;

    public static final int comment_text = 2131362544;

    public static final int comment_time = 2131362545;

    public static final int comment_user_image = 2131362546;

    public static final int comment_user_name = 2131362547;

    public static final int comment_user_profile_image = 2131362548;

    public static final int comment_view = 2131362549;

    public static final int comments_empty_view = 2131362550;

    public static final int comments_emptyview_text = 2131362551;

    public static final int comments_image = 2131362552;

    public static final int comments_label = 2131362553;

    public static final int comments_recycler_view = 2131362554;

    public static final int comments_text = 2131362555;

    public static final int comments_textt = 2131362556;

    public static final int community_guideline = 2131362557;

    public static final int community_guideline_link = 2131362558;

    public static final int company_name = 2131362559;

    public static final int confirm = 2131362560;

    public static final int confirmPin_layout = 2131362561;

    public static final int confirm_button = 2131362562;

    public static final int confirm_password = 2131362563;

    public static final int confirm_pin = 2131362564;

    public static final int confirmation_code = 2131362565;

    public static final int constraint_layout = 2131362566;

    public static final int consume_habit = 2131362567;

    public static final int consumed_indicator = 2131362568;

    public static final int contact = 2131362569;

    public static final int contact_item = 2131362570;

    public static final int contact_no = 2131362571;

    public static final int contact_support = 2131362572;

    public static final int contact_view = 2131362573;

    public static final int contacts_list = 2131362574;

    public static final int container = 2131362575;

    public static final int content = 2131362576;

    public static final int contentPanel = 2131362577;

    public static final int content_not_supported_layout = 2131362578;

    public static final int content_relative_layout = 2131362579;

    public static final int coordinator = 2131362580;

    public static final int coordinatorLayout = 2131362581;

    public static final int coordinator_layout = 2131362582;

    public static final int copyFoodTitle = 2131362583;

    public static final int copy_button = 2131362584;

    public static final int copy_chart_layout = 2131362585;

    public static final int cos = 2131362586;

    public static final int count_container = 2131362587;

    public static final int counter_textView = 2131362588;

    public static final int country = 2131362589;

    public static final int country_code = 2131362590;

    public static final int country_code_container = 2131362591;

    public static final int country_layout = 2131362592;

    public static final int country_name = 2131362593;

    public static final int coupon_code_apply_image = 2131362594;

    public static final int coupon_code_recycler_view = 2131362595;

    public static final int coupon_code_text = 2131362596;

    public static final int coupon_content = 2131362597;

    public static final int coupon_content_layout = 2131362598;

    public static final int coupon_discount_text = 2131362599;

    public static final int coupon_include = 2131362600;

    public static final int coupon_name = 2131362601;

    public static final int cover_button1 = 2131362602;

    public static final int cover_button2 = 2131362603;

    public static final int cover_image = 2131362604;

    public static final int cover_image_relative_layout = 2131362605;

    public static final int cover_linear_layout = 2131362606;

    public static final int cover_message = 2131362607;

    public static final int cover_relative_layout = 2131362608;

    public static final int cover_title = 2131362609;

    public static final int cr = 2131362610;

    public static final int create_chart = 2131362611;

    public static final int create_new_plan_layout = 2131362612;

    public static final int create_plan = 2131362613;

    public static final int create_post_bottomsheet_recycler_view = 2131362614;

    public static final int create_training_plan_layout = 2131362615;

    public static final int credit_details = 2131362616;

    public static final int credit_value = 2131362617;

    public static final int crop_image_view = 2131362618;

    public static final int cropper_container = 2131362619;

    public static final int cta_button_1 = 2131362620;

    public static final int cta_button_2 = 2131362621;

    public static final int cta_button_3 = 2131362622;

    public static final int cta_linear_layout = 2131362623;

    public static final int cuisine = 2131362624;

    public static final int cuisine_layout = 2131362625;

    public static final int cuisine_radio_button = 2131362626;

    public static final int cuisine_recycler_view = 2131362627;

    public static final int cuisine_type = 2131362628;

    public static final int current = 2131362629;

    public static final int currentDateLabel = 2131362630;

    public static final int current_weight = 2131362631;

    public static final int current_weight_layout = 2131362632;

    public static final int current_weight_unit_label = 2131362633;

    public static final int cusine_type = 2131362634;

    public static final int custom = 2131362635;

    public static final int customFittrTextView = 2131362636;

    public static final int customFittrTextView11 = 2131362637;

    public static final int customFittrTextView2 = 2131362638;

    public static final int customFittrTextView3 = 2131362639;

    public static final int customFittrTextView4 = 2131362640;

    public static final int customFittrTextView5 = 2131362641;

    public static final int customFittrTextView6 = 2131362642;

    public static final int customFittrTextView7 = 2131362643;

    public static final int customFittrTextView8 = 2131362644;

    public static final int customFittrTextView9 = 2131362645;

    public static final int customPanel = 2131362646;

    public static final int customSwipeButton = 2131362647;

    public static final int custom_imageview = 2131362648;

    public static final int custom_searview_layout = 2131362649;

    public static final int cut = 2131362650;

    public static final int cvFood = 2131362651;

    /**
     * Blank final, set to 2131362652 in the static block. This fills the slot between cvFood
     * (2131362651) and cvSteps (2131362653).
     */
    public static final int cvProgress;

    /**
     * Resumes at 2131362653, one past the value the static block gives cvProgress.
     */
    public static final int cvSteps = 2131362653;

    public static final int cv_allergic = 2131362654;

    public static final int cv_banking_details = 2131362655;

    public static final int cv_caffeine_consumption = 2131362656;

    public static final int cv_certificate = 2131362657;

    public static final int cv_coach_expertise = 2131362658;

    public static final int cv_consultant_change = 2131362659;

    public static final int cv_consumed_supplement = 2131362660;

    public static final int cv_disabilities = 2131362661;

    public static final int cv_do_you_consume = 2131362662;

    public static final int cv_exercise = 2131362663;

    public static final int cv_growth = 2131362664;

    public static final int cv_gst_payable = 2131362665;

    public static final int cv_have_access_to_gym = 2131362666;

    public static final int cv_i_prefer = 2131362667;

    public static final int cv_i_sleep_at_least = 2131362668;

    public static final int cv_i_travel = 2131362669;

    public static final int cv_languages = 2131362670;

    public static final int cv_meals_per_day = 2131362671;

    public static final int cv_medical_issue = 2131362672;

    public static final int cv_net_earnings = 2131362673;

    public static final int cv_new_clients = 2131362674;

    public static final int cv_parent = 2131362675;

    public static final int cv_performance = 2131362676;

    public static final int cv_refunds = 2131362677;

    public static final int cv_renewals = 2131362678;

    public static final int cv_settled_amt = 2131362679;

    public static final int cv_sleep_quality = 2131362680;

    public static final int cv_squats_comm = 2131362681;

    public static final int cv_tds_payable = 2131362682;

    public static final int cv_timing = 2131362683;

/*
 * View identifier constants.
 */
    public static final int cv_view1 = 2131362684;
    /**
     * The cw_ names sort as text: cw_0 (2131362685), cw_180, cw_270, then cw_90 (2131362688). The
     * numeric suffixes are therefore not in numeric order of value.
     */
    public static final int cw_0 = 2131362685;
    public static final int cw_180 = 2131362686;
    public static final int cw_270 = 2131362687;
    public static final int cw_90 = 2131362688;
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
    public static final int dividerView = 2131362769;
    public static final int divider_line = 2131362770;
    public static final int divider_view = 2131362771;
    public static final int dividerline = 2131362772;
    public static final int dividerline_one = 2131362773;
    public static final int do_later = 2131362774;
    public static final int dob = 2131362775;
    /**
     * done (2131362776) precedes done_btn and done_button because the bare prefix sorts first.
     */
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
    public static final int draw3x3 = 2131362788;
    public static final int draw4x4 = 2131362789;
    public static final int drawPhi = 2131362790;
    public static final int drawer_layout = 2131362791;
    public static final int dropdown_menu = 2131362792;
    public static final int duplicate = 2131362793;
    public static final int duration = 2131362794;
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
    /**
     * Blank final; the static block assigns 2131362878. That value lies between end_time_weekdays
     * (2131362877) and end_vgl (2131362879).
     */
    public static final int end_time_weekend;
    /**
     * Resumes at 2131362879, past the value held by end_time_weekend.
     */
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
    /**
     * Blank final, set to 2131362927 by the static block. That keeps et_end_time (2131362926) and
     * et_enter_body_weight (2131362928) one value apart from it on each side.
     */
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
     * The exo_ run, 2131362996 to 2131363021, follows exitUntilCollapsed, because "exi" sorts
     * before "exo".
     */
    public static final int exo_ad_overlay = 2131362996;
    public static final int exo_artwork = 2131362997;
    public static final int exo_buffering = 2131362998;
    public static final int exo_content_frame = 2131362999;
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
    public static final int expandView = 2131363022;
    /**
     * expand_Deliverlist (2131363023) is placed before expand_activities_button (2131363024)
     * because uppercase 'D' has a lower code than lowercase 'a'. expandView (2131363022) comes
     * earlier still, since 'V' sorts below '_'.
     */
    public static final int expand_Deliverlist = 2131363023;
    public static final int expand_activities_button = 2131363024;
    public static final int expand_readlist = 2131363025;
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
    public static final int first_hguideline = 2131363125;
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
    public static final int fitcoins_low_high_layout = 2131363140;

/**
 * Integer identifiers of views.
 */
  public static final int fitnessAndNutritionMain = 2131363141;
  /**
   * Comes right after fitnessAndNutritionMain (2131363141), because 'A' sorts below '_'. It takes
   * 2131363142.
   */
  public static final int fitness_activity = 2131363142;
  public static final int fitness_goal = 2131363143;
  public static final int fitness_history = 2131363144;
  public static final int fitness_history_overlay = 2131363145;
  public static final int fitness_level = 2131363146;
  public static final int fitness_level_recyclerview = 2131363147;
  public static final int fittr_credit_balance = 2131363148;
  public static final int fittr_version = 2131363149;
  public static final int fixed = 2131363150;
  public static final int fixed_height = 2131363151;
  public static final int fixed_width = 2131363152;
  public static final int fl = 2131363153;
  public static final int fl_parent = 2131363154;
  public static final int flag = 2131363155;
  public static final int flag_image_view = 2131363156;
  public static final int flash = 2131363157;
  public static final int flip = 2131363158;
  public static final int floating = 2131363159;
  public static final int floating_action_button = 2131363160;
  public static final int fluorescent = 2131363161;
  public static final int focus = 2131363162;
  public static final int focusCrop = 2131363163;
  public static final int focusMarkerContainer = 2131363164;
  public static final int focusWithMarker = 2131363165;
  public static final int follow = 2131363166;
  public static final int follow_btn = 2131363167;
  public static final int follow_people_container = 2131363168;
  public static final int follow_people_recyclerView = 2131363169;
  public static final int follow_unfollow_group = 2131363170;
  public static final int followers_container = 2131363171;
  public static final int following_container = 2131363172;
  public static final int foodTagLayout = 2131363173;
  public static final int food_details_layout = 2131363174;
  public static final int food_empty_text = 2131363175;
  public static final int food_image_recycler = 2131363176;
  public static final int food_info_container = 2131363177;
  public static final int food_name = 2131363178;
  public static final int food_name_layout = 2131363179;
  public static final int food_pref = 2131363180;
  public static final int food_pref_recyclerview = 2131363181;
  public static final int food_preference = 2131363182;
  public static final int food_quantity = 2131363183;
  public static final int food_quantity_unit_chip_group = 2131363184;
  public static final int food_quantity_unit_layout = 2131363185;
  public static final int food_recycler_view = 2131363186;
  public static final int food_type = 2131363187;
  public static final int food_type_eggetarian = 2131363188;
  public static final int food_type_jain = 2131363189;
  public static final int food_type_layout = 2131363190;
  public static final int food_type_non_veg = 2131363191;
  public static final int food_type_recycler_view = 2131363192;
  public static final int food_type_veg = 2131363193;
  public static final int food_type_vegan = 2131363194;
  public static final int footer = 2131363195;
  public static final int footer_button_1 = 2131363196;
  public static final int footer_button_2 = 2131363197;
  public static final int footer_frame_layout = 2131363198;
  public static final int footer_icon = 2131363199;
  public static final int footer_linear_layout_1 = 2131363200;
  public static final int footer_linear_layout_2 = 2131363201;
  public static final int footer_linear_layout_3 = 2131363202;
  public static final int footer_message = 2131363203;
  public static final int footer_relative_layout = 2131363204;
  public static final int footer_title = 2131363205;
  public static final int forever = 2131363206;
  public static final int forgot_password_layout = 2131363207;
  public static final int forgot_password_otp = 2131363208;
  public static final int formula_text = 2131363209;
  public static final int forwardButton = 2131363210;
  public static final int forward_button = 2131363211;
  public static final int fps_text = 2131363212;
  public static final int fragment_container = 2131363213;
  public static final int fragment_container_view_tag = 2131363214;
  public static final int frameLayout = 2131363215;
  public static final int frameLayout2 = 2131363216;
  public static final int fridayLabel = 2131363217;
  public static final int fromBottom = 2131363218;
  public static final int fromToDate = 2131363219;
  public static final int fromToDateLayout = 2131363220;
  public static final int front = 2131363221;
  public static final int ft_inches_unit_label = 2131363222;
  public static final int gallery = 2131363223;
  public static final int gallery_attach = 2131363224;
  public static final int gallery_layout = 2131363225;
  public static final int gender = 2131363226;
  public static final int gender_disclaimer_dialog = 2131363227;
  public static final int gender_label = 2131363228;
  public static final int gender_layout = 2131363229;
  public static final int gender_radio_group = 2131363230;
  public static final int get_bmr = 2131363231;
  public static final int get_coupon_code = 2131363232;
  public static final int get_goal_button = 2131363233;
  public static final int get_rm = 2131363234;
  public static final int get_started_btn = 2131363235;
  public static final int get_started_view_pager = 2131363236;
  public static final int get_your_tee = 2131363237;
  public static final int ghost_view = 2131363238;
  public static final int ghost_view_holder = 2131363239;
  public static final int gif = 2131363240;
  public static final int gifBaseView = 2131363241;
  public static final int gifDragEdge = 2131363242;
  public static final int gifImage = 2131363243;
  public static final int gifListOverlay = 2131363244;
  public static final int gifMediaSelector = 2131363245;
  public static final int gifRecyclerView = 2131363246;
  public static final int gifSearchBar = 2131363247;
  public static final int gifSearchBarContainer = 2131363248;
  public static final int gifSearchOverlay = 2131363249;
  public static final int gif_btn = 2131363250;
  public static final int gif_image = 2131363251;
  public static final int gif_image_container = 2131363252;
  public static final int gifsRecycler = 2131363253;
  public static final int giphyHandle = 2131363254;
  public static final int glProgressHorizontal = 2131363255;
  public static final int glProgrssVertical = 2131363256;
  public static final int glStepsHorizontal = 2131363257;
  public static final int glStepsVertical = 2131363258;
  public static final int glWaterIntakeHorizontal = 2131363259;
  public static final int glWaterIntakeVertical = 2131363260;
  public static final int gl_base = 2131363261;
  public static final int gl_below_calculate_button = 2131363262;
  public static final int gl_bottom = 2131363263;
  public static final int gl_child_left = 2131363264;
  public static final int gl_child_right = 2131363265;
  public static final int gl_hori_1 = 2131363266;
  public static final int gl_hori_2 = 2131363267;
  public static final int gl_hori_3 = 2131363268;
  public static final int gl_hori_4 = 2131363269;
  public static final int gl_left = 2131363270;
  public static final int gl_middle = 2131363271;
  public static final int gl_middle1 = 2131363272;
  public static final int gl_middle2 = 2131363273;
  public static final int gl_pie_chart = 2131363274;
  public static final int gl_righ = 2131363275;
  public static final int gl_right = 2131363276;
  public static final int gl_text_1 = 2131363277;
  public static final int gl_text_2 = 2131363278;
  public static final int gl_text_3 = 2131363279;
  public static final int gl_text_4 = 2131363280;
  public static final int gl_text_5 = 2131363281;
  public static final int gl_top = 2131363282;
  public static final int gl_top1 = 2131363283;
  public static final int gl_top2 = 2131363284;
  public static final int gl_vertical = 2131363285;
  public static final int gl_vertical_1 = 2131363286;
  public static final int gl_vertical_2 = 2131363287;
  public static final int gl_vertical_3 = 2131363288;
  public static final int glide_custom_view_target_tag = 2131363289;
  /**
   * Blank final, set to 2131363290 in the static block, between glide_custom_view_target_tag
   * (2131363289) and gm_label (2131363291).
   */
  public static final int gm_button;
  /**
   * Resumes at 2131363291; gm_button holds the value just before it.
   */
  public static final int gm_label = 2131363291;
  public static final int goal_and_preferences_button = 2131363292;
  public static final int goal_calculator = 2131363293;
  public static final int goal_calculator_references = 2131363294;
  public static final int goal_calculator_text = 2131363295;
  public static final int goal_preferences = 2131363296;
  public static final int goals_layout = 2131363297;
  public static final int gone = 2131363298;
  public static final int google_fit_tool = 2131363299;
  public static final int got_it = 2131363300;
  public static final int gphActionMore = 2131363301;
  public static final int gphActionRemove = 2131363302;
  public static final int gphActionViewGiphy = 2131363303;
  public static final int gphAttributionBack = 2131363304;
  public static final int gphBackArrow = 2131363305;
  public static final int gphBackText = 2131363306;
  public static final int gphBlurView = 2131363307;
  public static final int gphChannelView = 2131363308;
  public static final int gphCopyLink = 2131363309;
  public static final int gphGifView = 2131363310;
  public static final int gphItemTypeEmoji = 2131363311;
  public static final int gphItemTypeGif = 2131363312;
  public static final int gphItemTypeRecents = 2131363313;
  public static final int gphItemTypeSticker = 2131363314;
  public static final int gphItemTypeText = 2131363315;
  public static final int gphSelectGifBtn = 2131363316;
  public static final int graph = 2131363317;
  public static final int graph_wrap = 2131363318;
  public static final int greeting_message = 2131363319;
  public static final int greeting_name = 2131363320;
  public static final int gridView = 2131363321;
  public static final int grids_recycler_view = 2131363322;
  public static final int group = 2131363323;
  public static final int groupAudioCallLayout = 2131363324;
  public static final int groupBreakfast = 2131363325;
  public static final int groupCall = 2131363326;
  public static final int groupDinner = 2131363327;
  public static final int groupLunch = 2131363328;
  public static final int groupSnacks = 2131363329;
  public static final int groupVideoCallLayout = 2131363330;
  public static final int group_admins_recyclerview = 2131363331;
  public static final int group_arrow = 2131363332;
  public static final int group_audio_title = 2131363333;
  public static final int group_background = 2131363334;
  public static final int group_divider = 2131363335;
  public static final int group_icon = 2131363336;
  public static final int group_info = 2131363337;
  public static final int group_member_image = 2131363338;
  public static final int group_members_recyclerview = 2131363339;
  public static final int group_mute = 2131363340;
  public static final int group_name = 2131363341;
  public static final int group_privacy = 2131363342;
  public static final int group_video_call = 2131363343;
  public static final int group_video_title = 2131363344;
  public static final int groups = 2131363345;
  public static final int groups_layout = 2131363346;
  /**
   * growthChart (2131363347) precedes grpmeminfo (2131363348): "gro" sorts before "grp".
   */
  public static final int growthChart = 2131363347;
  public static final int grpmeminfo = 2131363348;
  public static final int guideline = 2131363349;
  public static final int guideline1 = 2131363350;
  public static final int guideline12 = 2131363351;
  public static final int guideline13 = 2131363352;
  public static final int guideline2 = 2131363353;
  public static final int guideline3 = 2131363354;
  public static final int guideline4 = 2131363355;
  public static final int guideline5 = 2131363356;
  public static final int guideline6 = 2131363357;
  public static final int guideline7 = 2131363358;
  public static final int guideline8 = 2131363359;
  public static final int guideline9 = 2131363360;
  public static final int guidelineLeft = 2131363361;
  public static final int guidelineRight = 2131363362;
  public static final int guideline_days = 2131363363;
  public static final int guideline_left = 2131363364;
  public static final int guideline_right = 2131363365;
  public static final int guideline_switch = 2131363366;
  public static final int guidelines = 2131363367;
  /**
   * h263 and h264 (2131363368, 2131363369) open the lowercase h names because digits sort below
   * letters.
   */
  public static final int h263 = 2131363368;
  public static final int h264 = 2131363369;
  public static final int half_interstitial_button1 = 2131363370;
  public static final int half_interstitial_button2 = 2131363371;
  public static final int half_interstitial_image = 2131363372;
  public static final int half_interstitial_image_relative_layout = 2131363373;
  public static final int half_interstitial_linear_layout = 2131363374;
  public static final int half_interstitial_message = 2131363375;
  public static final int half_interstitial_relative_layout = 2131363376;
  public static final int half_interstitial_title = 2131363377;
  public static final int hardware = 2131363378;
  public static final int header = 2131363379;
  public static final int header_button_1 = 2131363380;
  public static final int header_button_2 = 2131363381;
  public static final int header_frame_layout = 2131363382;
  public static final int header_icon = 2131363383;
  public static final int header_layout = 2131363384;
  public static final int header_linear_layout_1 = 2131363385;
  public static final int header_linear_layout_2 = 2131363386;
  public static final int header_linear_layout_3 = 2131363387;
  public static final int header_message = 2131363388;
  public static final int header_relative_layout = 2131363389;
  public static final int header_search_recent = 2131363390;
  public static final int header_starred_message_receiver = 2131363391;
  public static final int header_starred_message_sender = 2131363392;
  public static final int header_title = 2131363393;
  public static final int headertext = 2131363394;
  public static final int height = 2131363395;
  public static final int height_cms_unit_label = 2131363396;
  public static final int height_in_cms = 2131363397;
  public static final int height_in_ft = 2131363398;
  public static final int height_in_ft_input_layout = 2131363399;
  public static final int height_in_inch = 2131363400;
  public static final int height_in_inch_layout = 2131363401;
  public static final int height_input_layout = 2131363402;
  public static final int height_label = 2131363403;
  public static final int height_unit_label = 2131363404;
  public static final int help_and_support = 2131363405;
  public static final int help_desk_layout = 2131363406;
  public static final int help_desk_message = 2131363407;
  public static final int help_desk_recycler = 2131363408;
  public static final int hguideline_last = 2131363409;
  public static final int hguideline_middle = 2131363410;
  public static final int hguideline_top = 2131363411;
  public static final int hidden = 2131363412;
  public static final int hide_all_button = 2131363413;
  public static final int hide_announcement = 2131363414;
  public static final int hide_post = 2131363415;
  public static final int hide_post_container = 2131363416;
  public static final int hideable = 2131363417;
  public static final int hideen_message = 2131363418;
  public static final int high_carb = 2131363419;
  public static final int high_protein = 2131363420;
  public static final int high_range = 2131363421;
  public static final int high_vguideline = 2131363422;
  public static final int highest = 2131363423;
  public static final int hint = 2131363424;
  public static final int hip = 2131363425;
  public static final int hip_input_layout = 2131363426;
  public static final int hip_unit_label = 2131363427;
  public static final int holiday = 2131363428;
  public static final int holiday_sub_text = 2131363429;
  public static final int home = 2131363430;
  public static final int homeAsUp = 2131363431;
  public static final int honorRequest = 2131363432;
  public static final int horizontal = 2131363433;
  public static final int horizontal_guidline = 2131363434;
  public static final int horizontal_scroll = 2131363435;
  public static final int horizontal_scroll_view = 2131363436;
  public static final int hours = 2131363437;
  public static final int hours_layout = 2131363438;
  public static final int hours_minute_layout = 2131363439;
  public static final int hs_allergic = 2131363440;
  public static final int hs_medical_issue = 2131363441;
  public static final int hs_workout_type = 2131363442;
  public static final int hsv = 2131363443;
  public static final int hvSetReps = 2131363444;
  public static final int hv_caffeine_consumption = 2131363445;
  public static final int hv_consumed_supplement = 2131363446;
  public static final int hv_disabilities = 2131363447;
  public static final int hv_do_you_consume = 2131363448;
  /**
   * Blank final, set to 2131363449 by the static block.
   */
  public static final int hv_do_you_consume_smoke;
  /**
   * Blank final, set to 2131363450 by the static block. It and hv_do_you_consume_smoke fill the
   * two values between hv_do_you_consume (2131363448) and hv_have_access_to_gym (2131363451).
   */
  public static final int hv_do_you_consume_tobacco;
  /**
   * Resumes at 2131363451, after the two values the static block supplies.
   */
  public static final int hv_have_access_to_gym = 2131363451;
  public static final int hv_i_prefer = 2131363452;
  public static final int hv_i_sleep_at_least = 2131363453;
  public static final int hv_i_travel = 2131363454;
  public static final int hv_meals_per_day = 2131363455;
  public static final int hv_past = 2131363456;
  public static final int hv_sleep_quality = 2131363457;
  public static final int hybrid = 2131363458;
  public static final int i_consume = 2131363459;
  public static final int i_prefer = 2131363460;
  public static final int i_travel = 2131363461;
  public static final int i_workout = 2131363462;
  public static final int ic_remove = 2131363463;
  public static final int ic_star = 2131363464;
  public static final int ic_star_received = 2131363465;
  public static final int ic_star_rv = 2131363466;
  public static final int icon = 2131363467;
  public static final int icon_audio = 2131363468;
  public static final int icon_group = 2131363469;
  public static final int icon_message_frame_layout = 2131363470;
  public static final int icon_message_relative_layout = 2131363471;
  public static final int icon_only = 2131363472;
  public static final int icon_progress_frame_layout = 2131363473;
  public static final int ifRoom = 2131363474;
  public static final int ignore = 2131363475;
  public static final int ignoreRequest = 2131363476;
  public static final int image = 2131363477;
  public static final int imageManualVerification = 2131363478;
  public static final int imageRaiseTicket = 2131363479;
  public static final int imageSupportCall = 2131363480;
  public static final int imageView = 2131363481;
  public static final int imageView2 = 2131363482;
  public static final int imageView3 = 2131363483;
  public static final int imageView4 = 2131363484;
  public static final int imageView5 = 2131363485;
  public static final int imageView6 = 2131363486;
  public static final int imageView7 = 2131363487;
  public static final int imageView8 = 2131363488;
  public static final int imageView_bottom_guideline = 2131363489;
  public static final int imageView_swipe_up = 2131363490;
  public static final int image_about_us = 2131363491;
  public static final int image_action_attach_voice = 2131363492;
  public static final int image_attachment_btn = 2131363493;
  public static final int image_audio_action = 2131363494;
  public static final int image_audio_cancel = 2131363495;
  public static final int image_audio_favorite = 2131363496;
  public static final int image_audio_status = 2131363497;
  public static final int image_auto_download = 2131363498;
  public static final int image_background = 2131363499;
  public static final int image_beginner_one = 2131363500;
  public static final int image_beginner_three = 2131363501;
  public static final int image_beginner_two = 2131363502;
  public static final int image_browser_icon = 2131363503;
  public static final int image_call_answer = 2131363504;
  public static final int image_call_down_arrow1 = 2131363505;
  public static final int image_call_down_arrow2 = 2131363506;
  public static final int image_call_reject = 2131363507;
  public static final int image_call_up_arrow1 = 2131363508;
  public static final int image_call_up_arrow2 = 2131363509;
  public static final int image_card_view = 2131363510;
  public static final int image_carousel_viewpager = 2131363511;
  public static final int image_cell = 2131363512;
  public static final int image_chat_picture = 2131363513;
  public static final int image_chat_send = 2131363514;
  public static final int image_chat_smiley = 2131363515;
  public static final int image_chat_status = 2131363516;
  public static final int image_confirm_password = 2131363517;
  public static final int image_contact_picture = 2131363518;
  public static final int image_container = 2131363519;
  public static final int image_data_usage_settings = 2131363520;
  public static final int image_edit_group_name = 2131363521;
  public static final int image_email = 2131363522;
  public static final int image_file_download = 2131363523;
  public static final int image_file_download_cancel = 2131363524;
  public static final int image_file_favorite = 2131363525;
  public static final int image_file_picture = 2131363526;
  public static final int image_file_status = 2131363527;
  public static final int image_file_upload = 2131363528;
  public static final int image_file_upload_cancel = 2131363529;
  public static final int image_icon = 2131363530;
  public static final int image_intermediate_one = 2131363531;
  public static final int image_intermediate_three = 2131363532;
  public static final int image_intermediate_two = 2131363533;
  public static final int image_item = 2131363534;
  public static final int image_last_seen = 2131363535;
  public static final int image_list_recycler = 2131363536;
  public static final int image_loc_rev = 2131363537;
  public static final int image_loc_send_status = 2131363538;
  public static final int image_location_send = 2131363539;
  public static final int image_message_status = 2131363540;
  public static final int image_mobile_number = 2131363541;
  public static final int image_mute_notification = 2131363542;
  public static final int image_notification_popup = 2131363543;
  public static final int image_notification_sound = 2131363544;
  public static final int image_participant_picture = 2131363545;
  public static final int image_password = 2131363546;
  public static final int image_picker_layout = 2131363547;
  public static final int image_picker_view = 2131363548;
  public static final int image_preview = 2131363549;
  public static final int image_preview_card_view = 2131363550;
  public static final int image_preview_cell = 2131363551;
  public static final int image_preview_recycler = 2131363552;
  public static final int image_pro_one = 2131363553;
  public static final int image_pro_three = 2131363554;
  public static final int image_pro_two = 2131363555;
  public static final int image_profile_edit = 2131363556;
  public static final int image_profile_picture = 2131363557;
  public static final int image_receive_chat_type = 2131363558;
  public static final int image_receive_item = 2131363559;
  public static final int image_receive_play = 2131363560;
  public static final int image_received_recall = 2131363561;
  public static final int image_recording = 2131363562;
  public static final int image_right_arrow = 2131363563;
  public static final int image_save_to_gallery = 2131363564;
  public static final int image_send = 2131363565;
  public static final int image_send_item = 2131363566;
  public static final int image_send_play = 2131363567;
  public static final int image_sent_chat_type = 2131363568;
  public static final int image_sent_recall = 2131363569;
  public static final int image_set_busy_status = 2131363570;
  public static final int image_smiley = 2131363571;
  public static final int image_status = 2131363572;
  public static final int image_terms_privacy_policy = 2131363573;
  public static final int image_tick = 2131363574;
  public static final int image_translation = 2131363575;
  public static final int image_translation_intent = 2131363576;
  public static final int image_uploaded_date = 2131363577;
  public static final int image_user_busy_status = 2131363578;
  public static final int image_user_pic = 2131363579;
  public static final int image_vibration = 2131363580;
  public static final int image_video_type = 2131363581;
  public static final int image_view = 2131363582;
  public static final int image_view_layout = 2131363583;
  public static final int image_view_pager = 2131363584;
  public static final int images_layout = 2131363585;
  public static final int images_list = 2131363586;
  public static final int imageview = 2131363587;
  public static final int img = 2131363588;

// Static int view ID constants.
    public static final int imgBack = 2131363589;
    /**
     * Follows imgBack (2131363589) at 2131363590. The bare name img (2131363588) comes before
     * every imgX name because the shorter prefix sorts first.
     */
    public static final int imgCoverBitmap = 2131363590;
    public static final int imgExercise = 2131363591;
    public static final int imgMuteUnMute = 2131363592;
    public static final int imgPlay = 2131363593;
    public static final int imgPlayPause = 2131363594;
    public static final int imgPlayVideo = 2131363595;
    public static final int imgSchedule = 2131363596;
    public static final int imgStatusIcon = 2131363597;
    public static final int imgThumbnail = 2131363598;
    public static final int imgVideoIcon = 2131363599;
    public static final int img_announcement = 2131363600;
    public static final int img_audio_call = 2131363601;
    public static final int img_back = 2131363602;
    public static final int img_call_status = 2131363603;
    public static final int img_call_type = 2131363604;
    public static final int img_close = 2131363605;
    public static final int img_contact_status = 2131363606;
    public static final int img_delete = 2131363607;
    public static final int img_done = 2131363608;
    public static final int img_download_cancel = 2131363609;
    public static final int img_drag = 2131363610;
    public static final int img_edit = 2131363611;
    public static final int img_group = 2131363612;
    public static final int img_grp_smiley = 2131363613;
    public static final int img_hangup_voice_on_going_call = 2131363614;
    public static final int img_hide_assist = 2131363615;
    public static final int img_mute_call = 2131363616;
    public static final int img_paytm_assist_banner = 2131363617;
    public static final int img_play = 2131363618;
    public static final int img_plus = 2131363619;
    public static final int img_profile_image = 2131363620;
    public static final int img_pwd_show = 2131363621;
    public static final int img_rev_doc = 2131363622;
    public static final int img_send_doc = 2131363623;
    public static final int img_send_imgitem = 2131363624;
    public static final int img_send_status = 2131363625;
    public static final int img_send_videoitem = 2131363626;
    public static final int img_show_assist = 2131363627;
    public static final int img_speaker = 2131363628;
    public static final int img_txt_status = 2131363629;
    public static final int img_upload_cancel = 2131363630;
    public static final int img_video_call = 2131363631;
    public static final int inapp_activity_content_container = 2131363632;
    public static final int inapp_activity_relative_layout = 2131363633;
    public static final int inapp_cover_frame_layout = 2131363634;
    public static final int inapp_cover_image_frame_layout = 2131363635;
    public static final int inapp_half_interstitial_frame_layout = 2131363636;
    public static final int inapp_half_interstitial_image_frame_layout = 2131363637;
    public static final int inapp_html_footer_frame_layout = 2131363638;
    public static final int inapp_html_full_relative_layout = 2131363639;
    public static final int inapp_html_header_frame_layout = 2131363640;
    public static final int inapp_interstitial_frame_layout = 2131363641;
    public static final int inapp_interstitial_image_frame_layout = 2131363642;
    public static final int inbox_linear_layout = 2131363643;
    public static final int incandescent = 2131363644;
    public static final int include_coach_certificate = 2131363645;
    public static final int include_coach_timing = 2131363646;
    public static final int include_timing_cell = 2131363647;
    public static final int include_tool_bar = 2131363648;
    public static final int incoming_call = 2131363649;
    public static final int incomplete_profile_cell = 2131363650;
    public static final int indicator = 2131363651;
    public static final int info = 2131363652;
    public static final int info_container = 2131363653;
    public static final int info_layout = 2131363654;
    public static final int info_linearlayout = 2131363655;
    public static final int info_message = 2131363656;
    public static final int ingredients_container = 2131363657;
    public static final int ingredients_recycler_view = 2131363658;
    public static final int ingredients_title = 2131363659;
    public static final int initial_add_tag_people_view = 2131363660;
    public static final int inline = 2131363661;
    public static final int input_layout_end_time_weekdays = 2131363662;
    public static final int input_layout_start_time_weekdays = 2131363663;
    public static final int insightsQuickLinkConsultantChange = 2131363664;
    public static final int insightsQuickLinkGrossEarnings = 2131363665;
    public static final int insightsQuickLinkNetEarnings = 2131363666;
    public static final int insightsQuickLinkNewClients = 2131363667;
    public static final int insightsQuickLinkRefunds = 2131363668;
    public static final int insightsQuickLinkRenewals = 2131363669;
    public static final int insta_btn = 2131363670;
    public static final int insta_link = 2131363671;
    public static final int insta_link_layout = 2131363672;
    public static final int interest_input_layout = 2131363673;
    public static final int interest_recyclerView = 2131363674;
    public static final int interest_subtitle = 2131363675;
    public static final int interest_title = 2131363676;
    public static final int interests_layout = 2131363677;
    public static final int interstitial_button1 = 2131363678;
    public static final int interstitial_button2 = 2131363679;
    public static final int interstitial_image = 2131363680;
    public static final int interstitial_image_relative_layout = 2131363681;
    public static final int interstitial_linear_layout = 2131363682;
    public static final int interstitial_message = 2131363683;
    public static final int interstitial_relative_layout = 2131363684;
    public static final int interstitial_title = 2131363685;
    public static final int invalidText = 2131363686;
    public static final int invisible = 2131363687;
    public static final int invite = 2131363688;
    public static final int invite_button = 2131363689;
    public static final int invoice = 2131363690;
    public static final int invoice_submit_bt = 2131363691;
    public static final int is_prefered = 2131363692;
    public static final int italic = 2131363693;
    public static final int item_click_support = 2131363694;
    public static final int item_touch_helper_previous_elevation = 2131363695;
    public static final int item_weight = 2131363696;
    /**
     * The ivX names (2131363697 to 2131363724) all precede iv_add_exercise_group (2131363725),
     * since their third character is a capital.
     */
    public static final int ivAddFood = 2131363697;
    public static final int ivCalendar = 2131363698;
    public static final int ivCall = 2131363699;
    public static final int ivCancel = 2131363700;
    public static final int ivCategory = 2131363701;
    public static final int ivConsume = 2131363702;
    public static final int ivCopy = 2131363703;
    public static final int ivDeleteNote = 2131363704;
    public static final int ivEditNote = 2131363705;
    public static final int ivExercise = 2131363706;
    public static final int ivExpandArrow = 2131363707;
    public static final int ivFavourite = 2131363708;
    public static final int ivFood = 2131363709;
    public static final int ivHeart = 2131363710;
    public static final int ivIsSelected = 2131363711;
    public static final int ivMainClientBadge = 2131363712;
    public static final int ivMessage = 2131363713;
    public static final int ivNext = 2131363714;
    public static final int ivNextDaySchedule = 2131363715;
    public static final int ivPreviousDaySchedule = 2131363716;
    public static final int ivProfile = 2131363717;
    public static final int ivProgress = 2131363718;
    public static final int ivProgressNext = 2131363719;
    public static final int ivRemoveFood = 2131363720;
    public static final int ivReplaceFood = 2131363721;
    public static final int ivSteps = 2131363722;
    public static final int ivTrainerImage = 2131363723;
    public static final int ivWaterIntake = 2131363724;
    public static final int iv_add_exercise_group = 2131363725;
    public static final int iv_arrow = 2131363726;
    public static final int iv_arrow_banking_details = 2131363727;
    public static final int iv_arrow_certificate = 2131363728;
    public static final int iv_arrow_language = 2131363729;
    public static final int iv_arrow_redirect_tohome = 2131363730;
    public static final int iv_arrow_timing = 2131363731;
    public static final int iv_audio_off = 2131363732;
    public static final int iv_author = 2131363733;
    public static final int iv_back = 2131363734;
    public static final int iv_back_arrow = 2131363735;
    public static final int iv_back_btn = 2131363736;
    public static final int iv_beginner_one_check = 2131363737;
    public static final int iv_beginner_three_check = 2131363738;
    public static final int iv_beginner_two_check = 2131363739;
    public static final int iv_bookmark = 2131363740;
    public static final int iv_calender = 2131363741;
    public static final int iv_call = 2131363742;
    public static final int iv_cancel = 2131363743;
    public static final int iv_carbs = 2131363744;
    public static final int iv_category_image = 2131363745;
    public static final int iv_center_audio_off = 2131363746;
    public static final int iv_center_video_off = 2131363747;
    public static final int iv_certificate_logo = 2131363748;
    public static final int iv_check = 2131363749;
    public static final int iv_circle = 2131363750;
    public static final int iv_clear_text = 2131363751;
    public static final int iv_close = 2131363752;
    public static final int iv_co_host_cancel = 2131363753;
    public static final int iv_corporate_tag = 2131363754;
    public static final int iv_days_arrow = 2131363755;
    public static final int iv_delete = 2131363756;
    public static final int iv_delete_certificate = 2131363757;
    public static final int iv_delete_progress = 2131363758;
    public static final int iv_diet_chart = 2131363759;
    public static final int iv_doc_type = 2131363760;
    public static final int iv_down_arrow = 2131363761;
    public static final int iv_drag_drop = 2131363762;
    public static final int iv_earn_fitcoin = 2131363763;
    public static final int iv_empty_appointment = 2131363764;
    public static final int iv_event_backcover = 2131363765;
    public static final int iv_event_status = 2131363766;
    public static final int iv_exercise_type = 2131363767;
    public static final int iv_expandable_arrow = 2131363768;
    public static final int iv_explore_article = 2131363769;
    public static final int iv_eye = 2131363770;
    public static final int iv_eye_confirm_password = 2131363771;
    public static final int iv_eye_new_password = 2131363772;
    public static final int iv_eye_old_password = 2131363773;
    public static final int iv_fats = 2131363774;
    public static final int iv_favourite = 2131363775;
    public static final int iv_food_image = 2131363776;
    public static final int iv_food_type = 2131363777;
    public static final int iv_gender_arrow = 2131363778;
    public static final int iv_green_check = 2131363779;
    public static final int iv_greeting_msg = 2131363780;
    public static final int iv_group_image = 2131363781;
    public static final int iv_growth_arrow = 2131363782;
    public static final int iv_high_selected = 2131363783;
    public static final int iv_information = 2131363784;
    public static final int iv_injuries_arrow = 2131363785;
    public static final int iv_intermediate_one_check = 2131363786;
    public static final int iv_intermediate_three_check = 2131363787;
    public static final int iv_intermediate_two_check = 2131363788;
    public static final int iv_item_icon = 2131363789;
    public static final int iv_left_arrow_getstarted = 2131363790;
    public static final int iv_level_arrow = 2131363791;
    public static final int iv_live_session_play = 2131363792;
    public static final int iv_mail = 2131363793;
    public static final int iv_medium_selected = 2131363794;
    public static final int iv_muscle_type = 2131363795;
    public static final int iv_next = 2131363796;
    public static final int iv_normal_selected = 2131363797;
    public static final int iv_notify_me = 2131363798;
    public static final int iv_onboarding = 2131363799;
    /**
     * Blank final, set to 2131363800 by the static block, between iv_onboarding (2131363799) and
     * iv_photo_video (2131363801).
     */
    public static final int iv_order_history_image;
    public static final int iv_photo_video = 2131363801;
    public static final int iv_popular_article = 2131363802;
    public static final int iv_priority = 2131363803;
    public static final int iv_pro_one_check = 2131363804;
    public static final int iv_pro_three_check = 2131363805;
    public static final int iv_pro_two_check = 2131363806;
    /**
     * Blank final, set to 2131363807 by the static block, between iv_pro_two_check (2131363806)
     * and iv_profile (2131363808).
     */
    public static final int iv_product;
    public static final int iv_profile = 2131363808;
    public static final int iv_profile_image = 2131363809;
    public static final int iv_protien = 2131363810;
    public static final int iv_rank_profile = 2131363811;
    public static final int iv_remaing = 2131363812;
    public static final int iv_reminder = 2131363813;
    public static final int iv_report_option = 2131363814;
    public static final int iv_rest_image = 2131363815;
    public static final int iv_right_arrow = 2131363816;
    /**
     * Blank final, set to 2131363817 by the static block. It sits between iv_right_arrow
     * (2131363816) and iv_search (2131363818).
     */
    public static final int iv_right_arrow_getstarted;
    public static final int iv_search = 2131363818;
    public static final int iv_selected_icon = 2131363819;
    public static final int iv_settlement_history = 2131363820;
    public static final int iv_share = 2131363821;
    public static final int iv_shipped_product_img = 2131363822;
    public static final int iv_show_all_attendees = 2131363823;
    public static final int iv_show_more_timing = 2131363824;
    public static final int iv_smiley = 2131363825;
    public static final int iv_star = 2131363826;
    public static final int iv_star1 = 2131363827;
    public static final int iv_star2 = 2131363828;
    public static final int iv_star3 = 2131363829;
    public static final int iv_star4 = 2131363830;
    /**
     * iv_star_ (2131363831) comes after iv_star4 (2131363830) because '_' has a higher code than
     * any digit. iv_star (2131363826) comes first as the shorter prefix.
     */
    public static final int iv_star_ = 2131363831;
    public static final int iv_success = 2131363832;
    public static final int iv_template_type = 2131363833;
    public static final int iv_thank_you = 2131363834;
    public static final int iv_todays_date = 2131363835;
    public static final int iv_top_author = 2131363836;
    public static final int iv_transaction_image = 2131363837;
    public static final int iv_unit_conversion = 2131363838;
    public static final int iv_up_arrow_green = 2131363839;
    public static final int iv_urgent_selected = 2131363840;
    public static final int iv_user_image = 2131363841;
    public static final int iv_video_off = 2131363842;
    public static final int iv_water_mark = 2131363843;
    public static final int iv_weight_icon = 2131363844;
    public static final int jitsiFragment = 2131363845;
    public static final int join = 2131363846;
    public static final int joinTcPopup = 2131363847;
    public static final int joinWatchSession = 2131363848;
    public static final int join_btn = 2131363849;
    public static final int join_text = 2131363850;
    public static final int joinedPeople = 2131363851;
    public static final int joinedPeopleCount = 2131363852;
    public static final int journey_feeds_edit_popup = 2131363853;
    public static final int jumpToEnd = 2131363854;
    public static final int jumpToStart = 2131363855;
    public static final int kcal_label = 2131363856;
    public static final int keto = 2131363857;
    public static final int keyboard = 2131363858;
    public static final int kg_button = 2131363859;
    public static final int label = 2131363860;
    public static final int labelErro = 2131363861;
    public static final int labelSuccess = 2131363862;
    public static final int labelWarning = 2131363863;
    public static final int labeled = 2131363864;
    public static final int labelinfo = 2131363865;
    public static final int landmark = 2131363866;
    public static final int large = 2131363867;
    public static final int largeLabel = 2131363868;
    public static final int layout = 2131363869;
    public static final int layoutNutritionChartMessage = 2131363870;
    public static final int layoutNutritionPlan = 2131363871;
    public static final int layoutTopView = 2131363872;
    public static final int layout_about_us = 2131363873;
    public static final int layout_add_food = 2131363874;
    public static final int layout_add_to_favorites = 2131363875;
    public static final int layout_announcement = 2131363876;
    public static final int layout_appontment_delete_add = 2131363877;
    public static final int layout_approve = 2131363878;
    public static final int layout_approve_post = 2131363879;
    public static final int layout_auto_download = 2131363880;
    public static final int layout_award_fitcoin = 2131363881;
    public static final int layout_award_point = 2131363882;
    public static final int layout_block = 2131363883;
    public static final int layout_block_profile = 2131363884;
    public static final int layout_blocked_user = 2131363885;
    public static final int layout_call = 2131363886;
    public static final int layout_call_retry = 2131363887;
    public static final int layout_calories = 2131363888;
    public static final int layout_cancel = 2131363889;
    public static final int layout_challenge_data = 2131363890;
    public static final int layout_chat = 2131363891;
    public static final int layout_coach = 2131363892;
    public static final int layout_coach_hired = 2131363893;
    public static final int layout_coach_not_hired = 2131363894;
    public static final int layout_data_usage_settings = 2131363895;
    public static final int layout_delete = 2131363896;
    public static final int layout_delete_account = 2131363897;
    public static final int layout_delete_post = 2131363898;
    public static final int layout_delete_template = 2131363899;
    public static final int layout_done = 2131363900;
    public static final int layout_edit = 2131363901;
    public static final int layout_edit_post = 2131363902;
    public static final int layout_email = 2131363903;
    public static final int layout_fields = 2131363904;
    public static final int layout_file_download = 2131363905;
    public static final int layout_file_received_view = 2131363906;
    public static final int layout_file_sent_view = 2131363907;
    public static final int layout_file_upload = 2131363908;
    public static final int layout_follow_unfollow = 2131363909;
    public static final int layout_group_name = 2131363910;
    public static final int layout_hide_post = 2131363911;
    public static final int layout_in_cm = 2131363912;
    public static final int layout_in_ft = 2131363913;
    public static final int layout_last_seen = 2131363914;
    public static final int layout_make_group_admin = 2131363915;
    public static final int layout_make_payment = 2131363916;
    public static final int layout_mark_as_chef_profile = 2131363917;
    public static final int layout_mark_as_verifired_chef_profile = 2131363918;
    public static final int layout_mobile = 2131363919;
    public static final int layout_mute_notification = 2131363920;
    public static final int layout_netbanking = 2131363921;
    public static final int layout_note = 2131363922;
    public static final int layout_notification = 2131363923;
    public static final int layout_notification_popup = 2131363924;
    public static final int layout_notification_sound = 2131363925;
    public static final int layout_nutrition_plan_stats = 2131363926;
    public static final int layout_package_details = 2131363927;
    public static final int layout_partner_view = 2131363928;
    public static final int layout_phone = 2131363929;
    public static final int layout_redirect_message = 2131363930;
    public static final int layout_reject_post = 2131363931;
    public static final int layout_remove_from_group = 2131363932;
    public static final int layout_remove_from_group_admin = 2131363933;
    public static final int layout_report_comment = 2131363934;
    public static final int layout_report_post = 2131363935;
    public static final int layout_report_profile = 2131363936;
    public static final int layout_reported_posts = 2131363937;
    public static final int layout_save_to_gallery = 2131363938;
    public static final int layout_schedule = 2131363939;
    public static final int layout_schedule_empty = 2131363940;
    public static final int layout_search_detail = 2131363941;
    public static final int layout_set_busy_status = 2131363942;
    public static final int layout_spam_comment = 2131363943;
    public static final int layout_terms_privacy_policy = 2131363944;
    public static final int layout_time = 2131363945;
    public static final int layout_translate_language = 2131363946;
    public static final int layout_translation = 2131363947;
    public static final int layout_user_busy_status = 2131363948;
    public static final int layout_user_journey = 2131363949;
    public static final int layout_vibration = 2131363950;
    public static final int layout_view_journey = 2131363951;
    /**
     * Blank final, set to 2131363952 by the static block, between layout_view_journey (2131363951)
     * and lcProgress (2131363953).
     */
    public static final int lbs_button;
    public static final int lcProgress = 2131363953;
    public static final int lcSteps = 2131363954;
    public static final int lcWaterIntake = 2131363955;
    public static final int leaderboard_layout = 2131363956;
    public static final int left = 2131363957;
    public static final int leftGuideline = 2131363958;
    public static final int left_button = 2131363959;
    public static final int left_button_layout = 2131363960;
    public static final int left_guideLine = 2131363961;
    public static final int lenght_unit_layout = 2131363962;
    public static final int length_unit_chip_group = 2131363963;
    public static final int let_me_in_btn = 2131363964;
    public static final int light = 2131363965;
    public static final int like = 2131363966;
    public static final int likePost = 2131363967;
    public static final int like_btn = 2131363968;
    public static final int like_button = 2131363969;
    public static final int like_comment_divider = 2131363970;
    public static final int like_comment_layout = 2131363971;
    public static final int like_comment_layoutt = 2131363972;
    public static final int like_count_text = 2131363973;
    public static final int like_count_textView = 2131363974;
    public static final int like_layout = 2131363975;
    public static final int like_on_comment = 2131363976;
    public static final int like_recycler_view = 2131363977;
    public static final int likes_count_link = 2131363978;
    public static final int likes_empty_view = 2131363979;
    public static final int likes_emptyview_text = 2131363980;
    public static final int likes_image = 2131363981;
    public static final int likes_label = 2131363982;
    public static final int likes_layout = 2131363983;
    public static final int likes_text = 2131363984;
    public static final int likes_textt = 2131363985;
    public static final int line = 2131363986;
    public static final int line1 = 2131363987;
    public static final int line3 = 2131363988;
    public static final int line_view = 2131363989;
    public static final int linear = 2131363990;
    public static final int linearLayout = 2131363991;
    public static final int linearLayout10 = 2131363992;
    public static final int linearLayout12 = 2131363993;
    public static final int linearLayout13 = 2131363994;
    public static final int linearLayout14 = 2131363995;
    public static final int linearLayout15 = 2131363996;
    public static final int linearLayout16 = 2131363997;
    public static final int linearLayout17 = 2131363998;
    public static final int linearLayout18 = 2131363999;
    public static final int linearLayout2 = 2131364000;
    public static final int linearLayout3 = 2131364001;
    public static final int linearLayout4 = 2131364002;
    public static final int linearLayout5 = 2131364003;
    public static final int linearLayout6 = 2131364004;
    public static final int linearLayout7 = 2131364005;
    public static final int linearLayout8 = 2131364006;
    public static final int linearLayout_title = 2131364007;
    public static final int linearlayout = 2131364008;
    public static final int linearlayout_restingtime = 2131364009;
    public static final int linechart = 2131364010;
    public static final int link_preview_container = 2131364011;
    public static final int link_text_view = 2131364012;
    public static final int linkedin_btn = 2131364013;
    public static final int linkedin_link = 2131364014;
    public static final int linkedin_link_layout = 2131364015;
    public static final int links_layout = 2131364016;
    public static final int liquids_unit_chip_group = 2131364017;
    public static final int liquids_unit_layout = 2131364018;
    public static final int listMode = 2131364019;
    public static final int list_busy_status = 2131364020;

    /**
     * Continues directly from list_busy_status (2131364020); the blank line before it changes
     * nothing.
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
    public static final int liveButton = 2131364035;
    public static final int live_btn_mute_audio = 2131364036;
    public static final int live_btn_mute_video = 2131364037;
    public static final int live_btn_switch_camera = 2131364038;
    public static final int live_btn_switch_comment = 2131364039;
    public static final int live_button = 2131364040;
    public static final int live_user_count = 2131364041;
    public static final int live_video_grid_layout = 2131364042;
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
     * ll_3 (2131364054) and ll_4 precede ll_Sticky (2131364056), which precedes ll_activity_arrow.
     * The order is digits, then capitals, then lowercase letters.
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
    /**
     * Blank final, set to 2131364126 by the static block. It lies between ll_nb_user_id_Selector's
     * neighbour ll_new_user_comment (2131364125) and ll_page_count (2131364127).
     */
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
     * max1080p, max2160p, max480p and max720p (2131364201 to 2131364204) sort as text, so 480
     * comes after 2160. maxQvga follows them because digits sort below capitals.
     */
    public static final int max1080p = 2131364201;
    public static final int max2160p = 2131364202;
    public static final int max480p = 2131364203;
    public static final int max720p = 2131364204;
    public static final int maxQvga = 2131364205;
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
     * nPicker1 to nPicker3 (2131364344 to 2131364346) precede name because 'P' sorts below 'a'.
     */
    public static final int nPicker1 = 2131364344;
    public static final int nPicker2 = 2131364345;
    public static final int nPicker3 = 2131364346;
    public static final int name = 2131364347;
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
    public static final int off = 2131364413;
    public static final int ok = 2131364414;
    public static final int ok_btn = 2131364415;
    public static final int old_layout = 2131364416;
    public static final int old_password = 2131364417;
    public static final int old_pin = 2131364418;
    public static final int on = 2131364419;
    public static final int onAttachStateChangeListener = 2131364420;
    public static final int onDateChanged = 2131364421;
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
    public static final int otp1 = 2131364436;
    public static final int otp2 = 2131364437;
    public static final int otp3 = 2131364438;
    public static final int otp4 = 2131364439;
    public static final int otp5 = 2131364440;
    public static final int otp6 = 2131364441;
    public static final int otpHelper = 2131364442;
    public static final int otp_layout = 2131364443;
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
    public static final int package_plan_expire_less = 2131364461;

  /**
   * Continues at 2131364462, one past package_plan_expire_less (2131364461).
   */
  public static final int package_price = 2131364462;

  public static final int package_price_detail = 2131364463;

  public static final int package_type = 2131364464;

  public static final int packages_layout = 2131364465;

  public static final int packed = 2131364466;

  public static final int page = 2131364467;

  public static final int page_indicator = 2131364468;

  public static final int page_title = 2131364469;

  public static final int pager = 2131364470;

  public static final int pagerBulletIndicator = 2131364471;

  public static final int pagerBulletIndicatorContainer = 2131364472;

  public static final int pagerBulletIndicatorText = 2131364473;

  public static final int pager_bullet_container = 2131364474;

  public static final int parallax = 2131364475;

  public static final int parent = 2131364476;

  public static final int parentLayout = 2131364477;

  public static final int parentPanel = 2131364478;

  public static final int parentRelative = 2131364479;

  public static final int parent_challenge_container = 2131364480;

  public static final int parent_constraint_layout = 2131364481;

  public static final int parent_layout = 2131364482;

  public static final int parent_layout_banking_details = 2131364483;

  public static final int parent_layout_certificate = 2131364484;

  public static final int parent_layout_language = 2131364485;

  public static final int parent_layout_timing = 2131364486;

  public static final int parent_linearlayout = 2131364487;

  public static final int parent_matrix = 2131364488;

  public static final int parent_rating_layout = 2131364489;

  public static final int participants = 2131364490;

  public static final int participants_count = 2131364491;

  public static final int partnerCountLayout = 2131364492;

  public static final int partner_divider_view = 2131364493;

  public static final int partner_list_empty_view = 2131364494;

  public static final int partner_list_recycler_view = 2131364495;

  public static final int partners_list = 2131364496;

  public static final int password_toggle = 2131364497;

  public static final int path = 2131364498;

  public static final int pathRelative = 2131364499;

  public static final int pause = 2131364500;

  public static final int payment_fitcoins = 2131364501;

  public static final int payment_options_list = 2131364502;

  public static final int peekHeight = 2131364503;

  public static final int pending_requests_layout = 2131364504;

  public static final int peopleJoined = 2131364505;

  public static final int percent = 2131364506;

  public static final int performSearchBtn = 2131364507;

  public static final int performanceChart = 2131364508;

  public static final int phone_number = 2131364509;

  public static final int photo_video_layout_top_guideline = 2131364510;

  public static final int photo_video_text = 2131364511;

  public static final int picker_month = 2131364512;

  public static final int picker_year = 2131364513;

  public static final int picture = 2131364514;

  public static final int pin = 2131364515;

  public static final int pin_code = 2131364516;

  public static final int pin_message_text = 2131364517;

  public static final int pincode_layout = 2131364518;

  public static final int pinview = 2131364519;

  public static final int places_autocomplete_action_bar = 2131364520;

  public static final int places_autocomplete_back_button = 2131364521;

  public static final int places_autocomplete_clear_button = 2131364522;

  public static final int places_autocomplete_content = 2131364523;

  public static final int places_autocomplete_edit_text = 2131364524;

  public static final int places_autocomplete_error = 2131364525;

  public static final int places_autocomplete_error_message = 2131364526;

  public static final int places_autocomplete_error_progress = 2131364527;

  public static final int places_autocomplete_list = 2131364528;

  public static final int places_autocomplete_overlay_content = 2131364529;

  public static final int places_autocomplete_overlay_root = 2131364530;

  public static final int places_autocomplete_powered_by_google = 2131364531;

  public static final int places_autocomplete_powered_by_google_separator = 2131364532;

  public static final int places_autocomplete_prediction_primary_text = 2131364533;

  public static final int places_autocomplete_prediction_secondary_text = 2131364534;

  public static final int places_autocomplete_progress = 2131364535;

  public static final int places_autocomplete_sad_cloud = 2131364536;

  public static final int places_autocomplete_search_bar = 2131364537;

  public static final int places_autocomplete_search_bar_container = 2131364538;

  public static final int places_autocomplete_search_bar_separator = 2131364539;

  public static final int places_autocomplete_search_button = 2131364540;

  public static final int places_autocomplete_search_input = 2131364541;

  public static final int places_autocomplete_separator = 2131364542;

  public static final int places_autocomplete_try_again = 2131364543;

  public static final int places_autocomplete_try_again_progress = 2131364544;

  public static final int plan_not_assign = 2131364545;

  public static final int play = 2131364546;

  public static final int play_btn = 2131364547;

  public static final int play_icon = 2131364548;

  public static final int play_image_view = 2131364549;

  public static final int play_imageview = 2131364550;

  public static final int play_video_btn = 2131364551;

  public static final int player = 2131364552;

  public static final int player_view = 2131364553;

  public static final int popIn = 2131364554;

  public static final int popular_article = 2131364555;

  public static final int popular_details_recyclerView = 2131364556;

  public static final int popular_recipe_label = 2131364557;

  public static final int popular_recipe_recyclerView = 2131364558;

  public static final int popularity_layout = 2131364559;

  public static final int position = 2131364560;

  public static final int position_count = 2131364561;

  public static final int positive_button = 2131364562;

  public static final int postLayout = 2131364563;

  public static final int post_attachment_layout = 2131364564;

  public static final int post_container = 2131364565;

  public static final int post_content = 2131364566;

  public static final int post_count = 2131364567;

  public static final int post_image = 2131364568;

  public static final int post_image_container = 2131364569;

  public static final int post_layout = 2131364570;

  public static final int post_privacy_text = 2131364571;

  public static final int post_sub_title = 2131364572;

  public static final int post_text = 2131364573;

  public static final int post_time = 2131364574;

  public static final int post_title = 2131364575;

  public static final int post_type = 2131364576;

  public static final int poster_view = 2131364577;

  public static final int posts = 2131364578;

  public static final int prev = 2131364579;

  public static final int preview = 2131364580;

  public static final int preview_image_view = 2131364581;

  public static final int previous = 2131364582;

  public static final int previousButton = 2131364583;

  public static final int previous_arrow = 2131364584;

  public static final int privacy_icon = 2131364585;

  public static final int privacy_image = 2131364586;

  public static final int privacy_layout = 2131364587;

  public static final int privacy_policy = 2131364588;

  public static final int privacy_setting_switch = 2131364589;

  public static final int private_view = 2131364590;

  public static final int proceed = 2131364591;

  public static final int product_detail_image = 2131364592;

  public static final int product_detail_title = 2131364593;

  public static final int product_order_id = 2131364594;

  public static final int product_range = 2131364595;

  public static final int professional_layout = 2131364596;

  public static final int profile = 2131364597;

  public static final int profileView = 2131364598;

  public static final int profile_badge = 2131364599;

  public static final int profile_badge_layout = 2131364600;

  public static final int profile_badge_text = 2131364601;

  public static final int profile_blocked_list = 2131364602;

  public static final int profile_completion = 2131364603;

  public static final int profile_cover_image_view = 2131364604;

  public static final int profile_edit_popup = 2131364605;

  public static final int profile_empty_text_view = 2131364606;

  public static final int profile_followers = 2131364607;

  public static final int profile_following = 2131364608;

  public static final int profile_image = 2131364609;

  public static final int profile_image_layout = 2131364610;

  public static final int profile_image_view = 2131364611;

  public static final int profile_layout = 2131364612;

  public static final int profile_name = 2131364613;

  public static final int profile_pending_request = 2131364614;

  public static final int profile_picture = 2131364615;

  public static final int profile_save = 2131364616;

  public static final int profile_sub_title = 2131364617;

  public static final int profilepic_view = 2131364618;

  public static final int programmatic_transition_drawable = 2131364619;

  public static final int progress = 2131364620;

  public static final int progressBar = 2131364621;

  public static final int progressBar1 = 2131364622;

  public static final int progress_0 = 2131364623;

  public static final int progress_2 = 2131364624;

  public static final int progress_3 = 2131364625;

  public static final int progress_4 = 2131364626;

  public static final int progress_5 = 2131364627;

  public static final int progress_audio_upload = 2131364628;

  public static final int progress_bar = 2131364629;

  public static final int progress_calories = 2131364630;

  public static final int progress_carbs = 2131364631;

  public static final int progress_circular = 2131364632;

  public static final int progress_fats = 2131364633;

  public static final int progress_file_download = 2131364634;

  public static final int progress_file_upload = 2131364635;

  public static final int progress_horizontal = 2131364636;

  public static final int progress_image_receive = 2131364637;

  public static final int progress_protien = 2131364638;

  public static final int progress_send_image = 2131364639;

  public static final int progress_send_image_rotate = 2131364640;

  public static final int progress_spinner = 2131364641;

  public static final int progress_status_image = 2131364642;

  public static final int progress_text = 2131364643;

  public static final int progress_tile = 2131364644;

  public static final int progress_toolbar = 2131364645;

  public static final int progress_tracker_tool = 2131364646;

  public static final int progress_web_view = 2131364647;

  public static final int protein = 2131364648;

  public static final int protein_label = 2131364649;

  public static final int provider_text = 2131364650;

  public static final int ptClientName = 2131364651;

  public static final int ptFrameLayout = 2131364652;

  public static final int ptSlotTime = 2131364653;

  public static final int pt_partner_recycler_view = 2131364654;

  public static final int pt_slot_layout = 2131364655;

  public static final int quantitiy_calories_layout = 2131364656;

  public static final int quantity_calories_layout = 2131364657;

  public static final int quantity_unit_layout = 2131364658;

  public static final int question = 2131364659;

  public static final int quickLinkChallenge = 2131364660;

  public static final int quickLinkClientList = 2131364661;

  public static final int quickLinkDashboard = 2131364662;

  public static final int quickLinkDietTool = 2131364663;

  public static final int quickLinkEvent = 2131364664;

  public static final int quickLinkFitShop = 2131364665;

  public static final int quickLinkHireCoach = 2131364666;

  public static final int quickLinkMyPlan = 2131364667;

  public static final int quickLinkMySchedule = 2131364668;

  public static final int quickLinkSessions = 2131364669;

  public static final int quickLinkTrainingTool = 2131364670;

  public static final int radial = 2131364671;

  public static final int radio = 2131364672;

  public static final int radioGroup = 2131364673;

  public static final int radio_button = 2131364674;

  public static final int radio_group = 2131364675;

  public static final int radio_single = 2131364676;

  public static final int raiseTicket = 2131364677;

  public static final int range_picker = 2131364678;

  /**
   * Blank final, set to 2131364679 by the static block, between range_picker (2131364678) and
   * rating_count_link (2131364680).
   */
  public static final int rating;

  public static final int rating_count_link = 2131364680;

  public static final int rating_details_layout = 2131364681;

  public static final int rating_image = 2131364682;

  public static final int rating_text = 2131364683;

  public static final int rating_view = 2131364684;

  public static final int ratingbar = 2131364685;

  /**
   * Blank final, set to 2131364686 by the static block, between ratingbar (2131364685) and ratio
   * (2131364687).
   */
  public static final int ratingpart;

  public static final int ratio = 2131364687;

  /**
   * The rbX names start at 2131364688, before rb_1_meal (2131364719), because capitals sort below
   * '_'.
   */
  public static final int rbAddCateogry = 2131364688;

  public static final int rbAthletic = 2131364689;

  public static final int rbAverage = 2131364690;

  public static final int rbBad = 2131364691;

  public static final int rbCategory = 2131364692;

  public static final int rbEgg = 2131364693;

  public static final int rbEndurance = 2131364694;

  public static final int rbGood = 2131364695;

  public static final int rbGuideline = 2131364696;

  public static final int rbJain = 2131364697;

  public static final int rbJoint = 2131364698;

  public static final int rbMealTypeFour = 2131364699;

  public static final int rbMealTypeOne = 2131364700;

  public static final int rbMealTypeThree = 2131364701;

  public static final int rbMealTypeTwo = 2131364702;

  public static final int rbMusclesBuild = 2131364703;

  public static final int rbNo = 2131364704;

  public static final int rbNonVeg = 2131364705;

  public static final int rbOccasionally = 2131364706;

  public static final int rbRegular = 2131364707;

  public static final int rbRemoveCategory = 2131364708;

  public static final int rbSleepHrsFour = 2131364709;

  public static final int rbSleepHrsOne = 2131364710;

  public static final int rbSleepHrsThree = 2131364711;

  public static final int rbSleepHrsTwo = 2131364712;

  public static final int rbTypical = 2131364713;

  public static final int rbVeg = 2131364714;

  public static final int rbVegan = 2131364715;

  public static final int rbWeightGain = 2131364716;

  public static final int rbWeightLoss = 2131364717;

  public static final int rbYes = 2131364718;

  public static final int rb_1_meal = 2131364719;

  public static final int rb_2_meals = 2131364720;

  public static final int rb_3_meals = 2131364721;

  public static final int rb_4_meals = 2131364722;

  public static final int rb_5_meals = 2131364723;

  public static final int rb_activity_item_name = 2131364724;

  public static final int rb_beginner = 2131364725;

  public static final int rb_bodybuilding = 2131364726;

  public static final int rb_caffeine_consumption_average = 2131364727;

  public static final int rb_caffeine_consumption_high = 2131364728;

  public static final int rb_caffeine_consumption_low = 2131364729;

  public static final int rb_consumed_supplement_no = 2131364730;

  public static final int rb_consumed_supplement_yes = 2131364731;

  public static final int rb_egg = 2131364732;

  public static final int rb_eggetarian = 2131364733;

  public static final int rb_female = 2131364734;

  public static final int rb_five_in_week = 2131364735;

  public static final int rb_four_plus = 2131364736;

  public static final int rb_gain_weight = 2131364737;

  public static final int rb_general = 2131364738;

  public static final int rb_gram = 2131364739;

  public static final int rb_group_workout = 2131364740;

  public static final int rb_have_access_to_gym_no = 2131364741;

  public static final int rb_have_access_to_gym_yes = 2131364742;

  public static final int rb_hiit = 2131364743;

  public static final int rb_home = 2131364744;

  public static final int rb_home_workout = 2131364745;

  public static final int rb_i_sleep_at_least_1_to_4 = 2131364746;

  public static final int rb_i_sleep_at_least_5_to_8 = 2131364747;

  public static final int rb_i_sleep_at_least_8_to_10 = 2131364748;

  public static final int rb_i_sleep_at_least_more_10 = 2131364749;

  public static final int rb_i_travel_occasionally = 2131364750;

  public static final int rb_i_travel_regularly = 2131364751;

  public static final int rb_incorrect_image = 2131364752;

  public static final int rb_incorrect_macros = 2131364753;

  public static final int rb_incorrect_name = 2131364754;

  public static final int rb_injury_rehabilitation = 2131364755;

  public static final int rb_interest = 2131364756;

  public static final int rb_intermediate = 2131364757;

  public static final int rb_jain = 2131364758;

  public static final int rb_little = 2131364759;

  public static final int rb_lose_weight = 2131364760;

  public static final int rb_male = 2131364761;

  public static final int rb_more_than_seven = 2131364762;

  public static final int rb_more_than_seven_in_week = 2131364763;

  public static final int rb_no = 2131364764;

  public static final int rb_no_i_dont = 2131364765;

  public static final int rb_no_supplement = 2131364766;

  public static final int rb_non_veg = 2131364767;

  public static final int rb_office = 2131364768;

  public static final int rb_once_in_week = 2131364769;

  public static final int rb_one_to_four = 2131364770;

  public static final int rb_one_to_three = 2131364771;

  public static final int rb_other = 2131364772;

  public static final int rb_percentage = 2131364773;

  public static final int rb_professional = 2131364774;

  public static final int rb_resistance_training = 2131364775;

  public static final int rb_select = 2131364776;

  public static final int rb_selected_type_activity = 2131364777;

  public static final int rb_selected_type_female = 2131364778;

  public static final int rb_selected_type_male = 2131364779;

  public static final int rb_seven = 2131364780;

  public static final int rb_six_in_week = 2131364781;

  public static final int rb_six_to_seven = 2131364782;

  public static final int rb_sleep_quality_avarage = 2131364783;

  public static final int rb_sleep_quality_bad = 2131364784;

  public static final int rb_sleep_quality_good = 2131364785;

  public static final int rb_stamina_and_mobility = 2131364786;

  public static final int rb_straight_and_conditioning = 2131364787;

  public static final int rb_supplements_no = 2131364788;

  public static final int rb_supplements_yes = 2131364789;

  public static final int rb_three_in_week = 2131364790;

  public static final int rb_three_to_five = 2131364791;

  public static final int rb_veg = 2131364792;

  public static final int rb_vegan = 2131364793;

  public static final int rb_yes = 2131364794;

  public static final int rb_yes_supplement = 2131364795;

  public static final int rb_zero_to_one_exp = 2131364796;

  public static final int rbt_add_set = 2131364797;

  public static final int rbt_complete_button = 2131364798;

  public static final int rbt_edit = 2131364799;

  public static final int rbt_progress = 2131364800;

  public static final int react_test_id = 2131364801;

  public static final int read_all_button = 2131364802;

  public static final int read_circle = 2131364803;

  public static final int read_more_link = 2131364804;

  public static final int read_time_view = 2131364805;

  public static final int reason_deactivate_edit_text = 2131364806;

  public static final int reason_edit_text = 2131364807;

  public static final int received_img_forward = 2131364808;

  public static final int recent_activity = 2131364809;

  public static final int recent_activity_desc = 2131364810;

  public static final int recent_layout = 2131364811;

  public static final int recipe_background = 2131364812;

  public static final int recipe_beckground_image = 2131364813;

  public static final int recipe_bookmark_option = 2131364814;

  public static final int recipe_carbs_layout = 2131364815;

  public static final int recipe_card_view = 2131364816;

  public static final int recipe_category_details_layout = 2131364817;

  public static final int recipe_category_recyclerView = 2131364818;

  public static final int recipe_container = 2131364819;

  public static final int recipe_content_layout = 2131364820;

  public static final int recipe_content_value_details_layout = 2131364821;

  public static final int recipe_count = 2131364822;

  public static final int recipe_duration = 2131364823;

  public static final int recipe_duration_layout = 2131364824;

  public static final int recipe_fats_layout = 2131364825;

  public static final int recipe_food_type = 2131364826;

  public static final int recipe_image = 2131364827;

  public static final int recipe_image_container = 2131364828;

  public static final int recipe_post_text = 2131364829;

  public static final int recipe_protien_layout = 2131364830;

  public static final int recipe_rating = 2131364831;

  public static final int recipe_tile = 2131364832;

  public static final int recipe_title = 2131364833;

  public static final int recipe_title_layout = 2131364834;

  public static final int recipient_layout = 2131364835;

  public static final int recipient_text_view = 2131364836;

  public static final int rectangle = 2131364837;

  public static final int rectangleView = 2131364838;

  public static final int rectangles = 2131364839;

  public static final int recyclerView = 2131364840;

  public static final int recyclerViewSelectedFoods = 2131364841;

  public static final int recyclerViewTimeSlot = 2131364842;

  public static final int recyclerView_Language_list = 2131364843;

  public static final int recycler_country_code = 2131364844;

  public static final int recycler_participants = 2131364845;

  public static final int recycler_view = 2131364846;

  public static final int recycler_view_activity = 2131364847;

  public static final int recycler_view_check_in_with_coach = 2131364848;

  public static final int recycler_view_coaches = 2131364849;

  public static final int recycler_view_food = 2131364850;

  public static final int recycler_view_layout = 2131364851;

  public static final int recycler_view_people = 2131364852;

  public static final int recycler_view_popular_article = 2131364853;

  public static final int recycler_view_top_author = 2131364854;

  public static final int recyclerview = 2131364855;

  public static final int recyclerview_my_pt_schedule = 2131364856;

  public static final int recyclerview_pt_schedule_trainer = 2131364857;

  public static final int refer_and_earn = 2131364858;

  public static final int refer_code = 2131364859;

  public static final int referral_code_edit_text = 2131364860;

  public static final int refresh = 2131364861;

  public static final int refreshLayout = 2131364862;

  public static final int reject_btn = 2131364863;

  public static final int reject_post = 2131364864;

  public static final int reject_request = 2131364865;

  public static final int rejection_reason = 2131364866;

  public static final int rejection_reason_layout = 2131364867;

  public static final int relativeLayout = 2131364868;

  public static final int reminderImage = 2131364869;

  public static final int reminder_msg = 2131364870;

  public static final int reminder_view = 2131364871;

  public static final int remove_coupon_code = 2131364872;

  public static final int remove_selected_partner = 2131364873;

  public static final int remove_user = 2131364874;

  public static final int renew = 2131364875;

  public static final int renewal_discount = 2131364876;

  public static final int renewal_discount_percent = 2131364877;

  public static final int replies_layout = 2131364878;

  public static final int replies_recycler_view = 2131364879;

  public static final int replies_text = 2131364880;

  public static final int reply_bar = 2131364881;

  public static final int reply_btn = 2131364882;

  public static final int reply_close = 2131364883;

  public static final int reply_container = 2131364884;

  public static final int reply_image_view = 2131364885;

  public static final int reply_info = 2131364886;

  public static final int reply_info_text = 2131364887;

  public static final int reply_message_text_view = 2131364888;

  public static final int reply_name_text_view = 2131364889;

  public static final int report_button = 2131364890;

  public static final int report_food_option = 2131364891;

  public static final int report_layout = 2131364892;

  public static final int report_post = 2131364893;

  /**
   * The last value in the unbroken rise from 2131361792, at 2131364894. The next declared field
   * starts much higher.
   */
  public static final int report_post_comment_text = 2131364894;



    /**
     * Numbering does not run on from report_post_comment_text: that field is 2131364894 and this
     * one is 2131365349, a jump of 455. Code must not assume these identifiers form one continuous
     * range. The values the static block gives the rg_ fields (2131364938 to 2131364951),
     * slidingButtonIv (2131365253) and the start_time_ fields (2131365320, 2131365323) all lie
     * inside that jump.
     */
    public static final int subtitle_additional_message_info = 2131365349;
    public static final int subtitle_divider = 2131365350;
    public static final int subtitle_out_of_office_info = 2131365351;
    public static final int success_message = 2131365352;
    public static final int suggestion_layout = 2131365353;
    public static final int suggestions_list = 2131365354;
    public static final int sundayLabel = 2131365355;
    public static final int support = 2131365356;
    public static final int support_layout = 2131365357;
    public static final int surface_view = 2131365358;
    public static final int surface_view_root = 2131365359;
    public static final int sv_main = 2131365360;
    public static final int swipeButtonContainer = 2131365361;
    public static final int swipe_container = 2131365362;
    public static final int swipe_refresh_layout = 2131365363;
    public static final int swipe_refresh_layout1 = 2131365364;
    public static final int swipe_reveal_layout = 2131365365;
    public static final int swipe_to_refresh_layout = 2131365366;
    public static final int swipe_up_arrow = 2131365367;
    public static final int switch_confirm = 2131365368;
    public static final int switch_mute_notification = 2131365369;
    public static final int switch_myself = 2131365370;
    public static final int switch_service_tax = 2131365371;
    public static final int switch_slot = 2131365372;
    public static final int switch_time = 2131365373;
    /**
     * t9_key_0 to t9_key_9 take 2131365374 to 2131365383 in digit order. This matches numeric
     * order only because every suffix here is a single digit.
     */
    public static final int t9_key_0 = 2131365374;
    public static final int t9_key_1 = 2131365375;
    public static final int t9_key_2 = 2131365376;
    public static final int t9_key_3 = 2131365377;
    public static final int t9_key_4 = 2131365378;
    public static final int t9_key_5 = 2131365379;
    public static final int t9_key_6 = 2131365380;
    public static final int t9_key_7 = 2131365381;
    public static final int t9_key_8 = 2131365382;
    public static final int t9_key_9 = 2131365383;
    /**
     * t9_key_backspace (2131365384) follows the digit keys because 'b' sorts above every digit.
     */
    public static final int t9_key_backspace = 2131365384;
    /**
     * tabLayout (2131365385) and tabMode precede tab_layout because capitals sort below '_'.
     */
    public static final int tabLayout = 2131365385;
    public static final int tabMode = 2131365386;
    public static final int tab_layout = 2131365387;
    public static final int tab_name = 2131365388;
    public static final int tabs = 2131365389;
    public static final int tag_accessibility_actions = 2131365390;
    public static final int tag_accessibility_clickable_spans = 2131365391;
    public static final int tag_accessibility_heading = 2131365392;
    public static final int tag_accessibility_pane_title = 2131365393;
    public static final int tag_on_apply_window_listener = 2131365394;
    public static final int tag_on_receive_content_listener = 2131365395;
    public static final int tag_on_receive_content_mime_types = 2131365396;
    public static final int tag_people_divider_view = 2131365397;
    public static final int tag_people_help_text = 2131365398;
    public static final int tag_screen_reader_focusable = 2131365399;
    public static final int tag_state_description = 2131365400;
    public static final int tag_transition_group = 2131365401;
    public static final int tag_unhandled_key_event_manager = 2131365402;
    public static final int tag_unhandled_key_listeners = 2131365403;
    public static final int tag_user_layout = 2131365404;
    public static final int tag_user_recycler_view_layout = 2131365405;
    public static final int tag_window_insets_animation_callback = 2131365406;
    public static final int taggedUsers = 2131365407;
    public static final int tagged_users_recycler_view = 2131365408;
    public static final int tagpeople = 2131365409;
    public static final int tap_to_copy = 2131365410;
    public static final int tap_to_copy_layout = 2131365411;
    public static final int target_indicator = 2131365412;
    public static final int target_weight = 2131365413;
    public static final int target_weight_layout = 2131365414;
    public static final int target_weight_unit_label = 2131365415;
    public static final int tee = 2131365416;
    public static final int tee_layout = 2131365417;
    public static final int tee_score = 2131365418;
    public static final int tee_score_layout = 2131365419;
    public static final int tell_your_friend_button = 2131365420;
    public static final int template_day_layout = 2131365421;
    public static final int template_gender_layout = 2131365422;
    public static final int template_injuries_layout = 2131365423;
    public static final int template_layout = 2131365424;
    public static final int template_name_layout = 2131365425;
    public static final int template_type = 2131365426;
    public static final int template_type_layout = 2131365427;
    public static final int template_workout_exp_layout = 2131365428;
    public static final int terms_and_conditions = 2131365429;
    public static final int terms_conditions = 2131365430;
    public static final int terrain = 2131365431;
    public static final int test_checkbox_android_button_tint = 2131365432;
    public static final int test_checkbox_app_button_tint = 2131365433;
    public static final int test_radiobutton_android_button_tint = 2131365434;
    public static final int test_radiobutton_app_button_tint = 2131365435;
    public static final int testimonials_recycler_view = 2131365436;
    /**
     * text (2131365437) precedes text2 and textAlignCenter: the bare prefix first, then a digit,
     * then capitals.
     */
    public static final int text = 2131365437;
    public static final int text2 = 2131365438;
    public static final int textAlignCenter = 2131365439;
    public static final int textAlignLeft = 2131365440;
    public static final int textAlignRight = 2131365441;
    public static final int textContainer = 2131365442;
    public static final int textDescription = 2131365443;
    public static final int textEnd = 2131365444;
    public static final int textMandatory = 2131365445;
    public static final int textSpacerNoButtons = 2131365446;
    public static final int textSpacerNoTitle = 2131365447;
    public static final int textStart = 2131365448;
    public static final int textView = 2131365449;
    public static final int textView2 = 2131365450;
    public static final int textView3 = 2131365451;
    public static final int textView4 = 2131365452;
    public static final int textViewMessage = 2131365453;
    public static final int textViewOr = 2131365454;
    public static final int textViewOrTwo = 2131365455;
    public static final int textViewVerifyLater = 2131365456;
    public static final int textWatcher = 2131365457;
    public static final int text_about_us = 2131365458;
    public static final int text_admin = 2131365459;
    public static final int text_app_info = 2131365460;
    public static final int text_audio_duration = 2131365461;
    public static final int text_audio_time = 2131365462;
    public static final int text_auto_download = 2131365463;
    public static final int text_avator_send_image = 2131365464;
    public static final int text_browser_name = 2131365465;
    public static final int text_call_again = 2131365466;
    public static final int text_call_details = 2131365467;
    public static final int text_call_duration_time = 2131365468;
    public static final int text_call_one = 2131365469;
    public static final int text_call_time = 2131365470;
    public static final int text_call_two = 2131365471;
    public static final int text_cancel = 2131365472;
    public static final int text_chat_camera = 2131365473;
    public static final int text_chat_date = 2131365474;
    public static final int text_chat_gallery = 2131365475;
    public static final int text_chat_location = 2131365476;
    public static final int text_chat_message = 2131365477;
    public static final int text_chat_name = 2131365478;
    public static final int text_chat_person = 2131365479;
    public static final int text_chat_sender = 2131365480;
    public static final int text_chat_time = 2131365481;
    public static final int text_chat_video = 2131365482;
    public static final int text_child_view = 2131365483;
    public static final int text_clear_conversation = 2131365484;
    public static final int text_comment = 2131365485;
    public static final int text_contact_action = 2131365486;
    public static final int text_contact_name = 2131365487;
    public static final int text_contact_save = 2131365488;
    public static final int text_contact_send_name = 2131365489;
    public static final int text_counter = 2131365490;
    public static final int text_country_code = 2131365491;
    public static final int text_country_name = 2131365492;
    public static final int text_data_usage_settings = 2131365493;
    public static final int text_date = 2131365494;
    public static final int text_day = 2131365495;
    public static final int text_delete_conversation = 2131365496;
    public static final int text_delivered_time = 2131365497;
    public static final int text_done = 2131365498;
    public static final int text_edit = 2131365499;
    public static final int text_edit_busy_status = 2131365500;
    public static final int text_editor = 2131365501;
    public static final int text_email = 2131365502;
    public static final int text_empty_view = 2131365503;
    public static final int text_female = 2131365504;
    public static final int text_file_name = 2131365505;
    public static final int text_file_received_time = 2131365506;
    public static final int text_file_sent_time = 2131365507;
    public static final int text_file_size = 2131365508;
    public static final int text_follow = 2131365509;
    public static final int text_group_view = 2131365510;
    public static final int text_input_end_icon = 2131365511;
    public static final int text_input_start_icon = 2131365512;
    public static final int text_invite = 2131365513;
    public static final int text_item = 2131365514;
    public static final int text_last_seen = 2131365515;
    public static final int text_like = 2131365516;
    public static final int text_link = 2131365517;
    public static final int text_loc_rev_time = 2131365518;
    public static final int text_mail = 2131365519;
    public static final int text_male = 2131365520;
    public static final int text_media = 2131365521;
    public static final int text_meeting_url = 2131365522;
    public static final int text_message_sent_time = 2131365523;
    public static final int text_mobile_number = 2131365524;
    public static final int text_mobile_number_label = 2131365525;
    public static final int text_month = 2131365526;
    public static final int text_month_year = 2131365527;
    public static final int text_more_desc = 2131365528;
    public static final int text_more_disclaimer = 2131365529;
    public static final int text_more_features_desc = 2131365530;
    public static final int text_mute_notification = 2131365531;
    public static final int text_name = 2131365532;
    public static final int text_new_web_password = 2131365533;
    public static final int text_no_msg = 2131365534;
    public static final int text_notification = 2131365535;
    public static final int text_notification_popup = 2131365536;
    public static final int text_notification_sound = 2131365537;
    public static final int text_number = 2131365538;
    public static final int text_ok = 2131365539;
    public static final int text_os_version_name = 2131365540;
    public static final int text_other = 2131365541;
    public static final int text_participant_name = 2131365542;
    public static final int text_participant_status = 2131365543;
    public static final int text_participants_count = 2131365544;
    public static final int text_profile_name = 2131365545;
    public static final int text_read_by = 2131365546;
    public static final int text_read_time = 2131365547;
    public static final int text_receive_image_name = 2131365548;
    public static final int text_receive_time = 2131365549;
    public static final int text_received_reply_user_name = 2131365550;
    public static final int text_receiver_retry = 2131365551;
    public static final int text_reply_chat = 2131365552;
    public static final int text_reply_received_chat = 2131365553;
    public static final int text_reply_user_name = 2131365554;
    public static final int text_retry = 2131365555;
    public static final int text_rev_chat = 2131365556;
    public static final int text_rev_chat_translated = 2131365557;
    public static final int text_rev_text_time = 2131365558;
    public static final int text_save_to_gallery = 2131365559;
    public static final int text_select_busy_status = 2131365560;
    public static final int text_select_status = 2131365561;
    public static final int text_send_chat = 2131365562;
    public static final int text_send_loc_time = 2131365563;
    public static final int text_set_busy_status = 2131365564;
    public static final int text_set_translate_language = 2131365565;
    public static final int text_status = 2131365566;
    public static final int text_status_label = 2131365567;
    public static final int text_terms_privacy_policy = 2131365568;
    public static final int text_timer = 2131365569;
    public static final int text_title = 2131365570;
    public static final int text_translation = 2131365571;
    public static final int text_type_expandable = 2131365572;
    public static final int text_unseen_count = 2131365573;
    public static final int text_update_password = 2131365574;
    public static final int text_user_busy_status = 2131365575;
    public static final int text_user_last_seen = 2131365576;
    public static final int text_user_status = 2131365577;
    public static final int text_vibration = 2131365578;
    public static final int text_video_receive_duration = 2131365579;
    public static final int text_video_send_duration = 2131365580;
    public static final int textinput_counter = 2131365581;
    public static final int textinput_error = 2131365582;
    public static final int textinput_helper_text = 2131365583;
    public static final int textinput_placeholder = 2131365584;
    public static final int textinput_prefix_text = 2131365585;
    public static final int textinput_suffix_text = 2131365586;
    public static final int textmsg = 2131365587;
    public static final int texture_view = 2131365588;
    public static final int threeLetters = 2131365589;
    public static final int three_hundred = 2131365590;
    public static final int thumbnail = 2131365591;
    public static final int thursdayLabel = 2131365592;
    public static final int ticket = 2131365593;
    public static final int ticket_date = 2131365594;
    public static final int ticket_description = 2131365595;
    public static final int ticket_details_recycler_view = 2131365596;
    public static final int ticket_id = 2131365597;
    public static final int ticket_subject = 2131365598;
    public static final int tier_chip_group = 2131365599;
    public static final int time = 2131365600;
    public static final int timeLineBar = 2131365601;
    public static final int timeLineView = 2131365602;
    public static final int time_ago = 2131365603;
    public static final int time_call_log = 2131365604;
    public static final int time_text_view = 2131365605;
    public static final int timerPicker = 2131365606;
    public static final int timestamp = 2131365607;
    public static final int timestamp_linear_layout = 2131365608;
    public static final int timestamp_relative_layout = 2131365609;
    public static final int title = 2131365610;
    public static final int titleDividerNoCustom = 2131365611;
    public static final int title_additional_message = 2131365612;
    public static final int title_layout = 2131365613;
    public static final int title_out_of_office = 2131365614;
    public static final int title_template = 2131365615;
    public static final int title_text = 2131365616;
    public static final int title_tv = 2131365617;
    public static final int toUsers = 2131365618;
    public static final int today_button = 2131365619;
    public static final int toggle = 2131365620;
    public static final int toggle_pin = 2131365621;
    public static final int tool_arrow = 2131365622;
    public static final int tool_bar = 2131365623;
    public static final int tool_image = 2131365624;
    public static final int tool_layout = 2131365625;
    public static final int tool_name = 2131365626;
    public static final int tool_status = 2131365627;
    public static final int toolbar = 2131365628;
    public static final int toolbar_dialog = 2131365629;
    public static final int toolbar_layout = 2131365630;
    public static final int toolbar_menu_done = 2131365631;
    public static final int toolbar_menu_filter = 2131365632;
    public static final int toolbar_menu_info = 2131365633;
    public static final int toolbar_menu_unit_conversion = 2131365634;
    public static final int toolbar_title = 2131365635;
    public static final int tools_recycler_view = 2131365636;
    public static final int tools_training = 2131365637;
    public static final int top = 2131365638;
    public static final int topGuideline = 2131365639;
    public static final int topHandle = 2131365640;
    public static final int topPanel = 2131365641;
    public static final int topView = 2131365642;
    public static final int top_author_cell = 2131365643;
    public static final int top_author_label = 2131365644;
    public static final int top_chef_label = 2131365645;
    public static final int top_content = 2131365646;
    public static final int top_hguideline = 2131365647;
    public static final int top_layout = 2131365648;
    public static final int top_posts = 2131365649;
    public static final int top_posts_desc = 2131365650;
    public static final int top_posts_layout = 2131365651;
    public static final int top_section = 2131365652;
    public static final int top_toolbar = 2131365653;
    public static final int top_view = 2131365654;
    public static final int topbar = 2131365655;
    public static final int torch = 2131365656;
    public static final int total = 2131365657;
    public static final int total_calories_layout = 2131365658;
    public static final int total_calories_per_dy = 2131365659;
    public static final int total_fitcoins = 2131365660;
    public static final int touch_image_view = 2131365661;
    public static final int touch_outside = 2131365662;
    public static final int trainer_image_layout = 2131365663;
    public static final int trainer_name = 2131365664;
    public static final int trainingDetails = 2131365665;
    public static final int training_tool_references = 2131365666;
    public static final int training_tool_text = 2131365667;
    public static final int transaction_date = 2131365668;
    public static final int transaction_history_recycler_view = 2131365669;
    public static final int transaction_id = 2131365670;
    public static final int transaction_status = 2131365671;
    public static final int transaction_value = 2131365672;
    public static final int transformation_tile = 2131365673;
    public static final int transitionImageContainer = 2131365674;
    public static final int transitionImageView = 2131365675;
    public static final int transitionToEnd = 2131365676;
    public static final int transitionToStart = 2131365677;
    public static final int transition_current_scene = 2131365678;
    public static final int transition_layout_save = 2131365679;
    public static final int transition_position = 2131365680;
    public static final int transition_scene_layoutid_cache = 2131365681;
    public static final int transition_transform = 2131365682;
    public static final int translated_layout = 2131365683;
    public static final int triangle = 2131365684;
    public static final int tuesdayLabel = 2131365685;
    public static final int tv1 = 2131365686;
    public static final int tv2 = 2131365687;
    public static final int tv3 = 2131365688;
    /**
     * The tvX names begin at 2131365689, after tv1 to tv3, because digits sort below capitals.
     */
    public static final int tvAccessOfGym = 2131365689;
    public static final int tvAddFood = 2131365690;
    public static final int tvAddSets = 2131365691;
    public static final int tvAddToCalendar = 2131365692;
    public static final int tvAfterNoon = 2131365693;
    public static final int tvAge = 2131365694;
    public static final int tvAllergies = 2131365695;
    public static final int tvApply = 2131365696;
    public static final int tvArms = 2131365697;
    public static final int tvBMR = 2131365698;
    public static final int tvBadge = 2131365699;
    public static final int tvBodyFat = 2131365700;
    public static final int tvBreakfast = 2131365701;
    public static final int tvBreakfastConsumedCalories = 2131365702;
    public static final int tvCaffeineIntake = 2131365703;
    public static final int tvCall = 2131365704;
    public static final int tvCallSubtext = 2131365705;
    public static final int tvCancel = 2131365706;
    public static final int tvCarbs = 2131365707;
    public static final int tvCategoryName = 2131365708;
    public static final int tvChest = 2131365709;
    public static final int tvContent = 2131365710;
    public static final int tvCoverOfVideo = 2131365711;
    public static final int tvDescription = 2131365712;
    public static final int tvDietType = 2131365713;
    public static final int tvDinner = 2131365714;
    public static final int tvDisabilities = 2131365715;
    public static final int tvDisorders = 2131365716;
    public static final int tvDone = 2131365717;
    public static final int tvDuration = 2131365718;
    public static final int tvEdited = 2131365719;
    public static final int tvEmptyBreakfast = 2131365720;
    public static final int tvEvening = 2131365721;
    public static final int tvExerciseName = 2131365722;
    public static final int tvExerciseNameFull = 2131365723;
    public static final int tvExercisePercentageCompleted = 2131365724;
    public static final int tvFats = 2131365725;
    public static final int tvFilterTitle = 2131365726;
    public static final int tvFitPoints = 2131365727;
    public static final int tvFitnessGoal = 2131365728;
    public static final int tvFoodName = 2131365729;
    public static final int tvFoodNameLayout = 2131365730;
    public static final int tvFoodQuantity = 2131365731;
    public static final int tvGST = 2131365732;
    public static final int tvGSTValue = 2131365733;
    public static final int tvGroupDiscountPercent = 2131365734;
    public static final int tvGroupDiscountPrice = 2131365735;
    public static final int tvHeight = 2131365736;
    public static final int tvHip = 2131365737;
    public static final int tvIllnesses = 2131365738;
    public static final int tvIsNew = 2131365739;
    public static final int tvItemsAddedCount = 2131365740;
    public static final int tvLast3Months = 2131365741;
    public static final int tvLast6Months = 2131365742;
    public static final int tvLast7Days = 2131365743;
    public static final int tvLifestyleHabits = 2131365744;
    public static final int tvLunch = 2131365745;
    public static final int tvManualVerification = 2131365746;
    public static final int tvManualVerificationSubtext = 2131365747;
    public static final int tvMeals = 2131365748;
    public static final int tvMemberCount = 2131365749;
    public static final int tvMemberCountText = 2131365750;
    public static final int tvMessage = 2131365751;
    public static final int tvMorning = 2131365752;
    public static final int tvMuscleMass = 2131365753;
    public static final int tvName = 2131365754;
    public static final int tvNo = 2131365755;
    public static final int tvNote = 2131365756;
    public static final int tvNoteOverrideTitle = 2131365757;
    public static final int tvNotes = 2131365758;
    public static final int tvOk = 2131365759;
    public static final int tvPartnerCount = 2131365760;
    public static final int tvPrefferedTimeFirst = 2131365761;
    public static final int tvPrefferedTimeSecond = 2131365762;
    public static final int tvProfileName = 2131365763;
    public static final int tvProgressLabel = 2131365764;
    public static final int tvProgressWeightChange = 2131365765;
    public static final int tvProtein = 2131365766;
    public static final int tvRaiseTicket = 2131365767;
    public static final int tvRaiseTicketSubtext = 2131365768;
    public static final int tvRemainingDays = 2131365769;
    public static final int tvReminderTitle = 2131365770;
    public static final int tvRepsValue = 2131365771;
    public static final int tvReset = 2131365772;
    public static final int tvReviewsCount = 2131365773;
    public static final int tvSerialNumber = 2131365774;
    public static final int tvSessionCount = 2131365775;
    public static final int tvSetMacros = 2131365776;
    public static final int tvSetMacrosDetails = 2131365777;
    public static final int tvSetMacrosTitle = 2131365778;
    public static final int tvSetNumber = 2131365779;
    public static final int tvSetValue = 2131365780;
    public static final int tvSleepHrs = 2131365781;
    public static final int tvSleepQualities = 2131365782;
    public static final int tvSlot = 2131365783;
    public static final int tvSlots = 2131365784;
    public static final int tvSnacks = 2131365785;
    public static final int tvStepsLabel = 2131365786;
    public static final int tvSubscribeOn = 2131365787;
    public static final int tvSubscribeOnValue = 2131365788;
    public static final int tvSupplements = 2131365789;
    public static final int tvSyndromes = 2131365790;


/**
 * View resource IDs, from tvTDEE through tv_verify_password.
 */

    public static final int tvTDEE = 2131365791;

    /**
     * The block that starts at tvTDEE covers 2131365791 to 2131366214. Several fields in it have
     * no initializer here and receive their value in the static block.
     */
    public static final int tvThighs = 2131365792;

    public static final int tvTime = 2131365793;

    public static final int tvTrainerName = 2131365794;

    public static final int tvTransformationCount = 2131365795;

    public static final int tvTravelFreq = 2131365796;

    public static final int tvTrimVideo = 2131365797;

    public static final int tvType = 2131365798;

    public static final int tvVideoDuration = 2131365799;

    public static final int tvWaist = 2131365800;

    public static final int tvWaterIntakeLabel = 2131365801;

    public static final int tvWeight = 2131365802;

    public static final int tvWorkoutFreq = 2131365803;

    public static final int tvWorkoutType = 2131365804;

    public static final int tvYes = 2131365805;

    /**
     * tv_2_hr (2131365806) comes before tv_30_min.
     */
    public static final int tv_2_hr = 2131365806;

    /**
     * tv_30_min (2131365807) precedes tv_3_hr (2131365808) because '0' sorts below '_'. Minutes
     * and hours are not in time order here.
     */
    public static final int tv_30_min = 2131365807;

    public static final int tv_3_hr = 2131365808;

    public static final int tv_4_hr = 2131365809;

    public static final int tv_60_min = 2131365810;

    /**
     * tv_RedirectUrls (2131365811) sorts with the capital 'R' ahead of tv_a_to_z (2131365812).
     */
    public static final int tv_RedirectUrls = 2131365811;

    public static final int tv_a_to_z = 2131365812;

    /**
     * tv_acsUrl (2131365813) precedes tv_acsUrlLoaded and tv_acsUrlRequested as the shorter
     * prefix.
     */
    public static final int tv_acsUrl = 2131365813;

    public static final int tv_acsUrlLoaded = 2131365814;

    public static final int tv_acsUrlRequested = 2131365815;

    public static final int tv_activity = 2131365816;

    public static final int tv_activity_label = 2131365817;

    public static final int tv_add_Exercise = 2131365818;

    public static final int tv_add_an_exercise = 2131365819;

    public static final int tv_add_exercise = 2131365820;

    public static final int tv_add_interest = 2131365821;

    public static final int tv_add_own_exercise = 2131365822;

    public static final int tv_add_sets = 2131365823;

    public static final int tv_address_type = 2131365824;

    public static final int tv_allergic = 2131365825;

    public static final int tv_any_disabilities = 2131365826;

    public static final int tv_appName = 2131365827;

    public static final int tv_appVersion = 2131365828;

    public static final int tv_apply_btn = 2131365829;

    public static final int tv_apply_sort = 2131365830;

    public static final int tv_arm_value = 2131365831;

    public static final int tv_article_count = 2131365832;

    public static final int tv_article_count_text = 2131365833;

    public static final int tv_article_read_time = 2131365834;

    public static final int tv_article_time = 2131365835;

    public static final int tv_article_title = 2131365836;

    public static final int tv_article_view_count = 2131365837;

    public static final int tv_article_views = 2131365838;

    public static final int tv_author_article_count = 2131365839;

    public static final int tv_author_name = 2131365840;

    /**
     * Blank final, set to 2131365841 by the static block, between tv_author_name (2131365840) and
     * tv_balance_fitcoin (2131365842).
     */
    public static final int tv_availability;

    public static final int tv_balance_fitcoin = 2131365842;

    public static final int tv_banking_details_title = 2131365843;

    public static final int tv_bodayfat_lable = 2131365844;

    public static final int tv_body_fat_eight = 2131365845;

    public static final int tv_body_fat_five = 2131365846;

    public static final int tv_body_fat_four = 2131365847;

    public static final int tv_body_fat_nine = 2131365848;

    public static final int tv_body_fat_one = 2131365849;

    public static final int tv_body_fat_ref = 2131365850;

    public static final int tv_body_fat_seven = 2131365851;

    public static final int tv_body_fat_six = 2131365852;

    public static final int tv_body_fat_three = 2131365853;

    public static final int tv_body_fat_two = 2131365854;

    public static final int tv_body_fat_value = 2131365855;

    public static final int tv_bodyweight_lable = 2131365856;

    public static final int tv_bottom_text = 2131365857;

    public static final int tv_caffeine_consumption = 2131365858;

    public static final int tv_calorie = 2131365859;

    public static final int tv_calorie_lable = 2131365860;

    public static final int tv_calorie_value = 2131365861;

    public static final int tv_calories_value = 2131365862;

    public static final int tv_cancel = 2131365863;

    public static final int tv_carbs = 2131365864;

    public static final int tv_carbs_value = 2131365865;

    public static final int tv_cardIssuer = 2131365866;

    public static final int tv_cardType = 2131365867;

    public static final int tv_category = 2131365868;

    public static final int tv_certificate_title = 2131365869;

    public static final int tv_challenge_name = 2131365870;

    public static final int tv_challenge_week = 2131365871;

    public static final int tv_change_mobile_number = 2131365872;

    public static final int tv_chart_name = 2131365873;

    public static final int tv_check_in_with_coach = 2131365874;

    public static final int tv_chest_value = 2131365875;

    public static final int tv_city = 2131365876;

    public static final int tv_clear_all = 2131365877;

    public static final int tv_client = 2131365878;

    public static final int tv_client_name = 2131365879;

    public static final int tv_close = 2131365880;

    public static final int tv_close_ticket = 2131365881;

    public static final int tv_coach_rating = 2131365882;

    public static final int tv_completed_profile = 2131365883;

    public static final int tv_confirm_password = 2131365884;

    public static final int tv_consultant_change_count = 2131365885;

    public static final int tv_consumed_supplement = 2131365886;

    public static final int tv_contact_verified = 2131365887;

    public static final int tv_copy = 2131365888;

    public static final int tv_country_numberr = 2131365889;

    public static final int tv_cuisine = 2131365890;

    public static final int tv_custom_diet = 2131365891;

    public static final int tv_custom_label = 2131365892;

    /**
     * Blank final, set to 2131365893 by the static block, between tv_custom_label (2131365892) and
     * tv_date_label (2131365894).
     */
    public static final int tv_date;

    public static final int tv_date_label = 2131365894;

    public static final int tv_day = 2131365895;

    public static final int tv_day_month_label = 2131365896;

    public static final int tv_days_label = 2131365897;

    public static final int tv_days_value = 2131365898;

    public static final int tv_delete = 2131365899;

    public static final int tv_description = 2131365900;

    public static final int tv_description_desc = 2131365901;

    public static final int tv_detection_status = 2131365902;

    public static final int tv_diet_chart = 2131365903;

    public static final int tv_diet_chart_info = 2131365904;

    public static final int tv_diet_type_lable = 2131365905;

    public static final int tv_disclaimer_desc = 2131365906;

    public static final int tv_do_you_consume = 2131365907;

    public static final int tv_done = 2131365908;

    public static final int tv_done_btn = 2131365909;

    public static final int tv_earn_fitcoin = 2131365910;

    public static final int tv_edit = 2131365911;

    public static final int tv_edit_phone_number = 2131365912;

    public static final int tv_edit_profile = 2131365913;

    public static final int tv_email = 2131365914;

    public static final int tv_email_verified = 2131365915;

    public static final int tv_empty_images = 2131365916;

    public static final int tv_empty_schedule = 2131365917;

    public static final int tv_end_count = 2131365918;

    public static final int tv_end_date = 2131365919;

    /**
     * Blank final, set to 2131365920 by the static block.
     */
    public static final int tv_end_time_wk_am_pm;

    /**
     * Blank final, set to 2131365921 by the static block. It and tv_end_time_wk_am_pm fill the
     * values between tv_end_date (2131365919) and tv_enter_otp_label (2131365922).
     */
    public static final int tv_end_time_wkend_am_pm;

    public static final int tv_enter_otp_label = 2131365922;

    public static final int tv_event_attend_no = 2131365923;

    public static final int tv_event_attend_yes = 2131365924;

    public static final int tv_event_date = 2131365925;

    public static final int tv_event_description = 2131365926;

    public static final int tv_event_hosted_by = 2131365927;

    public static final int tv_event_location = 2131365928;

    public static final int tv_event_name = 2131365929;

    public static final int tv_event_status = 2131365930;

    public static final int tv_event_total_attends = 2131365931;

    public static final int tv_exercise_name = 2131365932;

    public static final int tv_exit = 2131365933;

    public static final int tv_explore_article_title = 2131365934;

    public static final int tv_fat = 2131365935;

    public static final int tv_fats = 2131365936;

    public static final int tv_fats_value = 2131365937;

    public static final int tv_features_desc = 2131365938;

    public static final int tv_feedback = 2131365939;

    public static final int tv_feedback_desc = 2131365940;

    public static final int tv_filter = 2131365941;

    public static final int tv_filter_label = 2131365942;

    public static final int tv_filter_sub_txt = 2131365943;

    public static final int tv_finish = 2131365944;

    /**
     * Blank final, set to 2131365945 by the static block, between tv_finish (2131365944) and
     * tv_fitcoin_price (2131365946).
     */
    public static final int tv_fitcoin;

    public static final int tv_fitcoin_price = 2131365946;

    public static final int tv_fitcoins = 2131365947;

    /**
     * Blank final, set to 2131365948 by the static block, between tv_fitcoins (2131365947) and
     * tv_fitcoins_count (2131365949).
     */
    public static final int tv_fitcoins_balance;

    public static final int tv_fitcoins_count = 2131365949;

    public static final int tv_fitcoins_score = 2131365950;

    public static final int tv_fitness_goals = 2131365951;

    public static final int tv_fitshop = 2131365952;

    public static final int tv_fitshop_purchase_msg = 2131365953;

    public static final int tv_five_rating = 2131365954;

    public static final int tv_flat_number = 2131365955;

    public static final int tv_follow = 2131365956;

    public static final int tv_followers = 2131365957;

    public static final int tv_food = 2131365958;

    public static final int tv_food_calories_value = 2131365959;

    public static final int tv_food_type = 2131365960;

    public static final int tv_food_unit = 2131365961;

    public static final int tv_foodtype = 2131365962;

    public static final int tv_footer = 2131365963;

    public static final int tv_forgot_password = 2131365964;

    public static final int tv_formula = 2131365965;

    public static final int tv_four_rating = 2131365966;

    public static final int tv_gender_label = 2131365967;

    public static final int tv_gender_lable = 2131365968;

    public static final int tv_gender_value = 2131365969;

    public static final int tv_green_text = 2131365970;

    public static final int tv_group_name = 2131365971;

    public static final int tv_group_title = 2131365972;

    public static final int tv_growth_desc = 2131365973;

    public static final int tv_growth_percent = 2131365974;

    public static final int tv_growth_percentage = 2131365975;

    public static final int tv_gst_amt = 2131365976;

    public static final int tv_have_access_to_gym = 2131365977;

    public static final int tv_header_text = 2131365978;

    public static final int tv_height_feet_unit = 2131365979;

    public static final int tv_height_in_cm = 2131365980;

    public static final int tv_height_in_feet = 2131365981;

    public static final int tv_height_inch_unit = 2131365982;

    public static final int tv_height_unit = 2131365983;

    public static final int tv_high_carbs = 2131365984;

    public static final int tv_high_to_low = 2131365985;

    public static final int tv_hight_label = 2131365986;

    public static final int tv_hip_label = 2131365987;

    public static final int tv_hip_value = 2131365988;

    public static final int tv_i_prefer = 2131365989;

    public static final int tv_i_sleep_at_least = 2131365990;

    public static final int tv_i_travel = 2131365991;

    public static final int tv_i_workout = 2131365992;

    public static final int tv_injures_value = 2131365993;

    public static final int tv_injuries_label = 2131365994;

    public static final int tv_insights = 2131365995;

    public static final int tv_insufficient_balance = 2131365996;

    public static final int tv_intruction = 2131365997;

    public static final int tv_intruction_value = 2131365998;

    public static final int tv_isAssistEnable = 2131365999;

    public static final int tv_isAssistPopped = 2131366000;

    public static final int tv_isSMSRead = 2131366001;

    public static final int tv_isSubmitted = 2131366002;

    public static final int tv_item_name = 2131366003;

    public static final int tv_keto_diet = 2131366004;

    public static final int tv_label_calories = 2131366005;

    public static final int tv_label_totol_calories = 2131366006;

    public static final int tv_lable_100 = 2131366007;

    public static final int tv_language = 2131366008;

    public static final int tv_language_name = 2131366009;

    public static final int tv_language_title = 2131366010;

    public static final int tv_last_contacted = 2131366011;

    public static final int tv_level_label = 2131366012;

    public static final int tv_lifestyle_subtitle = 2131366013;

    public static final int tv_login = 2131366014;

    public static final int tv_low_carbs = 2131366015;

    public static final int tv_low_to_high = 2131366016;

    public static final int tv_meals_per_day = 2131366017;

    public static final int tv_measurement_title = 2131366018;

    public static final int tv_measurement_value = 2131366019;

    public static final int tv_medical_issue = 2131366020;

    public static final int tv_message = 2131366021;

    public static final int tv_message_label = 2131366022;

    public static final int tv_mid = 2131366023;

    public static final int tv_mobile = 2131366024;

    public static final int tv_mobile_email = 2131366025;

    public static final int tv_mobile_number = 2131366026;

    public static final int tv_mobile_numberr = 2131366027;

    public static final int tv_mobile_title = 2131366028;

    public static final int tv_mobile_verification_message = 2131366029;

    public static final int tv_mobile_verification_spam_message = 2131366030;

    public static final int tv_moderate_diet = 2131366031;

    public static final int tv_monthly = 2131366032;

    public static final int tv_months = 2131366033;

    public static final int tv_more_info_lable = 2131366034;

    public static final int tv_muscle_group_name = 2131366035;

    public static final int tv_muscle_name = 2131366036;

    public static final int tv_muscle_type = 2131366037;

    public static final int tv_name = 2131366038;

    public static final int tv_neck_label = 2131366039;

    public static final int tv_negative = 2131366040;

    public static final int tv_net_amt = 2131366041;

    public static final int tv_never = 2131366042;

    public static final int tv_new = 2131366043;

    public static final int tv_new_client_count = 2131366044;

    public static final int tv_new_password = 2131366045;

    public static final int tv_new_post_type = 2131366046;

    public static final int tv_no_more_comment = 2131366047;

    public static final int tv_note = 2131366048;

    public static final int tv_notification = 2131366049;

    public static final int tv_notify_me_text = 2131366050;

    public static final int tv_number = 2131366051;

    public static final int tv_ok = 2131366052;

    public static final int tv_old_password = 2131366053;

    public static final int tv_onboarding_family = 2131366054;

    public static final int tv_onboarding_title = 2131366055;

    public static final int tv_one_rating = 2131366056;

    public static final int tv_or_login_with = 2131366057;

    public static final int tv_orange_text = 2131366058;

    /**
     * tv_orderId (2131366059) precedes tv_order_date because 'I' sorts below '_'.
     */
    public static final int tv_orderId = 2131366059;

    public static final int tv_order_date = 2131366060;

    public static final int tv_order_date_value = 2131366061;

    public static final int tv_order_id = 2131366062;

    public static final int tv_order_id_value = 2131366063;

    /**
     * Blank final, set to 2131366064 by the static block, between tv_order_id_value (2131366063)
     * and tv_otp (2131366065).
     */
    public static final int tv_order_status;

    public static final int tv_otp = 2131366065;

    public static final int tv_package_cost = 2131366066;

    public static final int tv_password = 2131366067;

    public static final int tv_payment_success = 2131366068;

    public static final int tv_percentage = 2131366069;

    public static final int tv_performance = 2131366070;

    public static final int tv_photo_video = 2131366071;

    public static final int tv_pincode = 2131366072;

    public static final int tv_points_score = 2131366073;

    public static final int tv_points_unit = 2131366074;

    public static final int tv_popularity = 2131366075;

    public static final int tv_positive = 2131366076;

    public static final int tv_positive_count = 2131366077;

    public static final int tv_post_time = 2131366078;

    public static final int tv_preparation = 2131366079;

    public static final int tv_preparation_description = 2131366080;

    public static final int tv_price = 2131366081;

    /**
     * Blank final, set to 2131366082 by the static block, between tv_price (2131366081) and
     * tv_profile (2131366083).
     */
    public static final int tv_product_name;

    public static final int tv_profile = 2131366083;

    public static final int tv_profile_name = 2131366084;

    public static final int tv_progress = 2131366085;

    public static final int tv_progress_images = 2131366086;

    public static final int tv_protein = 2131366087;

    public static final int tv_protein_label = 2131366088;

    public static final int tv_protein_value = 2131366089;

    public static final int tv_protien = 2131366090;

    public static final int tv_pt_my_schedule = 2131366091;

    public static final int tv_pt_schedule_trainer = 2131366092;

    public static final int tv_quantity = 2131366093;

    public static final int tv_query_type = 2131366094;

    public static final int tv_question = 2131366095;

    public static final int tv_radio_label = 2131366096;

    public static final int tv_rank_number = 2131366097;

    public static final int tv_rank_user_name = 2131366098;

    public static final int tv_rating = 2131366099;

    public static final int tv_reaming_lable = 2131366100;

    public static final int tv_recent = 2131366101;

    public static final int tv_red_text = 2131366102;

    public static final int tv_refund_amt = 2131366103;

    public static final int tv_reject_reason = 2131366104;

    public static final int tv_rejected_post_warning = 2131366105;

    public static final int tv_rejection_reason_title = 2131366106;

    public static final int tv_remaining_calorie = 2131366107;

    public static final int tv_remaining_calorie_value = 2131366108;

    public static final int tv_remaining_carbs = 2131366109;

    public static final int tv_remaining_carbs_value = 2131366110;

    public static final int tv_remaining_fat = 2131366111;

    public static final int tv_remaining_fat_value = 2131366112;

    public static final int tv_remaining_protein = 2131366113;

    public static final int tv_remaining_protein_value = 2131366114;

    public static final int tv_remind_me = 2131366115;

    public static final int tv_renewal_count = 2131366116;

    public static final int tv_report = 2131366117;

    public static final int tv_resend_otp = 2131366118;

    public static final int tv_reset_btn = 2131366119;

    public static final int tv_rest_day = 2131366120;

    public static final int tv_review_desc = 2131366121;

    public static final int tv_save = 2131366122;

    public static final int tv_schedule = 2131366123;

    public static final int tv_schedule_update = 2131366124;

    public static final int tv_screen_subtitle = 2131366125;

    public static final int tv_search_text = 2131366126;

    public static final int tv_seek_Progress = 2131366127;

    public static final int tv_select_activity = 2131366128;

    public static final int tv_selected_Language = 2131366129;

    public static final int tv_send = 2131366130;

    public static final int tv_sender = 2131366131;

    public static final int tv_settlement = 2131366132;

    public static final int tv_settlement_amt = 2131366133;

    public static final int tv_settlement_cost = 2131366134;

    public static final int tv_shipped_product_name = 2131366135;

    public static final int tv_signup = 2131366136;

    public static final int tv_similar_food_label = 2131366137;

    public static final int tv_slant_arrrow = 2131366138;

    public static final int tv_sleep_quality = 2131366139;

    public static final int tv_sleep_value = 2131366140;

    public static final int tv_smsPermission = 2131366141;

    public static final int tv_sort_by = 2131366142;

    public static final int tv_squats_amt = 2131366143;

    public static final int tv_start_count = 2131366144;

    public static final int tv_start_date = 2131366145;

    /**
     * Blank final, set to 2131366146 by the static block.
     */
    public static final int tv_start_time_wk_am_pm;

    /**
     * Blank final, set to 2131366147 by the static block. It and tv_start_time_wk_am_pm fill the
     * values between tv_start_date (2131366145) and tv_state (2131366148).
     */
    public static final int tv_start_time_wkend_am_pm;

    public static final int tv_state = 2131366148;

    public static final int tv_step_text = 2131366149;

    public static final int tv_steps_value = 2131366150;

    public static final int tv_street_name = 2131366151;

    public static final int tv_sub_label = 2131366152;

    public static final int tv_sub_rest_day = 2131366153;

    public static final int tv_sub_text = 2131366154;

    public static final int tv_sub_title = 2131366155;

    public static final int tv_sub_title_banking_details = 2131366156;

    public static final int tv_sub_title_certificate = 2131366157;

    public static final int tv_sub_title_language = 2131366158;

    public static final int tv_sub_title_timing = 2131366159;

    public static final int tv_submit_otp_time = 2131366160;

    public static final int tv_subtitle = 2131366161;

    public static final int tv_success_description = 2131366162;

    public static final int tv_swipe_up_text = 2131366163;

    public static final int tv_tap_to_pause = 2131366164;

    public static final int tv_tds_amt = 2131366165;

    public static final int tv_tee = 2131366166;

    public static final int tv_template_date = 2131366167;

    public static final int tv_template_name = 2131366168;

    public static final int tv_thigh_value = 2131366169;

    public static final int tv_three_rating = 2131366170;

    public static final int tv_ticket_created_title = 2131366171;

    public static final int tv_ticket_id = 2131366172;

    public static final int tv_time = 2131366173;

    public static final int tv_time_label = 2131366174;

    public static final int tv_time_msg = 2131366175;

    public static final int tv_time_slot = 2131366176;

    public static final int tv_timing = 2131366177;

    public static final int tv_timing_title = 2131366178;

    public static final int tv_title = 2131366179;

    public static final int tv_title_label = 2131366180;

    public static final int tv_title_text = 2131366181;

    public static final int tv_todays_date = 2131366182;

    public static final int tv_tools_formula = 2131366183;

    public static final int tv_total_calories = 2131366184;

    public static final int tv_total_calories_percentage = 2131366185;

    public static final int tv_total_volume = 2131366186;

    public static final int tv_trainer = 2131366187;

    public static final int tv_training_chart = 2131366188;

    public static final int tv_training_chart_info = 2131366189;

    public static final int tv_transaction_name = 2131366190;

    public static final int tv_transaction_timestamp = 2131366191;

    public static final int tv_transformed_count = 2131366192;

    public static final int tv_two_rating = 2131366193;

    public static final int tv_type1 = 2131366194;

    public static final int tv_type2 = 2131366195;

    public static final int tv_type3 = 2131366196;

    public static final int tv_type_value = 2131366197;

    public static final int tv_type_workout = 2131366198;

    public static final int tv_unit = 2131366199;

    public static final int tv_unit_label = 2131366200;

    public static final int tv_updated_at = 2131366201;

    public static final int tv_upload_certificate = 2131366202;

    public static final int tv_user_email = 2131366203;

    public static final int tv_user_id_one = 2131366204;

    public static final int tv_user_id_three = 2131366205;

    public static final int tv_user_id_two = 2131366206;

    public static final int tv_user_name = 2131366207;

    public static final int tv_user_rating = 2131366208;

    public static final int tv_username = 2131366209;

    public static final int tv_value = 2131366210;

    public static final int tv_value1 = 2131366211;

    public static final int tv_value2 = 2131366212;

    public static final int tv_value3 = 2131366213;

    /**
     * The top of the tvTDEE block at 2131366214. The fields declared next are rg_ and others out
     * of alphabetical place; the value sequence resumes at tv_video_status_msg with 2131366215.
     */
    public static final int tv_verify_password = 2131366214;


// Resource identifier constants for views.
    public static final int rg_caffeine_consumption;

    /**
     * Like rg_caffeine_consumption above it, this is a blank final set in the static block, here
     * to 2131364939. Its position in the declarations does not follow name order, and its value
     * belongs to the range skipped after report_post_comment_text.
     */
    public static final int rg_current_fitness_level;

    /**
     * Blank final, set to 2131364943. The rg_ values are not consecutive among themselves: after
     * 2131364939 the next is 2131364943.
     */
    public static final int rg_have_access_to_gym;

    /**
     * Blank final, set to 2131364944 by the static block.
     */
    public static final int rg_i_prefer;

    /**
     * Blank final, set to 2131364945 by the static block.
     */
    public static final int rg_i_sleep_at_least;

    /**
     * Blank final, set to 2131364946 by the static block.
     */
    public static final int rg_i_travel;

    /**
     * Blank final, set to 2131364948 by the static block, skipping 2131364947.
     */
    public static final int rg_meals_per_day;

    /**
     * Blank final, set to 2131364950 by the static block, skipping 2131364949.
     */
    public static final int rg_sleep_quality;

    /**
     * Blank final, set to 2131364951 by the static block. This is the highest of the rg_ values.
     */
    public static final int rg_tv_consumed_supplement;

    /**
     * Blank final, set to 2131365253 by the static block. Like the rg_ values, this lies in the
     * range skipped between report_post_comment_text and subtitle_additional_message_info.
     */
    public static final int slidingButtonIv;

    /**
     * Blank final, set to 2131365320 by the static block. This value also lies in the skipped
     * range.
     */
    public static final int start_time_weekdays;

    /**
     * Blank final, set to 2131365323 by the static block. It is three above start_time_weekdays,
     * not one, and the name is kept as spelled.
     */
    public static final int start_time_weekendd;

    /**
     * Picks up at 2131366215, one past tv_verify_password (2131366214). Name order resumes here
     * even though the rg_ group is declared in between.
     */
    public static final int tv_video_status_msg = 2131366215;

    public static final int tv_video_title_status_msg = 2131366216;

    public static final int tv_view_author_profile = 2131366217;

    public static final int tv_view_details = 2131366218;

    public static final int tv_waist_label = 2131366219;

    public static final int tv_waist_value = 2131366220;

    public static final int tv_watch_again = 2131366221;

    public static final int tv_water_intake_unit = 2131366222;

    public static final int tv_water_intake_value = 2131366223;

    public static final int tv_water_unit = 2131366224;

    public static final int tv_week = 2131366225;

    public static final int tv_weekly = 2131366226;

    public static final int tv_weeks = 2131366227;

    public static final int tv_weight_in_kg = 2131366228;

    public static final int tv_weight_in_pounds = 2131366229;

    public static final int tv_weight_lifted_label = 2131366230;

    public static final int tv_weight_lifted_unit = 2131366231;

    public static final int tv_weight_lifted_value = 2131366232;

    public static final int tv_weight_unit = 2131366233;

    public static final int tv_weight_value = 2131366234;

    public static final int tv_withdraw_id = 2131366235;

    public static final int tv_work_exp_value = 2131366236;

    public static final int tv_workout = 2131366237;

    public static final int tv_workout_steps = 2131366238;

    public static final int tv_year = 2131366239;

    public static final int tv_yearly = 2131366240;

    public static final int tv_yellow_text = 2131366241;

    public static final int tv_your_goal = 2131366242;

    public static final int tv_your_rank_number = 2131366243;

    public static final int tv_yourrank = 2131366244;

    public static final int tv_zone_diet = 2131366245;

    /**
     * tvstatus (2131366246) follows every tv_ name because lowercase 's' sorts above '_'. This is
     * unlike the tvX names with a capital, which came before tv_.
     */
    public static final int tvstatus = 2131366246;

    public static final int twitter_btn = 2131366247;

    public static final int twitter_link = 2131366248;

    public static final int twitter_link_layout = 2131366249;

    public static final int two_hundred = 2131366250;

    /**
     * The txtX names start at 2131366251 and all precede txt_caption_rev_chat (2131366298),
     * because capitals sort below '_'.
     */
    public static final int txtAdd = 2131366251;

    public static final int txtAddSlot = 2131366252;

    public static final int txtAlarmTime = 2131366253;

    public static final int txtAttended = 2131366254;

    public static final int txtCallStatus = 2131366255;

    public static final int txtCancel = 2131366256;

    public static final int txtCategory = 2131366257;

    public static final int txtCenter = 2131366258;

    public static final int txtComment = 2131366259;

    public static final int txtCommunity = 2131366260;

    public static final int txtConsumeCal = 2131366261;

    public static final int txtContent = 2131366262;

    public static final int txtCreatedLastDiet = 2131366263;

    public static final int txtDate = 2131366264;

    public static final int txtDay = 2131366265;

    public static final int txtDelete = 2131366266;

    public static final int txtDesc = 2131366267;

    public static final int txtEdit = 2131366268;

    public static final int txtEditHint = 2131366269;

    public static final int txtEvery = 2131366270;

    public static final int txtGroupPhoto = 2131366271;

    public static final int txtGuideline = 2131366272;

    public static final int txtHintChangeRequest = 2131366273;

    public static final int txtHintDelete = 2131366274;

    public static final int txtHoliday = 2131366275;

    public static final int txtInvite = 2131366276;

    public static final int txtMyFeedback = 2131366277;

    public static final int txtName = 2131366278;

    public static final int txtNewChat = 2131366279;

    public static final int txtNewGroup = 2131366280;

    public static final int txtNoData = 2131366281;

    public static final int txtNutrition = 2131366282;

    public static final int txtOk = 2131366283;

    public static final int txtPlan = 2131366284;

    public static final int txtProgress = 2131366285;

    public static final int txtRemoveCate = 2131366286;

    public static final int txtRequest = 2131366287;

    public static final int txtSelectCategory = 2131366288;

    public static final int txtSelectSlot = 2131366289;

    public static final int txtTargetCal = 2131366290;

    public static final int txtTile = 2131366291;

    public static final int txtTitle = 2131366292;

    public static final int txtType = 2131366293;

    public static final int txtVideoCancel = 2131366294;

    public static final int txtVideoLength = 2131366295;

    public static final int txtVideoTrimSeconds = 2131366296;

    public static final int txtVideoUpload = 2131366297;

    public static final int txt_caption_rev_chat = 2131366298;

    public static final int txt_caption_rev_chat_translated = 2131366299;

    public static final int txt_caption_sent_chat = 2131366300;

    public static final int txt_contact_send_time = 2131366301;

    public static final int txt_create = 2131366302;

    public static final int txt_current_status = 2131366303;

    public static final int txt_email = 2131366304;

    public static final int txt_email_view = 2131366305;

    public static final int txt_exitgroup = 2131366306;

    public static final int txt_mobile_no = 2131366307;

    public static final int txt_mobile_no_view = 2131366308;

    public static final int txt_mute_status = 2131366309;

    public static final int txt_rev_contact_name = 2131366310;

    public static final int txt_rev_file_name = 2131366311;

    public static final int txt_rev_file_time = 2131366312;

    public static final int txt_send_chat = 2131366313;

    public static final int txt_send_file_name = 2131366314;

    public static final int txt_send_file_time = 2131366315;

    public static final int txt_send_img_time = 2131366316;

    public static final int txt_send_txt_time = 2131366317;

    public static final int txt_send_video_time = 2131366318;

    public static final int txt_size = 2131366319;

    public static final int txt_status_view = 2131366320;

    public static final int txt_title = 2131366321;

    public static final int txt_view = 2131366322;

    public static final int type_arrow = 2131366323;

    public static final int type_label = 2131366324;

    public static final int type_selector = 2131366325;

    public static final int unchecked = 2131366326;

    public static final int undo_btn = 2131366327;

    public static final int uniform = 2131366328;

    public static final int unit = 2131366329;

    public static final int unit_conversion = 2131366330;

    public static final int unit_conversion_layout = 2131366331;

    public static final int unit_label = 2131366332;

    public static final int unit_toggle_button = 2131366333;

    public static final int unknown = 2131366334;

    public static final int unlabeled = 2131366335;

    public static final int unread_badge = 2131366336;

    public static final int unread_badge_image_view = 2131366337;

    public static final int unread_count = 2131366338;

    public static final int up = 2131366339;

    public static final int update = 2131366340;

    /**
     * Blank final, set to 2131366341 by the static block, between update (2131366340) and
     * update_add (2131366342).
     */
    public static final int updateRating;

    public static final int update_add = 2131366342;

    public static final int update_app = 2131366343;

    public static final int update_chart = 2131366344;

    public static final int update_chart_layout = 2131366345;

    public static final int update_text = 2131366346;

    public static final int uploaded_at = 2131366347;

    public static final int upper_line = 2131366348;

    public static final int urgent_vguideline = 2131366349;

    public static final int useLogo = 2131366350;

    public static final int use_coupon_code = 2131366351;

    public static final int useful_comment_like = 2131366352;

    public static final int useful_comment_like_layout = 2131366353;

    public static final int useful_more = 2131366354;

    public static final int useful_value = 2131366355;

    public static final int userImage = 2131366356;

    public static final int userName = 2131366357;

    public static final int user_comment_view = 2131366358;

    public static final int user_details_layout = 2131366359;

    public static final int user_image = 2131366360;

    public static final int user_image_layout = 2131366361;

    public static final int user_info = 2131366362;

    public static final int user_info_layout = 2131366363;

    public static final int user_layout = 2131366364;

    public static final int user_more_actions_link = 2131366365;

    public static final int user_name = 2131366366;

    public static final int user_photo = 2131366367;

    public static final int user_profile_image = 2131366368;

    public static final int user_profile_image_layout = 2131366369;

    public static final int user_profile_image_viewer = 2131366370;

    public static final int user_review_detais_layout = 2131366371;

    public static final int user_review_text = 2131366372;

    public static final int userinfo_seekbar = 2131366373;

    public static final int username = 2131366374;

    /**
     * v_line1, v_line11, v_line2, v_line33, v_line4, v_line44 (2131366375 to 2131366380) follow
     * text order. So v_line11 comes before v_line2.
     */
    public static final int v_line1 = 2131366375;

    public static final int v_line11 = 2131366376;

    public static final int v_line2 = 2131366377;

    public static final int v_line33 = 2131366378;

    public static final int v_line4 = 2131366379;

    public static final int v_line44 = 2131366380;

    public static final int v_top_view = 2131366381;

    public static final int value_calories = 2131366382;

    public static final int value_carbs = 2131366383;

    public static final int value_current_weight = 2131366384;

    public static final int value_fats = 2131366385;

    public static final int value_protien = 2131366386;

    public static final int value_slot_time = 2131366387;

    public static final int value_target_weight = 2131366388;

    public static final int verifiedBadge = 2131366389;

    public static final int verified_chef_profile = 2131366390;

    public static final int verify_otp = 2131366391;

    public static final int verify_password = 2131366392;

    public static final int vertical = 2131366393;

    public static final int vertical_center = 2131366394;

    public static final int vertical_guideline = 2131366395;

    public static final int vgl_second = 2131366396;

    public static final int vgl_third = 2131366397;

    public static final int vguideline_first = 2131366398;

    public static final int vguideline_last = 2131366399;

    public static final int video = 2131366400;

    public static final int videoCallLayout = 2131366401;

    public static final int videoView = 2131366402;

    public static final int video_attach = 2131366403;

    public static final int video_call = 2131366404;

    public static final int video_call_linearlayout = 2131366405;

    public static final int video_control_container = 2131366406;

    public static final int video_duration = 2131366407;

    public static final int video_frame = 2131366408;

    public static final int video_icon = 2131366409;

    public static final int video_image = 2131366410;

    public static final int video_item = 2131366411;

    public static final int video_play_button = 2131366412;

    public static final int video_send_status = 2131366413;

    public static final int video_title = 2131366414;

    public static final int videoview = 2131366415;

    /**
     * view (2131366416) precedes view2 to view9, then viewBreakfast and the other capitalised
     * names, then view_action_separator. The order is the bare prefix, then digits, then capitals,
     * then underscore.
     */
    public static final int view = 2131366416;

    public static final int view2 = 2131366417;

    public static final int view3 = 2131366418;

    public static final int view4 = 2131366419;

    /**
     * view6 (2131366420) follows view4 (2131366419) directly, since no view5 name is declared.
     */
    public static final int view6 = 2131366420;

    public static final int view7 = 2131366421;

    public static final int view8 = 2131366422;

    public static final int view9 = 2131366423;

    public static final int viewBreakfast = 2131366424;

    public static final int viewDarkBlue = 2131366425;

    public static final int viewLunch = 2131366426;

    public static final int viewPager = 2131366427;

    public static final int viewPagerBullet = 2131366428;

    public static final int viewSecond = 2131366429;

    public static final int viewSkyBlue = 2131366430;

    public static final int viewSnacks = 2131366431;

    public static final int viewSupport = 2131366432;

    public static final int viewThird = 2131366433;

    public static final int view_action_separator = 2131366434;

    public static final int view_all_btn = 2131366435;

    public static final int view_alpha = 2131366436;

    public static final int view_back = 2131366437;

    public static final int view_chat = 2131366438;

    public static final int view_chat_controls = 2131366439;

    public static final int view_chat_footer = 2131366440;

    public static final int view_chat_list = 2131366441;

    public static final int view_chat_receive_file = 2131366442;

    public static final int view_chat_rev_img = 2131366443;

    public static final int view_chat_rev_loc = 2131366444;

    public static final int view_chat_send_audio = 2131366445;

    public static final int view_chat_send_file = 2131366446;

    public static final int view_chat_send_img = 2131366447;

    public static final int view_chat_send_img_lay = 2131366448;

    public static final int view_chat_send_loc = 2131366449;

    public static final int view_chat_send_loc_lay = 2131366450;

    public static final int view_chat_send_video = 2131366451;

    public static final int view_chat_send_video_lay = 2131366452;

    public static final int view_chat_sender_txt = 2131366453;

    public static final int view_chat_sender_txt_lay = 2131366454;

    public static final int view_contact_list = 2131366455;

    public static final int view_contact_separator = 2131366456;

    public static final int view_container = 2131366457;

    public static final int view_controls = 2131366458;

    public static final int view_count = 2131366459;

    public static final int view_count_layout = 2131366460;

    public static final int view_details = 2131366461;

    public static final int view_divider = 2131366462;

    public static final int view_dot = 2131366463;

    public static final int view_download = 2131366464;

    public static final int view_editor = 2131366465;

    public static final int view_email = 2131366466;

    public static final int view_favourite_separator = 2131366467;

    public static final int view_footer = 2131366468;

    public static final int view_foreground = 2131366469;

    public static final int view_info = 2131366470;

    public static final int view_journey = 2131366471;

    public static final int view_journey_popup = 2131366472;

    public static final int view_likes_comments_layout = 2131366473;

    public static final int view_line = 2131366474;

    public static final int view_list_contacts = 2131366475;

    public static final int view_list_numbers = 2131366476;

    public static final int view_list_recent = 2131366477;

    public static final int view_map = 2131366478;

    public static final int view_media = 2131366479;

    public static final int view_message_date = 2131366480;

    public static final int view_mobile_number = 2131366481;

    public static final int view_new_group = 2131366482;

    public static final int view_number = 2131366483;

    public static final int view_offset_helper = 2131366484;

    public static final int view_one = 2131366485;

    public static final int view_overlay = 2131366486;

    public static final int view_pager = 2131366487;

    public static final int view_profile_name = 2131366488;

    public static final int view_receive_download = 2131366489;

    public static final int view_receive_download_progress = 2131366490;

    public static final int view_receive_image = 2131366491;

    public static final int view_reply_content = 2131366492;

    public static final int view_reply_data = 2131366493;

    public static final int view_retry = 2131366494;

    public static final int view_rev_file = 2131366495;

    public static final int view_rev_file_item = 2131366496;

    public static final int view_rev_image_caption = 2131366497;

    public static final int view_row = 2131366498;

    public static final int view_search_header = 2131366499;

    public static final int view_send_contact = 2131366500;

    public static final int view_send_contact_lay = 2131366501;

    public static final int view_send_file = 2131366502;

    public static final int view_send_file_item = 2131366503;

    public static final int view_send_img = 2131366504;

    public static final int view_send_upload_progress = 2131366505;

    public static final int view_sender_name = 2131366506;

    public static final int view_sent_carbon_download = 2131366507;

    public static final int view_sent_file_carbon_download = 2131366508;

    public static final int view_sent_image_caption = 2131366509;

    public static final int view_status = 2131366510;

    public static final int view_tag_instance_handle = 2131366511;

    public static final int view_tag_native_id = 2131366512;

    public static final int view_text_received_reply = 2131366513;

    public static final int view_text_reply_layout = 2131366514;

    public static final int view_text_sender = 2131366515;

    public static final int view_text_sent_reply = 2131366516;

    public static final int view_translated = 2131366517;

    public static final int view_two = 2131366518;

    public static final int view_txt_sender = 2131366519;

    public static final int viewer_recycler_view = 2131366520;

    public static final int viewpager = 2131366521;

    public static final int views_and_like_divider = 2131366522;

    public static final int views_image = 2131366523;

    public static final int views_text = 2131366524;

    public static final int views_textt = 2131366525;

    public static final int visible = 2131366526;

    public static final int visible_removing_fragment_view_tag = 2131366527;

    public static final int volume_bar = 2131366528;

    public static final int volume_btn = 2131366529;

    public static final int volume_btn_layout = 2131366530;

    public static final int volume_button = 2131366531;

    public static final int vv_line = 2131366532;

    public static final int waist = 2131366533;

    public static final int waist_input_layout = 2131366534;

    public static final int waist_unit_label = 2131366535;

    public static final int warning_message = 2131366536;

    public static final int watchNow = 2131366537;

    public static final int water_intake_unit = 2131366538;

    public static final int water_remainder_tool = 2131366539;

    public static final int watermark_layout = 2131366540;

    public static final int web_view = 2131366541;

    public static final int web_view_main = 2131366542;

    public static final int wednesdayLabel = 2131366543;

    public static final int week_day_timing = 2131366544;

    public static final int week_label = 2131366545;

    public static final int weekend_day_timing = 2131366546;

    public static final int weeks_layout = 2131366547;

    public static final int weight = 2131366548;

    public static final int weight_and_reps_layout = 2131366549;

    public static final int weight_change_text = 2131366550;

    public static final int weight_input_layout = 2131366551;

    public static final int weight_label = 2131366552;

    public static final int weight_lifted = 2131366553;

    public static final int weight_text = 2131366554;

    public static final int weight_unit = 2131366555;

    public static final int weight_unit_chip_group = 2131366556;

    public static final int weight_unit_label = 2131366557;

    public static final int weight_unit_layout = 2131366558;

    public static final int weight_value = 2131366559;

    public static final int whats_app_client = 2131366560;

    public static final int when_playing = 2131366561;

    public static final int wide = 2131366562;

    public static final int withText = 2131366563;

    public static final int withdraw_dt = 2131366564;

    public static final int withinBounds = 2131366565;

    public static final int workout_exp_four_plus = 2131366566;

    public static final int workout_exp_one_to_four = 2131366567;

    public static final int workout_exp_zero_to_one = 2131366568;

    public static final int workout_type = 2131366569;

    public static final int workout_type_hiit = 2131366570;

    public static final int workout_type_home = 2131366571;

    public static final int workout_type_resistance_training = 2131366572;

    public static final int wrap = 2131366573;

    public static final int wrap_content = 2131366574;

    public static final int wv_notification_instruction = 2131366575;

    public static final int year_number_picker = 2131366576;

    public static final int youTubePlayer = 2131366577;

    public static final int your_rank_layout = 2131366578;

    public static final int zero_corner_chip = 2131366579;

    public static final int zoom = 2131366580;

    public static final int zoom_btn = 2131366581;

    public static final int zoom_btn_layout = 2131366582;

    /**
     * The zxing_ names close the class, 2131366583 to 2131366595.
     */
    public static final int zxing_back_button = 2131366583;

    public static final int zxing_barcode_scanner = 2131366584;

    public static final int zxing_barcode_surface = 2131366585;

    public static final int zxing_camera_closed = 2131366586;

    public static final int zxing_camera_error = 2131366587;

    public static final int zxing_decode = 2131366588;

    public static final int zxing_decode_failed = 2131366589;

    public static final int zxing_decode_succeeded = 2131366590;

    public static final int zxing_possible_result_points = 2131366591;

    public static final int zxing_preview_failed = 2131366592;

    public static final int zxing_prewiew_size_ready = 2131366593;

    public static final int zxing_status_view = 2131366594;

    /**
     * The highest value in the class, 2131366595. It is 16117052 below Integer.MAX_VALUE, so
     * adding any two of these identifiers together would overflow int.
     */
    public static final int zxing_viewfinder_view = 2131366595;

    static {
        // The static initializer runs once, when ViewIds is first initialized. It gives each blank
        // final field its only value; Java requires every blank static final to be definitely
        // assigned here exactly once. No assignment reads another field, so the order of these
        // lines does not matter. Until this block has run, the fields hold 0, but no code shown
        // reads them earlier.
        buttonSwipeableTv = 2131362247;
        buttonSwipeableView = 2131362248;
        // 2131362341 is the value between cb_do_not_send_otp and cb_expertise in the declared
        // sequence.
        cb_do_you_consume_alcohol = 2131362341;
        cvProgress = 2131362652;
        end_time_weekend = 2131362878;
        et_end_time_weekdays = 2131362927;
        gm_button = 2131363290;
        hv_do_you_consume_smoke = 2131363449;
        hv_do_you_consume_tobacco = 2131363450;
        // The three iv_ values here, 2131363800, 2131363807 and 2131363817, each fill a one-value
        // hole among the iv_ fields declared with values.
        iv_order_history_image = 2131363800;
        iv_product = 2131363807;
        iv_right_arrow_getstarted = 2131363817;
        lbs_button = 2131363952;
        ll_order_list_cell = 2131364126;
        rating = 2131364679;
        ratingpart = 2131364686;
        // The rg_ values assigned from here, 2131364938 to 2131364951, are not in step with the
        // rg_ fields' declaration spot near the tv_ names. They also skip 2131364940 to
        // 2131364942, 2131364947 and 2131364949.
        rg_caffeine_consumption = 2131364938;
        rg_current_fitness_level = 2131364939;
        rg_have_access_to_gym = 2131364943;
        rg_i_prefer = 2131364944;
        rg_i_sleep_at_least = 2131364945;
        rg_i_travel = 2131364946;
        rg_meals_per_day = 2131364948;
        rg_sleep_quality = 2131364950;
        rg_tv_consumed_supplement = 2131364951;
        // 2131365253, like the rg_ values, lies between 2131364894 and 2131365349, where no
        // declared-with-value field sits.
        slidingButtonIv = 2131365253;
        // These two values, 2131365320 and 2131365323, also fall in that range and are three
        // apart.
        start_time_weekdays = 2131365320;
        start_time_weekendd = 2131365323;
        // From here down, each value fills a one-value hole in the tv_ run. For example,
        // 2131365841 sits between tv_author_name (2131365840) and tv_balance_fitcoin (2131365842).
        tv_availability = 2131365841;
        tv_date = 2131365893;
        tv_end_time_wk_am_pm = 2131365920;
        tv_end_time_wkend_am_pm = 2131365921;
        tv_fitcoin = 2131365945;
        tv_fitcoins_balance = 2131365948;
        tv_order_status = 2131366064;
        tv_product_name = 2131366082;
        tv_start_time_wk_am_pm = 2131366146;
        tv_start_time_wkend_am_pm = 2131366147;
        // The last assignment, 2131366341, completes the run between update (2131366340) and
        // update_add (2131366342).
        updateRating = 2131366341;
    }
}
