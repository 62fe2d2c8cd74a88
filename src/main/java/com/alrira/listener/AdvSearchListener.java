/*
 * Callback contract that hands one AdvSrchSelValues_BO to its implementer.
 */
package com.alrira.listener;

import com.alrira.bo.AdvSrchSelValues_BO;

public interface AdvSearchListener {
	public void onComplete(AdvSrchSelValues_BO selectedAdvValues);
	
}
