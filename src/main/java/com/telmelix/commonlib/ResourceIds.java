/*
 * Republishes generated R resource IDs as int constants, grouped by resource type into nested
 * classes for strings, layouts, view IDs, drawables, styles and colors. Each field is read from
 * its R counterpart when its nested class is first initialized, so it always equals the R value of
 * the same build. Library code refers to resources through these names. ThemedDialog.Builder, for
 * example, takes its theme, layout, button and message view IDs, button drawables and button text
 * colors from here. Nothing here changes at runtime, and no call order has to be kept.
 */
package com.telmelix.commonlib;

/**
 * Serves only as a container for the nested classes: it declares no fields or methods of its own,
 * and final stops it from being subclassed.
 */
public final class ResourceIds {

	// label IDs
	public static final class Strings {

		/**
		 * Values are R.string IDs, not text, so resolve them with Context.getText or getString.
		 * ThemedDialog.Builder's setMessage(int) and its button setters take exactly such an ID
		 * and cast the resolved text to String.
		 */
		public static final int common_rate_5_star_text_new = R.string.common_rate_5_star_text_new;
		public static final int common_lang_saving = R.string.common_lang_saving;
		public static final int common_lang_super_screenshot = R.string.common_lang_super_screenshot;
		public static final int common_lang_message = R.string.common_lang_message;
		public static final int common_lang_share_message = R.string.common_lang_share_message;
		/**
		 * Every common_appwall_ name here except common_appwall_title_top_free has a partner field
		 * with the same name plus _description. The pairs are not kept next to each other:
		 * common_appwall_photo_frame is here, and its description is at the end of this class.
		 */
		public static final int common_appwall_photo_frame = R.string.common_appwall_photo_frame;
		public static final int common_lang_voice_recorder = R.string.common_lang_voice_recorder;
		public static final int common_lang_rate = R.string.common_lang_rate;
		public static final int common_lang_record_volume_string = R.string.common_lang_record_volume_string;
		public static final int common_lang_export = R.string.common_lang_export;
		public static final int common_lang_export_ok = R.string.common_lang_export_ok;
		public static final int common_lang_rename_file = R.string.common_lang_rename_file;
		public static final int common_appwall_title_top_free = R.string.common_appwall_title_top_free;
		public static final int common_appwall_call_recorder = R.string.common_appwall_call_recorder;
		public static final int common_lang_text_size = R.string.common_lang_text_size;
		public static final int common_appwall_call_recorder_description = R.string.common_appwall_call_recorder_description;
		public static final int common_no_thanks = R.string.common_no_thanks;
		public static final int common_lang_loading = R.string.common_lang_loading;
		public static final int common_lang_share = R.string.common_lang_share;
		public static final int common_lang_delete_items_confirm_msg = R.string.common_lang_delete_items_confirm_msg;
		public static final int common_appwall_fake_call_description = R.string.common_appwall_fake_call_description;
		public static final int common_appwall_voice_changer = R.string.common_appwall_voice_changer;
		public static final int common_lang_error_no_sd_card = R.string.common_lang_error_no_sd_card;
		public static final int common_lang_error_no_space = R.string.common_lang_error_no_space;
		public static final int common_lang_no_sd_card = R.string.common_lang_no_sd_card;
		public static final int common_lang_not_enough_storage = R.string.common_lang_not_enough_storage;
		public static final int common_lang_change = R.string.common_lang_change;
		public static final int common_appwall_photo_collage_description = R.string.common_appwall_photo_collage_description;
		public static final int common_lang_delete_record_confirm_msg = R.string.common_lang_delete_record_confirm_msg;
		public static final int common_ok_sure = R.string.common_ok_sure;
		public static final int common_lang_share_by = R.string.common_lang_share_by;
		public static final int common_lang_cancel = R.string.common_lang_cancel;
		public static final int common_lang_rate_5_star_msg = R.string.common_lang_rate_5_star_msg;
		public static final int common_appwall_voice_recorder_description = R.string.common_appwall_voice_recorder_description;
		public static final int common_appwall_photo_editor = R.string.common_appwall_photo_editor;
		public static final int common_lang_directory = R.string.common_lang_directory;
		public static final int common_appwall_fake_call = R.string.common_appwall_fake_call;
		public static final int common_appwall_screenshot = R.string.common_appwall_screenshot;
		public static final int common_lang_settings = R.string.common_lang_settings;
		public static final int common_lang_never = R.string.common_lang_never;
		public static final int common_lang_more = R.string.common_lang_more;
		public static final int common_lang_send = R.string.common_lang_send;
		public static final int common_lang_input_file_name = R.string.common_lang_input_file_name;
		public static final int common_lang_about_message = R.string.common_lang_about_message;
		public static final int common_lang_exit_message = R.string.common_lang_exit_message;
		public static final int common_lang_exit = R.string.common_lang_exit;
		public static final int common_appwall_qr_barcode_scanner = R.string.common_appwall_qr_barcode_scanner;
		public static final int common_appwall_voice_changer_description = R.string.common_appwall_voice_changer_description;
		public static final int common_lang_delete = R.string.common_lang_delete;
		public static final int common_lang_count = R.string.common_lang_count;
		public static final int common_lang_send_mail = R.string.common_lang_send_mail;
		/**
		 * Field names copy the R names letter for letter, spelling included. Renaming the resource
		 * without changing this line stops the build, because R would no longer have a field of
		 * this name.
		 */
		public static final int common_lang_show_notitication = R.string.common_lang_show_notitication;
		public static final int common_lang_add = R.string.common_lang_add;
		public static final int common_lang_add_from_contacts = R.string.common_lang_add_from_contacts;
		public static final int common_appwall_ringtone_maker = R.string.common_appwall_ringtone_maker;
		public static final int common_lang_text_delete = R.string.common_lang_text_delete;
		public static final int common_lang_error_missing_file = R.string.common_lang_error_missing_file;
		public static final int common_lang_call = R.string.common_lang_call;
		public static final int common_lang_edit = R.string.common_lang_edit;
		public static final int common_appwall_honey_video = R.string.common_appwall_honey_video;
		public static final int common_lang_about = R.string.common_lang_about;
		public static final int common_appwall_honey_video_description = R.string.common_appwall_honey_video_description;
		public static final int common_appwall_eye_protection = R.string.common_appwall_eye_protection;
		public static final int common_lang_adjust_record_volume = R.string.common_lang_adjust_record_volume;
		public static final int common_lang_later = R.string.common_lang_later;
		public static final int common_appwall_qr_barcode_scanner_description = R.string.common_appwall_qr_barcode_scanner_description;
		public static final int common_lang_same_name_file_exists = R.string.common_lang_same_name_file_exists;
		public static final int common_appwall_eye_protection_description = R.string.common_appwall_eye_protection_description;
		public static final int common_appwall_voice_recorder = R.string.common_appwall_voice_recorder;
		public static final int common_appwall_photo_editor_description = R.string.common_appwall_photo_editor_description;
		public static final int common_lang_call_recorder = R.string.common_lang_call_recorder;
		public static final int common_appwall_screenshot_description = R.string.common_appwall_screenshot_description;
		public static final int common_appwall_ringtone_maker_description = R.string.common_appwall_ringtone_maker_description;
		public static final int common_lang_delete_confirm_msg = R.string.common_lang_delete_confirm_msg;
		public static final int common_appwall_photo_collage = R.string.common_appwall_photo_collage;
		public static final int common_lang_feedback = R.string.common_lang_feedback;
		public static final int common_lang_feedback_msg = R.string.common_lang_feedback_msg;
		public static final int common_lang_no_record = R.string.common_lang_no_record;
		public static final int common_lang_ok = R.string.common_lang_ok;
		public static final int common_lang_prompt_record_volume = R.string.common_lang_prompt_record_volume;
		public static final int common_appwall_photo_frame_description = R.string.common_appwall_photo_frame_description;
	}

	// layout IDs
	public static final class Layout {

		/**
		 * Values are R.layout IDs for LayoutInflater.inflate; custom_dialog is the one
		 * ThemedDialog.Builder.create inflates.
		 */
		public static final int common_app_wall_icon = R.layout.common_app_wall_icon;
		public static final int common_app_wall_list = R.layout.common_app_wall_list;

		public static final int common_process_dialog = R.layout.common_process_dialog;
		public static final int common_rate_5star_dialog = R.layout.common_rate_5star_dialog;
		/**
		 * ThemedDialog.Builder.create casts views found in this layout: positiveButton,
		 * neutralButton and negativeButton to Button, dlg_msg to TextView, and dlg_content to
		 * LinearLayout. The layout must keep those IDs with those view types, or create fails at
		 * runtime.
		 */
		public static final int custom_dialog = R.layout.custom_dialog;
		public static final int common_app_wall_dialog_list = R.layout.common_app_wall_dialog_list;
		public static final int common_app_wall_dialog_list_item = R.layout.common_app_wall_dialog_list_item;
		public static final int common_app_wall_list_item = R.layout.common_app_wall_list_item;
	}

	// view IDs
	public static final class Id {

		/**
		 * Values are R.id IDs used with findViewById. An ID only names a view inside whichever
		 * inflated tree is searched, so the same ID can occur in several layouts.
		 */
		public static final int title_divider = R.id.title_divider;
		public static final int app_wall_icon_btn = R.id.app_wall_icon_btn;
		public static final int layout_app_wall_header = R.id.layout_app_wall_header;
		public static final int layout_app_wall_list = R.id.layout_app_wall_list;

		public static final int app_wall_dialog_list_apps = R.id.app_wall_dialog_list_apps;
		public static final int app_wall_dialog_button = R.id.app_wall_dialog_button;
		public static final int app_icon = R.id.app_icon;
		public static final int app_name_text = R.id.app_name_text;
		public static final int app_description = R.id.app_description;
		public static final int loading_process_dialog_progressBar = R.id.loading_process_dialog_progressBar;
		public static final int loading_text = R.id.loading_text;
		public static final int rate_5star_dialog_body = R.id.rate_5star_dialog_body;
		public static final int rate_5star_img = R.id.rate_5star_img;
		public static final int rate_5star_dialog_ok_sure = R.id.rate_5star_dialog_ok_sure;
		public static final int rate_5star_dialog_no_thanks = R.id.rate_5star_dialog_no_thanks;

		public static final int list_apps = R.id.list_apps;

		public static final int layout_record_item = R.id.layout_record_item;

		/**
		 * create puts the dialog's message text into dlg_msg. When there is no message but there
		 * is a custom view, it clears dlg_content and adds that view to it. When both are set,
		 * only the message is used.
		 */
		public static final int dlg_content = R.id.dlg_content;
		public static final int dlg_msg = R.id.dlg_msg;
		/**
		 * ThemedDialog.Builder.create looks up none of parent_layout, bottom_buttons or
		 * bottom_buttons_extra.
		 */
		public static final int parent_layout = R.id.parent_layout;
		public static final int bottom_buttons = R.id.bottom_buttons;
		/**
		 * create sets each of these three buttons to GONE when its text was never given, so a
		 * dialog built with only setPositiveButton shows one button.
		 */
		public static final int positiveButton = R.id.positiveButton;
		public static final int negativeButton = R.id.negativeButton;
		public static final int bottom_buttons_extra = R.id.bottom_buttons_extra;
		public static final int neutralButton = R.id.neutralButton;
	}

	// drawable IDs
	public static final class Drawables {

		/**
		 * Named in the plural, like Strings, so it does not clash with
		 * android.graphics.drawable.Drawable when both are imported; every field is an R.drawable
		 * ID.
		 */
		public static final int app_wall_icon = R.drawable.app_wall_icon;
		public static final int app_wall_icon_corner_red = R.drawable.app_wall_icon_corner_red;
		public static final int app_wall_icon_corner_red_press = R.drawable.app_wall_icon_corner_red_press;
		public static final int app_wall_icon_press = R.drawable.app_wall_icon_press;
		public static final int app_wall_item_bg = R.drawable.app_wall_item_bg;
		public static final int app_wall_item_bg_press = R.drawable.app_wall_item_bg_press;
		public static final int arrow_go_to_download = R.drawable.arrow_go_to_download;
		public static final int corner_tip = R.drawable.corner_tip;

		public static final int common_app_wall_icon_corner_red_sel = R.drawable.common_app_wall_icon_corner_red_sel;
		public static final int common_app_wall_icon_sel = R.drawable.common_app_wall_icon_sel;
		public static final int common_app_wall_list_item_bg = R.drawable.common_app_wall_list_item_bg;
		public static final int common_bg_process_dialog = R.drawable.common_bg_process_dialog;
		/**
		 * ThemedDialog.Builder.styleButton uses these three: green or red, chosen by greenStyle,
		 * for the button at focusIndex, and white for every other visible button.
		 */
		public static final int common_dlg_btn_green_sel = R.drawable.common_dlg_btn_green_sel;
		public static final int common_dlg_btn_red_sel = R.drawable.common_dlg_btn_red_sel;
		public static final int common_dlg_btn_white_sel = R.drawable.common_dlg_btn_white_sel;
		public static final int common_dlg_green_btn_text = R.drawable.common_dlg_green_btn_text;
		public static final int common_dlg_white_btn_text = R.drawable.common_dlg_white_btn_text;
		public static final int common_ic_goshow = R.drawable.common_ic_goshow;
		public static final int common_ic_waiting_purgy = R.drawable.common_ic_waiting_purgy;
		public static final int common_img_5star = R.drawable.common_img_5star;
		public static final int common_list_header_bg = R.drawable.common_list_header_bg;
		public static final int common_list_item_background = R.drawable.common_list_item_background;
		public static final int common_rate_dialog_bg = R.drawable.common_rate_dialog_bg;
		public static final int common_rate_dialog_no_thanks_bg = R.drawable.common_rate_dialog_no_thanks_bg;
		public static final int common_rate_dialog_ok_sure_bg = R.drawable.common_rate_dialog_ok_sure_bg;
		/**
		 * There is one common_logo_ drawable for each of the twelve common_appwall_ names that
		 * have a description string, e.g. common_logo_photoframe beside
		 * common_appwall_photo_frame. The two sets of names differ in their underscores, so a logo
		 * name cannot be built from a string name by simple concatenation.
		 */
		public static final int common_logo_eyeprotection = R.drawable.common_logo_eyeprotection;
		public static final int common_logo_callrecorder = R.drawable.common_logo_callrecorder;
		public static final int common_logo_fakecall = R.drawable.common_logo_fakecall;
		public static final int common_logo_honeyvideo = R.drawable.common_logo_honeyvideo;
		public static final int common_logo_photocollage = R.drawable.common_logo_photocollage;
		public static final int common_logo_photoeditor = R.drawable.common_logo_photoeditor;
		public static final int common_logo_photoframe = R.drawable.common_logo_photoframe;
		public static final int common_logo_qrbarcode_scanner = R.drawable.common_logo_qrbarcode_scanner;
		public static final int common_logo_ringtonemaker = R.drawable.common_logo_ringtonemaker;
		public static final int common_logo_screenshot = R.drawable.common_logo_screenshot;
		public static final int common_logo_voicechanger = R.drawable.common_logo_voicechanger;
		public static final int common_logo_voicerecorder = R.drawable.common_logo_voicerecorder;

		public static final int rate_dialog_love_img = R.drawable.rate_dialog_love_img;
		
		/**
		 * ThemedDialog.Builder styles its buttons with the common_dlg_btn_*_sel drawables, not
		 * with these custom_dialog_btn_ entries.
		 */
		public static final int custom_dialog_bg = R.drawable.custom_dialog_bg;
		public static final int custom_dialog_btn_green = R.drawable.custom_dialog_btn_green;
		public static final int custom_dialog_btn_green_pressed = R.drawable.custom_dialog_btn_green_pressed;
		public static final int custom_dialog_btn_red = R.drawable.custom_dialog_btn_red;
		public static final int custom_dialog_btn_red_pressed = R.drawable.custom_dialog_btn_red_pressed;
		public static final int custom_dialog_btn_white = R.drawable.custom_dialog_btn_white;
		public static final int custom_dialog_btn_white_pressed = R.drawable.custom_dialog_btn_white_pressed;
	}

	// style IDs
	public static final class Style {

		/**
		 * Values are R.style IDs usable as a Dialog theme; Custom_Dialog is the one
		 * ThemedDialog.Builder.create passes to the ThemedDialog constructor.
		 */
		public static final int common_process_dialog_style = R.style.common_process_dialog_style;
		public static final int Custom_Dialog = R.style.Custom_Dialog;
	}

	// color IDs
	public static final class Colors {

		/**
		 * Named in the plural so it does not clash with android.graphics.Color; every field is an
		 * R.color ID, resolved to an ARGB value through Resources.getColor.
		 */
		public static final int common_color_text_gray = R.color.common_color_text_gray;
		public static final int common_color_text_normal = R.color.common_color_text_normal;
		public static final int common_color_snowwhite = R.color.common_color_snowwhite;
		public static final int common_color_app_wall_bg = R.color.common_color_app_wall_bg;
		public static final int common_color_list_selected = R.color.common_color_list_selected;
		public static final int common_color_list_divider = R.color.common_color_list_divider;
		public static final int common_orange = R.color.common_orange;
		public static final int common_back = R.color.common_back;
		public static final int common_whrite = R.color.common_whrite;
		
		public static final int mhm_color_dialog_text = R.color.mhm_color_dialog_text;
		/**
		 * styleButton reads these three through context.getResources().getColor to set the button
		 * text color. It uses green or red for the default button and white for the others,
		 * matching the drawable it picks for the same button.
		 */
		public static final int custom_dialog_green_button_color = R.color.custom_dialog_green_button_color;
		public static final int custom_dialog_red_button_color = R.color.custom_dialog_red_button_color;
		/**
		 * ThemedDialog.Builder.create does not use this color; it sets the window background to
		 * null instead.
		 */
		public static final int custom_dialog_translucent_background = R.color.custom_dialog_translucent_background;
		public static final int custom_dialog_white_button_color = R.color.custom_dialog_white_button_color;
	}
}
