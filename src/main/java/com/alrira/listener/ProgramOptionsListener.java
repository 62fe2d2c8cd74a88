/*
 * Callback contract with two no-argument actions and one success-message method.
 */
package com.alrira.listener;

public interface ProgramOptionsListener {
	public void callRSVP();
	public void onCalendar();
	public void onSuccess(String message);
}
