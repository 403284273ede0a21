package com.melmetra.fittr;

// Resource identifier constants for views.
public final class ViewIds {
    /**
     * This field and every other one declared without an initializer is a blank final that gets
     * its value only in the static block at the end of the class. Because of that it is not a
     * compile-time constant. It cannot be used as a switch case label or an annotation argument,
     * and other classes read it at run time instead of having the number copied in. Each blank
     * final must be assigned exactly once in that block, or the class does not compile.
     */
    public static final int buttonSwipeableTv;

    public static final int buttonSwipeableView;

    public static final int cb_do_you_consume_alcohol;

    public static final int cvProgress;

    public static final int end_time_weekend;

    public static final int et_end_time_weekdays;

    public static final int gm_button;

    public static final int hv_do_you_consume_smoke;

    public static final int hv_do_you_consume_tobacco;

    public static final int iv_order_history_image;

    public static final int iv_product;

    public static final int iv_right_arrow_getstarted;

    public static final int lbs_button;

    public static final int ll_order_list_cell;

    public static final int rating;

    public static final int ratingpart;

    public static final int rg_caffeine_consumption;

    public static final int rg_current_fitness_level;

    public static final int rg_have_access_to_gym;

    public static final int rg_i_prefer;

    public static final int rg_i_sleep_at_least;

    public static final int rg_i_travel;

    public static final int rg_meals_per_day;

    public static final int rg_sleep_quality;

    public static final int rg_tv_consumed_supplement;

    public static final int slidingButtonIv;

    public static final int start_time_weekdays;

    public static final int start_time_weekendd;

    public static final int tv_availability;

    public static final int tv_date;

    public static final int tv_end_time_wk_am_pm;

    public static final int tv_end_time_wkend_am_pm;

    public static final int tv_fitcoin;

    public static final int tv_fitcoins_balance;

    public static final int tv_order_status;

    public static final int tv_product_name;

    public static final int tv_start_time_wk_am_pm;

    public static final int tv_start_time_wkend_am_pm;

    /**
     * From here on each field carries its value inline as a constant expression, so the compiler
     * copies the number into every class that uses it. Changing one of these values has no effect
     * on callers that are already compiled until they are recompiled as well. The values rise by
     * exactly one per field in declaration order, from 2131366215 here to 2131366595 at
     * zxing_viewfinder_view. That is 381 fields and 381 values, with no gaps and no repeats. Keep
     * that step of one when inserting or removing an entry, or the numbers will drift out of line
     * with the names around them.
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

    public static final int tvstatus = 2131366246;

    public static final int twitter_btn = 2131366247;

    public static final int twitter_link = 2131366248;

    public static final int twitter_link_layout = 2131366249;

    public static final int two_hundred = 2131366250;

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
     * This is the only blank final inside the consecutive run. Its value 2131366341 is set in the
     * static block and falls exactly between update at 2131366340 and update_add at 2131366342, so
     * the run has no gap even though the number is not written here. Unlike its neighbours it is
     * not a compile-time constant, so it cannot serve as a switch case label while the others can.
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

    public static final int view = 2131366416;

    public static final int view2 = 2131366417;

    public static final int view3 = 2131366418;

    public static final int view4 = 2131366419;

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
     * This is the last value of the consecutive run. An entry appended after it would take
     * 2131366596 to keep the step of one.
     */
    public static final int zxing_viewfinder_view = 2131366595;

    static {
        // Each blank final declared above is assigned once here, in declaration order. No
        // assignment reads another field of this class, so reordering these lines changes nothing.
        // Every value here is below 2131366215 except updateRating, so none collides with the
        // inline constants. Keep all values distinct when adding entries, because two fields with
        // the same number cannot be told apart by code that only receives the int.
        buttonSwipeableTv = 2131362247;
        buttonSwipeableView = 2131362248;
        // These values are not consecutive. For example, buttonSwipeableView at 2131362248 is
        // followed by 2131362341 here. A value cannot be derived from a neighbour plus a fixed
        // offset, so each one has to be written out.
        cb_do_you_consume_alcohol = 2131362341;
        cvProgress = 2131362652;
        end_time_weekend = 2131362878;
        et_end_time_weekdays = 2131362927;
        gm_button = 2131363290;
        hv_do_you_consume_smoke = 2131363449;
        hv_do_you_consume_tobacco = 2131363450;
        iv_order_history_image = 2131363800;
        iv_product = 2131363807;
        iv_right_arrow_getstarted = 2131363817;
        lbs_button = 2131363952;
        ll_order_list_cell = 2131364126;
        rating = 2131364679;
        ratingpart = 2131364686;
        // The rg_ entries look like a series but skip numbers: 2131364939 is followed by
        // 2131364943, and 2131364946 by 2131364948. Code that loops over these by adding one to
        // the previous id would reach values that none of the fields here hold.
        rg_caffeine_consumption = 2131364938;
        rg_current_fitness_level = 2131364939;
        rg_have_access_to_gym = 2131364943;
        rg_i_prefer = 2131364944;
        rg_i_sleep_at_least = 2131364945;
        rg_i_travel = 2131364946;
        rg_meals_per_day = 2131364948;
        rg_sleep_quality = 2131364950;
        rg_tv_consumed_supplement = 2131364951;
        slidingButtonIv = 2131365253;
        // start_time_weekdays at 2131365320 and start_time_weekendd at 2131365323 are three apart,
        // not one, so one cannot be computed from the other.
        start_time_weekdays = 2131365320;
        start_time_weekendd = 2131365323;
        tv_availability = 2131365841;
        tv_date = 2131365893;
        // The two end-time fields are adjacent, 2131365920 and 2131365921. The matching start-time
        // pair further down, 2131366146 and 2131366147, is adjacent too. The distance between the
        // pairs is irregular, so each pair must still be named on its own.
        tv_end_time_wk_am_pm = 2131365920;
        tv_end_time_wkend_am_pm = 2131365921;
        tv_fitcoin = 2131365945;
        tv_fitcoins_balance = 2131365948;
        tv_order_status = 2131366064;
        tv_product_name = 2131366082;
        tv_start_time_wk_am_pm = 2131366146;
        tv_start_time_wkend_am_pm = 2131366147;
        // This assignment sits last even though the field is declared among the u entries. Only
        // the value matters, not the position of this line, because the block runs once when the
        // class is initialized and nothing in it depends on the order of the lines.
        updateRating = 2131366341;
    }
}
