/*
 * Callback contract reporting two strings, four status flags and a scheduledAt string in one call.
 */
package com.alrira.listener;

public interface MeetingRequestDoneListener {
	public void onComplete(String listnerFor,String peopleId,boolean isAttendingCancelled,boolean isCancelledToAttending,boolean isAttendingToDecline,
			boolean isPending,String scheduledAt);
}
