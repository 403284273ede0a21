package com.melmetra.fittr;

/**
 * View resource IDs, from tvTDEE through tv_verify_password.
 */
public final class ViewIds {

    /**
     * Each value here is a constant expression, so javac copies it into every class that reads it
     * instead of loading it from this class at run time. Changing a number means recompiling every
     * user, or stale IDs stay baked into their bytecode. Being constants, these fields can also
     * serve as switch case labels, provided no two labels share a value.
     */
    public static final int tvTDEE = 2131365791;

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
     * Order follows raw character codes, not dictionary order. '_' (95) sorts after every
     * uppercase letter, so tvYes (2131365805) comes before tv_2_hr (2131365806). Digits sort
     * before letters, so tv_2_hr through tv_60_min come before tv_a_to_z.
     */
    public static final int tv_2_hr = 2131365806;

    public static final int tv_30_min = 2131365807;

    public static final int tv_3_hr = 2131365808;

    public static final int tv_4_hr = 2131365809;

    public static final int tv_60_min = 2131365810;

    /**
     * Uppercase sorts before lowercase, so tv_RedirectUrls (2131365811) sits before tv_a_to_z
     * (2131365812) rather than among the names starting with "r".
     */
    public static final int tv_RedirectUrls = 2131365811;

    public static final int tv_a_to_z = 2131365812;

    public static final int tv_acsUrl = 2131365813;

    public static final int tv_acsUrlLoaded = 2131365814;

    public static final int tv_acsUrlRequested = 2131365815;

    public static final int tv_activity = 2131365816;

    public static final int tv_activity_label = 2131365817;

    /**
     * Names are case-sensitive and each has its own ID. tv_add_Exercise (2131365818) and
     * tv_add_exercise (2131365820) are different views, and tv_add_an_exercise falls between them
     * because 'E' sorts before 'a'.
     */
    public static final int tv_add_Exercise = 2131365818;

    public static final int tv_add_an_exercise = 2131365819;

    /**
     * Looking a view up by the wrong casing of this name compiles and returns the other view's ID,
     * not an error.
     */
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

    public static final int tv_end_time_wk_am_pm;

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

    public static final int tv_fitcoin;

    public static final int tv_fitcoin_price = 2131365946;

    public static final int tv_fitcoins = 2131365947;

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

    /**
     * tv_foodtype and tv_food_type are separate views with separate IDs, so these names must match
     * exactly where they are used.
     */
    public static final int tv_foodtype = 2131365962;

    public static final int tv_footer = 2131365963;

    public static final int tv_forgot_password = 2131365964;

    public static final int tv_formula = 2131365965;

    public static final int tv_four_rating = 2131365966;

    public static final int tv_gender_label = 2131365967;

    /**
     * tv_gender_label and tv_gender_lable are two distinct entries, 2131365967 and 2131365968, not
     * aliases of one view.
     */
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

    /**
     * Uppercase letters inside a name sort before lowercase ones at the same position. That is why
     * tv_isAssistEnable through tv_isSubmitted (2131365999 to 2131366002) come before tv_item_name
     * (2131366003).
     */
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

    /**
     * tv_mobile_number and tv_mobile_numberr are separate views, 2131366026 and 2131366027. The
     * spelling picks the view.
     */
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

    public static final int tv_orderId = 2131366059;

    public static final int tv_order_date = 2131366060;

    public static final int tv_order_date_value = 2131366061;

    public static final int tv_order_id = 2131366062;

    public static final int tv_order_id_value = 2131366063;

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

    public static final int tv_product_name;

    public static final int tv_profile = 2131366083;

    public static final int tv_profile_name = 2131366084;

    public static final int tv_progress = 2131366085;

    public static final int tv_progress_images = 2131366086;

    /**
     * tv_protein, tv_protein_label, tv_protein_value and tv_protien each have their own ID. Code
     * reading one of them gets only that view.
     */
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

    /**
     * tv_seek_Progress sorts on its fifth character, 'e' before 'l', so it precedes
     * tv_select_activity. The capital P plays no part in its position.
     */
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

    public static final int tv_start_time_wk_am_pm;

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

    /**
     * Suffixed names like tv_type1 to tv_type3 and tv_value1 to tv_value3 take consecutive IDs.
     * The suffix digit does not map onto the ID: tv_type1 is 2131366194, not 2131366193 plus one
     * for each suffix step.
     */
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
     * This is the top of the range. tvTDEE at 2131365791 through this entry at 2131366214 spans
     * 424 numbers. A name sorting after tv_verify_password would take a value above 2131366214.
     */
    public static final int tv_verify_password = 2131366214;

}
