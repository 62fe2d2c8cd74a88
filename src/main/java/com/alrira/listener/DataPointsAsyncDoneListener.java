/*
 * Callback contract that delivers a list of DataPoint_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.DataPoint_BO;

import java.util.ArrayList;

public interface DataPointsAsyncDoneListener {
	public void onComplete(ArrayList<DataPoint_BO> arrDataPointNames);
}
