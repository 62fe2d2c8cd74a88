/*
 * The status type lives in a static field, so every instance, not just the singleton, reads and
 * writes the same value. TYPE_TEXT is the empty string, so a cleared status reads the same as
 * text.
 */
package com.alrira.bo;

public class WhatsNewStatusType {

public static String STATUS_TYPE="";
public static final String TYPE_IMAGE="image";
public static final String TYPE_VIDEO="video";
public static final String TYPE_DOC="document";
public static final String TYPE_TEXT="";
public static WhatsNewStatusType WhatsNewStatusType;

	   public static WhatsNewStatusType getInstance() {
	   		if (WhatsNewStatusType == null) {
	   			WhatsNewStatusType = new WhatsNewStatusType();
	   		}
	   		return WhatsNewStatusType;
	   	}
	       
	      public void setType(String status_type)
	      {
	    	STATUS_TYPE=  status_type;
	      }
	      public String getStatusType()
	      {
	    	  // This PresentStatus call runs before the read, so anything it does to STATUS_TYPE
	    	  // shows in the returned value.
	    	  new PresentStatus().getPresntStatusType();
	    	return STATUS_TYPE;
	      }
	      public void ClearStatus()
	      {
	    	  STATUS_TYPE="";  
	      }
}
