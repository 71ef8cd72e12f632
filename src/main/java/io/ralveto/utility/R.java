package io.ralveto.utility;

public final class R {
	public static final class drawable {
		public static final int abc_ab_share_pack_mtrl_alpha = 2131165201;

		public static final int abc_action_bar_item_background_material = 2131165202;

		public static final int abc_btn_borderless_material = 2131165203;

		public static final int abc_btn_check_material = 2131165204;

		public static final int abc_btn_check_material_anim = 2131165205;

		public static final int abc_btn_check_to_on_mtrl_000 = 2131165206;

		public static final int abc_btn_check_to_on_mtrl_015 = 2131165207;

		public static final int abc_btn_colored_material = 2131165208;

		public static final int abc_btn_default_mtrl_shape = 2131165209;

		public static final int abc_btn_radio_material = 2131165210;

		public static final int abc_btn_radio_material_anim = 2131165211;

		public static final int abc_btn_radio_to_on_mtrl_000 = 2131165212;

		public static final int abc_btn_radio_to_on_mtrl_015 = 2131165213;

		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165214;

		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165215;

		public static final int abc_cab_background_internal_bg = 2131165216;

		public static final int abc_cab_background_top_material = 2131165217;

		public static final int abc_cab_background_top_mtrl_alpha = 2131165218;

		public static final int abc_control_background_material = 2131165219;

		public static final int abc_dialog_material_background = 2131165220;

		public static final int abc_edit_text_material = 2131165221;

		public static final int abc_ic_ab_back_material = 2131165222;

		public static final int abc_ic_arrow_drop_right_black_24dp = 2131165223;

		public static final int abc_ic_clear_material = 2131165224;

		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165225;

		public static final int abc_ic_go_search_api_material = 2131165226;

		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165227;

		public static final int abc_ic_menu_cut_mtrl_alpha = 2131165228;

		public static final int abc_ic_menu_overflow_material = 2131165229;

		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165230;

		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165231;

		public static final int abc_ic_menu_share_mtrl_alpha = 2131165232;

		public static final int abc_ic_search_api_material = 2131165233;

		public static final int abc_ic_star_black_16dp = 2131165234;

		public static final int abc_ic_star_black_36dp = 2131165235;

		public static final int abc_ic_star_black_48dp = 2131165236;

		public static final int abc_ic_star_half_black_16dp = 2131165237;

		public static final int abc_ic_star_half_black_36dp = 2131165238;

		public static final int abc_ic_star_half_black_48dp = 2131165239;

		public static final int abc_ic_voice_search_api_material = 2131165240;

		public static final int abc_item_background_holo_dark = 2131165241;

		public static final int abc_item_background_holo_light = 2131165242;

		public static final int abc_list_divider_material = 2131165243;

		public static final int abc_list_divider_mtrl_alpha = 2131165244;

		public static final int abc_list_focused_holo = 2131165245;

		public static final int abc_list_longpressed_holo = 2131165246;

		public static final int abc_list_pressed_holo_dark = 2131165247;

		public static final int abc_list_pressed_holo_light = 2131165248;

		public static final int abc_list_selector_background_transition_holo_dark = 2131165249;

		public static final int abc_list_selector_background_transition_holo_light = 2131165250;

		public static final int abc_list_selector_disabled_holo_dark = 2131165251;

		public static final int abc_list_selector_disabled_holo_light = 2131165252;

		public static final int abc_list_selector_holo_dark = 2131165253;

		public static final int abc_list_selector_holo_light = 2131165254;

		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165255;

		public static final int abc_popup_background_mtrl_mult = 2131165256;

		public static final int abc_ratingbar_indicator_material = 2131165257;

		public static final int abc_ratingbar_material = 2131165258;

		public static final int abc_ratingbar_small_material = 2131165259;

		public static final int abc_scrubber_control_off_mtrl_alpha = 2131165260;

		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165261;

		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165262;

		public static final int abc_scrubber_primary_mtrl_alpha = 2131165263;

		public static final int abc_scrubber_track_mtrl_alpha = 2131165264;

		public static final int abc_seekbar_thumb_material = 2131165265;

		public static final int abc_seekbar_tick_mark_material = 2131165266;

		public static final int abc_seekbar_track_material = 2131165267;

		public static final int abc_spinner_mtrl_am_alpha = 2131165268;

		public static final int abc_spinner_textfield_background_material = 2131165269;

		public static final int abc_switch_thumb_material = 2131165270;

		public static final int abc_switch_track_mtrl_alpha = 2131165271;

		public static final int abc_tab_indicator_material = 2131165272;

		public static final int abc_tab_indicator_mtrl_alpha = 2131165273;

		public static final int abc_text_cursor_material = 2131165274;

		public static final int abc_text_select_handle_left_mtrl_dark = 2131165275;

		public static final int abc_text_select_handle_left_mtrl_light = 2131165276;

		public static final int abc_text_select_handle_middle_mtrl_dark = 2131165277;

		public static final int abc_text_select_handle_middle_mtrl_light = 2131165278;

		public static final int abc_text_select_handle_right_mtrl_dark = 2131165279;

		public static final int abc_text_select_handle_right_mtrl_light = 2131165280;

		public static final int abc_textfield_activated_mtrl_alpha = 2131165281;

		public static final int abc_textfield_default_mtrl_alpha = 2131165282;

		public static final int abc_textfield_search_activated_mtrl_alpha = 2131165283;

		public static final int abc_textfield_search_default_mtrl_alpha = 2131165284;

		public static final int abc_textfield_search_material = 2131165285;

		public static final int abc_vector_test = 2131165286;

		public static final int applovin_ic_check_mark = 2131165287;

		public static final int applovin_ic_disclosure_arrow = 2131165288;

		public static final int applovin_ic_x_mark = 2131165289;

		public static final int avd_hide_password = 2131165290;

		public static final int avd_show_password = 2131165291;

		public static final int bottomsheet_back = 2131165292;

		public static final int btn_checkbox_checked_mtrl = 2131165293;

		public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165294;

		public static final int btn_checkbox_unchecked_mtrl = 2131165295;

		public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165296;

		public static final int btn_presage_mraid_close = 2131165297;

		public static final int btn_radio_off_mtrl = 2131165298;

		public static final int btn_radio_off_to_on_mtrl_animation = 2131165299;

		public static final int btn_radio_on_mtrl = 2131165300;

		public static final int btn_radio_on_to_off_mtrl_animation = 2131165301;

		public static final int common_full_open_on_phone = 2131165302;

		public static final int common_google_signin_btn_icon_dark = 2131165303;

		public static final int common_google_signin_btn_icon_dark_focused = 2131165304;

		public static final int common_google_signin_btn_icon_dark_normal = 2131165305;

		public static final int common_google_signin_btn_icon_dark_normal_background = 2131165306;

		public static final int common_google_signin_btn_icon_disabled = 2131165307;

		public static final int common_google_signin_btn_icon_light = 2131165308;

		public static final int common_google_signin_btn_icon_light_focused = 2131165309;

		public static final int common_google_signin_btn_icon_light_normal = 2131165310;

		public static final int common_google_signin_btn_icon_light_normal_background = 2131165311;

		public static final int common_google_signin_btn_text_dark = 2131165312;

		public static final int common_google_signin_btn_text_dark_focused = 2131165313;

		public static final int common_google_signin_btn_text_dark_normal = 2131165314;

		public static final int common_google_signin_btn_text_dark_normal_background = 2131165315;

		public static final int common_google_signin_btn_text_disabled = 2131165316;

		public static final int common_google_signin_btn_text_light = 2131165317;

		public static final int common_google_signin_btn_text_light_focused = 2131165318;

		public static final int common_google_signin_btn_text_light_normal = 2131165319;

		public static final int common_google_signin_btn_text_light_normal_background = 2131165320;

		public static final int design_bottom_navigation_item_background = 2131165321;

		public static final int design_fab_background = 2131165322;

		public static final int design_ic_visibility = 2131165323;

		public static final int design_ic_visibility_off = 2131165324;

		public static final int design_password_eye = 2131165325;

		public static final int design_snackbar_background = 2131165326;

		public static final int googleg_disabled_color_18 = 2131165581;

		public static final int googleg_standard_color_18 = 2131165582;

		public static final int ic_arrow_down_24dp = 2131165584;

		public static final int ic_mtrl_checked_circle = 2131165592;

		public static final int ic_mtrl_chip_checked_black = 2131165593;

		public static final int ic_mtrl_chip_checked_circle = 2131165594;

		public static final int ic_mtrl_chip_close_circle = 2131165595;

		public static final int material_ic_calendar_black_24dp = 2131165599;

		public static final int material_ic_clear_black_24dp = 2131165600;

		public static final int material_ic_edit_black_24dp = 2131165601;

		public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165602;

		public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165603;

		public static final int material_ic_menu_arrow_down_black_24dp = 2131165604;

		public static final int material_ic_menu_arrow_up_black_24dp = 2131165605;

		public static final int mtrl_dialog_background = 2131165606;

		public static final int mtrl_dropdown_arrow = 2131165607;

		public static final int mtrl_ic_arrow_drop_down = 2131165608;

		public static final int mtrl_ic_arrow_drop_up = 2131165609;

		public static final int mtrl_ic_cancel = 2131165610;

		public static final int mtrl_ic_error = 2131165611;

		public static final int mtrl_popupmenu_background = 2131165612;

		public static final int mtrl_popupmenu_background_dark = 2131165613;

		public static final int mtrl_tabs_default_indicator = 2131165614;

		public static final int mute_to_unmute = 2131165615;

		public static final int navigation_empty_icon = 2131165616;

		public static final int notification_action_background = 2131165617;

		public static final int notification_bg = 2131165618;

		public static final int notification_bg_low = 2131165619;

		public static final int notification_bg_low_normal = 2131165620;

		public static final int notification_bg_low_pressed = 2131165621;

		public static final int notification_bg_normal = 2131165622;

		public static final int notification_bg_normal_pressed = 2131165623;

		public static final int notification_icon_background = 2131165624;

		public static final int notification_template_icon_bg = 2131165625;

		public static final int notification_template_icon_low_bg = 2131165626;

		public static final int notification_tile_bg = 2131165627;

		public static final int notify_panel_notification_icon_bg = 2131165628;

		public static final int preference_list_divider_material = 2131165629;

		public static final int smaato_sdk_core_back = 2131165630;

		public static final int smaato_sdk_core_back_disabled = 2131165631;

		public static final int smaato_sdk_core_background = 2131165632;

		public static final int smaato_sdk_core_browser_bottom_button_layout_bg = 2131165633;

		public static final int smaato_sdk_core_browser_progress_bar = 2131165634;

		public static final int smaato_sdk_core_browser_top_button_layout_bg = 2131165635;

		public static final int smaato_sdk_core_circle_close = 2131165636;

		public static final int smaato_sdk_core_close = 2131165637;

		public static final int smaato_sdk_core_forward = 2131165638;

		public static final int smaato_sdk_core_forward_disabled = 2131165639;

		public static final int smaato_sdk_core_ic_browser_background_selector = 2131165640;

		public static final int smaato_sdk_core_ic_browser_backward_selector = 2131165641;

		public static final int smaato_sdk_core_ic_browser_forward_selector = 2131165642;

		public static final int smaato_sdk_core_ic_browser_secure_connection = 2131165643;

		public static final int smaato_sdk_core_lock = 2131165644;

		public static final int smaato_sdk_core_open_in_browser = 2131165645;

		public static final int smaato_sdk_core_refresh = 2131165646;

		public static final int smaato_sdk_core_watermark = 2131165647;

		public static final int smaato_sdk_richmedia_progress_bar = 2131165648;

		public static final int smaato_sdk_video_muted = 2131165649;

		public static final int smaato_sdk_video_skip = 2131165650;

		public static final int smaato_sdk_video_unmuted = 2131165651;

		public static final int test_custom_background = 2131165652;

		public static final int tooltip_frame_dark = 2131165653;

		public static final int tooltip_frame_light = 2131165654;

		public static final int unmute_to_mute = 2131165655;
	}

	public static final class font {
		public static final int montserrat = 2131230720;
	}

	public static final class color {
		public static final int backgroundAdsColor = com.dorlaza.xnxvideoshd.R.color.backgroundAdsColor;
	}

	public static final class id {
		public static final int ad_choices_container = com.dorlaza.xnxvideoshd.R.id.ad_choices_container;

		public static final int native_ad_body = com.dorlaza.xnxvideoshd.R.id.native_ad_body;

		public static final int native_ad_call_to_action = com.dorlaza.xnxvideoshd.R.id.native_ad_call_to_action;

		public static final int native_ad_icon = com.dorlaza.xnxvideoshd.R.id.native_ad_icon;

		public static final int native_ad_media = com.dorlaza.xnxvideoshd.R.id.native_ad_media;

		public static final int native_ad_social_context = com.dorlaza.xnxvideoshd.R.id.native_ad_social_context;

		public static final int native_ad_sponsored_label = com.dorlaza.xnxvideoshd.R.id.native_ad_sponsored_label;

		public static final int native_ad_title = com.dorlaza.xnxvideoshd.R.id.native_ad_title;
	}

	public static final class layout {
		public static final int fb_native_ad = com.dorlaza.xnxvideoshd.R.layout.fb_native_ad;
	}
}
