/*
 * Callback contract with one no-argument method, refreshView, for implementers.
 */
package com.alrira.listener;

public interface RefreshList {
	public void refreshView();
}
