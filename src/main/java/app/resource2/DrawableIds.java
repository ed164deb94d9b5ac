/*
 * Holds int identifiers for drawable resources as public static final fields of a final class, so
 * other code reads them by name, such as DrawableIds.abc_vector_test. Most fields are set by an
 * initializer on the declaration, which makes them compile-time constants whose values are copied
 * into each class that reads them when that class is compiled. Four are blank finals set once in
 * the static block at the end, so their values are read from this class at run time, after it has
 * been initialized. The values rise with the order of the declarations, in consecutive runs broken
 * by jumps.
 */
package app.resource2;

/**
 * There are no instance fields or methods, so an instance would carry no state, and every member
 * is a static int read directly from the class.
 */
public final class DrawableIds {
    /**
     * Values start at 2131230755 and each abc_ field is one above the previous one up to
     * abc_spinner_textfield_background_material at 2131230817. Within that run an id is the first
     * value plus its position, for example abc_btn_check_material is 2131230755 + 3 = 2131230758.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230755;
    public static final int abc_action_bar_item_background_material = 2131230756;
    public static final int abc_btn_borderless_material = 2131230757;
    public static final int abc_btn_check_material = 2131230758;
    public static final int abc_btn_check_material_anim = 2131230759;
    /**
     * The suffixes 000 and 015 do not carry into the ids: abc_btn_check_to_on_mtrl_015 is
     * 2131230761, just one above the 000 entry at 2131230760. The suffix therefore cannot be used
     * as an offset, and the same holds for the radio pair that follows.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230760;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230761;
    public static final int abc_btn_colored_material = 2131230762;
    public static final int abc_btn_default_mtrl_shape = 2131230763;
    public static final int abc_btn_radio_material = 2131230764;
    public static final int abc_btn_radio_material_anim = 2131230765;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230767;
    /**
     * In the same way the suffixes 00001 and 00012 map to the adjacent ids 2131230768 and
     * 2131230769.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230768;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230769;
    public static final int abc_cab_background_internal_bg = 2131230770;
    public static final int abc_cab_background_top_material = 2131230771;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230772;
    public static final int abc_control_background_material = 2131230773;
    public static final int abc_dialog_material_background = 2131230774;
    public static final int abc_edit_text_material = 2131230775;
    public static final int abc_ic_ab_back_material = 2131230776;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230777;
    public static final int abc_ic_clear_material = 2131230778;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230779;
    public static final int abc_ic_go_search_api_material = 2131230780;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230781;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230782;
    public static final int abc_ic_menu_overflow_material = 2131230783;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230784;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230785;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230786;
    public static final int abc_ic_search_api_material = 2131230787;
    public static final int abc_ic_voice_search_api_material = 2131230788;
    public static final int abc_item_background_holo_dark = 2131230789;
    public static final int abc_item_background_holo_light = 2131230790;
    public static final int abc_list_divider_material = 2131230791;
    public static final int abc_list_divider_mtrl_alpha = 2131230792;
    public static final int abc_list_focused_holo = 2131230793;
    public static final int abc_list_longpressed_holo = 2131230794;
    public static final int abc_list_pressed_holo_dark = 2131230795;
    public static final int abc_list_pressed_holo_light = 2131230796;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230797;
    public static final int abc_list_selector_background_transition_holo_light = 2131230798;
    public static final int abc_list_selector_disabled_holo_dark = 2131230799;
    public static final int abc_list_selector_disabled_holo_light = 2131230800;
    public static final int abc_list_selector_holo_dark = 2131230801;
    public static final int abc_list_selector_holo_light = 2131230802;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230803;
    public static final int abc_popup_background_mtrl_mult = 2131230804;
    public static final int abc_ratingbar_indicator_material = 2131230805;
    public static final int abc_ratingbar_material = 2131230806;
    public static final int abc_ratingbar_small_material = 2131230807;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;
    /**
     * The 000 and 005 scrubber entries are also adjacent, at 2131230809 and 2131230810.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230812;
    public static final int abc_seekbar_thumb_material = 2131230813;
    public static final int abc_seekbar_tick_mark_material = 2131230814;
    public static final int abc_seekbar_track_material = 2131230815;
    public static final int abc_spinner_mtrl_am_alpha = 2131230816;
    public static final int abc_spinner_textfield_background_material = 2131230817;
    /**
     * The run breaks here, from 2131230817 to 2131230820, so ids are not dense across the class. A
     * range check between two field values can include numbers that no field here holds.
     */
    public static final int abc_switch_thumb_material = 2131230820;
    public static final int abc_switch_track_mtrl_alpha = 2131230821;
    public static final int abc_tab_indicator_material = 2131230822;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230823;
    public static final int abc_text_cursor_material = 2131230824;
    /**
     * There is another jump of four, from abc_text_cursor_material at 2131230824 to 2131230828.
     * The abc_textfield_ ids after it are consecutive again, up to abc_vector_test at 2131230833.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230828;
    public static final int abc_textfield_default_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230831;
    public static final int abc_textfield_search_material = 2131230832;
    public static final int abc_vector_test = 2131230833;
    /**
     * The btn_ group starts 421 above abc_vector_test (2131231254 - 2131230833). It comes in two
     * runs of four consecutive ids: checkbox at 2131231254 to 2131231257 and radio at 2131231335
     * to 2131231338.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231254;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231255;
    public static final int btn_checkbox_unchecked_mtrl = 2131231256;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231257;
    public static final int btn_radio_off_mtrl = 2131231335;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231336;
    public static final int btn_radio_on_mtrl = 2131231337;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231338;
    /**
     * The ic_ entries are ordered by name but not laid out in one run. For example,
     * ic_audiotrack_light at 2131231876 is followed by ic_checked_checkbox at 2131231885.
     */
    public static final int ic_audiotrack_dark = 2131231875;
    public static final int ic_audiotrack_light = 2131231876;
    public static final int ic_checked_checkbox = 2131231885;
    public static final int ic_dialog_close_dark = 2131231900;
    public static final int ic_dialog_close_light = 2131231901;
    /**
     * The sixteen collapse frames 00 to 15 are consecutive, so frame n has the id
     * ic_group_collapse_00 + n. For n = 7 that is 2131231917 + 7 = 2131231924, the value of
     * ic_group_collapse_07.
     */
    public static final int ic_group_collapse_00 = 2131231917;
    public static final int ic_group_collapse_01 = 2131231918;
    public static final int ic_group_collapse_02 = 2131231919;
    public static final int ic_group_collapse_03 = 2131231920;
    public static final int ic_group_collapse_04 = 2131231921;
    public static final int ic_group_collapse_05 = 2131231922;
    public static final int ic_group_collapse_06 = 2131231923;
    public static final int ic_group_collapse_07 = 2131231924;
    public static final int ic_group_collapse_08 = 2131231925;
    public static final int ic_group_collapse_09 = 2131231926;
    public static final int ic_group_collapse_10 = 2131231927;
    public static final int ic_group_collapse_11 = 2131231928;
    public static final int ic_group_collapse_12 = 2131231929;
    public static final int ic_group_collapse_13 = 2131231930;
    public static final int ic_group_collapse_14 = 2131231931;
    public static final int ic_group_collapse_15 = 2131231932;
    /**
     * The expand frames follow straight after the collapse frames, so ic_group_expand_00 equals
     * ic_group_collapse_15 + 1. Expand frame n is 2131231933 + n, for example 2131231948 for n =
     * 15.
     */
    public static final int ic_group_expand_00 = 2131231933;
    public static final int ic_group_expand_01 = 2131231934;
    public static final int ic_group_expand_02 = 2131231935;
    public static final int ic_group_expand_03 = 2131231936;
    public static final int ic_group_expand_04 = 2131231937;
    public static final int ic_group_expand_05 = 2131231938;
    public static final int ic_group_expand_06 = 2131231939;
    public static final int ic_group_expand_07 = 2131231940;
    public static final int ic_group_expand_08 = 2131231941;
    public static final int ic_group_expand_09 = 2131231942;
    public static final int ic_group_expand_10 = 2131231943;
    public static final int ic_group_expand_11 = 2131231944;
    public static final int ic_group_expand_12 = 2131231945;
    public static final int ic_group_expand_13 = 2131231946;
    public static final int ic_group_expand_14 = 2131231947;
    public static final int ic_group_expand_15 = 2131231948;
    /**
     * Each media icon has a dark id followed by its light id one higher, covering pause, play and
     * stop in 2131231990 to 2131231995.
     */
    public static final int ic_media_pause_dark = 2131231990;
    public static final int ic_media_pause_light = 2131231991;
    public static final int ic_media_play_dark = 2131231992;
    public static final int ic_media_play_light = 2131231993;
    public static final int ic_media_stop_dark = 2131231994;
    public static final int ic_media_stop_light = 2131231995;
    /**
     * The 31 connected frames are stored as interleaved dark and light pairs, so frame n is
     * 2131232009 + 2n in dark and 2131232010 + 2n in light. For n = 12 that gives 2131232033 and
     * 2131232034, the values of the two frame 12 fields.
     */
    public static final int ic_mr_button_connected_00_dark = 2131232009;
    public static final int ic_mr_button_connected_00_light = 2131232010;
    public static final int ic_mr_button_connected_01_dark = 2131232011;
    public static final int ic_mr_button_connected_01_light = 2131232012;
    public static final int ic_mr_button_connected_02_dark = 2131232013;
    public static final int ic_mr_button_connected_02_light = 2131232014;
    public static final int ic_mr_button_connected_03_dark = 2131232015;
    public static final int ic_mr_button_connected_03_light = 2131232016;
    public static final int ic_mr_button_connected_04_dark = 2131232017;
    public static final int ic_mr_button_connected_04_light = 2131232018;
    public static final int ic_mr_button_connected_05_dark = 2131232019;
    public static final int ic_mr_button_connected_05_light = 2131232020;
    public static final int ic_mr_button_connected_06_dark = 2131232021;
    public static final int ic_mr_button_connected_06_light = 2131232022;
    public static final int ic_mr_button_connected_07_dark = 2131232023;
    public static final int ic_mr_button_connected_07_light = 2131232024;
    public static final int ic_mr_button_connected_08_dark = 2131232025;
    public static final int ic_mr_button_connected_08_light = 2131232026;
    public static final int ic_mr_button_connected_09_dark = 2131232027;
    public static final int ic_mr_button_connected_09_light = 2131232028;
    public static final int ic_mr_button_connected_10_dark = 2131232029;
    public static final int ic_mr_button_connected_10_light = 2131232030;
    public static final int ic_mr_button_connected_11_dark = 2131232031;
    public static final int ic_mr_button_connected_11_light = 2131232032;
    public static final int ic_mr_button_connected_12_dark = 2131232033;
    public static final int ic_mr_button_connected_12_light = 2131232034;
    public static final int ic_mr_button_connected_13_dark = 2131232035;
    public static final int ic_mr_button_connected_13_light = 2131232036;
    public static final int ic_mr_button_connected_14_dark = 2131232037;
    public static final int ic_mr_button_connected_14_light = 2131232038;
    public static final int ic_mr_button_connected_15_dark = 2131232039;
    public static final int ic_mr_button_connected_15_light = 2131232040;
    public static final int ic_mr_button_connected_16_dark = 2131232041;
    public static final int ic_mr_button_connected_16_light = 2131232042;
    public static final int ic_mr_button_connected_17_dark = 2131232043;
    public static final int ic_mr_button_connected_17_light = 2131232044;
    public static final int ic_mr_button_connected_18_dark = 2131232045;
    public static final int ic_mr_button_connected_18_light = 2131232046;
    public static final int ic_mr_button_connected_19_dark = 2131232047;
    public static final int ic_mr_button_connected_19_light = 2131232048;
    public static final int ic_mr_button_connected_20_dark = 2131232049;
    public static final int ic_mr_button_connected_20_light = 2131232050;
    public static final int ic_mr_button_connected_21_dark = 2131232051;
    public static final int ic_mr_button_connected_21_light = 2131232052;
    public static final int ic_mr_button_connected_22_dark = 2131232053;
    public static final int ic_mr_button_connected_22_light = 2131232054;
    public static final int ic_mr_button_connected_23_dark = 2131232055;
    public static final int ic_mr_button_connected_23_light = 2131232056;
    public static final int ic_mr_button_connected_24_dark = 2131232057;
    public static final int ic_mr_button_connected_24_light = 2131232058;
    public static final int ic_mr_button_connected_25_dark = 2131232059;
    public static final int ic_mr_button_connected_25_light = 2131232060;
    public static final int ic_mr_button_connected_26_dark = 2131232061;
    public static final int ic_mr_button_connected_26_light = 2131232062;
    public static final int ic_mr_button_connected_27_dark = 2131232063;
    public static final int ic_mr_button_connected_27_light = 2131232064;
    public static final int ic_mr_button_connected_28_dark = 2131232065;
    public static final int ic_mr_button_connected_28_light = 2131232066;
    public static final int ic_mr_button_connected_29_dark = 2131232067;
    public static final int ic_mr_button_connected_29_light = 2131232068;
    public static final int ic_mr_button_connected_30_dark = 2131232069;
    public static final int ic_mr_button_connected_30_light = 2131232070;

    /**
     * The connecting frames continue the same pattern without a break, starting one above
     * ic_mr_button_connected_30_light. Frame n is 2131232071 + 2n in dark and 2131232072 + 2n in
     * light, so frame 30 ends at 2131232132.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131232071;
    public static final int ic_mr_button_connecting_00_light = 2131232072;
    public static final int ic_mr_button_connecting_01_dark = 2131232073;
    public static final int ic_mr_button_connecting_01_light = 2131232074;
    public static final int ic_mr_button_connecting_02_dark = 2131232075;
    public static final int ic_mr_button_connecting_02_light = 2131232076;
    public static final int ic_mr_button_connecting_03_dark = 2131232077;
    public static final int ic_mr_button_connecting_03_light = 2131232078;
    public static final int ic_mr_button_connecting_04_dark = 2131232079;
    public static final int ic_mr_button_connecting_04_light = 2131232080;
    public static final int ic_mr_button_connecting_05_dark = 2131232081;
    public static final int ic_mr_button_connecting_05_light = 2131232082;
    public static final int ic_mr_button_connecting_06_dark = 2131232083;
    public static final int ic_mr_button_connecting_06_light = 2131232084;
    public static final int ic_mr_button_connecting_07_dark = 2131232085;
    public static final int ic_mr_button_connecting_07_light = 2131232086;
    public static final int ic_mr_button_connecting_08_dark = 2131232087;
    public static final int ic_mr_button_connecting_08_light = 2131232088;
    public static final int ic_mr_button_connecting_09_dark = 2131232089;
    public static final int ic_mr_button_connecting_09_light = 2131232090;
    public static final int ic_mr_button_connecting_10_dark = 2131232091;
    public static final int ic_mr_button_connecting_10_light = 2131232092;
    public static final int ic_mr_button_connecting_11_dark = 2131232093;
    public static final int ic_mr_button_connecting_11_light = 2131232094;
    public static final int ic_mr_button_connecting_12_dark = 2131232095;
    public static final int ic_mr_button_connecting_12_light = 2131232096;
    public static final int ic_mr_button_connecting_13_dark = 2131232097;
    public static final int ic_mr_button_connecting_13_light = 2131232098;
    public static final int ic_mr_button_connecting_14_dark = 2131232099;
    public static final int ic_mr_button_connecting_14_light = 2131232100;
    public static final int ic_mr_button_connecting_15_dark = 2131232101;
    public static final int ic_mr_button_connecting_15_light = 2131232102;
    public static final int ic_mr_button_connecting_16_dark = 2131232103;
    public static final int ic_mr_button_connecting_16_light = 2131232104;
    public static final int ic_mr_button_connecting_17_dark = 2131232105;
    public static final int ic_mr_button_connecting_17_light = 2131232106;
    public static final int ic_mr_button_connecting_18_dark = 2131232107;
    public static final int ic_mr_button_connecting_18_light = 2131232108;
    public static final int ic_mr_button_connecting_19_dark = 2131232109;
    public static final int ic_mr_button_connecting_19_light = 2131232110;
    public static final int ic_mr_button_connecting_20_dark = 2131232111;
    public static final int ic_mr_button_connecting_20_light = 2131232112;
    public static final int ic_mr_button_connecting_21_dark = 2131232113;
    public static final int ic_mr_button_connecting_21_light = 2131232114;
    public static final int ic_mr_button_connecting_22_dark = 2131232115;
    public static final int ic_mr_button_connecting_22_light = 2131232116;
    public static final int ic_mr_button_connecting_23_dark = 2131232117;
    public static final int ic_mr_button_connecting_23_light = 2131232118;
    public static final int ic_mr_button_connecting_24_dark = 2131232119;
    public static final int ic_mr_button_connecting_24_light = 2131232120;
    public static final int ic_mr_button_connecting_25_dark = 2131232121;
    public static final int ic_mr_button_connecting_25_light = 2131232122;
    public static final int ic_mr_button_connecting_26_dark = 2131232123;
    public static final int ic_mr_button_connecting_26_light = 2131232124;
    public static final int ic_mr_button_connecting_27_dark = 2131232125;
    public static final int ic_mr_button_connecting_27_light = 2131232126;
    public static final int ic_mr_button_connecting_28_dark = 2131232127;
    public static final int ic_mr_button_connecting_28_light = 2131232128;
    public static final int ic_mr_button_connecting_29_dark = 2131232129;
    public static final int ic_mr_button_connecting_29_light = 2131232130;
    public static final int ic_mr_button_connecting_30_dark = 2131232131;
    public static final int ic_mr_button_connecting_30_light = 2131232132;
    /**
     * After the last connecting frame, the disabled, disconnected and grey button ids take the
     * next five values, 2131232133 to 2131232137.
     */
    public static final int ic_mr_button_disabled_dark = 2131232133;
    public static final int ic_mr_button_disabled_light = 2131232134;
    public static final int ic_mr_button_disconnected_dark = 2131232135;
    public static final int ic_mr_button_disconnected_light = 2131232136;
    public static final int ic_mr_button_grey = 2131232137;
    public static final int ic_unchecked_checkbox = 2131232204;
    /**
     * The ic_vol_ ids run consecutively from 2131232233 to 2131232240 in name order, so a dark id
     * is not always directly before its light one. ic_vol_type_speaker_dark is 2131232234, but
     * ic_vol_type_speaker_light is 2131232237 because the two speaker_group ids sit between them.
     */
    public static final int ic_vol_mute = 2131232233;
    public static final int ic_vol_type_speaker_dark = 2131232234;
    public static final int ic_vol_type_speaker_group_dark = 2131232235;
    public static final int ic_vol_type_speaker_group_light = 2131232236;
    public static final int ic_vol_type_speaker_light = 2131232237;
    public static final int ic_vol_type_tv_dark = 2131232238;
    public static final int ic_vol_type_tv_light = 2131232239;
    public static final int ic_vol_unmute = 2131232240;
    /**
     * From here the mr_ ids run consecutively from 2131232381 to 2131232408. This includes the
     * four fields assigned in the static block, whose values fill the slots between their
     * neighbours.
     */
    public static final int mr_button_connected_dark = 2131232381;
    public static final int mr_button_connected_light = 2131232382;
    public static final int mr_button_connecting_dark = 2131232383;
    public static final int mr_button_connecting_light = 2131232384;
    public static final int mr_button_dark = 2131232385;
    public static final int mr_button_dark_static = 2131232386;
    public static final int mr_button_light = 2131232387;
    public static final int mr_button_light_static = 2131232388;
    /**
     * Declared without a value, so it is a blank final that the static initializer must assign
     * exactly once. Unlike the fields with initializers it is not a constant expression, so it
     * cannot serve as a case label in a switch. Other classes read its value from this class at
     * run time instead of holding a copy fixed when they were compiled.
     */
    public static final int mr_cast_checkbox;
    public static final int mr_cast_group_seekbar_track = 2131232390;
    /**
     * Also a blank final set in the static block; its value 2131232391 lies between
     * mr_cast_group_seekbar_track and mr_cast_route_seekbar_track.
     */
    public static final int mr_cast_mute_button;
    public static final int mr_cast_route_seekbar_track = 2131232392;
    public static final int mr_cast_stop = 2131232393;
    public static final int mr_cast_thumb = 2131232394;

    public static final int mr_dialog_close_dark = 2131232395;
    public static final int mr_dialog_close_light = 2131232396;
    public static final int mr_dialog_material_background_dark = 2131232397;
    public static final int mr_dialog_material_background_light = 2131232398;
    /**
     * Both group fields are blank finals too. They take 2131232399 and 2131232400 in the static
     * block, the two values between mr_dialog_material_background_light and mr_media_pause_dark.
     */
    public static final int mr_group_collapse;
    public static final int mr_group_expand;
    public static final int mr_media_pause_dark = 2131232401;

    public static final int mr_media_pause_light = 2131232402;
    public static final int mr_media_play_dark = 2131232403;
    public static final int mr_media_play_light = 2131232404;
    public static final int mr_media_stop_dark = 2131232405;
    public static final int mr_media_stop_light = 2131232406;
    public static final int mr_vol_type_audiotrack_dark = 2131232407;
    public static final int mr_vol_type_audiotrack_light = 2131232408;
    /**
     * The notification ids are consecutive from 2131232458 to 2131232468, after which
     * notify_panel_notification_icon_bg skips one value to 2131232470.
     */
    public static final int notification_action_background = 2131232458;
    public static final int notification_bg = 2131232459;
    public static final int notification_bg_low = 2131232460;
    public static final int notification_bg_low_normal = 2131232461;
    public static final int notification_bg_low_pressed = 2131232462;
    public static final int notification_bg_normal = 2131232463;
    public static final int notification_bg_normal_pressed = 2131232464;
    public static final int notification_icon_background = 2131232465;
    public static final int notification_template_icon_bg = 2131232466;
    public static final int notification_template_icon_low_bg = 2131232467;
    public static final int notification_tile_bg = 2131232468;

    public static final int notify_panel_notification_icon_bg = 2131232470;
    /**
     * The two tooltip frames are the highest ids here, a dark and light pair at 2131232656 and
     * 2131232657.
     */
    public static final int tooltip_frame_dark = 2131232656;
    public static final int tooltip_frame_light = 2131232657;

    static {
        // Runs once, when the class is initialized, which happens before any of these four fields
        // can be read. Reading one of them from another class triggers that initialization if it
        // has not yet run. Each blank final must be assigned exactly once on this path or the
        // class does not compile.
        mr_cast_checkbox = 2131232389;
        mr_cast_mute_button = 2131232391;
        mr_group_collapse = 2131232399;
        mr_group_expand = 2131232400;
    }
}
