/*
 * Callback contract with one method per alert button, positive or negative.
 */
package com.alrira.listener;

public interface MyAlertListener {
	void posBtnClicked();
	void negBtnClicked();
}
