/*
 * Groups one company's profile with its videos, documents, notes, attendees and products so they
 * can travel as one object. Each setter stores the given reference and each getter returns that
 * same object, so a list changed after being set is changed here too. Every field is null until
 * its setter runs, and no method checks that the lists match the stored profile.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class CompanyDetails_Bo {
	private CompanyProfile_BO companyProfile_BO;
	private ArrayList<Videos_BO> videos_bos;
	private ArrayList<Documents_BO> documents;
	private ArrayList<Notes_bo> notes;
	private ArrayList<People_BO> attendees;
    private ArrayList<Product_BO> product_bos;

	public CompanyProfile_BO getCompanyProfile_BO() {
		return companyProfile_BO;
	}


	public void setCompanyProfile_BO(CompanyProfile_BO companyProfile_BO) {
		this.companyProfile_BO = companyProfile_BO;
	}


	public ArrayList<People_BO> getAttendees() {
		return attendees;
	}


	public void setAttendees(ArrayList<People_BO> attendees) {
		this.attendees = attendees;
	}


	public ArrayList<Videos_BO> getVideos_bos() {
		return videos_bos;
	}


	public void setVideos_bos(ArrayList<Videos_BO> videos_bos) {
		this.videos_bos = videos_bos;
	}


	public ArrayList<Documents_BO> getDocuments() {
		return documents;
	}


	public void setDocuments(ArrayList<Documents_BO> documents) {
		this.documents = documents;
	}


	public ArrayList<Notes_bo> getNotes() {
		return notes;
	}


	public void setNotes(ArrayList<Notes_bo> notes) {
		this.notes = notes;
	}


	public ArrayList<Product_BO> getProduct_bos() {
		return product_bos;
	}


	public void setProduct_bos(ArrayList<Product_BO> product_bos) {
		this.product_bos = product_bos;
	}
	
}
