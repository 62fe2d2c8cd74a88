/*
 * Callback contract delivering a flat list of main classifications and a two-level list of
 * sub-classifications.
 */
package com.alrira.listener;

import com.alrira.bo.Classification_BO;

import java.util.ArrayList;

public interface ClassifictionsAsyncDoneListener {
	public void onComplete(ArrayList<Classification_BO> arrMainClassifications,
			ArrayList<ArrayList<Classification_BO>> arr2dSubClassifications);
}
