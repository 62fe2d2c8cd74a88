/*
 * Groups one program with three lists of people for its members, speakers and hosts. Setters keep
 * the list references they are passed and getters return those same references, so a change made
 * through either side shows up in the other. All four fields are null until set.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class ProgramDetail_BO 
{
	private Program_BO program_BO;
	private ArrayList<People_BO> members;
	private ArrayList<People_BO> speakers;
	private ArrayList<People_BO> hosts;
	
	
	public Program_BO getProgram_BO() {
		return program_BO;
	}
	public void setProgram_BO(Program_BO program_BO) {
		this.program_BO = program_BO;
	}
	public ArrayList<People_BO> getMembers() {
		return members;
	}
	public void setMembers(ArrayList<People_BO> members) {
		this.members = members;
	}
	public ArrayList<People_BO> getSpeakers() {
		return speakers;
	}
	public void setSpeakers(ArrayList<People_BO> speakers) {
		this.speakers = speakers;
	}
	public ArrayList<People_BO> getHosts() {
		return hosts;
	}
	public void setHosts(ArrayList<People_BO> hosts) {
		this.hosts = hosts;
	}
	
}
