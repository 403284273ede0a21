package com.melmetra.fittr;

/**
 * Holds integer ids as compile-time constants. Java copies each value into every class that reads
 * it, so changing a number here only reaches callers once they are recompiled. Because they are
 * constants, these fields can also serve as switch case labels. No two values shown are equal,
 * which keeps such a switch free of duplicate labels; any new value has to stay distinct for the
 * same reason.
 */
public final class ViewIds {


    /**
     * Start of the sequence. Each following value is one higher than the one before, and the names
     * run in character-code order. The last field, cv_timing, is 2131362683, which is 445 steps
     * above this one. That matches the 446 names declared from here to the end.
     */
    public static final int buddies_blocked_layout = 2131362238;

    public static final int buddies_list_recycler = 2131362239;

    public static final int buddies_message = 2131362240;

    public static final int buddies_popup = 2131362241;

    public static final int buddies_suggestion_recycler_view = 2131362242;

    public static final int buddies_suggestions_container = 2131362243;

    public static final int busy_status_hint = 2131362244;

    public static final int button = 2131362245;

    /**
     * The names sort by character code, not by dictionary order. Uppercase letters come before
     * '_', so buttonPanel (2131362246) comes before button_add (2131362249), with the two
     * buttonSwipeable names between them.
     */
    public static final int buttonPanel = 2131362246;

    public static final int buttonSwipeableTv;

    public static final int buttonSwipeableView;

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

    /**
     * calendarView and calendar_view (2131362267) are separate ids, and so are calendarViewPager
     * and calendar_view_pager (2131362268). Looking one up with the other's name finds a different
     * view or none.
     */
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
     * cardView, card_view (2131362319) and cardview (2131362321) are three unrelated ids that
     * differ only in case and underscores. Copy the exact spelling.
     */
    public static final int cardView = 2131362301;

    /**
     * card_1 to card_5 run from 2131362302 to 2131362306, one apart. The next value goes to
     * card_allergies, so the block has no spare slot inside it.
     */
    public static final int card_1 = 2131362302;

    public static final int card_2 = 2131362303;

    public static final int card_3 = 2131362304;

    public static final int card_4 = 2131362305;

    public static final int card_5 = 2131362306;

    public static final int card_allergies = 2131362307;

    /**
     * The beginner, intermediate and pro cards each sort as one, three, two, because they are
     * ordered by name. Their values follow the same order; card_beginner_three (2131362309) is
     * lower than card_beginner_two (2131362310). Do not assume the value rises with the word.
     */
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

    public static final int cbAlcohol = 2131362337;

    public static final int cbSmoke = 2131362338;

    public static final int cbTobacco = 2131362339;

    public static final int cb_do_not_send_otp = 2131362340;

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

    /**
     * check_box and checkbox (2131362410) are different ids, and so are checkbox_user and
     * check_view. Code that uses one spelling does not match a view tagged with the other.
     */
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
     * The cl-prefixed names in camel case, such as clMute, come before the cl_ names because 'M'
     * sorts before '_'. clMute (2131362442) and cl_mute (2131362461) are still two separate ids.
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
     * The com_facebook_-prefixed names do not get a separate range. They fall inside the same
     * consecutive run as every other name, between collapsing_toolbar and comment.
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

    /**
     * comments_text and comments_textt (2131362556) are distinct ids one apart. The doubled letter
     * is part of the name and must be kept when referencing it.
     */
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

    /**
     * coordinator, coordinatorLayout (2131362581) and coordinator_layout (2131362582) are three
     * consecutive, separate ids.
     */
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

    /**
     * cuisine_type (2131362628) and cusine_type (2131362634) are spelled differently and hold
     * different values. A lookup with one spelling never returns the view tagged with the other.
     */
    public static final int cuisine_type = 2131362628;

    public static final int current = 2131362629;

    public static final int currentDateLabel = 2131362630;

    public static final int current_weight = 2131362631;

    public static final int current_weight_layout = 2131362632;

    public static final int current_weight_unit_label = 2131362633;

    public static final int cusine_type = 2131362634;

    public static final int custom = 2131362635;

    /**
     * customFittrTextView11 sorts before customFittrTextView2 because the names compare character
     * by character. The numeric suffixes therefore do not follow value order: 11 is 2131362637 and
     * 2 is 2131362638.
     */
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

    public static final int cvProgress;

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

    /**
     * Last value of the run, 2131362683. It is positive and lies 16120964 below Integer.MAX_VALUE
     * (2147483647). Adding two of these ids together would overflow int, so treat them as labels
     * to compare for equality, not as quantities.
     */
    public static final int cv_timing = 2131362683;
}
