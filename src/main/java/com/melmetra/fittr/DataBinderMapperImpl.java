/*
 * Builds the generated data-binding object for a view root of this module, and answers the reverse
 * lookups that a DataBinderMapper is asked for. A caller either passes a layout resource id
 * straight to getDataBinder, or first turns a root tag of the form "layout/<name>_0" into that id
 * with getLayoutId. getLayoutId also confirms the id against the same table. Both getDataBinder
 * overloads and getLayoutId read one static table, filled once when the class loads. BR_NAMES is a
 * second static table, read only by convertBrIdToString. No instance fields exist, so every
 * instance answers the same way, and collectDependencies adds two more mapper instances.
 */
package com.melmetra.fittr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.databinding.*;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding implementations in two steps. First, the table
 * translates the resource id into a local number from 1 to 361. Second, the local number picks one
 * of eight helpers, each covering a block of up to 50 numbers, and a case in that helper builds
 * the binding. Three rules must stay in step: the number put for a layout in the table, the case
 * label for it, and the helper whose block contains that label. If the table number has no
 * matching case in the right helper, the lookup returns null instead of a binding. Every build
 * first requires the root's tag to equal an exact string for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are local numbers 1..361; the numbers of layouts that have
     * no binding class are left out. The capacity of 361 covers every entry put in the static
     * block, so filling it does not need to grow the backing arrays.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(361);

    static {
        // Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
        // not hold. Both getDataBinder overloads and getLayoutId read 0 as "not mapped", so a
        // layout put with 0 could not be told apart from one that was never put at all.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_sheet_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_live_prepare_screen, 2);
        // getLayoutId finds a layout id by reflecting on the R.layout field named by the text
        // between "layout/" and "_0". That text and this field name must therefore stay letter for
        // letter the same. If the layout is renamed, R.layout gets a new field and views carry a
        // new tag, so the literal checked in case 3 must change along with it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gp_acknowlagdement, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_room, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restore, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_custom_food_bottomsheet_layout, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_exercise_bottom_sheet, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_exercise_bottom_sheet_v2, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_food_fragment, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_food_recycler_view_cell, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_image_cell_layout, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_item_recipe, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_own_exercise_bottomsheet_layout, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_schedule_fragment, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_session_fragment, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.added_food_recycler_view_cell, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_session_cell, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_session_list_fragment, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_set_mobile_verification_bottom_sheet, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_category_layout, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_detail_item_cell, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_filter_bottom_sheet, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asign_chart_name_bottom_sheet, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assign_template_bottomsheet_layout, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.author_cell, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.author_details_profile_layout, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmr_select_exercise_bottomsheet, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmr_select_gender_bottomsheet, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_coach_filter, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_preloaded_tt_templates_filter, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_trainer_coach_filter, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_log_info, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calorie_calculator_fragment, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cannot_remove_category_popup, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_bottomsheet_layout, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_cell_layout, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_client_label_fragment, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_mobile_number_bottom_sheet, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_message_list_cell, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_options_dialog, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chef_details_layout, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chefs_item_cell, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_certificate_layout, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_list_base_fragment, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_list_fragment, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_session_main_fragment, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_skill_bottomsheet_layout, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_timing_cell, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_timing_layout, 49);
        // In integer division (50 - 1) / 50 = 0, so 50 is the last number served by the first
        // helper. Its case label must stay in createBindingForLayouts1To50. Moved into the next
        // helper, it would never be reached, and getDataBinder would return null for this layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coach_type_item, 50);
        // (51 - 1) / 50 = 1, so the second helper's range starts here. Every number of the form 50
        // × k + 1 opens a new block in the same way: 101, 151, 201 and so on.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coaches_row_cell, 51);
        // This put sits out of name order among its neighbours. Only the number matters for
        // routing, so the put calls can be reordered freely, as long as each layout keeps the
        // number that its case label uses.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_select_fitness_level_bottomsheet, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_link_copy_layout, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consultant_home_insights_item, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consultant_training_tool_fragment, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consultant_training_tool_fragment_v2, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.copy_days_bottomsheet_layout, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.copy_days_item_cell, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.copy_food_item_popup, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_new_tt_template, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cuisine_list_cell_layout, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_range_calender_view_dialog, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_package_item, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_schedule_food_cell, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_schedule_item_cell, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_month_cell_statistic, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_list_cell, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_log_calories_stat_cell, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_log_calories_stats_cell, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_log_fab_bottomsheet_layout, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_log_meal_item_cell, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_log_statistics_fragment, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_stats_fragment, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_tool_notes_fragment, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_tool_notes_list_cell, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diet_tool_reminder_fragment, 76);
        // After 77 the numbers jump to 80, and 81, 87 and 100 are skipped further on. No layout
        // maps to 78, 79, 81, 87 or 100, and the second helper has no labels for them. A new
        // layout can take one of these numbers only if both a put here and a matching case there
        // are added.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directions_item, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_mobile_number_bottom_sheet, 80);
        // 82 follows 80 with 81 unused. (82 - 1) / 50 = 1, so it is served by the same helper as
        // 80.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_item_cell, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_item_cell_v2, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_rm_calculator_bottomsheet, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_specific_cell, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_article_item_cell, 86);
        // 88 follows 86, leaving 87 unused. Both 86 and 88 give block index 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_list_item, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_article_item, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_comment_item, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_post_item, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_recipe_cell, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_recipe_item, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_transformation_item, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_transformations_cell, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_user_item, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_people_cell, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_filter_bottom_sheet, 98);
        // The highest filled number of block 1. 100 would also give (100 - 1) / 50 = 1, but no
        // layout is put with 100.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_item_details_bottom_sheet, 99);
        // (101 - 1) / 50 = 2, so block 2 begins here. Every number from 101 to 150 is filled
        // without a gap, and the third helper has a case for each.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_category, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_progress, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointments, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_filter, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_new_detail, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_macro_nutrient_new, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password_profile, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_notification, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clients, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_my_template, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_post_new, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_fitness_level, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diet_log_calories, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enrolments, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_otp, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_post, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_article, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_details, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_people, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_pref, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goal_calculator, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_additional_information, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_dietary_habits, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_fitness_goal, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_lifestyle_and_sleep, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_medical_history, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_timings, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gp_workout_history, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_number, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_verification, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_plan, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_plan_new, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_template_parent, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_article_create_post, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_body_fat_cal, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_interest, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_macro_calculator, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_qa_create_post, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_recipe_create_post, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_transformation_create_post, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nutrition_charts, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_support_ticket_success, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_ticket_option, 149);
        // 150 still belongs to block 2, because (150 - 1) / 50 = 2, while 151 gives 3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_p_t_client_filter, 150);
        // First entry of block 3, which covers 151 to 200. Inside this block only 164 is left
        // unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_packages, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info_trainer, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_progress, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popular_article_details, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preloaded_nutrition_chart_main, 156);
        // The literal checked in case 157 repeats this field name exactly, spelling included.
        // getLayoutId also depends on that text matching the field, so the name and the literal
        // must change together.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preloaded_tarining_charts, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_full_image_list, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_image_list, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pt_base_select_slot, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pt_slot, 163);
        // 165 follows 163. No layout is put with 164, and createBindingForLayouts151To200 has no
        // case 164, so the table and the helper agree.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_partner, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_userinfo_data, 166);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skip_get_started, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_slot, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools_references, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training_charts, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_history, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transformation_details, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorials, 175);
        // As with every entry, the tag text between "layout/" and "_0" must equal this field name
        // exactly, so that getLayoutId can reflect on it. The string checked in case 176 has the
        // same spelling.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgment_new_event_create_post, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gender_bottomsheet_layout, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gender_disclaimer_dialog, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gif_attachment_cell, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goal_calculator_result_fragment_layout, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goal_preferences_parent_fragment, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goal_preferences_step_item, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_additional_info_checkbox_question_cell, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_additional_info_multiline_text_question_cell, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_additional_info_radio_button_question_cell, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_custom_dialog, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_question_check_box_cell, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_question_radio_button_cell, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_timing_cell, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_member_cell, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_authors_list_item, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_list_item, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_post_cell, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_challenge_list_item, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_chefs_list_item, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_explore_section_item, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_group_item, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_groups_list_item, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_live_session_list_item, 199);
        // (200 - 1) / 50 = 3, so 200 is still in block 3. Its case sits in
        // createBindingForLayouts151To200, not in the helper that begins at 201.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_post_filter_item, 200);
        // (201 - 1) / 50 = 4, so block 4 starts here. Within 201 to 250, the numbers 213 and 239
        // are unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_post_loading_item, 201);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_post_section_item, 202);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_quick_link_item, 203);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_quick_link_list_item, 204);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_schedule_item, 205);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_session_posts_cell, 206);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_welcome_message_item, 207);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_preview_cell_layout, 208);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.initial_add_image_video_layout, 209);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.injuries_bottomsheet_layout, 210);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interest_cell, 211);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_tc_popup, 212);
        // 214 follows 212, leaving 213 unused. 214 is handled in createBindingForLayouts201To250.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calories_select_activity_bottomsheet, 214);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_current_body_fat, 215);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_bottom_sheet, 216);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_diet_type_chooser, 217);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dob, 218);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exercise_frequency, 219);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gender, 220);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_height, 221);
        // 222, 223 and 224 are the only local numbers that also appear in the View[] overload of
        // getDataBinder. That overload names these three numbers directly in its switch, so
        // renumbering any of them here means changing both switches.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_home_white, 223);
        // Last of the three numbers the array overload recognises. A new layout that must also be
        // buildable from a view array needs its number added to that switch, not only put here
        // with a case in a helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_progress, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weight, 225);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.let_me_in_dailog_layout, 226);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_diettool, 227);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_join_popup, 228);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_client_diet_list_day_wise, 229);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_pt_slot, 230);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_timeslot, 231);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_timeslot_cell, 232);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_week, 233);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.male_female_bottomsheet, 234);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.muscle_specific_cell, 235);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.muscle_specific_fragment, 236);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_coach_cell, 237);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_template_client_select_layout, 238);
        // 240 follows 238, leaving 239 unused. Both give block index 4.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_challenge_create_post_fragment_layout, 240);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_client_list_fragment, 241);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_daily_schedule_fragment, 242);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_diet_log_fragment, 243);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_home_fragment, 244);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_image_preview_adapter_layout, 245);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_recipe_details_layout, 246);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_recipe_food_type_bottomsheet, 247);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_select_partner_layout, 248);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_user_comment_view, 249);
        // (250 - 1) / 50 = 4, so 250 is the last number of block 4, served by
        // createBindingForLayouts201To250.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_slots_available_popup, 250);
        // (251 - 1) / 50 = 5, so block 5 begins here. 252 is skipped right after this entry.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notes_override_popup, 251);
        // 253 follows 251, leaving 252 unused. The fifth helper has no label for 252 either.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_chart_notes_list_cell, 253);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_category_cell_layout, 254);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_support_fragment, 255);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_verification_screen_bottom_sheet, 256);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overall_stats_fragment, 257);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.override_copy_food_item_popup, 258);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_option_cell, 259);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_charts_bottomsheet_layout, 260);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_coach_cell, 261);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_not_assigend_popup, 262);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_article_details_cell, 263);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_article_item_cell, 264);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity_filter_bottomsheet_layout, 265);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_bio_item, 266);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_certificates_item, 267);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_company_name, 268);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_cover_item, 269);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_info_item, 270);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_interest_recycler_item, 271);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_post_recycler_cell, 272);
        // 274 follows 272, leaving 273 unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_post_type_selector_item, 274);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_private_status, 275);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_social_info_item, 276);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_social_links_item, 277);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_speciality_recycler_item, 278);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_text_header, 279);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_image_add_cell, 280);
        // 282 follows 280, leaving 281 unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_images_cell, 282);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_billing_address_bottom_sheet_fragment, 283);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_clients_cell_layout, 284);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_package_details_fragment_layout, 285);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_partners_cell_layout, 286);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_select_slot_fragment, 287);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_todays_schedule_cell_layout, 288);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_trainer_certificates_item, 289);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pt_trainer_todays_schedule_cell_layout, 290);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_category_layout, 291);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_cell_layout, 292);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_cuisine_bottomsheet_layout, 293);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_filter_bottom_sheet, 294);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_fragment, 295);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_grid_layout, 296);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_review_cell_layout, 297);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_review_layout, 298);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.referral_info_dailog_layout, 299);
        // (300 - 1) / 50 = 5, so 300 closes block 5. Its case sits in
        // createBindingForLayouts251To300.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_category_popup, 300);
        // (301 - 1) / 50 = 6, so block 6 begins here. Within 301 to 350, the numbers 306, 312 and
        // 340 are unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replace_food_cell, 301);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replace_food_fragment, 302);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_food_bottomsheet_layout, 303);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_received_cell, 304);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_fragment, 305);
        // 307 follows 305, leaving 306 unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_item_cell_home, 307);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_group_item_cell, 308);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_post_cell, 309);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_address_type_bottomsheet_layout, 310);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_article_category_bottomsheet_layout, 311);
        // 313 follows 311, leaving 312 unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_category_bottomsheet_layout, 313);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_client_cell, 314);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_coach_cell, 315);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_coach_fragment, 316);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_edit_rating_review, 317);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_exercises_fragment_v2_fragment, 318);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_payment_method, 319);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_people_to_call, 320);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pt_slot, 321);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_timezone_cell, 322);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_transformation_coach_bottomsheet_layout, 323);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_type_bottomsheet_layout, 324);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_details_fragment, 325);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_macros_popup, 326);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settlements_fragment, 327);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settlements_history_item, 328);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_client_call, 329);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_info_cell, 330);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_info_layout, 331);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_comment_fragment, 332);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_people_fragment, 333);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_people_horizontal_cell, 334);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_people_vertical_cell, 335);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_author_cell, 336);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_author_fragment, 337);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_chef_cell_layout, 338);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_chef_fragment, 339);
        // 341 follows 339, leaving 340 unused.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.training_tool_home_v2_fragment, 341);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.training_tool_statistics_fragment, 342);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tt_fab_v2_bottomsheet_layout, 343);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ttd_default_v2_fragment, 344);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_list_item, 345);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.universal_unit_conversion_bottomsheet, 346);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unsubscribe_popup, 347);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_comment_view, 348);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_exoplayer_nested, 349);
        // (350 - 1) / 50 = 6, so 350 is the last number served by createBindingForLayouts301To350.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_imageview_nested, 350);
        // (351 - 1) / 50 = 7, so every entry from here to the end of the table is routed to the
        // final helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weeks_month_bottom_sheet, 351);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_exp_bottomsheet_layout, 352);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_type_bottomsheet_layout, 353);
        // From 354 on, the entries no longer follow the name order used above. They still take
        // consecutive numbers, and consecutive numbers are all that routing needs.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_food_pref_bottomsheet, 354);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_chart_notes_fragment, 355);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.training_chart_notes_fragment, 356);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_call, 357);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_type_selector_fragment, 358);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diet_tool, 359);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_search, 360);
        // The highest number in the table. The final helper's last case label matches it, so each
        // filled number in block 7 has a case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_post_type_selector_bottomsheet_layout, 361);
    }

    /**
     * Builds a binding for local numbers 1 to 50, and every one of these numbers has a case. Each
     * case calls equals on the string literal with the tag as argument. A tag of another type,
     * such as an Integer, therefore fails the comparison and ends in IllegalArgumentException
     * rather than ClassCastException. The component and the view are passed to the constructor as
     * they came in.
     */
    private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 1:
                // The tag must equal "layout/" plus the layout name plus "_0". A tag naming
                // another resource folder or another variant of the same layout fails this
                // comparison and reaches the throw.
                if (!"layout/activity_bottom_sheet_layout_0".equals(tag)) {
                    // Concatenation turns the tag into text through its toString. The tag cannot
                    // be null at this point, because getDataBinder throws for a null tag before it
                    // calls any helper.
                    throw new IllegalArgumentException("The tag for activity_bottom_sheet_layout is invalid. Received: "
                            + tag);
                }
                // This line alone decides which class is built for the layout. SearchListBinding
                // shows that the binding class and the layout can have unrelated names, so neither
                // name can be inferred from the other.
                return new SearchListBinding(mapperComponent, view);
            case 2:
                if (!"layout/activity_go_live_prepare_screen_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_go_live_prepare_screen is invalid. Received: "
                            + tag);
                }
                return new WorkoutVideoBinding(mapperComponent, view);
            case 3:
                // This literal follows the layout file's name. If the layout is renamed, views
                // carry a new tag, and this comparison throws for them until the literal is
                // changed to match.
                if (!"layout/activity_gp_acknowlagdement_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_gp_acknowlagdement is invalid. Received: "
                            + tag);
                }
                return new TitleSubtitleOkBinding(mapperComponent, view);
            case 4:
                if (!"layout/activity_live_room_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_live_room is invalid. Received: " + tag);
                }
                return new LiveStreamBindingImpl(mapperComponent, view);
            case 5:
                if (!"layout/activity_restore_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_restore is invalid. Received: " + tag);
                }
                return new RestoreProgressBinding(mapperComponent, view);
            case 6:
                if (!"layout/add_custom_food_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_custom_food_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new AddCustomFoodBinding(mapperComponent, view);
            case 7:
                if (!"layout/add_exercise_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_exercise_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new ExerciseDetailBinding(mapperComponent, view);
            case 8:
                if (!"layout/add_exercise_bottom_sheet_v2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_exercise_bottom_sheet_v2 is invalid. Received: "
                            + tag);
                }
                return new AddExerciseBottomSheetV2BindingImpl(mapperComponent, view);
            case 9:
                if (!"layout/add_food_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_food_fragment is invalid. Received: " + tag);
                }
                return new AddFoodFragmentBindingImpl(mapperComponent, view);
            case 10:
                if (!"layout/add_food_recycler_view_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_food_recycler_view_cell is invalid. Received: "
                            + tag);
                }
                return new FoodCellBindingImpl(mapperComponent, view);
            case 11:
                if (!"layout/add_image_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_image_cell_layout is invalid. Received: " + tag);
                }
                return new RectangleViewBinding(mapperComponent, view);
            case 12:
                if (!"layout/add_item_recipe_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_item_recipe is invalid. Received: " + tag);
                }
                // UploadItem is returned where a ViewDataBinding is expected, so it must extend
                // that type for this line to compile, whatever its name suggests.
                return new UploadItem(mapperComponent, view);
            case 13:
                if (!"layout/add_own_exercise_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_own_exercise_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new AddOwnExerciseBottomsheetLayoutBindingImpl(mapperComponent, view);
            case 14:
                if (!"layout/add_schedule_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_schedule_fragment is invalid. Received: " + tag);
                }
                return new AddUpdateBinding(mapperComponent, view);
            case 15:
                if (!"layout/add_session_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_session_fragment is invalid. Received: " + tag);
                }
                return new CreateSessionBinding(mapperComponent, view);
            case 16:
                if (!"layout/added_food_recycler_view_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for added_food_recycler_view_cell is invalid. Received: "
                            + tag);
                }
                // Case 67 builds FoodItemBinding, not this Impl class. The two cases belong to
                // different layouts, and changing one constructor call does not affect the other.
                return new FoodItemBindingImpl(mapperComponent, view);
            case 17:
                if (!"layout/all_session_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for all_session_cell is invalid. Received: " + tag);
                }
                return new SessionItemBindingImpl(mapperComponent, view);
            case 18:
                if (!"layout/all_session_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for all_session_list_fragment is invalid. Received: "
                            + tag);
                }
                return new SessionListBindingImpl(mapperComponent, view);
            case 19:
                if (!"layout/all_set_mobile_verification_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for all_set_mobile_verification_bottom_sheet is invalid. Received: "
                            + tag);
                }
                // Case 300 builds NotifyMeBinding rather than this Impl class. Each case owns its
                // own constructor call, so the two layouts do not share a binding.
                return new NotifyMeBindingImpl(mapperComponent, view);
            case 20:
                if (!"layout/article_category_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for article_category_layout is invalid. Received: " + tag);
                }
                return new PopularArticleBinding(mapperComponent, view);
            case 21:
                if (!"layout/article_detail_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for article_detail_item_cell is invalid. Received: " + tag);
                }
                // Case 263 builds ArticleCellBinding, a class with a near-identical name. These
                // two layouts do not share a binding class.
                return new ArticleCellBindingImpl(mapperComponent, view);
            case 22:
                if (!"layout/article_filter_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for article_filter_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new ChipGroupBindingImpl(mapperComponent, view);
            case 23:
                if (!"layout/asign_chart_name_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for asign_chart_name_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new ChartSaveBindingImpl(mapperComponent, view);
            case 24:
                if (!"layout/assign_template_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for assign_template_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new SelectClientDateRangeBinding(mapperComponent, view);
            case 25:
                if (!"layout/author_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for author_cell is invalid. Received: " + tag);
                }
                return new AuthorBindingImpl(mapperComponent, view);
            case 26:
                if (!"layout/author_details_profile_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for author_details_profile_layout is invalid. Received: "
                            + tag);
                }
                return new ProfileListBindingImpl(mapperComponent, view);
            case 27:
                if (!"layout/bmr_select_exercise_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bmr_select_exercise_bottomsheet is invalid. Received: "
                            + tag);
                }
                return new ToolsOptionBinding(mapperComponent, view);
            case 28:
                if (!"layout/bmr_select_gender_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bmr_select_gender_bottomsheet is invalid. Received: "
                            + tag);
                }
                return new GenderBinding(mapperComponent, view);
            case 29:
                if (!"layout/bottom_coach_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_coach_filter is invalid. Received: " + tag);
                }
                return new FilterBottomSheetBinding(mapperComponent, view);
            case 30:
                if (!"layout/bottom_preloaded_tt_templates_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_preloaded_tt_templates_filter is invalid. Received: "
                            + tag);
                }
                return new WorkoutFilterBindingImpl(mapperComponent, view);
            case 31:
                if (!"layout/bottom_trainer_coach_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_trainer_coach_filter is invalid. Received: "
                            + tag);
                }
                return new FilterDialogBindingImpl(mapperComponent, view);
            case 32:
                if (!"layout/call_log_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for call_log_info is invalid. Received: " + tag);
                }
                return new CallLogBinding(mapperComponent, view);
            case 33:
                if (!"layout/calorie_calculator_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for calorie_calculator_fragment is invalid. Received: "
                            + tag);
                }
                return new CalculatorBinding(mapperComponent, view);
            case 34:
                if (!"layout/cannot_remove_category_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for cannot_remove_category_popup is invalid. Received: "
                            + tag);
                }
                return new CategoryRadioBinding(mapperComponent, view);
            case 35:
                if (!"layout/category_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new CategoryBottomsheetLayoutBindingImpl(mapperComponent, view);
            case 36:
                if (!"layout/category_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_cell_layout is invalid. Received: " + tag);
                }
                return new CategoryCellBindingImpl(mapperComponent, view);
            case 37:
                if (!"layout/change_client_label_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for change_client_label_fragment is invalid. Received: "
                            + tag);
                }
                return new PrioritySelectionBinding(mapperComponent, view);
            case 38:
                if (!"layout/change_mobile_number_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for change_mobile_number_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new ChangeMobileNumberBottomSheetBindingImpl(mapperComponent, view);
            case 39:
                if (!"layout/chat_message_list_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chat_message_list_cell is invalid. Received: " + tag);
                }
                return new ChatMessageListCellBindingImpl(mapperComponent, view);
            case 40:
                if (!"layout/chat_options_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chat_options_dialog is invalid. Received: " + tag);
                }
                return new NewChatDialogBinding(mapperComponent, view);
            case 41:
                if (!"layout/chef_details_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chef_details_layout is invalid. Received: " + tag);
                }
                return new ChefProfileBinding(mapperComponent, view);
            case 42:
                if (!"layout/chefs_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for chefs_item_cell is invalid. Received: " + tag);
                }
                return new ChefItemBinding(mapperComponent, view);
            case 43:
                if (!"layout/coach_certificate_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_certificate_layout is invalid. Received: " + tag);
                }
                return new CoachCertificateBindingImpl(mapperComponent, view);
            case 44:
                if (!"layout/coach_list_base_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_list_base_fragment is invalid. Received: " + tag);
                }
                // Case 342 builds TabViewPagerBinding for a different layout. Only the Impl form
                // is built for this one.
                return new TabViewPagerBindingImpl(mapperComponent, view);
            case 45:
                if (!"layout/coach_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_list_fragment is invalid. Received: " + tag);
                }
                return new CoachCategoryBinding(mapperComponent, view);
            case 46:
                if (!"layout/coach_session_main_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_session_main_fragment is invalid. Received: "
                            + tag);
                }
                return new CalendarBinding(mapperComponent, view);
            case 47:
                if (!"layout/coach_skill_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_skill_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new RecyclerLayoutBinding(mapperComponent, view);
            case 48:
                if (!"layout/coach_timing_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_timing_cell is invalid. Received: " + tag);
                }
                return new CoachTimingCellBindingImpl(mapperComponent, view);
            case 49:
                if (!"layout/coach_timing_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_timing_layout is invalid. Received: " + tag);
                }
                return new CoachTimingLayoutBindingImpl(mapperComponent, view);
            case 50:
                if (!"layout/coach_type_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coach_type_item is invalid. Received: " + tag);
                }
                // Last label of the first helper. Its table entry is the last one whose block
                // index is 0.
                return new ImageTitleBinding(mapperComponent, view);
            // Every number from 1 to 50 has a case above. This null is reached only when the
            // helper is given a number from another block, and getDataBinder never passes one.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local numbers 51 to 100. There are no labels for 78, 79, 81, 87 and 100,
     * the same numbers the table leaves out. If a table entry were added for one of them without a
     * case here, getDataBinder would return null for that layout instead of building it or
     * throwing.
     */
    private final ViewDataBinding createBindingForLayouts51To100(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 51:
                if (!"layout/coaches_row_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coaches_row_cell is invalid. Received: " + tag);
                }
                return new CoachItemBinding(mapperComponent, view);
            case 52:
                // The expected tag names the layout whose table entry, 52, sits out of name order.
                // The case label and the number in the table tie the two together, not the
                // position of either line.
                if (!"layout/edit_profile_select_fitness_level_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for edit_profile_select_fitness_level_bottomsheet is invalid. Received: " + tag);
                }
                return new CommentListBinding(mapperComponent, view);
            case 53:
                if (!"layout/conference_link_copy_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for conference_link_copy_layout is invalid. Received: "
                            + tag);
                }
                return new InviteLinkBinding(mapperComponent, view);
            case 54:
                if (!"layout/consultant_home_insights_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for consultant_home_insights_item is invalid. Received: "
                            + tag);
                }
                return new MenuItemBinding(mapperComponent, view);
            case 55:
                if (!"layout/consultant_training_tool_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for consultant_training_tool_fragment is invalid. Received: "
                            + tag);
                }
                return new ViewPagerTabsBinding(mapperComponent, view);
            case 56:
                if (!"layout/consultant_training_tool_fragment_v2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for consultant_training_tool_fragment_v2 is invalid. Received: "
                            + tag);
                }
                return new MainFragmentBindingImpl(mapperComponent, view);
            case 57:
                if (!"layout/copy_days_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for copy_days_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new CopyDaysBindingImpl(mapperComponent, view);
            case 58:
                if (!"layout/copy_days_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for copy_days_item_cell is invalid. Received: " + tag);
                }
                return new CopyDaysItemCellBindingImpl(mapperComponent, view);
            case 59:
                if (!"layout/copy_food_item_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for copy_food_item_popup is invalid. Received: " + tag);
                }
                return new CopyFoodBinding(mapperComponent, view);
            case 60:
                if (!"layout/create_new_tt_template_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for create_new_tt_template is invalid. Received: " + tag);
                }
                return new WorkoutPreferencesBinding(mapperComponent, view);
            case 61:
                if (!"layout/cuisine_list_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for cuisine_list_cell_layout is invalid. Received: " + tag);
                }
                return new SingleRadioButtonBindingImpl(mapperComponent, view);
            case 62:
                if (!"layout/custom_range_calender_view_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for custom_range_calender_view_dialog is invalid. Received: "
                            + tag);
                }
                return new CalendarDialogBindingImpl(mapperComponent, view);
            case 63:
                if (!"layout/customer_package_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for customer_package_item is invalid. Received: " + tag);
                }
                return new PackageItemBinding(mapperComponent, view);
            case 64:
                if (!"layout/daily_schedule_food_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for daily_schedule_food_cell is invalid. Received: " + tag);
                }
                return new DietBindingImpl(mapperComponent, view);
            case 65:
                if (!"layout/daily_schedule_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for daily_schedule_item_cell is invalid. Received: " + tag);
                }
                return new SwipeItemBindingImpl(mapperComponent, view);
            case 66:
                if (!"layout/day_month_cell_statistic_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for day_month_cell_statistic is invalid. Received: " + tag);
                }
                return new WeightLiftedItemBinding(mapperComponent, view);
            case 67:
                if (!"layout/diet_list_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_list_cell is invalid. Received: " + tag);
                }
                return new FoodItemBinding(mapperComponent, view);
            case 68:
                if (!"layout/diet_log_calories_stat_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_log_calories_stat_cell is invalid. Received: "
                            + tag);
                }
                return new MacroProgressBinding(mapperComponent, view);
            case 69:
                if (!"layout/diet_log_calories_stats_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_log_calories_stats_cell is invalid. Received: "
                            + tag);
                }
                return new CalorieProgressBindingImpl(mapperComponent, view);
            case 70:
                if (!"layout/diet_log_fab_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_log_fab_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new ChartActionsBindingImpl(mapperComponent, view);
            case 71:
                if (!"layout/diet_log_meal_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_log_meal_item_cell is invalid. Received: " + tag);
                }
                return new SwipeableCardBindingImpl(mapperComponent, view);
            case 72:
                if (!"layout/diet_log_statistics_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_log_statistics_fragment is invalid. Received: "
                            + tag);
                }
                return new DietLogStatisticsFragmentBindingImpl(mapperComponent, view);
            case 73:
                if (!"layout/diet_stats_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_stats_fragment is invalid. Received: " + tag);
                }
                return new WeightLiftedChartBinding(mapperComponent, view);
            case 74:
                if (!"layout/diet_tool_notes_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_tool_notes_fragment is invalid. Received: " + tag);
                }
                return new MessagesBindingImpl(mapperComponent, view);
            case 75:
                if (!"layout/diet_tool_notes_list_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_tool_notes_list_cell is invalid. Received: "
                            + tag);
                }
                return new NoteCellBindingImpl(mapperComponent, view);
            case 76:
                if (!"layout/diet_tool_reminder_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for diet_tool_reminder_fragment is invalid. Received: "
                            + tag);
                }
                return new ReminderListBinding(mapperComponent, view);
            case 77:
                if (!"layout/directions_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for directions_item is invalid. Received: " + tag);
                }
                // Last case before the numbering jumps to 80.
                return new StepItemBinding(mapperComponent, view);
            // 78 and 79 have no labels between this case and the one before. Those numbers would
            // fall to default.
            case 80:
                if (!"layout/enter_mobile_number_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for enter_mobile_number_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new PhoneNumberBinding(mapperComponent, view);
            // 81 has no label and would fall to default. The table never produces it.
            case 82:
                if (!"layout/exercise_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for exercise_item_cell is invalid. Received: " + tag);
                }
                return new ExerciseItemBindingImpl(mapperComponent, view);
            case 83:
                if (!"layout/exercise_item_cell_v2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for exercise_item_cell_v2 is invalid. Received: " + tag);
                }
                return new ExerciseItemCellV2BindingImpl(mapperComponent, view);
            case 84:
                if (!"layout/exercise_rm_calculator_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for exercise_rm_calculator_bottomsheet is invalid. Received: "
                            + tag);
                }
                return new RectangleRecyclerBinding(mapperComponent, view);
            case 85:
                if (!"layout/exercise_specific_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for exercise_specific_cell is invalid. Received: " + tag);
                }
                return new ExerciseSpecificCellBindingImpl(mapperComponent, view);
            case 86:
                if (!"layout/explore_article_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for explore_article_item_cell is invalid. Received: "
                            + tag);
                }
                return new ExploreArticleItemBinding(mapperComponent, view);
            // 87 has no label and would fall to default. The table never produces it.
            case 88:
                if (!"layout/feedback_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feedback_list_item is invalid. Received: " + tag);
                }
                return new FeedbackCellBindingImpl(mapperComponent, view);
            case 89:
                if (!"layout/feeds_article_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_article_item is invalid. Received: " + tag);
                }
                return new ArticleFeedItemBinding(mapperComponent, view);
            case 90:
                if (!"layout/feeds_comment_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_comment_item is invalid. Received: " + tag);
                }
                return new CommentBindingImpl(mapperComponent, view);
            case 91:
                if (!"layout/feeds_post_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_post_item is invalid. Received: " + tag);
                }
                return new FeedItemBinding(mapperComponent, view);
            case 92:
                if (!"layout/feeds_recipe_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_recipe_cell is invalid. Received: " + tag);
                }
                return new PostItemBinding(mapperComponent, view);
            case 93:
                if (!"layout/feeds_recipe_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_recipe_item is invalid. Received: " + tag);
                }
                return new RecipeFeedItemBinding(mapperComponent, view);
            case 94:
                if (!"layout/feeds_transformation_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_transformation_item is invalid. Received: "
                            + tag);
                }
                return new TransformationFeedItemBinding(mapperComponent, view);
            case 95:
                if (!"layout/feeds_transformations_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_transformations_cell is invalid. Received: "
                            + tag);
                }
                return new FeedsTransformationsCellBindingImpl(mapperComponent, view);
            case 96:
                if (!"layout/feeds_user_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feeds_user_item is invalid. Received: " + tag);
                }
                return new UserFeedItemBinding(mapperComponent, view);
            case 97:
                if (!"layout/follow_people_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for follow_people_cell is invalid. Received: " + tag);
                }
                return new FollowPeopleItemBinding(mapperComponent, view);
            case 98:
                if (!"layout/food_filter_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for food_filter_bottom_sheet is invalid. Received: " + tag);
                }
                return new FoodFilterBinding(mapperComponent, view);
            case 99:
                if (!"layout/food_item_details_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for food_item_details_bottom_sheet is invalid. Received: "
                            + tag);
                }
                // Highest case in this helper. 100 has no label.
                return new FoodDetailsBinding(mapperComponent, view);
            // Within this block, reached only for 78, 79, 81, 87 and 100. The table produces none
            // of these, so getDataBinder gets null from here only if a number is put without a
            // case.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local numbers 101 to 150, and every one of them has a case. Within this
     * block, default cannot be reached from getDataBinder. Each case rejects a tag that is not its
     * layout's exact string before it calls any constructor, so a mismatched tag never creates a
     * binding here.
     */
    private final ViewDataBinding createBindingForLayouts101To150(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // (101 - 1) / 50 = 2 is the block index that getDataBinder uses to reach this helper.
            case 101:
                if (!"layout/fragment_add_category_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
                }
                return new FoodEntryBinding(mapperComponent, view);
            case 102:
                if (!"layout/fragment_add_progress_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_add_progress is invalid. Received: " + tag);
                }
                return new PhotoVideoPreviewBinding(mapperComponent, view);
            case 103:
                if (!"layout/fragment_appointments_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_appointments is invalid. Received: " + tag);
                }
                return new AppointmentListBinding(mapperComponent, view);
            case 104:
                if (!"layout/fragment_article_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_article_filter is invalid. Received: " + tag);
                }
                return new FilterChipsBinding(mapperComponent, view);
            case 105:
                if (!"layout/fragment_article_new_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_article_new_detail is invalid. Received: "
                            + tag);
                }
                return new ArticleDetailBinding(mapperComponent, view);
            case 106:
                if (!"layout/fragment_bottom_sheet_macro_nutrient_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_macro_nutrient_new is invalid. Received: "
                            + tag);
                }
                return new FragmentBottomSheetMacroNutrientNewBindingImpl(mapperComponent, view);
            case 107:
                if (!"layout/fragment_change_password_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_change_password_profile is invalid. Received: "
                            + tag);
                }
                return new ChangePasswordBinding(mapperComponent, view);
            case 108:
                if (!"layout/fragment_client_notification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_client_notification is invalid. Received: "
                            + tag);
                }
                return new NotificationSettingsBinding(mapperComponent, view);
            case 109:
                if (!"layout/fragment_clients_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_clients is invalid. Received: " + tag);
                }
                return new ClientListBinding(mapperComponent, view);
            case 110:
                if (!"layout/fragment_community_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
                }
                return new CommunityGuidelinesBinding(mapperComponent, view);
            case 111:
                if (!"layout/fragment_create_my_template_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_create_my_template is invalid. Received: "
                            + tag);
                }
                return new CreateTemplateBinding(mapperComponent, view);
            case 112:
                if (!"layout/fragment_create_post_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_create_post_new is invalid. Received: " + tag);
                }
                return new CreatePostBinding(mapperComponent, view);
            case 113:
                if (!"layout/fragment_current_fitness_level_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_current_fitness_level is invalid. Received: "
                            + tag);
                }
                return new RadioGroupOptionsBindingImpl(mapperComponent, view);
            case 114:
                if (!"layout/fragment_diet_log_calories_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_diet_log_calories is invalid. Received: "
                            + tag);
                }
                return new CaloriesStatBinding(mapperComponent, view);
            case 115:
                if (!"layout/fragment_discover_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
                }
                return new FeedsFragmentBinding(mapperComponent, view);
            case 116:
                if (!"layout/fragment_enrolments_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_enrolments is invalid. Received: " + tag);
                }
                return new ConsultantDashboardBinding(mapperComponent, view);
            case 117:
                if (!"layout/fragment_enter_otp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
                }
                return new OtpVerificationBinding(mapperComponent, view);
            case 118:
                if (!"layout/fragment_error_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_error_post is invalid. Received: " + tag);
                }
                return new ErrorStateBinding(mapperComponent, view);
            case 119:
                if (!"layout/fragment_explore_article_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_explore_article is invalid. Received: " + tag);
                }
                return new RecyclerContainerBinding(mapperComponent, view);
            case 120:
                if (!"layout/fragment_faq_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
                }
                return new FaqBinding(mapperComponent, view);
            case 121:
                if (!"layout/fragment_feed_details_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_feed_details is invalid. Received: " + tag);
                }
                return new FeedDetailBinding(mapperComponent, view);
            case 122:
                if (!"layout/fragment_feedback_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
                return new FeedbackFragmentBinding(mapperComponent, view);
            case 123:
                if (!"layout/fragment_follow_people_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_follow_people is invalid. Received: " + tag);
                }
                return new ShimmerRecyclerBinding(mapperComponent, view);
            case 124:
                if (!"layout/fragment_food_pref_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_food_pref is invalid. Received: " + tag);
                }
                return new FoodPreferenceBinding(mapperComponent, view);
            case 125:
                if (!"layout/fragment_goal_calculator_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_goal_calculator is invalid. Received: " + tag);
                }
                return new BmrCalculatorBinding(mapperComponent, view);
            case 126:
                if (!"layout/fragment_gp_additional_information_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_additional_information is invalid. Received: "
                            + tag);
                }
                return new ImageRecyclerBindingImpl(mapperComponent, view);
            case 127:
                if (!"layout/fragment_gp_dietary_habits_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_dietary_habits is invalid. Received: "
                            + tag);
                }
                return new FragmentGpDietaryHabitsBindingImpl(mapperComponent, view);
            case 128:
                if (!"layout/fragment_gp_fitness_goal_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_fitness_goal is invalid. Received: " + tag);
                }
                // Case 132 builds FitnessLevelBinding, a similarly named class, for a different
                // layout. Each layout keeps its own binding class.
                return new FitnessLevelBindingImpl(mapperComponent, view);
            case 129:
                if (!"layout/fragment_gp_lifestyle_and_sleep_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_lifestyle_and_sleep is invalid. Received: "
                            + tag);
                }
                return new LifestyleFormBinding(mapperComponent, view);
            case 130:
                if (!"layout/fragment_gp_medical_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_medical_history is invalid. Received: "
                            + tag);
                }
                return new HealthPreferencesBinding(mapperComponent, view);
            case 131:
                if (!"layout/fragment_gp_timings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_timings is invalid. Received: " + tag);
                }
                return new TimingCellBinding(mapperComponent, view);
            case 132:
                if (!"layout/fragment_gp_workout_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_gp_workout_history is invalid. Received: "
                            + tag);
                }
                return new FitnessLevelBinding(mapperComponent, view);
            case 133:
                if (!"layout/fragment_invoice_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_invoice is invalid. Received: " + tag);
                }
                return new InvoiceBinding(mapperComponent, view);
            case 134:
                if (!"layout/fragment_mobile_number_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_mobile_number is invalid. Received: " + tag);
                }
                return new CountryCodeBinding(mapperComponent, view);
            case 135:
                if (!"layout/fragment_mobile_verification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_mobile_verification is invalid. Received: "
                            + tag);
                }
                return new VerifyMobileBinding(mapperComponent, view);
            case 136:
                if (!"layout/fragment_my_plan_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_my_plan is invalid. Received: " + tag);
                }
                return new FitnessNutritionBinding(mapperComponent, view);
            case 137:
                if (!"layout/fragment_my_plan_new_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_my_plan_new is invalid. Received: " + tag);
                }
                return new HolidayPagerBinding(mapperComponent, view);
            case 138:
                if (!"layout/fragment_my_template_parent_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_my_template_parent is invalid. Received: "
                            + tag);
                }
                return new HomeTabsBinding(mapperComponent, view);
            case 139:
                if (!"layout/fragment_new_article_create_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_article_create_post is invalid. Received: "
                            + tag);
                }
                return new MentionsCommentBindingImpl(mapperComponent, view);
            case 140:
                if (!"layout/fragment_new_body_fat_cal_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_body_fat_cal is invalid. Received: "
                            + tag);
                }
                return new BodyFatCalculatorBinding(mapperComponent, view);
            case 141:
                if (!"layout/fragment_new_interest_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_interest is invalid. Received: " + tag);
                }
                return new InterestsBindingImpl(mapperComponent, view);
            case 142:
                if (!"layout/fragment_new_macro_calculator_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_macro_calculator is invalid. Received: "
                            + tag);
                }
                return new MacroCalculatorBindingImpl(mapperComponent, view);
            case 143:
                if (!"layout/fragment_new_qa_create_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_qa_create_post is invalid. Received: "
                            + tag);
                }
                return new PhotoVideoPostBinding(mapperComponent, view);
            case 144:
                if (!"layout/fragment_new_recipe_create_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_recipe_create_post is invalid. Received: "
                            + tag);
                }
                return new RecipePostBinding(mapperComponent, view);
            case 145:
                if (!"layout/fragment_new_transformation_create_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_transformation_create_post is invalid. Received: "
                            + tag);
                }
                return new PhotoVideoBinding(mapperComponent, view);
            case 146:
                if (!"layout/fragment_nutrition_charts_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_nutrition_charts is invalid. Received: "
                            + tag);
                }
                return new DietChartBinding(mapperComponent, view);
            case 147:
                if (!"layout/fragment_otp_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
                }
                // Case 256 builds OtpVerifyBinding for another layout. The two cases construct
                // different classes.
                return new OtpVerifyBindingImpl(mapperComponent, view);
            case 148:
                if (!"layout/fragment_otp_support_ticket_success_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_otp_support_ticket_success is invalid. Received: "
                            + tag);
                }
                return new TicketCreatedBinding(mapperComponent, view);
            case 149:
                if (!"layout/fragment_otp_ticket_option_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_otp_ticket_option is invalid. Received: "
                            + tag);
                }
                return new SupportOptionsBinding(mapperComponent, view);
            case 150:
                if (!"layout/fragment_p_t_client_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_p_t_client_filter is invalid. Received: "
                            + tag);
                }
                // Last label of this helper. (150 - 1) / 50 = 2 keeps 150 here rather than in the
                // next helper.
                return new FittrTextGridBindingImpl(mapperComponent, view);
            // Not reached from getDataBinder, since every number of block 2 has a case above.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local numbers 151 to 200. 164 has no case, matching its absence from the
     * table. Each case follows the same pattern: compare the exact tag, throw on a mismatch, then
     * construct.
     */
    private final ViewDataBinding createBindingForLayouts151To200(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 151:
                if (!"layout/fragment_packages_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_packages is invalid. Received: " + tag);
                }
                return new RecyclerEmptyBinding(mapperComponent, view);
            case 152:
                if (!"layout/fragment_personal_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
                }
                return new ExpandableCardsBindingImpl(mapperComponent, view);
            case 153:
                if (!"layout/fragment_personal_info_trainer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_personal_info_trainer is invalid. Received: "
                            + tag);
                }
                return new FragmentPersonalInfoTrainerBindingImpl(mapperComponent, view);
            case 154:
                if (!"layout/fragment_plan_progress_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_plan_progress is invalid. Received: " + tag);
                }
                return new PackageTabsBindingImpl(mapperComponent, view);
            case 155:
                if (!"layout/fragment_popular_article_details_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_popular_article_details is invalid. Received: "
                            + tag);
                }
                return new AdapterListBindingImpl(mapperComponent, view);
            case 156:
                if (!"layout/fragment_preloaded_nutrition_chart_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_preloaded_nutrition_chart_main is invalid. Received: "
                            + tag);
                }
                return new ListWithLabelBinding(mapperComponent, view);
            case 157:
                // This literal must keep the layout file name's spelling exactly. The tag on the
                // view is produced from that name, so changing one without the other makes this
                // check throw.
                if (!"layout/fragment_preloaded_tarining_charts_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_preloaded_tarining_charts is invalid. Received: "
                            + tag);
                }
                return new ScrollableRecyclerBinding(mapperComponent, view);
            case 158:
                if (!"layout/fragment_privacy_policy_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
                }
                return new WebPageBinding(mapperComponent, view);
            case 159:
                if (!"layout/fragment_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                return new FragmentProfileBindingImpl(mapperComponent, view);
            case 160:
                if (!"layout/fragment_progress_full_image_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_progress_full_image_list is invalid. Received: "
                            + tag);
                }
                return new FragmentProgressFullImageListBindingImpl(mapperComponent, view);
            case 161:
                if (!"layout/fragment_progress_image_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_progress_image_list is invalid. Received: "
                            + tag);
                }
                return new ProgramListBindingImpl(mapperComponent, view);
            case 162:
                if (!"layout/fragment_pt_base_select_slot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_pt_base_select_slot is invalid. Received: "
                            + tag);
                }
                return new SlotSelectionBinding(mapperComponent, view);
            case 163:
                if (!"layout/fragment_pt_slot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_pt_slot is invalid. Received: " + tag);
                }
                return new PendingRequestBinding(mapperComponent, view);
            // 164 has no label between this case and case 163. It would fall to default.
            case 165:
                if (!"layout/fragment_select_partner_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_select_partner is invalid. Received: " + tag);
                }
                return new PartnerListBinding(mapperComponent, view);
            case 166:
                if (!"layout/fragment_set_userinfo_data_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_set_userinfo_data is invalid. Received: "
                            + tag);
                }
                return new InfosheetBinding(mapperComponent, view);
            case 167:
                if (!"layout/fragment_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                return new SettingsBinding(mapperComponent, view);
            case 168:
                if (!"layout/fragment_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
                }
                return new SignupBindingImpl(mapperComponent, view);
            case 169:
                if (!"layout/fragment_skip_get_started_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_skip_get_started is invalid. Received: "
                            + tag);
                }
                return new PhotoPickerBindingImpl(mapperComponent, view);
            case 170:
                if (!"layout/fragment_time_slot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_time_slot is invalid. Received: " + tag);
                }
                return new TimeSlotBinding(mapperComponent, view);
            case 171:
                if (!"layout/fragment_tools_references_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_tools_references is invalid. Received: "
                            + tag);
                }
                return new CalculatorsBinding(mapperComponent, view);
            case 172:
                if (!"layout/fragment_training_charts_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_training_charts is invalid. Received: " + tag);
                }
                return new TrainingChartsBinding(mapperComponent, view);
            case 173:
                if (!"layout/fragment_transaction_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: "
                            + tag);
                }
                return new TransactionHistoryBinding(mapperComponent, view);
            case 174:
                if (!"layout/fragment_transformation_details_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_transformation_details is invalid. Received: "
                            + tag);
                }
                return new CoachFeedDetailBindingImpl(mapperComponent, view);
            case 175:
                if (!"layout/fragment_tutorials_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_tutorials is invalid. Received: " + tag);
                }
                return new ListFragmentBinding(mapperComponent, view);
            case 176:
                // Like every tag literal, this one must match the layout's name exactly, letter by
                // letter.
                if (!"layout/frgment_new_event_create_post_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for frgment_new_event_create_post is invalid. Received: "
                            + tag);
                }
                return new CreateEventPostBinding(mapperComponent, view);
            case 177:
                if (!"layout/gender_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gender_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new GenderBottomsheetLayoutBindingImpl(mapperComponent, view);
            case 178:
                if (!"layout/gender_disclaimer_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gender_disclaimer_dialog is invalid. Received: " + tag);
                }
                return new DialogMessageBinding(mapperComponent, view);
            case 179:
                if (!"layout/gif_attachment_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gif_attachment_cell is invalid. Received: " + tag);
                }
                return new ImageBinding(mapperComponent, view);
            case 180:
                if (!"layout/goal_calculator_result_fragment_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for goal_calculator_result_fragment_layout is invalid. Received: "
                            + tag);
                }
                return new CalorieDeficitBinding(mapperComponent, view);
            case 181:
                if (!"layout/goal_preferences_parent_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for goal_preferences_parent_fragment is invalid. Received: "
                            + tag);
                }
                return new StepCompleteBindingImpl(mapperComponent, view);
            case 182:
                if (!"layout/goal_preferences_step_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for goal_preferences_step_item is invalid. Received: "
                            + tag);
                }
                return new OverlayLabelBindingImpl(mapperComponent, view);
            case 183:
                if (!"layout/gp_additional_info_checkbox_question_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_additional_info_checkbox_question_cell is invalid. Received: "
                            + tag);
                }
                return new QuestionCardBinding(mapperComponent, view);
            case 184:
                if (!"layout/gp_additional_info_multiline_text_question_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_additional_info_multiline_text_question_cell is invalid. Received: "
                            + tag);
                }
                return new GymAccessQuestionBinding(mapperComponent, view);
            case 185:
                if (!"layout/gp_additional_info_radio_button_question_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_additional_info_radio_button_question_cell is invalid. Received: "
                            + tag);
                }
                return new GymAccessBinding(mapperComponent, view);
            case 186:
                if (!"layout/gp_custom_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_custom_dialog is invalid. Received: " + tag);
                }
                return new AddInterestBinding(mapperComponent, view);
            case 187:
                if (!"layout/gp_question_check_box_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_question_check_box_cell is invalid. Received: "
                            + tag);
                }
                return new CheckableItemBindingImpl(mapperComponent, view);
            case 188:
                if (!"layout/gp_question_radio_button_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_question_radio_button_cell is invalid. Received: "
                            + tag);
                }
                return new RadioOptionBinding(mapperComponent, view);
            case 189:
                if (!"layout/gp_timing_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for gp_timing_cell is invalid. Received: " + tag);
                }
                return new ScheduleTimesBinding(mapperComponent, view);
            case 190:
                if (!"layout/group_member_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for group_member_cell is invalid. Received: " + tag);
                }
                return new GroupMemberBinding(mapperComponent, view);
            case 191:
                if (!"layout/home_authors_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_authors_list_item is invalid. Received: " + tag);
                }
                return new AuthorListBinding(mapperComponent, view);
            case 192:
                if (!"layout/home_banner_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_banner_list_item is invalid. Received: " + tag);
                }
                return new HomeBannerBinding(mapperComponent, view);
            case 193:
                if (!"layout/home_banner_post_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_banner_post_cell is invalid. Received: " + tag);
                }
                return new HomeBannerPostBinding(mapperComponent, view);
            case 194:
                if (!"layout/home_challenge_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_challenge_list_item is invalid. Received: " + tag);
                }
                return new ChallengeCardBindingImpl(mapperComponent, view);
            case 195:
                if (!"layout/home_chefs_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_chefs_list_item is invalid. Received: " + tag);
                }
                return new HomeChefsListItemBindingImpl(mapperComponent, view);
            case 196:
                if (!"layout/home_explore_section_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_explore_section_item is invalid. Received: "
                            + tag);
                }
                return new ArticleSelectionBinding(mapperComponent, view);
            case 197:
                if (!"layout/home_feed_group_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_feed_group_item is invalid. Received: " + tag);
                }
                return new SessionStatusBinding(mapperComponent, view);
            case 198:
                if (!"layout/home_groups_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_groups_list_item is invalid. Received: " + tag);
                }
                return new GroupsTabsBinding(mapperComponent, view);
            case 199:
                if (!"layout/home_live_session_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_live_session_list_item is invalid. Received: "
                            + tag);
                }
                return new LiveSessionListBinding(mapperComponent, view);
            case 200:
                if (!"layout/home_post_filter_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_post_filter_item is invalid. Received: " + tag);
                }
                // (200 - 1) / 50 = 3, so 200 is served here and not by the helper that starts at
                // 201.
                return new HomePostFilterItemBindingImpl(mapperComponent, view);
            // Reached only for 164, or for a number outside 151 to 200.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local numbers 201 to 250. 213 and 239 have no case. Cases 222, 223 and
     * 224 differ from every other case in the file: they wrap the single root view in a
     * one-element View array, because those constructors take an array of views.
     */
    private final ViewDataBinding createBindingForLayouts201To250(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // (201 - 1) / 50 = 4 is the block index that selects this helper.
            case 201:
                if (!"layout/home_post_loading_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_post_loading_item is invalid. Received: " + tag);
                }
                return new ShimmerBinding(mapperComponent, view);
            case 202:
                if (!"layout/home_post_section_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_post_section_item is invalid. Received: " + tag);
                }
                return new PostsSectionBinding(mapperComponent, view);
            case 203:
                if (!"layout/home_quick_link_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_quick_link_item is invalid. Received: " + tag);
                }
                return new TitleImageItemBinding(mapperComponent, view);
            case 204:
                if (!"layout/home_quick_link_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_quick_link_list_item is invalid. Received: "
                            + tag);
                }
                return new RecyclerViewBinding(mapperComponent, view);
            case 205:
                if (!"layout/home_schedule_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_schedule_item is invalid. Received: " + tag);
                }
                return new HomeScheduleBinding(mapperComponent, view);
            case 206:
                if (!"layout/home_session_posts_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_session_posts_cell is invalid. Received: " + tag);
                }
                return new CommunityPostBinding(mapperComponent, view);
            case 207:
                if (!"layout/home_welcome_message_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_welcome_message_item is invalid. Received: "
                            + tag);
                }
                return new WelcomeMessageBindingImpl(mapperComponent, view);
            case 208:
                if (!"layout/image_preview_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for image_preview_cell_layout is invalid. Received: "
                            + tag);
                }
                return new ImagePreviewCellBinding(mapperComponent, view);
            case 209:
                if (!"layout/initial_add_image_video_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for initial_add_image_video_layout is invalid. Received: "
                            + tag);
                }
                return new PhotoVideoItemBinding(mapperComponent, view);
            case 210:
                if (!"layout/injuries_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for injuries_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new InjuriesQuestionBinding(mapperComponent, view);
            case 211:
                if (!"layout/interest_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for interest_cell is invalid. Received: " + tag);
                }
                return new InterestItemBinding(mapperComponent, view);
            case 212:
                if (!"layout/join_tc_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for join_tc_popup is invalid. Received: " + tag);
                }
                return new JoinTcPopupBinding(mapperComponent, view);
            // 213 has no label between this case and case 212. It would fall to default.
            case 214:
                if (!"layout/layout_calories_select_activity_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_calories_select_activity_bottomsheet is invalid. Received: "
                            + tag);
                }
                return new SearchInputBindingImpl(mapperComponent, view);
            case 215:
                if (!"layout/layout_current_body_fat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_current_body_fat is invalid. Received: " + tag);
                }
                return new BodyFatFragmentBinding(mapperComponent, view);
            case 216:
                if (!"layout/layout_custom_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_custom_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new EmptyLayoutBinding(mapperComponent, view);
            case 217:
                if (!"layout/layout_diet_type_chooser_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_diet_type_chooser is invalid. Received: " + tag);
                }
                return new DietTypeBinding(mapperComponent, view);
            case 218:
                if (!"layout/layout_dob_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_dob is invalid. Received: " + tag);
                }
                return new DatePickerBinding(mapperComponent, view);
            case 219:
                if (!"layout/layout_exercise_frequency_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_exercise_frequency is invalid. Received: "
                            + tag);
                }
                return new FrequencyOptionsBinding(mapperComponent, view);
            case 220:
                if (!"layout/layout_gender_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_gender is invalid. Received: " + tag);
                }
                return new GenderSkipBinding(mapperComponent, view);
            case 221:
                if (!"layout/layout_height_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_height is invalid. Received: " + tag);
                }
                return new HeightInputBinding(mapperComponent, view);
            case 222:
                if (!"layout/layout_toolbar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                }
                // new View[]{view} hands the constructor a one-element array. The array overload
                // of getDataBinder builds the same class from the caller's own array, which may
                // hold more than one view.
                return new SearchToolbarBindingImpl(mapperComponent, new View[]{view});
            case 223:
                if (!"layout/layout_toolbar_home_white_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_toolbar_home_white is invalid. Received: "
                            + tag);
                }
                // Same one-element wrapping as case 222. The tag is first checked against this
                // layout's own string.
                return new ToolbarBinding(mapperComponent, new View[]{view});
            case 224:
                if (!"layout/layout_toolbar_progress_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_toolbar_progress is invalid. Received: " + tag);
                }
                // Last of the three array-built cases. Each of 222, 223 and 224 has a twin case in
                // the array overload, and both copies check the same tag string, so a change to
                // one must be repeated in the other.
                return new DeleteProgressBinding(mapperComponent, new View[]{view});
            case 225:
                if (!"layout/layout_weight_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_weight is invalid. Received: " + tag);
                }
                return new WeightInputBinding(mapperComponent, view);
            case 226:
                if (!"layout/let_me_in_dailog_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for let_me_in_dailog_layout is invalid. Received: " + tag);
                }
                return new ActionButtonBindingImpl(mapperComponent, view);
            case 227:
                if (!"layout/list_item_diettool_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_diettool is invalid. Received: " + tag);
                }
                return new DietItemBinding(mapperComponent, view);
            case 228:
                if (!"layout/list_item_join_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for list_item_join_popup is invalid. Received: " + tag);
                }
                return new ItemTypeBinding(mapperComponent, view);
            case 229:
                if (!"layout/listitem_client_diet_list_day_wise_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for listitem_client_diet_list_day_wise is invalid. Received: "
                            + tag);
                }
                return new ScheduleItemBinding(mapperComponent, view);
            case 230:
                if (!"layout/listitem_pt_slot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for listitem_pt_slot is invalid. Received: " + tag);
                }
                return new HolidayItemBinding(mapperComponent, view);
            case 231:
                if (!"layout/listitem_timeslot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for listitem_timeslot is invalid. Received: " + tag);
                }
                return new SingleTextBindingImpl(mapperComponent, view);
            case 232:
                if (!"layout/listitem_timeslot_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for listitem_timeslot_cell is invalid. Received: " + tag);
                }
                return new TimeButtonBinding(mapperComponent, view);
            case 233:
                if (!"layout/listitem_week_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for listitem_week is invalid. Received: " + tag);
                }
                return new WeekDayBinding(mapperComponent, view);
            case 234:
                if (!"layout/male_female_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for male_female_bottomsheet is invalid. Received: " + tag);
                }
                return new RadioOptionsBindingImpl(mapperComponent, view);
            case 235:
                if (!"layout/muscle_specific_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for muscle_specific_cell is invalid. Received: " + tag);
                }
                return new MuscleItemBinding(mapperComponent, view);
            case 236:
                if (!"layout/muscle_specific_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for muscle_specific_fragment is invalid. Received: " + tag);
                }
                return new MuscleSpecificBinding(mapperComponent, view);
            case 237:
                if (!"layout/my_coach_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for my_coach_cell is invalid. Received: " + tag);
                }
                return new CoachDetailsBinding(mapperComponent, view);
            case 238:
                if (!"layout/my_template_client_select_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for my_template_client_select_layout is invalid. Received: "
                            + tag);
                }
                return new ClientSearchBinding(mapperComponent, view);
            // 239 has no label between this case and case 238. It would fall to default.
            case 240:
                if (!"layout/new_challenge_create_post_fragment_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_challenge_create_post_fragment_layout is invalid. Received: "
                            + tag);
                }
                return new PostBinding(mapperComponent, view);
            case 241:
                if (!"layout/new_client_list_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_client_list_fragment is invalid. Received: " + tag);
                }
                return new PackageStatusBinding(mapperComponent, view);
            case 242:
                if (!"layout/new_daily_schedule_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_daily_schedule_fragment is invalid. Received: "
                            + tag);
                }
                return new HomeFragmentBinding(mapperComponent, view);
            case 243:
                if (!"layout/new_diet_log_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_diet_log_fragment is invalid. Received: " + tag);
                }
                return new DietLogBinding(mapperComponent, view);
            case 244:
                if (!"layout/new_home_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_home_fragment is invalid. Received: " + tag);
                }
                return new FeedBinding(mapperComponent, view);
            case 245:
                if (!"layout/new_image_preview_adapter_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_image_preview_adapter_layout is invalid. Received: "
                            + tag);
                }
                return new ConstraintTextBinding(mapperComponent, view);
            case 246:
                if (!"layout/new_recipe_details_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_recipe_details_layout is invalid. Received: "
                            + tag);
                }
                return new PostDetailBindingImpl(mapperComponent, view);
            case 247:
                if (!"layout/new_recipe_food_type_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_recipe_food_type_bottomsheet is invalid. Received: "
                            + tag);
                }
                return new ListenerListBindingImpl(mapperComponent, view);
            case 248:
                if (!"layout/new_select_partner_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_select_partner_layout is invalid. Received: "
                            + tag);
                }
                return new NewSelectPartnerLayoutBindingImpl(mapperComponent, view);
            case 249:
                if (!"layout/new_user_comment_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_user_comment_view is invalid. Received: " + tag);
                }
                return new CommentItemBinding(mapperComponent, view);
            case 250:
                if (!"layout/no_slots_available_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for no_slots_available_popup is invalid. Received: " + tag);
                }
                // (250 - 1) / 50 = 4, so 250 is the last number handled by this helper.
                return new NoSlotsAvailablePopupBindingImpl(mapperComponent, view);
            // Reached only for 213, 239, or a number outside 201 to 250.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local numbers 251 to 300. 252, 273 and 281 have no case, and the table
     * leaves the same numbers unused. Each case compares the tag with its layout's exact string
     * before it constructs anything.
     */
    private final ViewDataBinding createBindingForLayouts251To300(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 251:
                if (!"layout/notes_override_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for notes_override_popup is invalid. Received: " + tag);
                }
                return new NoteOverrideDialogBinding(mapperComponent, view);
            // 252 has no label between this case and case 251. It would fall to default.
            case 253:
                if (!"layout/nutrition_chart_notes_list_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nutrition_chart_notes_list_cell is invalid. Received: "
                            + tag);
                }
                return new NoteBinding(mapperComponent, view);
            case 254:
                if (!"layout/order_category_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for order_category_cell_layout is invalid. Received: "
                            + tag);
                }
                return new CategoryItemBinding(mapperComponent, view);
            case 255:
                if (!"layout/otp_support_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for otp_support_fragment is invalid. Received: " + tag);
                }
                return new RegistrationFormBinding(mapperComponent, view);
            case 256:
                if (!"layout/otp_verification_screen_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for otp_verification_screen_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new OtpVerifyBinding(mapperComponent, view);
            case 257:
                if (!"layout/overall_stats_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for overall_stats_fragment is invalid. Received: " + tag);
                }
                return new WeightLiftedBinding(mapperComponent, view);
            case 258:
                if (!"layout/override_copy_food_item_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for override_copy_food_item_popup is invalid. Received: "
                            + tag);
                }
                return new OverrideFoodDialogBinding(mapperComponent, view);
            case 259:
                if (!"layout/payment_option_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for payment_option_cell is invalid. Received: " + tag);
                }
                return new PaymentOptionBinding(mapperComponent, view);
            case 260:
                if (!"layout/plan_charts_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for plan_charts_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new PlanOptionsBinding(mapperComponent, view);
            case 261:
                if (!"layout/plan_coach_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for plan_coach_cell is invalid. Received: " + tag);
                }
                return new CoachSubscriptionBinding(mapperComponent, view);
            case 262:
                if (!"layout/plan_not_assigend_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for plan_not_assigend_popup is invalid. Received: " + tag);
                }
                return new DescriptionOkBinding(mapperComponent, view);
            case 263:
                if (!"layout/popular_article_details_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for popular_article_details_cell is invalid. Received: "
                            + tag);
                }
                return new ArticleCellBinding(mapperComponent, view);
            case 264:
                if (!"layout/popular_article_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for popular_article_item_cell is invalid. Received: "
                            + tag);
                }
                return new PopularArticleItemCellBindingImpl(mapperComponent, view);
            case 265:
                if (!"layout/profile_activity_filter_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_activity_filter_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new CheckboxListBinding(mapperComponent, view);
            case 266:
                if (!"layout/profile_bio_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_bio_item is invalid. Received: " + tag);
                }
                return new ProfileBioBinding(mapperComponent, view);
            case 267:
                if (!"layout/profile_certificates_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_certificates_item is invalid. Received: "
                            + tag);
                }
                return new CertificatesBinding(mapperComponent, view);
            case 268:
                if (!"layout/profile_company_name_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_company_name is invalid. Received: " + tag);
                }
                return new ProfileCompanyNameBindingImpl(mapperComponent, view);
            case 269:
                if (!"layout/profile_cover_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_cover_item is invalid. Received: " + tag);
                }
                return new ProfileCoverBinding(mapperComponent, view);
            case 270:
                if (!"layout/profile_info_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_info_item is invalid. Received: " + tag);
                }
                return new ProfileUserInfoBinding(mapperComponent, view);
            case 271:
                if (!"layout/profile_interest_recycler_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_interest_recycler_item is invalid. Received: "
                            + tag);
                }
                return new InterestListBinding(mapperComponent, view);
            case 272:
                if (!"layout/profile_post_recycler_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_post_recycler_cell is invalid. Received: "
                            + tag);
                }
                return new ProfilePostCellBindingImpl(mapperComponent, view);
            // 273 has no label between this case and case 272. It would fall to default.
            case 274:
                if (!"layout/profile_post_type_selector_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_post_type_selector_item is invalid. Received: "
                            + tag);
                }
                return new ProfilePostsTypeSelectorBinding(mapperComponent, view);
            case 275:
                if (!"layout/profile_private_status_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_private_status is invalid. Received: " + tag);
                }
                return new PostPrivacyBinding(mapperComponent, view);
            case 276:
                if (!"layout/profile_social_info_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_social_info_item is invalid. Received: " + tag);
                }
                return new ProfileSocialInfoBinding(mapperComponent, view);
            case 277:
                if (!"layout/profile_social_links_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_social_links_item is invalid. Received: "
                            + tag);
                }
                return new ProfileSocialLinksItemBindingImpl(mapperComponent, view);
            case 278:
                if (!"layout/profile_speciality_recycler_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_speciality_recycler_item is invalid. Received: "
                            + tag);
                }
                return new SpecialityBinding(mapperComponent, view);
            case 279:
                if (!"layout/profile_text_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_text_header is invalid. Received: " + tag);
                }
                return new ProfileTextHeaderBindingImpl(mapperComponent, view);
            case 280:
                if (!"layout/progress_image_add_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for progress_image_add_cell is invalid. Received: " + tag);
                }
                return new ProgressPhotoBinding(mapperComponent, view);
            // 281 has no label between this case and case 280. It would fall to default.
            case 282:
                if (!"layout/progress_images_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for progress_images_cell is invalid. Received: " + tag);
                }
                return new UploadedImageItemBinding(mapperComponent, view);
            case 283:
                if (!"layout/pt_billing_address_bottom_sheet_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_billing_address_bottom_sheet_fragment is invalid. Received: "
                            + tag);
                }
                return new AddressFormBinding(mapperComponent, view);
            case 284:
                if (!"layout/pt_clients_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_clients_cell_layout is invalid. Received: " + tag);
                }
                return new PartnerItemBinding(mapperComponent, view);
            case 285:
                if (!"layout/pt_package_details_fragment_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_package_details_fragment_layout is invalid. Received: "
                            + tag);
                }
                return new CheckoutBinding(mapperComponent, view);
            case 286:
                if (!"layout/pt_partners_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_partners_cell_layout is invalid. Received: " + tag);
                }
                return new ClientItemBinding(mapperComponent, view);
            case 287:
                if (!"layout/pt_select_slot_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_select_slot_fragment is invalid. Received: " + tag);
                }
                return new TimeSlotsBinding(mapperComponent, view);
            case 288:
                if (!"layout/pt_todays_schedule_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_todays_schedule_cell_layout is invalid. Received: "
                            + tag);
                }
                return new TrainerCardBinding(mapperComponent, view);
            case 289:
                if (!"layout/pt_trainer_certificates_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_trainer_certificates_item is invalid. Received: "
                            + tag);
                }
                return new PtTrainerCertificatesBinding(mapperComponent, view);
            case 290:
                if (!"layout/pt_trainer_todays_schedule_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for pt_trainer_todays_schedule_cell_layout is invalid. Received: "
                            + tag);
                }
                return new PtTrainerTodaysScheduleCellLayoutBindingImpl(mapperComponent, view);
            case 291:
                if (!"layout/recipe_category_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_category_layout is invalid. Received: " + tag);
                }
                return new PopularRecipesBinding(mapperComponent, view);
            case 292:
                if (!"layout/recipe_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_cell_layout is invalid. Received: " + tag);
                }
                return new RecipeCardBinding(mapperComponent, view);
            case 293:
                if (!"layout/recipe_cuisine_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_cuisine_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new RecipeCuisineBottomsheetLayoutBindingImpl(mapperComponent, view);
            case 294:
                if (!"layout/recipe_filter_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_filter_bottom_sheet is invalid. Received: "
                            + tag);
                }
                return new DietFilterBinding(mapperComponent, view);
            case 295:
                if (!"layout/recipe_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_fragment is invalid. Received: " + tag);
                }
                return new TopChefBinding(mapperComponent, view);
            case 296:
                if (!"layout/recipe_grid_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_grid_layout is invalid. Received: " + tag);
                }
                return new RecipeGridLayoutBindingImpl(mapperComponent, view);
            case 297:
                if (!"layout/recipe_review_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_review_cell_layout is invalid. Received: "
                            + tag);
                }
                return new ReviewItemBinding(mapperComponent, view);
            case 298:
                if (!"layout/recipe_review_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for recipe_review_layout is invalid. Received: " + tag);
                }
                return new ReviewRatingBinding(mapperComponent, view);
            case 299:
                if (!"layout/referral_info_dailog_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for referral_info_dailog_layout is invalid. Received: "
                            + tag);
                }
                return new GuidelineImagesBindingImpl(mapperComponent, view);
            case 300:
                if (!"layout/remove_category_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for remove_category_popup is invalid. Received: " + tag);
                }
                // Case 19 builds NotifyMeBindingImpl for a different layout. The two cases are
                // independent even though the class names are alike.
                return new NotifyMeBinding(mapperComponent, view);
            // Reached only for 252, 273, 281, or a number outside 251 to 300.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local numbers 301 to 350. 306, 312 and 340 have no case, and each
     * matches a number the table leaves unused. Checking and construction follow the same pattern
     * as the other helpers.
     */
    private final ViewDataBinding createBindingForLayouts301To350(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // (301 - 1) / 50 = 6 is the block index that selects this helper.
            case 301:
                if (!"layout/replace_food_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for replace_food_cell is invalid. Received: " + tag);
                }
                return new ReplaceFoodCellBindingImpl(mapperComponent, view);
            case 302:
                if (!"layout/replace_food_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for replace_food_fragment is invalid. Received: " + tag);
                }
                return new ReplaceFoodBinding(mapperComponent, view);
            case 303:
                if (!"layout/report_food_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for report_food_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new FilterBindingImpl(mapperComponent, view);
            case 304:
                if (!"layout/request_received_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for request_received_cell is invalid. Received: " + tag);
                }
                return new ChatRequestBinding(mapperComponent, view);
            case 305:
                if (!"layout/schedule_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for schedule_fragment is invalid. Received: " + tag);
                }
                return new ScheduleFragmentBinding(mapperComponent, view);
            // 306 has no label between this case and case 305. It would fall to default.
            case 307:
                if (!"layout/schedule_item_cell_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for schedule_item_cell_home is invalid. Received: " + tag);
                }
                return new FrameConstraintBindingImpl(mapperComponent, view);
            case 308:
                if (!"layout/search_group_item_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for search_group_item_cell is invalid. Received: " + tag);
                }
                return new PeopleGroupBinding(mapperComponent, view);
            case 309:
                if (!"layout/search_result_post_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for search_result_post_cell is invalid. Received: " + tag);
                }
                return new PostLayoutBinding(mapperComponent, view);
            case 310:
                if (!"layout/select_address_type_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_address_type_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new AddressTypeBinding(mapperComponent, view);
            case 311:
                if (!"layout/select_article_category_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_article_category_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new RecyclerRectangleBinding(mapperComponent, view);
            // 312 has no label between this case and case 311. It would fall to default.
            case 313:
                if (!"layout/select_category_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_category_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new CategoryListBinding(mapperComponent, view);
            case 314:
                if (!"layout/select_client_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_client_cell is invalid. Received: " + tag);
                }
                return new ProfileClientBinding(mapperComponent, view);
            case 315:
                if (!"layout/select_coach_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_coach_cell is invalid. Received: " + tag);
                }
                return new CoachProfileBinding(mapperComponent, view);
            case 316:
                if (!"layout/select_coach_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_coach_fragment is invalid. Received: " + tag);
                }
                return new NamedButtonBinding(mapperComponent, view);
            case 317:
                if (!"layout/select_edit_rating_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_edit_rating_review is invalid. Received: "
                            + tag);
                }
                return new ItemEditDeleteBinding(mapperComponent, view);
            case 318:
                if (!"layout/select_exercises_fragment_v2_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_exercises_fragment_v2_fragment is invalid. Received: "
                            + tag);
                }
                return new ExerciseTabsBinding(mapperComponent, view);
            case 319:
                if (!"layout/select_payment_method_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_payment_method is invalid. Received: " + tag);
                }
                return new SelectPaymentMethodBindingImpl(mapperComponent, view);
            case 320:
                if (!"layout/select_people_to_call_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_people_to_call is invalid. Received: " + tag);
                }
                return new UserListItemBinding(mapperComponent, view);
            case 321:
                if (!"layout/select_pt_slot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_pt_slot is invalid. Received: " + tag);
                }
                return new ActionButtonsBinding(mapperComponent, view);
            case 322:
                if (!"layout/select_timezone_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_timezone_cell is invalid. Received: " + tag);
                }
                return new SelectTimezoneCellBindingImpl(mapperComponent, view);
            case 323:
                if (!"layout/select_transformation_coach_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_transformation_coach_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new ItemListBinding(mapperComponent, view);
            case 324:
                if (!"layout/select_type_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_type_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new RectangleListBinding(mapperComponent, view);
            case 325:
                if (!"layout/session_details_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for session_details_fragment is invalid. Received: " + tag);
                }
                return new SessionDetailBinding(mapperComponent, view);
            case 326:
                if (!"layout/set_macros_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for set_macros_popup is invalid. Received: " + tag);
                }
                return new SetMacrosBinding(mapperComponent, view);
            case 327:
                if (!"layout/settlements_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for settlements_fragment is invalid. Received: " + tag);
                }
                return new SettlementsBindingImpl(mapperComponent, view);
            case 328:
                if (!"layout/settlements_history_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for settlements_history_item is invalid. Received: " + tag);
                }
                return new SettlementItemBinding(mapperComponent, view);
            case 329:
                if (!"layout/single_client_call_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for single_client_call is invalid. Received: " + tag);
                }
                return new SingleClientCallBindingImpl(mapperComponent, view);
            case 330:
                if (!"layout/skill_info_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for skill_info_cell is invalid. Received: " + tag);
                }
                return new SkillInfoItemBinding(mapperComponent, view);
            case 331:
                if (!"layout/skill_info_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for skill_info_layout is invalid. Received: " + tag);
                }
                return new SimpleRecyclerBinding(mapperComponent, view);
            case 332:
                if (!"layout/stream_comment_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for stream_comment_fragment is invalid. Received: " + tag);
                }
                return new StreamCommentFragmentBindingImpl(mapperComponent, view);
            case 333:
                if (!"layout/tag_people_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tag_people_fragment is invalid. Received: " + tag);
                }
                return new TagPeopleBinding(mapperComponent, view);
            case 334:
                if (!"layout/tag_people_horizontal_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tag_people_horizontal_cell is invalid. Received: "
                            + tag);
                }
                return new TagPeopleHorizontalCellBindingImpl(mapperComponent, view);
            case 335:
                if (!"layout/tag_people_vertical_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tag_people_vertical_cell is invalid. Received: " + tag);
                }
                return new TagPeopleVerticalCellBindingImpl(mapperComponent, view);
            case 336:
                if (!"layout/top_author_cell_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_author_cell is invalid. Received: " + tag);
                }
                return new AuthorInfoBinding(mapperComponent, view);
            case 337:
                if (!"layout/top_author_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_author_fragment is invalid. Received: " + tag);
                }
                return new TopAuthorFragmentBindingImpl(mapperComponent, view);
            case 338:
                if (!"layout/top_chef_cell_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_chef_cell_layout is invalid. Received: " + tag);
                }
                return new ChefCardBinding(mapperComponent, view);
            case 339:
                if (!"layout/top_chef_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_chef_fragment is invalid. Received: " + tag);
                }
                return new ListBindingImpl(mapperComponent, view);
            // 340 has no label between this case and case 339. It would fall to default.
            case 341:
                if (!"layout/training_tool_home_v2_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for training_tool_home_v2_fragment is invalid. Received: "
                            + tag);
                }
                return new WorkoutDayBinding(mapperComponent, view);
            case 342:
                if (!"layout/training_tool_statistics_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for training_tool_statistics_fragment is invalid. Received: "
                            + tag);
                }
                // Case 44 builds TabViewPagerBindingImpl. The two classes are built for different
                // layouts.
                return new TabViewPagerBinding(mapperComponent, view);
            case 343:
                if (!"layout/tt_fab_v2_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tt_fab_v2_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new TrainingToolItemBinding(mapperComponent, view);
            case 344:
                if (!"layout/ttd_default_v2_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ttd_default_v2_fragment is invalid. Received: " + tag);
                }
                return new RestDayBinding(mapperComponent, view);
            case 345:
                if (!"layout/tutorial_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for tutorial_list_item is invalid. Received: " + tag);
                }
                return new TutorialListItemBindingImpl(mapperComponent, view);
            case 346:
                if (!"layout/universal_unit_conversion_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for universal_unit_conversion_bottomsheet is invalid. Received: "
                            + tag);
                }
                return new NutritionUnitsBinding(mapperComponent, view);
            case 347:
                if (!"layout/unsubscribe_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for unsubscribe_popup is invalid. Received: " + tag);
                }
                return new TextImageCellBindingImpl(mapperComponent, view);
            case 348:
                if (!"layout/user_comment_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for user_comment_view is invalid. Received: " + tag);
                }
                return new UserCommentViewBinding(mapperComponent, view);
            case 349:
                if (!"layout/view_holder_exoplayer_nested_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_holder_exoplayer_nested is invalid. Received: "
                            + tag);
                }
                return new VideoPlayerBinding(mapperComponent, view);
            case 350:
                if (!"layout/view_holder_imageview_nested_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_holder_imageview_nested is invalid. Received: "
                            + tag);
                }
                // (350 - 1) / 50 = 6, so 350 is the last number this helper serves.
                return new CardImageBinding(mapperComponent, view);
            // Reached only for 306, 312, 340, or a number outside 301 to 350.
            default:
                return null;
        }
    }

    /**
     * Handles block index 7, which spans 351..400, though only 351..361 exist in the table. A
     * layout added to the table as 362 would be routed here and return null until it gets a case
     * in this switch.
     */
    private final ViewDataBinding createBindingForLayouts351To353(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // (351 - 1) / 50 = 7, so 351 is the first number of the block that leads here.
            case 351:
                if (!"layout/weeks_month_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for weeks_month_bottom_sheet is invalid. Received: " + tag);
                }
                return new ActionRowBinding(mapperComponent, view);
            case 352:
                if (!"layout/work_exp_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for work_exp_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new WorkExperienceBinding(mapperComponent, view);
            // Last number of the first fill. It still falls in block 7, because (353 - 1) / 50 = 7.
            case 353:
                if (!"layout/workout_type_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for workout_type_bottomsheet_layout is invalid. Received: "
                            + tag);
                }
                return new WorkoutTypeBindingImpl(mapperComponent, view);
            // Cases 354 to 361 sit here even though the method's name stops at 353. Routing
            // depends only on the block index, and each of these numbers gives 7, so getDataBinder
            // reaches them.
            case 354:
                if (!"layout/edit_profile_food_pref_bottomsheet_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for edit_profile_food_pref_bottomsheet is invalid. Received: " + tag);
                }
                return new EditProfileFoodPrefBottomsheetBindingImpl(mapperComponent, view);
            case 355:
                if (!"layout/nutrition_chart_notes_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for nutrition_chart_notes_fragment is invalid. Received: " + tag);
                }
                return new NutritionChartNotesFragmentBindingImpl(mapperComponent, view);
            case 356:
                if (!"layout/training_chart_notes_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for training_chart_notes_fragment is invalid. Received: " + tag);
                }
                return new TrainingChartNotesFragmentBindingImpl(mapperComponent, view);
            case 357:
                if (!"layout/select_call_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for select_call is invalid. Received: " + tag);
                }
                return new SelectCallBindingImpl(mapperComponent, view);
            case 358:
                if (!"layout/feed_type_selector_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for feed_type_selector_fragment is invalid. Received: " + tag);
                }
                return new FeedTypeSelectorFragmentBindingImpl(mapperComponent, view);
            case 359:
                if (!"layout/fragment_diet_tool_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_diet_tool is invalid. Received: " + tag);
                }
                return new FragmentDietToolBindingImpl(mapperComponent, view);
            case 360:
                if (!"layout/new_activity_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for new_activity_search is invalid. Received: " + tag);
                }
                return new NewActivitySearchBindingImpl(mapperComponent, view);
            // 361 is the highest number in the table and the last label here. The next number,
            // 362, would also land in this switch.
            case 361:
                if (!"layout/profile_post_type_selector_bottomsheet_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for profile_post_type_selector_bottomsheet_layout is invalid. Received: " + tag);
                }
                return new ProfilePostTypeSelectorBottomsheetLayoutBindingImpl(mapperComponent, view);
            // Reached only for 362..400, which the table never produces as filled.
            default:
                return null;
        }
    }

    /**
     * Returns the two mappers consulted alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 equals the number of mappers added below. Each call builds a new list
        // holding new mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.misarel.DataBinderMapperImpl());
        return result;
    }

    /**
     * Layout id for a root tag "layout/<name>_0" of a layout in the table, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null test runs first, so startsWith is never called on null. Requiring both the
        // prefix and the suffix also means the tag is at least 9 characters long, because the
        // prefix ends in '/' and the suffix starts with '_'. So substring(7, length - 2) never
        // gets an end index below its start.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // 0 is the value every caller reads as "no layout". A tag in any other shape gets it
            // without reflection being tried.
            return 0;
        }
        try {
            // "layout/" is 7 characters and "_0" is 2. For "layout/fragment_faq_0", whose length
            // is 21, substring(7, 19) gives "fragment_faq". getField then finds that public static
            // field on R.layout, and getInt(null) reads it; a null receiver is allowed because the
            // field is static.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // The method returns the R.layout id itself, not the local number, so the result can
            // go straight to getDataBinder. An R.layout field that has no entry in the table gives
            // 0, because get returns 0 for it.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A failed reflection is reported like any other unknown tag, so callers never see an
            // exception from this method for a bad name.
            return 0;
        }
    }

    /**
     * Name of a BR id of this module, or null for an unknown id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Reads BR_NAMES, which its static block fills while the class is being initialised, so
        // the table is complete before any instance exists. SparseArray.get gives null for an id
        // that was never put.
        return BR_NAMES.get(localId);
    }

    /**
     * Keys are BR field values, and each value is the name of the field it was keyed by, spelled
     * the same. Seven entries are put. SparseArray grows as needed, so no capacity is given.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<String>();

    static {
        // This static block must stay below the BR_NAMES declaration. Java runs static
        // initialisers from top to bottom and rejects reading a static field by simple name before
        // its declaration. If two BR fields shared a value, the later put would replace the
        // earlier name.
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.adapter, "adapter");
        BR_NAMES.put(BR.currentDate, "currentDate");
        BR_NAMES.put(BR.isNutritionPlan, "isNutritionPlan");
        BR_NAMES.put(BR.isRotationPlanLocked, "isRotationPlanLocked");
        BR_NAMES.put(BR.showOptions, "showOptions");
        BR_NAMES.put(BR.vm, "vm");
    }

    /**
     * Looks up the local number, reads the tag, and hands both to the helper for that number's
     * block. It returns null without touching the view when the id is not in the table, so a null
     * view raises NullPointerException only for a mapped id. A null tag throws here, and a wrong
     * non-null tag throws inside the chosen helper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // An id that was never put yields 0 from get.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The > 0 test keeps 0 out of the switch. Java division truncates toward zero, so (0 - 1)
        // / 50 = 0, and without this test an unknown id would be routed to the first helper.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to be mapped, and it is read once, then
            // passed to the helper.
            final Object tag = view.getTag();
            // A missing tag fails here with a plain RuntimeException before any helper runs. A tag
            // that is present but does not match fails later, inside the helper, with
            // IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles a block of 50 local layout ids.
            switch((localizedLayoutId - 1) / 50) {
                // Worked route: local 222 gives (222 - 1) / 50 = 221 / 50 = 4, so case 4 runs
                // createBindingForLayouts201To250. That helper builds SearchToolbarBindingImpl
                // from a one-element view array.
                case 0:
                    return createBindingForLayouts1To50(mapperComponent, view, localizedLayoutId, tag);
                case 1:
                    return createBindingForLayouts51To100(mapperComponent, view, localizedLayoutId, tag);
                case 2:
                    return createBindingForLayouts101To150(mapperComponent, view, localizedLayoutId, tag);
                case 3:
                    return createBindingForLayouts151To200(mapperComponent, view, localizedLayoutId, tag);
                case 4:
                    return createBindingForLayouts201To250(mapperComponent, view, localizedLayoutId, tag);
                case 5:
                    return createBindingForLayouts251To300(mapperComponent, view, localizedLayoutId, tag);
                case 6:
                    return createBindingForLayouts301To350(mapperComponent, view, localizedLayoutId, tag);
                case 7:
                    // Block 7 goes to the last helper for every number from 351 to 400, whatever
                    // the helper's name says.
                    return createBindingForLayouts351To353(mapperComponent, view, localizedLayoutId, tag);
                // Reached only when the block index is outside 0..7, which would take a local
                // number of 401 or more. The table as filled holds only 1..361, so this branch is
                // not taken today. A larger number added later would return null from here without
                // an exception.
                default:
                    break;
            }
        }
        // Shared exit for ids missing from the table and for a helper's default. This method then
        // returns null rather than throwing, so callers must check the result.
        return null;
    }

    /**
     * Builds from an array of root views, and handles only local numbers 222, 223 and 224. Any
     * other mapped layout returns null here, even though the single-view overload would build it.
     * Unlike that overload, it switches on the local number itself rather than on a block index.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // Checked before views[0] is read, so a null or empty array returns null instead of
        // throwing. A null first element would still end in NullPointerException at getTag for a
        // mapped id.
        if(views == null || views.length == 0) {
            return null;
        }
        // An unmapped id yields 0 and skips the tag check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read and checked. Tags on later views in the array are
            // not looked at here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There are only three cases, so the local number is matched directly, with no block
            // index.
            switch(localizedLayoutId) {
                case 222:
                    if (!"layout/layout_toolbar_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                    }
                    // The caller's whole array goes to the constructor, so its length and order
                    // reach the binding as given.
                    return new SearchToolbarBindingImpl(mapperComponent, views);
                case 223:
                    if (!"layout/layout_toolbar_home_white_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_toolbar_home_white is invalid. Received: "
                                + tag);
                    }
                    return new ToolbarBinding(mapperComponent, views);
                case 224:
                    if (!"layout/layout_toolbar_progress_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_toolbar_progress is invalid. Received: "
                                + tag);
                    }
                    return new DeleteProgressBinding(mapperComponent, views);
                default:
                    // Mapped numbers other than 222, 223 and 224 land here and fall through to
                    // return null. Their tag has already been checked for null.
                    break;
            }
        }
        // Reached for an unmapped id, or for a mapped id outside the three array-built cases.
        return null;
    }
}
