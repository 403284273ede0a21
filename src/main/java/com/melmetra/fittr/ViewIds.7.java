package com.melmetra.fittr;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it.
 * Changing a number here does not reach already compiled callers until they are rebuilt too.
 */
public final class ViewIds {
  /**
   * Written values rise by one in declaration order, from 2131364462 here to 2131364894 at the
   * end. No two written values are equal, so no two names share an id.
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

  /**
   * pagerBulletIndicator, pagerBulletIndicatorContainer and pager_bullet_container are three
   * distinct ids (2131364471, 2131364472, 2131364474). A lookup by one will not match a view
   * tagged with another.
   */
  public static final int pagerBulletIndicator = 2131364471;

  public static final int pagerBulletIndicatorContainer = 2131364472;

  public static final int pagerBulletIndicatorText = 2131364473;

  public static final int pager_bullet_container = 2131364474;

  public static final int parallax = 2131364475;

  public static final int parent = 2131364476;

  /**
   * parentLayout (2131364477) and parent_layout (2131364482) are separate ids despite the similar
   * names.
   */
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

  /**
   * Like its neighbours, this holds an id number (2131364503), not a size.
   */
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

  /**
   * Each places_autocomplete_ value is written out as a literal, running 2131364520 through
   * 2131364544. Adding or moving a field in this block does not renumber the others.
   */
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

  /**
   * play_image_view (2131364549) and play_imageview (2131364550) differ only by an underscore and
   * are separate ids. Each caller must use the exact spelling it was built against.
   */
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

  /**
   * This holds an id (2131364560), not an index or offset.
   */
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

  /**
   * prev, previous, previousButton and previous_arrow are four distinct ids. Treating them as
   * aliases would break lookups.
   */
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

  /**
   * progressBar, progressBar1 and progress_bar hold 2131364621, 2131364622 and 2131364629. They
   * are not interchangeable.
   */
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

  /**
   * The spelling is kept as written. Callers compile against the field name, so renaming it here
   * breaks every reference to it.
   */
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

  /**
   * quantitiy_calories_layout (2131364656) and quantity_calories_layout (2131364657) differ by one
   * letter. Both names exist, each with its own value, so neither can be dropped in favour of the
   * other without breaking its readers.
   */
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

  public static final int rating;

  public static final int rating_count_link = 2131364680;

  public static final int rating_details_layout = 2131364681;

  public static final int rating_image = 2131364682;

  public static final int rating_text = 2131364683;

  public static final int rating_view = 2131364684;

  public static final int ratingbar = 2131364685;

  public static final int ratingpart;

  public static final int ratio = 2131364687;

  /**
   * The spelling is kept as written, since references match the field name exactly.
   */
  public static final int rbAddCateogry = 2131364688;

  public static final int rbAthletic = 2131364689;

  public static final int rbAverage = 2131364690;

  public static final int rbBad = 2131364691;

  public static final int rbCategory = 2131364692;

  /**
   * The camel-case rb names and the underscore rb_ names are separate sets. For example, rbEgg is
   * 2131364693 while rb_egg is 2131364732, and rbVeg is 2131364714 while rb_veg is 2131364792.
   */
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

  /**
   * The spelling is kept as written. Its siblings rb_sleep_quality_bad and rb_sleep_quality_good
   * follow with the next two values.
   */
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

  /**
   * recipe_background (2131364812) and recipe_beckground_image (2131364813) are distinct ids, not
   * two spellings of one.
   */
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

  /**
   * The spelling is kept as written. It matches no other field, so a corrected name would refer to
   * nothing.
   */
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

  /**
   * recyclerView, recycler_view and recyclerview are three separate ids (2131364840, 2131364846,
   * 2131364855). Code that looks a view up by one will not find a view tagged with another.
   */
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

  /**
   * The generic name still maps to a single fixed value, 2131364868, shared by every reference.
   */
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

  public static final int report_post_comment_text = 2131364894;

}
