/*
 * Shares one selected video URL and one status text view through a lazily created singleton. The
 * URL starts as an empty string and clearUrl sets it back to empty, so callers see "" rather than
 * null unless null is passed in.
 */
package com.alrira.bo;

import com.alrira.Jamsdependices.CustomMultiAutopTextView;

public class SelectedVideoUrl {
	
private String selectedUrl = "";
private CustomMultiAutopTextView edittext_statusUpdate =null;
public static SelectedVideoUrl selectedVideoUrl;
    public static SelectedVideoUrl getInstance() {
		if (selectedVideoUrl == null) {
			selectedVideoUrl = new SelectedVideoUrl();
		}
		return selectedVideoUrl;
	}
	
	public void setSelectedVideoUrl(String path) {
		this.selectedUrl=path;
	}
	
	public String getSelectedUrl() {
		return selectedUrl;
	}
	
	public void clearUrl() {
		setSelectedVideoUrl("");
	}
	
    public void setEdit(CustomMultiAutopTextView edittext_statusUpdate) {
    	
		this.edittext_statusUpdate = edittext_statusUpdate;
	}

    public CustomMultiAutopTextView getEdittext() {
    	return edittext_statusUpdate;
    }
    
    /**
     * Plain substring test: both "youtube.com/watch" and "youtu.be" links contain "youtu", so both
     * count as YouTube.
     */
    public boolean isYoutube() {
    	return (getSelectedUrl().contains("youtu") || getSelectedUrl().contains("youtube"));
    }
	


}
