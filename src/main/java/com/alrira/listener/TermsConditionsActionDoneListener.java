/*
 * Callback contract with four no-argument methods: accepted, declined, dismissed and email
 * clicked.
 */
package com.alrira.listener;

public interface TermsConditionsActionDoneListener {
	public void onAccepted();
	public void onDeclined();
	public void onDismissed();
	public void onEmailClicked();
}
