/*
 * Keeps two shared flags, one for Twitter and one for LinkedIn, through a lazily created
 * singleton. Both start false, and clearData sets both back to false.
 */
package com.alrira.bo;

public class SelectedSocialTweens {

private boolean isTwitter  ,isLinkedIn;
public static SelectedSocialTweens selectedSocialTweens;
    public static SelectedSocialTweens getSelectedSocialTweens() {
    	if (selectedSocialTweens == null) {
    		selectedSocialTweens = new SelectedSocialTweens();
		}
		return selectedSocialTweens;
	}
	
	public void setSelectedTwitter(boolean tik) {
		this.isTwitter =tik;
	}
	
	public void setSelectedLinkedIn(boolean linkin) {
		this.isLinkedIn=linkin;
	}
	
	public boolean getSelectedTwitter() {
		return isTwitter;
	}
	
	public boolean getSelectedLinkedIn() {
		return isLinkedIn;
	}
	
	public void clearData() {
		isLinkedIn=false;
		isTwitter=false;
	}

	


}
