/*
 * Callback contract passing a peopleId string and a message string.
 */
package com.alrira.listener;

public interface MessageSendDoneListener {
	public void onComplete(String peopleId,String message);
}
