package com.melmetra.fittr;

// Static int view ID constants.
public final class ViewIds {
    /**
     * Every field here with a literal value is a compile-time constant, so javac copies that
     * number into each class that reads it. A changed value only reaches those classes after they
     * are recompiled. Being constant expressions, these fields can also serve as case labels in a
     * switch.
     */
    public static final int imgBack = 2131363589;
    /**
     * Assigned values rise in declaration order, and that order follows the character codes of the
     * names. Uppercase letters therefore sort ahead of the underscore. For example, imgBack is
     * 2131363589 and imgCoverBitmap is 2131363590, while img_announcement only comes at
     * 2131363600, after the last camel-case img name, imgVideoIcon at 2131363599.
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
    /**
     * img_back (2131363602) is a separate ID from imgBack (2131363589) and from iv_back
     * (2131363734). Names that differ only in prefix or case style are not interchangeable.
     */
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
    /**
     * img_play (2131363618) and imgPlay (2131363593) are different numbers. Reading one where the
     * other is meant targets a different view.
     */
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
    /**
     * invisible is an ID number like every other field here, not a visibility value; its value is
     * 2131363687.
     */
    public static final int invisible = 2131363687;
    public static final int invite = 2131363688;
    public static final int invite_button = 2131363689;
    public static final int invoice = 2131363690;
    public static final int invoice_submit_bt = 2131363691;
    public static final int is_prefered = 2131363692;
    /**
     * italic, large, light and left are likewise plain ID numbers, not typeface, size or gravity
     * settings.
     */
    public static final int italic = 2131363693;
    public static final int item_click_support = 2131363694;
    public static final int item_touch_helper_previous_elevation = 2131363695;
    public static final int item_weight = 2131363696;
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
    public static final int iv_order_history_image;
    public static final int iv_photo_video = 2131363801;
    public static final int iv_popular_article = 2131363802;
    public static final int iv_priority = 2131363803;
    public static final int iv_pro_one_check = 2131363804;
    public static final int iv_pro_three_check = 2131363805;
    public static final int iv_pro_two_check = 2131363806;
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
    /**
     * The star names form separate entries in name order: iv_star is 2131363826, iv_star1 to
     * iv_star4 run from 2131363827 to 2131363830, and iv_star_ follows at 2131363831.
     */
    public static final int iv_star1 = 2131363827;
    public static final int iv_star2 = 2131363828;
    public static final int iv_star3 = 2131363829;
    public static final int iv_star4 = 2131363830;
    /**
     * The trailing underscore is part of this name, so iv_star_ selects 2131363831 rather than the
     * 2131363826 held by iv_star.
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
    /**
     * The doubled final letter is part of the name. like_comment_layoutt is 2131363972, one more
     * than like_comment_layout at 2131363971.
     */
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
    /**
     * likes_textt (2131363985) is distinct from likes_text (2131363984) in the same way.
     */
    public static final int likes_textt = 2131363985;
    public static final int line = 2131363986;
    /**
     * line3 directly follows line1 in value (2131363987, then 2131363988). The numeric suffix is
     * part of the name and does not index into a series.
     */
    public static final int line1 = 2131363987;
    public static final int line3 = 2131363988;
    public static final int line_view = 2131363989;
    public static final int linear = 2131363990;
    public static final int linearLayout = 2131363991;
    /**
     * The numbered linearLayout names sort as text, not as numbers. linearLayout10 (2131363992)
     * therefore gets a smaller value than linearLayout2 (2131364000), and arithmetic on the suffix
     * cannot derive one ID from another.
     */
    public static final int linearLayout10 = 2131363992;
    public static final int linearLayout12 = 2131363993;
    public static final int linearLayout13 = 2131363994;
    public static final int linearLayout14 = 2131363995;
    public static final int linearLayout15 = 2131363996;
    public static final int linearLayout16 = 2131363997;
    public static final int linearLayout17 = 2131363998;
    public static final int linearLayout18 = 2131363999;
    /**
     * linearLayout2 to linearLayout8 come after linearLayout18 because they sort as text, which
     * puts their values at 2131364000 through 2131364006.
     */
    public static final int linearLayout2 = 2131364000;
    public static final int linearLayout3 = 2131364001;
    public static final int linearLayout4 = 2131364002;
    public static final int linearLayout5 = 2131364003;
    public static final int linearLayout6 = 2131364004;
    public static final int linearLayout7 = 2131364005;
    public static final int linearLayout8 = 2131364006;
    public static final int linearLayout_title = 2131364007;
    /**
     * linearlayout (2131364008) differs from linearLayout (2131363991) only in letter case, yet it
     * holds a different number.
     */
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
    /**
     * listMode is 2131364019; the name sorts ahead of list_busy_status because uppercase letters
     * precede the underscore.
     */
    public static final int listMode = 2131364019;
    public static final int list_busy_status = 2131364020;
}
