/*
 * String labels for QR code content types and their fields. Several constants share a value and so
 * compare equal: TYPE_WEB, URL and VC_URL are all "URL", TYPE_TEXT and TEXT_CONTENT are both
 * "Text", and SMS_NO and NUMBER are both "Number". TYPE_VCARD and TYPE_VCARD_IOS differ only in
 * letter case.
 */
package com.alrira.utils;

public interface QrCodeConstants {
	String TYPE_TEXT="Text";
	String TYPE_WEB ="URL";
	String TYPE_VCARD ="Vcard";
	String TYPE_VCARD_IOS ="vCard";
	String TYPE_CALENDAR ="Calendar Event";
	String TYPE_SMS ="SMS";
	String TYPE_CALL ="Call";
	String TYPE_EMAIL ="Email";
	String TYPE_GEO ="Geo";
	String URL ="URL";
	String TEXT_CONTENT ="Text";
	String VC_NAME ="Name";
	String VC_ORG ="Organization";
	String VC_JOB_TITLE ="JobTitle";
	String VC_URL ="URL";
	String VC_EMAIL_PERSONAL ="Email (Personal)";
	String VC_EMAIL_WORK ="Email (Work)";
	String FROM ="Start Date";
	String TO ="End Date";
	String VC_FAX ="Fax";
	String VC_NO_WORK ="Number (Work)";
	String VC_NO_HOME ="Number (Home)";
	String VC_NO_CELL ="Number (Cell)";
	String DESC ="SUMMARY";
	String VC_WORK_ADDR ="Office Address";
	String VC_POSTAL_ADDR ="Postal Address";
	String SMS_MSG ="Message";
	String SMS_NO ="Number";
	String NUMBER ="Number";
	String SUBJECT ="Subject";
	String BODY ="Body";
	String LATITUDE ="Latitude";
	 String LONGITUTE ="Longitude";
    String EMAIL_ID = "Emailid";

}
