/*
 * Callback contract that delivers a list of selected People_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.People_BO;

import java.util.ArrayList;

public interface PeopleSelectListener {
	public void onSelected(ArrayList<People_BO> selectedPeople);
}
