/*
 * Holds integer identifiers in three nested groups of constants: dimensions, layouts and values.
 * Nothing is computed at run time. Callers read a constant by its qualified name. Every field is a
 * static final int with a literal initializer, so the Java compiler copies each number into the
 * code that references it rather than reading this class when that code runs. Some simple names,
 * such as firstLayout and firstValue, appear in more than one group with different numbers, so the
 * nested class named in a reference decides which value is used.
 */
package com.jallezo.brandpost.resources;

/**
 * Has no fields or methods of its own and only gives the three nested classes a common outer name.
 * Because it is final, no subclass can add groups or hide these ones under another outer name. A
 * reference such as ResourceIds.DimensionIds.abc_star_big is resolved entirely at compile time.
 */
public final class ResourceIds {
    /**
     * Holds 660 int constants whose values run without gaps from 2131165184 to 2131165843, each
     * one greater than the field declared just above it. Under that rule a field's value is
     * 2131165184 plus its zero-based position in this class. For example, welcomeG_26ssp is at
     * position 659, which gives 2131165184 + 659 = 2131165843. Inserting a field in the middle
     * either breaks the run or forces every later value to shift by one.
     */
    public static final class DimensionIds {
        /**
         * The first 42 fields carry their own value in their names. 2131165184 written in
         * hexadecimal is 7F070000, and each suffix rises in step with the value, so dimen_7f070029
         * holds 2131165184 + 0x29 = 2131165225. Nothing in this class ties a name to its number,
         * so an edit to either one has to keep the pair matched by hand.
         */
        public static final int dimen_7f070000 = 2131165184;
        public static final int dimen_7f070001 = 2131165185;
        public static final int dimen_7f070002 = 2131165186;
        public static final int dimen_7f070003 = 2131165187;
        public static final int dimen_7f070004 = 2131165188;
        public static final int dimen_7f070005 = 2131165189;
        public static final int dimen_7f070006 = 2131165190;
        public static final int dimen_7f070007 = 2131165191;
        public static final int dimen_7f070008 = 2131165192;
        public static final int dimen_7f070009 = 2131165193;
        public static final int dimen_7f07000a = 2131165194;
        public static final int dimen_7f07000b = 2131165195;
        public static final int dimen_7f07000c = 2131165196;
        public static final int dimen_7f07000d = 2131165197;
        public static final int dimen_7f07000e = 2131165198;
        public static final int dimen_7f07000f = 2131165199;
        public static final int dimen_7f070010 = 2131165200;
        public static final int dimen_7f070011 = 2131165201;
        public static final int dimen_7f070012 = 2131165202;
        public static final int dimen_7f070013 = 2131165203;
        public static final int dimen_7f070014 = 2131165204;
        public static final int dimen_7f070015 = 2131165205;
        public static final int dimen_7f070016 = 2131165206;
        public static final int dimen_7f070017 = 2131165207;
        public static final int dimen_7f070018 = 2131165208;
        public static final int dimen_7f070019 = 2131165209;
        public static final int dimen_7f07001a = 2131165210;
        public static final int dimen_7f07001b = 2131165211;
        public static final int dimen_7f07001c = 2131165212;
        public static final int dimen_7f07001d = 2131165213;
        public static final int dimen_7f07001e = 2131165214;
        public static final int dimen_7f07001f = 2131165215;
        public static final int dimen_7f070020 = 2131165216;
        public static final int dimen_7f070021 = 2131165217;
        public static final int dimen_7f070022 = 2131165218;
        public static final int dimen_7f070023 = 2131165219;
        public static final int dimen_7f070024 = 2131165220;
        public static final int dimen_7f070025 = 2131165221;
        public static final int dimen_7f070026 = 2131165222;
        public static final int dimen_7f070027 = 2131165223;
        public static final int dimen_7f070028 = 2131165224;
        public static final int dimen_7f070029 = 2131165225;
        /**
         * Plainly named constants start here, directly after the hex-named run, at 2131165226
         * (2131165184 + 42). The abc_ prefix belongs only to the identifier. These values continue
         * the one run shared by every field of DimensionIds rather than starting a numbering of
         * their own.
         */
        public static final int abc_action_bar_content_inset_material = 2131165226;
        public static final int abc_action_bar_content_inset_with_nav = 2131165227;
        public static final int abc_action_bar_default_height_material = 2131165228;
        public static final int abc_action_bar_default_padding_end_material = 2131165229;
        public static final int abc_action_bar_default_padding_start_material = 2131165230;
        public static final int abc_action_bar_elevation_material = 2131165231;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165232;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165233;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165234;
        public static final int abc_action_bar_progress_bar_size = 2131165235;
        public static final int abc_action_bar_stacked_max_height = 2131165236;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165237;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165238;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165239;
        public static final int abc_action_button_min_height_material = 2131165240;
        public static final int abc_action_button_min_width_material = 2131165241;
        public static final int abc_action_button_min_width_overflow_material = 2131165242;
        /**
         * abc_alert_dialog_button_bar_height (2131165243) and alert_dialog_button_bar_height
         * further down (2131165310) are separate fields whose values differ by 67. Choose between
         * them by exact name, because swapping one for the other changes the number a caller
         * passes on.
         */
        public static final int abc_alert_dialog_button_bar_height = 2131165243;
        public static final int abc_alert_dialog_button_dimen = 2131165244;
        public static final int abc_button_inset_horizontal_material = 2131165245;
        public static final int abc_button_inset_vertical_material = 2131165246;
        public static final int abc_button_padding_horizontal_material = 2131165247;
        public static final int abc_button_padding_vertical_material = 2131165248;
        public static final int abc_cascading_menus_min_smallest_width = 2131165249;
        /**
         * Names keep whatever capitals they were declared with, as in prefDialogWidth. Java
         * identifiers are case-sensitive, so abc_config_prefdialogwidth would not compile as a
         * reference to this field.
         */
        public static final int abc_config_prefDialogWidth = 2131165250;
        public static final int abc_control_corner_material = 2131165251;
        public static final int abc_control_inset_material = 2131165252;
        public static final int abc_control_padding_material = 2131165253;
        /**
         * This field is only an int identifier. The class stores no radius, width or other
         * measurement, and every field here holds a number from the same run, whatever its name
         * suggests.
         */
        public static final int abc_dialog_corner_radius_material = 2131165254;
        public static final int abc_dialog_fixed_height_major = 2131165255;
        public static final int abc_dialog_fixed_height_minor = 2131165256;
        public static final int abc_dialog_fixed_width_major = 2131165257;
        public static final int abc_dialog_fixed_width_minor = 2131165258;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165259;
        public static final int abc_dialog_list_padding_top_no_title = 2131165260;
        public static final int abc_dialog_min_width_major = 2131165261;
        public static final int abc_dialog_min_width_minor = 2131165262;
        public static final int abc_dialog_padding_material = 2131165263;
        public static final int abc_dialog_padding_top_material = 2131165264;
        public static final int abc_dialog_title_divider_material = 2131165265;
        /**
         * abc_disabled_alpha_material_dark (2131165266) and disabled_alpha_material_dark
         * (2131165380) look alike but differ by 114. The same holds for each abc_ field that has
         * an unprefixed twin later in this class: the prefix marks a different constant, not an
         * alias.
         */
        public static final int abc_disabled_alpha_material_dark = 2131165266;
        public static final int abc_disabled_alpha_material_light = 2131165267;
        public static final int abc_dropdownitem_icon_width = 2131165268;
        public static final int abc_dropdownitem_text_padding_left = 2131165269;
        public static final int abc_dropdownitem_text_padding_right = 2131165270;
        public static final int abc_edit_text_inset_bottom_material = 2131165271;
        public static final int abc_edit_text_inset_horizontal_material = 2131165272;
        public static final int abc_edit_text_inset_top_material = 2131165273;
        public static final int abc_floating_window_z = 2131165274;
        public static final int abc_list_item_padding_horizontal_material = 2131165275;
        public static final int abc_panel_menu_list_width = 2131165276;
        public static final int abc_progress_bar_height_material = 2131165277;
        public static final int abc_search_view_preferred_height = 2131165278;
        public static final int abc_search_view_preferred_width = 2131165279;
        public static final int abc_seekbar_track_background_height_material = 2131165280;
        public static final int abc_seekbar_track_progress_height_material = 2131165281;
        public static final int abc_select_dialog_padding_start_material = 2131165282;
        /**
         * abc_star_big, abc_star_medium and abc_star_small hold 2131165283, 2131165284 and
         * 2131165285 in the order they are declared. The rising numbers follow declaration order
         * only.
         */
        public static final int abc_star_big = 2131165283;
        public static final int abc_star_medium = 2131165284;
        public static final int abc_star_small = 2131165285;
        public static final int abc_switch_padding = 2131165286;
        /**
         * The 18 text_size fields from here through abc_text_size_title_material_toolbar take
         * 2131165287 to 2131165304 in declaration order. Adding another one inside this block
         * would push every later field of the class up by one if the unbroken run is kept.
         */
        public static final int abc_text_size_body_1_material = 2131165287;
        public static final int abc_text_size_body_2_material = 2131165288;
        public static final int abc_text_size_button_material = 2131165289;
        public static final int abc_text_size_caption_material = 2131165290;
        public static final int abc_text_size_display_1_material = 2131165291;
        public static final int abc_text_size_display_2_material = 2131165292;
        public static final int abc_text_size_display_3_material = 2131165293;
        public static final int abc_text_size_display_4_material = 2131165294;
        public static final int abc_text_size_headline_material = 2131165295;
        public static final int abc_text_size_large_material = 2131165296;
        public static final int abc_text_size_medium_material = 2131165297;
        public static final int abc_text_size_menu_header_material = 2131165298;
        public static final int abc_text_size_menu_material = 2131165299;
        public static final int abc_text_size_small_material = 2131165300;
        public static final int abc_text_size_subhead_material = 2131165301;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165302;
        public static final int abc_text_size_title_material = 2131165303;
        public static final int abc_text_size_title_material_toolbar = 2131165304;
        /**
         * These five camelCase fields, 2131165305 to 2131165309, share the numbering with their
         * snake_case neighbours. A change of naming style never starts a new range in this class.
         */
        public static final int actionDialogLandscapeHeightOffset = 2131165305;
        public static final int actionDialogLandscapePaddingTop = 2131165306;
        public static final int actionDialogLandscapeWidthOffset = 2131165307;
        public static final int actionDialogPortraitHeightOffset = 2131165308;
        public static final int actionDialogPortraitWidthOffset = 2131165309;
        /**
         * The seven alert_dialog_ fields take 2131165310 to 2131165316.
         * alert_dialog_button_bar_height at 2131165310 is distinct from
         * abc_alert_dialog_button_bar_height at 2131165243.
         */
        public static final int alert_dialog_button_bar_height = 2131165310;
        public static final int alert_dialog_button_bar_height_messagetext = 2131165311;
        public static final int alert_dialog_button_bar_height_morelink = 2131165312;
        public static final int alert_dialog_button_bar_height_titletext = 2131165313;
        public static final int alert_dialog_horizontal_padding = 2131165314;
        public static final int alert_dialog_text_padding = 2131165315;
        public static final int alert_dialog_vertical_padding = 2131165316;
        /**
         * card_view_default_elevation and card_view_default_radius are neighbours, 2131165317 and
         * 2131165318.
         */
        public static final int card_view_default_elevation = 2131165317;
        public static final int card_view_default_radius = 2131165318;
        /**
         * The compat_ fields repeat several abc_ suffixes under their own numbers. For example,
         * compat_button_inset_horizontal_material is 2131165319 and
         * abc_button_inset_horizontal_material is 2131165245, a difference of 74.
         */
        public static final int compat_button_inset_horizontal_material = 2131165319;
        public static final int compat_button_inset_vertical_material = 2131165320;
        public static final int compat_button_padding_horizontal_material = 2131165321;
        public static final int compat_button_padding_vertical_material = 2131165322;
        public static final int compat_control_corner_material = 2131165323;
        public static final int compat_notification_large_icon_max_height = 2131165324;
        public static final int compat_notification_large_icon_max_width = 2131165325;
        /**
         * The three core_ fields, 2131165326 to 2131165328, sit between the compat_ and custom_
         * blocks. Their order here fixes their values, so moving one of them changes its number
         * unless the neighbours are renumbered as well.
         */
        public static final int core_smtp_verify_font_size = 2131165326;
        public static final int core_test_message_font_size = 2131165327;
        public static final int core_view_error_font_size = 2131165328;
        /**
         * The four custom_dialog_fixed_ fields (2131165329 to 2131165332) use the same suffixes as
         * abc_dialog_fixed_height_major through abc_dialog_fixed_width_minor (2131165255 to
         * 2131165258). The two sets hold different numbers, so one cannot stand in for the other.
         */
        public static final int custom_dialog_fixed_height_major = 2131165329;
        public static final int custom_dialog_fixed_height_minor = 2131165330;
        public static final int custom_dialog_fixed_width_major = 2131165331;
        public static final int custom_dialog_fixed_width_minor = 2131165332;
        /**
         * The design_ block runs for 42 fields, from design_appbar_elevation at 2131165333 to
         * design_tab_text_size_2line at 2131165374.
         */
        public static final int design_appbar_elevation = 2131165333;
        public static final int design_bottom_navigation_active_item_max_width = 2131165334;
        public static final int design_bottom_navigation_active_item_min_width = 2131165335;
        public static final int design_bottom_navigation_active_text_size = 2131165336;
        public static final int design_bottom_navigation_elevation = 2131165337;
        public static final int design_bottom_navigation_height = 2131165338;
        public static final int design_bottom_navigation_icon_size = 2131165339;
        public static final int design_bottom_navigation_item_max_width = 2131165340;
        public static final int design_bottom_navigation_item_min_width = 2131165341;
        public static final int design_bottom_navigation_margin = 2131165342;
        public static final int design_bottom_navigation_shadow_height = 2131165343;
        public static final int design_bottom_navigation_text_size = 2131165344;
        public static final int design_bottom_sheet_modal_elevation = 2131165345;
        public static final int design_bottom_sheet_peek_height_min = 2131165346;
        /**
         * design_fab_border_width through design_fab_translation_z_pressed take 2131165347 to
         * 2131165352. design_fab_size_normal (2131165351) and thef_fab_size (2131165530) are
         * unrelated numbers despite their similar names.
         */
        public static final int design_fab_border_width = 2131165347;
        public static final int design_fab_elevation = 2131165348;
        public static final int design_fab_image_size = 2131165349;
        public static final int design_fab_size_mini = 2131165350;
        public static final int design_fab_size_normal = 2131165351;
        public static final int design_fab_translation_z_pressed = 2131165352;
        public static final int design_navigation_elevation = 2131165353;
        public static final int design_navigation_icon_padding = 2131165354;
        public static final int design_navigation_icon_size = 2131165355;
        public static final int design_navigation_max_width = 2131165356;
        public static final int design_navigation_padding_bottom = 2131165357;
        public static final int design_navigation_separator_vertical_padding = 2131165358;
        public static final int design_snackbar_action_inline_max_width = 2131165359;
        public static final int design_snackbar_background_corner_radius = 2131165360;
        public static final int design_snackbar_elevation = 2131165361;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165362;
        public static final int design_snackbar_max_width = 2131165363;
        public static final int design_snackbar_min_width = 2131165364;
        public static final int design_snackbar_padding_horizontal = 2131165365;
        public static final int design_snackbar_padding_vertical = 2131165366;
        public static final int design_snackbar_padding_vertical_2lines = 2131165367;
        public static final int design_snackbar_text_size = 2131165368;
        public static final int design_tab_max_width = 2131165369;
        public static final int design_tab_min_width_fixed = 2131165370;
        public static final int design_tab_range_scrollable_max_width = 2131165371;
        public static final int design_tab_scrollable_min_width = 2131165372;
        public static final int design_tab_text_size = 2131165373;
        public static final int design_tab_text_size_2line = 2131165374;
        /**
         * These dimen_ names do not follow the name-equals-value pattern of the first 42 fields.
         * dimen_16sdp holds 2131165375, and the digits in the name have no arithmetic link to it.
         * Only the 7f07 names at the top can be checked against their own value.
         */
        public static final int dimen_16sdp = 2131165375;
        public static final int dimen_20sdp = 2131165376;
        public static final int dimen_24ssp = 2131165377;
        public static final int dimen_4sdp = 2131165378;
        public static final int dimen_4ssp = 2131165379;
        public static final int disabled_alpha_material_dark = 2131165380;
        public static final int disabled_alpha_material_light = 2131165381;
        /**
         * DimensionIds.firstLayout (2131165382), firstValue (2131165383) and fourthValue
         * (2131165384) share simple names with LayoutIds.firstLayout (2131493000) and
         * ValueIds.firstValue and fourthValue (2131296766, 2131296769). Qualify these references
         * with the nested class. If the members of both classes are imported statically, an
         * unqualified firstValue is ambiguous and javac rejects it where it is used.
         */
        public static final int firstLayout = 2131165382;
        public static final int firstValue = 2131165383;
        public static final int fourthValue = 2131165384;
        /**
         * The seven highlight_ and hint_ fields take 2131165385 to 2131165391. In each pair that
         * ends in dark and light, the dark field comes first and sits one below its light partner.
         */
        public static final int highlight_alpha_material_colored = 2131165385;
        public static final int highlight_alpha_material_dark = 2131165386;
        public static final int highlight_alpha_material_light = 2131165387;
        public static final int hint_alpha_material_dark = 2131165388;
        public static final int hint_alpha_material_light = 2131165389;
        public static final int hint_pressed_alpha_material_dark = 2131165390;
        public static final int hint_pressed_alpha_material_light = 2131165391;
        /**
         * The three item_touch_helper_ fields are 2131165392, 2131165393 and 2131165394, in
         * declaration order.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165392;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165393;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165394;
        /**
         * The five material_ fields take 2131165395 to 2131165399.
         * material_text_view_test_line_height_override is one above
         * material_text_view_test_line_height and is a separate constant, not a variant of it.
         */
        public static final int material_emphasis_disabled = 2131165395;
        public static final int material_emphasis_high_type = 2131165396;
        public static final int material_emphasis_medium = 2131165397;
        public static final int material_text_view_test_line_height = 2131165398;
        public static final int material_text_view_test_line_height_override = 2131165399;
        /**
         * mtrl_navigation_elevation (2131165400) and design_navigation_elevation (2131165353) have
         * related names but different values.
         */
        public static final int mtrl_navigation_elevation = 2131165400;
        public static final int navigation_safe_area_header_height = 2131165401;
        /**
         * The 15 notification_ fields take 2131165402 to 2131165416.
         * notification_large_icon_height and notification_large_icon_width are consecutive at
         * 2131165406 and 2131165407.
         */
        public static final int notification_action_icon_size = 2131165402;
        public static final int notification_action_text_size = 2131165403;
        public static final int notification_big_circle_margin = 2131165404;
        public static final int notification_content_margin_start = 2131165405;
        public static final int notification_large_icon_height = 2131165406;
        public static final int notification_large_icon_width = 2131165407;
        public static final int notification_main_column_padding_top = 2131165408;
        public static final int notification_media_narrow_margin = 2131165409;
        public static final int notification_right_icon_size = 2131165410;
        public static final int notification_right_side_padding_top = 2131165411;
        public static final int notification_small_icon_background_padding = 2131165412;
        public static final int notification_small_icon_size_as_large = 2131165413;
        public static final int notification_subtext_size = 2131165414;
        public static final int notification_top_pad = 2131165415;
        public static final int notification_top_pad_large_text = 2131165416;
        /**
         * onboard_top_image_height stands alone at 2131165417, between the notification_ and
         * other_ blocks.
         */
        public static final int onboard_top_image_height = 2131165417;
        /**
         * The 11 other_ fields take 2131165418 (other_bottom_bar_height) to 2131165428
         * (other_top_bar_height).
         */
        public static final int other_bottom_bar_height = 2131165418;
        public static final int other_bottom_image_height = 2131165419;
        public static final int other_bottom_image_width = 2131165420;
        public static final int other_bottom_text_margin = 2131165421;
        public static final int other_bottom_text_size = 2131165422;
        public static final int other_bottom_text_spacing = 2131165423;
        public static final int other_bottom_text_width = 2131165424;
        public static final int other_center_margin = 2131165425;
        public static final int other_center_text_size = 2131165426;
        public static final int other_side_margin = 2131165427;
        public static final int other_top_bar_height = 2131165428;
        /**
         * The five pop_ fields take 2131165429 to 2131165433. pop_minimal_horizontal_margin is the
         * lowest of them because it is declared first.
         */
        public static final int pop_minimal_horizontal_margin = 2131165429;
        public static final int pop_mobile_horizontal_padding = 2131165430;
        public static final int pop_mobile_vertical_padding = 2131165431;
        public static final int pop_text_horizontal_margin = 2131165432;
        public static final int pop_text_vertical_margin = 2131165433;
        /**
         * The eight primary_ fields take 2131165434 to 2131165441. As in the other dark and light
         * pairs, each dark field is one below its light partner.
         */
        public static final int primary_dark_material_dark = 2131165434;
        public static final int primary_dark_material_light = 2131165435;
        public static final int primary_material_dark = 2131165436;
        public static final int primary_material_light = 2131165437;
        public static final int primary_text_default_material_dark = 2131165438;
        public static final int primary_text_default_material_light = 2131165439;
        public static final int primary_text_disabled_material_dark = 2131165440;
        public static final int primary_text_disabled_material_light = 2131165441;
        /**
         * ripple_material_dark and ripple_material_light are 2131165442 and 2131165443.
         */
        public static final int ripple_material_dark = 2131165442;
        public static final int ripple_material_light = 2131165443;
        /**
         * DimensionIds.secondValue is 2131165444 and ValueIds.secondValue is 2131296767.
         * DimensionIds declares firstValue, secondValue and fourthValue but no thirdValue, so
         * DimensionIds.thirdValue does not compile. Only ValueIds has all four.
         */
        public static final int secondValue = 2131165444;
        /**
         * The four secondary_text_ fields take 2131165445 to 2131165448 and use the same
         * dark-then-light pairing.
         */
        public static final int secondary_text_default_material_dark = 2131165445;
        public static final int secondary_text_default_material_light = 2131165446;
        public static final int secondary_text_disabled_material_dark = 2131165447;
        public static final int secondary_text_disabled_material_light = 2131165448;
        /**
         * The three settings_ fields take 2131165449 to 2131165451.
         */
        public static final int settings_collapsing_toolbar_expanded_margin = 2131165449;
        public static final int settings_collapsing_toolbar_padding = 2131165450;
        public static final int settings_toolbar_button_offset = 2131165451;
        /**
         * The thef_ block is the longest in this class: 159 fields from 2131165452
         * (thef_about_description_font_size) to 2131165610 (thef_view_email_triangle_size).
         */
        public static final int thef_about_description_font_size = 2131165452;
        public static final int thef_about_feature_height = 2131165453;
        public static final int thef_about_feature_text_size = 2131165454;
        public static final int thef_about_footer_font_size = 2131165455;
        public static final int thef_about_header_height = 2131165456;
        public static final int thef_about_menu_label_padding_left = 2131165457;
        public static final int thef_about_menu_label_text_size = 2131165458;
        public static final int thef_about_menu_item_height = 2131165459;
        public static final int thef_about_padding = 2131165460;
        /**
         * The nine thef_account_label_ and thef_account_settings_ fields take 2131165461 to
         * 2131165469, and the three thef_account_setup_ fields follow at 2131165470 to 2131165472.
         */
        public static final int thef_account_label_account_body_font_size = 2131165461;
        public static final int thef_account_label_account_body_margin_top = 2131165462;
        public static final int thef_account_label_account_body_width = 2131165463;
        public static final int thef_account_label_account_font_size = 2131165464;
        public static final int thef_account_label_default_color_letter_radius = 2131165465;
        public static final int thef_account_label_default_color_letter_text_size = 2131165466;
        public static final int thef_account_label_icon_size = 2131165467;
        public static final int thef_account_settings_option_label_top_offset = 2131165468;
        public static final int thef_account_settings_text_size = 2131165469;
        public static final int thef_account_setup_option_image_radius = 2131165470;
        public static final int thef_account_setup_option_label_height = 2131165471;
        public static final int thef_account_setup_row_height = 2131165472;
        public static final int thef_activity_email_container_height = 2131165473;
        /**
         * The field is spelled thef_actvity_doc_container_height, and references must use that
         * exact spelling. thef_activity_email_container_height, directly above at 2131165473, is a
         * different field, one below this one's 2131165474.
         */
        public static final int thef_actvity_doc_container_height = 2131165474;
        public static final int thef_added_to_favourite_margin_top = 2131165475;
        public static final int thef_added_to_favourite_text_size = 2131165476;
        public static final int thef_advance_dialog_padding = 2131165477;
        public static final int thef_advance_feature_label_height = 2131165478;
        public static final int thef_advance_login_header_height = 2131165479;
        public static final int thef_advance_status_label_height = 2131165480;
        /**
         * The capital T in status_Text must be matched by every reference. The eight thef_advance_
         * fields run from 2131165477 to 2131165484.
         */
        public static final int thef_advance_status_status_Text_width = 2131165481;
        public static final int thef_advance_status_text_size = 2131165482;
        public static final int thef_advance_status_title_text_size = 2131165483;
        public static final int thef_advance_status_url_text_size = 2131165484;
        public static final int thef_app_bar_elevation = 2131165485;
        /**
         * The four thef_attachment_close_button_ fields take 2131165486 to 2131165489, and
         * thef_attachment_image_padding_left follows at 2131165490.
         */
        public static final int thef_attachment_close_button_height = 2131165486;
        public static final int thef_attachment_close_button_margin_bottom = 2131165487;
        public static final int thef_attachment_close_button_margin_left = 2131165488;
        public static final int thef_attachment_close_button_width = 2131165489;
        public static final int thef_attachment_image_padding_left = 2131165490;
        public static final int thef_auto_reply_delete_left_margin = 2131165491;
        public static final int thef_auto_reply_select_all_top_margin = 2131165492;
        public static final int thef_auto_sign_in_height = 2131165493;
        public static final int thef_button_height = 2131165494;
        public static final int thef_button_label_margin = 2131165495;
        public static final int thef_cancel_image_size = 2131165496;
        public static final int thef_category_label_size = 2131165497;
        public static final int thef_category_text_size = 2131165498;
        /**
         * The five thef_compose_ fields from here take 2131165499 to 2131165503, and
         * thef_compose_text_filed_label_height follows at 2131165504 with its spelling kept as
         * declared.
         */
        public static final int thef_compose_cancel_text_size = 2131165499;
        public static final int thef_compose_send_button_margin_right = 2131165500;
        public static final int thef_compose_send_button_margin_top = 2131165501;
        public static final int thef_compose_send_button_margin_width = 2131165502;
        public static final int thef_compose_send_button_size = 2131165503;
        public static final int thef_compose_text_filed_label_height = 2131165504;
        /**
         * The nine thef_contact and thef_contacts_ fields take 2131165505 to 2131165513.
         * thef_contact_tab_text_size_2line is one above thef_contact_tab_text_size and is not
         * derived from it.
         */
        public static final int thef_contact_fav_image_size = 2131165505;
        public static final int thef_contact_max_width = 2131165506;
        public static final int thef_contact_scrollable_min_width = 2131165507;
        public static final int thef_contact_tab_text_size = 2131165508;
        public static final int thef_contact_tab_text_size_2line = 2131165509;
        public static final int thef_contact_title_text_size = 2131165510;
        public static final int thef_contacts_account_as_from_height = 2131165511;
        public static final int thef_contacts_bar_container_height = 2131165512;
        public static final int thef_contacts_tab_container_height = 2131165513;
        public static final int thef_convert_to_account_margin_top = 2131165514;
        public static final int thef_custom_cloud_image_height = 2131165515;
        public static final int thef_custom_location_image_height = 2131165516;
        public static final int thef_custom_location_text_padding_top = 2131165517;
        public static final int thef_custom_location_text_size = 2131165518;
        public static final int thef_custom_location_text_width = 2131165519;
        public static final int thef_default_text_font_size = 2131165520;
        public static final int thef_document_icon_size = 2131165521;
        public static final int thef_document_icon_width = 2131165522;
        public static final int thef_document_text_padding_left = 2131165523;
        public static final int thef_drawer_button_height = 2131165524;
        public static final int thef_drawer_button_text_size = 2131165525;
        public static final int thef_drawer_layout_height = 2131165526;
        public static final int thef_edit_text_padding_border = 2131165527;
        public static final int thef_email_attachment_font_size = 2131165528;
        public static final int thef_empty_padding = 2131165529;
        /**
         * thef_fab_size (2131165530) is unrelated in value to design_fab_size_mini and
         * design_fab_size_normal (2131165350, 2131165351).
         */
        public static final int thef_fab_size = 2131165530;
        public static final int thef_field_image_size = 2131165531;
        public static final int thef_field_image_width = 2131165532;
        public static final int thef_file_name_font_size = 2131165533;
        public static final int thef_folder_listing_horizontal_spacing = 2131165534;
        public static final int thef_folder_listing_vertical_spacing = 2131165535;
        public static final int thef_folder_overview_card_width = 2131165536;
        public static final int thef_folder_screen_card_width = 2131165537;
        public static final int thef_folder_screen_container_height = 2131165538;
        public static final int thef_footer_text_padding_bottom = 2131165539;
        public static final int thef_footer_text_padding_top = 2131165540;
        public static final int thef_footer_text_size = 2131165541;
        public static final int thef_home_folder_height = 2131165542;
        public static final int thef_item_spacing = 2131165543;
        public static final int thef_listing_image_size = 2131165544;
        public static final int thef_listing_image_width = 2131165545;
        public static final int thef_message_list_image_height = 2131165546;
        /**
         * thef_message_list_image_height_42dp (2131165547) sits one above
         * thef_message_list_image_height (2131165546). The 42dp in the name has no bearing on the
         * stored int.
         */
        public static final int thef_message_list_image_height_42dp = 2131165547;
        public static final int thef_message_list_image_width = 2131165548;
        public static final int thef_message_list_image_width_42dp = 2131165549;
        public static final int thef_month_text_size_small = 2131165550;
        public static final int thef_more_option_height = 2131165551;
        /**
         * The five thef_necesary_padding_ fields hold 2131165552 to 2131165556 in declaration
         * order, not in the order of the numbers in their names. thef_necesary_padding_5dp is
         * declared last and holds the highest of the five.
         */
        public static final int thef_necesary_padding_10dp = 2131165552;
        public static final int thef_necesary_padding_20dp = 2131165553;
        public static final int thef_necesary_padding_30dp = 2131165554;
        public static final int thef_necesary_padding_50dp = 2131165555;
        public static final int thef_necesary_padding_5dp = 2131165556;
        public static final int thef_navigation_drawer_image_height = 2131165557;
        public static final int thef_navigation_drawer_image_width = 2131165558;
        public static final int thef_nearby_account_label_size = 2131165559;
        public static final int thef_normal_font_size = 2131165560;
        public static final int thef_option_text_padding = 2131165561;
        public static final int thef_option_text_width = 2131165562;
        public static final int thef_pop_message_height = 2131165563;
        public static final int thef_recurrence_button_height = 2131165564;
        public static final int thef_recurrence_container_height = 2131165565;
        public static final int thef_ringtone_list_text_size = 2131165566;
        /**
         * thef_safe_area_layout_height (2131165567) and navigation_safe_area_header_height
         * (2131165401) are separate constants 166 apart.
         */
        public static final int thef_safe_area_layout_height = 2131165567;
        public static final int thef_safe_area_text_padding_right = 2131165568;
        public static final int thef_selection_layout_height = 2131165569;
        public static final int thef_send_button_size = 2131165570;
        public static final int thef_settings_bar_container_height = 2131165571;
        public static final int thef_settings_layout_height = 2131165572;
        /**
         * The five thef_sign_in_ fields take 2131165573 to 2131165577, and the five thef_sign_up_
         * fields follow at 2131165578 to 2131165582.
         */
        public static final int thef_sign_in_button_height = 2131165573;
        public static final int thef_sign_in_button_text_font_size = 2131165574;
        public static final int thef_sign_in_height = 2131165575;
        public static final int thef_sign_in_tv_height = 2131165576;
        public static final int thef_sign_in_tv_text_font_size = 2131165577;
        public static final int thef_sign_up_heading_text_size = 2131165578;
        public static final int thef_sign_up_height = 2131165579;
        public static final int thef_sign_up_layout_height = 2131165580;
        public static final int thef_sign_up_layout_padding = 2131165581;
        public static final int thef_sign_up_text_size = 2131165582;
        public static final int thef_size_text_font_size = 2131165583;
        public static final int thef_small_font_size = 2131165584;
        public static final int thef_small_text_width = 2131165585;
        public static final int thef_smtp_settings_bar_container_height = 2131165586;
        public static final int thef_space_use_text_size = 2131165587;
        /**
         * The six thef_storage_ fields take 2131165588 to 2131165593.
         */
        public static final int thef_storage_button_height = 2131165588;
        public static final int thef_storage_button_padding = 2131165589;
        public static final int thef_storage_button_text_size = 2131165590;
        public static final int thef_storage_seek_bar_height = 2131165591;
        public static final int thef_storage_seek_bar_margin = 2131165592;
        public static final int thef_storage_settings_app_logo_size = 2131165593;
        public static final int thef_system_folder_height = 2131165594;
        public static final int thef_text_padding = 2131165595;
        public static final int thef_theme_layout_width = 2131165596;
        public static final int thef_tool_bar_height = 2131165597;
        public static final int thef_top_layout_margin = 2131165598;
        /**
         * thef_triangle_size (2131165599) and thef_view_email_triangle_size (2131165610) are
         * different constants. The latter is the final field of the thef_ block.
         */
        public static final int thef_triangle_size = 2131165599;
        public static final int thef_unread_image_size = 2131165600;
        public static final int thef_unread_image_width = 2131165601;
        public static final int thef_unread_text_padding_left = 2131165602;
        public static final int thef_use_my_location_image_height = 2131165603;
        public static final int thef_use_my_location_image_width = 2131165604;
        public static final int thef_username_password_next_button_padding_top = 2131165605;
        public static final int thef_username_password_next_button_width = 2131165606;
        public static final int thef_view_email_header_width = 2131165607;
        public static final int thef_view_email_horizontal_padding = 2131165608;
        public static final int thef_view_email_triangle_adjust = 2131165609;
        public static final int thef_view_email_triangle_size = 2131165610;
        /**
         * The eight tooltip_ fields take 2131165611 to 2131165618. tooltip_y_offset_non_touch
         * comes one before tooltip_y_offset_touch.
         */
        public static final int tooltip_corner_radius = 2131165611;
        public static final int tooltip_horizontal_padding = 2131165612;
        public static final int tooltip_margin = 2131165613;
        public static final int tooltip_precise_anchor_extra_offset = 2131165614;
        public static final int tooltip_precise_anchor_threshold = 2131165615;
        public static final int tooltip_vertical_padding = 2131165616;
        public static final int tooltip_y_offset_non_touch = 2131165617;
        public static final int tooltip_y_offset_touch = 2131165618;
        /**
         * topInsetScrimEnabledBackgroundHeight is a single camelCase field at 2131165619, between
         * the tooltip_ block and viewpager_list_text_size at 2131165620.
         */
        public static final int topInsetScrimEnabledBackgroundHeight = 2131165619;
        public static final int viewpager_list_text_size = 2131165620;
        /**
         * The eight walk_through_ fields take 2131165621 to 2131165628, and the 21 walkthrough_
         * size fields follow at 2131165629 to 2131165649. Names that differ only by an underscore
         * still hold different numbers: walk_through_20sdp is 2131165623 and walkthrough_20sdp is
         * 2131165636.
         */
        public static final int walk_through_10sdp = 2131165621;
        public static final int walk_through_15sdp = 2131165622;
        public static final int walk_through_20sdp = 2131165623;
        public static final int walk_through_400sdp = 2131165624;
        public static final int walk_through_50sdp = 2131165625;
        public static final int walk_through_5sdp = 2131165626;
        public static final int walk_through_60sdp = 2131165627;
        public static final int walk_through_80sdp = 2131165628;
        /**
         * In this run the values follow declaration order, not the numbers in the names.
         * walkthrough_110sdp (2131165630) is below walkthrough_11sdp (2131165631).
         */
        public static final int walkthrough_10sdp = 2131165629;
        public static final int walkthrough_110sdp = 2131165630;
        public static final int walkthrough_11sdp = 2131165631;
        public static final int walkthrough_120sdp = 2131165632;
        public static final int walkthrough_12ssp = 2131165633;
        public static final int walkthrough_13sdp = 2131165634;
        public static final int walkthrough_16sdp = 2131165635;
        public static final int walkthrough_20sdp = 2131165636;
        public static final int walkthrough_220sdp = 2131165637;
        public static final int walkthrough_25sdp = 2131165638;
        public static final int walkthrough_30sdp = 2131165639;
        public static final int walkthrough_3sdp = 2131165640;
        public static final int walkthrough_40sdp = 2131165641;
        public static final int walkthrough_4sdp = 2131165642;
        public static final int walkthrough_50sdp = 2131165643;
        public static final int walkthrough_5sdp = 2131165644;
        public static final int walkthrough_60sdp = 2131165645;
        public static final int walkthrough_65sdp = 2131165646;
        public static final int walkthrough_6sdp = 2131165647;
        public static final int walkthrough_70sdp = 2131165648;
        public static final int walkthrough_90sdp = 2131165649;
        /**
         * The eight walkthrough_ fields without a size suffix take 2131165650 to 2131165657.
         */
        public static final int walkthrough_card_view_elevation = 2131165650;
        public static final int walkthrough_card_view_on_image = 2131165651;
        public static final int walkthrough_card_view_top = 2131165652;
        public static final int walkthrough_circle_image = 2131165653;
        public static final int walkthrough_dot_height = 2131165654;
        public static final int walkthrough_dot_width = 2131165655;
        public static final int walkthrough_image_header = 2131165656;
        public static final int walkthrough_indicator = 2131165657;
        /**
         * The prefix here is spelled walkthroughdenfiniton_. From 2131165722 onward the spelling
         * changes to walkthroughdenfinition_. These are two distinct families of names, and a
         * reference must use the exact spelling of the field it wants. This slider_layout block
         * covers 43 fields, 2131165658 to 2131165700.
         */
        public static final int walkthroughdenfiniton_slider_layout = 2131165658;
        public static final int walkthroughdenfiniton_slider_layout_image_view_end = 2131165659;
        public static final int walkthroughdenfiniton_slider_layout_image_view_start = 2131165660;
        public static final int walkthroughdenfiniton_slider_layout_indicator = 2131165661;
        public static final int walkthroughdenfiniton_slider_layout_ss_ImageHeight = 2131165662;
        public static final int walkthroughdenfiniton_slider_layout_ss_ImageWidth = 2131165663;
        public static final int walkthroughdenfiniton_slider_layout_ss_indicatorbottomMargin = 2131165664;
        public static final int walkthroughdenfiniton_slider_layout_ss_indicatorheight = 2131165665;
        public static final int walkthroughdenfiniton_slider_layout_ss_indicatorsize = 2131165666;
        public static final int walkthroughdenfiniton_slider_layout_ss_indicatorwidth = 2131165667;
        public static final int walkthroughdenfiniton_slider_layout_ss_scrimColor = 2131165668;
        public static final int walkthroughdenfiniton_slider_layout_ss_scrimEndAlpha = 2131165669;
        public static final int walkthroughdenfiniton_slider_layout_ss_scrimEndHeight = 2131165670;
        public static final int walkthroughdenfiniton_slider_layout_ss_scrimStartAlpha = 2131165671;
        public static final int walkthroughdenfiniton_slider_layout_ss_scrimStartHeight = 2131165672;
        public static final int walkthroughdenfiniton_slider_layout_ss_selectedcolor = 2131165673;
        public static final int walkthroughdenfiniton_slider_layout_ss_unselectedcolor = 2131165674;
        public static final int walkthroughdenfiniton_slider_layout_text_dot_height = 2131165675;
        public static final int walkthroughdenfiniton_slider_layout_text_dot_width = 2131165676;
        public static final int walkthroughdenfiniton_slider_layout_text_image_header = 2131165677;
        public static final int walkthroughdenfiniton_slider_layout_text_indicator = 2131165678;
        public static final int walkthroughdenfiniton_slider_layout_text_margin_bottom = 2131165679;
        public static final int walkthroughdenfiniton_slider_layout_text_margin_end = 2131165680;
        public static final int walkthroughdenfiniton_slider_layout_text_margin_start = 2131165681;
        public static final int walkthroughdenfiniton_slider_layout_text_margin_top = 2131165682;
        public static final int walkthroughdenfiniton_slider_layout_text_textSize = 2131165683;
        public static final int walkthroughdenfiniton_slider_layout_text_textSize_subHeading = 2131165684;
        public static final int walkthroughdenfiniton_slider_layout_text_view_pager_heading = 2131165685;
        public static final int walkthroughdenfiniton_slider_layout_text_view_pager_subHeading = 2131165686;
        /**
         * The four line-spacing-multiplier fields are numbered by position, not by ordinal word.
         * _first_ is 2131165687, _fourth_ is 2131165688, _second_ is 2131165689 and _third_ is
         * 2131165690.
         */
        public static final int walkthroughdenfiniton_slider_layout_text_view_pager_subheading_first_line_spacing_multiplier = 2131165687;
        public static final int walkthroughdenfiniton_slider_layout_text_view_pager_subheading_fourth_line_spacing_multiplier = 2131165688;
        public static final int walkthroughdenfiniton_slider_layout_text_view_pager_subheading_second_line_spacing_multiplier = 2131165689;
        public static final int walkthroughdenfiniton_slider_layout_text_view_pager_subheading_third_line_spacing_multiplier = 2131165690;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_item = 2131165691;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout = 2131165692;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_end = 2131165693;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_height = 2131165694;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_image_height = 2131165695;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_image_width = 2131165696;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_margin_bottom = 2131165697;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_margin_end = 2131165698;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_margin_start = 2131165699;
        public static final int walkthroughdenfiniton_slider_layout_view_pager_layout_margin_top = 2131165700;
        /**
         * The 21 walkthroughdenfiniton_slider_ss_ fields take 2131165701 to 2131165721. Spellings
         * such as ScrmiMask are part of the identifiers and must be reproduced exactly.
         */
        public static final int walkthroughdenfiniton_slider_ss_IncludeAsBackground = 2131165701;
        public static final int walkthroughdenfiniton_slider_ss_MaskColor = 2131165702;
        public static final int walkthroughdenfiniton_slider_ss_ScrmiMaskColor = 2131165703;
        public static final int walkthroughdenfiniton_slider_ss_ScrmiMaskEndHeight = 2131165704;
        public static final int walkthroughdenfiniton_slider_ss_ScrmiMaskStartAlpha = 2131165705;
        public static final int walkthroughdenfiniton_slider_ss_ScrmiMaskStartHeight = 2131165706;
        public static final int walkthroughdenfiniton_slider_ss_aspectRatioScaleWidth = 2131165707;
        public static final int walkthroughdenfiniton_slider_ss_ignoreMinimalImageHeight = 2131165708;
        public static final int walkthroughdenfiniton_slider_ss_ignoreMinimalImageWidth = 2131165709;
        public static final int walkthroughdenfiniton_slider_ss_imageHeightScale = 2131165710;
        public static final int walkthroughdenfiniton_slider_ss_imagePlaceholder = 2131165711;
        public static final int walkthroughdenfiniton_slider_ss_imageWidthScale = 2131165712;
        public static final int walkthroughdenfiniton_slider_ss_maskHeight = 2131165713;
        public static final int walkthroughdenfiniton_slider_ss_scale_type = 2131165714;
        public static final int walkthroughdenfiniton_slider_ss_slider_thumbnail_BarColor = 2131165715;
        public static final int walkthroughdenfiniton_slider_ss_slider_type = 2131165716;
        public static final int walkthroughdenfiniton_slider_ss_slider_type_Width = 2131165717;
        public static final int walkthroughdenfiniton_slider_ss_slider_type_thumbnail_url = 2131165718;
        public static final int walkthroughdenfiniton_slider_ss_use_gestures = 2131165719;
        public static final int walkthroughdenfiniton_slider_ss_use_gotoClick = 2131165720;
        public static final int walkthroughdenfiniton_slider_ss_zoom_animation = 2131165721;
        /**
         * The nine walkthroughdenfinition_ fields, spelled with "finition", take 2131165722 to
         * 2131165730.
         */
        public static final int walkthroughdenfinition_slider_image_slide_layout = 2131165722;
        public static final int walkthroughdenfinition_slider_image_slide_layout_end = 2131165723;
        public static final int walkthroughdenfinition_slider_image_slide_layout_height = 2131165724;
        public static final int walkthroughdenfinition_slider_image_slide_layout_margin_bottom = 2131165725;
        public static final int walkthroughdenfinition_slider_image_slide_layout_margin_end = 2131165726;
        public static final int walkthroughdenfinition_slider_image_slide_layout_margin_start = 2131165727;
        public static final int walkthroughdenfinition_slider_image_slide_layout_margin_top = 2131165728;
        public static final int walkthroughdenfinition_sps_ImageHeight = 2131165729;
        public static final int walkthroughdenfinition_sps_ImageWidth = 2131165730;
        /**
         * The 27 welcome_ fields take 2131165731 to 2131165757. Each is distinct from the
         * welcomeA_ to welcomeG_ fields that carry the same suffix, so welcome_24ssp is 2131165743
         * and welcomeA_24ssp is 2131165772.
         */
        public static final int welcome_10sdp = 2131165731;
        public static final int welcome_10ssp = 2131165732;
        public static final int welcome_110sdp = 2131165733;
        public static final int welcome_11ssp = 2131165734;
        public static final int welcome_12sdp = 2131165735;
        public static final int welcome_12ssp = 2131165736;
        public static final int welcome_130sdp = 2131165737;
        public static final int welcome_140sdp = 2131165738;
        public static final int welcome_15sdp = 2131165739;
        public static final int welcome_16ssp = 2131165740;
        public static final int welcome_18ssp = 2131165741;
        public static final int welcome_20sdp = 2131165742;
        public static final int welcome_24ssp = 2131165743;
        public static final int welcome_25sdp = 2131165744;
        public static final int welcome_28ssp = 2131165745;
        public static final int welcome_30ssp = 2131165746;
        public static final int welcome_35sdp = 2131165747;
        public static final int welcome_3sdp = 2131165748;
        public static final int welcome_40sdp = 2131165749;
        public static final int welcome_45sdp = 2131165750;
        public static final int welcome_50sdp = 2131165751;
        public static final int welcome_5sdp = 2131165752;
        public static final int welcome_60sdp = 2131165753;
        public static final int welcome_70sdp = 2131165754;
        public static final int welcome_8ssp = 2131165755;
        public static final int welcome_90sdp = 2131165756;
        public static final int welcome_9ssp = 2131165757;
        /**
         * The 25 welcomeA_ fields take 2131165758 to 2131165782. Names such as welcomeA_0_2sdp use
         * an underscore between digits, which is legal in a Java identifier after the first
         * character.
         */
        public static final int welcomeA_0_2sdp = 2131165758;
        public static final int welcomeA_0_5sdp = 2131165759;
        public static final int welcomeA_10sdp = 2131165760;
        public static final int welcomeA_10ssp = 2131165761;
        public static final int welcomeA_120sdp = 2131165762;
        public static final int welcomeA_12ssp = 2131165763;
        public static final int welcomeA_140sdp = 2131165764;
        public static final int welcomeA_150sdp = 2131165765;
        public static final int welcomeA_15sdp = 2131165766;
        public static final int welcomeA_160sdp = 2131165767;
        public static final int welcomeA_16ssp = 2131165768;
        public static final int welcomeA_18ssp = 2131165769;
        public static final int welcomeA_1sdp = 2131165770;
        public static final int welcomeA_20sdp = 2131165771;
        public static final int welcomeA_24ssp = 2131165772;
        public static final int welcomeA_25sdp = 2131165773;
        public static final int welcomeA_2sdp = 2131165774;
        public static final int welcomeA_40sdp = 2131165775;
        public static final int welcomeA_50sdp = 2131165776;
        public static final int welcomeA_5sdp = 2131165777;
        public static final int welcomeA_70sdp = 2131165778;
        public static final int welcomeA_8ssp = 2131165779;
        public static final int welcomeA_90sdp = 2131165780;
        public static final int welcomeA_9sdp = 2131165781;
        public static final int welcomeA_9ssp = 2131165782;
        /**
         * The 13 welcomeB_ fields take 2131165783 to 2131165795. The _5ssp, _6ssp and _8ssp fields
         * are declared after _30ssp, so they hold the three highest values of the group.
         */
        public static final int welcomeB_10ssp = 2131165783;
        public static final int welcomeB_14ssp = 2131165784;
        public static final int welcomeB_16ssp = 2131165785;
        public static final int welcomeB_18ssp = 2131165786;
        public static final int welcomeB_20ssp = 2131165787;
        public static final int welcomeB_22ssp = 2131165788;
        public static final int welcomeB_24ssp = 2131165789;
        public static final int welcomeB_26ssp = 2131165790;
        public static final int welcomeB_28ssp = 2131165791;
        public static final int welcomeB_30ssp = 2131165792;
        public static final int welcomeB_5ssp = 2131165793;
        public static final int welcomeB_6ssp = 2131165794;
        public static final int welcomeB_8ssp = 2131165795;
        /**
         * The ten welcomeC_ fields take 2131165796 to 2131165805. They share the ten suffixes
         * _10ssp through _30ssp with welcomeD_, welcomeE_ and welcomeF_, so each of those groups
         * also holds ten consecutive values.
         */
        public static final int welcomeC_10ssp = 2131165796;
        public static final int welcomeC_14ssp = 2131165797;
        public static final int welcomeC_16ssp = 2131165798;
        public static final int welcomeC_18ssp = 2131165799;
        public static final int welcomeC_20ssp = 2131165800;
        public static final int welcomeC_22ssp = 2131165801;
        public static final int welcomeC_24ssp = 2131165802;
        public static final int welcomeC_26ssp = 2131165803;
        public static final int welcomeC_28ssp = 2131165804;
        public static final int welcomeC_30ssp = 2131165805;
        /**
         * welcomeD_ takes 2131165806 to 2131165815. Matching suffixes across groups sit exactly
         * ten apart, as welcomeC_10ssp at 2131165796 and welcomeD_10ssp at 2131165806 show.
         */
        public static final int welcomeD_10ssp = 2131165806;
        public static final int welcomeD_14ssp = 2131165807;
        public static final int welcomeD_16ssp = 2131165808;
        public static final int welcomeD_18ssp = 2131165809;
        public static final int welcomeD_20ssp = 2131165810;
        public static final int welcomeD_22ssp = 2131165811;
        public static final int welcomeD_24ssp = 2131165812;
        public static final int welcomeD_26ssp = 2131165813;
        public static final int welcomeD_28ssp = 2131165814;
        public static final int welcomeD_30ssp = 2131165815;
        /**
         * welcomeE_ takes 2131165816 to 2131165825, ten above the matching welcomeD_ fields.
         */
        public static final int welcomeE_10ssp = 2131165816;
        public static final int welcomeE_14ssp = 2131165817;
        public static final int welcomeE_16ssp = 2131165818;
        public static final int welcomeE_18ssp = 2131165819;
        public static final int welcomeE_20ssp = 2131165820;
        public static final int welcomeE_22ssp = 2131165821;
        public static final int welcomeE_24ssp = 2131165822;
        public static final int welcomeE_26ssp = 2131165823;
        public static final int welcomeE_28ssp = 2131165824;
        public static final int welcomeE_30ssp = 2131165825;
        /**
         * welcomeF_ takes 2131165826 to 2131165835, ten above the matching welcomeE_ fields.
         */
        public static final int welcomeF_10ssp = 2131165826;
        public static final int welcomeF_14ssp = 2131165827;
        public static final int welcomeF_16ssp = 2131165828;
        public static final int welcomeF_18ssp = 2131165829;
        public static final int welcomeF_20ssp = 2131165830;
        public static final int welcomeF_22ssp = 2131165831;
        public static final int welcomeF_24ssp = 2131165832;
        public static final int welcomeF_26ssp = 2131165833;
        public static final int welcomeF_28ssp = 2131165834;
        public static final int welcomeF_30ssp = 2131165835;
        /**
         * welcomeG_ has eight fields, _10ssp through _26ssp, at 2131165836 to 2131165843. There is
         * no welcomeG_28ssp or welcomeG_30ssp, so those names do not compile under this group.
         */
        public static final int welcomeG_10ssp = 2131165836;
        public static final int welcomeG_14ssp = 2131165837;
        public static final int welcomeG_16ssp = 2131165838;
        public static final int welcomeG_18ssp = 2131165839;
        public static final int welcomeG_20ssp = 2131165840;
        public static final int welcomeG_22ssp = 2131165841;
        public static final int welcomeG_24ssp = 2131165842;
        /**
         * Last dimension field, at 2131165843. A field appended after it would take 2131165844 to
         * keep the run. Because callers hold copied values, any value change here reaches them
         * only when they are recompiled.
         */
        public static final int welcomeG_26ssp = 2131165843;
    }

    /**
     * Unlike DimensionIds, the two values here are not consecutive: 2131493000 and 2131493166 are
     * 166 apart, so a field's position gives no way to work out its number. The dimension, value
     * and layout ranges do not overlap, so every number in the file is unique and any mix of them
     * can serve as case labels in one switch.
     */
    public static final class LayoutIds {
        /**
         * LayoutIds.firstLayout is 2131493000, separate from DimensionIds.firstLayout at
         * 2131165382.
         */
        public static final int firstLayout = 2131493000;
        /**
         * secondLayout exists only in LayoutIds. DimensionIds has firstLayout but no secondLayout.
         */
        public static final int secondLayout = 2131493166;
    }

    /**
     * Four consecutive values, 2131296766 to 2131296769, whose order matches the ordinal words
     * first to fourth rather than the order in which the fields are declared.
     */
    public static final class ValueIds {
        public static final int firstValue = 2131296766;
        /**
         * fourthValue is declared second but holds the highest number of the group, 2131296769,
         * three above firstValue.
         */
        public static final int fourthValue = 2131296769;
        /**
         * secondValue is 2131296767, one above firstValue, even though it is declared after
         * fourthValue.
         */
        public static final int secondValue = 2131296767;
        /**
         * thirdValue, at 2131296768, exists only in this group, which makes ValueIds the only
         * class here with all four ordinal names.
         */
        public static final int thirdValue = 2131296768;
    }
}
