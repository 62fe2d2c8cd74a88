/*
 * Callback contract with seven methods: four receive an Agenda_BO, three take no arguments.
 */
package com.alrira.listener;

import com.alrira.bo.Agenda_BO;

public interface AgendaOptionsListener {
	public void onlike(Agenda_BO agenda);
	public void onFav(Agenda_BO agenda);
	public void onNotes(Agenda_BO agenda);
	public void onShareClicked();
	public void addOrRemoveReminder();
	public void addOrRemoveSchedule();
	public void onOthers(Agenda_BO agenda);
}
