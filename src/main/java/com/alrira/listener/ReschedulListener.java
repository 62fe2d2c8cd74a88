/*
 * Callback contract passing a date string, time string, integer request ID and remarks.
 */
package com.alrira.listener;

public interface ReschedulListener {
	public void onSelected(String selectedDate,String time, int requestID,String remarks);
}
