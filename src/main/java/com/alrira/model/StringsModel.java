/*
 * Holds the app's interface text keys as public static String fields and one shared JSONObject
 * that maps each key to display text, with English defaults built in code. Callers pass a field to
 * getValue, which goes through getStrings; on first use that builds the default table with
 * createValues(), then optString reads the entry, so a key with no entry gives an empty string. A
 * table parsed from JSON text can replace the defaults through createValues(String), or a ready
 * object through setJSONObject. clearStrings and clearvaluesData drop the table so the next lookup
 * rebuilds the defaults. Every method that reads or writes the table directly is synchronized on
 * the class, so filling, swapping and clearing never interleave.
 */
package com.alrira.model;

import android.content.Context;
import org.json.JSONObject;
import com.alrira.utils.BuildType;
import alrira.com.BuildConfig;

/**
 * Not meant to be instantiated. Every key field is public static and non-final, so assigning a
 * field changes both the key createValues stores its default under and the key getValue reads.
 * Once the table is built, a reassigned field looks up a key the table lacks and gets an empty
 * string.
 */
public class StringsModel {
	/**
	 * Default text has one %d for the number left:
	 * String.format(getValue(note_reamining_meetings_count), 3) gives "You have 3 meeting
	 * request(s) remaining." A JSON override loaded through createValues(String) must use the key
	 * spelled exactly as it stands here.
	 */
	public static String note_reamining_meetings_count="note_reamining_meetings_count";
	/**
	 * Default is "Pay Online". It sits with the program RSVP and payment texts that createValues
	 * adds near the end of the table, next to payment and rsvp_form.
	 */
	public static String pay_online="pay_online";
	/**
	 * Shares its default sentence with note_change_pwd. The two keys are separate, so a loaded
	 * JSON table can give them different texts while the defaults stay identical.
	 */
	public static String onetimepwd_note="onetimepwd_note";
	/**
	 * Default "Poll" is the singular label; polls_title holds the plural screen title "Polls".
	 */
	public static String poll = "poll";
	/**
	 * Default "Please enter %s" takes the name of the missing field, so formatting with "Email"
	 * gives "Please enter Email". Calling String.format on it with no argument throws
	 * MissingFormatArgumentException.
	 */
	public static String please_enter = "please_enter";
	/**
	 * Default "You can't post duplicate Tweets" is the detail line, while posting_failed holds the
	 * short heading "Posting Failed".
	 */
	public static String posting_failed_duplicate_msg = "posting_failed_duplicate_msg";
	/**
	 * The key keeps the spelling shown here while its default text reads "Key Summary", so
	 * overrides must match the key, not the text.
	 */
	public static String key_summery = "key_summery";
	public static String posting_failed = "posting_failed";
	/**
	 * Default "NEXT" is uppercase, unlike next ("Next"), so the two keys are not interchangeable
	 * on screens that show the text as given.
	 */
	public static String next_btn = "next_btn";
	/**
	 * Default "PREVIOUS" is uppercase; previous_btn is a separate key whose default is "Previous".
	 */
	public static String prev_btn = "prev_btn";
	
	public static String info_gathering="info_gathering";
	/**
	 * Default "Opens From:" ends in a colon and has no placeholder, so the caller appends the date
	 * rather than formatting it in; ends_on is the closing counterpart "Ends On:".
	 */
	public static String opens_from="opens_from";
	/**
	 * Default "No Address Found." is a full sentence ending in a period, suited to an empty-result
	 * message rather than a label.
	 */
	public static String no_address_found="no_address_found";
	/**
	 * Default "* Organization" starts with an asterisk that marks a required field in the contact
	 * form; hint_cs_phone gives "Phone" with no asterisk.
	 */
	public static String hint_cs_orgn = "hint_cs_orgn";
	public static String hint_cs_phone = "hint_cs_phone";
	
	/**
	 * Default asks the user to pick at least one interest keyword;
	 * alert_select_atleast_one_interest holds the error shown when none is picked.
	 */
	public static String manage_interest_help_text = "manage_interest_help_text";
	public static String happening_now="happening_now";
	/**
	 * One of the goto_ keys whose defaults all start with "Go to". Only goto_mypoints ends its
	 * text with a period.
	 */
	public static String goto_surveys="goto_surveys";
	/**
	 * Default "Home" is written near the end of createValues, alongside back_to_events and logout.
	 */
	public static String home="home";
	/**
	 * Default "Posted on" has no colon or placeholder, so the caller joins it to the date text
	 * itself; posted_by works the same way with a name.
	 */
	public static String posted_on="posted_on";
	public static String posted_by="posted_by";
	
	/**
	 * Default "Licensing center Details" is a screen title; licns_contact holds "Licensing
	 * Contact" for the same area.
	 */
	public static String licns_detail_title = "licns_detail_title";
	public static String org_details_title = "org_details_title";

	/**
	 * Default "Meeting Details"; view_meeting_details is a separate key whose default is the
	 * uppercase button text "VIEW MEETING DETAILS".
	 */
	public static String meeting_details_title = "meeting_details_title";
	public static String group_members="group_members";
	/**
	 * Default "*Group Name:" puts the asterisk directly against the word, unlike the contact hints
	 * that use "* " with a space; desc_star follows the same style with "*Group Description:".
	 */
	public static String group_name_mandatory = "group_name_mandatory";
	public static String no_docs_found = "no_docs_found";
	/**
	 * Default "No documents available to upload." differs from no_docs_found ("No Documents
	 * found."), which covers an empty document list rather than nothing to upload.
	 */
	public static String no_documents_to_upload="no_documents_to_upload";
	
	/**
	 * Default "To start or join a discussion, please login:" ends with a colon, as a lead-in to
	 * whatever follows it on screen.
	 */
	public static String please_login_joindiscussion="please_login_joindiscussion";
	
	/**
	 * Default "You cannot send a message to yourself" is one of the self-action refusals, with
	 * requestsame, prospectssame, pollsame and followsamealert, all written under the alert
	 * section of createValues.
	 */
	public static String messagesame="messagesame";

	/**
	 * Unlike most fields, the key here is the phrase "My Cards", with a space and capitals.
	 * createValues maps it to the same text, so with the default table the key and the returned
	 * text are the same string.
	 */
	public static String mycards="My Cards";
	
	/**
	 * Default "You have not created any business cards yet." pairs with tip_my_businesscards, the
	 * hint that goes with an empty business card list.
	 */
	public static String nodata_text_my_businesscards="nodata_text_my_businesscards";

public static	String  help_title="help_title";

public static	String   group_mtng_participants="group_mtng_participants";

public static	String   meeting_host = "meeting_host";
/**
 * Key is the phrase "Group Meeting" rather than an identifier, and the default table maps it to
 * identical text.
 */
public static	String   group_meeting = "Group Meeting";
/**
 * Key "One-to-One Meeting" contains hyphens and spaces. JSON object keys accept any string, so it
 * works as a lookup key and maps to the same text by default.
 */
public static	String   one_one_meeting="One-to-One Meeting";
public static	String incompleted_challenges="incompleted_challenges";
/**
 * Default "Not Paid" pairs with paid ("Paid") as the two program payment states.
 */
public static	String not_paid="not_paid";

/**
 * Default "more" is lowercase, while f_more gives "More". Case is part of the stored text, and
 * getValue returns it unchanged.
 */
public static	String   more="more";
public static	String  meeting_hour_starts="meeting_hour_starts";
/**
 * The default text, "Allot Meeting Point", is worded differently from the key, so search by key,
 * not by text, when tracing where it is shown.
 */
public static	String  meeting_point="meeting_point";

	public static String my_challenges="my_challenges";
	/**
	 * Default "My Schedule" is identical to my_schedule_title's default. Both keys exist, so an
	 * override for one leaves the other unchanged.
	 */
	public static String my_schedule="my_schedule";

	/**
	 * Default "No current sessions happening."; no_future_sessions and no_past_sessions cover the
	 * other two time ranges.
	 */
	public static String no_current_sessions="no_current_sessions";
	/**
	 * Default "Participant(s)" uses the (s) form, so one text serves both singular and plural
	 * counts.
	 */
	public static String participants="participants";
	
	public static String no_presentation_found="no_presentation_found";

	public static	String  no_sponsors_found="no_sponsors_found";
	public static String   no_people_found = "no_people_found";
	public static String   no_eval_found = "no_eval_found";
	public static String no_survey_found="no_survey_found";
	public static String info_i_gathered="info_i_gathered"; 


	public static String my_profile="my_profile";
	/**
	 * Default "NUDGE for more information" starts with an uppercase word; no_updated_profile holds
	 * the sentence about a person who has not updated their profile.
	 */
	public static String nudge_for_more_info="nudge_for_more_info";
	
	/**
	 * Default is the same sentence as check_back_floorplan: two keys, one text.
	 */
	public static String initial_no_floorplan="initial_no_floorplan";
	/**
	 * Default matches check_back_faq word for word.
	 */
	public static String initial_no_faqs="initial_no_faqs";
	public static String join_discussion = "join_discussion";
	public static String leaderboard = "leaderboard";
	/**
	 * Default is lowercase "points"; Points_caps holds "Points" where a capital is needed.
	 */
	public static String points = "points";
	public static String post_comment_title = "post_comment_title";
	public static String like = "like";
	/**
	 * Its default is chosen when the table is built, from BuildConfig.BUILDTYPE: "SIGN IN" for
	 * four build types and "LOGIN" for the rest.
	 */
	public static String login_btn="login_btn";
	/**
	 * Default "Interviewer(s):" ends in a colon; the singular interviewer key holds "Interviewer"
	 * without one.
	 */
	public static String interviewers="interviewers";
	
	/**
	 * Default "No devices found." is worded for the device scan and is written alongside
	 * title_paired_devices and button_scan.
	 */
	public static	String  none_found="none_found";
	
	public static	String  max_no_of_guests = "max_no_of_guests";
	public static String no_states_for_country = "no_states_for_country";
	
	public static String  live_comments_title = "live_comments_title";
	/**
	 * Default "Posting Tweet..." is a progress text; posting_failed and
	 * posting_failed_duplicate_msg cover the failure outcomes.
	 */
	public static String  posting_twitt = "posting_twitt";
	/**
	 * Default is "No results found.", while nodatafound holds "No data found.". The two keys
	 * differ only by underscores and map to different texts.
	 */
	public static String no_data_found = "no_data_found";
	public static  String not_support_print="not_support_print";
	public static  String not_avail="not_avail";
	/**
	 * Default "NFC is not available on this device."; nfc_not_supported holds a separate sentence
	 * about NFC share support.
	 */
	public static  String nfc_not_avail="nfc_not_avail";
	public static  String nfc_not_supported="nfc_not_supported";
	
	/**
	 * createValues stores this key twice, first as "Name:" and later as "Name". JSONObject.put
	 * replaces the earlier value, so the default table ends with "Name".
	 */
	public static String   name = "name"; 
	public static String   location = "location";
	/**
	 * Default "Phone Number:" keeps a trailing colon for use as a field label.
	 */
	public static String   phone_num = "phone_num";

	/**
	 * Default "* Name" starts with an asterisk and a space to mark a required field, as do
	 * hint_cs_email and hint_cs_msg.
	 */
	public static String   hint_cs_name = "hint_cs_name";
	
	public static String   hint_cs_email = "hint_cs_email";
	public static String   hint_cs_msg = "hint_cs_msg";
	
	/**
	 * Default is a two-sentence instruction saying a password will be sent to the registration
	 * email address; retrieve_login_credentials_title is the matching screen title.
	 */
	public static String   hint_retrive_pwd = "hint_retrive_pwd";
	
	public static String   my_events = "my_events";
	/**
	 * Key is camelCase, unlike the snake_case keys around it. Its default "Your internet
	 * connection seems to be slow/lost." is also the opening of timeout_excp_msg's text.
	 */
	public static String   networkSlowMessage="networkSlowMessage";
	
/**
 * Default "Here are some suggested matches..." is the first line of the matches text;
 * matches_help_txt2 supplies the second.
 */
public static String  	matches_help_txt1="matches_help_txt1";
public static String  	matches_help_txt2="matches_help_txt2";

public static String   invite_people="invite_people";

public static String   past_sessions="past_sessions";
public static String   interviewer="interviewer";

public static String   meet_me="meet_me";

/**
 * Default "No Internet!" is the title; network_alert_message and network_alert_message_hint give
 * the body and a suggestion about Wi-Fi.
 */
public static String network_alert_title="network_alert_title";
public static String network_alert_message="network_alert_message";

/**
 * Default starts with a lowercase "if", so it reads as a continuation of another sentence rather
 * than standing alone.
 */
public static String network_alert_message_hint="network_alert_message_hint";

public static String   group_colon="group_colon";

/**
 * Default "No Attendees found."; thr_r_no_attenndee_found is a separate key with the fuller "There
 * are no attendees found.". Both keys keep the spelling shown.
 */
public static String   no_attenndee_found="no_attenndee_found";

/**
 * Default "%s does not have an updated profile." puts the placeholder first, so formatting with a
 * display name starts the sentence with that name.
 */
public static String   no_updated_profile="no_updated_profile";
/**
 * Default "People have updated their profile" is the plural form. person_has_updated_profile
 * carries the fixed singular "1 person has an updated profile", so the caller picks the key by
 * count.
 */
public static String   people_have_updated_profile="people_have_updated_profile";

public static String   person_has_updated_profile="person_has_updated_profile";

public static String   person_detail_title="person_detail_title";
public static String   organization_info="organization_info";

public static String   my_org_profile="my_org_profile";
public static String   people_i_follow="people_i_follow";
public static String   logout="logout";

public static String   messages_title="messages_title";

/**
 * Default "Message Ordering:" heads two options: msg_ord_1 for descending by date, marked as
 * default in its text, and msg_ord_2 for ascending.
 */
public static String   msg_ordering="msg_ordering";
public static String   msg_ord_1="msg_ord_1";
public static String   msg_ord_2="msg_ord_2";
public static String   msg_tab_inbox="msg_tab_inbox";
public static String   no_messages_found="no_messages_found";
public static String   meeting_avail_title="meeting_avail_title";
public static String   licns_contact="licns_contact";

public static String   myaccount_title="myaccount_title";
public static String   my_notes_title="my_notes_title";
public static String   my_pictures="my_pictures";

public static String   my_videos="my_videos";

public static String   manage_personal_agenda_title="manage_personal_agenda_title";
public static String   message_settings_title="message_settings_title";
public static String   notes_title="notes_title";

/**
 * Default "DELETE" is uppercase, while delete gives "Delete"; they are separate keys.
 */
public static String   msgdelete="msgdelete";
public static String   manage_vcard_title="manage_vcard_title";
public static String   my_schedule_title="my_schedule_title";
public static String   meeting_req_title="meeting_req_title";
/**
 * Default "You have not taken photo of any business card yet." belongs to the photo card list,
 * which scanned_cards titles "Photo Cards".
 */
public static String   no_scanned_cards="no_scanned_cards";

/**
 * Default "1 hour before" is one of the reminder choices, with ten_min_before and two_hr_before.
 * The numbers are fixed in the text, not formatted in.
 */
public static String   one_hr_before="one_hr_before";

public static String   no_dates_found="no_dates_found";
public static String   no_history_found="no_history_found";
public static String   no_comments_found="no_comments_found";
public static String   no_desc_found="no_desc_found";
public static String   no_link_found="no_link_found";
public static String   mark_as_read="mark_as_read";
public static String   no_products_found="no_products_found";
/**
 * Default "My Current Cart Total:" ends with a colon so the total can follow it.
 */
public static String   my_cart_total_colon="my_cart_total_colon";
public static String   having_trouble_logging="having_trouble_logging";
/**
 * Relative-time keys come in singular/plural pairs, minute_ago ("minute ago") and minutes_ago
 * ("minutes ago"). The number is not part of the text, so the caller puts it in front and chooses
 * the key by whether the count is 1.
 */
public static String  minutes_ago="minutes_ago";
public static String minute_ago="minute_ago";
public static String  hours_ago="hours_ago";
public static String  hour_ago="hour_ago";
public static String  months_ago="months_ago";

/**
 * Default is "Office Phone:", the same text as off_phone; they are separate keys.
 */
public static String  ph_no="ph_no";

    public static String  nodata_text_my_collection="nodata_text_my_collection";
    
	public static String note_meeting_invitation_limit_reached="note_meeting_invitation_limit_reached";
    public static String invitee="invitee";
    public static String paid="paid";
	/**
	 * Default "You are not following any posts." is the empty-list text that goes with
	 * posts_following.
	 */
	public static String no_posts_following="no_posts_following";
	public static String not_yet_follow="not_yet_follow";
	
	/**
	 * Default "Can only select up to %d people per meeting request."; formatting with 5 gives "Can
	 * only select up to 5 people per meeting request.".
	 */
	public static String note_max_meetings_count="note_max_meetings_count";
	
	/**
	 * Key is camelCase and its default is "Old Password:", a different label from
	 * current_pwd_colon's "Current Password".
	 */
	public static String oldPwd="oldPwd";
	/**
	 * Default "New Password" has no colon, whatever the key name says; labels are stored exactly
	 * as written.
	 */
	public static String new_pwd_colon="new_pwd_colon";
	
    public static String my_stats="my_stats";

    public static String no_fav_sessions="no_fav_sessions";
	public static String off_phone="off_phone";

    public static String    no_future_sessions="no_future_sessions";
    public static String    no_past_sessions="no_past_sessions";
    public static String    no_speakers_found="no_speakers_found";

   /**
    * Default "No" pairs with yes_btn_small's "Yes" as the two answers of a confirmation.
    */
   public static String     no_btn="no_btn";
   public static String     ok_btn="ok_btn";

	public static String   no_abstracts_found="no_abstracts_found";
	public static String   no_info_gathered="no_info_gathered";
    public static String  invalid_qr_code="invalid_qr_code";
	
	/**
	 * Default "Pending" sits with invited and joined as the group invitation states.
	 */
	public static String pending = "pending";
	
	/**
	 * Default "Not Going" is one of three RSVP answers, with going ("Going") and maybe ("Maybe").
	 */
	public static String not_going	="not_going";
	public static String maybe="maybe";

	public static String goto_org_profile = "goto_org_profile";
	public static String goto_socialfeed = "goto_socialfeed";
	/**
	 * Each group privacy level has a short name key and a _help key. group_privacy_closed gives
	 * "Closed", and its help text says anyone can see the group and who is in it, while only
	 * members see posts.
	 */
	public static String group_privacy_closed = "group_privacy_closed";
	public static String group_privacy_closed_help = "group_privacy_closed_help";
	public static String group_privacy_open = "group_privacy_open";
	public static String group_privacy_open_help = "group_privacy_open_help";
	public static String group_privacy_private = "group_privacy_private";
	public static String group_privacy_private_help = "group_privacy_private_help";
	/**
	 * Default has one %d for the invitation cap; formatting with 10 gives "You cannot send a group
	 * invitation to more than 10 people at a time". The key keeps its mixed case exactly.
	 */
	public static String groupinvitationmorethanRestricetedCount = "groupinvitationmorethanRestricetedCount";
	public static String groups_all = "groups_all";
	public static String groups_create = "groups_create";
	public static String groups_new_invitationns = "groups_new_invitationns";
	public static String grp_detail_title = "grp_detail_title";
	public static String grp_discussion_title = "grp_discussion_title";
	/**
	 * The has_added_ and has_uploaded_ defaults start in lowercase, e.g. "has added a new album",
	 * so they read as the rest of a sentence after a name the caller supplies.
	 */
	public static String has_added_album = "has_added_album";
	public static String has_added_document = "has_added_document";
	public static String has_added_photo = "has_added_photo";
	public static String has_updated_profile = "has_updated_profile";
	public static String has_uploaded_doc = "has_uploaded_doc";
	public static String has_uploaded_video = "has_uploaded_video";
	/**
	 * Default explains that some polls need an unlock code handed out during the session;
	 * help_unlock_votes repeats the wording for votes.
	 */
	public static String help_unlock_polls = "help_unlock_polls";
	public static String help_unlock_votes = "help_unlock_votes";
	public static String help_upload_video = "help_upload_video";
	public static String hide_profile = "hide_profile";
	/**
	 * Default asks for food allergies or additional information. The key keeps the spelling shown,
	 * which any JSON override has to match.
	 */
	public static String hiint_note_food_allergies = "hiint_note_food_allergies";
	public static String hint_access_code = "hint_access_code";
	public static String hint_add_details = "hint_add_details";
	public static String hint_add_post = "hint_add_post";
	public static String hint_caption = "hint_caption";
	public static String hint_card_title = "hint_card_title";
	public static String hint_desc = "hint_desc";
	public static String hint_enter_comment = "hint_enter_comment";
	public static String hint_enter_country = "hint_enter_country";
	public static String hint_enter_keyword = "hint_enter_keyword";
	public static String hint_enter_note = "hint_enter_note";
	/**
	 * Default is "Search name", not person-specific wording; hint_search_person gives "Search
	 * person".
	 */
	public static String hint_enter_person_name = "hint_enter_person_name";
	public static String hint_enter_state = "hint_enter_state";
	public static String hint_enter_video_tag = "hint_enter_video_tag";
	public static String hint_event_srch = "hint_event_srch";
	public static String hint_meeting_loc = "hint_meeting_loc";
	public static String hint_name_this_card = "hint_name_this_card";
	/**
	 * Default "Enter passcode" is the input hint; passcode_text is the label above it and
	 * alert_passcode the error for a bad entry.
	 */
	public static String hint_passcode = "hint_passcode";
	// The key differs from the field name
	public static String hint_permission_access_denied = "hint_calender_access_denied";
	/**
	 * The hint_search_by_ keys differ by which fields the search box covers. This one gives
	 * "Search company", and the _keyword variants add "or keyword".
	 */
	public static String hint_search_by_company = "hint_search_by_company";
	public static String hint_search_by_company_keyword = "hint_search_by_company_keyword";
	public static String hint_search_by_name_company = "hint_search_by_name_company";
	public static String hint_search_by_name_company_keyword = "hint_search_by_name_company_keyword";
	public static String hint_search_by_name_keyword = "hint_search_by_name_keyword";
	public static String hint_search_person = "hint_search_person";
	public static String hint_searchtopic = "hint_searchtopic";
	public static String hint_select_date = "hint_select_date";
	public static String hint_select_duration = "hint_select_duration";
	public static String hint_select_location = "hint_select_location";
	public static String hint_select_timeslot = "hint_select_timeslot";
	public static String hint_start_discussion = "hint_start_discussion";
	public static String hint_suggest_loc = "hint_suggest_loc";
	public static String hint_title = "hint_title";
	/**
	 * Default "Enter a valid Youtube/Vimeo url."; youtube_vimeo_url holds the label "Youtube/Vimeo
	 * URL" for the same input.
	 */
	public static String hint_valid_video_url = "hint_valid_video_url";
	/**
	 * Default "Write a comment..." differs from hint_enter_comment's "Enter comment here". The key
	 * keeps the spelling shown.
	 */
	public static String hint_wrtite_comment = "hint_wrtite_comment";
	/**
	 * Default "Host" is singular; hosts gives "Hosts".
	 */
	public static String host = "host";
	public static String hosts = "hosts";
	/**
	 * Default "Hours:" ends in a colon and is not part of the relative-time family such as
	 * hours_ago.
	 */
	public static String hours = "hours";
	public static String how_to_play = "how_to_play";
	/**
	 * The two imeoption_ keys give the keyboard action texts "Login" and "Send".
	 */
	public static String imeoption_for_login = "imeoption_for_login";
	public static String imeoption_send = "imeoption_send";
	/**
	 * Default is "In-App Gaming", worded differently from the key spelling.
	 */
	public static String inappgameing = "inappgameing";
	public static String include_profile_photo = "include_profile_photo";
	public static String instagram = "instagram";
	public static String interests = "interests";
	public static String invite_btn = "invite_btn";
	public static String invited = "invited";
	public static String item = "item";
	/**
	 * Month keys run from january to december in lowercase, with capitalised defaults such as
	 * "January". This class holds no mapping from a month number to its key.
	 */
	public static String january = "january";
	public static String job_title = "job_title";
	public static String join = "join";
	public static String joined = "joined";
	public static String july = "july";
	public static String june = "june";
	public static String keywords = "keywords";
	public static String labels = "labels";
	/**
	 * Key is camelCase. Default "Last Updated:" ends with a colon, ready for a date placed after
	 * it.
	 */
	public static String lastUpdated = "lastUpdated";
	public static String last_name = "last_name";
	public static String learn_more = "learn_more";
	public static String levels = "levels";
	public static String likes = "likes";
	public static String link = "link";
	public static String linkedin = "linkedin";
	/**
	 * Default asks whether to remove LinkedIn account linking; twitter_link_delete_conf_msg asks
	 * the same for Twitter.
	 */
	public static String linkedin_link_delete_conf_msg = "linkedin_link_delete_conf_msg";
	public static String linkedin_no_colon = "linkedin_no_colon";
	/**
	 * Default "Login Count"; count on its own gives "Count".
	 */
	public static String login_count = "login_count";
	/**
	 * Default "Username" is among the first entries createValues writes, with loginpass
	 * ("Password") and rembr_pwd ("Remember Me").
	 */
	public static String loginname = "loginname";
	public static String loginpass = "loginpass";
	public static String logo = "logo";
	public static String manage_accounts_txt = "manage_accounts_txt";
	public static String manage_interest_welcome_text = "manage_interest_welcome_text";
	public static String manage_link_accounts = "manage_link_accounts";
	public static String map = "map";
	public static String march = "march";
	public static String may = "may";
	/**
	 * Key is camelCase, with default "Select Meeting Type" and no colon; select_meetingtype_colon
	 * is the colon version, stored under a phrase key.
	 */
	public static String meetingType = "meetingType";
	public static String meeting_cat = "meeting_cat";
	public static String meeting_date = "meeting_date";
	public static String meeting_history_title = "meeting_history_title";
	public static String meetings_title = "meetings_title";
	public static String member = "member";
	public static String message = "message";
	public static String message_already_sent = "message_already_sent";
	public static String message_detail_title = "message_detail_title";
	public static String message_sent = "message_sent";
	/**
	 * Default "Message with %s" takes the other person's display name.
	 */
	public static String message_with = "message_with";
	public static String mission = "mission";
	public static String mob_phone = "mob_phone";
	public static String moderator = "moderator";
	public static String moderators = "moderators";
	public static String moderators_colon = "moderators_colon";
	/**
	 * Day keys run sunday through saturday with capitalised defaults; as with months, this class
	 * maps no day number to a key.
	 */
	public static String monday = "monday";
	/**
	 * The default table writes no text for this key, so getValue returns an empty string for it
	 * unless a loaded JSON table supplies one.
	 */
	public static String month = "month";
	public static String month_ago = "month_ago";
	/**
	 * Default "more recipient(s) selected" is lowercase, so it follows a count the caller writes
	 * first; more_selected is the shorter "more selected".
	 */
	public static String more_recepients = "more_recepients";
	public static String more_selected = "more_selected";
	public static String my_activity = "my_activity";
	public static String my_cart = "my_cart";
	public static String my_qr_code = "my_qr_code";
	/**
	 * Default "My Badges:" keeps a colon, while mypoints ("My Points") does not.
	 */
	public static String mybadges = "mybadges";
	public static String mypoints = "mypoints";
	/**
	 * The mystats_ keys label the stats screen: mystats_bar, mystats_pie and mystats_table give
	 * "Bar", "Pie" and "Table", and the rest give categories such as "Logins" and "Sent Items".
	 */
	public static String mystats_all = "mystats_all";
	public static String mystats_bar = "mystats_bar";
	public static String mystats_generalinfo = "mystats_generalinfo";
	public static String mystats_liked = "mystats_liked";
	public static String mystats_logins = "mystats_logins";
	public static String mystats_meetings = "mystats_meetings";
	public static String mystats_messages = "mystats_messages";
	public static String mystats_my_generalinfo = "mystats_my_generalinfo";
	public static String mystats_pictures = "mystats_pictures";
	public static String mystats_pie = "mystats_pie";
	public static String mystats_sentitems = "mystats_sentitems";
	public static String mystats_shared = "mystats_shared";
	public static String mystats_table = "mystats_table";
	public static String name_no_colon = "name_no_colon";
	public static String new_poll_started = "new_poll_started";
	public static String next = "next";
	public static String no_grps_found = "no_grps_found";
	public static String no_grps_invitations_found = "no_grps_invitations_found";
	public static String no_members_found = "no_members_found";
	public static String no_note_found = "no_note_found";
	public static String no_org_found = "no_org_found";
	public static String no_partici_found = "no_partici_found";
	public static String no_persons_found = "no_persons_found";
	public static String no_persons_to_delete = "no_persons_to_delete";
	public static String no_sessions_found = "no_sessions_found";
	/**
	 * Default "No Show" is the action label; no_show_prompt asks "Are you sure this person did not
	 * show?".
	 */
	public static String no_show = "no_show";
	public static String no_show_prompt = "no_show_prompt";
	public static String no_tech_found = "no_tech_found";
	public static String no_videos_found = "no_videos_found";
	/**
	 * The nodata_text_ keys hold the line shown for an empty list, and most have a tip_ key with
	 * the same suffix that suggests a next step. For awaiting meetings, the tip asks the user to
	 * update availability and profile.
	 */
	public static String nodata_text_awaiting_meetings = "nodata_text_awaiting_meetings";
	/**
	 * Cancelled, declined and transferred meeting lists have nodata_text_ defaults but no matching
	 * tip_ key.
	 */
	public static String nodata_text_cancelled_meetings = "nodata_text_cancelled_meetings";
	public static String nodata_text_confirmed_meetings = "nodata_text_confirmed_meetings";
	public static String nodata_text_declined_meetings = "nodata_text_declined_meetings";
	public static String nodata_text_favorite_organizations = "nodata_text_favorite_organizations";
	public static String nodata_text_favorite_peopl_or_org = "nodata_text_favorite_peopl_or_org";
	public static String nodata_text_favorite_people = "nodata_text_favorite_people";
	public static String nodata_text_favorite_products = "nodata_text_favorite_products";
	public static String nodata_text_favorite_sessions = "nodata_text_favorite_sessions";
	public static String nodata_text_gallery = "nodata_text_gallery";
	public static String nodata_text_groups_all = "nodata_text_groups_all";
	public static String nodata_text_groups_invitations = "nodata_text_groups_invitations";
	public static String nodata_text_inbox = "nodata_text_inbox";
	public static String nodata_text_livecomments = "nodata_text_livecomments";
	public static String nodata_text_mypictures = "nodata_text_mypictures";
	public static String nodata_text_myschedule = "nodata_text_myschedule";
	/**
	 * Default is one sentence that also opens tip_myschedule's longer text. The key keeps its
	 * mixed case, including "String".
	 */
	public static String nodata_text_myschedule_String_tip = "nodata_text_myschedule_String_tip";
	public static String nodata_text_myvideos = "nodata_text_myvideos";
	public static String nodata_text_notes_all = "nodata_text_notes_all";
	public static String nodata_text_notes_general = "nodata_text_notes_general";
	public static String nodata_text_notes_meeting = "nodata_text_notes_meeting";
	/**
	 * Default "You have no %s." takes the plural name of whatever list is empty; formatting with
	 * "speaker notes" gives "You have no speaker notes.".
	 */
	public static String nodata_text_notes_no_speaker = "nodata_text_notes_no_speaker";
	public static String nodata_text_notes_organization = "nodata_text_notes_organization";
	public static String nodata_text_notes_person = "nodata_text_notes_person";
	public static String nodata_text_notes_presentation = "nodata_text_notes_presentation";
	public static String nodata_text_notes_session = "nodata_text_notes_session";
	public static String nodata_text_notes_speaker = "nodata_text_notes_speaker";
	public static String nodata_text_received_people = "nodata_text_received_people";
	public static String nodata_text_requested_meetings = "nodata_text_requested_meetings";
	public static String nodata_text_requested_people = "nodata_text_requested_people";
	public static String nodata_text_transferred_meetings = "nodata_text_transferred_meetings";
	/**
	 * Default begins in lowercase: "no data available to send as an email.".
	 */
	public static String nodata_to_send_email = "nodata_to_send_email";
	public static String nodatafound = "nodatafound";
	public static String note_change_pwd = "note_change_pwd";
	public static String note_colon = "note_colon";
	/**
	 * Default says any member can join without approval; note_group_requesttojoin describes the
	 * approval route. autojoin and requesttojoin are the short labels "Auto Join: " and "Request
	 * to Join: ", each with a trailing space.
	 */
	public static String note_group_autojoin = "note_group_autojoin";
	public static String note_group_requesttojoin = "note_group_requesttojoin";
	public static String notes = "notes";
	/**
	 * Default "Notes on %s" takes the name of the item the notes belong to.
	 */
	public static String notes_on = "notes_on";
	public static String notes_personal_use_text = "notes_personal_use_text";
	/**
	 * The notes_tab_ keys name the eight note filters: All, Person, Organization, Session,
	 * Speaker, Meeting, Presentation and General.
	 */
	public static String notes_tab_all = "notes_tab_all";
	public static String notes_tab_general = "notes_tab_general";
	public static String notes_tab_meeting = "notes_tab_meeting";
	public static String notes_tab_org = "notes_tab_org";
	public static String notes_tab_person = "notes_tab_person";
	public static String notes_tab_presentation = "notes_tab_presentation";
	public static String notes_tab_session = "notes_tab_session";
	public static String notes_tab_speaker = "notes_tab_speaker";
	/**
	 * Default is "Profile/Notification Settings", broader than the key name.
	 */
	public static String notification_settings = "notification_settings";
	public static String november = "november";
	public static String now_u_can_post = "now_u_can_post";
	/**
	 * Default "# of Requests Received:" ends with a colon, ready for the count that follows.
	 */
	public static String num_of_req_received = "num_of_req_received";
	public static String num_of_req_sent = "num_of_req_sent";
	public static String october = "october";
	public static String or = "or";
	public static String org_link = "org_link";
	public static String org_no_colon = "org_no_colon";
	public static String organization_name = "organization_name";
	public static String organization_title = "organization_title";
	public static String organizer = "organizer";
	/**
	 * Default "Overview" is written in the points block of createValues, together with leaderboard
	 * and mybadges.
	 */
	public static String overview = "overview";
	public static String owner_colon = "owner_colon";
	/**
	 * Default "Panelist"; panelists gives "Panelist(s):" with a colon, the same pattern as
	 * speaker/speakers and moderator/moderators.
	 */
	public static String panelist = "panelist";
	public static String panelists = "panelists";
	public static String passcode_text = "passcode_text";
	/**
	 * Default is "Password " with a trailing space, unlike loginpass's "Password"; the space is
	 * part of the returned text.
	 */
	public static String password = "password";
	public static String payment = "payment";
	public static String payment_type = "payment_type";
	/**
	 * The pd_tab_ keys name the tabs of a person detail screen: Notes, Documents, Videos,
	 * Sessions, Speaker Videos and Presentations.
	 */
	public static String pd_tab_documents = "pd_tab_documents";
	public static String pd_tab_notes = "pd_tab_notes";
	public static String pd_tab_presentations = "pd_tab_presentations";
	public static String pd_tab_sessions = "pd_tab_sessions";
	public static String pd_tab_spkr_videos = "pd_tab_spkr_videos";
	public static String pd_tab_videos = "pd_tab_videos";
	public static String people = "people";
	public static String people_who_like_title = "people_who_like_title";
	public static String person_name = "person_name";
	public static String personal_info = "personal_info";
	public static String photo = "photo";
	public static String pinterest = "pinterest";
	public static String please_change_pwd = "please_change_pwd";
	public static String please_enter_email = "please_enter_email";
	public static String please_wait = "please_wait";
	public static String plz_ans_the_que_to_continue = "plz_ans_the_que_to_continue";
	public static String polls_title = "polls_title";
	/**
	 * Default "You cannot take poll to yourself" is another of the self-action refusals.
	 */
	public static String pollsame = "pollsame";
	public static String post = "post";
	public static String post_delete_error = "post_delete_error";
	public static String post_discussion_title = "post_discussion_title";
	public static String post_i_follow = "post_i_follow";
	public static String post_que_comnt = "post_que_comnt";
	public static String posts_following = "posts_following";
	/**
	 * The key here is a capitalised word, not an identifier-like token, and createValues stores
	 * different text under it, so code must look it up through this field rather than by typing a
	 * key.
	 */
	public static String poweredby = "Acmeware";
	public static String presentation_details = "presentation_details";
	public static String presentation_pwd_text = "presentation_pwd_text";
	public static String presentations_title = "presentations_title";
	public static String preview = "preview";
	public static String previous_btn = "previous_btn";

	public static String primary_email = "primary_email";
	public static String print_agenda = "print_agenda";
	/**
	 * Default "Print Meetings"; prompt_print_meetings asks for confirmation, and
	 * alert_no_meetings_to_print covers an empty schedule.
	 */
	public static String print_meetings = "print_meetings";
	public static String privacy = "privacy";
	public static String privacy_policy = "privacy_policy";
	/**
	 * The field needs the underscore because private is a reserved word in Java, and the key
	 * string keeps it; the default is "Private".
	 */
	public static String private_ = "private_";
	public static String prod_desc = "prod_desc";
	public static String prod_details_title = "prod_details_title";
	public static String prodcuts_name_colon = "prodcuts_name_colon";
	public static String prodcuts_title = "prodcuts_title";
	public static String prodcuts_type_colon = "prodcuts_type_colon";
	public static String products = "products";
	/**
	 * Default reads "Profile completeness"; the key keeps the shorter spelling shown.
	 */
	public static String profile_compltness = "profile_compltness";
	/**
	 * The four profile_setting_ keys are the labels for allowing meeting requests and messages,
	 * and for email notice of each.
	 */
	public static String profile_setting_can_receive_meeting = "profile_setting_can_receive_meeting";
	public static String profile_setting_can_receive_message = "profile_setting_can_receive_message";
	public static String profile_setting_notify_meetingrequest = "profile_setting_notify_meetingrequest";
	public static String profile_setting_notify_message = "profile_setting_notify_message";
	public static String profile_updates_title = "profile_updates_title";
	public static String program_details = "program_details";
	public static String programs = "programs";
	/**
	 * Default asks the user to answer at least one question before the results can be viewed.
	 */
	public static String prompt_ans_atleast_one_que_to_view_ans = "prompt_ans_atleast_one_que_to_view_ans";
	public static String prompt_cancel_meeting = "prompt_cancel_meeting";
	/**
	 * Default asks whether to create a business card and share it; create_share_btn gives the
	 * button text "CREATE & SHARE".
	 */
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
	/**
	 * Default says GPS seems disabled and offers to enable it; alert_not_get_location covers a
	 * failed location read.
	 */
	public static String prompt_enable_gps = "prompt_enable_gps";
	/**
	 * Default is "You have already taken this test.", shorter than the key suggests.
	 */
	public static String prompt_exam_takest_again_start_exam = "prompt_exam_takest_again_start_exam";
	public static String prompt_image_delete = "prompt_image_delete";
	public static String prompt_img_crop = "prompt_img_crop";
	public static String prompt_nfc_share_msg = "prompt_nfc_share_msg";
	public static String prompt_nfc_turn_on_msg = "prompt_nfc_turn_on_msg";
	/**
	 * Default asks to confirm deleting a note. The key keeps the spelling shown.
	 */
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
	/**
	 * Default tells the receiver to turn on Bluetooth in discoverable mode and stay on the same
	 * screen of the app.
	 */
	public static String prompt_vcard_bluetooth_turn_on_msg = "prompt_vcard_bluetooth_turn_on_msg";
	/**
	 * Default is the self-favorite refusal "You cannot add yourself to favorites", worded
	 * differently from the key.
	 */
	public static String prospectssame = "prospectssame";
	/**
	 * As with private_, the underscore keeps the field name legal, since public is reserved in
	 * Java; the default is "Public".
	 */
	public static String public_ = "public_";
	public static String pull_fb_gallery = "pull_fb_gallery";
	public static String pull_profile_frm_likedin = "pull_profile_frm_likedin";
	public static String push_alert_title = "push_alert_title";
	public static String push_notification = "push_notification";
	/**
	 * Default asks for 6 or more characters mixing letters, numbers and symbols. The number is
	 * fixed in the sentence, and this class checks no password.
	 */
	public static String pwd_lenth = "pwd_lenth";
	public static String qr_code_history_title = "qr_code_history_title";
	public static String quantity = "quantity";
	public static String question = "question";
	public static String question_caps = "question_caps";
	/**
	 * Default "QUESTION %d of %d" takes two ints in order, current then total: String.format(text,
	 * 3, 10) gives "QUESTION 3 of 10".
	 */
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
	/**
	 * Default "Are you sure you want to refresh the %s ?" keeps a space before the question mark;
	 * formatting with "agenda" gives "Are you sure you want to refresh the agenda ?".
	 */
	public static String refresh_conformation = "refresh_conformation";
	/**
	 * Default needs no argument: "Are you sure you want to refresh the data?".
	 */
	public static String refresh_conformation_home = "refresh_conformation_home";
	public static String registered = "registered";
	public static String registration_closed = "registration_closed";
	/**
	 * Default "App Release Date" belongs to the about-the-app block, with app_ver_name and the
	 * dev_ keys.
	 */
	public static String rel_date = "rel_date";
	public static String related_industry = "related_industry";
	public static String related_tech = "related_tech";
	/**
	 * Default "Error while retrieving the data." is one of the connection error texts written next
	 * to unknown_host_excp_msg, timeout_excp_msg and soapfault_excp_msg.
	 */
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
	/**
	 * Default "Reschedule Meeting" equals reschedule_meeting_title's default; reschedule gives the
	 * single word "Reschedule".
	 */
	public static String reschdule_meeting = "reschdule_meeting";
	public static String reschedule = "reschedule";
	public static String reschedule_meeting_btn = "reschedule_meeting_btn";
	public static String reschedule_meeting_title = "reschedule_meeting_title";
	public static String respond_message = "respond_message";
	/**
	 * Default "results found" is lowercase, so a count placed in front forms, for example, "12
	 * results found".
	 */
	public static String results_found = "results_found";
	public static String retrieve_login_credentials_title = "retrieve_login_credentials_title";
	public static String rotate_btn = "rotate_btn";
	public static String rsvp_form = "rsvp_form";
	public static String sample = "sample";
	public static String saturday = "saturday";
	public static String save_and_see_matches = "save_and_see_matches";
	public static String save_btn = "save_btn";
	/**
	 * Default "says:" is lowercase and ends in a colon, so a name can precede it in a chat line.
	 */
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
	/**
	 * Second-based relative time follows the same singular/plural split: second_ago gives "second
	 * ago", seconds_ago gives "seconds ago".
	 */
	public static String second_ago = "second_ago";
	public static String seconds_ago = "seconds_ago";
	public static String see_deatils = "see_deatils";
	public static String see_less = "see_less";
	/**
	 * Default "See %d More" takes the hidden count, so 4 gives "See 4 More"; see_less ("See less")
	 * has no placeholder.
	 */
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
	/**
	 * Like mycards, the key is the display phrase itself, "Select Meeting Type:", and createValues
	 * maps it to the same text.
	 */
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
	/**
	 * Default "Send Diagnostics to %s" takes a recipient name supplied by the caller.
	 */
	public static String send_diag_alrira = "send_diag_alrira";
	public static String send_email = "send_email";
	public static String send_invitation_btn = "send_invitation_btn";
	public static String send_meeting_req_btn = "send_meeting_req_btn";
	public static String send_meeting_req_title = "send_meeting_req_title";
	public static String send_message = "send_message";
	public static String send_req = "send_req";
	public static String september = "september";
	/**
	 * Default "Could not register device on Server after maximum attempts" gives no attempt count,
	 * and none is formatted in.
	 */
	public static String server_register_error = "server_register_error";
	public static String session_comments = "session_comments";
	public static String session_details_title = "session_details_title";
	public static String session_eval = "session_eval";
	public static String session_survey = "session_survey";
	public static String share = "share";
	public static String share_btn = "share_btn";
	public static String share_except_twitter = "share_except_twitter";
	/**
	 * Default is "Send \n My Card", with an embedded newline, so it shows on two lines. The key
	 * keeps the spelling shown.
	 */
	public static String share_my_vacrd = "share_my_vacrd";
	public static String share_on_social_media = "share_on_social_media";
	public static String share_vcard = "share_vcard";
	public static String share_via_BT = "share_via_BT";
	public static String share_via_NFC = "share_via_NFC";
	public static String share_via_app = "share_via_app";
	public static String share_with_group = "share_with_group";
	/**
	 * Default says "You cannot send business card to more than 20 people at a time". The 20 is
	 * fixed in the text with no placeholder, whatever number the key name carries.
	 */
	public static String sharebusinesscardmorethan10 = "sharebusinesscardmorethan10";
	/**
	 * Default takes the sender's name through %s and breaks to a second line with \n before "View
	 * the card details and share yours!".
	 */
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
	/**
	 * Default "No people found." equals no_people_found's default.
	 */
	public static String srch_no_people_found = "srch_no_people_found";
	public static String state = "state";
	public static String status = "status";
	/**
	 * The status_ keys give one-word states ("Confirmed", "Cancelled", "Transferred"), while
	 * confirmed, cancelled and transferred give list titles such as "Confirmed Meetings".
	 */
	public static String status_cancelled = "status_cancelled";
	public static String status_confirmed = "status_confirmed";
	public static String status_transferred = "status_transferred";
	public static String subject = "subject";
	/**
	 * Default "* Subject" carries the required-field asterisk. The key keeps the spelling shown.
	 */
	public static String subject_moditory = "subject_moditory";
	public static String submit_btn = "submit_btn";
	public static String suggest_duration = "suggest_duration";
	public static String suggest_location = "suggest_location";
	public static String suggested_time = "suggested_time";
	public static String sunday = "sunday";
	public static String surveys_title = "surveys_title";
	/**
	 * The tab_ keys name tabs across several screens. Most defaults are plain nouns, while
	 * tab_eval reads "Session Evaluation" and tab_who_is_attend reads "Who is Attending".
	 */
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
	/**
	 * Default "There is no %s" has no period; formatting with "data" gives "There is no data".
	 */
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
	/**
	 * Default puts a slow or lost connection and an unreachable server in one sentence, so the
	 * same text serves either case.
	 */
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
	/**
	 * Default has one %d for how many characters to cut; with 15 it reads "Tweet length limit
	 * exceeded. Please remove 15 or more characters to post on Twitter wall.".
	 */
	public static String twitter_chars_limit_reached_msg = "twitter_chars_limit_reached_msg";
	public static String twitter_feed_title = "twitter_feed_title";
	public static String twitter_link_delete_conf_msg = "twitter_link_delete_conf_msg";
	public static String twitter_no_colon = "twitter_no_colon";
	public static String twitter_url = "twitter_url";
	public static String two_hr_before = "two_hr_before";
	public static String type_messsage = "type_messsage";
	public static String types = "types";
	/**
	 * Default "You have 1 awaiting meeting." fixes the count at 1; alert_awaiting_meetings and
	 * alert_awaiting_meeting handle the count as part of a longer update message.
	 */
	public static String u_have_1_awaiting_mmeting = "u_have_1_awaiting_mmeting";
	public static String unable_to_access_bluetooth = "unable_to_access_bluetooth";
	public static String unable_to_get_details = "unable_to_get_details";
	public static String unfollow = "unfollow";
	public static String unjoin = "unjoin";
	/**
	 * Default "Unable to connect to the server." is the shortest of the connection errors.
	 */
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
	/**
	 * The update_ur_ keys are one-line prompts of the form "Update your ..." for each profile
	 * section, from description and location to social links and contact info.
	 */
	public static String update_ur_additional_info = "update_ur_additional_info";
	public static String update_ur_classifications = "update_ur_classifications";
	public static String update_ur_contact_info = "update_ur_contact_info";
	public static String update_ur_interests = "update_ur_interests";
	public static String update_ur_location = "update_ur_location";
	public static String update_ur_profile_description = "update_ur_profile_description";
	public static String update_ur_social_links = "update_ur_social_links";
	/**
	 * Default is "UPDATE LOGO", not wording about a photo, and differs from update_photo's "Update
	 * Photo".
	 */
	public static String updated_photo = "updated_photo";
	public static String upload_btn = "upload_btn";
	public static String upload_document = "upload_document";
	/**
	 * Default "Error while uploading image." is close to alert_img_upload_error's text, which adds
	 * "Please try again."; both keys are written.
	 */
	public static String upload_img_error = "upload_img_error";
	public static String upload_logo = "upload_logo";
	public static String upload_org_logo = "upload_org_logo";
	public static String upload_photo = "upload_photo";
	public static String upload_profile_photo = "upload_profile_photo";
	public static String upload_video = "upload_video";
	public static String uploaded_img_title = "uploaded_img_title";
	public static String uploadedby = "uploadedby";
	public static String ur_ans = "ur_ans";
	/**
	 * Default "User Documents"; admindocument, uservideo and adminvideo cover the other three
	 * combinations.
	 */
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
	/**
	 * Default "Waiting for approval" has no period, while waiting_for_mod_approval's text ends
	 * with one.
	 */
	public static String waiting_for_approval = "waiting_for_approval";
	public static String waiting_for_mod_approval = "waiting_for_mod_approval";
	public static String waitlist = "waitlist";
	public static String walk_tour = "walk_tour";
	public static String website = "website";
	public static String website_no_colon = "website_no_colon";
	public static String wednesday = "wednesday";
	/**
	 * Its default depends on the build type, but both versions carry one %s, so callers always
	 * format it with a name.
	 */
	public static String welcome_to_the = "welcome_to_the";
	/**
	 * Key is camelCase with default "Post", while post gives the uppercase "POST".
	 */
	public static String whatsNewPost = "whatsNewPost";
	public static String whats_new = "whats_new";
	/**
	 * Default is "Say something about this photo.." with two dots; the _video and _doc variants
	 * end with three.
	 */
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
	/**
	 * Default is the uppercase "YOU".
	 */
	public static String you = "you";
	public static String you_have_confirmed_meeting_with = "you_have_confirmed_meeting_with";
	public static String your_comment = "your_comment";
	/**
	 * createValues writes this key three times, twice as " Your points" with a leading space and
	 * finally as "Your points". The last put wins, so the default has no leading space.
	 */
	public static String your_points = "your_points";
	public static String youtube_no_colon = "youtube_no_colon";
	public static String youtube_vimeo_url = "youtube_vimeo_url";
	public static String zipcode = "zipcode";
	/**
	 * The one shared table behind every lookup. It stays null until getStrings, createValues or
	 * setJSONObject sets it, and each method that touches it directly is synchronized on
	 * StringsModel.class.
	 */
	private static JSONObject values;

		/**
		 * Default asks whether to add a session even though a meeting is already booked at that
		 * time; alertForAddSessionWhenHaveSession and alertForSendMeetingIfAlreadySession cover a
		 * clash with a session when adding and when requesting.
		 */
		public static String alertForAddSessionWhenHaveConfirmedMeeting = "alertForAddSessionWhenHaveConfirmedMeeting";
	public static String alertForAddSessionWhenHaveSession = "alertForAddSessionWhenHaveSession";
	public static String alertForSendMeetingIfAlreadySession = "alertForSendMeetingIfAlreadySession";
	/**
	 * Default says the item cannot be edited because the conference organizer assigned it;
	 * alert_CanRemoveFromSchedule_off is the matching text for removal.
	 */
	public static String alert_CanEditFromSchedule_off = "alert_CanEditFromSchedule_off";
	public static String alert_CanRemoveFromSchedule_off = "alert_CanRemoveFromSchedule_off";
	public static String alert_accept_participate_in_discussion = "alert_accept_participate_in_discussion";
	/**
	 * Default covers both ends of the access window in one message: access not yet started, or
	 * already expired.
	 */
	public static String alert_access_expired = "alert_access_expired";
	public static String alert_add_personel_agenda_error = "alert_add_personel_agenda_error";
	public static String alert_add_personel_agenda_success = "alert_add_personel_agenda_success";
	public static String alert_add_tag_error = "alert_add_tag_error";
	/**
	 * Default "Reminder added successfully." matches reminder_added_msg except for the capital A
	 * in "Added".
	 */
	public static String alert_added_to_remainder = "alert_added_to_remainder";
	public static String alert_added_to_schedule_success = "alert_added_to_schedule_success";
	public static String alert_added_to_schedule_waitlist_success = "alert_added_to_schedule_waitlist_success";
	public static String alert_after_followed_post = "alert_after_followed_post";
	/**
	 * Agenda favorite keys come in American and British spellings, favorite and favourite, each
	 * with a default text in that spelling; the caller chooses which key to read.
	 */
	public static String alert_agenda_add_favorite_success = "alert_agenda_add_favorite_success";
	public static String alert_agenda_add_favourite_success = "alert_agenda_add_favourite_success";
	public static String alert_agenda_remove_favorite_success = "alert_agenda_remove_favorite_success";
	public static String alert_agenda_remove_favourite_success = "alert_agenda_remove_favourite_success";
	/**
	 * Default suggests responding to the existing request instead of sending a new one;
	 * alert_already_received_meeting is a shorter key with a similar meaning.
	 */
	public static String alert_alrdy_received_meeting = "alert_alrdy_received_meeting";
	public static String alert_already_checkedin = "alert_already_checkedin";
	public static String alert_already_made_payment = "alert_already_made_payment";
	public static String alert_already_receive_req_but_u_declined = "alert_already_receive_req_but_u_declined";
	public static String alert_already_received_meeting = "alert_already_received_meeting";
	public static String alert_already_req_but_not_yet_confimred = "alert_already_req_but_not_yet_confimred";
	public static String alert_already_req_but_owner_declined = "alert_already_req_but_owner_declined";
	public static String alert_already_req_meeting = "alert_already_req_meeting";
	/**
	 * Default "%s awaiting meetings." lacks the leading "and" of alert_awaiting_meetings, so it
	 * can start a sentence, while the other continues one.
	 */
	public static String alert_andremoval_awaiting_meetings = "alert_andremoval_awaiting_meetings";
	public static String alert_auto_save_notes = "alert_auto_save_notes";
	public static String alert_availability_update_success = "alert_availability_update_success";
	/**
	 * Default "and 1 awaiting meeting." is the singular continuation, with the count fixed at 1;
	 * alert_awaiting_meetings is the plural version with %s.
	 */
	public static String alert_awaiting_meeting = "alert_awaiting_meeting";
	public static String alert_awaiting_meetings = "alert_awaiting_meetings";
	public static String alert_business_card_sent = "alert_business_card_sent";
	public static String alert_businesscard_create_error = "alert_businesscard_create_error";
	public static String alert_businesscard_create_share_success = "alert_businesscard_create_share_success";
	public static String alert_businesscard_create_success = "alert_businesscard_create_success";
	public static String alert_businesscard_delete_error = "alert_businesscard_delete_error";
	public static String alert_businesscard_delete_success = "alert_businesscard_delete_success";
	/**
	 * Default has one %d for the card request cap; formatting with 10 gives "You cannot send
	 * business card request to more than 10 people at a time".
	 */
	public static String alert_businesscard_request_limit = "alert_businesscard_request_limit";
	public static String alert_businesscard_request_send_error = "alert_businesscard_request_send_error";
	public static String alert_businesscard_request_send_success = "alert_businesscard_request_send_success";
	public static String alert_businesscard_send_error = "alert_businesscard_send_error";
	public static String alert_businesscard_send_success = "alert_businesscard_send_success";
	public static String alert_businesscard_update_error = "alert_businesscard_update_error";
	public static String alert_businesscard_update_success = "alert_businesscard_update_success";
	public static String alert_can_modify_availability = "alert_can_modify_availability";
	public static String alert_can_respond_to_program_invitation = "alert_can_respond_to_program_invitation";
	public static String alert_cannot_delete_group = "alert_cannot_delete_group";
	public static String alert_cannot_send_meeting_request = "alert_cannot_send_meeting_request";
	/**
	 * Default says people highlighted in red are unavailable at the chosen time and will not
	 * receive the request.
	 */
	public static String alert_cannot_send_request_to_highligted_persons = "alert_cannot_send_request_to_highligted_persons";
	public static String alert_cfrmd_meeting_send_new_meeting_msg = "alert_cfrmd_meeting_send_new_meeting_msg";
	public static String alert_challenge_taken_success = "alert_challenge_taken_success";
	public static String alert_change_pwd_success = "alert_change_pwd_success";
	/**
	 * Default "You have already taken this challenge.". The key keeps the spelling shown.
	 */
	public static String alert_chanllenge_already_taken = "alert_chanllenge_already_taken";
	public static String alert_chat_deleted = "alert_chat_deleted";
	public static String alert_check_back_eval = "alert_check_back_eval";
	public static String alert_check_back_presentations = "alert_check_back_presentations";
	public static String alert_check_back_social_media = "alert_check_back_social_media";
	public static String alert_check_back_soon = "alert_check_back_soon";
	public static String alert_check_back_sponsors = "alert_check_back_sponsors";
	public static String alert_check_back_survey = "alert_check_back_survey";
	public static String alert_check_back_technologies = "alert_check_back_technologies";
	/**
	 * Default "Please check in during the session time."; alert_already_checkedin and
	 * alert_checkin_success are the other check-in outcomes.
	 */
	public static String alert_checkin_during_session_time = "alert_checkin_during_session_time";
	public static String alert_checkin_success = "alert_checkin_success";
	public static String alert_click_rsvp = "alert_click_rsvp";
	/**
	 * Default "Confirm password should not be blank"; alert_new_pwd_blank and alert_old_pwd_blank
	 * cover the other two password fields.
	 */
	public static String alert_cnfm_pwd_blank = "alert_cnfm_pwd_blank";
	public static String alert_comment_delete_error = "alert_comment_delete_error";
	public static String alert_comment_delete_success = "alert_comment_delete_success";
	public static String alert_comment_deleted = "alert_comment_deleted";
	public static String alert_comment_like_success = "alert_comment_like_success";
	public static String alert_comment_post_error = "alert_comment_post_error";
	/**
	 * Default is the longer comment-posting error; alert_comment_post_error gives the general
	 * "There might be a problem. Please try again.".
	 */
	public static String alert_comment_post_error2 = "alert_comment_post_error2";
	public static String alert_comment_post_success = "alert_comment_post_success";
	/**
	 * Default "Comment posted successfully." is the same as alert_comment_post_success's default.
	 */
	public static String alert_comment_posted = "alert_comment_posted";
	public static String alert_comment_unlike_success = "alert_comment_unlike_success";
	public static String alert_company_profile_update_error = "alert_company_profile_update_error";
	public static String alert_company_profile_update_success = "alert_company_profile_update_success";
	public static String alert_complete_payment_to_continue = "alert_complete_payment_to_continue";
	public static String alert_create_tag_error = "alert_create_tag_error";
	public static String alert_credentails_sent_as_email = "alert_credentails_sent_as_email";
	/**
	 * The alert_currently_no_ keys each take one %s naming where nothing is found; formatting
	 * alert_currently_no_photos with "social feed" gives "There is currently no photo uploads on
	 * the social feed".
	 */
	public static String alert_currently_no_activity = "alert_currently_no_activity";
	public static String alert_currently_no_documents = "alert_currently_no_documents";
	public static String alert_currently_no_photos = "alert_currently_no_photos";
	public static String alert_currently_no_shares = "alert_currently_no_shares";
	public static String alert_currently_no_videos = "alert_currently_no_videos";
	public static String alert_delete_personel_agenda_error = "alert_delete_personel_agenda_error";
	public static String alert_delete_personel_agenda_success = "alert_delete_personel_agenda_success";
	public static String alert_detail_title = "alert_detail_title";
	public static String alert_discussion_delete_success = "alert_discussion_delete_success";
	public static String alert_discussion_post_error = "alert_discussion_post_error";
	public static String alert_discussion_post_success = "alert_discussion_post_success";
	public static String alert_display_name_not_empty = "alert_display_name_not_empty";
	public static String alert_doc_add_error = "alert_doc_add_error";
	public static String alert_doc_delete_error = "alert_doc_delete_error";
	public static String alert_doc_delete_success = "alert_doc_delete_success";
	public static String alert_email_schedule_error = "alert_email_schedule_error";
	public static String alert_email_schedule_success = "alert_email_schedule_success";
	public static String alert_email_send_error = "alert_email_send_error";
	public static String alert_email_send_success = "alert_email_send_success";
	public static String alert_email_sent_success = "alert_email_sent_success";
	/**
	 * Default "End time should be greater than start time" states
	 * alert_strt_time_must_lessthan_endtime's rule from the other side; both keys are written.
	 */
	public static String alert_endtime_should_greater_than_starttime = "alert_endtime_should_greater_than_starttime";
	public static String alert_enter_address = "alert_enter_address";
	public static String alert_enter_card_title = "alert_enter_card_title";
	public static String alert_enter_comment = "alert_enter_comment";
	public static String alert_enter_comments_or_que = "alert_enter_comments_or_que";
	public static String alert_enter_facebook = "alert_enter_facebook";
	public static String alert_enter_first_name = "alert_enter_first_name";
	public static String alert_enter_jobtitle = "alert_enter_jobtitle";
	public static String alert_enter_last_name = "alert_enter_last_name";
	public static String alert_enter_linkedin = "alert_enter_linkedin";
	public static String alert_enter_message = "alert_enter_message";
	public static String alert_enter_msg_to_send = "alert_enter_msg_to_send";
	public static String alert_enter_note = "alert_enter_note";
	public static String alert_enter_off_phone = "alert_enter_off_phone";
	public static String alert_enter_org_name = "alert_enter_org_name";
	public static String alert_enter_phone = "alert_enter_phone";
	public static String alert_enter_pri_email = "alert_enter_pri_email";
	public static String alert_enter_pwd = "alert_enter_pwd";
	public static String alert_enter_sec_email = "alert_enter_sec_email";
	public static String alert_enter_subject = "alert_enter_subject";
	public static String alert_enter_suggest_location = "alert_enter_suggest_location";
	public static String alert_enter_tag_name = "alert_enter_tag_name";
	public static String alert_enter_twitter = "alert_enter_twitter";
	public static String alert_enter_username = "alert_enter_username";
	public static String alert_enter_valid_doc = "alert_enter_valid_doc";
	public static String alert_enter_website = "alert_enter_website";
	public static String alert_error_in_reading = "alert_error_in_reading";
	public static String alert_error_while_delete = "alert_error_while_delete";
	public static String alert_error_while_email_tryagain = "alert_error_while_email_tryagain";
	public static String alert_error_while_loading_link = "alert_error_while_loading_link";
	public static String alert_error_while_uploading_try_again = "alert_error_while_uploading_try_again";
	/**
	 * Default is the eval counterpart of alert_survey_already_taken: "You have already taken this
	 * eval.".
	 */
	public static String alert_eval_already_taken = "alert_eval_already_taken";
	public static String alert_event_export_success = "alert_event_export_success";
	/**
	 * Default "You can only export confirmed meetings."; alert_print_only_confirmed_meetings is
	 * the print version.
	 */
	public static String alert_export_only_confirmed_meetings = "alert_export_only_confirmed_meetings";
	public static String alert_feedback_submit_error = "alert_feedback_submit_error";
	public static String alert_feedback_submit_success = "alert_feedback_submit_success";
	public static String alert_fill_all_details = "alert_fill_all_details";
	/**
	 * Default "Please fill all the mandatory fields."; alert_fill_all_req_fileds gives the shorter
	 * "Please fill required fields.". Both keys keep the spelling shown.
	 */
	public static String alert_fill_all_mondatory_fileds = "alert_fill_all_mondatory_fileds";
	public static String alert_fill_all_req_fileds = "alert_fill_all_req_fileds";
	public static String alert_fill_atleast_one = "alert_fill_atleast_one";
	public static String alert_follow_person_msg = "alert_follow_person_msg";
	public static String alert_googleplus_share_error = "alert_googleplus_share_error";
	public static String alert_group_accept_success = "alert_group_accept_success";
	public static String alert_group_action_cpmlted_success = "alert_group_action_cpmlted_success";
	public static String alert_group_action_error = "alert_group_action_error";
	public static String alert_group_decline_success = "alert_group_decline_success";
	public static String alert_group_delete_error = "alert_group_delete_error";
	public static String alert_group_delete_success = "alert_group_delete_success";
	public static String alert_group_join_success = "alert_group_join_success";
	/**
	 * Default tells the user they will be notified once the group owner approves the request.
	 */
	public static String alert_group_request_send_success = "alert_group_request_send_success";
	public static String alert_group_unjoin_success = "alert_group_unjoin_success";
	public static String alert_grp_created_error = "alert_grp_created_error";
	public static String alert_grp_created_successfully = "alert_grp_created_successfully";
	public static String alert_grp_delete_error = "alert_grp_delete_error";
	public static String alert_grp_name_already_exists = "alert_grp_name_already_exists";
	public static String alert_img_upload_error = "alert_img_upload_error";
	public static String alert_initial_no_photos = "alert_initial_no_photos";
	public static String alert_install_file_manager = "alert_install_file_manager";
	public static String alert_invalid_credentials = "alert_invalid_credentials";
	public static String alert_invalid_passcode = "alert_invalid_passcode";
	public static String alert_invitation_sent_success = "alert_invitation_sent_success";
	public static String alert_item_added_to_cart = "alert_item_added_to_cart";
	public static String alert_item_already_in_cart = "alert_item_already_in_cart";
	/**
	 * Default asks the user to press the Join button; alert_accept_participate_in_discussion asks
	 * them to Accept instead.
	 */
	public static String alert_join_to_participate_in_discussion = "alert_join_to_participate_in_discussion";
	public static String alert_linkedin_post_success = "alert_linkedin_post_success";
	public static String alert_login_error = "alert_login_error";
	public static String alert_login_failed = "alert_login_failed";
	public static String alert_login_to_continue_chat = "alert_login_to_continue_chat";
	public static String alert_logo_delete_error = "alert_logo_delete_error";
	public static String alert_logo_delete_error2 = "alert_logo_delete_error2";
	public static String alert_logo_delete_success = "alert_logo_delete_success";
	/**
	 * The maximum-recipient keys without "_a_" pair up by number: alert_maximum_persons_meeting
	 * says "more than %d people" and alert_maximum_person_meeting says "more than %d person", so
	 * with a limit of 1 the singular key reads correctly.
	 */
	public static String alert_maximum_person_meeting = "alert_maximum_person_meeting";
	public static String alert_maximum_person_message = "alert_maximum_person_message";
	/**
	 * The _a_ variants add "at a time"; formatting alert_maximum_persons_a_meeting with 25 gives
	 * "You cannot send a meeting request to more than 25 people at a time.".
	 */
	public static String alert_maximum_persons_a_meeting = "alert_maximum_persons_a_meeting";
	public static String alert_maximum_persons_a_message = "alert_maximum_persons_a_message";
	public static String alert_maximum_persons_meeting = "alert_maximum_persons_meeting";
	public static String alert_maximum_persons_message = "alert_maximum_persons_message";
	public static String alert_meeting_cancel_success = "alert_meeting_cancel_success";
	public static String alert_meeting_confirm_success = "alert_meeting_confirm_success";
	public static String alert_meeting_decline_success = "alert_meeting_decline_success";
	public static String alert_meeting_reminder_sent = "alert_meeting_reminder_sent";
	public static String alert_meeting_req_sent_success = "alert_meeting_req_sent_success";
	public static String alert_meeting_reschedule_success = "alert_meeting_reschedule_success";
	public static String alert_meeting_transfer_success = "alert_meeting_transfer_success";
	public static String alert_meetings_already_added_to_cal = "alert_meetings_already_added_to_cal";
	public static String alert_meetings_exported = "alert_meetings_exported";
	public static String alert_message_limit_reached = "alert_message_limit_reached";
	public static String alert_msg_delete_success = "alert_msg_delete_success";
	public static String alert_msg_sent_error = "alert_msg_sent_error";
	public static String alert_msg_sent_success = "alert_msg_sent_success";
	public static String alert_new_pwd_blank = "alert_new_pwd_blank";
	/**
	 * Default "You have 1 new update" is the fixed singular, while alert_new_updates carries %d,
	 * so a count of 1 goes to this key.
	 */
	public static String alert_new_update = "alert_new_update";
	public static String alert_new_updates = "alert_new_updates";
	public static String alert_no_active_meeting_dates = "alert_no_active_meeting_dates";
	public static String alert_no_agenda_to_print = "alert_no_agenda_to_print";
	public static String alert_no_alert_this_time = "alert_no_alert_this_time";
	public static String alert_no_attendees_to_send_meeting_request = "alert_no_attendees_to_send_meeting_request";
	public static String alert_no_cards_to_export = "alert_no_cards_to_export";
	public static String alert_no_cards_to_send = "alert_no_cards_to_send";
	public static String alert_no_chat_to_email = "alert_no_chat_to_email";
	public static String alert_no_durations_avail = "alert_no_durations_avail";
	public static String alert_no_exams = "alert_no_exams";
	public static String alert_no_image_url_linkedin = "alert_no_image_url_linkedin";
	public static String alert_no_meeting_dates_avail = "alert_no_meeting_dates_avail";
	/**
	 * Default offers two ways out when no meeting point is left: reschedule or decline.
	 */
	public static String alert_no_meeting_point_reschulde_or_decline = "alert_no_meeting_point_reschulde_or_decline";
	public static String alert_no_meeting_slots_avail = "alert_no_meeting_slots_avail";
	public static String alert_no_meetings_to_print = "alert_no_meetings_to_print";
	public static String alert_no_meetings_to_sync = "alert_no_meetings_to_sync";
	public static String alert_no_meetingtypes_avail = "alert_no_meetingtypes_avail";
	public static String alert_no_notes_to_email = "alert_no_notes_to_email";
	public static String alert_no_notes_to_export = "alert_no_notes_to_export";
	public static String alert_no_schedule_print = "alert_no_schedule_print";
	public static String alert_no_schedule_sync = "alert_no_schedule_sync";
	public static String alert_no_sthours_avail = "alert_no_sthours_avail";
	/**
	 * Default "No time slots  are available." has two spaces before "are";
	 * alert_no_timeslots_avail holds a much longer text about mutual availability.
	 */
	public static String alert_no_time_slots_avail = "alert_no_time_slots_avail";
	public static String alert_no_timeslots_avail = "alert_no_timeslots_avail";
	public static String alert_no_user_found = "alert_no_user_found";
	public static String alert_no_video_link = "alert_no_video_link";
	public static String alert_not_authorized_to_access_conf = "alert_not_authorized_to_access_conf";
	public static String alert_not_get_location = "alert_not_get_location";
	public static String alert_notes_exported = "alert_notes_exported";
	public static String alert_notes_exported_error = "alert_notes_exported_error";
	public static String alert_old_pwd_blank = "alert_old_pwd_blank";
	/**
	 * Organization favorite outcomes also come in favorite and favourite spellings, each for
	 * added, removed, already added and already removed.
	 */
	public static String alert_org_added_to_favorite_success = "alert_org_added_to_favorite_success";
	public static String alert_org_added_to_favourite_success = "alert_org_added_to_favourite_success";
	public static String alert_org_already_added_to_favorite = "alert_org_already_added_to_favorite";
	public static String alert_org_already_added_to_favourite = "alert_org_already_added_to_favourite";
	public static String alert_org_already_removed_from_favorite = "alert_org_already_removed_from_favorite";
	public static String alert_org_already_removed_from_favourite = "alert_org_already_removed_from_favourite";
	public static String alert_org_remove_from_favorite_success = "alert_org_remove_from_favorite_success";
	public static String alert_org_remove_from_favourite_success = "alert_org_remove_from_favourite_success";
	public static String alert_others_comment_delete = "alert_others_comment_delete";
	public static String alert_participant_removed_from_meeting = "alert_participant_removed_from_meeting";
	public static String alert_passcode = "alert_passcode";
	/**
	 * Default "Access to %s is Restricted" takes the permission's name;
	 * hint_permission_access_denied adds how to re-enable it.
	 */
	public static String alert_permission_access_denied = "alert_permission_access_denied";
	public static String alert_person_added_favorites = "alert_person_added_favorites";
	public static String alert_person_added_favourites = "alert_person_added_favourites";
	public static String alert_person_added_followlist = "alert_person_added_followlist";
	/**
	 * Person favorite outcomes follow the same favorite/favourite split as the organization ones.
	 */
	public static String alert_person_alrdy_added_favorites = "alert_person_alrdy_added_favorites";
	public static String alert_person_alrdy_added_favourites = "alert_person_alrdy_added_favourites";
	public static String alert_person_alrdy_removed_favorites = "alert_person_alrdy_removed_favorites";
	public static String alert_person_alrdy_removed_favourites = "alert_person_alrdy_removed_favourites";
	public static String alert_person_followlist_error_msg = "alert_person_followlist_error_msg";
	public static String alert_person_removed_favorites = "alert_person_removed_favorites";
	public static String alert_person_removed_favourites = "alert_person_removed_favourites";
	public static String alert_person_removed_followlist = "alert_person_removed_followlist";
	public static String alert_photo_add_error = "alert_photo_add_error";
	public static String alert_photo_add_success = "alert_photo_add_success";
	public static String alert_photo_delete_error = "alert_photo_delete_error";
	public static String alert_photo_delete_success = "alert_photo_delete_success";
	public static String alert_photo_upload_success = "alert_photo_upload_success";
	public static String alert_poll_already_unlocked = "alert_poll_already_unlocked";
	/**
	 * Default "Polls with passcode %s, have been unlocked." takes the passcode text.
	 */
	public static String alert_poll_with_passcode_unlocked = "alert_poll_with_passcode_unlocked";
	public static String alert_post_delete_success = "alert_post_delete_success";
	public static String alert_post_error = "alert_post_error";
	public static String alert_post_success = "alert_post_success";
	public static String alert_post_unfollow_success = "alert_post_unfollow_success";
	public static String alert_posted_googleplus_success = "alert_posted_googleplus_success";
	public static String alert_pri_secondary_not_same = "alert_pri_secondary_not_same";
	public static String alert_print_only_confirmed_meetings = "alert_print_only_confirmed_meetings";
	public static String alert_product_add_to_fav_error = "alert_product_add_to_fav_error";
	public static String alert_product_add_to_fav_success = "alert_product_add_to_fav_success";
	public static String alert_product_remove_fav_success = "alert_product_remove_fav_success";
	public static String alert_profile_update_success = "alert_profile_update_success";
	public static String alert_program_added_to_cal = "alert_program_added_to_cal";
	public static String alert_program_removed_from_cal = "alert_program_removed_from_cal";
	public static String alert_pull_linked_in_error = "alert_pull_linked_in_error";
	public static String alert_pwd_update_error = "alert_pwd_update_error";
	public static String alert_pwd_update_success = "alert_pwd_update_success";
	public static String alert_pwds_not_matched = "alert_pwds_not_matched";
	public static String alert_ques_posted = "alert_ques_posted";
	public static String alert_received_businesscard_delete_error = "alert_received_businesscard_delete_error";
	public static String alert_received_businesscard_delete_success = "alert_received_businesscard_delete_success";
	/**
	 * Default "Please remove %d or more characters." takes the overflow count; 8 gives "Please
	 * remove 8 or more characters.".
	 */
	public static String alert_remove_more_chars = "alert_remove_more_chars";
	public static String alert_removed_from_schedule_success = "alert_removed_from_schedule_success";
	public static String alert_respond_to_program_invitation = "alert_respond_to_program_invitation";
	public static String alert_responded_as_declined = "alert_responded_as_declined";
	public static String alert_responded_as_maybe = "alert_responded_as_maybe";
	public static String alert_same_company_add_favorite = "alert_same_company_add_favorite";
	public static String alert_schedule_already_added_cal = "alert_schedule_already_added_cal";
	public static String alert_select_atleast_a_card = "alert_select_atleast_a_card";
	public static String alert_select_atleast_one_interest = "alert_select_atleast_one_interest";
	/**
	 * Default "Please select at least two people for group meeting."; the minimum of two is
	 * written into the text, not passed as a placeholder.
	 */
	public static String alert_select_atleast_two_people = "alert_select_atleast_two_people";
	public static String alert_select_date = "alert_select_date";
	public static String alert_select_date_time = "alert_select_date_time";
	public static String alert_select_duration = "alert_select_duration";
	public static String alert_select_end_time = "alert_select_end_time";
	public static String alert_select_file_to_upload = "alert_select_file_to_upload";
	public static String alert_select_meetingtype = "alert_select_meetingtype";
	public static String alert_select_payment_type = "alert_select_payment_type";
	public static String alert_select_people = "alert_select_people";
	public static String alert_select_people_to_chat_deleted = "alert_select_people_to_chat_deleted";
	public static String alert_select_people_to_chat_email = "alert_select_people_to_chat_email";
	public static String alert_select_person_to_chat = "alert_select_person_to_chat";
	public static String alert_select_start_time = "alert_select_start_time";
	public static String alert_select_sthours = "alert_select_sthours";
	public static String alert_select_valid_file = "alert_select_valid_file";
	/**
	 * Default "You have selected "%s" as your payment option." wraps the chosen payment type in
	 * quotation marks.
	 */
	public static String alert_selected_payment_option = "alert_selected_payment_option";
	/**
	 * Default asks whether to join the waitlist when the session is full;
	 * alert_added_to_schedule_waitlist_success confirms that path.
	 */
	public static String alert_session_capacity_full = "alert_session_capacity_full";
	public static String alert_session_removed_from_cal = "alert_session_removed_from_cal";
	public static String alert_settings_update_error = "alert_settings_update_error";
	public static String alert_settings_update_success = "alert_settings_update_success";
	public static String alert_status_delete_error = "alert_status_delete_error";
	public static String alert_status_delete_success = "alert_status_delete_success";
	/**
	 * Default says start and end time must differ; alert_strt_time_must_lessthan_endtime covers a
	 * start after the end.
	 */
	public static String alert_strt_time_end_time_same = "alert_strt_time_end_time_same";
	public static String alert_strt_time_must_lessthan_endtime = "alert_strt_time_must_lessthan_endtime";
	/**
	 * Default fixes the 200-character limit in the text.
	 */
	public static String alert_subject_title_not_more_than_200_chars = "alert_subject_title_not_more_than_200_chars";
	public static String alert_support_email_error = "alert_support_email_error";
	public static String alert_support_email_success = "alert_support_email_success";
	public static String alert_survey_already_taken = "alert_survey_already_taken";
	public static String alert_survey_error = "alert_survey_error";
	public static String alert_survey_success = "alert_survey_success";
	/**
	 * Default "Please select maximum %d option(s)" takes the option cap; with 3 it reads "Please
	 * select maximum 3 option(s)".
	 */
	public static String alert_surveyoption_max_sel_count = "alert_surveyoption_max_sel_count";
	public static String alert_tag_exists = "alert_tag_exists";
	public static String alert_thr_r_no_chat_to_deleted = "alert_thr_r_no_chat_to_deleted";
	public static String alert_twitter_post_success = "alert_twitter_post_success";
	public static String alert_unable_load_details_view = "alert_unable_load_details_view";
	public static String alert_unable_send_email = "alert_unable_send_email";
	public static String alert_unable_to_open_file_format = "alert_unable_to_open_file_format";
	public static String alert_unfollow_person_msg = "alert_unfollow_person_msg";
	public static String alert_update_personel_agenda_error = "alert_update_personel_agenda_error";
	public static String alert_update_personel_agenda_success = "alert_update_personel_agenda_success";
	public static String alert_upload_photo = "alert_upload_photo";
	public static String alert_valid_blog = "alert_valid_blog";
	public static String alert_valid_email = "alert_valid_email";
	public static String alert_valid_facebook = "alert_valid_facebook";
	public static String alert_valid_linkedin = "alert_valid_linkedin";
	public static String alert_valid_pri_email = "alert_valid_pri_email";
	public static String alert_valid_secondary_email = "alert_valid_secondary_email";
	public static String alert_valid_twitter = "alert_valid_twitter";
	public static String alert_valid_website = "alert_valid_website";
	public static String alert_vcard_already_requested = "alert_vcard_already_requested";
	public static String alert_vcard_already_shared = "alert_vcard_already_shared";
	public static String alert_vcard_request_error = "alert_vcard_request_error";
	public static String alert_vcard_share_error = "alert_vcard_share_error";
	public static String alert_vcard_shared = "alert_vcard_shared";
	/**
	 * Default names either the URL or the upload as the problem, while alert_video_add_url_error
	 * names only the URL.
	 */
	public static String alert_video_add_error = "alert_video_add_error";
	public static String alert_video_add_success = "alert_video_add_success";
	public static String alert_video_add_url_error = "alert_video_add_url_error";
	public static String alert_video_delete_error = "alert_video_delete_error";
	public static String alert_video_delete_success = "alert_video_delete_success";
	public static String alert_video_upload_success = "alert_video_upload_success";
	public static String alerts_title = "alerts_title";
	/**
	 * Default "Alert Details" is the same as alert_detail_title's. The key keeps the spelling
	 * shown.
	 */
	public static String alets_details_title = "alets_details_title";
	public static String all = "all";
	/**
	 * Default "Already Selected"; already_invited and existing_parti are the related labels for
	 * people already in a meeting.
	 */
	public static String alrdy_selected = "alrdy_selected";
	public static String already_invited = "already_invited";
	public static String already_meeting_requested_error = "already_meeting_requested_error";
	public static String amount = "amount";
	public static String app_ver_name = "app_ver_name";
	public static String april = "april";
	/**
	 * Default "Near By List" is worded differently from the key.
	 */
	public static String arround_me_title = "arround_me_title";
	public static String assign_location = "assign_location";
	/**
	 * Default "Attending a different event?" is one of the event-entry texts written near the top
	 * of createValues.
	 */
	public static String attend_diff_event = "attend_diff_event";
	public static String attendee = "attendee";
	public static String attending_session = "attending_session";
	public static String august = "august";
	/**
	 * Both auth_success_ defaults begin "Successfully authenticated." and differ in the next step:
	 * pulling a profile or posting messages.
	 */
	public static String auth_success_can_post_feeds = "auth_success_can_post_feeds";
	public static String auth_success_can_pull_profile_now = "auth_success_can_pull_profile_now";
	public static String autojoin = "autojoin";
	public static String available = "available";
	public static String awaiting_confirm = "awaiting_confirm";
	public static String back = "back";
	public static String back_to_events = "back_to_events";
	public static String basic_info = "basic_info";
	public static String basic_srch = "basic_srch";
	public static String bio = "bio";
	public static String blog_no_colon = "blog_no_colon";
	public static String booth_number = "booth_number";
	public static String bt_not_enabled_leaving = "bt_not_enabled_leaving";
	public static String building_details = "building_details";
	public static String buildings = "buildings";
	public static String business_card = "business_card";
	public static String business_cards_title = "business_cards_title";
	public static String button_scan = "button_scan";
	public static String by_time = "by_time";
	public static String by_track = "by_track";
	public static String cal_permission_denied_msg = "cal_permission_denied_msg";
	public static String call = "call";
	public static String cancel = "cancel";
	public static String cancel_btn = "cancel_btn";
	public static String cancel_meeting_btn = "cancel_meeting_btn";
	public static String cancelled = "cancelled";
	public static String cannot_view_admin = "cannot_view_admin";
	public static String capture_photo = "capture_photo";
	public static String card_title = "card_title";
	public static String cards_received = "cards_received";
	/**
	 * The cd_ keys label the content detail screen: cd_category gives "Category", and the tabs
	 * give "Description", "Discussions" and "Viewers".
	 */
	public static String cd_category = "cd_category";
	public static String cd_tab_desc = "cd_tab_desc";
	public static String cd_tab_discussions = "cd_tab_discussions";
	public static String cd_tab_viewers = "cd_tab_viewers";
	public static String cell_phone = "cell_phone";
	public static String chairman = "chairman";
	public static String chairmans = "chairmans";
	public static String challenge_closed = "challenge_closed";
	public static String challenge_details = "challenge_details";
	public static String challenges_title = "challenges_title";
	public static String change_pwd = "change_pwd";
	/**
	 * Default "maximum characters 2000 limit reached." starts in lowercase and fixes 2000 in the
	 * text.
	 */
	public static String char_limit_reached_2000 = "char_limit_reached_2000";
	public static String chat_btn = "chat_btn";
	public static String chat_title = "chat_title";
	public static String check_back_attendees = "check_back_attendees";
	public static String check_back_faq = "check_back_faq";
	public static String check_back_floorplan = "check_back_floorplan";
	public static String check_back_for_info = "check_back_for_info";
	public static String check_back_speakers = "check_back_speakers";
	/**
	 * Default "Please check back soon for an updated list of %s." takes the list name, unlike
	 * check_back_speakers, which names speakers directly.
	 */
	public static String check_back_speakers_offline = "check_back_speakers_offline";
	public static String check_back_surveys = "check_back_surveys";
	public static String checked_in = "checked_in";
	public static String checkin_title = "checkin_title";
	public static String choose_crop_app = "choose_crop_app";
	public static String choose_from_gallery = "choose_from_gallery";
	public static String city = "city";
	public static String classification = "classification";
	public static String clear_all_btn = "clear_all_btn";
	public static String close = "close";
	public static String close_caps = "close_caps";
	/**
	 * The cmplt_ keys form two prompts, one for a personal profile and one for a company profile,
	 * each with a title, a body text and a "Complete my ..." button.
	 */
	public static String cmplt_my_org_profile = "cmplt_my_org_profile";
	public static String cmplt_my_profile = "cmplt_my_profile";
	public static String cmplt_your_org_profile = "cmplt_your_org_profile";
	public static String cmplt_your_org_profile_text = "cmplt_your_org_profile_text";
	public static String cmplt_your_profile = "cmplt_your_profile";
	public static String cmplt_your_profile_text = "cmplt_your_profile_text";
	public static String cncl_meeting = "cncl_meeting";
	public static String cnfrm_pwd = "cnfrm_pwd";
	public static String comment = "comment";
	public static String comment_caps = "comment_caps";
	public static String comments = "comments";
	public static String comments_btn = "comments_btn";
	public static String comments_title = "comments_title";
	public static String committee_details = "committee_details";
	public static String committees = "committees";
	public static String company_colon = "company_colon";
	public static String company_name = "company_name";
	public static String company_website = "company_website";
	public static String completed = "completed";
	public static String compose = "compose";
	public static String compose_msg = "compose_msg";
	public static String conf_eval = "conf_eval";
	public static String conf_survey = "conf_survey";
	public static String conference_comments = "conference_comments";
	public static String confirm_add_fav_session = "confirm_add_fav_session";
	public static String confirm_btn = "confirm_btn";
	public static String confirm_remove_fav_session = "confirm_remove_fav_session";
	public static String confirm_remove_schedule = "confirm_remove_schedule";
	public static String confirm_remove_schedule_waitlist = "confirm_remove_schedule_waitlist";
	public static String confirmed = "confirmed";
	public static String confirmed_meeting = "confirmed_meeting";
	public static String connect_on_social_media = "connect_on_social_media";
	public static String contact_info = "contact_info";
	public static String contact_support = "contact_support";
	public static String contact_support_title = "contact_support_title";
	public static String content_detail_title = "content_detail_title";
	public static String content_title = "content_title";
	public static String copy_msg_text = "copy_msg_text";
	public static String copyright_msg = "copyright_msg";
	public static String correct_ans = "correct_ans";
	public static String count = "count";
	/**
	 * Key is camelCase "createCard", with default "Create Card".
	 */
	public static String createCard = "createCard";
	public static String create_btn = "create_btn";
	public static String create_group_title = "create_group_title";
	public static String create_new_tag = "create_new_tag";
	public static String create_share_btn = "create_share_btn";
	public static String create_vcard_title = "create_vcard_title";
	public static String crop_btn = "crop_btn";
	public static String current_pwd_colon = "current_pwd_colon";
	public static String current_sessions = "current_sessions";
	public static String date_colon = "date_colon";
	public static String day_ago = "day_ago";
	public static String days_ago = "days_ago";
	public static String december = "december";
	public static String decline = "decline";
	public static String decline_caps = "decline_caps";
	public static String decline_meeting = "decline_meeting";
	public static String decline_meeting_btn = "decline_meeting_btn";
	public static String declined = "declined";
	public static String declined_meetings = "declined_meetings";
	public static String delete = "delete";
	public static String delete_note = "delete_note";
	public static String delete_people_title = "delete_people_title";
	public static String delete_photo = "delete_photo";
	public static String delete_post = "delete_post";
	public static String desc = "desc";
	public static String desc_star = "desc_star";
	public static String description = "description";
	public static String dev_model = "dev_model";
	public static String dev_os_ver = "dev_os_ver";
	public static String dev_type = "dev_type";
	public static String development_focus = "development_focus";
	public static String directions = "directions";
	/**
	 * Default says posted questions and comments appear only after admin approval.
	 */
	public static String display_comments_hint_admin_approval_msg = "display_comments_hint_admin_approval_msg";
	/**
	 * The key is camelCase and keeps the spelling shown; its default is "Display Name:", and
	 * alert_display_name_not_empty is the empty-field error.
	 */
	public static String displyName = "displyName";
	public static String doc_details = "doc_details";
	public static String done_btn = "done_btn";
	public static String download_vcard = "download_vcard";
	/**
	 * Default " During Event Hours " has a space at each end, and after_event_hrs ends with two
	 * spaces; the spaces are part of the text getValue returns.
	 */
	public static String during_event_hrs = "during_event_hrs";
	public static String edit = "edit";
	public static String edit_my_profile_title = "edit_my_profile_title";
	public static String edit_note = "edit_note";
	public static String edit_org_title = "edit_org_title";
	public static String edit_post_in_twitter = "edit_post_in_twitter";
	public static String edit_profile = "edit_profile";
	public static String email = "email";
	public static String email_agenda = "email_agenda";
	public static String email_cards = "email_cards";
	public static String email_leads = "email_leads";
	public static String email_no_colon = "email_no_colon";
	public static String email_notes = "email_notes";
	public static String email_org = "email_org";
	public static String email_people = "email_people";
	public static String ends = "ends";
	public static String ends_on = "ends_on";
	public static String enter_event_to_add_list_txt = "enter_event_to_add_list_txt";
	public static String enter_event_txt = "enter_event_txt";
	public static String enter_msg_to_share = "enter_msg_to_share";
	public static String enter_msg_to_share_twitter = "enter_msg_to_share_twitter";
	public static String enter_valid_access_code = "enter_valid_access_code";
	public static String enter_valid_pwd = "enter_valid_pwd";
	public static String error_in_retrieving = "error_in_retrieving";
	public static String error_while_instering = "error_while_instering";
	public static String error_while_submiting = "error_while_submiting";
	/**
	 * Default "There was an error initializing the YouTubePlayer (%1$s)" uses the explicit-index
	 * form %1$s, so the first format argument fills it.
	 */
	public static String error_youtube_player = "error_youtube_player";
	public static String event_pwd_text = "event_pwd_text";
	public static String exam_attempted = "exam_attempted";
	public static String exam_closed = "exam_closed";
	public static String exam_correct = "exam_correct";
	public static String exam_date = "exam_date";
	public static String exam_max_marks = "exam_max_marks";
	public static String exam_paper_title = "exam_paper_title";
	public static String exam_qstn_ans = "exam_qstn_ans";
	public static String exam_result_title = "exam_result_title";
	public static String exam_total_questions = "exam_total_questions";
	public static String exams_title = "exams_title";
	public static String exhibitor_detail_title = "exhibitor_detail_title";
	public static String exist_partner_details = "exist_partner_details";
	public static String existing_parti = "existing_parti";
	public static String export_cal = "export_cal";
	public static String export_cards = "export_cards";
	/**
	 * Default describes emailing a CSV file of business cards to the address used for event
	 * registration.
	 */
	public static String export_cards_desc = "export_cards_desc";
	public static String export_notes = "export_notes";
	public static String export_org = "export_org";
	public static String export_org_desc = "export_org_desc";
	public static String export_people = "export_people";
	/**
	 * Default is a long paragraph on emailing the attendee spreadsheet, noting that attendee email
	 * addresses and phone numbers are left out.
	 */
	public static String export_people_desc = "export_people_desc";
	public static String export_vcards = "export_vcards";
	public static String export_via_email = "export_via_email";
	/**
	 * Default "Attendees:" has a colon; tab_attendees gives "Attendees" without one.
	 */
	public static String f_attendee = "f_attendee";
	public static String f_more = "f_more";
	public static String facebook = "facebook";
	public static String facebook_no_colon = "facebook_no_colon";
	public static String faq_title = "faq_title";
	public static String fav_prodcuts_title = "fav_prodcuts_title";
	public static String favorite_sessions = "favorite_sessions";
	public static String favorites_title = "favorites_title";
	public static String fax = "fax";
	/**
	 * Default "This feature opens on" has no placeholder, so the opening date is appended by the
	 * caller; feature_ended covers the time outside the window.
	 */
	public static String featur_open = "featur_open";
	public static String feature_ended = "feature_ended";
	public static String february = "february";
	public static String feedback_title = "feedback_title";
	public static String filter = "filter";
	public static String finish = "finish";
	public static String first_name = "first_name";
	public static String flickr_no_colon = "flickr_no_colon";
	public static String floorplan_srch_title = "floorplan_srch_title";
	public static String floorplan_title = "floorplan_title";
	public static String focus_area_category = "focus_area_category";
	public static String follow = "follow";
	public static String follow_us = "follow_us";
	public static String follow_us_on = "follow_us_on";
	public static String followsamealert = "followsamealert";
	public static String forward = "forward";
	public static String friday = "friday";
	public static String from_colon = "from_colon";
	/**
	 * Default "Google+" is, like the other _no_colon social keys, a bare site name, unlike labels
	 * such as linkedin's "LinkedIn:".
	 */
	public static String g_plus_no_colon = "g_plus_no_colon";
	public static String gallery_title = "gallery_title";
	public static String gamification_title = "gamification_title";
	public static String gather_leads = "gather_leads";
	public static String generate_qr_code = "generate_qr_code";
	public static String geography_focus = "geography_focus";
	public static String go_btn = "go_btn";
	public static String go_to = "go_to";
	public static String go_to_settings = "go_to_settings";
	public static String going = "going";
	public static String goto_businesscards = "goto_businesscards";
	public static String goto_challenges = "goto_challenges";
	public static String goto_meetings = "goto_meetings";
	public static String goto_messages = "goto_messages";
	public static String goto_my_profile = "goto_my_profile";
	public static String goto_mypoints = "goto_mypoints";
	public static String goto_myschedule = "goto_myschedule";

	/**
	 * Private constructor, so nothing creates instances; all state lives in static members.
	 */
	private StringsModel() {
	}

	/**
	 * Reads through getStrings, so the first call on an empty table builds the English defaults.
	 * optString returns an empty string when the key has no entry, for example a key missing from
	 * a JSON table set with setJSONObject. The lookup runs after the lock is released, on the
	 * table reference already returned.
	 */
	public static String getValue (String key) {
		// optString converts a non-string value to its text form, so a number stored under a key
		// comes back as its digits.
		return getStrings().optString(key);
	}

	/**
	 * Returns the live shared table, not a copy, so a caller that puts into it changes the text
	 * every later getValue sees, until the table is cleared or replaced.
	 */
	public static synchronized JSONObject getStrings() {

		// The null check holds the class lock, so only one thread runs createValues() and the
		// others wait until the table is filled.
		if (values == null) {
			createValues();
		}

		// If createValues() failed part way, its catch leaves the partly filled table in place,
		// and it is returned here. It is not rebuilt later, because it is no longer null.
		return values;		

	}
	/**
	 * Drops the table, whether defaults or loaded JSON. The next getStrings or getValue rebuilds
	 * only the English defaults, so loaded translations must be set again.
	 */
	public static synchronized void clearStrings()
	{
		values = null;
	}	
	/**
	 * Returns the same shared table as getStrings(), building the English defaults when none is
	 * set.
	 */
	public static synchronized JSONObject getStrings(Context context) {
		
		if (values == null) {
			try {
				if (values == null) {
					createValues();
				}

			} catch (Exception e) {
				createValues();
			}
		}
		
		return values;

	}

	/**
	 * Installs the given object as it is, without merging defaults, so any key it lacks reads as
	 * an empty string through getValue. Passing null empties the table, and the next getStrings
	 * rebuilds the defaults.
	 */
	public static synchronized void setJSONObject(JSONObject jso) {
		values = jso;
	}

	/**
	 * Installs a table parsed from JSON text. For {"ok_btn":"Okay"} the table holds only ok_btn,
	 * so getValue(ok_btn) gives "Okay" and getValue(cancel_btn) gives an empty string.
	 */
	public static synchronized void createValues(String valuesA) {

		try {

			// Empty or missing JSON falls back to the default strings
			if (valuesA != null && valuesA.length() > 0) {
				// A malformed string makes the JSONObject constructor throw before the assignment,
				// so the previous table, or null, stays in place.
				values = new JSONObject(valuesA);
			} else {
				// createValues() also locks the class; Java monitors are reentrant, so this nested
				// call does not block.
				createValues();
			}

		} catch (Exception e) {
			// The method returns normally either way, so a caller cannot tell from it whether the
			// string was used.
			e.printStackTrace();
		}
	}

	/**
	 * Fields from here on are declared after the methods but are still set during class
	 * initialization, which completes before any static method is first called from another class,
	 * so createValues sees them assigned.
	 */
	public static String Matches = "Matches";
	/**
	 * The key is the capitalised "None", not "none", and its default is also "None".
	 */
	public static String None = "None";
	public static String Points_caps = "Points_caps";
	/**
	 * Key is all capitals; default "Something went wrong. Please try again.".
	 */
	public static String SOMETHING_WENT_WRONG = "SOMETHING_WENT_WRONG";
	/**
	 * Key "Type" is capitalised; types gives the separate "Type(s):".
	 */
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
	/**
	 * Default "Active Since:"; owner_colon's "Owner:" sits beside it on the group detail screen.
	 */
	public static String activ_since_colon = "activ_since_colon";
	public static String add_a_note = "add_a_note";
	public static String add_agenda = "add_agenda";
	public static String add_btn = "add_btn";
	/**
	 * Default "Add %s to Favorites" takes the item's name; formatting with "Session" gives "Add
	 * Session to Favorites".
	 */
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
	/**
	 * Default is HTML markup, "<b>Categorize</b> <i>(Optional)</i>". Bold and italic show only if
	 * the text is rendered as HTML; otherwise the tags appear literally.
	 */
	public static String add_to_list = "add_to_list";
	public static String add_to_your_post = "add_to_your_post";
	public static String added_a_new_photo = "added_a_new_photo";
	public static String additional_info = "additional_info";
	/**
	 * Default "Address:"; addr_line1 to addr_line3 give the numbered lines "Address Line1:" to
	 * "Address Line3:".
	 */
	public static String addr = "addr";
	public static String addr_line1 = "addr_line1";
	public static String addr_line2 = "addr_line2";
	public static String addr_line3 = "addr_line3";
	public static String admin = "admin";
	public static String admindocument = "admindocument";
	public static String adminvideo = "adminvideo";
	/**
	 * The adv_ keys label advanced search filters. Most defaults are the field's name, such as
	 * "Author" or "Track", while adv_category depends on the build type.
	 */
	public static String adv_abstract_number = "adv_abstract_number";
	public static String adv_audience = "adv_audience";
	public static String adv_author = "adv_author";
	/**
	 * Its default is "Theme" for the Upswell build type and "Categories" for all others, decided
	 * when createValues runs.
	 */
	public static String adv_category = "adv_category";
	public static String adv_classification = "adv_classification";
	public static String adv_content_type = "adv_content_type";
	public static String adv_country = "adv_country";
	public static String adv_date = "adv_date";
	/**
	 * Default "Filter by" matches filter's default exactly.
	 */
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
	/**
	 * The agenda_ keys are action labels for a session. Add and remove variants exist for
	 * favorites, schedule and reminders, and a separate key covers removing a waitlisted entry.
	 */
	public static String agenda_add_to_favorites = "agenda_add_to_favorites";
	public static String agenda_add_to_schedule = "agenda_add_to_schedule";
	public static String agenda_checkin = "agenda_checkin";
	public static String agenda_remove_from_favorites = "agenda_remove_from_favorites";
	public static String agenda_remove_from_schedule = "agenda_remove_from_schedule";
	public static String agenda_remove_from_schedule_waitlist = "agenda_remove_from_schedule_waitlist";
	public static String agenda_remove_reminder = "agenda_remove_reminder";
	public static String agenda_set_reminder = "agenda_set_reminder";
	/**
	 * Share labels exist for four networks; agenda_share_googleplus reads "Share on Google+".
	 */
	public static String agenda_share_fb = "agenda_share_fb";
	public static String agenda_share_googleplus = "agenda_share_googleplus";
	public static String agenda_share_ln = "agenda_share_ln";
	public static String agenda_share_twitter = "agenda_share_twitter";
	public static String albums_title = "albums_title";
	/**
	 * alertCannotSendMeeting and its _attendee variant have the same default, "You cannot request
	 * a meeting."; the message pair works the same way.
	 */
	public static String alertCannotSendMeeting = "alertCannotSendMeeting";
	public static String alertCannotSendMeeting_attendee = "alertCannotSendMeeting_attendee";
	public static String alertCannotSendMessage = "alertCannotSendMessage";
	public static String alertCannotSendMessage_attendee = "alertCannotSendMessage_attendee";
	/**
	 * Default is a question split over lines with embedded newlines, spelling out what Yes and No
	 * do.
	 */
	public static String alertForAddSessionToBlockTimeSlot = "alertForAddSessionToBlockTimeSlot";
	/**
	 * Default "Error occurred, please try again." is the generic error text.
	 */
	public static String alert_error = "alert_error";

	// Fills the lookup table that maps each string key to its default English text.
	private static synchronized void createValues() {

		try {
			// The new table is assigned before any put. If a put throws (JSONObject.put rejects a
			// null key, which a reassigned field could supply), the catch leaves values non-null
			// with only the entries added so far.
			values = new JSONObject();

			// Entries are written in order, and where a key is put more than once, the last put
			// decides the default.
			values.put(loginname, "Username");
			values.put(refresh_conformation, "Are you sure you want to refresh the %s ?");
			values.put(refresh_conformation_home, "Are you sure you want to refresh the data?");
			values.put(loginpass, "Password");
			values.put(rembr_pwd, "Remember Me");

			// For BuildType.ALRIRA, ISCT, KNET or TERRAPINN the login button reads "SIGN IN"; any
			// other build type gets "LOGIN".
			if (BuildConfig.BUILDTYPE == BuildType.ALRIRA || BuildConfig.BUILDTYPE == BuildType.ISCT|| BuildConfig.BUILDTYPE == BuildType.KNET|| BuildConfig.BUILDTYPE == BuildType.TERRAPINN)
				values.put(login_btn, "SIGN IN");
			else
				values.put(login_btn, "LOGIN");

			// The text stored here is not the field's own string, so getValue(poweredby) and the
			// field's value differ.
			values.put(poweredby, "Quorvel Mobile Apps");
			values.put(attend_diff_event, "Attending a different event?");
			values.put(enter_event_txt, "Enter the event name or code");
			values.put(enter_event_to_add_list_txt, "Enter the event name or code to add your list.");
			values.put(hint_event_srch, "Search by event name or code");
			values.put(xtra_support, "Need some extra support?");
			values.put(go_btn, "GO");

			// Login texts follow: empty username and password checks, then credential and access
			// failures, then the prompt to log in to continue chatting.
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
			// The string is joined with + across two source lines, and the \n breaks put the Yes
			// and No explanations on separate lines.
			values.put(alertForAddSessionToBlockTimeSlot,"Would you like to block this time off from scheduling a meeting?\n Yes : Add Session and Block Meeting Time \n " +
					"No : Add Session but leave open Meeting Time");
			values.put(alertForAddSessionWhenHaveConfirmedMeeting,"You already have a meeting at this time would you still like to add this to your Schedule?");
			values.put(alertForAddSessionWhenHaveSession,"You already have a session at this time would you still like to add this to your Schedule?");
			values.put(alertForSendMeetingIfAlreadySession,"You already have a session at this time would you still like to request this meeting?");
			values.put(prompt_note_detele,"Are you sure you want to delete this note?");
			// Both message keys and both meeting keys below store the same sentence; separate keys
			// let a loaded JSON table word the attendee case differently.
			values.put(alertCannotSendMessage_attendee, "You cannot send a message.");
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
			// Default for chat_title is "Chatter", not "Chat"; chat_btn holds "Chat".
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
			// The four exception texts here share the connection-failure theme, ranging from the
			// short unknown-host message to the longer timeout one.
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
			// The longest of the time-slot texts: it tells the user to open their own availability
			// first, then to choose another day if no mutual time exists.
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
			// "General info" and "My General Info" differ in capitalisation as well as wording.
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
			// Default "NO COMMENTS FOUND" is all uppercase, unlike the other no_..._found texts.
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
			// The three group-join texts separate who declined (the owner or the user) from a
			// request that is still pending.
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
			// Default "FAQ's" keeps the apostrophe.
			values.put(faq_title, "FAQ's");
			values.put(initial_no_faqs, "Please check back soon for updated FAQs.");
			values.put(feedback_title, "Feedback");
			values.put(alert_fill_atleast_one, "Please fill at least one.");
			values.put(sponsor_website_title, "Sponsor");
			values.put(about, "About");
			values.put(company_website, "Company Website");
			values.put(floorplan_title, "Floor Plan");
			values.put(initial_no_floorplan, "Please check back soon for an updated floor plan.");
			// Exam keys show "Test" wording, e.g. exams_title gives "Tests" and exam_closed gives
			// "Test Closed".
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
			// Stored under the phrase key "My Cards", the field's own value, with a space in the
			// key.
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
			// Escaped quotes put "Send New Meeting Request", "Meetings" and the other tab names in
			// double quotes in the shown text.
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
			// First of two writes for this key; the later "Name" replaces it, so callers that want
			// the colon form must add the colon themselves.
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
			// msg_ord_1's text marks descending order as the default; this class stores no chosen
			// order.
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
			values.put(twitter_chars_limit_reached_msg,
					"Tweet length limit exceeded. Please remove %d or more characters to post on Twitter wall.");
			values.put(alert_remove_more_chars, "Please remove %d or more characters.");
			values.put(please_change_pwd, "Please change password");
			values.put(prompt_email_presentation, "Are you sure you want to send this presentation to your Email?");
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
			// Default "Welcome to %s" matches welcome_to_the's usual value but sits under a
			// different key, so the build-type branch does not affect it.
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
			// Relative-time texts are written for seconds, minutes, hours, days, months and years,
			// each in singular and plural; there is no week pair.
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
			values.put(alert_item_added_to_cart, "has been added to your cart");
			values.put(alert_item_already_in_cart, "you already have this item in your cart");
			values.put(select, "Select");
			values.put(alert_auto_save_notes, "Do you want to save this note?");
			values.put(note_meeting_invitation_limit_reached,
					"You have reached the limit of meeting invitations you can send out.");
			values.put(note_reamining_meetings_count, "You have %d meeting request(s) remaining.");
			values.put(note_max_meetings_count, "Can only select up to %d people per meeting request.");
			values.put(alert_maximum_persons_meeting, "You cannot send a meeting request to more than %d people.");
			values.put(alert_maximum_person_meeting, "You cannot send a meeting request to more than %d person.");
			values.put(alert_maximum_persons_message, "You cannot send a message to more than %d people.");
			values.put(alert_maximum_person_message, "You cannot send a message to more than %d person.");
			values.put(two_hr_before, "2 hours before");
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
			values.put(alert_currently_no_activity, "There is currently no activity on the %s");
			values.put(alert_currently_no_shares, "There is currently no shares on the %s");
			values.put(alert_currently_no_documents, "There is currently no document uploads on the %s");
			values.put(alert_currently_no_videos, "There is currently no video uploads on the %s");
			values.put(alert_currently_no_photos, "There is currently no photo uploads on the %s");
			values.put(has_added_document, "has added a new document");
			values.put(alert_message_limit_reached,
					"Message limit reached. You can still reply to existing messages. Please contact your Event Organizer if you have any questions.");
			values.put(alert_poll_with_passcode_unlocked, "Polls with passcode %s, have been unlocked.");
			values.put(alert_not_authorized_to_access_conf, "You are not authorized to access this conference");
			values.put(go_to, "Go to");
			values.put(filter, "Filter by");
			values.put(lastUpdated, "Last Updated:");
			values.put(f_more, "More");
			values.put(add_to_list, "<b>Categorize</b> <i>(Optional)</i>");
			values.put(create_new_tag, "Add New Category");
			values.put(add_fav_dlg_title, "Add %s to Favorites");
			values.put(None, "None");
			values.put(message_with, "Message with %s");
			values.put(type_messsage, "Type a message...");
			values.put(cmplt_your_profile, "Complete Your Profile");
			values.put(cmplt_your_profile_text,
					"To better engage with other attendees, complete your profile with information about yourself and your interests.");
			values.put(cmplt_my_profile, "Complete my profile");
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
			values.put(alert_new_updates, "You have %d new updates");
			values.put(alert_new_update, "You have 1 new update");
			// alert_awaiting_meetings starts with "and", reading as a continuation, for example
			// after "You have 3 new updates".
			values.put(alert_awaiting_meetings, "and %s awaiting meetings.");
			values.put(alert_andremoval_awaiting_meetings, "%s awaiting meetings.");
			values.put(alert_awaiting_meeting, "and 1 awaiting meeting.");
			values.put(scanned_cards, "Photo Cards");
			values.put(hint_card_title, "Card Title");
			values.put(scan_card, "Photo Card");
			values.put(about_session, "About this Session");
			values.put(see_more, "See %d More");
			values.put(see_less, "See less");
			values.put(read_less, "Read less");
			values.put(read_more, "Read more");
			values.put(update_my_avail_settings, "Update my availability settings");
			values.put(add_person, "Add Person");
			values.put(group_mtng_participants, "Group Meeting Participants");
			// Default "with %d others" takes the count of other people; 2 gives "with 2 others".
			values.put(with_others, "with %d others");
			values.put(see_deatils, "see details");
			values.put(alert_export_only_confirmed_meetings, "You can only export confirmed meetings.");
			values.put(alert_print_only_confirmed_meetings, "You can only print confirmed meetings.");
			values.put(about_group, "About this Group");
			values.put(share_with_group, "Share something with the group");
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
			values.put(your_points, " Your points");
			values.put(your_points, " Your points");
			values.put(your_points,"Your points");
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
			// Default "Please check back soon for updated list of %s." is close to
			// check_back_speakers_offline's text but without "an".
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
			// Only this branch and the two for login_btn and welcome_to_the make a default depend
			// on the build type; every other entry is fixed.
			if (BuildConfig.BUILDTYPE == BuildType.Upswell)
				values.put(adv_category, "Theme");
			else
				values.put(adv_category, "Categories");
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
			// The MT_ADVAMED build type gets "Welcome to The %s" with a capital "The", and every
			// other build type gets "Welcome to %s".
			if (BuildConfig.BUILDTYPE == BuildType.MT_ADVAMED)
				values.put(welcome_to_the, "Welcome to The %s");
			else
				values.put(welcome_to_the, "Welcome to %s");
			values.put(no_address_found, "No Address Found.");
			values.put(there_is_no, "There is no %s");
			values.put(view_meeting_details, "VIEW MEETING DETAILS");
			values.put(view_message_details, "VIEW MESSAGE DETAILS");
			values.put(view_card_details, "VIEW CARD DETAILS");
			values.put(view_comments, "VIEW COMMENTS");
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
			values.put(u_have_1_awaiting_mmeting, "You have 1 awaiting meeting.");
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
			values.put(pwd_lenth, "Please use 6 or more characters with a mix of letters, numbers & symbols.");
			values.put(quantity, "Quantity");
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
			// Both permission texts take %s, the permission's name; formatting
			// alert_permission_access_denied with "Calendar" gives "Access to Calendar is
			// Restricted".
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
			// Escaped quotes put the answer in quotation marks: "declined" in lowercase here and
			// "Maybe" capitalised in the next entry.
			values.put(alert_responded_as_declined, "You have responded as \"declined\" to this program.");
			values.put(alert_responded_as_maybe, "You have responded as \"Maybe\" to this program.");
			values.put(alert_complete_payment_to_continue, "Please complete payment to continue this program.");
			values.put(alert_click_rsvp, "Please click on \"RSVP Form\" to save payment options.");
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
			values.put(send_diag_alrira, "Send Diagnostics to %s");
			values.put(trending_topics, "Trending Topics");
			// Last entry written. A new key needs a field declared above and a put here; without
			// the put, getValue returns an empty string for it under the default table.
			values.put(privacy_policy, "Privacy Policy");
		}catch (Exception e) {
			// An exception from any put ends filling early and is only printed; entries after the
			// failing put are missing from the table.
			e.printStackTrace();
		}
	}

	/**
	 * Same effect as clearStrings: the table is dropped and the next getStrings rebuilds the
	 * defaults, under the same class lock.
	 */
	public static synchronized void clearvaluesData() {
		values=null;
	}
}
