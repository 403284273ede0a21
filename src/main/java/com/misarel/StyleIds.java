/*
 * Gives 805 names to fixed int values, all between 2131951616 and 2131952613, so other code can
 * refer to each value by name rather than by literal. The class holds only these static constants,
 * with no methods, no mutable state and no call order to respect. Each field is a constant
 * variable, so Java compilers copy its value into every class that reads it, and code compiled
 * against an earlier value keeps that value until it is recompiled. Fields are listed in
 * character-code order of their names, while the numbers follow a different order, so neighbouring
 * fields need not hold neighbouring values.
 */
package com.misarel;

/**
 * The class is final, so nothing can extend it. No constructor is written, so the compiler
 * supplies a public no-argument one, and an instance would carry nothing because every member is
 * static. Every field is public, static and final with a literal initializer, which makes it a
 * constant expression usable as a switch case label or an annotation element value. A switch that
 * lists two of these fields as labels compiles only if their values differ, so each new value has
 * to stay distinct from every other field here.
 */
public final class StyleIds {
    /**
     * Holds the smallest value in the class, 2131951616; the largest, in the final field, is
     * 2131952613, which is 997 higher. Differences between any two fields fit easily in an int,
     * but adding two of them does not. For example, 2131951616 + 2131951616 = 4263903232 is above
     * Integer.MAX_VALUE (2147483647), so arithmetic beyond comparison or subtraction needs long.
     */
    public static final int ActionBar_Title = 2131951616;
    /**
     * Declaration order and numeric order first part ways here. AlertDialogStyle is listed before
     * AlertDialog_AppCompat because 'S' (83) sorts before '_' (95), yet it holds 2131951619 while
     * AlertDialog_AppCompat holds 2131951617. The numbers follow an order in which '_' comes ahead
     * of letters.
     */
    public static final int AlertDialogStyle = 2131951619;
    public static final int AlertDialogTitleStyle = 2131951620;
    /**
     * Reading the first five fields from the top gives values ending 616, 619, 620, 617 and 618.
     * That order comes from the letter-versus-underscore rule above: AlertDialog_AppCompat and
     * AlertDialog_AppCompat_Light take 617 and 618 ahead of the two AlertDialog…Style names. So no
     * code should assume that the next field down holds the next value.
     */
    public static final int AlertDialog_AppCompat = 2131951617;
    public static final int AlertDialog_AppCompat_Light = 2131951618;
    public static final int AndroidThemeColorAccentYellow = 2131951621;
    /**
     * The six Animation_ fields run from 2131951622 through 2131951627, one apart per field.
     * Inside this family the names never have a letter where a neighbour has '_' at the same
     * position, so declaration order and numeric order agree.
     */
    public static final int Animation_AppCompat_Dialog = 2131951622;
    public static final int Animation_AppCompat_DropDownUp = 2131951623;
    public static final int Animation_AppCompat_Tooltip = 2131951624;
    public static final int Animation_Catalyst_RedBox = 2131951625;
    public static final int Animation_Design_BottomSheetDialog = 2131951626;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131951627;
    /**
     * No field in the class holds 2131951628, so the step from the previous field (627) to this
     * one is 2 rather than 1. The values are not a dense index: 805 fields share the 998 integers
     * from 2131951616 to 2131952613 inclusive, which leaves at least 193 of those integers held by
     * no field.
     */
    public static final int AppBottomSheetDialogTheme = 2131951629;
    public static final int AppCompatAlertDialogStyle = 2131951630;
    public static final int AppModalStyle = 2131951631;
    public static final int AppTheme = 2131951632;
    /**
     * Jumps by four from AppTheme's 2131951632. As a result, subtracting the first value does not
     * give a field's place in the listing. For this field, 2131951636 - 2131951616 = 20, yet it is
     * the seventeenth field declared.
     */
    public static final int AudioDevicesDialogAnimation = 2131951636;
    public static final int AudioDevicesDialogStyle = 2131951637;
    /**
     * Opens the Base_ family. Its 216 fields, ending with Base_Widget_MaterialComponents_TextView,
     * sit in a span of exactly 216 numbers, 2131951638 through 2131951853. Inside that span the
     * values are reordered against the listing wherever a letter and '_' meet at the same place in
     * two names.
     */
    public static final int Base_AlertDialog_AppCompat = 2131951638;
    public static final int Base_AlertDialog_AppCompat_Light = 2131951639;
    public static final int Base_Animation_AppCompat_Dialog = 2131951640;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131951641;
    public static final int Base_Animation_AppCompat_Tooltip = 2131951642;
    public static final int Base_CardView = 2131951643;
    /**
     * Listed before Base_DialogWindowTitle_AppCompat because 'B' sorts before '_', yet it holds
     * 2131951645, one above that field's 2131951644. The same swap recurs throughout the class
     * wherever one name continues with a letter and its neighbour with an underscore at the same
     * place.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951645;
    public static final int Base_DialogWindowTitle_AppCompat = 2131951644;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951646;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951647;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951648;
    /**
     * The Base_TextAppearance_ fields run from 2131951649 to 2131951700 in the order listed, 52
     * fields on 52 numbers. Base_TextAppearance_AppCompat sorts ahead of each longer name that
     * starts with it under either order, so a bare prefix and its extensions never swap.
     */
    public static final int Base_TextAppearance_AppCompat = 2131951649;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131951650;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131951651;
    public static final int Base_TextAppearance_AppCompat_Button = 2131951652;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131951653;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131951654;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131951655;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131951656;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131951657;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131951658;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131951659;
    public static final int Base_TextAppearance_AppCompat_Large = 2131951660;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951661;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951662;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951663;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131951664;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951665;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131951666;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951667;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951668;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951669;
    public static final int Base_TextAppearance_AppCompat_Small = 2131951670;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951671;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131951672;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951673;
    public static final int Base_TextAppearance_AppCompat_Title = 2131951674;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951675;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951676;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951677;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951678;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951679;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951680;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951681;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951682;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951683;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951684;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951685;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951686;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951687;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951688;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951689;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951690;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951691;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951692;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951693;
    /**
     * 2131951694 continues straight on from the AppCompat run, which ends at 2131951693. The
     * text-appearance numbering is therefore one sequence across the AppCompat, MaterialComponents
     * and Widget sub-names, not a separate sequence for each.
     */
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2131951694;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2131951695;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131951696;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951697;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951698;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951699;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951700;
    /**
     * The Base_ThemeOverlay_ block is listed before Base_Theme_ because 'O' precedes '_', but it
     * is numbered after it. These twelve fields hold 2131951734 to 2131951745, while the
     * Base_Theme_ fields below take 2131951701 to 2131951733. A value's size therefore says
     * nothing about whether its field is declared higher or lower.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131951734;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951735;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951736;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951737;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951738;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951739;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131951740;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951741;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951742;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131951743;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131951744;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951745;
    /**
     * Restarts at 2131951701, right after Base_TextAppearance_Widget_AppCompat_Toolbar_Title's
     * 2131951700. The numbering steps over the overlay block declared above and reaches it at
     * 2131951734, once all 33 Base_Theme_ fields have their numbers.
     */
    public static final int Base_Theme_AppCompat = 2131951701;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131951702;
    public static final int Base_Theme_AppCompat_Dialog = 2131951703;
    /**
     * DialogWhenLarge is declared before Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth
     * because 'W' sorts before '_'. It holds 2131951707, however, after those three at 704, 705
     * and 706. Sorting the Base_Theme_AppCompat_Dialog family by value gives Dialog (703),
     * Dialog_Alert, Dialog_FixedSize, Dialog_MinWidth and then DialogWhenLarge.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951707;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951704;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951705;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951706;
    public static final int Base_Theme_AppCompat_Light = 2131951708;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951709;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131951710;
    /**
     * Light_DialogWhenLarge at 2131951714 sits above Light_Dialog_Alert, Light_Dialog_FixedSize
     * and Light_Dialog_MinWidth (711 to 713), though it is declared among them. The
     * MaterialComponents forms repeat the pattern, with DialogWhenLarge at 2131951723 and
     * Light_DialogWhenLarge at 2131951733, each at the top of its group.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951714;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951711;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951712;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951713;
    public static final int Base_Theme_MaterialComponents = 2131951715;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131951716;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131951717;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131951718;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951723;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131951719;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951720;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951721;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951722;
    public static final int Base_Theme_MaterialComponents_Light = 2131951724;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131951725;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951726;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951727;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131951728;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951733;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951729;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951730;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951731;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951732;
    /**
     * Base_V14_ThemeOverlay_ takes 2131951755 to 2131951757 and Base_V14_Theme_ takes 2131951746
     * to 2131951754. This is the same overlay-after-theme numbering seen across the wider Base_
     * group, applied again one level down, so the three overlay fields listed first hold the
     * highest V14 numbers.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951755;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951756;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951757;
    public static final int Base_V14_Theme_MaterialComponents = 2131951746;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131951747;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131951748;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951749;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131951750;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951751;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951752;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951753;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951754;
    /**
     * The single Base_V21_ThemeOverlay field holds 2131951766, the highest of the nine V21 numbers
     * from 758 to 766, although it is listed first among them. The eight Base_V21_Theme_ fields
     * below take 758 to 765 in the order they appear.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951766;
    public static final int Base_V21_Theme_AppCompat = 2131951758;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131951759;
    public static final int Base_V21_Theme_AppCompat_Light = 2131951760;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951761;
    public static final int Base_V21_Theme_MaterialComponents = 2131951762;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131951763;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2131951764;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131951765;
    /**
     * The V22, V23, V26 and V28 fields run from 2131951767 to 2131951775 in listing order. The one
     * widget name among them, Base_V26_Widget_AppCompat_Toolbar, takes 773, between
     * Base_V26_Theme_AppCompat_Light (772) and Base_V28_Theme_AppCompat (774).
     */
    public static final int Base_V22_Theme_AppCompat = 2131951767;
    public static final int Base_V22_Theme_AppCompat_Light = 2131951768;
    public static final int Base_V23_Theme_AppCompat = 2131951769;
    public static final int Base_V23_Theme_AppCompat_Light = 2131951770;
    public static final int Base_V26_Theme_AppCompat = 2131951771;
    public static final int Base_V26_Theme_AppCompat_Light = 2131951772;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951773;
    public static final int Base_V28_Theme_AppCompat = 2131951774;
    public static final int Base_V28_Theme_AppCompat_Light = 2131951775;
    /**
     * Base_V7_ comes after Base_V28_ in both orders because names are compared one character at a
     * time, not as numbers, and '2' sorts before '7'. The V7 overlay again takes the top of its
     * theme group at 2131951780, above the four V7 theme fields at 776 to 779 but below the three
     * V7 widget fields at 781 to 783.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951780;
    public static final int Base_V7_Theme_AppCompat = 2131951776;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131951777;
    public static final int Base_V7_Theme_AppCompat_Light = 2131951778;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951779;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951781;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131951782;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951783;
    /**
     * The Base_Widget_ fields fill 2131951784 to 2131951853, seventy fields on seventy numbers.
     * They close the Base_ family at the top of its 216-number span.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131951784;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951785;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951786;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951787;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951788;
    public static final int Base_Widget_AppCompat_ActionButton = 2131951789;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951790;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951791;
    public static final int Base_Widget_AppCompat_ActionMode = 2131951792;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951793;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951794;
    public static final int Base_Widget_AppCompat_Button = 2131951795;
    /**
     * Base_Widget_AppCompat_ButtonBar is declared before the five Button_ variants because 'B'
     * sorts before '_'. Its value, 2131951801, comes after theirs (796 to 800).
     * ButtonBar_AlertDialog follows at 802, and CompoundButton_CheckBox takes up the run again at
     * 803.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131951801;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951802;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131951796;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951797;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951798;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131951799;
    public static final int Base_Widget_AppCompat_Button_Small = 2131951800;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951803;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951804;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951805;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951806;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951807;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951808;
    public static final int Base_Widget_AppCompat_EditText = 2131951809;
    public static final int Base_Widget_AppCompat_ImageButton = 2131951810;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951811;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951812;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951813;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951814;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951815;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951816;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951817;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951818;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131951819;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951820;
    public static final int Base_Widget_AppCompat_ListView = 2131951821;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951822;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131951823;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131951824;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951825;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131951826;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131951827;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951828;
    public static final int Base_Widget_AppCompat_RatingBar = 2131951829;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951830;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951831;
    public static final int Base_Widget_AppCompat_SearchView = 2131951832;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951833;
    public static final int Base_Widget_AppCompat_SeekBar = 2131951834;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951835;
    public static final int Base_Widget_AppCompat_Spinner = 2131951836;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951837;
    public static final int Base_Widget_AppCompat_TextView = 2131951838;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951839;
    public static final int Base_Widget_AppCompat_Toolbar = 2131951840;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951841;
    public static final int Base_Widget_Design_TabLayout = 2131951842;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951843;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131951844;
    public static final int Base_Widget_MaterialComponents_Chip = 2131951845;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2131951846;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951847;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951848;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951849;
    public static final int Base_Widget_MaterialComponents_Slider = 2131951850;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131951851;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131951852;
    public static final int Base_Widget_MaterialComponents_TextView = 2131951853;
    /**
     * Steps from 2131951853 to 2131951865, so the eleven numbers from 854 to 864 are held by no
     * field. A loop that walks values upward from the smallest must not expect a field at every
     * step.
     */
    public static final int CalendarDatePickerDialog = 2131951865;
    public static final int CalendarDatePickerStyle = 2131951866;
    /**
     * CardView, CardView_Dark and CardView_Light take 2131951869, 870 and 871 in listing order. A
     * bare name sorts ahead of every longer name that starts with it under any
     * character-by-character comparison, so prefix families like this one never swap.
     */
    public static final int CardView = 2131951869;
    public static final int CardView_Dark = 2131951870;
    public static final int CardView_Light = 2131951871;
    /**
     * From this field at 2131951872 down to EmptyTheme at 2131951905, the steps between neighbours
     * are 2, 2, 1, 1, 1, 3, 1, 2, 2, 2, 1, 2, 1, 1, 1, 1, 1 and 8. The difference between two
     * values therefore never tells how many fields lie between them.
     */
    public static final int ChatFavouriteNameView = 2131951872;
    public static final int ChatRevNameView = 2131951874;
    public static final int ChatTimeLayoutStyle = 2131951876;
    public static final int ChatTimeLayoutStyle1 = 2131951877;
    public static final int ChatTimeTextView = 2131951878;
    public static final int ChatView = 2131951879;
    /**
     * ClockTimePickerDialog and ClockTimePickerStyle hold 2131951882 and 2131951883. Each Dialog
     * and Style pair in the class has the Dialog name one below the Style name, because 'D' sorts
     * before 'S' under both orders. The calendar pair at 865 and 866 and the two spinner pairs
     * from 2131952045 to 2131952048 follow the same rule.
     */
    public static final int ClockTimePickerDialog = 2131951882;
    public static final int ClockTimePickerStyle = 2131951883;
    public static final int Connection_status = 2131951885;
    /**
     * The trailing 1 in this name and in CustomBottomSheetStyle1 plays no part in their order. The
     * two names part at 'D' and 'S', and their values are two apart, with 2131951888 held by no
     * field.
     */
    public static final int CustomBottomSheetDialogTheme1 = 2131951887;
    public static final int CustomBottomSheetStyle1 = 2131951889;
    public static final int CustomCheckBox = 2131951890;
    public static final int CustomTab = 2131951892;
    public static final int CustomTheme = 2131951893;
    public static final int CustomToolBar = 2131951894;
    public static final int DeviceCredentialHandlerTheme = 2131951895;
    public static final int DialogAnimationFade = 2131951896;
    public static final int DialogAnimationSlide = 2131951897;
    /**
     * Leaps by 8 from DialogAnimationSlide's 2131951897. ExpandableTitleView, next, climbs a
     * further 10 to 2131951915.
     */
    public static final int EmptyTheme = 2131951905;
    public static final int ExpandableTitleView = 2131951915;
    /**
     * GroupChatSenderNameView is 16 above ExpandableTitleView (2131951931 - 2131951915).
     * GroupChatSenderNameView1, whose name only adds a digit, follows directly at 932, because a
     * name that extends another always sorts after it.
     */
    public static final int GroupChatSenderNameView = 2131951931;
    public static final int GroupChatSenderNameView1 = 2131951932;
    public static final int HomeToolBar = 2131951933;
    /**
     * The ten MaterialAlertDialog_MaterialComponents fields run from 2131951938 to 2131951947 in
     * the order listed. Each _CenterStacked form sits directly after the name it extends; for
     * example, Title_Icon is 942 and Title_Icon_CenterStacked is 943.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 2131951938;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131951939;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131951940;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131951941;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951942;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131951943;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951944;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131951945;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131951946;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131951947;
    public static final int MsgInfoView = 2131951949;
    public static final int MyTabLayoutTextAppearance = 2131951951;
    public static final int MyTheme = 2131951952;
    /**
     * The six NewText fields take 2131951955 to 2131951960, one apart. They follow MyTheme's
     * 2131951952 after a step of three.
     */
    public static final int NewTextLightStyle = 2131951955;
    public static final int NewTextMediumChatStyle = 2131951956;
    public static final int NewTextMediumStyle = 2131951957;
    public static final int NewTextSemiBoldExtraLargeStyle = 2131951958;
    public static final int NewTextSemiBoldMediumSmallStyle = 2131951959;
    public static final int NewTextSemiBoldMediumStyle = 2131951960;
    public static final int OverFlow = 2131951965;
    /**
     * The Platform_ fields occupy 2131951977 to 2131951990 in listing order, fourteen fields on
     * fourteen numbers. They come after a jump of 12 from OverFlow's 2131951965.
     */
    public static final int Platform_AppCompat = 2131951977;
    public static final int Platform_AppCompat_Light = 2131951978;
    public static final int Platform_MaterialComponents = 2131951979;
    public static final int Platform_MaterialComponents_Dialog = 2131951980;
    public static final int Platform_MaterialComponents_Light = 2131951981;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131951982;
    public static final int Platform_ThemeOverlay_AppCompat = 2131951983;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131951984;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131951985;
    public static final int Platform_V21_AppCompat = 2131951986;
    public static final int Platform_V21_AppCompat_Light = 2131951987;
    public static final int Platform_V25_AppCompat = 2131951988;
    public static final int Platform_V25_AppCompat_Light = 2131951989;
    public static final int Platform_Widget_AppCompat_Spinner = 2131951990;
    /**
     * RetryViewStyle sits at 2131951998, RtlOverlay_DialogWindowTitle_AppCompat at 2131951999, and
     * the next field at 2131952000. The values simply carry into the next thousand, and nothing in
     * this class treats that boundary specially.
     */
    public static final int RetryViewStyle = 2131951998;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131951999;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131952000;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131952001;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131952002;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131952003;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131952004;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131952005;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131952006;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131952007;
    /**
     * SearchView_MagIcon is listed ahead of the five Search_DropDown fields because 'V' sorts
     * before '_'. Its value, 2131952013, is above theirs, which run from 2131952008 to 2131952012.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131952013;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131952008;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131952009;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131952010;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131952011;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131952012;
    /**
     * RtlUnderlay_ follows RtlOverlay_ in both orders because 'O' sorts before 'U'. Its two fields
     * hold 2131952014 and 2131952015.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131952014;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131952015;
    /**
     * SeekBar precedes SeekBarStyle because it is a prefix of it, so they hold 2131952017 and
     * 2131952018. The value 2131952016, between the last RtlUnderlay field and this one, is held
     * by no field.
     */
    public static final int SeekBar = 2131952017;
    public static final int SeekBarStyle = 2131952018;
    /**
     * ShapeAppearanceOverlay and its fourteen longer forms hold 2131952025 to 2131952039, followed
     * by 041 and 042 after a one-number gap. The six ShapeAppearance_MaterialComponents fields
     * listed after them hold the lower values 2131952019 to 2131952024, because '_' is numbered
     * ahead of 'O'.
     */
    public static final int ShapeAppearanceOverlay = 2131952025;
    public static final int ShapeAppearanceOverlay_App_SelectedCornerRadius_ReceiverSide = 2131952026;
    public static final int ShapeAppearanceOverlay_App_SelectedCornerRadius_SenderSide = 2131952027;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131952028;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 2131952029;
    public static final int ShapeAppearanceOverlay_Cut = 2131952030;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131952031;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131952032;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131952033;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131952034;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131952035;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952036;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131952037;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131952038;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131952039;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 2131952041;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131952042;
    public static final int ShapeAppearance_MaterialComponents = 2131952019;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131952020;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131952021;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131952022;
    public static final int ShapeAppearance_MaterialComponents_Test = 2131952023;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131952024;
    /**
     * Resumes at 2131952045, after ShapeAppearanceOverlay_TopRightDifferentCornerSize's
     * 2131952042, because the ShapeAppearance_ block above took the lower numbers. The values
     * 2131952043 and 2131952044 are held by no field.
     */
    public static final int SpinnerDatePickerDialog = 2131952045;
    public static final int SpinnerDatePickerStyle = 2131952046;
    public static final int SpinnerTimePickerDialog = 2131952047;
    public static final int SpinnerTimePickerStyle = 2131952048;
    /**
     * 2131952050 follows SpinnerTimePickerStyle's 2131952048, with 049 held by no field. The
     * underscore in Splash_Theme comes after the letters where it differs from its neighbours ('i'
     * against 'l', 'l' against 't'), so it does not change this name's place in either order.
     */
    public static final int Splash_Theme = 2131952050;
    public static final int StartUpTheme = 2131952051;
    public static final int SwipeToCopyTextBoldStyle = 2131952052;
    /**
     * The six TestStyle and TestTheme fields are listed before the five Test_ fields, but they
     * hold 2131952059 to 2131952064, above the Test_ values 2131952054 to 2131952058. Sorted by
     * value, the Test_ fields come first. The value 2131952053 is held by no field.
     */
    public static final int TestStyleWithLineHeight = 2131952059;
    public static final int TestStyleWithLineHeightAppearance = 2131952060;
    public static final int TestStyleWithThemeLineHeightAttribute = 2131952061;
    public static final int TestStyleWithoutLineHeight = 2131952062;
    public static final int TestThemeWithLineHeight = 2131952063;
    public static final int TestThemeWithLineHeightDisabled = 2131952064;
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952054;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131952055;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131952056;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131952057;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952058;
    /**
     * The TextAppearance_ fields run from 2131952065 to 2131952152 in listing order: 88 fields on
     * 88 numbers across the AppCompat, Compat, Design, MaterialComponents and Widget sub-names.
     */
    public static final int TextAppearance_AppCompat = 2131952065;
    public static final int TextAppearance_AppCompat_Body1 = 2131952066;
    public static final int TextAppearance_AppCompat_Body2 = 2131952067;
    public static final int TextAppearance_AppCompat_Button = 2131952068;
    public static final int TextAppearance_AppCompat_Caption = 2131952069;
    public static final int TextAppearance_AppCompat_Display1 = 2131952070;
    public static final int TextAppearance_AppCompat_Display2 = 2131952071;
    public static final int TextAppearance_AppCompat_Display3 = 2131952072;
    public static final int TextAppearance_AppCompat_Display4 = 2131952073;
    public static final int TextAppearance_AppCompat_Headline = 2131952074;
    public static final int TextAppearance_AppCompat_Inverse = 2131952075;
    public static final int TextAppearance_AppCompat_Large = 2131952076;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131952077;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952078;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952079;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952080;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952081;
    public static final int TextAppearance_AppCompat_Medium = 2131952082;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131952083;
    public static final int TextAppearance_AppCompat_Menu = 2131952084;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952085;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131952086;
    public static final int TextAppearance_AppCompat_Small = 2131952087;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131952088;
    public static final int TextAppearance_AppCompat_Subhead = 2131952089;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131952090;
    public static final int TextAppearance_AppCompat_Title = 2131952091;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131952092;
    public static final int TextAppearance_AppCompat_Tooltip = 2131952093;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952094;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952095;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952096;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952097;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952098;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952099;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952100;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952101;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952102;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131952103;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952104;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131952105;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952106;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131952107;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952108;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952109;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952110;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131952111;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952112;
    /**
     * TextAppearance_Compat_Notification and its nine longer forms hold 2131952113 to 2131952122.
     * Each _Media form sits right after the name it extends; for example, Info is 114 and
     * Info_Media is 115.
     */
    public static final int TextAppearance_Compat_Notification = 2131952113;
    public static final int TextAppearance_Compat_Notification_Info = 2131952114;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131952115;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952116;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952117;
    public static final int TextAppearance_Compat_Notification_Media = 2131952118;
    public static final int TextAppearance_Compat_Notification_Time = 2131952119;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131952120;
    public static final int TextAppearance_Compat_Notification_Title = 2131952121;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131952122;
    /**
     * The eleven TextAppearance_Design_ fields hold 2131952123 to 2131952133. Counter and
     * Counter_Overflow sit at 124 and 125, the extended name right after its prefix.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952123;
    public static final int TextAppearance_Design_Counter = 2131952124;
    public static final int TextAppearance_Design_Counter_Overflow = 2131952125;
    public static final int TextAppearance_Design_Error = 2131952126;
    public static final int TextAppearance_Design_HelperText = 2131952127;
    public static final int TextAppearance_Design_Hint = 2131952128;
    public static final int TextAppearance_Design_Placeholder = 2131952129;
    public static final int TextAppearance_Design_Prefix = 2131952130;
    public static final int TextAppearance_Design_Snackbar_Message = 2131952131;
    public static final int TextAppearance_Design_Suffix = 2131952132;
    public static final int TextAppearance_Design_Tab = 2131952133;
    public static final int TextAppearance_MaterialComponents_Badge = 2131952134;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131952135;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131952136;
    public static final int TextAppearance_MaterialComponents_Button = 2131952137;
    public static final int TextAppearance_MaterialComponents_Caption = 2131952138;
    public static final int TextAppearance_MaterialComponents_Chip = 2131952139;
    /**
     * Headline1 through Headline6 take 2131952140 to 2131952145, one number per digit. The digits
     * sort from '1' to '6', so names and values rise together.
     */
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131952140;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131952141;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131952142;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131952143;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131952144;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131952145;
    public static final int TextAppearance_MaterialComponents_Overline = 2131952146;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131952147;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131952148;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2131952149;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952150;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952151;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952152;
    /**
     * The fifteen Text…Style fields from TextBoldStyle to TextStyle take 2131952153 to 2131952167
     * consecutively. Theme, declared next, continues at 2131952168.
     */
    public static final int TextBoldStyle = 2131952153;
    public static final int TextLightBlackStyle = 2131952154;
    public static final int TextLightGreyStyle = 2131952155;
    public static final int TextLightStyle = 2131952156;
    public static final int TextMediumNotificationStyle = 2131952157;
    public static final int TextMediumRegularStyle = 2131952158;
    public static final int TextMediumStyle = 2131952159;
    public static final int TextMediumStyles = 2131952160;
    public static final int TextRegularGreyStyle = 2131952161;
    public static final int TextRegularLight = 2131952162;
    public static final int TextRegularStyle = 2131952163;
    public static final int TextSemiBoldStyle = 2131952164;
    public static final int TextSmallGreyStyle = 2131952165;
    public static final int TextSmallStyle = 2131952166;
    public static final int TextStyle = 2131952167;
    /**
     * The bare name Theme holds 2131952168. The next value, 2131952169, belongs to
     * Theme_AppCompat, which is declared after all the ThemeOverlay fields. So the field holding
     * the next higher value can sit many declarations further down.
     */
    public static final int Theme = 2131952168;
    /**
     * Declared before the ThemeOverlay_ fields because 'C' sorts before '_'. It holds 2131952305,
     * one above the last of them, ThemeOverlay_MaterialComponents_Toolbar_Surface at 2131952304.
     */
    public static final int ThemeOverlayColorAccentRed = 2131952305;
    /**
     * The 47 ThemeOverlay_ fields hold 2131952258 to 2131952304 in listing order. By value they
     * all come after every Theme_ field, which end at 2131952256, even though they are declared
     * first.
     */
    public static final int ThemeOverlay_AppCompat = 2131952258;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131952259;
    public static final int ThemeOverlay_AppCompat_Dark = 2131952260;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952261;
    public static final int ThemeOverlay_AppCompat_DayNight = 2131952262;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952263;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131952264;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952265;
    public static final int ThemeOverlay_AppCompat_Light = 2131952266;
    public static final int ThemeOverlay_Design_TextInputEditText = 2131952267;
    public static final int ThemeOverlay_MaterialComponents = 2131952268;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131952269;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952270;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952271;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952272;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952273;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952274;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952275;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952276;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952277;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952278;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952279;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131952280;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952281;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952282;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131952283;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952284;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131952285;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131952286;
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 2131952287;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131952288;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952289;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952290;
    /**
     * Picker_Date and its four longer forms hold 2131952291 to 2131952295 in listing order.
     * Header_Text_Day at 294 extends Header_Text at 293, and Spinner at 295 comes last because 'H'
     * sorts before 'S'.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952291;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952292;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952293;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952294;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952295;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952296;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952297;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952298;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952299;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952300;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952301;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952302;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952303;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952304;
    /**
     * The Theme_ fields start at 2131952169, right after Theme's 168, and end at
     * Theme_Transparent's 2131952256. The 84 fields lie in that 88-number span, so 2131952182,
     * 191, 192 and 253 are held by none of them.
     */
    public static final int Theme_AppCompat = 2131952169;
    public static final int Theme_AppCompat_CompactMenu = 2131952170;
    public static final int Theme_AppCompat_DayNight = 2131952171;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131952172;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131952173;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952176;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131952174;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952175;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131952177;
    public static final int Theme_AppCompat_Dialog = 2131952178;
    /**
     * Theme_AppCompat_DialogWhenLarge is listed before Dialog_Alert and Dialog_MinWidth, but it
     * holds 2131952181 against their 179 and 180. The DayNight form above shows the same swap: its
     * DialogWhenLarge is 176, after Dialog_Alert at 174 and Dialog_MinWidth at 175.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131952181;
    public static final int Theme_AppCompat_Dialog_Alert = 2131952179;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131952180;
    public static final int Theme_AppCompat_Light = 2131952183;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131952184;
    public static final int Theme_AppCompat_Light_Dialog = 2131952185;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952188;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952186;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952187;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131952189;
    public static final int Theme_AppCompat_NoActionBar = 2131952190;
    public static final int Theme_Catalyst = 2131952193;
    public static final int Theme_Catalyst_RedBox = 2131952194;
    public static final int Theme_Design = 2131952195;
    public static final int Theme_Design_BottomSheetDialog = 2131952196;
    public static final int Theme_Design_Light = 2131952197;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131952198;
    public static final int Theme_Design_Light_NoActionBar = 2131952199;
    public static final int Theme_Design_NoActionBar = 2131952200;
    public static final int Theme_FullScreenDialog = 2131952201;
    public static final int Theme_FullScreenDialogAnimatedFade = 2131952202;
    public static final int Theme_FullScreenDialogAnimatedSlide = 2131952203;
    /**
     * The 49 Theme_MaterialComponents fields hold 2131952204 to 2131952252. Each DialogWhenLarge
     * name inside them is numbered after the Dialog_ forms it is listed among.
     */
    public static final int Theme_MaterialComponents = 2131952204;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131952205;
    public static final int Theme_MaterialComponents_Bridge = 2131952206;
    public static final int Theme_MaterialComponents_CompactMenu = 2131952207;
    public static final int Theme_MaterialComponents_DayNight = 2131952208;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952209;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2131952210;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952211;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952212;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2131952213;
    /**
     * Holds 2131952221, above the DayNight Dialog field at 213 and all seven DayNight_Dialog_
     * variants at 214 to 220, though it is declared between them. NoActionBar then resumes the
     * listing-order run at 222.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952221;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952214;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952215;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952216;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952217;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952218;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952219;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952220;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131952222;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952223;
    public static final int Theme_MaterialComponents_Dialog = 2131952224;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131952232;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131952225;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952226;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2131952227;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131952228;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952229;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131952230;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952231;
    public static final int Theme_MaterialComponents_Light = 2131952233;
    public static final int Theme_MaterialComponents_Light_BarSize = 2131952234;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952235;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131952236;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131952237;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952238;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131952239;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952247;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131952240;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952241;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952242;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952243;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952244;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952245;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952246;
    /**
     * Light_LargeTouch at 2131952248 follows Light_DialogWhenLarge at 247 and the Light_Dialog_
     * forms below it. The names part at 'D' against 'L', where no underscore is involved, so the
     * two orders agree from here to Theme_MaterialComponents_NoActionBar_Bridge at 252.
     */
    public static final int Theme_MaterialComponents_Light_LargeTouch = 2131952248;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131952249;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952250;
    public static final int Theme_MaterialComponents_NoActionBar = 2131952251;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131952252;
    public static final int Theme_ReactNative_AppCompat_Light = 2131952254;
    public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 2131952255;
    /**
     * 2131952256 is the top of the Theme_ numbers. The value 2131952257 is held by no field, and
     * the ThemeOverlay_ run that is declared earlier starts at 258.
     */
    public static final int Theme_Transparent = 2131952256;
    /**
     * The Toolbar… fields restart at 2131952307, two above ThemeOverlayColorAccentRed's 305. They
     * climb unevenly to ToolbarTitleStyle at 2131952315, in steps of 1, 1, 1, 2, 1 and 2.
     */
    public static final int ToolbarCollapsedTitleStyle = 2131952307;
    public static final int ToolbarExpandedGroupTitleStyle = 2131952308;
    public static final int ToolbarExpandedTitleSemiBoldStyle = 2131952309;
    public static final int ToolbarExpandedTitleStyle = 2131952310;
    public static final int ToolbarSeparatorStyle = 2131952312;
    public static final int ToolbarStyle = 2131952313;
    public static final int ToolbarTitleStyle = 2131952315;
    /**
     * TransparentStyle jumps to 2131952324, nine above ToolbarTitleStyle. WhiteAccent follows at
     * 2131952326.
     */
    public static final int TransparentStyle = 2131952324;
    public static final int WhiteAccent = 2131952326;
    /**
     * The Widget_ fields run from 2131952327 to Widget_Support_CoordinatorLayout at 2131952510:
     * 184 fields within a span of exactly 184 numbers. The usual swaps occur wherever a letter and
     * '_' meet at the same place in two names.
     */
    public static final int Widget_AppCompat_ActionBar = 2131952327;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131952328;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131952329;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131952330;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131952331;
    public static final int Widget_AppCompat_ActionButton = 2131952332;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952333;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131952334;
    public static final int Widget_AppCompat_ActionMode = 2131952335;
    public static final int Widget_AppCompat_ActivityChooserView = 2131952336;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131952337;
    public static final int Widget_AppCompat_Button = 2131952338;
    /**
     * Widget_AppCompat_ButtonBar holds 2131952344, after the five Button_ variants at 339 to 343
     * that are listed beneath it. ButtonBar_AlertDialog follows at 345, and
     * CompoundButton_CheckBox takes up the run at 346.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131952344;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952345;
    public static final int Widget_AppCompat_Button_Borderless = 2131952339;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952340;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952341;
    public static final int Widget_AppCompat_Button_Colored = 2131952342;
    public static final int Widget_AppCompat_Button_Small = 2131952343;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952346;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952347;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131952348;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131952349;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952350;
    public static final int Widget_AppCompat_EditText = 2131952351;
    public static final int Widget_AppCompat_ImageButton = 2131952352;
    public static final int Widget_AppCompat_Light_ActionBar = 2131952353;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952354;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952355;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952356;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952357;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952358;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952359;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952360;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952361;
    public static final int Widget_AppCompat_Light_ActionButton = 2131952362;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952363;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952364;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952365;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952366;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952367;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952368;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952369;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952370;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131952371;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952372;
    public static final int Widget_AppCompat_Light_SearchView = 2131952373;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952374;
    public static final int Widget_AppCompat_ListMenuView = 2131952375;
    public static final int Widget_AppCompat_ListPopupWindow = 2131952376;
    public static final int Widget_AppCompat_ListView = 2131952377;
    public static final int Widget_AppCompat_ListView_DropDown = 2131952378;
    public static final int Widget_AppCompat_ListView_Menu = 2131952379;
    public static final int Widget_AppCompat_PopupMenu = 2131952380;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952381;
    public static final int Widget_AppCompat_PopupWindow = 2131952382;
    public static final int Widget_AppCompat_ProgressBar = 2131952383;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952384;
    public static final int Widget_AppCompat_RatingBar = 2131952385;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131952386;
    public static final int Widget_AppCompat_RatingBar_Small = 2131952387;
    public static final int Widget_AppCompat_SearchView = 2131952388;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131952389;
    public static final int Widget_AppCompat_SeekBar = 2131952390;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131952391;
    public static final int Widget_AppCompat_Spinner = 2131952392;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131952393;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952394;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131952395;
    public static final int Widget_AppCompat_TextView = 2131952396;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952397;
    public static final int Widget_AppCompat_Toolbar = 2131952398;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952399;
    /**
     * The Widget_Compat_ and Widget_Design_ fields continue the run at 2131952400 to 2131952413,
     * straight after Widget_AppCompat_Toolbar_Button_Navigation at 399.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952400;
    public static final int Widget_Compat_NotificationActionText = 2131952401;
    public static final int Widget_Design_AppBarLayout = 2131952402;
    public static final int Widget_Design_BottomNavigationView = 2131952403;
    public static final int Widget_Design_BottomSheet_Modal = 2131952404;
    public static final int Widget_Design_CollapsingToolbar = 2131952405;
    public static final int Widget_Design_FloatingActionButton = 2131952406;
    public static final int Widget_Design_MultilineCollapsingToolbar = 2131952407;
    public static final int Widget_Design_NavigationView = 2131952408;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952409;
    public static final int Widget_Design_Snackbar = 2131952410;
    public static final int Widget_Design_TabLayout = 2131952411;
    public static final int Widget_Design_TextInputEditText = 2131952412;
    public static final int Widget_Design_TextInputLayout = 2131952413;
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2131952414;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952415;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2131952416;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2131952417;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131952418;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952419;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131952420;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952421;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952422;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952423;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952424;
    public static final int Widget_MaterialComponents_Badge = 2131952425;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131952426;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131952427;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952428;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131952429;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952430;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952431;
    public static final int Widget_MaterialComponents_BottomSheet = 2131952432;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131952433;
    /**
     * The twelve Widget_MaterialComponents_Button fields fill 2131952434 to 2131952445.
     * TextButton_Dialog_Flush (440) and TextButton_Dialog_Icon (441) follow TextButton_Dialog
     * (439) because each extends it.
     */
    public static final int Widget_MaterialComponents_Button = 2131952434;
    public static final int Widget_MaterialComponents_Button_Icon = 2131952435;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131952436;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952437;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131952438;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952439;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952440;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952441;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131952442;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952443;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131952444;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952445;
    public static final int Widget_MaterialComponents_CardView = 2131952446;
    public static final int Widget_MaterialComponents_CheckedTextView = 2131952447;
    /**
     * ChipGroup is declared before the four Chip_ variants because 'G' sorts before '_'. Its
     * value, 2131952452, is above theirs, which run from 448 to 451.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131952452;
    public static final int Widget_MaterialComponents_Chip_Action = 2131952448;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131952449;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131952450;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131952451;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952453;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952454;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131952455;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952456;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952457;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131952458;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952459;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952460;
    /**
     * The MaterialCalendar fields are eighteen fields on the eighteen numbers from 2131952461 to
     * 2131952478. Within them, only DayTextView is out of listing order.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 2131952461;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131952462;
    /**
     * DayTextView is declared before Day_Invalid, Day_Selected and Day_Today, but it holds
     * 2131952466, after their 463 to 465. Fullscreen then continues at 467.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952466;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952463;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952464;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952465;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952467;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952468;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952469;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952470;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952471;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952472;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952473;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952474;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131952475;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131952476;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952477;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952478;
    public static final int Widget_MaterialComponents_NavigationView = 2131952479;
    public static final int Widget_MaterialComponents_PopupMenu = 2131952480;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131952481;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131952482;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131952483;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2131952484;
    public static final int Widget_MaterialComponents_Slider = 2131952485;
    public static final int Widget_MaterialComponents_Snackbar = 2131952486;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131952487;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2131952488;
    public static final int Widget_MaterialComponents_TabLayout = 2131952489;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131952490;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131952491;
    /**
     * The TextInputEditText_ fields (492 to 495) come before the TextInputLayout_ fields (496 to
     * 503) in both orders, since the names part at 'E' against 'L'.
     */
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952492;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952493;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952494;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952495;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952496;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952497;
    /**
     * FilledBox_Dense_ExposedDropdownMenu (2131952498) comes before FilledBox_ExposedDropdownMenu
     * (499) in both orders, because 'D' sorts before 'E'. No underscore meets a letter where these
     * two names differ, so nothing swaps.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952498;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952499;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952500;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952501;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952502;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952503;
    public static final int Widget_MaterialComponents_TextView = 2131952504;
    /**
     * Toolbar and its three forms hold 2131952505 to 2131952508. Primary precedes PrimarySurface
     * because it is its prefix, and Tooltip follows at 509 because 'b' sorts before 't'.
     */
    public static final int Widget_MaterialComponents_Toolbar = 2131952505;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2131952506;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131952507;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2131952508;
    public static final int Widget_MaterialComponents_Tooltip = 2131952509;
    /**
     * Closes the Widget_ run at 2131952510. The lower-case names below follow it in both orders,
     * because every upper-case letter sorts before every lower-case one.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131952510;
    /**
     * Holds 2131952515, five above the previous field. The chat… fields continue from 516 to 519
     * in listing order.
     */
    public static final int chatImageMessageLayoutStyle = 2131952515;
    public static final int chatImageReplyViewStyle = 2131952516;
    public static final int chatTextMessageLayoutStyle = 2131952517;
    public static final int chatTextMessageLayoutStyle1 = 2131952518;
    public static final int chatVideoReplyViewStyle = 2131952519;
    /**
     * The ef_ fields take 2131952531 to 2131952533, after a jump of 12 from
     * chatVideoReplyViewStyle's 2131952519. The underscore after 'ef' does not affect where they
     * sort against the chat… names, which differ at the first letter.
     */
    public static final int ef_AppTheme = 2131952531;
    public static final int ef_CustomToolbarTheme = 2131952532;
    public static final int ef_ImagePickerTheme = 2131952533;
    /**
     * keyboard_button, keyboard_number_button and keyboard_row hold 2131952554, 555 and 556. After
     * the shared 'keyboard_' the names differ at 'b', 'n' and 'r', so both orders agree.
     */
    public static final int keyboard_button = 2131952554;
    public static final int keyboard_number_button = 2131952555;
    public static final int keyboard_row = 2131952556;
    /**
     * From this field at 2131952584, the steps to each following field are 2, 2, 16, 1, 1, 2 and
     * 5, ending at the last field. The gaps widen and narrow with no pattern a caller could rely
     * on.
     */
    public static final int popup_window_animation_phone = 2131952584;
    public static final int redboxButton = 2131952586;
    public static final int searchView = 2131952588;
    /**
     * style_chat_controls, style_contact_us_child and style_contact_us_header take 2131952604 to
     * 2131952606. 'h' before 'o' puts the chat name first, and 'c' before 'h' puts child before
     * header.
     */
    public static final int style_chat_controls = 2131952604;
    public static final int style_contact_us_child = 2131952605;
    public static final int style_contact_us_header = 2131952606;
    public static final int toolfont = 2131952608;
    /**
     * Holds 2131952613, the largest value in the class and the last in both orders. With the
     * smallest at 2131951616, every value here minus 2131951616 lies between 0 and 997.
     */
    public static final int zxing_CaptureTheme = 2131952613;
}
