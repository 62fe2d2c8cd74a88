/*
 * Keeps one document selection (name, type, size and bytes) in a lazily created static instance,
 * so code that stores a document and code that reads it share the same object.
 */
package com.alrira.bo;

public class SelectedDocument 
{
	public static SelectedDocument selectedDocument = null;
	
	private String fileName;
	private String fileType ;
	private double fileSize;
	private byte[] fileData;

	public static SelectedDocument getInstnce()
	{
		if(selectedDocument == null)
			selectedDocument = new SelectedDocument();
		
		return selectedDocument;
	}
	
	public void setSelectedDocument(DoumentWhhatsNew dwn)
	{
		this.fileName = dwn.fileName;
		this.fileType = dwn.fileType;
		this.fileSize = dwn.fileSize;
		this.fileData = dwn.fileData;
	}

	/**
	 * Builds a new holder on each call, but the byte array is passed by reference, not copied, so
	 * changes to its contents show through both objects.
	 */
	public DoumentWhhatsNew getDocument()
	{		
		DoumentWhhatsNew dwn = new DoumentWhhatsNew();
		dwn.fileName = this.fileName;
		dwn.fileType = this.fileType;
		dwn.fileSize = this.fileSize;
		dwn.fileData = this.fileData;
		
		return dwn;
	}
	/**
	 * Afterwards name and type read as "", size as 0 and data as null, whereas a never-set
	 * instance holds null name and type.
	 */
	public void clearDocument()
	{	
		
		this.fileName = "";
		this.fileType = "";
		this.fileSize = 0;
		this.fileData = null;		
	}	
	
	public class DoumentWhhatsNew
	{
		public String fileName;
		public String fileType;
		public double fileSize;
		public byte[] fileData;
	}
	
}
