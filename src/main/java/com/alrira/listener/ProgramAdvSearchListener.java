/*
 * Callback contract delivering one ProgramAdvSrchSelValues_BO through onComplete.
 */
package com.alrira.listener;

import com.alrira.bo.ProgramAdvSrchSelValues_BO;

public interface ProgramAdvSearchListener {
	public void onComplete(ProgramAdvSrchSelValues_BO selectedProgramAdvValues);
}
