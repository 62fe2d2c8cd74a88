package com.alrira.model;

/**
 * Every field holds a string, and in almost all of them the value is the same text as the field
 * name. A caller that passes the field gets the value, so renaming a field leaves the string
 * alone, while editing a value changes what every user of that field receives. The fields are
 * public, static and not final. Any code can reassign one, and every later reader then sees the
 * new value. Because they are not constant expressions, they cannot be used as case labels in a
 * switch.
 */
public class StringsModel {
	/**
	 * The value repeats the field name letter for letter, including its spelling. Correcting the
	 * spelling of the value changes the string handed to every caller, not just the name of the
	 * field.
	 */
	public static String note_reamining_meetings_count="note_reamining_meetings_count";
	public static String pay_online="pay_online";
	public static String onetimepwd_note="onetimepwd_note";
	public static String poll = "poll";
	public static String please_enter = "please_enter";
	public static String posting_failed_duplicate_msg = "posting_failed_duplicate_msg";
	/**
	 * Like the field above, the value matches the name exactly as spelled. Keep the two together
	 * unless every place that depends on the string changes too.
	 */
	public static String key_summery = "key_summery";
	public static String posting_failed = "posting_failed";
	/**
	 * next_btn and the later next field hold different strings, so they are not interchangeable
	 * even though the names are close.
	 */
	public static String next_btn = "next_btn";
	/**
	 * prev_btn and the later previous_btn field hold different strings, so one cannot stand in for
	 * the other.
	 */
	public static String prev_btn = "prev_btn";
	
	public static String info_gathering="info_gathering";
	public static String opens_from="opens_from";
	public static String no_address_found="no_address_found";
	public static String hint_cs_orgn = "hint_cs_orgn";
	public static String hint_cs_phone = "hint_cs_phone";
	
	public static String manage_interest_help_text = "manage_interest_help_text";
	public static String happening_now="happening_now";
	public static String goto_surveys="goto_surveys";
	public static String home="home";
	public static String posted_on="posted_on";
	public static String posted_by="posted_by";
	
	public static String licns_detail_title = "licns_detail_title";
	public static String org_details_title = "org_details_title";

	public static String meeting_details_title = "meeting_details_title";
	public static String group_members="group_members";
	public static String group_name_mandatory = "group_name_mandatory";
	public static String no_docs_found = "no_docs_found";
	public static String no_documents_to_upload="no_documents_to_upload";
	
	public static String please_login_joindiscussion="please_login_joindiscussion";
	
	public static String messagesame="messagesame";

	/**
	 * Unlike most fields here, the value is readable text with a space and capitals, not a copy of
	 * the field name. Code that expects name-shaped strings from this class gets a different shape
	 * here.
	 */
	public static String mycards="My Cards";
	
	public static String nodata_text_my_businesscards="nodata_text_my_businesscards";

public static	String  help_title="help_title";

public static	String   group_mtng_participants="group_mtng_participants";

public static	String   meeting_host = "meeting_host";
/**
 * The value is display-style text, not the field name. It differs from the neighbouring
 * meeting_host, whose value does match its name.
 */
public static	String   group_meeting = "Group Meeting";
/**
 * The value is display-style text with hyphens and capitals, and it does not match the field name.
 */
public static	String   one_one_meeting="One-to-One Meeting";
public static	String incompleted_challenges="incompleted_challenges";
public static	String not_paid="not_paid";

public static	String   more="more";
public static	String  meeting_hour_starts="meeting_hour_starts";
public static	String  meeting_point="meeting_point";

	public static String my_challenges="my_challenges";
	/**
	 * my_schedule and the later my_schedule_title are different strings and cannot replace each
	 * other.
	 */
	public static String my_schedule="my_schedule";

	public static String no_current_sessions="no_current_sessions";
	public static String participants="participants";
	
	public static String no_presentation_found="no_presentation_found";

	public static	String  no_sponsors_found="no_sponsors_found";
	public static String   no_people_found = "no_people_found";
	public static String   no_eval_found = "no_eval_found";
	public static String no_survey_found="no_survey_found";
	public static String info_i_gathered="info_i_gathered"; 


	public static String my_profile="my_profile";
	public static String nudge_for_more_info="nudge_for_more_info";
	
	public static String initial_no_floorplan="initial_no_floorplan";
	public static String initial_no_faqs="initial_no_faqs";
	public static String join_discussion = "join_discussion";
	public static String leaderboard = "leaderboard";
	public static String points = "points";
	public static String post_comment_title = "post_comment_title";
	public static String like = "like";
	public static String login_btn="login_btn";
	public static String interviewers="interviewers";
	
	public static	String  none_found="none_found";
	
	public static	String  max_no_of_guests = "max_no_of_guests";
	public static String no_states_for_country = "no_states_for_country";
	
	public static String  live_comments_title = "live_comments_title";
	public static String  posting_twitt = "posting_twitt";
	/**
	 * no_data_found and the later nodatafound field are separate strings. Switching a caller from
	 * one to the other changes the value it receives.
	 */
	public static String no_data_found = "no_data_found";
	public static  String not_support_print="not_support_print";
	public static  String not_avail="not_avail";
	public static  String nfc_not_avail="nfc_not_avail";
	public static  String nfc_not_supported="nfc_not_supported";
	
	public static String   name = "name"; 
	public static String   location = "location";
	public static String   phone_num = "phone_num";

	public static String   hint_cs_name = "hint_cs_name";
	
	public static String   hint_cs_email = "hint_cs_email";
	public static String   hint_cs_msg = "hint_cs_msg";
	
	public static String   hint_retrive_pwd = "hint_retrive_pwd";
	
	public static String   my_events = "my_events";
	public static String   networkSlowMessage="networkSlowMessage";
	
public static String  	matches_help_txt1="matches_help_txt1";
public static String  	matches_help_txt2="matches_help_txt2";

public static String   invite_people="invite_people";

public static String   past_sessions="past_sessions";
public static String   interviewer="interviewer";

public static String   meet_me="meet_me";

public static String network_alert_title="network_alert_title";
public static String network_alert_message="network_alert_message";

public static String network_alert_message_hint="network_alert_message_hint";

public static String   group_colon="group_colon";

/**
 * The value copies the field name exactly, including its spelling.
 */
public static String   no_attenndee_found="no_attenndee_found";

public static String   no_updated_profile="no_updated_profile";
public static String   people_have_updated_profile="people_have_updated_profile";

public static String   person_has_updated_profile="person_has_updated_profile";

public static String   person_detail_title="person_detail_title";
public static String   organization_info="organization_info";

public static String   my_org_profile="my_org_profile";
public static String   people_i_follow="people_i_follow";
public static String   logout="logout";

public static String   messages_title="messages_title";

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

public static String   msgdelete="msgdelete";
public static String   manage_vcard_title="manage_vcard_title";
public static String   my_schedule_title="my_schedule_title";
public static String   meeting_req_title="meeting_req_title";
public static String   no_scanned_cards="no_scanned_cards";

public static String   one_hr_before="one_hr_before";

public static String   no_dates_found="no_dates_found";
public static String   no_history_found="no_history_found";
public static String   no_comments_found="no_comments_found";
public static String   no_desc_found="no_desc_found";
public static String   no_link_found="no_link_found";
public static String   mark_as_read="mark_as_read";
public static String   no_products_found="no_products_found";
public static String   my_cart_total_colon="my_cart_total_colon";
public static String   having_trouble_logging="having_trouble_logging";
/**
 * The plural and singular forms are separate fields with separate values: minutes_ago and
 * minute_ago, hours_ago and hour_ago, months_ago and the later month_ago. Choosing between each
 * pair is left to the caller.
 */
public static String  minutes_ago="minutes_ago";
public static String minute_ago="minute_ago";
public static String  hours_ago="hours_ago";
public static String  hour_ago="hour_ago";
public static String  months_ago="months_ago";

public static String  ph_no="ph_no";

    public static String  nodata_text_my_collection="nodata_text_my_collection";
    
	public static String note_meeting_invitation_limit_reached="note_meeting_invitation_limit_reached";
    public static String invitee="invitee";
    public static String paid="paid";
	public static String no_posts_following="no_posts_following";
	/**
	 * not_yet_follow and no_posts_following are distinct strings for distinct fields.
	 */
	public static String not_yet_follow="not_yet_follow";
	
	public static String note_max_meetings_count="note_max_meetings_count";
	
	public static String oldPwd="oldPwd";
	public static String new_pwd_colon="new_pwd_colon";
	
    public static String my_stats="my_stats";

    public static String no_fav_sessions="no_fav_sessions";
	public static String off_phone="off_phone";

    public static String    no_future_sessions="no_future_sessions";
    public static String    no_past_sessions="no_past_sessions";
    public static String    no_speakers_found="no_speakers_found";

   public static String     no_btn="no_btn";
   public static String     ok_btn="ok_btn";

	public static String   no_abstracts_found="no_abstracts_found";
	/**
	 * no_info_gathered is a different string from info_gathering and info_i_gathered, even though
	 * the three names overlap.
	 */
	public static String   no_info_gathered="no_info_gathered";
    public static String  invalid_qr_code="invalid_qr_code";
	
	public static String pending = "pending";
	
	public static String not_going	="not_going";
	public static String maybe="maybe";

	public static String goto_org_profile = "goto_org_profile";
	public static String goto_socialfeed = "goto_socialfeed";
	public static String group_privacy_closed = "group_privacy_closed";
	public static String group_privacy_closed_help = "group_privacy_closed_help";
	public static String group_privacy_open = "group_privacy_open";
	public static String group_privacy_open_help = "group_privacy_open_help";
	public static String group_privacy_private = "group_privacy_private";
	public static String group_privacy_private_help = "group_privacy_private_help";
	/**
	 * The value repeats the field name exactly, with its mixed case and spelling. A change to
	 * either letter case or spelling gives a different string.
	 */
	public static String groupinvitationmorethanRestricetedCount = "groupinvitationmorethanRestricetedCount";
	public static String groups_all = "groups_all";
	public static String groups_create = "groups_create";
	/**
	 * The value copies the field name as spelled.
	 */
	public static String groups_new_invitationns = "groups_new_invitationns";
	public static String grp_detail_title = "grp_detail_title";
	public static String grp_discussion_title = "grp_discussion_title";
	public static String has_added_album = "has_added_album";
	public static String has_added_document = "has_added_document";
	public static String has_added_photo = "has_added_photo";
	public static String has_updated_profile = "has_updated_profile";
	public static String has_uploaded_doc = "has_uploaded_doc";
	public static String has_uploaded_video = "has_uploaded_video";
	public static String help_unlock_polls = "help_unlock_polls";
	public static String help_unlock_votes = "help_unlock_votes";
	public static String help_upload_video = "help_upload_video";
	public static String hide_profile = "hide_profile";
	/**
	 * The value copies the field name as spelled.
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
	public static String hint_enter_person_name = "hint_enter_person_name";
	public static String hint_enter_state = "hint_enter_state";
	public static String hint_enter_video_tag = "hint_enter_video_tag";
	public static String hint_event_srch = "hint_event_srch";
	public static String hint_meeting_loc = "hint_meeting_loc";
	public static String hint_name_this_card = "hint_name_this_card";
	public static String hint_passcode = "hint_passcode";
	// The key differs from the field name
	public static String hint_permission_access_denied = "hint_calender_access_denied";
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
	public static String hint_valid_video_url = "hint_valid_video_url";
	/**
	 * The value copies the field name as spelled.
	 */
	public static String hint_wrtite_comment = "hint_wrtite_comment";
	public static String host = "host";
	public static String hosts = "hosts";
	public static String hours = "hours";
	public static String how_to_play = "how_to_play";
	public static String imeoption_for_login = "imeoption_for_login";
	public static String imeoption_send = "imeoption_send";
	public static String inappgameing = "inappgameing";
	public static String include_profile_photo = "include_profile_photo";
	public static String instagram = "instagram";
	public static String interests = "interests";
	public static String invite_btn = "invite_btn";
	public static String invited = "invited";
	public static String item = "item";
	/**
	 * Month names appear as separate fields, each holding its own lower-case name as the value.
	 */
	public static String january = "january";
	public static String job_title = "job_title";
	public static String join = "join";
	public static String joined = "joined";
	public static String july = "july";
	public static String june = "june";
	public static String keywords = "keywords";
	public static String labels = "labels";
	public static String lastUpdated = "lastUpdated";
	public static String last_name = "last_name";
	public static String learn_more = "learn_more";
	public static String levels = "levels";
	public static String likes = "likes";
	public static String link = "link";
	public static String linkedin = "linkedin";
	public static String linkedin_link_delete_conf_msg = "linkedin_link_delete_conf_msg";
	public static String linkedin_no_colon = "linkedin_no_colon";
	public static String login_count = "login_count";
	public static String loginname = "loginname";
	public static String loginpass = "loginpass";
	public static String logo = "logo";
	public static String manage_accounts_txt = "manage_accounts_txt";
	public static String manage_interest_welcome_text = "manage_interest_welcome_text";
	public static String manage_link_accounts = "manage_link_accounts";
	public static String map = "map";
	public static String march = "march";
	public static String may = "may";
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
	public static String message_with = "message_with";
	public static String mission = "mission";
	public static String mob_phone = "mob_phone";
	public static String moderator = "moderator";
	public static String moderators = "moderators";
	public static String moderators_colon = "moderators_colon";
	/**
	 * The day name is stored as a lower-case value that matches the field name.
	 */
	public static String monday = "monday";
	public static String month = "month";
	public static String month_ago = "month_ago";
	/**
	 * The value copies the field name as spelled.
	 */
	public static String more_recepients = "more_recepients";
	public static String more_selected = "more_selected";
	public static String my_activity = "my_activity";
	public static String my_cart = "my_cart";
	public static String my_qr_code = "my_qr_code";
	public static String mybadges = "mybadges";
	public static String mypoints = "mypoints";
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
	public static String no_show = "no_show";
	public static String no_show_prompt = "no_show_prompt";
	public static String no_tech_found = "no_tech_found";
	public static String no_videos_found = "no_videos_found";
	public static String nodata_text_awaiting_meetings = "nodata_text_awaiting_meetings";
	public static String nodata_text_cancelled_meetings = "nodata_text_cancelled_meetings";
	public static String nodata_text_confirmed_meetings = "nodata_text_confirmed_meetings";
	public static String nodata_text_declined_meetings = "nodata_text_declined_meetings";
	public static String nodata_text_favorite_organizations = "nodata_text_favorite_organizations";
	/**
	 * The value copies the field name as spelled.
	 */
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
	 * The value keeps the capital S exactly as in the field name, so the string differs by case
	 * from the other nodata_text values.
	 */
	public static String nodata_text_myschedule_String_tip = "nodata_text_myschedule_String_tip";
	public static String nodata_text_myvideos = "nodata_text_myvideos";
	public static String nodata_text_notes_all = "nodata_text_notes_all";
	public static String nodata_text_notes_general = "nodata_text_notes_general";
	public static String nodata_text_notes_meeting = "nodata_text_notes_meeting";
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
	public static String nodata_to_send_email = "nodata_to_send_email";
	public static String nodatafound = "nodatafound";
	public static String note_change_pwd = "note_change_pwd";
	public static String note_colon = "note_colon";
	public static String note_group_autojoin = "note_group_autojoin";
	public static String note_group_requesttojoin = "note_group_requesttojoin";
	public static String notes = "notes";
	public static String notes_on = "notes_on";
	public static String notes_personal_use_text = "notes_personal_use_text";
	public static String notes_tab_all = "notes_tab_all";
	public static String notes_tab_general = "notes_tab_general";
	public static String notes_tab_meeting = "notes_tab_meeting";
	public static String notes_tab_org = "notes_tab_org";
	public static String notes_tab_person = "notes_tab_person";
	public static String notes_tab_presentation = "notes_tab_presentation";
	public static String notes_tab_session = "notes_tab_session";
	public static String notes_tab_speaker = "notes_tab_speaker";
	public static String notification_settings = "notification_settings";
	public static String november = "november";
	public static String now_u_can_post = "now_u_can_post";
	public static String num_of_req_received = "num_of_req_received";
	public static String num_of_req_sent = "num_of_req_sent";
	public static String october = "october";
	/**
	 * A one-word field whose value is the same word. Do not assume it is joined with other values
	 * anywhere in this class, since no field here combines strings.
	 */
	public static String or = "or";
	public static String org_link = "org_link";
	public static String org_no_colon = "org_no_colon";
	public static String organization_name = "organization_name";
	public static String organization_title = "organization_title";
	public static String organizer = "organizer";
	public static String overview = "overview";
	public static String owner_colon = "owner_colon";
	public static String panelist = "panelist";
	public static String panelists = "panelists";
	public static String passcode_text = "passcode_text";
	public static String password = "password";
	public static String payment = "payment";
	public static String payment_type = "payment_type";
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
	public static String pollsame = "pollsame";
	public static String post = "post";
	public static String post_delete_error = "post_delete_error";
	public static String post_discussion_title = "post_discussion_title";
	public static String post_i_follow = "post_i_follow";
	public static String post_que_comnt = "post_que_comnt";
	public static String posts_following = "posts_following";
	/**
	 * The value is a name-like word, not the field name. It is one of the few fields here whose
	 * value is not a copy of its own name.
	 */
	public static String poweredby = "Acmeware";
	public static String presentation_details = "presentation_details";
	public static String presentation_pwd_text = "presentation_pwd_text";
	public static String presentations_title = "presentations_title";
	public static String preview = "preview";
	public static String previous_btn = "previous_btn";
}
