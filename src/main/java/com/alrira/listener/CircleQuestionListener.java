/*
 * Callback contract delivering question and answer lists together with an integer answer version
 * code.
 */
package com.alrira.listener;

import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;

import java.util.ArrayList;

public interface CircleQuestionListener {
	void onComplete(ArrayList<CircleQuestion_BO> questions,ArrayList<CircleAnswer_BO> answers,int ansVersionCode);
}
