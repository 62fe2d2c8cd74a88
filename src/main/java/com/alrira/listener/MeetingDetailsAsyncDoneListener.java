/*
 * Callback contract that hands one MeetingBO to onComplete.
 */
package com.alrira.listener;

import com.alrira.bo.MeetingBO;

public interface MeetingDetailsAsyncDoneListener {
	public void onComplete(MeetingBO meetingBO);
}
