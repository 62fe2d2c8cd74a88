/*
 * Callback contract delivering one AgendaAdvSrchSelValues_BO through its single method.
 */
package com.alrira.listener;

import com.alrira.bo.AgendaAdvSrchSelValues_BO;

public interface AgendaAdvSearchListener {
	public void onComplete(AgendaAdvSrchSelValues_BO selectedAgendaAdvValues);
}
