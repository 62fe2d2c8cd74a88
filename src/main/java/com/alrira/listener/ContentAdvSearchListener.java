/*
 * Callback contract delivering one ContentAdvSrchSelValues_BO through onComplete.
 */
package com.alrira.listener;

import com.alrira.bo.ContentAdvSrchSelValues_BO;

public interface ContentAdvSearchListener {
	public void onComplete(ContentAdvSrchSelValues_BO selectedContentAdvValues);
}
