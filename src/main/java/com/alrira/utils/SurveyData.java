/*
 * Mutable holder of survey data: question and option id lists, three StringBuffers for option,
 * text and comment data, a comment and a layout reference, with no logic.
 */
package com.alrira.utils;

import android.widget.LinearLayout;

import java.util.ArrayList;

public class SurveyData {
	public ArrayList<String> surveyQuestionId = new ArrayList<String>();
	public ArrayList<Integer> SurveyOptionId = new ArrayList<Integer>();
	public StringBuffer optionsXMLData = new StringBuffer();
	public StringBuffer textXMLData = new StringBuffer();
	public StringBuffer commentsXMLData = new StringBuffer();
	public String comment;
	public LinearLayout formLayout_copy;


	public SurveyData() {
	}


}
