package com.alrira.listener;

/**
 * This interface is exactly same as MyAlertListener.But have an extra method for neutral button.
 */
public interface MyAlertListener_nutralButton {
	void posBtnClicked();

	void negBtnClicked();

	/**
	 * This interface does not extend MyAlertListener, so the two types cannot stand in for each
	 * other.
	 */
	void nutralBtnClicked();
}
