/*
 * Holds one shared title and image URL through a lazily created singleton; only the title can be
 * read back, and clearPreview sets both to empty strings, not null.
 */
package com.alrira.bo;

public class SelectedPreview {
	
private String title,img_Url;
public static SelectedPreview selectedPreview;
    public static SelectedPreview getInstanceSelectedPreview() {
		if (selectedPreview == null) {
			selectedPreview = new SelectedPreview();
		}
		return selectedPreview;
	}
	
	public void setSelectedPreview(String title,String img_Url) {
		this.title =title;
		this.img_Url=img_Url;
	}
	
	public String getSelectedPreview() {
		return title;
	}
	
	public void clearPreview() {
		title="";
		img_Url="";
	}

	


}
