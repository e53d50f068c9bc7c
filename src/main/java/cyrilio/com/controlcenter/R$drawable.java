/*
 * Maps each drawable resource name to the integer ID that Android resource lookups take, such as
 * Resources.getDrawable or ImageView.setImageResource. The class holds only constants and no
 * methods or state, so nothing here runs in any order; callers read a field and pass its value to
 * the resource system, which returns the matching image, shape, selector or vector. All 232 values
 * share the prefix 0x7f08 and rise by exactly one per field in the order the names appear, from
 * 0x7f080007 to 0x7f0800ee, so each ID is distinct. A value that does not match the packaged
 * resource table makes lookups return a different drawable or throw Resources.NotFoundException.
 */
package cyrilio.com.controlcenter;

/**
 * Being final with only static fields, the class is read through its constants rather than
 * instances. Every field is a static final int set from a literal, which makes it a compile-time
 * constant: javac copies the number into each class that reads it, so a changed value only takes
 * effect in callers that are recompiled. The same property allows these fields as case labels in a
 * switch, and since no two values repeat, such a switch never gets duplicate labels.
 */
public final class R$drawable {
    /**
     * The IDs follow the standard Android layout 0xPPTTEEEE: the high byte 0x7f marks the
     * application package, the next byte 0x08 is the type shared by every entry here, and the low
     * sixteen bits are the entry index. For this first field the index is 0x0007, which is 7 in
     * decimal.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    /**
     * The indices step by one in name order, and names that differ only in a numeric suffix sort
     * as text. For example, abc_btn_check_to_on_mtrl_000 is 0x7f08000b and its _015 sibling is
     * 0x7f08000c. Code that steps between related frames must use the named fields rather than
     * adding one to an ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

    public static final int abc_btn_colored_material = 0x7f08000d;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

    public static final int abc_btn_radio_material = 0x7f08000f;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;

    /**
     * The five-digit suffixes _00001 and _00012 sort as text, like the three-digit ones above, so
     * these two entries sit next to each other at 0x7f080012 and 0x7f080013.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;

    public static final int abc_cab_background_internal_bg = 0x7f080014;

    public static final int abc_cab_background_top_material = 0x7f080015;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;

    public static final int abc_control_background_material = 0x7f080017;

    public static final int abc_dialog_material_background = 0x7f080018;

    public static final int abc_edit_text_material = 0x7f080019;

    public static final int abc_ic_ab_back_material = 0x7f08001a;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;

    public static final int abc_ic_clear_material = 0x7f08001c;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;

    public static final int abc_ic_go_search_api_material = 0x7f08001e;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;

    public static final int abc_ic_menu_overflow_material = 0x7f080021;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;

    public static final int abc_ic_search_api_material = 0x7f080025;

    public static final int abc_ic_star_black_16dp = 0x7f080026;

    public static final int abc_ic_star_black_36dp = 0x7f080027;

    public static final int abc_ic_star_black_48dp = 0x7f080028;

    public static final int abc_ic_star_half_black_16dp = 0x7f080029;

    public static final int abc_ic_star_half_black_36dp = 0x7f08002a;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002b;

    public static final int abc_ic_voice_search_api_material = 0x7f08002c;

    public static final int abc_item_background_holo_dark = 0x7f08002d;

    public static final int abc_item_background_holo_light = 0x7f08002e;

    public static final int abc_list_divider_material = 0x7f08002f;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080030;

    public static final int abc_list_focused_holo = 0x7f080031;

    public static final int abc_list_longpressed_holo = 0x7f080032;

    public static final int abc_list_pressed_holo_dark = 0x7f080033;

    public static final int abc_list_pressed_holo_light = 0x7f080034;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080038;

    public static final int abc_list_selector_holo_dark = 0x7f080039;

    public static final int abc_list_selector_holo_light = 0x7f08003a;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003c;

    public static final int abc_ratingbar_indicator_material = 0x7f08003d;

    public static final int abc_ratingbar_material = 0x7f08003e;

    public static final int abc_ratingbar_small_material = 0x7f08003f;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;

    public static final int abc_seekbar_thumb_material = 0x7f080045;

    public static final int abc_seekbar_tick_mark_material = 0x7f080046;

    public static final int abc_seekbar_track_material = 0x7f080047;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;

    public static final int abc_spinner_textfield_background_material = 0x7f080049;

    public static final int abc_switch_thumb_material = 0x7f08004a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

    public static final int abc_tab_indicator_material = 0x7f08004c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

    public static final int abc_text_cursor_material = 0x7f08004e;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_search_material = 0x7f080059;

    /**
     * abc_vector_test is the last entry with the abc_ prefix, at index 0x5a, which is 90. The
     * entries from here on continue the same count without restarting.
     */
    public static final int abc_vector_test = 0x7f08005a;

    /**
     * The first name without the abc_ prefix continues the sequence at 0x7f08005b, index 91. The
     * prefix groups do not get separate number ranges; they share one run sorted by name.
     */
    public static final int airplane_mode_checked = 0x7f08005b;

    public static final int airplane_mode_unchecked = 0x7f08005c;

    public static final int arrow_down = 0x7f08005d;

    public static final int avd_hide_password = 0x7f08005e;

    public static final int avd_show_password = 0x7f08005f;

    /**
     * The values say nothing about what kind of drawable sits behind a name. A shape such as
     * background_circle and a bitmap icon take IDs in the same form, and the caller receives a
     * Drawable either way.
     */
    public static final int background_circle = 0x7f080060;

    public static final int control_app_icon = 0x7f080061;

    public static final int custom_seek_thumb = 0x7f080062;

    public static final int default_background = 0x7f080063;

    public static final int default_image_background = 0x7f080064;

    public static final int design_bottom_navigation_item_background = 0x7f080065;

    public static final int design_fab_background = 0x7f080066;

    public static final int design_ic_visibility = 0x7f080067;

    public static final int design_ic_visibility_off = 0x7f080068;

    public static final int design_password_eye = 0x7f080069;

    public static final int design_snackbar_background = 0x7f08006a;

    public static final int floating_bar_outside = 0x7f08006b;

    /**
     * The gdt_ entries take indices 0x6c through 0x7f, twenty consecutive IDs. They are resolved
     * through the same type byte as every other entry, so nothing in the number tells them apart
     * from the app's own icons.
     */
    public static final int gdt_ic_back = 0x7f08006c;

    public static final int gdt_ic_browse = 0x7f08006d;

    public static final int gdt_ic_download = 0x7f08006e;

    public static final int gdt_ic_enter_fullscreen = 0x7f08006f;

    public static final int gdt_ic_exit_fullscreen = 0x7f080070;

    public static final int gdt_ic_express_back_to_port = 0x7f080071;

    public static final int gdt_ic_express_close = 0x7f080072;

    public static final int gdt_ic_express_enter_fullscreen = 0x7f080073;

    public static final int gdt_ic_express_pause = 0x7f080074;

    public static final int gdt_ic_express_play = 0x7f080075;

    public static final int gdt_ic_express_volume_off = 0x7f080076;

    public static final int gdt_ic_express_volume_on = 0x7f080077;

    public static final int gdt_ic_pause = 0x7f080078;

    public static final int gdt_ic_play = 0x7f080079;

    public static final int gdt_ic_progress_thumb_normal = 0x7f08007a;

    public static final int gdt_ic_replay = 0x7f08007b;

    public static final int gdt_ic_seekbar_background = 0x7f08007c;

    public static final int gdt_ic_seekbar_progress = 0x7f08007d;

    public static final int gdt_ic_volume_off = 0x7f08007e;

    public static final int gdt_ic_volume_on = 0x7f08007f;

    /**
     * gprs_checked at 0x7f080080, index 128, sorts between the gdt_ and ic_ groups, because the
     * comparison is made on the full name, character by character.
     */
    public static final int gprs_checked = 0x7f080080;

    public static final int ic_add_round = 0x7f080081;

    public static final int ic_airplane_mode = 0x7f080082;

    public static final int ic_background = 0x7f080083;

    public static final int ic_bitrate = 0x7f080084;

    public static final int ic_bluetooth = 0x7f080085;

    public static final int ic_bluetooth_disabled = 0x7f080086;

    public static final int ic_brightness = 0x7f080087;

    /**
     * The brightness variants ic_brightness_0, _1, _2 and _auto hold consecutive IDs from
     * 0x7f080088 to 0x7f08008b. Code that picks one by level should map the level to the named
     * field, because the consecutive order comes from sorting and is not a guarantee.
     */
    public static final int ic_brightness_0 = 0x7f080088;

    public static final int ic_brightness_1 = 0x7f080089;

    public static final int ic_brightness_2 = 0x7f08008a;

    public static final int ic_brightness_auto = 0x7f08008b;

    public static final int ic_calculator = 0x7f08008c;

    public static final int ic_camera = 0x7f08008d;

    public static final int ic_cellular = 0x7f08008e;

    public static final int ic_clock = 0x7f08008f;

    public static final int ic_close_black_24dp = 0x7f080090;

    public static final int ic_drag_tag_dark = 0x7f080091;

    public static final int ic_email = 0x7f080092;

    public static final int ic_favorite = 0x7f080093;

    public static final int ic_flash = 0x7f080094;

    public static final int ic_flash_on = 0x7f080095;

    public static final int ic_frame = 0x7f080096;

    public static final int ic_i_frame = 0x7f080097;

    /**
     * ic_launcher, ic_launcher_background, ic_launcher_foreground and ic_launcher_round are four
     * separate IDs, 0x7f080098 to 0x7f08009b. A layered launcher icon refers to the background and
     * foreground entries by their own names.
     */
    public static final int ic_launcher = 0x7f080098;

    public static final int ic_launcher_background = 0x7f080099;

    public static final int ic_launcher_foreground = 0x7f08009a;

    public static final int ic_launcher_round = 0x7f08009b;

    public static final int ic_like = 0x7f08009c;

    public static final int ic_load_failed = 0x7f08009d;

    public static final int ic_loading = 0x7f08009e;

    public static final int ic_lock_rotate = 0x7f08009f;

    public static final int ic_mtrl_chip_checked_black = 0x7f0800a0;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0800a1;

    public static final int ic_mtrl_chip_close_circle = 0x7f0800a2;

    public static final int ic_music = 0x7f0800a3;

    public static final int ic_music_default_cover = 0x7f0800a4;

    public static final int ic_next = 0x7f0800a5;

    public static final int ic_next_big = 0x7f0800a6;

    public static final int ic_notification = 0x7f0800a7;

    public static final int ic_pause = 0x7f0800a8;

    public static final int ic_pause_big = 0x7f0800a9;

    public static final int ic_play = 0x7f0800aa;

    public static final int ic_play_big = 0x7f0800ab;

    public static final int ic_policy = 0x7f0800ac;

    public static final int ic_previous = 0x7f0800ad;

    public static final int ic_previous_big = 0x7f0800ae;

    public static final int ic_queue_music = 0x7f0800af;

    public static final int ic_receiver = 0x7f0800b0;

    public static final int ic_record = 0x7f0800b1;

    public static final int ic_record_item = 0x7f0800b2;

    public static final int ic_record_red = 0x7f0800b3;

    public static final int ic_remove = 0x7f0800b4;

    public static final int ic_resize = 0x7f0800b5;

    public static final int ic_screen = 0x7f0800b6;

    public static final int ic_screenshot = 0x7f0800b7;

    public static final int ic_settings = 0x7f0800b8;

    public static final int ic_share = 0x7f0800b9;

    public static final int ic_silent = 0x7f0800ba;

    public static final int ic_silent_on = 0x7f0800bb;

    public static final int ic_star = 0x7f0800bc;

    public static final int ic_star_white = 0x7f0800bd;

    public static final int ic_unlock_rotate = 0x7f0800be;

    public static final int ic_vibrate = 0x7f0800bf;

    public static final int ic_vibration = 0x7f0800c0;

    public static final int ic_volume = 0x7f0800c1;

    /**
     * ic_volume_0, _1 and _2 take 0x7f0800c2 to 0x7f0800c4, with ic_volume_mute right after at
     * 0x7f0800c5. The mute icon follows them only because of its name, not because it is the next
     * volume level.
     */
    public static final int ic_volume_0 = 0x7f0800c2;

    public static final int ic_volume_1 = 0x7f0800c3;

    public static final int ic_volume_2 = 0x7f0800c4;

    public static final int ic_volume_mute = 0x7f0800c5;

    public static final int ic_wifi = 0x7f0800c6;

    public static final int ic_wifi_disconnected = 0x7f0800c7;

    /**
     * icon_unchecked, at index 0xc8 (200), sorts after every ic_ entry, because the character o
     * after ic comes later than the underscore in the ic_ names.
     */
    public static final int icon_unchecked = 0x7f0800c8;

    public static final int mtrl_snackbar_background = 0x7f0800c9;

    public static final int mtrl_tabs_default_indicator = 0x7f0800ca;

    public static final int navigation_empty_icon = 0x7f0800cb;

    public static final int notification_action_background = 0x7f0800cc;

    public static final int notification_bg = 0x7f0800cd;

    public static final int notification_bg_low = 0x7f0800ce;

    public static final int notification_bg_low_normal = 0x7f0800cf;

    public static final int notification_bg_low_pressed = 0x7f0800d0;

    public static final int notification_bg_normal = 0x7f0800d1;

    public static final int notification_bg_normal_pressed = 0x7f0800d2;

    public static final int notification_icon_background = 0x7f0800d3;

    public static final int notification_template_icon_bg = 0x7f0800d4;

    public static final int notification_template_icon_low_bg = 0x7f0800d5;

    public static final int notification_tile_bg = 0x7f0800d6;

    public static final int notify_panel_notification_icon_bg = 0x7f0800d7;

    public static final int permission_dialog_bg = 0x7f0800d8;

    public static final int permission_granted_button = 0x7f0800d9;

    public static final int progress_bar_bg = 0x7f0800da;

    public static final int projection_dialog = 0x7f0800db;

    public static final int ripple_white_2_light_gray = 0x7f0800dc;

    public static final int round_rect_16dp_default = 0x7f0800dd;

    public static final int round_rect_16dp_white = 0x7f0800de;

    public static final int round_rect_24dp_default = 0x7f0800df;

    public static final int seek_bar_background = 0x7f0800e0;

    public static final int seek_bar_thumb = 0x7f0800e1;

    public static final int shape_light_gray = 0x7f0800e2;

    public static final int shape_white = 0x7f0800e3;

    /**
     * The name splash_backgournd is kept exactly as spelled, since callers must read it as
     * R$drawable.splash_backgournd for the lookup to compile.
     */
    public static final int splash_backgournd = 0x7f0800e4;

    /**
     * The tm_ entries take indices 0xe5 through 0xeb, seven consecutive IDs. Like the gdt_ group,
     * they are reached only by field name and have no range of their own.
     */
    public static final int tm_ad_icon = 0x7f0800e5;

    public static final int tm_btn_back_normal = 0x7f0800e6;

    public static final int tm_btn_photograph = 0x7f0800e7;

    public static final int tm_close = 0x7f0800e8;

    public static final int tm_count_down_bg = 0x7f0800e9;

    public static final int tm_new_close = 0x7f0800ea;

    public static final int tm_progress_bar_horizontal = 0x7f0800eb;

    public static final int tooltip_frame_dark = 0x7f0800ec;

    public static final int tooltip_frame_light = 0x7f0800ed;

    /**
     * wifi_bluetooth_checked holds the highest value, 0x7f0800ee, index 238. Counting from index 7
     * gives 238 − 7 + 1 = 232 entries, which matches the number of fields, so no index inside the
     * range is skipped or repeated.
     */
    public static final int wifi_bluetooth_checked = 0x7f0800ee;

}
