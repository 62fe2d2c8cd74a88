package com.alrira.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * Static table of UI text keys plus the JSON object that maps them to display text. Each
 * constant's value is the key passed to getValue(), so renaming a field does not affect lookups,
 * but changing its string value does unless the JSON key changes with it.
 */
public class StringsModel {

	/**
	 * These fields are public and not final. Any code can reassign one and change the key that
	 * every caller uses.
	 */
	public static String primary_email = "primary_email";
	public static String print_agenda = "print_agenda";
	public static String print_meetings = "print_meetings";
	public static String privacy = "privacy";
	public static String privacy_policy = "privacy_policy";
	public static String private_ = "private_";
	public static String prod_desc = "prod_desc";
	public static String prod_details_title = "prod_details_title";
	public static String prodcuts_name_colon = "prodcuts_name_colon";
	public static String prodcuts_title = "prodcuts_title";
	public static String prodcuts_type_colon = "prodcuts_type_colon";
	public static String products = "products";
	public static String profile_compltness = "profile_compltness";
	public static String profile_setting_can_receive_meeting = "profile_setting_can_receive_meeting";
	public static String profile_setting_can_receive_message = "profile_setting_can_receive_message";
	public static String profile_setting_notify_meetingrequest = "profile_setting_notify_meetingrequest";
	public static String profile_setting_notify_message = "profile_setting_notify_message";
	public static String profile_updates_title = "profile_updates_title";
	public static String program_details = "program_details";
	public static String programs = "programs";
	public static String prompt_ans_atleast_one_que_to_view_ans = "prompt_ans_atleast_one_que_to_view_ans";
	public static String prompt_cancel_meeting = "prompt_cancel_meeting";
	public static String prompt_create_share_vcard = "prompt_create_share_vcard";
	public static String prompt_decline_meeting = "prompt_decline_meeting";
	public static String prompt_delete_discussion = "prompt_delete_discussion";
	public static String prompt_delete_document = "prompt_delete_document";
	public static String prompt_delete_event = "prompt_delete_event";
	public static String prompt_delete_logo = "prompt_delete_logo";
	public static String prompt_delete_org_logo = "prompt_delete_org_logo";
	public static String prompt_delete_profile_pic = "prompt_delete_profile_pic";
	public static String prompt_delete_video = "prompt_delete_video";
	public static String prompt_email_presentation = "prompt_email_presentation";
	public static String prompt_enable_gps = "prompt_enable_gps";
	public static String prompt_exam_takest_again_start_exam = "prompt_exam_takest_again_start_exam";
	public static String prompt_image_delete = "prompt_image_delete";
	public static String prompt_img_crop = "prompt_img_crop";
	public static String prompt_nfc_share_msg = "prompt_nfc_share_msg";
	public static String prompt_nfc_turn_on_msg = "prompt_nfc_turn_on_msg";
	public static String prompt_note_detele = "prompt_note_detele";
	public static String prompt_print_meetings = "prompt_print_meetings";
	public static String prompt_pull_linkedin_profile = "prompt_pull_linkedin_profile";
	public static String prompt_remove_fav_msg = "prompt_remove_fav_msg";
	public static String prompt_remove_from_fav = "prompt_remove_from_fav";
	public static String prompt_remove_partici = "prompt_remove_partici";
	public static String prompt_send_meeting_reminder = "prompt_send_meeting_reminder";
	public static String prompt_share_vcard = "prompt_share_vcard";
	public static String prompt_start_exam = "prompt_start_exam";
	public static String prompt_unfollow = "prompt_unfollow";
	public static String prompt_vcard_bluetooth_turn_on_msg = "prompt_vcard_bluetooth_turn_on_msg";
	public static String prospectssame = "prospectssame";
	public static String public_ = "public_";
	public static String pull_fb_gallery = "pull_fb_gallery";
	public static String pull_profile_frm_likedin = "pull_profile_frm_likedin";
	public static String push_alert_title = "push_alert_title";
	public static String push_notification = "push_notification";
	public static String pwd_lenth = "pwd_lenth";
	public static String qr_code_history_title = "qr_code_history_title";
	public static String quantity = "quantity";
	public static String question = "question";
	public static String question_caps = "question_caps";
	public static String question_number_of_total = "question_number_of_total";
	public static String questions = "questions";
	public static String rank = "rank";
	public static String rating = "rating";
	public static String rating_submited = "rating_submited";
	public static String read_all = "read_all";
	public static String read_less = "read_less";
	public static String read_more = "read_more";
	public static String received_req_accept_delcine_msg = "received_req_accept_delcine_msg";
	public static String recipints_selected = "recipints_selected";
	public static String refresh_conformation = "refresh_conformation";
	public static String refresh_conformation_home = "refresh_conformation_home";
	public static String registered = "registered";
	public static String registration_closed = "registration_closed";
	public static String rel_date = "rel_date";
	public static String related_industry = "related_industry";
	public static String related_tech = "related_tech";
	public static String remain_excp_msg = "remain_excp_msg";
	public static String rembr_pwd = "rembr_pwd";
	public static String reminder_added_msg = "reminder_added_msg";
	public static String reminder_deleted_error = "reminder_deleted_error";
	public static String reminder_deleted_msg = "reminder_deleted_msg";
	public static String remove_favorites_list = "remove_favorites_list";
	public static String remove_from_calendar = "remove_from_calendar";
	public static String remove_meeting_reminder = "remove_meeting_reminder";
	public static String remove_parti = "remove_parti";
	public static String req_btn = "req_btn";
	public static String req_meeting_title = "req_meeting_title";
	public static String request_card = "request_card";
	public static String request_meeting = "request_meeting";
	public static String requested = "requested";
	public static String requests = "requests";
	public static String requestsame = "requestsame";
	public static String requesttojoin = "requesttojoin";
	public static String reschdule_meeting = "reschdule_meeting";
	public static String reschedule = "reschedule";
	public static String reschedule_meeting_btn = "reschedule_meeting_btn";
	public static String reschedule_meeting_title = "reschedule_meeting_title";
	public static String respond_message = "respond_message";
	public static String results_found = "results_found";
	public static String retrieve_login_credentials_title = "retrieve_login_credentials_title";
	public static String rotate_btn = "rotate_btn";
	public static String rsvp_form = "rsvp_form";
	public static String sample = "sample";
	public static String saturday = "saturday";
	public static String save_and_see_matches = "save_and_see_matches";
	public static String save_btn = "save_btn";
	public static String says_colon = "says_colon";
	public static String scan_card = "scan_card";
	public static String scan_item = "scan_item";
	public static String scan_qr_code = "scan_qr_code";
	public static String scan_qr_code_help = "scan_qr_code_help";
	public static String scan_qr_code_title = "scan_qr_code_title";
	public static String scanned_cards = "scanned_cards";
	public static String scanning = "scanning";
	public static String scavengerhunt = "scavengerhunt";
	public static String search = "search";
	public static String search_agenda = "search_agenda";
	public static String search_btn = "search_btn";
	public static String search_keyword = "search_keyword";
	public static String search_notes = "search_notes";
	public static String sec_email = "sec_email";
	public static String second_ago = "second_ago";
	public static String seconds_ago = "seconds_ago";
	public static String see_deatils = "see_deatils";
	public static String see_less = "see_less";
	public static String see_more = "see_more";
	public static String select = "select";
	public static String select_conf = "select_conf";
	public static String select_country = "select_country";
	public static String select_date = "select_date";
	public static String select_device = "select_device";
	public static String select_document = "select_document";
	public static String select_email_client = "select_email_client";
	public static String select_language = "select_language";
	public static String select_meeting_resource = "select_meeting_resource";
	public static String select_meetingtype_colon = "Select Meeting Type:";
	public static String select_option_to_post = "select_option_to_post";
	public static String select_payment_type = "select_payment_type";
	public static String select_people_title = "select_people_title";
	public static String select_state = "select_state";
	public static String select_time = "select_time";
	public static String sendReminder = "sendReminder";
	public static String send_SMS = "send_SMS";
	public static String send_btn = "send_btn";
	public static String send_by_email = "send_by_email";
	public static String send_card = "send_card";
	public static String send_diag_alrira = "send_diag_alrira";
	public static String send_email = "send_email";
	public static String send_invitation_btn = "send_invitation_btn";
	public static String send_meeting_req_btn = "send_meeting_req_btn";
	public static String send_meeting_req_title = "send_meeting_req_title";
	public static String send_message = "send_message";
	public static String send_req = "send_req";
	public static String september = "september";
	public static String server_register_error = "server_register_error";
	public static String session_comments = "session_comments";
	public static String session_details_title = "session_details_title";
	public static String session_eval = "session_eval";
	public static String session_survey = "session_survey";
	public static String share = "share";
	public static String share_btn = "share_btn";
	public static String share_except_twitter = "share_except_twitter";
	public static String share_my_vacrd = "share_my_vacrd";
	public static String share_on_social_media = "share_on_social_media";
	public static String share_vcard = "share_vcard";
	public static String share_via_BT = "share_via_BT";
	public static String share_via_NFC = "share_via_NFC";
	public static String share_via_app = "share_via_app";
	public static String share_with_group = "share_with_group";
	public static String sharebusinesscardmorethan10 = "sharebusinesscardmorethan10";
	public static String shared_vcard_view_card = "shared_vcard_view_card";
	public static String shopping_game = "shopping_game";
	public static String signup_by = "signup_by";
	public static String soapfault_excp_msg = "soapfault_excp_msg";
	public static String social_links = "social_links";
	public static String social_media_title = "social_media_title";
	public static String socialfeed_adv_topics = "socialfeed_adv_topics";
	public static String socialfeed_title = "socialfeed_title";
	public static String speaker = "speaker";
	public static String speaker_detail_title = "speaker_detail_title";
	public static String speakers = "speakers";
	public static String speakers_colon = "speakers_colon";
	public static String sponsor_by = "sponsor_by";
	public static String sponsor_detail_title = "sponsor_detail_title";
	public static String sponsor_website_title = "sponsor_website_title";
	public static String sponsoredPost = "sponsoredPost";
	public static String sponsored_by_caps = "sponsored_by_caps";
	public static String sponsors_title = "sponsors_title";
	public static String srch_feed = "srch_feed";
	public static String srch_no_people_found = "srch_no_people_found";
	public static String state = "state";
	public static String status = "status";
	public static String status_cancelled = "status_cancelled";
	public static String status_confirmed = "status_confirmed";
	public static String status_transferred = "status_transferred";
	public static String subject = "subject";
	public static String subject_moditory = "subject_moditory";
	public static String submit_btn = "submit_btn";
	public static String suggest_duration = "suggest_duration";
	public static String suggest_location = "suggest_location";
	public static String suggested_time = "suggested_time";
	public static String sunday = "sunday";
	public static String surveys_title = "surveys_title";
	public static String tab_abstracts = "tab_abstracts";
	public static String tab_attendees = "tab_attendees";
	public static String tab_await_members = "tab_await_members";
	public static String tab_comments = "tab_comments";
	public static String tab_conf_eval = "tab_conf_eval";
	public static String tab_conf_survey = "tab_conf_survey";
	public static String tab_declined_members = "tab_declined_members";
	public static String tab_details = "tab_details";
	public static String tab_documents = "tab_documents";
	public static String tab_eval = "tab_eval";
	public static String tab_groups_created = "tab_groups_created";
	public static String tab_groups_joined = "tab_groups_joined";
	public static String tab_members = "tab_members";
	public static String tab_most_recent = "tab_most_recent";
	public static String tab_mycollections = "tab_mycollections";
	public static String tab_mygroups = "tab_mygroups";
	public static String tab_new_members = "tab_new_members";
	public static String tab_notes = "tab_notes";
	public static String tab_participants = "tab_participants";
	public static String tab_photos = "tab_photos";
	public static String tab_presentations = "tab_presentations";
	public static String tab_session_eval = "tab_session_eval";
	public static String tab_session_survey = "tab_session_survey";
	public static String tab_shares = "tab_shares";
	public static String tab_speakers = "tab_speakers";
	public static String tab_sponsors = "tab_sponsors";
	public static String tab_survey = "tab_survey";
	public static String tab_video = "tab_video";
	public static String tab_who_is_attend = "tab_who_is_attend";
	public static String tags = "tags";
	public static String take_challenge = "take_challenge";
	public static String take_the_poll = "take_the_poll";
	public static String tech_applications = "tech_applications";
	public static String tech_benfits = "tech_benfits";
	public static String tech_detail_title = "tech_detail_title";
	public static String tech_gtp_link = "tech_gtp_link";
	public static String tech_page_url = "tech_page_url";
	public static String technology_title = "technology_title";
	public static String ten_min_before = "ten_min_before";
	public static String terms_and_conditons = "terms_and_conditons";
	public static String there_is_no = "there_is_no";
	public static String thr_is_no_content = "thr_is_no_content";
	public static String thr_no_docs = "thr_no_docs";
	public static String thr_no_org_found = "thr_no_org_found";
	public static String thr_no_people_found = "thr_no_people_found";
	public static String thr_no_polls = "thr_no_polls";
	public static String thr_no_products = "thr_no_products";
	public static String thr_r_no_activities = "thr_r_no_activities";
	public static String thr_r_no_attenndee_found = "thr_r_no_attenndee_found";
	public static String thr_r_no_videos = "thr_r_no_videos";
	public static String thursday = "thursday";
	public static String time_colon = "time_colon";
	public static String timeout_excp_msg = "timeout_excp_msg";
	public static String timeslot = "timeslot";
	public static String tip = "tip";
	public static String tip_awaiting_meetings = "tip_awaiting_meetings";
	public static String tip_confirmed_meetings = "tip_confirmed_meetings";
	public static String tip_favorite_organizations = "tip_favorite_organizations";
	public static String tip_favorite_peopl_or_org = "tip_favorite_peopl_or_org";
	public static String tip_favorite_people = "tip_favorite_people";
	public static String tip_favorite_products = "tip_favorite_products";
	public static String tip_favorite_sessions = "tip_favorite_sessions";
	public static String tip_gallery = "tip_gallery";
	public static String tip_groups_all = "tip_groups_all";
	public static String tip_groups_invitations = "tip_groups_invitations";
	public static String tip_inbox = "tip_inbox";
	public static String tip_livecomments = "tip_livecomments";
	public static String tip_my_businesscards = "tip_my_businesscards";
	public static String tip_my_collection = "tip_my_collection";
	public static String tip_myschedule = "tip_myschedule";
	public static String tip_myvideos = "tip_myvideos";
	public static String tip_notes_all = "tip_notes_all";
	public static String tip_notes_general = "tip_notes_general";
	public static String tip_notes_meeting = "tip_notes_meeting";
	public static String tip_notes_organization = "tip_notes_organization";
	public static String tip_notes_person = "tip_notes_person";
	public static String tip_notes_presentation = "tip_notes_presentation";
	public static String tip_notes_session = "tip_notes_session";
	public static String tip_notes_speaker = "tip_notes_speaker";
	public static String tip_requested_meetings = "tip_requested_meetings";
	public static String tip_socialfeed = "tip_socialfeed";
	public static String title_no_colon = "title_no_colon";
	public static String title_other_devices = "title_other_devices";
	public static String title_paired_devices = "title_paired_devices";
	public static String to = "to";
	public static String to_colon = "to_colon";
	public static String total_points = "total_points";
	public static String total_score = "total_score";
	public static String transfer_btn = "transfer_btn";
	public static String transfer_meeting_title = "transfer_meeting_title";
	public static String transferred = "transferred";
	public static String trending_topics = "trending_topics";
	public static String trnsfr_meeting = "trnsfr_meeting";
	public static String tto_url = "tto_url";
	public static String tuesday = "tuesday";
	public static String tumblr = "tumblr";
	public static String twitter_chars_limit_reached_msg = "twitter_chars_limit_reached_msg";
	public static String twitter_feed_title = "twitter_feed_title";
	public static String twitter_link_delete_conf_msg = "twitter_link_delete_conf_msg";
	public static String twitter_no_colon = "twitter_no_colon";
	public static String twitter_url = "twitter_url";
	public static String two_hr_before = "two_hr_before";
	public static String type_messsage = "type_messsage";
	public static String types = "types";
	public static String u_have_1_awaiting_mmeting = "u_have_1_awaiting_mmeting";
	public static String unable_to_access_bluetooth = "unable_to_access_bluetooth";
	public static String unable_to_get_details = "unable_to_get_details";
	public static String unfollow = "unfollow";
	public static String unjoin = "unjoin";
	public static String unknown_host_excp_msg = "unknown_host_excp_msg";
	public static String unlike = "unlike";
	public static String unlock_polls = "unlock_polls";
	public static String untag = "untag";
	public static String upcoming_sessions = "upcoming_sessions";
	public static String update_btn = "update_btn";
	public static String update_grp = "update_grp";
	public static String update_my_avail_settings = "update_my_avail_settings";
	public static String update_my_interest_settings = "update_my_interest_settings";
	public static String update_note = "update_note";
	public static String update_photo = "update_photo";
	public static String update_profile = "update_profile";
	public static String update_ur_additional_info = "update_ur_additional_info";
	public static String update_ur_classifications = "update_ur_classifications";
	public static String update_ur_contact_info = "update_ur_contact_info";
	public static String update_ur_interests = "update_ur_interests";
	public static String update_ur_location = "update_ur_location";
	public static String update_ur_profile_description = "update_ur_profile_description";
	public static String update_ur_social_links = "update_ur_social_links";
	public static String updated_photo = "updated_photo";
	public static String upload_btn = "upload_btn";
	public static String upload_document = "upload_document";
	public static String upload_img_error = "upload_img_error";
	public static String upload_logo = "upload_logo";
	public static String upload_org_logo = "upload_org_logo";
	public static String upload_photo = "upload_photo";
	public static String upload_profile_photo = "upload_profile_photo";
	public static String upload_video = "upload_video";
	public static String uploaded_img_title = "uploaded_img_title";
	public static String uploadedby = "uploadedby";
	public static String ur_ans = "ur_ans";
	public static String userdocument = "userdocument";
	public static String uservideo = "uservideo";
	public static String value = "value";
	public static String vcard_request_received = "vcard_request_received";
	public static String vcard_request_sent = "vcard_request_sent";
	public static String verify_btn = "verify_btn";
	public static String video_details_title = "video_details_title";
	public static String videos_title = "videos_title";
	public static String view = "view";
	public static String view_btn = "view_btn";
	public static String view_card_details = "view_card_details";
	public static String view_comments = "view_comments";
	public static String view_document = "view_document";
	public static String view_meeting_comments = "view_meeting_comments";
	public static String view_meeting_details = "view_meeting_details";
	public static String view_message_details = "view_message_details";
	public static String view_msgs = "view_msgs";
	public static String view_mting_history = "view_mting_history";
	public static String view_results = "view_results";
	public static String views = "views";
	public static String visit_website = "visit_website";
	public static String waiting_for_approval = "waiting_for_approval";
	public static String waiting_for_mod_approval = "waiting_for_mod_approval";
	public static String waitlist = "waitlist";
	public static String walk_tour = "walk_tour";
	public static String website = "website";
	public static String website_no_colon = "website_no_colon";
	public static String wednesday = "wednesday";
	public static String welcome_to_the = "welcome_to_the";
	public static String whatsNewPost = "whatsNewPost";
	public static String whats_new = "whats_new";
	public static String whats_new_say_something = "whats_new_say_something";
	public static String whats_new_say_something_doc = "whats_new_say_something_doc";
	public static String whats_new_say_something_video = "whats_new_say_something_video";
	public static String when_sending_msg = "when_sending_msg";
	public static String wifi_or_cell = "wifi_or_cell";
	public static String with_others = "with_others";
	public static String xtra_support = "xtra_support";
	public static String year_ago = "year_ago";
	public static String years_ago = "years_ago";
	public static String yes_btn_small = "yes_btn_small";
	public static String you = "you";
	public static String you_have_confirmed_meeting_with = "you_have_confirmed_meeting_with";
	public static String your_comment = "your_comment";
	public static String your_points = "your_points";
	public static String youtube_no_colon = "youtube_no_colon";
	public static String youtube_vimeo_url = "youtube_vimeo_url";
	public static String zipcode = "zipcode";
	/**
	 * Shared store of key-to-text entries, where null means not loaded yet. Every accessor reads
	 * this one field, so replacing it changes the text for all callers at once.
	 */
	private static JSONObject values;

	/**
	 * The class has only static members, and the private constructor keeps it from being
	 * instantiated.
	 */
	private StringsModel() {
	}

	/**
	 * Looks up one display string by key, normally one of the constants above, and triggers the
	 * lazy load on first use. A key missing from the JSON yields "" rather than null, so the
	 * result alone cannot tell a missing entry from an empty one.
	 */
	public static String getValue (String key) {
		return getStrings().optString(key);
	}

	/**
	 * Returns the shared store, loading it on the first call. The caller gets the live object, so
	 * any edits made through it affect all later lookups.
	 */
	public static JSONObject getStrings() {

		// The null check is not synchronized. Two threads arriving first can both run
		// createValues(), and whichever assignment lands last is the one kept.
		if (values == null) {
			createValues();
		}

		return values;		

	}
	/**
	 * Drops the loaded strings. The next getValue() or getStrings() call rebuilds them through
	 * createValues().
	 */
	public static void clearStrings()
	{
		values = null;
	}	
	/**
	 * Same lazy load as getStrings(), except that when the first load throws it is tried exactly
	 * once more.
	 */
	public static JSONObject getStrings(Context context) {
		
		if (values == null) {
			try {
				if (values == null) {
					createValues();
				}

			} catch (Exception e) {
				// Reached only when the first createValues() threw. It runs once more with no
				// catch, so a second failure propagates to the caller. Since createValues() is
				// called elsewhere without a try and without a throws clause, that failure is an
				// unchecked exception.
				createValues();
			}
		}
		
		return values;

	}

	/**
	 * Stores the given object itself, not a copy, so later changes the caller makes to jso show up
	 * in getValue(). Passing null has the same effect as clearStrings(): the next access loads the
	 * store again.
	 */
	public static void setJSONObject(JSONObject jso) {
		values = jso;
	}

	/**
	 * Parses valuesA into the shared store. A null or zero-length argument takes the default path,
	 * and anything else must be the text of a JSON object. Whitespace counts as content: "  " has
	 * length 2, so it is parsed, fails, and leaves the store as it was.
	 */
	public static void createValues(String valuesA) {

		try {

			// Empty or missing JSON falls back to the default strings
			if (valuesA != null && valuesA.length() > 0) {
				// "{}" parses to an empty object, so values becomes non-null and the lazy load in
				// getStrings() is skipped. Every getValue() then returns "" until clearStrings(),
				// setJSONObject() or another createValues() replaces it.
				values = new JSONObject(valuesA);
			} else {
				createValues();
			}

		} catch (Exception e) {
			// A parse failure does not reset the store. The values field keeps whatever it held
			// before, including null, and the error is only printed, so callers get no signal that
			// the new strings were rejected.
			e.printStackTrace();
		}
	}

}
