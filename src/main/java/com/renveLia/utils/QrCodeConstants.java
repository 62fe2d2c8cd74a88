/*
 * Holds string labels for the QR code content types and for the field names inside each type, with
 * a separate group of vCard labels for contact details. Fields of an interface are implicitly
 * public, static and final, so any class can read them, or implement the interface to use them
 * unqualified.
 */
package com.renveLia.utils;

public interface QrCodeConstants {
	final String TYPE_TEXT 			= "Text";
	final String TYPE_WEB 			= "URL";
	final String TYPE_CALL 			= "Call";
	final String TYPE_GEO 			= "Geo";
	final String TYPE_SMS 			= "SMS";
	final String TYPE_EMAIL 		= "Email";
	final String TYPE_VCARD 		= "Vcard";
	/**
	 * Differs from TYPE_VCARD only in letter case, so an exact comparison must check both
	 * spellings.
	 */
	public final static String TYPE_VCARD_IOS = "vCard";
	final String TYPE_CALENDAR 		= "Calendar Event";
		
	final String TEXT_CONTENT 		= "Text";
	final String URL 				= "URL";
	final String NUMBER 			= "Number";
	/**
	 * Shares the text "Number" with NUMBER, just as VC_URL shares "URL" with URL and TYPE_WEB, so
	 * these values alone cannot tell the types apart.
	 */
	final String SMS_NO 			= "Number";
	final String SMS_MSG 			= "Message";
	final String LATITUDE 			= "Latitude";
	final String LONGITUTE 			= "Longitude";
	final String EMAIL_ID 			= "Emailid";
	final String SUBJECT 			= "Subject";
	final String BODY 				= "Body";
	final String FROM 				= "Start Date";
	final String TO 				= "End Date";
	final String DESC 				= "SUMMARY";
	
	
	//vcard items
	final String VC_NAME 			= "Name";
	final String VC_ORG 			= "Organization";
	final String VC_JOB_TITLE 		= "JobTitle";
	final String VC_URL 			= "URL";
	
	
	final String VC_EMAIL_WORK 		= "Email (Work)";
	final String VC_EMAIL_PERSONAL 	= "Email (Personal)";

	
	final String VC_NO_CELL 		= "Number (Cell)";
	final String VC_NO_HOME 		= "Number (Home)";
	final String VC_NO_WORK 		= "Number (Work)";
	final String VC_FAX 			= "Fax";
	
	final String VC_WORK_ADDR 		= "Office Address";
	final String VC_POSTAL_ADDR 	= "Postal Address";
}
