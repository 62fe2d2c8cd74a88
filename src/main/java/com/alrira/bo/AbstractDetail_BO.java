/*
 * Pairs one Abstract_BO with its list of Agenda_BO sessions; both start null until set.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class AbstractDetail_BO {
	private Abstract_BO abstract_bo;
	private ArrayList<Agenda_BO> sessions;
	public Abstract_BO getAbstract_bo() {
		return abstract_bo;
	}
	public void setAbstract_bo(Abstract_BO abstract_bo) {
		this.abstract_bo = abstract_bo;
	}
	/**
	 * Returns the stored list itself, so callers that change it change this object's sessions.
	 */
	public ArrayList<Agenda_BO> getSessions() {
		return sessions;
	}
	public void setSessions(ArrayList<Agenda_BO> sessions) {
		this.sessions = sessions;
	}
	
	
}
