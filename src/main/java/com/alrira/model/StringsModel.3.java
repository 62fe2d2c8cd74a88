package com.alrira.model;

import com.alrira.utils.BuildType;

import alrira.com.BuildConfig;

import org.json.JSONObject;

/**
 * Holds the string keys as public static fields and one static JSON table that maps each key to
 * default English text. The table is filled by createValues and dropped by clearvaluesData.
 */
public class StringsModel {

	/**
	 * Each key field holds its own identifier as its text, so the JSON key always equals the field
	 * name. For example, Points_caps is stored under "Points_caps" with the text "Points". The
	 * points key is a separate entry holding "points", because JSON keys are case-sensitive.
	 * Renaming a field without changing its string leaves the stored key unchanged.
	 */
	public static String Matches = "Matches";
	public static String None = "None";
	public static String Points_caps = "Points_caps";
	public static String SOMETHING_WENT_WRONG = "SOMETHING_WENT_WRONG";
	public static String Type = "Type";
	public static String about = "about";
	public static String about_group = "about_group";
	public static String about_program = "about_program";
	public static String about_session = "about_session";
	public static String about_this_abstract = "about_this_abstract";
	public static String abstract_details = "abstract_details";
	public static String abstract_track = "abstract_track";
	public static String abt_the_app = "abt_the_app";
	public static String accept = "accept";
	public static String accept_and_contiinue = "accept_and_contiinue";
	public static String accept_btn = "accept_btn";
	public static String access = "access";
	public static String acpt_meeting = "acpt_meeting";
	public static String activ_since_colon = "activ_since_colon";
	public static String add_a_note = "add_a_note";
	public static String add_agenda = "add_agenda";
	public static String add_btn = "add_btn";
	public static String add_fav_dlg_title = "add_fav_dlg_title";
	public static String add_favorites_list = "add_favorites_list";
	public static String add_lead = "add_lead";
	public static String add_meeting_reminder = "add_meeting_reminder";
	public static String add_more_people_title = "add_more_people_title";
	public static String add_note = "add_note";
	public static String add_person = "add_person";
	public static String add_personal_agenda_title = "add_personal_agenda_title";
	public static String add_reminder = "add_reminder";
	public static String add_to_addressbook = "add_to_addressbook";
	public static String add_to_calendar = "add_to_calendar";
	public static String add_to_list = "add_to_list";
	public static String add_to_your_post = "add_to_your_post";
	public static String added_a_new_photo = "added_a_new_photo";
	public static String additional_info = "additional_info";
	public static String addr = "addr";
	public static String addr_line1 = "addr_line1";
	public static String addr_line2 = "addr_line2";
	public static String addr_line3 = "addr_line3";
	public static String admin = "admin";
	public static String admindocument = "admindocument";
	public static String adminvideo = "adminvideo";
	public static String adv_abstract_number = "adv_abstract_number";
	public static String adv_audience = "adv_audience";
	public static String adv_author = "adv_author";
	public static String adv_category = "adv_category";
	public static String adv_classification = "adv_classification";
	public static String adv_content_type = "adv_content_type";
	public static String adv_country = "adv_country";
	public static String adv_date = "adv_date";
	public static String adv_filter_by = "adv_filter_by";
	public static String adv_filter_by_tag = "adv_filter_by_tag";
	public static String adv_filter_conference = "adv_filter_conference";
	public static String adv_filter_organizations = "adv_filter_organizations";
	public static String adv_fltr_attendees = "adv_fltr_attendees";
	public static String adv_interests = "adv_interests";
	public static String adv_keyword = "adv_keyword";
	public static String adv_level = "adv_level";
	public static String adv_location = "adv_location";
	public static String adv_moderator = "adv_moderator";
	public static String adv_organization = "adv_organization";
	public static String adv_participation_type = "adv_participation_type";
	public static String adv_posterborder_number = "adv_posterborder_number";
	public static String adv_presentation_number = "adv_presentation_number";
	public static String adv_speaker = "adv_speaker";
	public static String adv_srch_title = "adv_srch_title";
	public static String adv_tags = "adv_tags";
	public static String adv_title = "adv_title";
	public static String adv_track = "adv_track";
	public static String adv_type = "adv_type";
	public static String after_event_hrs = "after_event_hrs";
	public static String after_hrs_title = "after_hrs_title";
	public static String agenda_add_note = "agenda_add_note";
	public static String agenda_add_to_favorites = "agenda_add_to_favorites";
	public static String agenda_add_to_schedule = "agenda_add_to_schedule";
	public static String agenda_checkin = "agenda_checkin";
	public static String agenda_remove_from_favorites = "agenda_remove_from_favorites";
	public static String agenda_remove_from_schedule = "agenda_remove_from_schedule";
	public static String agenda_remove_from_schedule_waitlist = "agenda_remove_from_schedule_waitlist";
	public static String agenda_remove_reminder = "agenda_remove_reminder";
	public static String agenda_set_reminder = "agenda_set_reminder";
	public static String agenda_share_fb = "agenda_share_fb";
	public static String agenda_share_googleplus = "agenda_share_googleplus";
	public static String agenda_share_ln = "agenda_share_ln";
	public static String agenda_share_twitter = "agenda_share_twitter";
	public static String albums_title = "albums_title";
	public static String alertCannotSendMeeting = "alertCannotSendMeeting";
	public static String alertCannotSendMeeting_attendee = "alertCannotSendMeeting_attendee";
	public static String alertCannotSendMessage = "alertCannotSendMessage";
	public static String alertCannotSendMessage_attendee = "alertCannotSendMessage_attendee";
	public static String alertForAddSessionToBlockTimeSlot = "alertForAddSessionToBlockTimeSlot";
	public static String alert_error = "alert_error";

	/**
	 * There is a single table for the whole class. It is null until createValues runs and null
	 * again after clearvaluesData, so any read of it must handle null or rebuild the table first.
	 */
	private static JSONObject values;

	// Fills the lookup table that maps each string key to its default English text.
	private static void createValues() {

		// JSONObject.put throws on a null key. If any key field is null when this runs, the fill
		// stops at that put and the catch below takes over. Every later entry is then missing,
		// including the build-dependent texts further down.
		try {
			// Each call builds a new object, so entries from an earlier table never carry over
			// into the rebuilt one. It is assigned before the first put, so a failure part way
			// through leaves values holding the entries put so far instead of null. Each put reads
			// the key field's current value, and the fields are not final, so the keys are
			// whatever those fields hold when this method runs.
			values = new JSONObject();

			// Position in this list matters only for keys that are put more than once, because put
			// replaces the earlier mapping and the last text wins. A key put once maps to its text
			// wherever the put sits in the sequence.
			values.put(loginname, "Username");
			// The %s takes the name of what is being refreshed. refresh_conformation_home on the
			// next line is the fixed variant that needs no argument.
			values.put(refresh_conformation, "Are you sure you want to refresh the %s ?");
			values.put(refresh_conformation_home, "Are you sure you want to refresh the data?");
			values.put(loginpass, "Password");
			values.put(rembr_pwd, "Remember Me");

			// Only these four build types get "SIGN IN"; every other build type gets "LOGIN". The
			// key is put once on either branch, so exactly one wording is stored for login_btn per
			// build. A new build type that should read SIGN IN has to be added to this condition.
			if (BuildConfig.BUILDTYPE == BuildType.ALRIRA || BuildConfig.BUILDTYPE == BuildType.ISCT|| BuildConfig.BUILDTYPE == BuildType.KNET|| BuildConfig.BUILDTYPE == BuildType.TERRAPINN)
				values.put(login_btn, "SIGN IN");
			else
				values.put(login_btn, "LOGIN");

			values.put(poweredby, "Quorvel Mobile Apps");
			values.put(attend_diff_event, "Attending a different event?");
			values.put(enter_event_txt, "Enter the event name or code");
			values.put(enter_event_to_add_list_txt, "Enter the event name or code to add your list.");
			values.put(hint_event_srch, "Search by event name or code");
			values.put(xtra_support, "Need some extra support?");
			values.put(go_btn, "GO");

			values.put(alert_enter_username, "Please enter Username.");
			values.put(alert_enter_pwd, "Please enter Password.");
			values.put(alert_access_expired, "Your access to the system has not started or it has expired.");
			values.put(alert_invalid_credentials, "Invalid credentials.");
			values.put(alert_login_error, "Error while logging in.");
			values.put(alert_login_to_continue_chat, "Please login to continue your chat.");
			values.put(please_wait, "Please wait...");

			//ALERT STRINGS
			values.put(requestsame, "You cannot send a meeting request to yourself");
			values.put(prospectssame, "You cannot add yourself to favorites");
			values.put(messagesame, "You cannot send a message to yourself");
			values.put(pollsame, "You cannot take poll to yourself");
			values.put(followsamealert, "You cannot follow to yourself.");
			values.put(server_register_error, "Could not register device on Server after maximum attempts");
			values.put(add_more_people_title, "Add More People");

			values.put(favorites_title,"Favorites");
			values.put(add_favorites_list, "Add to Favorites");
			values.put(remove_favorites_list, "Remove from Favorites");
			values.put(prod_desc,"About this Product");
			values.put(org_details_title,"Organization Details");
			// The embedded \n characters break the prompt into three lines. Each line after a
			// break starts with a space, because the text keeps the space that follows each \n.
			values.put(alertForAddSessionToBlockTimeSlot,"Would you like to block this time off from scheduling a meeting?\n Yes : Add Session and Block Meeting Time \n " +
					"No : Add Session but leave open Meeting Time");
			values.put(alertForAddSessionWhenHaveConfirmedMeeting,"You already have a meeting at this time would you still like to add this to your Schedule?");
			values.put(alertForAddSessionWhenHaveSession,"You already have a session at this time would you still like to add this to your Schedule?");
			values.put(alertForSendMeetingIfAlreadySession,"You already have a session at this time would you still like to request this meeting?");
			values.put(prompt_note_detele,"Are you sure you want to delete this note?");
			values.put(alertCannotSendMessage_attendee, "You cannot send a message.");
			// The attendee and general variants map to identical text. Because they are separate
			// keys, either wording can change without affecting the other.
			values.put(alertCannotSendMessage, "You cannot send a message.");
			values.put(alertCannotSendMeeting_attendee, "You cannot request a meeting.");
			values.put(alertCannotSendMeeting, "You cannot request a meeting.");
			values.put(prompt_print_meetings, "Do you want to print your meetings schedule?");
			values.put(alert_no_meetings_to_print, "Meetings schedule is not available to print.");
			values.put(alert_no_meetings_to_sync, "Meetings schedule is not available to export.");
			values.put(title_paired_devices,"Paired Devices");
			values.put(title_other_devices,"Other Available Devices");
			values.put(button_scan, "Scan for devices");
			values.put(select_device, "Select a device to connect");
			values.put(bt_not_enabled_leaving, "Bluetooth was not enabled.");
			values.put(scanning, "scanning for devices...");
			values.put(none_found, "No devices found.");
			values.put(imeoption_send, "Send");
			values.put(imeoption_for_login, "Login");
			values.put(albums_title, "Albums");
			values.put(gallery_title, "Gallery");
			values.put(prompt_image_delete, "Are you sure you want to delete image?");
			values.put(alert_error_while_uploading_try_again, "Error while uploading. Please try again.");
			values.put(alert_enter_valid_doc, "Select a valid document.");
			values.put(alert_select_person_to_chat, "Select at least one person to chat.");
			values.put(alert_enter_msg_to_send, "Enter message to send.");
			values.put(chat_title, "Chatter");
			values.put(no_persons_found, "No Persons Found.");
			values.put(alert_chat_deleted, "Chat deleted successfully.");
			values.put(alert_thr_r_no_chat_to_deleted, "There is no chat conversation to delete.");
			values.put(alert_select_people_to_chat_deleted, "Select at least one person to delete chat conversation.");
			values.put(alert_no_chat_to_email, "There is no chat conversation to send as Email.");
			values.put(alert_select_people_to_chat_email,
					"Select at least one person to send chat conversation as Email.");
			values.put(says_colon, "says:");
			values.put(chat_btn, "Chat");
			values.put(meeting_history_title, "History");
			values.put(no_history_found, "No history found.");
			values.put(unknown_host_excp_msg, "Unable to connect to the server.");
			values.put(timeout_excp_msg,
					"Your internet connection seems to be slow/lost or Unable to connect to the server.");
			values.put(remain_excp_msg, "Error while retrieving the data.");
			values.put(soapfault_excp_msg, "Unable to fetch the data.");
			values.put(alert_error_while_delete, "Error while deleting.");
			values.put(alert_unable_to_open_file_format, "Unable to open this file format.");
			values.put(alert_notes_exported, "Notes exported successfully.");
			values.put(alert_notes_exported_error, "Error while exporting notes.");
			values.put(alert_unable_load_details_view, "Unable to load the detail view.");
			values.put(technology_title, "Technologies");
			values.put(alert_check_back_technologies, "Please check back soon for an updated list of technologies.");
			values.put(licns_detail_title, "Licensing center Details");
			values.put(tech_detail_title, "Technology Details");
			values.put(key_summery, "Key Summary");
			values.put(focus_area_category, "Focused Area/Category");
			values.put(related_industry, "Related Industry");
			values.put(development_focus, "Development Status");
			values.put(geography_focus, "Geography Focus");
			values.put(exist_partner_details, "Existing Partnering Details");
			values.put(related_tech, "Related Technologies");
			values.put(licns_contact, "Licensing Contact");
			values.put(posted_on, "Posted on");
			values.put(transfer_meeting_title, "Transfer Meeting");
			values.put(meeting_host, "Meeting Host");
			values.put(already_invited, "Already Invited");
			values.put(twitter_feed_title, "Twitter Feeds");
			values.put(uploaded_img_title, "Uploaded Image");
			values.put(video_details_title, "Video Details");
			values.put(videos_title, "Videos");
			values.put(prompt_delete_video, "Are you sure you want to delete this video?");
			values.put(thr_r_no_videos, "Please check back soon for an updated list of videos.");
			values.put(sponsors_title, "Sponsors");
			values.put(alert_check_back_sponsors, "Please check back soon for information about our sponsors.");
			values.put(surveys_title, "Surveys");
			values.put(alert_eval_already_taken, "You have already taken this eval.");
			values.put(alert_survey_already_taken, "You have already taken this survey.");
			values.put(session_eval, "Session Eval");
			values.put(session_survey, "Session Survey");
			values.put(conf_eval, "Conference Eval");
			values.put(conf_survey, "Conference Survey");
			values.put(push_alert_title, "Alert");
			values.put(profile_updates_title, "Profile Updates");
			values.put(social_media_title, "Social Media");
			values.put(alert_check_back_social_media, "Please check back soon for social media.");
			values.put(sponsor_detail_title, "Sponsor Details");
			values.put(meeting_req_title, "Request Meeting");
			values.put(recipints_selected, "Recipient(s) Selected");
			values.put(alert_vcard_already_shared, "Business card already shared.");
			values.put(alert_vcard_shared, "Business vCard shared successfully.");
			values.put(alert_vcard_share_error,
					"There might be some problem while sharing the vCard. Please try again.");
			values.put(alert_detail_title, "Alert Details");
			values.put(alerts_title, "Alerts");
			values.put(alert_no_alert_this_time, "There are no alerts at this time.");
			values.put(retrieve_login_credentials_title, "Retrieve Login Credentials");
			values.put(alert_credentails_sent_as_email, "Your credentials will be sent to your email.");
			values.put(alert_no_user_found, "There is no user found with this information. Please check the Email.");
			values.put(req_meeting_title, "Request Meeting");
			values.put(alert_enter_suggest_location, "Please fill Suggest Location field.");
			values.put(alert_no_durations_avail, "No duration is available.");
			values.put(alert_no_timeslots_avail,
					"Please check that you have opened your availability in the Meeting Availability section. If you are still receiving this message, select an alternative day to meet as there is no mutually available time for you and the person you would like to meet.");
			values.put(alert_no_meetingtypes_avail, "No meeting types are available.");
			values.put(reschedule_meeting_title, "Reschedule Meeting");
			values.put(alert_select_date_time, "Please select date & time");
			values.put(people, "People");
			values.put(products, "Products");
			values.put(qr_code_history_title, "QR/Bar Code History");
			values.put(alert_select_atleast_two_people, "Please select at least two people for group meeting.");
			values.put(alert_already_req_meeting, "You have already requested a meeting.");
			values.put(alert_already_received_meeting, "You have already received a meeting request.");
			values.put(alert_error_while_loading_link, "Error while loading link.");
			values.put(polls_title, "Polls");
			values.put(people_who_like_title, "People who like this");
			values.put(thr_no_polls, "There are currently no active polls.");
			values.put(presentations_title, "Presentations");
			values.put(alert_unable_send_email, "Unable to send the Email.");
			values.put(speakers_colon, "Speakers:");
			values.put(moderators_colon, "Moderators:");
			values.put(alert_check_back_presentations, "Please check back soon for updated presentations.");
			values.put(check_back_faq, "Please check back soon for updated FAQs.");
			values.put(prod_details_title, "Product Details");
			values.put(prompt_remove_from_fav, "Are you sure you want to remove from favorites list?");
			values.put(fav_prodcuts_title, "Favorite Products");
			values.put(prodcuts_title, "Products");
			values.put(prodcuts_type_colon, "Product Type:");
			values.put(prodcuts_name_colon, "Product Name:");
			values.put(select_people_title, "Select People");
			values.put(message_already_sent, "Message already sent.");
			values.put(delete_people_title, "Delete People");
			values.put(person_detail_title, "Person Details");
			values.put(pd_tab_notes, "Notes");
			values.put(pd_tab_documents, "Documents");
			values.put(pd_tab_videos, "Videos");
			values.put(pd_tab_sessions, "Sessions");
			values.put(pd_tab_spkr_videos, "Speaker Videos");
			values.put(pd_tab_presentations, "Presentations");
			values.put(mystats_bar, "Bar");
			values.put(mystats_pie, "Pie");
			values.put(mystats_table, "Table");
			values.put(mystats_all, "All");
			values.put(mystats_messages, "Messages");
			values.put(mystats_meetings, "Meetings");
			values.put(mystats_generalinfo, "General info");
			values.put(mystats_my_generalinfo, "My General Info");
			values.put(mystats_logins, "Logins");
			values.put(edit_my_profile_title, "Edit Profile");
			values.put(no_states_for_country, "No states found for your Country.");
			values.put(prompt_delete_profile_pic, "Are you sure you want to delete profile picture?");
			values.put(alert_img_upload_error, "Error while uploading Image. Please try again.");
			values.put(messages_title, "Messages");
			values.put(msg_tab_inbox, "Inbox");
			values.put(my_notes_title, "My Notes");
			values.put(alert_no_notes_to_email, "Please add at least one note then try again.");
			values.put(export_notes, "Export Notes");
			values.put(alert_no_notes_to_export, "No notes found to export.");
			values.put(search_notes, "Search Notes");
			values.put(notes_tab_all, "All");
			values.put(notes_tab_person, "Person");
			values.put(notes_tab_org, "Organization");
			values.put(notes_tab_session, "Session");
			values.put(notes_tab_speaker, "Speaker");
			values.put(notes_tab_meeting, "Meeting");
			values.put(notes_tab_presentation, "Presentation");
			values.put(notes_tab_general, "General");
			values.put(current_pwd_colon, "Current Password");
			values.put(new_pwd_colon, "New Password");
			values.put(alert_pwds_not_matched, "Confirm Password doesn't match with New Password.");
			values.put(thr_r_no_activities, "There are no activities");
			values.put(meetings_title, "Meetings");
			values.put(alert_meetings_exported, "Meetings exported successfully.");
			values.put(alert_meetings_already_added_to_cal, "Your meetings schedule is already added to your calendar.");
			values.put(participants, "Participant(s)");
			values.put(message_detail_title, "Message Details");
			values.put(to_colon, "To:");
			values.put(from_colon, "From:");
			values.put(forward, "Forward");
			values.put(compose,"Compose");
			// The 200 here is fixed text only; nothing in this class checks subject length.
			values.put(alert_subject_title_not_more_than_200_chars, "Subject should not be more than 200 characters");
			values.put(no_persons_to_delete, "No persons selected to delete.");
			values.put(alert_enter_message, "Please enter message.");
			values.put(message_settings_title, "Settings");
			values.put(alert_display_name_not_empty, "Display Name field should not be empty.");
			values.put(myaccount_title, "My Account");
			values.put(my_profile, "My Profile");
			values.put(my_org_profile, "My Organization Profile");
			values.put(my_pictures, "My Pictures");
			values.put(my_videos, "My Videos");
			values.put(my_activity, "My Activity");
			values.put(change_pwd, "Change Password");
			values.put(contact_support, "Contact Support");
			values.put(my_stats, "My Stats");
			values.put(people_i_follow, "People I am Following");
			values.put(post_i_follow, "Posts I am Following");
			values.put(info_i_gathered, "Information I am Gathering");
			values.put(notification_settings, "Profile/Notification Settings");
			values.put(meeting_details_title, "Meeting Details");
			values.put(confirmed_meeting, "Confirmed Meeting");
			values.put(awaiting_confirm, "Awaiting Confirmation");
			values.put(no_desc_found, "No description found.");
			values.put(no_partici_found, "No Participants found.");
			values.put(prompt_remove_partici, "Are you sure you want to remove the participant?");
			values.put(prompt_send_meeting_reminder, "Are you sure you want to send meeting reminder?");
			values.put(remove_meeting_reminder, "Remove Meeting Reminder");
			values.put(add_meeting_reminder, "Add Meeting Reminder");
			values.put(prompt_decline_meeting, "Are you sure you want to decline the meeting?");
			values.put(reschedule, "Reschedule");
			values.put(meeting_point, "Allot Meeting Point");
			values.put(alert_no_meeting_point_reschulde_or_decline,
					"No meeting point is available at this time. You can either reschedule or decline the meeting.");
			values.put(your_comment, "Your Comment");
			values.put(no_comments_found, "NO COMMENTS FOUND");
			values.put(add_personal_agenda_title, "Add Personal Agenda");
			values.put(manage_personal_agenda_title, "Manage Personal Agenda");
			values.put(alert_select_date, "Please select date");
			values.put(alert_strt_time_must_lessthan_endtime, "Start time must be less than end time.");
			values.put(alert_enter_subject, "Please enter subject.");
			values.put(no_dates_found, "No dates found.");
			values.put(meeting_avail_title, "Meeting Availability");
			values.put(alert_no_meeting_slots_avail, "No meeting slots are available.");
			values.put(attending_session, "Attending session");
			values.put(live_comments_title, "Live Comments");
			values.put(note_colon, "Note:");
			values.put(display_comments_hint_admin_approval_msg,
					"Your questions/comments display after admin's approval.");
			values.put(alert_enter_comments_or_que, "Please enter comment/question to post.");
			values.put(question_caps, "QUESTION");
			values.put(comment_caps, "COMMENT");
			values.put(grp_discussion_title, "Group Discussions");
			values.put(post_discussion_title, "Post discussion");
			values.put(alert_accept_participate_in_discussion, "Please Accept to participate in discussions.");
			values.put(alert_join_to_participate_in_discussion,
					"Please click on Join button to participate in discussions.");
			values.put(prompt_delete_discussion, "Are you sure you want to delete the discussion?");
			values.put(help_title,"Help");
			values.put(prompt_img_crop, "Do you want to crop the image?");
			values.put(choose_crop_app, "Choose Crop App");
			values.put(upload_img_error, "Error while uploading image.");
			values.put(grp_detail_title, "Group Details");
			values.put(owner_colon, "Owner:");
			values.put(activ_since_colon, "Active Since:");
			values.put(alert_already_req_but_owner_declined,
					"You previously requested to join this group, but the group owner declined the request.");
			values.put(alert_already_receive_req_but_u_declined,
					"You received a request to join this group before and you declined the request.");
			values.put(alert_already_req_but_not_yet_confimred,
					"You have already sent a request to join this group, but you have not received any confirmation. Please be patient.");
			values.put(waiting_for_mod_approval, "Waiting for moderator approval.");
			values.put(alert_cannot_delete_group, "You can't delete this group");
			values.put(prompt_delete_logo, "Are you sure you want to delete logo?");
			values.put(update_grp, "Update Group");
			values.put(floorplan_srch_title, "Floor Plan Search");
			values.put(gamification_title, "Gamification");
			values.put(goto_my_profile, "Go to My Profile");
			values.put(goto_org_profile, "Go to My Organization Profile");
			values.put(goto_myschedule, "Go to My Schedule");
			values.put(goto_surveys, "Go to Surveys");
			values.put(goto_meetings, "Go to Meetings");
			values.put(goto_businesscards, "Go to BusinessCards");
			values.put(goto_socialfeed, "Go to Social Feed");
			values.put(select_email_client, "Select an Email Client:");
			values.put(faq_title, "FAQ's");
			values.put(initial_no_faqs, "Please check back soon for updated FAQs.");
			values.put(feedback_title, "Feedback");
			values.put(alert_fill_atleast_one, "Please fill at least one.");
			values.put(sponsor_website_title, "Sponsor");
			values.put(about, "About");
			values.put(company_website, "Company Website");
			values.put(floorplan_title, "Floor Plan");
			values.put(initial_no_floorplan, "Please check back soon for an updated floor plan.");
			values.put(exam_paper_title, "Test Paper");
			values.put(exam_result_title, "Test Result");
			values.put(finish, "Finish");
			values.put(next, "Next");
			values.put(ur_ans, "Your Answer:");
			values.put(correct_ans, "Correct Answer:");
			values.put(exams_title, "Tests");
			values.put(opens_from, "Opens From:");
			values.put(ends_on, "Ends On:");
			values.put(exam_closed, "Test Closed");
			values.put(alert_no_exams, "Please check back soon for active tests.");
			values.put(prompt_ans_atleast_one_que_to_view_ans,
					"Please answer at least one question to view the results.");
			values.put(alert_fill_all_details, "Please fill all details.");
			values.put(prompt_delete_document, "Are you sure you want to delete this document?");
			values.put(thr_no_docs, "Please check back soon for an updated list of documents.");
			values.put(edit_org_title, "Edit Organization Profile");
			values.put(alert_valid_blog, "Please enter valid blog url.");
			values.put(prompt_delete_org_logo, "Are you sure you want to delete company logo?");
			values.put(create_group_title, "Create Group");
			values.put(alert_grp_name_already_exists, "This group name already exists. Please enter different name.");
			values.put(alert_grp_created_successfully, "Group has been added/updated successfully.");
			values.put(alert_grp_created_error, "Error while adding/updating group.");
			values.put(alert_grp_delete_error, "Error while deleting group.");
			values.put(content_title, "Content");
			values.put(person_name, "Person name:");
			values.put(thr_is_no_content, "There is no Content.");
			values.put(manage_vcard_title, "Manage Business Card");
			values.put(create_vcard_title, "Create Business Card");
			values.put(contact_support_title, "Contact Support");
			values.put(alert_valid_email, "Please enter valid email.");
			values.put(content_detail_title, "Content Details");
			values.put(cd_tab_desc, "Description");
			values.put(cd_tab_viewers, "Viewers");
			values.put(cd_tab_discussions, "Discussions");
			values.put(organization_title, "Organizations");
			values.put(no_org_found, "No organizations found.");
			values.put(thr_no_org_found, "Please check back soon for an updated list of organizations.");
			values.put(notes_title, "Notes");
			values.put(exhibitor_detail_title, "Exhibitor Details");
			values.put(business_cards_title, "Business Cards");
			values.put(business_card, "BusinessCard");
			values.put(add_to_addressbook, "Add to Addressbook");
			values.put(share_via_app, "Share via App");
			values.put(share_via_BT, "Share via BT");
			values.put(share_via_NFC, "Share via NFC");
			values.put(unable_to_access_bluetooth, "Unable to access Bluetooth.");
			values.put(nfc_not_supported, "This devices does not support NFC share.");
			values.put(nfc_not_avail, "NFC is not available on this device.");
			values.put(prompt_nfc_share_msg, "Hold your NFC enabled phones back-to-back to exchange business cards.");
			values.put(prompt_nfc_turn_on_msg,
					"Your NFC beam seems TURN OFF, Please TURN ON to share the business card.");
			values.put(alert_business_card_sent, "Business card sent successfully.");
			values.put(prompt_vcard_bluetooth_turn_on_msg,
					"Please make sure the receiver of this business card should TURN ON Bluetooth with Discoverable mode and also be in the same screen of the app.");
			values.put(scan_qr_code_title, "Scan QR/Bar Code");
			values.put(location, "Location");
			values.put(error_while_instering, "Error while inserting.");
			values.put(link, "Link");
			values.put(send_email, "Send Email");
			values.put(email_no_colon, "Email");
			values.put(posts_following, "Posts I am Following");
			values.put(info_gathering, "Information I am Gathering");
			values.put(socialfeed_title, "Social Feed");
			values.put(checkin_title, "Check-In");
			values.put(share_except_twitter, "Share on Other's except Twitter wall");
			values.put(enter_msg_to_share_twitter, "Please enter message to share on Twitter.");
			values.put(enter_msg_to_share, "Please enter message to share.");
			values.put(whats_new, "What's New?");
			values.put(no_documents_to_upload, "No documents available to upload.");
			values.put(select_document, "Select Document");
			values.put(alert_post_delete_success, "Post deleted successfully.");
			values.put(post_delete_error, "Problem in deleting the post.");
			values.put(admin, "Admin");
			// These fragments start in lower case with no subject. Shown alone they read as
			// incomplete sentences, so a name has to precede them; the has_ entries further down
			// follow the same pattern.
			values.put(has_updated_profile, "has an updated profile");
			values.put(delete_post, "Delete post");
			values.put(added_a_new_photo, "added a new photo");
			values.put(no_posts_following, "You are not following any posts.");
			values.put(no_info_gathered, "You have not gathered any information yet.");
			values.put(prompt_unfollow, "Are you sure you want to unfollow?");
			values.put(tab_most_recent, "Most Recent");
			values.put(tab_shares, "Shares");
			values.put(tab_documents, "Documents");
			values.put(tab_photos, "Photos");
			values.put(arround_me_title, "Near By List");
			values.put(alert_not_get_location, "Could not get location details, please try again.");
			values.put(prompt_enable_gps, "Your GPS seems to be disabled, do you want to enable it?");
			// The 2000 is fixed text only; this class does not count characters.
			values.put(char_limit_reached_2000, "maximum characters 2000 limit reached.");
			values.put(edit_post_in_twitter, "Edit & Post on Twitter wall");
			values.put(now_u_can_post, "Now you can post.");
			values.put(edit_note, "Edit Note");
			values.put(delete_note, "Delete Note");
			values.put(no_link_found, "No link found.");
			values.put(my_schedule_title, "My Schedule");
			values.put(add_agenda, "Add Agenda");
			values.put(waitlist, "Waitlist");
			values.put(prompt_cancel_meeting, "Are you sure you want to cancel the meeting?");
			values.put(alert_schedule_already_added_cal, "Your personal schedule is already added to your calendar.");
			values.put(not_support_print, "Your device doesn't support print");
			values.put(comments_title, "Comments");
			values.put(date_colon, "Date:");
			values.put(time_colon, "Time:");
			values.put(post_comment_title, "Post Comment");
			values.put(alert_enter_comment, "Please enter comment");
			values.put(cannot_view_admin, "You have no access to view admin profile.");
			values.put(alert_others_comment_delete, "You cannot delete others shared message.");
			values.put(alert_comment_deleted, "Comment deleted successfully.");
			values.put(alert_comment_posted, "Comment posted successfully.");
			values.put(alert_enter_tag_name, "Please enter Tag Name.");
			values.put(alert_tag_exists, "A Tag with this name already exists.");
			values.put(alert_create_tag_error, "Error while creating new tag.");
			values.put(after_hrs_title, "After Event Hours Meeting");
			values.put(alert_strt_time_end_time_same, "Start time must not be same as end time.");
			values.put(alert_fill_all_req_fileds, "Please fill required fields.");
			values.put(alert_fill_all_mondatory_fileds, "Please fill all the mandatory fields.");
			values.put(alert_no_time_slots_avail, "No time slots  are available.");
			// The offsets in these reminder labels are plain text. This class never turns "10
			// minutes" or "1 hour" into a duration.
			values.put(ten_min_before, "10 minutes before");
			values.put(one_hr_before, "1 hour before");
			values.put(reminder_deleted_msg, "Reminder deleted successfully.");
			values.put(reminder_deleted_error, "There might be some problem in deleting the reminder.");
			values.put(reminder_added_msg, "Reminder Added successfully.");
			values.put(you, "YOU");
			values.put(existing_parti, "Existing Participant");
			values.put(alrdy_selected, "Already Selected");
			values.put(organizer, "Organizer");
			values.put(not_avail, "Not Available");
			values.put(update_profile, "Update Profile");
			values.put(capture_photo, "Capture Photo");
			values.put(choose_from_gallery, "Choose from Gallery");
			values.put(check_back_for_info, "Please check back soon for updated information.");
			values.put(alert_select_people, "Please select at least one person.");
			values.put(subject_moditory, "* Subject");
			values.put(select_time, "Select Time");
			values.put(mycards, "My Cards");
			values.put(createCard, "Create Card");
			values.put(select_meetingtype_colon, "Select Meeting Type:");
			values.put(alert_select_meetingtype, "Please select meeting type.");
			values.put(one_one_meeting, "One-to-One Meeting");
			values.put(group_meeting, "Group Meeting");
			values.put(presentation_pwd_text, "Please enter access code");
			values.put(adv_moderator, "Moderator");
			values.put(adv_date, "Date");
			values.put(verify_btn, "VERIFY");
			values.put(adv_tags, "Tags:");
			values.put(rating, "RATING");
			values.put(notes_personal_use_text, "Note: These notes are for personal use and visible only to you.");
			values.put(onetimepwd_note, "Please set a new password which will be your password moving forward.");
			// Takes one %s for the kind of item, so "speaker notes" gives "You have no speaker
			// notes."
			values.put(nodata_text_notes_no_speaker, "You have no %s.");
			values.put(already_meeting_requested_error,
					"You have already requested a meeting with this person. Instead of requesting another meeting, we suggest you post a comment to the existing meeting.");
			values.put(nodata_text_awaiting_meetings, "There are currently no meetings awaiting confirmation.");
			values.put(tip_awaiting_meetings,
					"To encourage meeting requests, be sure to update your meeting availability and keep your profile up-to-date.");
			values.put(nodata_text_confirmed_meetings, "There are currently no confirmed meetings.");
			values.put(tip_confirmed_meetings,
					"Keep people engaged by updating your profile, engaging others on the social feed, and sending messages through the app.");
			values.put(nodata_text_requested_meetings, "You have not yet requested any meetings.");
			values.put(tip_requested_meetings,
					"To request meetings, select \"Send New Meeting Request\" from the \"Meetings\" tab or select \"Request Meeting\" when browsing through the \"Profiles\" tab.");
			values.put(tip_socialfeed,
					"Get people started by taking the first step! Update your status or upload a photo or video.");
			values.put(nodata_text_inbox, "You have no messages in your inbox.");
			values.put(tip_inbox, "Encourage people to engage with you by updating your profile with your interests!");
			values.put(nodata_text_favorite_organizations, "You have not yet added any organizations to this list.");
			values.put(tip_favorite_organizations,
					"Add organizations to your favorites by tapping the \"Add to Favorites\" icon when browsing company profiles. Then, access them quickly via the \"Favorites\" tab!");
			values.put(nodata_text_favorite_people, "You have not yet added any people to this list.");
			values.put(tip_favorite_people,
					"Add people to your favorites by tapping the \"Add to Favorites\" icon when browsing profiles. Then, access them quickly via the \"Favorites\" tab!");
			values.put(nodata_text_favorite_products, "You have not yet added any products to this list.");
			values.put(tip_favorite_products,
					"Add products to your favorites by tapping the \"Add to Favorites\" icon when browsing products. Then, access them quickly via the \"Favorites\" tab!");
			values.put(nodata_text_favorite_sessions, "You have not yet added any sessions to this list.");
			values.put(tip_favorite_sessions,
					"Add sessions to your favorites by tapping the \"Add to Favorites\" icon when browsing the agenda. Then, access them quickly via the \"Favorites\" tab!");
			values.put(nodata_text_notes_all, "You have no notes.");
			values.put(tip_notes_all,
					"Look for the \"Add Note\" icon when browsing the app! Keep all of your notes organized in one place!");
			values.put(nodata_text_notes_person, "You have no person notes.");
			values.put(tip_notes_person,
					"When browsing profiles or after meeting someone, add a note to save for reference!");
			values.put(nodata_text_notes_organization, "You have no organization notes.");
			values.put(tip_notes_organization, "Add a note to store information you learn about a company!");
			values.put(nodata_text_notes_session, "You have no session notes.");
			values.put(tip_notes_session,
					"Take notes on sessions you attend right within the app. It's an easy way to stay organized and report back to colleagues about what you've learned.");
			values.put(nodata_text_notes_speaker, "You have no speaker notes.");
			values.put(tip_notes_speaker,
					"Keep notes about speakers in one place so you can remember important topics.");
			values.put(nodata_text_notes_meeting, "You have no meeting notes.");
			values.put(tip_notes_meeting,
					"Did you have an interesting meeting with someone? Take a note so you remember what you talked about!");
			values.put(nodata_text_notes_presentation, "You have no presentation notes.");
			values.put(tip_notes_presentation,
					"Add Notes right to the presentation so you can save them for reference!");
			values.put(nodata_text_notes_general, "You have no general notes.");
			values.put(check_back_attendees, "Please check back soon for an updated list of attendees.");
			values.put(check_back_speakers, "Please check back soon for an updated list of speakers.");
			// Unlike check_back_speakers on the line before, this variant takes a %s for the list
			// name. "sessions" gives "Please check back soon for an updated list of sessions."
			values.put(check_back_speakers_offline, "Please check back soon for an updated list of %s.");
			values.put(tip_notes_general,
					"Keep all your notes in one place, then email them to yourself or export them from here!");
			values.put(nodata_text_gallery, "Please check back soon for photos.");
			values.put(tip_gallery,
					"Start adding to the gallery by tapping the camera icon to access your camera or device photos.");
			values.put(nodata_text_mypictures, "You have not added any photos.");
			values.put(nodata_text_myvideos, "You have not added any videos.");
			values.put(tip_myvideos, "Upload videos by tapping the camera icon or adding them to the social feed.");
			values.put(nodata_text_myschedule, "You have not scheduled anything.");
			values.put(nodata_text_myschedule_String_tip,
					"Browse the agenda and add sessions that you would like to attend.");
			values.put(tip_myschedule,
					"Browse the agenda and add sessions that you would like to attend. You can also add personal agenda items and view your upcoming meetings too.");
			values.put(nodata_text_groups_invitations, "You have no group invitations.");
			values.put(tip_groups_invitations,
					"Create a group and invite members with similar interests to open discussions and share information.");
			values.put(nodata_text_groups_all, "You are not part of any groups.");
			values.put(tip_groups_all, "Choose \"Create Group\" to invite other members with similar interests.");
			values.put(nodata_text_my_businesscards, "You have not created any business cards yet.");
			values.put(tip_my_businesscards,
					"Choose \"Create Business Card\" to add information to an electronic business card that you would like to share.");
			values.put(nodata_text_my_collection, "You have not received any business cards yet.");
			values.put(tip_my_collection, "Share your business card with others and ask for their cards in return.");
			values.put(nodata_text_livecomments, "There are currently no posted comments or questions.");
			values.put(tip_livecomments, "To post a question or comment, fill in the box above and tap \"Post\".");
			values.put(no_current_sessions, "No current sessions happening.");
			values.put(no_future_sessions, "There are no future sessions.");
			values.put(no_past_sessions, "There are no past sessions.");
			values.put(no_data_found, "No results found.");
			values.put(no_speakers_found, "Please check back soon for an updated list of Speakers.");
			values.put(thr_no_people_found, "Please check back soon for an updated list of people.");
			values.put(no_people_found, "No people found.");
			values.put(no_attenndee_found, "No Attendees found.");
			values.put(no_presentation_found, "No Presentations found.");
			values.put(no_survey_found, "No Survey found.");
			values.put(no_eval_found, "No Evaluation found.");
			values.put(no_sponsors_found, "No Sponsors found.");
			values.put(no_videos_found, "No Videos found.");
			values.put(srch_no_people_found, "No people found.");
			values.put(no_products_found, "No Products found.");
			values.put(no_docs_found, "No Documents found.");
			values.put(thr_no_products, "Please check back soon for an updated list of products.");
			values.put(alert_initial_no_photos,
					"Keep active on the social feed and within the app by adding photos. Tap the camera icon to add one now!");
			values.put(network_alert_title, "No Internet!");
			values.put(network_alert_message, "No working Internet connection is found.");
			values.put(networkSlowMessage, "Your internet connection seems to be slow/lost.");
			values.put(alert_valid_pri_email, "Enter valid primary email.");
			values.put(alert_valid_secondary_email, "Enter valid secondary email.");
			values.put(alert_valid_website, "Enter valid website url.");
			values.put(alert_valid_linkedin, "Enter valid linkedIn url.");
			values.put(alert_valid_facebook, "Enter valid facebook url.");
			values.put(alert_valid_twitter, "Enter valid twitter url.");
			values.put(alert_pri_secondary_not_same, "Primary & Secondary emails should not be same.");
			values.put(alert_same_company_add_favorite, "You cannot add your organization to your favorites.");
			values.put(alert_select_start_time, "Select Start Time");
			values.put(alert_select_end_time, "Select End Time");
			values.put(ok_btn, "OK");
			values.put(cancel_btn, "Cancel");
			values.put(prev_btn, "PREVIOUS");
			values.put(submit_btn, "SUBMIT");
			values.put(update_btn, "UPDATE");
			values.put(confirm_btn, "CONFIRM");
			values.put(send_btn, "SEND");
			values.put(save_btn, "SAVE");
			values.put(add_btn, "ADD");
			values.put(no_btn, "No");
			values.put(yes_btn_small, "Yes");
			values.put(clear_all_btn, "Clear All");
			values.put(search_btn, "SEARCH");
			values.put(done_btn, "Done");
			values.put(create_btn, "CREATE");
			values.put(accept_btn, "ACCEPT");
			values.put(rotate_btn, "Rotate");
			values.put(crop_btn, "Crop");
			values.put(upload_btn, "Upload");
			values.put(previous_btn, "Previous");
			values.put(next_btn, "NEXT");
			values.put(share_btn, "SHARE");
			values.put(transfer_btn, "TRANSFER");
			values.put(send_invitation_btn, "SEND INVITATION");
			values.put(invite_btn, "INVITE");
			values.put(comments_btn, "COMMENTS");
			values.put(view_btn, "VIEW");
			values.put(close, "Close");
			values.put(hint_caption, "Enter caption");
			values.put(hint_search_person, "Search person");
			values.put(hint_title, "Enter title");
			values.put(hint_desc, "Enter description");
			values.put(hint_enter_person_name, "Search name");
			values.put(hint_enter_keyword, "Search keyword");
			values.put(search_keyword, "Search keyword");
			values.put(hint_enter_country, "Search country");
			values.put(hint_enter_state, "Search state");
			values.put(hint_select_duration, "Select Duration in Minutes");
			values.put(hint_select_timeslot, "Select Time Slot");
			values.put(hint_select_location, "Select Meeting Location");
			values.put(hint_enter_video_tag, "Enter video tags");
			values.put(hint_enter_note, "Enter note");
			values.put(hint_start_discussion, "Start a discussion.");
			values.put(hint_add_details, "Add more details.");
			values.put(hint_cs_name, "* Name");
			values.put(hint_cs_orgn, "* Organization");
			values.put(hint_cs_phone, "Phone");
			values.put(hint_cs_email, "* Email");
			values.put(hint_cs_msg, "* Message");
			values.put(hint_searchtopic, "Search for topic...");
			values.put(hint_suggest_loc, "Enter Suggest Location");
			values.put(hint_meeting_loc, "Enter Meeting Location");
			values.put(hint_select_date, "Select Date");
			values.put(hint_valid_video_url, "Enter a valid Youtube/Vimeo url.");
			values.put(waiting_for_approval, "Waiting for approval");
			values.put(join, "Join");
			values.put(unjoin, "Unjoin");
			values.put(invite_people, "Invite People");
			values.put(edit, "Edit");
			values.put(delete, "Delete");
			values.put(msgdelete, "DELETE");
			values.put(cancel, "Cancel");
			values.put(decline, "Decline");
			values.put(post, "POST");
			values.put(whatsNewPost, "Post");
			values.put(upload_video, "Upload Video");
			values.put(upload_document, "Upload Document");
			values.put(upload_photo, "Upload Photo");
			values.put(srch_feed, "Search Feed");
			values.put(adv_srch_title, "Advanced Search");
			values.put(agenda_add_to_schedule, "Add to My Schedule");
			values.put(agenda_remove_from_schedule, "Remove from Schedule");
			values.put(agenda_remove_from_schedule_waitlist, "Remove from Schedule (Waitlist)");
			values.put(agenda_remove_reminder, "Remove Reminder");
			values.put(agenda_set_reminder, "Set a Reminder");
			values.put(agenda_remove_from_favorites, "Remove from Favorites");
			values.put(agenda_add_to_favorites, "Add to Favorites");
			values.put(agenda_add_note, "Add a Note");
			values.put(agenda_checkin, "Check In");
			values.put(agenda_share_fb, "Share on Facebook");
			values.put(agenda_share_twitter, "Share on Twitter");
			values.put(agenda_share_ln, "Share on LinkedIn");
			values.put(unfollow, "Unfollow");
			values.put(follow, "Follow");
			values.put(unlike, "Unlike");
			values.put(like, "Like");
			values.put(speakers, "Speaker(s):");
			values.put(moderators, "Moderator(s):");
			values.put(tags, "Tag(s):");
			values.put(types, "Type(s):");
			values.put(levels, "Level(s):");
			values.put(by_time, "By Time");
			values.put(by_track, "By Track");
			values.put(my_schedule, "My Schedule");
			values.put(session_details_title, "Session Details");
			values.put(alets_details_title, "Alert Details");
			values.put(tab_speakers, "Speakers");
			values.put(tab_eval, "Session Evaluation");
			values.put(tab_survey, "Survey");
			values.put(tab_presentations, "Presentations");
			values.put(tab_comments, "Comments");
			values.put(tab_notes, "Notes");
			values.put(tab_sponsors, "Sponsors");
			values.put(tab_who_is_attend, "Who is Attending");
			values.put(tab_video, "Videos");
			values.put(groups_all, "All Groups");
			values.put(groups_new_invitationns, "New Invitations");
			values.put(groups_create, "Create Group");
			values.put(desc, "Description");
			values.put(call, "Call");
			values.put(map, "Map");
			values.put(share,"Share");
			values.put(directions, "Directions");
			values.put(card_title, "* Card Title:");
			values.put(include_profile_photo, "Include Profile Photo:");
			values.put(first_name, "* First Name:");
			values.put(last_name, "* Last Name:");
			values.put(job_title, "Job Title:");
			values.put(company_name, "* Organization Name:");
			values.put(addr, "Address:");
			values.put(primary_email, "* Primary Email:");
			values.put(sec_email, "Secondary Email:");
			values.put(off_phone, "Office Phone:");
			values.put(mob_phone, "Mobile Phone:");
			values.put(website, "Website:");
			values.put(linkedin, "LinkedIn:");
			values.put(facebook, "Facebook:");
			values.put(labels, "Labels:");
			values.put(notes, "Notes:");
			values.put(generate_qr_code, "Generate QR Code");
			values.put(website_no_colon, "Website");
			values.put(linkedin_no_colon, "LinkedIn");
			values.put(facebook_no_colon, "Facebook");
			values.put(twitter_no_colon, "Twitter");
			values.put(blog_no_colon, "Blog");
			values.put(flickr_no_colon, "Flickr");
			values.put(youtube_no_colon, "YouTube");
			values.put(g_plus_no_colon, "Google+");
			// name is put again further down with "Name". That later put replaces this one, so the
			// colon form "Name:" never survives into the finished table.
			values.put(name, "Name:");
			values.put(f_attendee, "Attendees:");
			values.put(all, "All");
			values.put(current_sessions, "Current Sessions");
			values.put(upcoming_sessions, "Upcoming Sessions");
			values.put(past_sessions, "Past Sessions");
			values.put(favorite_sessions, "Favorite Sessions");
			values.put(no_fav_sessions, "There are no favorite sessions.");
			values.put(no_sessions_found,"No sessions found.");
			values.put(confirm_remove_schedule, "Do you want to remove this session from schedule?");
			values.put(confirm_remove_schedule_waitlist, "Do you want to remove this session from schedule (Waitlist)?");
			values.put(confirm_remove_fav_session ,"Do you want to remove this session from favorites?");
			values.put(confirm_add_fav_session,"Do you want to add this session to favorites?");
			values.put(alert_session_removed_from_cal, "Session removed from device calendar successfully.");
			values.put(alert_event_export_success,"Event exported successfully.");
			values.put(likes, "Likes");
			values.put(add_note, "Add Note");
			values.put(update_note, "Update Note");
			values.put(alert_enter_note, "Please enter note.");
			values.put(error_in_retrieving, "Error in retrieving.");
			values.put(error_while_submiting,"Error occurred while submitting.");
			values.put(rating_submited,"Rating has been submitted successfully.");
			values.put(not_yet_follow,"You are not following any people.");
			values.put(alert_unfollow_person_msg, "Do you want to unfollow the person?");
			values.put(alert_follow_person_msg, "Do you want to follow the person?");
			values.put(prompt_remove_fav_msg, "Are you sure you want to remove from favorites?");
			// Ends with "on" and has no placeholder, so any opening date must be appended after
			// this text.
			values.put(featur_open, "This feature opens on");
			values.put(feature_ended, "This feature is available during the event dates.");
			values.put(alert_cfrmd_meeting_send_new_meeting_msg, "You already have a confirmed meeting scheduled with this person. Do you still want to request this meeting?");
			values.put(alert_alrdy_received_meeting, "You have already received a meeting request from this person. Instead of requesting another meeting, we suggest you to respond to the existing meeting.");
			values.put(request_meeting, "Request Meeting");
			values.put(send_message, "Send a Message");
			values.put(add_a_note, "Add a Note");
			values.put(join_discussion, "Join Discussion");
			values.put(logo, "Logo:");
			values.put(please_login_joindiscussion,"To start or join a discussion, please login:");
			values.put(exam_total_questions, "Total questions");
			values.put(exam_max_marks, "Max. marks");
			values.put(exam_date, "Date");
			values.put(exam_qstn_ans, "Questions & Answers");
			values.put(organization_name, "Organization Name:");
			values.put(booth_number, "Booth:");
			values.put(please_enter_email,"Please enter valid email");
			values.put(select_conf, "Select conference:");
			values.put(pull_fb_gallery, "Pull Facebook Gallery");
			values.put(goto_mypoints, "Go to My Points.");

			//POINTS STRINGS:
			values.put(mypoints, "My Points");
			values.put(leaderboard, "Leaderboard");
			values.put(overview, "Overview");
			values.put(mybadges, "My Badges:");
			values.put(points, "points");
			values.put(mission, "Mission");
			values.put(completed, "Completed");
			values.put(rank, "Rank");
			values.put(attendee, "Attendee");
			values.put(Points_caps,"Points");
			values.put(question, "Question");
			values.put(comment, "Comment");
			values.put(comments, "Comments");

			values.put(subject, "Subject");
			values.put(sendReminder, "Send Reminder");
			values.put(remove_parti, "Remove Participant");
			// The surrounding spaces are part of the stored values. during_event_hrs ends with one
			// space and after_event_hrs with two, so trimming either changes any text joined to
			// it.
			values.put(during_event_hrs, " During Event Hours ");
			values.put(after_event_hrs, " After Event Hours  ");
			values.put(acpt_meeting, "Accept Meeting");
			values.put(decline_meeting, "Decline Meeting");
			values.put(reschdule_meeting, "Reschedule Meeting");
			values.put(cncl_meeting, "Cancel Meeting");
			values.put(trnsfr_meeting, "Transfer Meeting");
			values.put(add_reminder, "Add Reminder");
			values.put(view_mting_history, "View Meeting History");
			values.put(respond_message, "Respond to Message");
			values.put(to, "To");
			values.put(message, "Message");
			values.put(displyName, "Display Name:");
			values.put(msg_ordering, "Message Ordering:");
			values.put(msg_ord_1, "(Default) Descending by date (new message appears first)");
			values.put(msg_ord_2, "Ascending by date (new message appears last)");
			values.put(when_sending_msg, "When Sending Messages:");
			values.put(copy_msg_text, "Save copy of message in sent items");
			values.put(delete_photo, "Delete Photo");
			values.put(upload_org_logo, "Upload organization logo");
			values.put(addr_line1, "Address Line1:");
			values.put(addr_line2, "Address Line2:");
			values.put(addr_line3, "Address Line3:");
			values.put(city, "City:");
			values.put(zipcode, "Zip Code:");
			values.put(ph_no, "Office Phone:");
			values.put(fax, "Fax:");
			values.put(email, "Email:");
			values.put(cell_phone, "Cell Phone:");
			values.put(description, "Description");
			values.put(keywords, "Keywords");
			values.put(edit_profile, "Edit Profile");
			values.put(print_meetings, "Print Meetings");
			values.put(export_cal, "Export to Cal");
			values.put(send_req, "Send Request");
			values.put(view_msgs, "View Messages");
			values.put(compose_msg, "Compose Message");
			values.put(event_pwd_text, "Please enter password to access the event.");
			values.put(oldPwd, "Old Password:");
			// Ends with a space, unlike loginpass, which is "Password". The two keys are not
			// interchangeable where exact text matters.
			values.put(password, "Password ");
			values.put(cnfrm_pwd, "Confirm Password");
			values.put(nodatafound, "No data found.");
			values.put(tip, "Tip:");
			values.put(follow_us_on, "Follow Us On");
			values.put(follow_us, "Follow Us");
			values.put(happening_now, "Happening Now");
			values.put(tab_attendees, "Attendees");
			values.put(more_selected, "more selected");
			values.put(email_notes, "Email Notes");
			values.put(tab_mygroups, "My Groups");
			values.put(tab_groups_created, "Groups I have Created");
			values.put(tab_groups_joined, "Groups I have Joined");
			values.put(tab_new_members, "New Members");
			values.put(tab_await_members, "Awaiting Members");
			values.put(tab_declined_members, "Declined Members");
			values.put(tab_members, "Members");
			values.put(tab_conf_eval, "Conference Evals");
			values.put(tab_session_eval, "Session Evals");
			values.put(tab_conf_survey, "Conference Surveys");
			values.put(tab_session_survey, "Session Surveys");
			// %d is the per-request people limit. Formatted with 10 it reads "You cannot send a
			// meeting request to more than 10 people at a time."
			values.put(alert_maximum_persons_a_meeting,
					"You cannot send a meeting request to more than %d people at a time.");
			values.put(copyright_msg, "Copyright &copy; Quorvel, Inc. %s, All Rights Reserved.");
			values.put(alert_maximum_persons_a_message, "You cannot send a message to more than %d people at a time.");
			values.put(email_agenda, "Email Agenda");
			values.put(print_agenda, "Print Agenda");
			values.put(alert_no_agenda_to_print, "No Agenda available to print.");
			values.put(search_agenda, "Search Agenda");
			values.put(no_grps_found, "No groups found.");
			values.put(no_grps_invitations_found, "No group invitations found.");
			values.put(received_req_accept_delcine_msg,
					"You have received request(s) to join groups. You can Accept/Decline these request(s).");
			values.put(invited, "Invited");
			values.put(pending, "Pending");
			values.put(joined, "Joined");
			// %d is how many characters are over the limit. With 15 it reads "Tweet length limit
			// exceeded. Please remove 15 or more characters to post on Twitter wall."
			values.put(twitter_chars_limit_reached_msg,
					"Tweet length limit exceeded. Please remove %d or more characters to post on Twitter wall.");
			// Same %d meaning as the Twitter message above, but without naming a destination.
			values.put(alert_remove_more_chars, "Please remove %d or more characters.");
			values.put(please_change_pwd, "Please change password");
			values.put(prompt_email_presentation, "Are you sure you want to send this presentation to your Email?");
			// %d is the business card request limit. With 5 it reads "You cannot send business
			// card request to more than 5 people at a time".
			values.put(alert_businesscard_request_limit,
					"You cannot send business card request to more than %d people at a time");
			values.put(tab_mycollections, "My Collections");
			values.put(vcard_request_sent, "Requests Sent");
			values.put(vcard_request_received, "Requests Received");
			values.put(alert_vcard_request_error,
					"There might be some problem while sending request. Please try again.");
			values.put(req_btn, "REQUEST");
			values.put(alert_vcard_already_requested, "Business card already requested.");
			values.put(nodata_text_requested_people, "You have not sent any business card requests yet.");
			values.put(nodata_text_received_people, "You have not received any business card requests yet.");
			values.put(num_of_req_sent, "# of Requests Sent:");
			values.put(num_of_req_received, "# of Requests Received:");
			values.put(alert_select_atleast_a_card, "Please select a card to share");
			values.put(create_share_btn, "CREATE & SHARE");
			values.put(prompt_create_share_vcard, "Would you like to create a business card & share?");
			values.put(goto_messages, "Go to Messages");
			values.put(alert_no_video_link, "There is no video link found.");
			// %1$s is a positional placeholder bound to the first format argument. Its text
			// appears inside the parentheses, for example "... YouTubePlayer (SERVICE_MISSING)"
			// for that argument.
			values.put(error_youtube_player, "There was an error initializing the YouTubePlayer (%1$s)");
			values.put(cal_permission_denied_msg, "Calendar Permission denied.");
			values.put(more, "more");
			values.put(terms_and_conditons, "Terms of Service & EULA");
			values.put(send_by_email, "SEND BY EMAIL");
			values.put(decline_caps, "DECLINE");
			values.put(accept_and_contiinue, "ACCEPT & CONTINUE");
			values.put(alert_error_while_email_tryagain, "Error while sending email. Please try again.");
			values.put(manage_interest_help_text,
					"To better match you with other attendees, please select at least one of the keywords that describe your interests.");
			// The %s takes a name, so "Summit" gives "Welcome to Summit". This is a separate key
			// from welcome_to_the, and its text does not change by build.
			values.put(manage_interest_welcome_text, "Welcome to %s");
			values.put(alert_select_atleast_one_interest, "Please select at least one interest.");
			values.put(save_and_see_matches, "SAVE & SEE MATCHES");
			values.put(matches_help_txt1, "Here are some suggested matches...");
			values.put(matches_help_txt2,
					"Based on the information you've provided, the following people may be of interest:");
			values.put(update_my_interest_settings, "Update my interest settings");
			values.put(message_sent, "Message Sent");
			values.put(alert_after_followed_post, "You can find this post under the My Account tab.");
			values.put(nodata_text_cancelled_meetings, "There are no cancelled meetings.");
			values.put(nodata_text_declined_meetings, "There are no declined meetings.");
			values.put(nodata_text_transferred_meetings, "There are no transferred meetings.");
			values.put(people_have_updated_profile, "People have updated their profile");
			values.put(photo, "Photo");
			values.put(alert_passcode, "Please enter valid passcode.");
			values.put(passcode_text, "Enter passcode for locked polls:");
			values.put(hint_passcode, "Enter passcode");
			values.put(unlock_polls, "UNLOCK POLLS");
			values.put(help_unlock_polls,
					"Some polls require an unlock code to activate and be visible in the poll list. Poll unlock codes will be provided during the session.");
			values.put(help_unlock_votes,
					"Some votes require an unlock code to activate and be visible in the vote list. Vote unlock codes will be provided during the session.");
			values.put(agenda_share_googleplus, "Share on Google+");
			values.put(alert_posted_googleplus_success, "Posted Successfully on your Google+ wall.");
			values.put(alert_googleplus_share_error, "Error while sharing on Google+ wall.");
			values.put(alert_no_image_url_linkedin, "There is no image url found to upload in LinkedIn.");
			values.put(new_poll_started, "A new poll has started");
			values.put(thr_r_no_attenndee_found, "There are no attendees found.");
			values.put(alert_cannot_send_request_to_highligted_persons,
					"Persons highlighted in red color are not available for the selected time and meeting request will not be sent to them.");
			values.put(alert_no_attendees_to_send_meeting_request,
					"There are no attendees available to send meeting request.");
			values.put(status, "Status");
			values.put(shopping_game, "Shopping Game");
			values.put(unable_to_get_details, "Unable to get the details.");
			values.put(invalid_qr_code, "Invalid QR Code.");
			values.put(my_cart, "My Cart");
			values.put(how_to_play, "How to Play");
			values.put(scan_item, "SCAN ITEM");
			values.put(my_cart_total_colon, "My Current Cart Total:");
			values.put(item, "Item");
			values.put(value, "Value");
			values.put(sponsored_by_caps, "SPONSORED BY");
			values.put(close_caps, "CLOSE");
			values.put(tab_abstracts, "Abstracts");
			values.put(no_abstracts_found, "No Abstracts found.");
			values.put(adv_author, "Author");
			values.put(adv_abstract_number, "Abstract Number");
			values.put(adv_presentation_number, "Presentation Number");
			values.put(adv_posterborder_number, "Poster Board Number");
			values.put(abstract_details, "Abstract Details");
			values.put(company_colon, "Company:");
			values.put(view_document, "View Document");
			values.put(tab_details, "Details");
			values.put(enter_valid_pwd, "Please enter a valid password.");
			values.put(sample, "Sample");
			values.put(reschedule_meeting_btn, "RESCHEDULE MEETING");
			values.put(decline_meeting_btn, "DECLINE MEETING");
			values.put(cancel_meeting_btn, "CANCEL MEETING");
			values.put(speaker, "Speaker");
			values.put(moderator, "Moderator");
			values.put(panelist, "Panelist");
			values.put(interviewer, "Interviewer");
			values.put(chairman, "Chairman");
			// A space follows each colon inside the value, so text joined directly after these
			// labels is already separated.
			values.put(autojoin, "Auto Join: ");
			values.put(requesttojoin, "Request to Join: ");
			values.put(alert_session_capacity_full, "Session capacity is full; would you like to add this to waitlist?");
			values.put(alert_added_to_schedule_success, "Added to schedule successfully.");
			values.put(alert_added_to_remainder, "Reminder added successfully.");
			values.put(alert_added_to_schedule_waitlist_success, "Added to schedule(waitlist) successfully.");
			values.put(alert_removed_from_schedule_success, "Removed from schedule successfully.");
			values.put(alert_email_schedule_success,
					"Your schedule will be emailed to you shortly. Remember to look in your spam folder, where automated messages sometimes filter.");
			values.put(alert_email_schedule_error, "You don't have any schedules to email.");
			values.put(alert_discussion_post_success, "Discussion posted successfully.");
			values.put(alert_discussion_delete_success, "Discussion deleted successfully.");
			values.put(alert_discussion_post_error,
					"There might be a problem while posting the discussion. Please try again.");
			values.put(alert_comment_post_success, "Comment posted successfully.");
			values.put(alert_comment_delete_success, "Comment deleted successfully.");
			values.put(alert_comment_like_success, "Comment liked successfully.");
			values.put(alert_comment_unlike_success, "Comment unliked successfully.");
			values.put(alert_comment_post_error, "There might be a problem. Please try again.");
			values.put(alert_checkin_during_session_time, "Please check in during the session time.");
			values.put(alert_already_checkedin, "You already checked in for this session.");
			values.put(alert_checkin_success, "Successfully checked In.");
			values.put(alert_endtime_should_greater_than_starttime, "End time should be greater than start time");
			values.put(alert_add_personel_agenda_error,
					"Error occurred while adding personal agenda, please add again.");
			values.put(alert_add_personel_agenda_success, "Personal agenda added successfully.");
			values.put(alert_update_personel_agenda_error,
					"Error occurred while updating personal agenda, please update again.");
			values.put(alert_delete_personel_agenda_error,
					"Error occurred while deleting personal agenda, please delete again.");
			values.put(alert_error, "Error occurred, please try again.");
			values.put(alert_update_personel_agenda_success, "Personal agenda updated successfully.");
			values.put(alert_delete_personel_agenda_success, "Personal agenda deleted successfully.");
			// British and American spellings are kept as separate keys with matching messages.
			// Editing one spelling's text leaves its partner as it was; the same holds for the
			// organization and person pairs below.
			values.put(alert_agenda_add_favourite_success, "Agenda Successfully Added to Favourites.");
			values.put(alert_agenda_add_favorite_success, "Agenda Successfully Added to Favorites.");
			values.put(alert_agenda_remove_favourite_success, "Agenda Successfully Removed from Favourites.");
			values.put(alert_agenda_remove_favorite_success, "Agenda Successfully Removed from Favorites.");
			values.put(alert_availability_update_success, "Availability updated successfully.");
			values.put(alert_businesscard_create_share_success, "Business card created and shared successfully.");
			values.put(alert_businesscard_create_success, "Business card created successfully.");
			values.put(alert_businesscard_update_success, "Business card updated successfully.");
			values.put(alert_businesscard_create_error,
					"Problem occurred while creating business card, please create again.");
			values.put(alert_businesscard_delete_success, "Your business card deleted successfully.");
			values.put(alert_businesscard_delete_error,
					"Problem occurred while deleting your business card, please delete again.");
			values.put(alert_businesscard_update_error,
					"Problem occurred while updating business card, please update again.");
			values.put(alert_received_businesscard_delete_success, "Business card deleted successfully.");
			values.put(alert_received_businesscard_delete_error,
					"Problem occurred while deleting business card, please delete again.");
			values.put(alert_businesscard_send_success, "Your business card sent successfully.");
			values.put(alert_businesscard_send_error,
					"Problem occurred while sending business card, please send again.");
			values.put(alert_businesscard_request_send_success, "Request has been sent successfully.");
			values.put(alert_businesscard_request_send_error,
					"Problem occurred while requesting business card, please request again.");
			values.put(alert_org_added_to_favourite_success, "Organization successfully added to favourites list.");
			values.put(alert_org_added_to_favorite_success, "Organization successfully added to favorites list.");
			values.put(alert_org_remove_from_favourite_success,
					"Organization successfully removed from favourites list.");
			values.put(alert_org_remove_from_favorite_success, "Organization successfully removed from favorites list.");
			values.put(alert_org_already_added_to_favorite,
					"This organization is already added to your favorites list.");
			values.put(alert_org_already_added_to_favourite,
					"This organization is already added to your favourites list.");
			values.put(alert_org_already_removed_from_favourite,
					"This organization is already removed from your favourites list.");
			values.put(alert_org_already_removed_from_favorite,
					"This organization is already removed from your favorites list.");
			values.put(alert_company_profile_update_success, "company profile updated successfully.");
			values.put(alert_company_profile_update_error,
					"There might be a problem while updating the company profile. Please try again once.");
			values.put(alert_doc_delete_success, "Document deleted successfully.");
			values.put(alert_doc_delete_error, "There might be a problem while deleting the document.");
			values.put(alert_email_send_success, "Email has been sent successfully.");
			values.put(alert_email_send_error, "There was a problem while sending email, please try again.");
			values.put(alert_feedback_submit_success, "Feedback submitted successfully.");
			values.put(alert_feedback_submit_error,
					"There was a problem while recording your response, please fill the feedback form again.");
			values.put(alert_group_delete_success, "Group deleted successfully.");
			values.put(alert_group_delete_error, "Error occurred while deleting group, delete again.");
			values.put(alert_logo_delete_success, "Logo deleted successfully.");
			values.put(alert_logo_delete_error, "Error occurred while deleting logo, delete again.");
			values.put(alert_group_request_send_success,
					"Your request is sent successfully; you will be notified after owner's approval.");
			values.put(alert_group_join_success, "Joined Successfully.");
			values.put(alert_group_unjoin_success, "Unjoined Successfully.");
			values.put(alert_group_decline_success, "Declined Successfully.");
			values.put(alert_group_accept_success, "Accepted Successfully.");
			values.put(alert_group_action_cpmlted_success, "Action successfully completed.");
			values.put(alert_group_action_error, "Error occurred while doing operation, please try again.");
			values.put(alert_video_add_success, "Video added successfully.");
			values.put(alert_video_add_url_error, "There might be a problem in the video url. Please check it.");
			values.put(alert_video_add_error,
					"There might be a problem in the video url or problem while uploading the video. Please try again.");
			values.put(alert_photo_add_success, "Photo added successfully.");
			values.put(alert_photo_add_error, "Error occurred while adding a photo, add again");
			values.put(alert_doc_add_error, "Error occurred while adding a document, add again");
			values.put(alert_invitation_sent_success, "Invitation(s) sent successfully.");
			values.put(alert_post_success, "Message posted successfully.");
			values.put(alert_post_error, "There might be a problem while posting the update. Please try again.");
			values.put(alert_comment_post_error2,
					"There might be a problem while posting the comment. Please try again.");
			values.put(alert_status_delete_success, "Status deleted successfully.");
			values.put(alert_status_delete_error,
					"There might be a problem while deleting the status. Please try again.");
			values.put(alert_comment_delete_error,
					"There might be a problem while deleting the comment. Please try again.");
			values.put(alert_post_unfollow_success, "Successfully unfollowed the post.");
			values.put(alert_change_pwd_success, "You changed your password successfully.");
			values.put(alert_meeting_confirm_success, "Meeting confirmed successfully.");
			values.put(alert_meeting_reschedule_success, "Meeting rescheduled successfully.");
			values.put(alert_meeting_cancel_success, "Meeting Cancelled successfully.");
			values.put(alert_meeting_transfer_success, "Meeting transferred successfully.");
			values.put(alert_meeting_req_sent_success, "Meeting request sent successfully.");
			values.put(alert_meeting_reminder_sent, "Meeting reminder has been sent.");
			values.put(alert_meeting_decline_success, "Meeting declined successfully.");
			values.put(group_privacy_open, "Open");
			values.put(group_privacy_closed, "Closed");
			values.put(group_privacy_private, "Private");
			values.put(group_privacy_open_help, "Anyone can see the group, who's in it, and what members post.");
			values.put(group_privacy_closed_help, "Anyone can see the group and who's in it. Only members see posts.");
			values.put(group_privacy_private_help, "Only members see the group, who's in it, and what members post.");
			values.put(posted_by, "Posted by");
			values.put(alert_video_upload_success, "Video uploaded successfully.");
			values.put(alert_video_delete_success, "Video deleted successfully.");
			values.put(alert_video_delete_error, "There might be a problem while deleting the video.");
			values.put(alert_add_tag_error, "There might be a problem while adding the tag.");
			values.put(alert_survey_error, "There was a problem recording your response, please retake the survey.");
			values.put(alert_survey_success, "Survey taken successfully.");
			values.put(alert_support_email_success, "Thank you for your feedback. We will be contacting you shortly!");
			values.put(alert_support_email_error,
					"There might be a problem while sending your feedback. Please try again.");
			values.put(alert_product_add_to_fav_success, "Product successfully added to favorites list.");
			values.put(alert_product_remove_fav_success, "Product successfully removed from favorites list.");
			values.put(alert_product_add_to_fav_error,
					"There might be a problem while adding/removing the product to favourite. Please try again.");
			values.put(alert_invalid_passcode, "Invalid passcode.");
			values.put(alert_poll_already_unlocked,
					"Polls with this passcode is already unlocked by you, please wait for polls to start.");
			values.put(alert_logo_delete_error2, "There might be a problem while deleting the logo. Please try again.");
			values.put(alert_photo_delete_success, "Photo deleted successfully.");
			values.put(alert_photo_delete_error, "There might be a problem while deleting the image. Please try again.");
			values.put(alert_photo_upload_success, "Photo uploaded successfully.");
			values.put(alert_pwd_update_success, "Password updated successfully.");
			values.put(alert_pwd_update_error, "Please enter your current password correctly");
			values.put(alert_profile_update_success, "Profile updated successfully.");
			values.put(alert_linkedin_post_success, "Posted Successfully on your LinkedIn wall.");
			values.put(alert_twitter_post_success, "Posted Successfully on your twitter wall.");
			values.put(alert_login_failed, "Login Failed.");
			values.put(alert_msg_sent_success, "Message has been sent successfully.");
			values.put(alert_msg_sent_error, "There might be a problem while sending the message.");
			values.put(alert_settings_update_success, "Settings updated successfully.");
			values.put(alert_settings_update_error, "There might be a problem while updating the settings.");
			values.put(alert_msg_delete_success, "Message deleted successfully.");
			values.put(alert_email_sent_success, "Email sent successfully.");
			values.put(alert_person_added_favourites, "Person successfully added to favourites list.");
			values.put(alert_person_added_favorites, "Person successfully added to favorites list.");
			values.put(alert_person_removed_favourites, "Person successfully removed from favourites list.");
			values.put(alert_person_removed_favorites, "Person successfully removed from favorites list.");
			values.put(alert_person_alrdy_added_favourites, "This person is already added to your favourites list.");
			values.put(alert_person_alrdy_added_favorites, "This person is already added to your favorites list.");
			values.put(alert_person_alrdy_removed_favourites,
					"This person is already removed from your favourites list.");
			values.put(alert_person_alrdy_removed_favorites, "This person is already removed from your favorites list.");
			values.put(alert_person_added_followlist, "Person successfully added to followers list.");
			values.put(alert_person_removed_followlist, "Person successfully removed from followers list.");
			values.put(alert_person_followlist_error_msg,
					"There might be a problem while following/unfollowing the person.");
			values.put(help_upload_video,
					"Want to upload your own video to share? Upload videos to YouTube/Vimeo and add the URL here to share on Conference platform.");
			values.put(note_group_autojoin, "Any member can join this group without requesting for approval.");
			values.put(note_group_requesttojoin, "Users must request to join this group and should be approved.");
			values.put(alert_ques_posted, "Question Posted Successfully.");
			values.put(check_back_floorplan, "Please check back soon for an updated floor plan.");
			values.put(check_back_surveys, "Please check back soon for an updated Surveys.");
			// The time-ago fragments hold no number and no placeholder, so any count has to be
			// joined on separately. For example, 3 in front of days_ago reads "3 days ago". The
			// singular and plural forms are separate keys.
			values.put(day_ago, "day ago");
			values.put(days_ago, "days ago");
			values.put(hour_ago, "hour ago");
			values.put(hours_ago, "hours ago");
			values.put(minute_ago, "minute ago");
			values.put(minutes_ago, "minutes ago");
			values.put(second_ago, "second ago");
			values.put(seconds_ago, "seconds ago");
			values.put(month_ago, "month ago");
			values.put(months_ago, "months ago");
			values.put(year_ago, "year ago");
			values.put(years_ago, "years ago");
			values.put(poll, "Poll");
			values.put(untag, "Untag");
			// Carries no number, so a count has to be put in front of it to read as "12 results
			// found".
			values.put(results_found, "results found");
			values.put(available, "Available");
			values.put(has_added_album, "has added a new album");
			values.put(has_added_photo, "has added a new photo");
			values.put(has_uploaded_doc, "has uploaded a new document");
			values.put(has_uploaded_video, "has uploaded a new video");
			values.put(mystats_pictures, "Pictures");
			values.put(mystats_liked, "Liked");
			values.put(mystats_shared, "Shared");
			values.put(mystats_sentitems, "Sent Items");
			values.put(you_have_confirmed_meeting_with, "You have a confirmed meeting with");
			values.put(profile_setting_notify_meetingrequest, "Notify me of new meeting requests by email");
			values.put(profile_setting_notify_message, "Notify me of new messages by email");
			values.put(profile_setting_can_receive_meeting, "Allow people to send me meeting requests");
			values.put(profile_setting_can_receive_message, "Allow people to send me messages");
			values.put(posting_failed, "Posting Failed");
			values.put(posting_failed_duplicate_msg, "You can't post duplicate Tweets");
			values.put(auth_success_can_pull_profile_now, "Successfully authenticated. Now you can pull your profile.");
			values.put(auth_success_can_post_feeds, "Successfully authenticated. Now you can post your messages.");
			values.put(back, "Back");
			// Day and month names are fixed English text under lower-case keys. Nothing here takes
			// them from the device locale.
			values.put(sunday, "Sunday");
			values.put(monday, "Monday");
			values.put(tuesday, "Tuesday");
			values.put(wednesday, "Wednesday");
			values.put(thursday, "Thursday");
			values.put(friday, "Friday");
			values.put(saturday, "Saturday");
			values.put(january, "January");
			values.put(february, "February");
			values.put(march, "March");
			values.put(april, "April");
			values.put(may, "May");
			values.put(june, "June");
			values.put(july, "July");
			values.put(august, "August");
			values.put(september, "September");
			values.put(october, "October");
			values.put(november, "November");
			values.put(december, "December");
			values.put(posting_twitt, "Posting Tweet...");
			values.put(take_the_poll, "TAKE THE POLL");
			values.put(select_language, "Select Language");
			values.put(Matches, "Matches");
			// Both cart messages begin in lower case. The first has no subject and reads as a
			// sentence only with an item name placed in front of it.
			values.put(alert_item_added_to_cart, "has been added to your cart");
			values.put(alert_item_already_in_cart, "you already have this item in your cart");
			values.put(select, "Select");
			values.put(alert_auto_save_notes, "Do you want to save this note?");
			values.put(note_meeting_invitation_limit_reached,
					"You have reached the limit of meeting invitations you can send out.");
			// %d is the number of requests still allowed. With 3 it reads "You have 3 meeting
			// request(s) remaining."; the "(s)" covers both 1 and larger counts.
			values.put(note_reamining_meetings_count, "You have %d meeting request(s) remaining.");
			// %d is the people cap per request. With 4 it reads "Can only select up to 4 people
			// per meeting request."
			values.put(note_max_meetings_count, "Can only select up to %d people per meeting request.");
			// Each send limit comes as a plural (persons) key and a singular (person) key with the
			// same %d. Formatting the plural meeting key with 5 gives "You cannot send a meeting
			// request to more than 5 people."; picking the singular key is left to whoever formats
			// the text.
			values.put(alert_maximum_persons_meeting, "You cannot send a meeting request to more than %d people.");
			// Singular wording for a limit of 1. Formatted with 1 it reads "You cannot send a
			// meeting request to more than 1 person."
			values.put(alert_maximum_person_meeting, "You cannot send a meeting request to more than %d person.");
			values.put(alert_maximum_persons_message, "You cannot send a message to more than %d people.");
			values.put(alert_maximum_person_message, "You cannot send a message to more than %d person.");
			values.put(two_hr_before, "2 hours before");
			// %d is the invitation cap. This is the same pattern as the meeting and message
			// limits, kept under its own key.
			values.put(groupinvitationmorethanRestricetedCount,
					"You cannot send a group invitation to more than %d people at a time");
			values.put(select_country, "Select Country");
			values.put(select_state, "Select State");
			values.put(alert_participant_removed_from_meeting, "Participant has been removed from this meeting.");
			values.put(count, "Count");
			values.put(login_count, "Login Count");
			values.put(suggest_location, "Suggest Location");
			values.put(assign_location, "Assign me a location");
			values.put(panelists, "Panelist(s):");
			values.put(interviewers, "Interviewer(s):");
			values.put(chairmans, "Chairman(s):");
			values.put(pinterest, "Pinterest");
			values.put(instagram, "Instagram");
			values.put(tumblr, "Tumblr");
			// All five "currently no" messages take one %s after "on the", for example a feed
			// name. They differ only in what kind of content is absent.
			values.put(alert_currently_no_activity, "There is currently no activity on the %s");
			values.put(alert_currently_no_shares, "There is currently no shares on the %s");
			values.put(alert_currently_no_documents, "There is currently no document uploads on the %s");
			values.put(alert_currently_no_videos, "There is currently no video uploads on the %s");
			values.put(alert_currently_no_photos, "There is currently no photo uploads on the %s");
			values.put(has_added_document, "has added a new document");
			values.put(alert_message_limit_reached,
					"Message limit reached. You can still reply to existing messages. Please contact your Event Organizer if you have any questions.");
			// The passcode goes in the %s and is followed by a comma in the stored text.
			values.put(alert_poll_with_passcode_unlocked, "Polls with passcode %s, have been unlocked.");
			values.put(alert_not_authorized_to_access_conf, "You are not authorized to access this conference");
			values.put(go_to, "Go to");
			values.put(filter, "Filter by");
			values.put(lastUpdated, "Last Updated:");
			values.put(f_more, "More");
			// This value carries <b> and <i> tags. They show as bold and italic only where the
			// string is rendered as HTML; in a plain text view the tags appear literally.
			values.put(add_to_list, "<b>Categorize</b> <i>(Optional)</i>");
			values.put(create_new_tag, "Add New Category");
			// The %s takes the item's name, so "Jane" gives "Add Jane to Favorites".
			values.put(add_fav_dlg_title, "Add %s to Favorites");
			values.put(None, "None");
			values.put(message_with, "Message with %s");
			values.put(type_messsage, "Type a message...");
			values.put(cmplt_your_profile, "Complete Your Profile");
			values.put(cmplt_your_profile_text,
					"To better engage with other attendees, complete your profile with information about yourself and your interests.");
			values.put(cmplt_my_profile, "Complete my profile");
			// The %s is the person's name at the start of the sentence, for example "Jane does not
			// have an updated profile."
			values.put(no_updated_profile, "%s does not have an updated profile.");
			values.put(nudge_for_more_info, "NUDGE for more information");
			values.put(hint_wrtite_comment, "Write a comment...");
			values.put(hours, "Hours:");
			values.put(hint_add_post, "Post on");
			values.put(sponsoredPost, "Sponsored Post");
			values.put(declined, "Declined");
			values.put(learn_more, "LEARN MORE");
			values.put(email_leads, "Email Leads");
			values.put(gather_leads, "Gather Leads");
			values.put(scan_qr_code_help,
					"Scan badge QR codes to track those you've met, then export your contact list.");
			values.put(scan_qr_code, "SCAN QR CODE");
			values.put(nodata_to_send_email, "no data available to send as an email.");
			values.put(tech_benfits, "Tech Benefits");
			values.put(tech_applications, "Tech Applications");
			values.put(org_link, "Organization Link");
			values.put(tech_gtp_link, "Tech GTP Link");
			values.put(tech_page_url, "Tech Page Url");
			values.put(tto_url, "TTO Url");
			// This is the plural form with %d; a count of 1 has its own fixed key on the next
			// line. Formatting this key with 4 gives "You have 4 new updates".
			values.put(alert_new_updates, "You have %d new updates");
			// The 1 is part of the text, so this key takes no format argument. It is the singular
			// partner of alert_new_updates.
			values.put(alert_new_update, "You have 1 new update");
			// These two start with "and" so they can follow the update message, while
			// alert_andremoval_awaiting_meetings is the same wording without "and". The count slot
			// is %s, which formats any object. Passing 2 gives "and 2 awaiting meetings.", so this
			// still works if the count arrives as a string.
			values.put(alert_awaiting_meetings, "and %s awaiting meetings.");
			values.put(alert_andremoval_awaiting_meetings, "%s awaiting meetings.");
			// This is the singular partner with the 1 written into the text, so it takes no
			// argument.
			values.put(alert_awaiting_meeting, "and 1 awaiting meeting.");
			values.put(scanned_cards, "Photo Cards");
			values.put(hint_card_title, "Card Title");
			values.put(scan_card, "Photo Card");
			values.put(about_session, "About this Session");
			// %d is the number of hidden items, so 4 gives "See 4 More". see_less on the next line
			// takes no argument.
			values.put(see_more, "See %d More");
			values.put(see_less, "See less");
			values.put(read_less, "Read less");
			values.put(read_more, "Read more");
			values.put(update_my_avail_settings, "Update my availability settings");
			values.put(add_person, "Add Person");
			values.put(group_mtng_participants, "Group Meeting Participants");
			// %d counts the others beyond the names shown, so 2 gives "with 2 others".
			values.put(with_others, "with %d others");
			values.put(see_deatils, "see details");
			values.put(alert_export_only_confirmed_meetings, "You can only export confirmed meetings.");
			values.put(alert_print_only_confirmed_meetings, "You can only print confirmed meetings.");
			values.put(about_group, "About this Group");
			values.put(share_with_group, "Share something with the group");
			// The \n splits the label into "Send " and " My Card". The space on each side of the
			// break stays in the text.
			values.put(share_my_vacrd, "Send \n My Card");
			values.put(no_messages_found, "No Messages found.");
			values.put(hint_search_by_name_keyword, "Search name or keyword");
			values.put(hint_search_by_name_company_keyword, "Search name, company or keyword");
			values.put(hint_search_by_company_keyword, "Search company or keyword");
			values.put(search, "Search");
			values.put(requests, "Requests");
			values.put(send_card, "Send Card");
			values.put(alert_no_cards_to_send, "You don't have cards. Please create a new one & try again");
			values.put(request_card, "Request Card");
			values.put(cards_received, "Cards Received");
			values.put(meet_me, "Meet Me");
			values.put(visit_website, "VISIT WEBSITE");
			values.put(export_cards, "Export Cards");
			values.put(export_vcards, "Export Business Cards");
			values.put(email_cards, "Email Cards");
			values.put(export_cards_desc,
					"Tap below to receive an email with a CSV file containing business cards at the email address you used to register for the event. You can also access business cards from the web.");
			values.put(group_colon, "Group:");
			values.put(no_members_found, "No members found.");
			values.put(bio, "Bio");
			values.put(social_links, "Social Media Links");
			values.put(interests, "Interests");
			values.put(state, "State");
			values.put(hint_search_by_name_company, "Search name or company");
			values.put(update_ur_profile_description, "Update your profile description.");
			values.put(update_ur_location, "Update your location.");
			values.put(update_ur_interests, "Update your interests.");
			values.put(update_ur_social_links, "Update your social media links.");
			values.put(update_ur_additional_info, "Update your additional info.");
			values.put(classification, "Classification");
			values.put(update_ur_classifications, "Update your classifications.");
			values.put(update_ur_contact_info, "Update your contact info.");
			values.put(cmplt_your_org_profile, "Complete Your Company Profile");
			values.put(cmplt_your_org_profile_text,
					"Give your company the best exposure by filling in your company's profile details and uploading a logo.");
			values.put(cmplt_my_org_profile, "Complete my company profile");
			values.put(Type, "Type");
			values.put(twitter_url, "Twitter Url");
			values.put(personal_info, "Personal Info");
			values.put(organization_info, "Organization Info");
			values.put(download_vcard, "Download vCard");
			values.put(meeting_date, "Meeting Date");
			values.put(timeslot, "Time Slot");
			values.put(share_on_social_media, "Share on Social Media");
			values.put(invitee, "Invitee");
			values.put(more_recepients, "more recipient(s) selected");
			values.put(challenges_title, "Challenges");
			values.put(alert_chanllenge_already_taken, "You have already taken this challenge.");
			values.put(challenge_closed, "Challenge Closed");
			values.put(questions, "Questions");
			values.put(total_points, "Total points");
			// your_points is put three times in a row. Each put replaces the one before, so only
			// the third text reaches the table. That text has no leading space, unlike the first
			// two, so editing either of the first two lines changes nothing at runtime.
			values.put(your_points, " Your points");
			values.put(your_points, " Your points");
			values.put(your_points,"Your points");
			// The two %d placeholders are filled in argument order, so formatting with 3 and 10
			// gives "QUESTION 3 of 10". Passing a non-integer for either %d makes String.format
			// throw IllegalFormatConversionException.
			values.put(question_number_of_total, "QUESTION %d of %d");
			values.put(alert_challenge_taken_success, "Challenge taken successfully.");
			values.put(ends, "Ends");
			values.put(alert_check_back_eval, "Please check back soon for evals.");
			values.put(alert_check_back_survey, "Please check back soon for surveys.");
			values.put(upload_logo, "UPLOAD LOGO");
			values.put(accept, "Accept");
			values.put(userdocument, "User Documents");
			values.put(admindocument, "Admin Documents");
			values.put(uservideo, "User Videos");
			values.put(adminvideo, "Admin Videos");
			values.put(suggest_duration, "Suggested duration");
			values.put(uploadedby, "Uploaded by:");
			values.put(alert_CanRemoveFromSchedule_off,
					"This item cannot be deleted from your personal schedule as it is assigned by your conference organizer.");
			values.put(group_members, "Group Members");
			values.put(export_people, "Export People");
			values.put(export_org, "Export Organizations");
			values.put(export_people_desc,
					"Tap below to receive an email with a spread sheet containing full list of attendees (we don't disclose attendee email address and phone number) at the email address you used to registered for the event. You can also export this list from the web.");
			values.put(export_org_desc,
					"Tap below to receive an email with a spread sheet containing full list of organizations at the email address you used to registered for the event. You can also export this list from the web.");
			values.put(email_people, "Email Attendee List");
			values.put(email_org, "Email Organization List");
			values.put(declined_meetings, "Declined Meetings");
			values.put(no_tech_found, "No Technologies found.");
			values.put(nodata_text_favorite_peopl_or_org,
					"You have not yet added any people/organizations to this list.");
			values.put(tip_favorite_peopl_or_org,
					"Add people/organizations to your favorites by tapping the \"Add to Favorites\" icon when browsing profiles. Then, access them quickly via the \"Favorites\" tab!");
			values.put(adv_filter_by_tag, "Filter By Tag Name");
			values.put(select_meeting_resource, "Select Meeting Resource");
			values.put(alert_no_cards_to_export, "You have not received any business cards to export.");
			values.put(no_scanned_cards, "You have not taken photo of any business card yet.");
			values.put(alert_enter_card_title, "Please enter card title.");
			values.put(alert_upload_photo, "Please upload photo.");
			values.put(alert_enter_first_name, "Please enter first name.");
			values.put(alert_enter_last_name, "Please enter last name.");
			values.put(alert_enter_jobtitle, "Please enter job title.");
			values.put(alert_enter_phone, "Please enter mobile phone number.");
			values.put(alert_enter_address, "Please enter address.");
			values.put(alert_enter_org_name, "Please enter organization name.");
			values.put(alert_enter_off_phone, "Please enter office phone number.");
			values.put(alert_enter_pri_email, "Please enter primary email.");
			values.put(alert_enter_sec_email, "Please enter secondary email.");
			values.put(alert_enter_website, "Please enter website.");
			values.put(alert_enter_linkedin, "Please enter linkedIn.");
			values.put(alert_enter_facebook, "Please enter facebook.");
			values.put(alert_enter_twitter, "Please enter twitter url.");
			values.put(note_change_pwd, "Please set a new password which will be your password moving forward.");
			values.put(update_photo, "Update Photo");
			values.put(phone_num, "Phone Number:");
			values.put(view_results, "View Results");
			values.put(total_score, "Total Score");
			// The %s takes the list name, so "speakers" gives "Please check back soon for updated
			// list of speakers."
			values.put(alert_check_back_soon, "Please check back soon for updated list of %s.");
			values.put(alert_no_schedule_print, "You don't have any schedules to print.");
			values.put(alert_no_schedule_sync, "You don't have any schedules to export.");
			values.put(sponsor_by, "Sponsored By:");
			values.put(post_que_comnt, "Post a Question/Comment");
			values.put(basic_info, "Basic Info");
			values.put(upload_profile_photo, "Upload Profile Picture");
			values.put(additional_info, "Additional Info");
			values.put(basic_srch, "Basic Search");
			values.put(confirmed, "Confirmed Meetings");
			values.put(requested, "Requested Meetings");
			values.put(cancelled, "Cancelled Meetings");
			values.put(transferred, "Transferred Meetings");
			values.put(meetingType, "Select Meeting Type");
			values.put(send_meeting_req_btn, "SEND REQUEST");
			values.put(send_meeting_req_title, "Send New Meeting Request");
			values.put(group_name_mandatory, "*Group Name:");
			values.put(desc_star, "*Group Description:");
			values.put(updated_photo, "UPDATE LOGO");
			values.put(access, "Access Settings:");
			values.put(privacy, "Privacy Settings:");
			values.put(hint_enter_comment, "Enter comment here");
			values.put(no_note_found, "No notes found.");
			values.put(adv_participation_type, "Participation Type");
			values.put(adv_fltr_attendees, "Filter Attendees");
			values.put(adv_filter_organizations, "Filter Organizations");
			values.put(adv_classification, "Classification");
			values.put(adv_country, "Country");
			values.put(adv_interests, "Interests");
			values.put(adv_filter_conference, "Filter Conference");
			values.put(adv_track, "Track");
			values.put(adv_filter_by, "Filter by");
			values.put(socialfeed_adv_topics, "Topics");
			values.put(adv_type, "Types");
			values.put(adv_level, "Levels");
			values.put(adv_audience, "Audience");
			// Only the Upswell build labels adv_category "Theme"; every other build stores
			// "Categories". Both branches use the same key, so exactly one text is stored per
			// build.
			if (BuildConfig.BUILDTYPE == BuildType.Upswell)
				values.put(adv_category, "Theme");
			else
				values.put(adv_category, "Categories");
			// This replaces the earlier "Name:" for the same key, so lookups of name return "Name"
			// without a colon. Moving this line above the earlier put would reverse which text
			// wins.
			values.put(name, "Name");
			values.put(adv_organization, "Organization");
			values.put(adv_keyword, "Keyword");
			values.put(adv_title, "Title");
			values.put(adv_location, "Location");
			values.put(adv_speaker, "Speaker");
			values.put(contact_info, "Contact Info");
			values.put(view, "View");
			values.put(views, "Views");
			values.put(pull_profile_frm_likedin, "Pull Profile from LinkedIn");
			values.put(prompt_pull_linkedin_profile, "Do you want to pull the profile from linkedIn?");
			values.put(alert_pull_linked_in_error, "Error while pulling profile from linkedIn.");
			values.put(export_via_email, "Share via Email");
			values.put(share_vcard, "Share vCard");
			// The limit is written as the literal 20, not a %d placeholder, so the text stays the
			// same whatever count is in force. Passing extra arguments to String.format for this
			// string has no effect, because format ignores unused arguments.
			values.put(sharebusinesscardmorethan10, "You cannot send business card to more than 20 people at a time");
			values.put(adv_content_type, "Content Type");
			values.put(cd_category, "Category");
			values.put(prompt_start_exam, "Are you sure you want to start this test?");
			values.put(prompt_exam_takest_again_start_exam, "You have already taken this test.");
			values.put(exam_attempted, "Total Questions Answered");
			values.put(exam_correct, "Correct Answers");
			values.put(select_option_to_post, "Please select an option to post.");
			values.put(presentation_details, "Presentation Details");
			values.put(doc_details, "Document Details");
			values.put(plz_ans_the_que_to_continue, "Please answer this question to continue.");
			values.put(having_trouble_logging, "Having trouble logging in?");
			values.put(prompt_delete_event, "Are you sure you want to remove this event from your events list?");
			values.put(hint_retrive_pwd,
					"Enter the email address you used to register for your event. A password will be sent to this address.");
			values.put(connect_on_social_media, "Connect with us on social media!");
			// Only the MT_ADVAMED build gets "The" before the placeholder. Both texts keep a
			// single %s, so callers format them the same way. With "Summit" as the argument they
			// give "Welcome to The Summit" or "Welcome to Summit".
			if (BuildConfig.BUILDTYPE == BuildType.MT_ADVAMED)
				values.put(welcome_to_the, "Welcome to The %s");
			else
				values.put(welcome_to_the, "Welcome to %s");
			values.put(no_address_found, "No Address Found.");
			// Takes one %s for what is absent; there is no trailing full stop in the text.
			values.put(there_is_no, "There is no %s");
			values.put(view_meeting_details, "VIEW MEETING DETAILS");
			values.put(view_message_details, "VIEW MESSAGE DETAILS");
			values.put(view_card_details, "VIEW CARD DETAILS");
			values.put(view_comments, "VIEW COMMENTS");
			// The %s is the sharer's name. The \n starts a second line, and the space after it
			// becomes the first character of that line.
			values.put(shared_vcard_view_card,
					"%s shared a business card with you! \nView the card details and share yours!");
			values.put(notes_on, "Notes on %s");
			values.put(my_events, "My Events");
			values.put(buildings, "Buildings");
			values.put(building_details, "Building Details");
			values.put(walk_tour, "Walking Tours");
			values.put(push_notification, "Push Notifications");
			values.put(meeting_hour_starts, "Select Meeting Hour starts at");
			values.put(alert_select_duration, "Please select duration");
			values.put(alert_select_sthours, "Please select meeting start hours");
			values.put(alert_no_sthours_avail, "No meeting start hours is available.");
			values.put(mark_as_read, "Mark as Read");
			values.put(no_show, "No Show");
			values.put(no_show_prompt, "Are you sure this person did not show?");
			values.put(alert_new_pwd_blank, "New password should not be blank");
			values.put(alert_cnfm_pwd_blank, "Confirm password should not be blank");
			values.put(alert_old_pwd_blank, "Old password should not be blank");
			values.put(profile_compltness, "Profile completeness");
			values.put(prompt_share_vcard, "Are you sure you want to share business card?");
			// The 1 is written into the text, so this key takes no argument.
			values.put(u_have_1_awaiting_mmeting, "You have 1 awaiting meeting.");
			// Takes one %s naming the field, so "email" gives "Please enter email".
			values.put(please_enter, "Please enter %s");
			values.put(select_date, "Select Date");
			values.put(inappgameing, "In-App Gaming");
			values.put(scavengerhunt, "Scavenger Hunt");
			values.put(suggested_time, "Suggested time");
			values.put(status_confirmed, "Confirmed");
			values.put(status_cancelled, "Cancelled");
			values.put(status_transferred, "Transferred");
			values.put(goto_challenges, "Go to Challenges");
			values.put(take_challenge, "Take Challenge");
			values.put(my_challenges, "My Challenges");
			values.put(challenge_details, "Challenge Details");
			values.put(incompleted_challenges, "Incompleted Challenges");
			values.put(alert_cannot_send_meeting_request, "You cannot send a meeting request.");
			values.put(back_to_events, "Back to My Events");
			values.put(home, "Home");
			values.put(logout, "Log out");
			values.put(alert_no_active_meeting_dates, "There are no active meeting dates.");
			values.put(linkedin_link_delete_conf_msg, "Are you sure you want to remove LinkedIn account linking?");
			values.put(twitter_link_delete_conf_msg, "Are you sure you want to remove Twitter account linking?");
			values.put(manage_link_accounts, "Manage Your Linked Accounts");
			values.put(manage_accounts_txt,
					"Linked websites are sites where you have social content that you've chosen to link to Quorvel and you can share your Quorvel content on the linked sites. On this page, you can unlink websites");
			values.put(alert_CanEditFromSchedule_off,
					"This item cannot be edited from your personal schedule as it is assigned by your conference organizer.");
			values.put(youtube_vimeo_url, "Youtube/Vimeo URL");
			// The password rule exists only as text. Nothing here enforces six characters or the
			// mix of letters, numbers and symbols.
			values.put(pwd_lenth, "Please use 6 or more characters with a mix of letters, numbers & symbols.");
			values.put(quantity, "Quantity");
			// %d is the maximum number of survey options. With 3 it reads "Please select maximum 3
			// option(s)".
			values.put(alert_surveyoption_max_sel_count, "Please select maximum %d option(s)");
			values.put(meeting_cat, "Select Meeting Category");
			values.put(speaker_detail_title, "Speaker Details");
			values.put(network_alert_message_hint, "if Wi-Fi is enabled, try disabling Wi-Fi or try another hotspot.");
			values.put(hint_search_by_company, "Search company");
			values.put(read_all, "Read All");
			values.put(alert_select_file_to_upload, "Select a File to Upload");
			values.put(alert_install_file_manager, "Please install a File Manager.");
			values.put(alert_select_valid_file, "Please select a valid file.");
			values.put(alert_error_in_reading, "Error while reading the file.");
			values.put(about_this_abstract, "About this Abstract");
			// Singular partner of people_have_updated_profile, with the count fixed at 1 in the
			// text. The plural key carries no number at all.
			values.put(person_has_updated_profile, "1 person has an updated profile");
			values.put(conference_comments, "Conference Comments");
			values.put(session_comments, "Session Comments");
			values.put(registered, "Registered");
			values.put(checked_in, "Checked In");
			values.put(SOMETHING_WENT_WRONG, "Something went wrong. Please try again.");
			values.put(go_to_settings, "Go to Settings");
			values.put(hide_profile, "Hide Profile");
			values.put(hint_name_this_card, "Name this card");
			values.put(add_to_your_post, "Add to your post");
			values.put(my_qr_code, "My QR Code");
			// This key and the hint on the next line take the same %s, for example "Camera",
			// giving "Access to Camera is Restricted" and "... turn on Camera settings".
			values.put(alert_permission_access_denied, "Access to %s is Restricted");
			values.put(hint_permission_access_denied, "To re-enable, Please go to settings and turn on %s settings");
			values.put(alert_no_meeting_dates_avail, "Meeting dates are not available.");
			values.put(hint_access_code, "Enter Access Code");
			values.put(enter_valid_access_code, "Please enter a valid access code");
			values.put(preview, "Preview");
			values.put(whats_new_say_something, "Say something about this photo..");
			values.put(whats_new_say_something_video, "Say something about this video...");
			values.put(whats_new_say_something_doc, "Say something about this document...");
			values.put(add_lead, "Add Lead");
			values.put(or, "OR");
			values.put(going, "Going");
			values.put(maybe, "Maybe");
			values.put(not_going, "Not Going");
			values.put(paid, "Paid");
			values.put(not_paid, "Not Paid");
			values.put(program_details, "Program Details");
			values.put(hosts, "Hosts");
			values.put(payment, "Payment");
			values.put(rsvp_form, "RSVP Form");
			values.put(pay_online, "Pay Online");
			values.put(member, "Member");
			values.put(host, "Host");
			values.put(about_program,"About this Program");
			values.put(add_to_calendar, "Add to Calendar");
			values.put(remove_from_calendar, "Remove from Calendar");
			values.put(alert_program_removed_from_cal, "Program removed from device calendar successfully.");
			values.put(alert_program_added_to_cal, "Program added to device calendar successfully.");
			values.put(programs, "Programs");
			values.put(public_, "Public");
			values.put(private_, "Private");
			values.put(max_no_of_guests, "Max. No. of Guests");
			values.put(amount, "Amount");
			values.put(signup_by, "Signup by");
			values.put(registration_closed, "Registration closed.");
			values.put(alert_responded_as_declined, "You have responded as \"declined\" to this program.");
			values.put(alert_responded_as_maybe, "You have responded as \"Maybe\" to this program.");
			values.put(alert_complete_payment_to_continue, "Please complete payment to continue this program.");
			values.put(alert_click_rsvp, "Please click on \"RSVP Form\" to save payment options.");
			// The %s sits inside escaped double quotes, so the chosen payment option appears
			// quoted in the message.
			values.put(alert_selected_payment_option, "You have selected \"%s\" as your payment option.");
			values.put(alert_respond_to_program_invitation,
					"Please respond to the program invitation by clicking one of the buttons below.");
			values.put(alert_already_made_payment,
					"You have already made payment for this program, Now you can not change your availability.");
			values.put(alert_can_respond_to_program_invitation,
					"You can respond to the program by clicking one of buttons below.");
			values.put(alert_can_modify_availability,
					"You can modify/update your availability to the program by clicking one of buttons below.");
			values.put(hiint_note_food_allergies, "Please note any food allergies or additional information.");
			values.put(committees, "Committees");
			values.put(payment_type, "Payment Type");
			values.put(select_payment_type, "Select Payment Type");
			values.put(alert_select_payment_type, "Please select payment type");
			values.put(committee_details, "Committee Details");
			values.put(view_meeting_comments, "VIEW MEETING COMMENTS");
			values.put(abstract_track, "Track");
			values.put(abt_the_app, "About the App");
			values.put(app_ver_name, "App Version Number");
			values.put(rel_date, "App Release Date");
			values.put(dev_type, "Device Type");
			values.put(dev_os_ver, "Device OS Version");
			values.put(dev_model, "Device Name/Model");
			values.put(wifi_or_cell, "Wifi/Cellular Data");
			// The recipient of the diagnostics is a %s argument, not fixed text.
			values.put(send_diag_alrira, "Send Diagnostics to %s");
			values.put(trending_topics, "Trending Topics");
			values.put(privacy_policy, "Privacy Policy");
		}catch (Exception e) {
			// Every exception from the fill lands here and is only printed. Nothing is rethrown
			// and no flag is set, so a caller cannot tell a full table from a partial one. values
			// keeps whatever entries were put before the failure, because it was assigned before
			// the first put.
			e.printStackTrace();
		}
	}

	/**
	 * Sets the table to null. Until createValues runs again, every lookup against values must cope
	 * with null, or it throws a NullPointerException when it dereferences it. The key fields
	 * themselves are untouched.
	 */
	public static void clearvaluesData() {
		values=null;
	}

}
