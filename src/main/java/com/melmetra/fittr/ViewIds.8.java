package com.melmetra.fittr;

/**
 * Every field is a public static final int set to a literal, so each is a compile-time constant.
 * The Java compiler copies the value into every class that reads it. After a value changes here,
 * every class that uses it must be recompiled, or it keeps the old number. Because they are
 * constants, the fields can also serve as switch case labels. If two of them ever shared a value,
 * a switch naming both would stop compiling.
 */
public final class ViewIds {

    /**
     * Values rise by exactly one per field, in the same order as the field names sorted by
     * character code. Upper-case letters sort before '_', and '_' before lower-case letters. So
     * each value equals this first one plus the field's position. The last field, tvSyndromes, is
     * 2131365349 + 441 = 2131365790, which matches the 442 fields here. Nothing in the class
     * enforces this pattern; a hand-edited value can break it silently.
     */
    public static final int subtitle_additional_message_info = 2131365349;
    public static final int subtitle_divider = 2131365350;
    public static final int subtitle_out_of_office_info = 2131365351;
    public static final int success_message = 2131365352;
    public static final int suggestion_layout = 2131365353;
    public static final int suggestions_list = 2131365354;
    /**
     * The weekday label fields are placed by name, not by weekday. sundayLabel is 2131365355,
     * thursdayLabel 2131365592 and tuesdayLabel 2131365685. Their values therefore cannot be
     * stepped through in calendar order.
     */
    public static final int sundayLabel = 2131365355;
    public static final int support = 2131365356;
    public static final int support_layout = 2131365357;
    public static final int surface_view = 2131365358;
    public static final int surface_view_root = 2131365359;
    public static final int sv_main = 2131365360;
    public static final int swipeButtonContainer = 2131365361;
    public static final int swipe_container = 2131365362;
    public static final int swipe_refresh_layout = 2131365363;
    /**
     * swipe_refresh_layout1 is a separate field with its own value, one above
     * swipe_refresh_layout. A lookup by one name never matches the other.
     */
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
     * t9_key_0 through t9_key_9 are consecutive, so t9_key_0 + n gives the field for digit n in
     * this class. For example, 2131365374 + 7 = 2131365381, which is t9_key_7. t9_key_backspace
     * follows at t9_key_0 + 10. Moving any of these fields or renumbering them by hand breaks that
     * arithmetic.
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
    public static final int t9_key_backspace = 2131365384;
    /**
     * tabLayout, tab_layout and tabs have different values even though their names are close. Code
     * must use the exact field, since a value stored under one never equals the others. tabLayout
     * sorts before tab_layout because 'L' has a lower character code than '_'.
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
     * text and text2 are distinct values one apart. Likewise textView and textView2 to textView4
     * run consecutively from 2131365449 to 2131365452.
     */
    public static final int text = 2131365437;
    public static final int text2 = 2131365438;
    /**
     * textAlignCenter, textAlignLeft and textAlignRight are consecutive in name order, not in
     * left-to-right order. Center is the lowest value at 2131365439.
     */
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
    /**
     * title, title_text, title_tv and toolbar_title are all separate values. Matching on one of
     * them never matches the others.
     */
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
    /**
     * tool_bar (2131365623) and toolbar (2131365628) are different fields with different values.
     * Switching a caller from one spelling to the other changes which value it compares against.
     */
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
    /**
     * top, top_view, topView and topbar each hold their own value. Here topView is 2131365642 and
     * top_view is 2131365654, because upper-case 'V' sorts before '_'.
     */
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
    /**
     * tv1, tv2 and tv3 are consecutive, from 2131365686 to 2131365688. They come directly before
     * the tvAccessOfGym group because digits sort before upper-case letters.
     */
    public static final int tv1 = 2131365686;
    public static final int tv2 = 2131365687;
    public static final int tv3 = 2131365688;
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
    /**
     * These two field names are used exactly as spelled. Any reference must spell the name the
     * same way, or it will not compile.
     */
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
    /**
     * This is the highest value in the class. A field added after it with the next value,
     * 2131365791, keeps the sequence unbroken. Reusing any value already present makes two names
     * equal, which breaks switches that list both.
     */
    public static final int tvSyndromes = 2131365790;

}
