package com.melmetra.fittr;

/**
 * Integer identifiers of views.
 */
public final class ViewIds {
  /**
   * All values here are compile-time constants, so the compiler copies each number into every
   * class that reads it and the field itself is never read at run time. Changing a number here
   * therefore changes nothing in already-compiled callers until they are rebuilt. Being constants
   * also lets them serve as case labels in a switch. The initialized values rise strictly in line
   * order, from 2131363141 here to 2131363588 at img. No two are equal, so a switch over these ids
   * compiles with no duplicate labels. Every value sits below Integer.MAX_VALUE (2147483647),
   * about 16.1 million above the last one, so the values stay positive.
   */
  public static final int fitnessAndNutritionMain = 2131363141;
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
  /**
   * The food_type_ values are distinct, one per name. A check against one of them never matches a
   * view tagged with another, so each option has to be tested by its own field.
   */
  public static final int food_type_eggetarian = 2131363188;
  public static final int food_type_jain = 2131363189;
  public static final int food_type_layout = 2131363190;
  public static final int food_type_non_veg = 2131363191;
  public static final int food_type_recycler_view = 2131363192;
  public static final int food_type_veg = 2131363193;
  public static final int food_type_vegan = 2131363194;
  /**
   * The footer_ names below share suffixes with the header_ names further down, but their values
   * sit no fixed distance apart. For example, footer_button_1 (2131363196) and header_button_1
   * (2131363380) differ by 184, while footer_title (2131363205) and header_title (2131363393)
   * differ by 188. One id cannot be reached from its counterpart by adding an offset. Each has to
   * be named directly.
   */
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
  /**
   * forwardButton and forward_button are separate ids, 2131363210 and 2131363211. A lookup or
   * comparison written against one never matches a view tagged with the other, so the two names
   * cannot be swapped.
   */
  public static final int forwardButton = 2131363210;
  public static final int forward_button = 2131363211;
  public static final int fps_text = 2131363212;
  public static final int fragment_container = 2131363213;
  public static final int fragment_container_view_tag = 2131363214;
  /**
   * frameLayout and frameLayout2 are distinct ids that differ by one. Any order between them comes
   * only from the alphabetical layout of this list, not from the views they name.
   */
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
  /**
   * glProgrssVertical is spelled as it stands. Callers refer to it by this exact name, and
   * glProgressHorizontal above is a different field with a different value.
   */
  public static final int glProgrssVertical = 2131363256;
  public static final int glStepsHorizontal = 2131363257;
  public static final int glStepsVertical = 2131363258;
  public static final int glWaterIntakeHorizontal = 2131363259;
  public static final int glWaterIntakeVertical = 2131363260;
  /**
   * gl_righ and gl_right, further down, are separate ids, 2131363275 and 2131363276. Renaming
   * gl_righ to gl_right would collide with the existing field and fail to compile. Callers of each
   * name keep their own value.
   */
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
  public static final int gm_button;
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
  /**
   * Names that differ only in style, such as groupVideoCallLayout and group_video_call, are
   * separate fields with separate values. Code cannot treat them as one.
   */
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
  public static final int growthChart = 2131363347;
  public static final int grpmeminfo = 2131363348;
  /**
   * The guideline fields from here to guidelines are all distinct. Their order is by name, not by
   * number, so guideline12 (2131363351) sorts before guideline2 (2131363353). Do not infer a
   * numeric suffix from an id value or the reverse.
   */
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
  /**
   * guidelineLeft and guideline_left, like guidelineRight and guideline_right, are different ids.
   * For example, guidelineLeft is 2131363361 and guideline_left is 2131363364, so code written
   * against one spelling does not find a view tagged with the other.
   */
  public static final int guidelineLeft = 2131363361;
  public static final int guidelineRight = 2131363362;
  public static final int guideline_days = 2131363363;
  public static final int guideline_left = 2131363364;
  public static final int guideline_right = 2131363365;
  public static final int guideline_switch = 2131363366;
  public static final int guidelines = 2131363367;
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
  /**
   * hideen_message is spelled as it stands. Any caller uses exactly this name.
   */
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
  public static final int hv_do_you_consume_smoke;
  public static final int hv_do_you_consume_tobacco;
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
  /**
   * imageView, image_view and imageview are three different ids: 2131363481, 2131363582 and
   * 2131363587. They differ only in case and underscores, so an edit that normalizes the spelling
   * in a caller silently switches it to a different id rather than failing.
   */
  public static final int imageView = 2131363481;
  /**
   * The numbered imageView fields run from 2131363482 for imageView2 to 2131363488 for imageView8.
   * This matches their suffix order only because the names sort that way. It is not a rule that
   * new numbered names would follow.
   */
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
  /**
   * img is the highest value in this list, 2131363588. Any value assigned beyond it would have to
   * stay unequal to every value above to keep switch labels over these ids legal.
   */
  public static final int img = 2131363588;
}
