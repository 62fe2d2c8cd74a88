/*
 * Defines three progress bar sizes and a float scale constant for each, rising from 1.0 to 1.5.
 */
package com.alrira.bo;

public class ProgressBarType 
{
	public enum ProgressBar_Type
	{
		SMALL,
		MEDIUM,
		LARGE;
	}
	
	public static final float SMALL_SIZE = 1.0f;
	public static final float MEDIUM_SIZE = 1.2f;
	public static final float LARGE_SIZE = 1.5f;
}
