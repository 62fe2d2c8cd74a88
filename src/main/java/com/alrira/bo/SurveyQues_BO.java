/*
 * Holds one survey question: its id, text, answer type, comment label, mandatory and
 * comments-allowed flags, option ids and option texts, and a maximum selection count. The two
 * option lists are set separately, and nothing here keeps their lengths equal.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class SurveyQues_BO {
    private String qId;
    private String ques;
    private String ansType;
    private String commentlable;
    private boolean isMandatory;
    private boolean areCommnetsAllow;
    private ArrayList<String> optIds;
    private ArrayList<String> optns;
    /**
     * Reads as 0 until set and is never checked against the number of options.
     */
    private int maxSelectionCount;

    public String getqId() {
	return qId;
    }

    public void setqId(String qId) {
	this.qId = qId;
    }

    public String getQues() {
	return ques;
    }

    public void setQues(String ques) {
	this.ques = ques;
    }

    public String getAnsType() {
	return ansType;
    }

    public void setAnsType(String ansType) {
	this.ansType = ansType;
    }

    public String getCommentlable() {
	return commentlable;
    }

    public void setCommentlable(String commentlable) {
	this.commentlable = commentlable;
    }

    public boolean isMandatory() {
	return isMandatory;
    }

    public void setMandatory(boolean isMandatory) {
	this.isMandatory = isMandatory;
    }

    public boolean isAreCommnetsAllow() {
	return areCommnetsAllow;
    }

    public void setAreCommnetsAllow(boolean areCommnetsAllow) {
	this.areCommnetsAllow = areCommnetsAllow;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this
     * question.
     */
    public ArrayList<String> getOptIds() {
	return optIds;
    }

    public void setOptIds(ArrayList<String> optIds) {
	this.optIds = optIds;
    }

    public ArrayList<String> getOptns() {
	return optns;
    }

    public void setOptns(ArrayList<String> optns) {
	this.optns = optns;
    }

    public int getMaxSelectionCount() {
        return maxSelectionCount;
    }

    public void setMaxSelectionCount(int maxSelectionCount) {
        this.maxSelectionCount = maxSelectionCount;
    }

}
