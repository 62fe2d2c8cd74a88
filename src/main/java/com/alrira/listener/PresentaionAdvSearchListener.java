/*
 * Callback contract handing one PresentationAdvSearchBO to onSearchDone.
 */
package com.alrira.listener;

import com.alrira.bo.PresentationAdvSearchBO;

public interface PresentaionAdvSearchListener {
	public void onSearchDone(PresentationAdvSearchBO searchObj);
}
