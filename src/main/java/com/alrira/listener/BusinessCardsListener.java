/*
 * Callback contract that delivers a list of Businesscard_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.Businesscard_BO;

import java.util.ArrayList;

public interface BusinessCardsListener {
	public void onComplete(ArrayList<Businesscard_BO> arrCards);
}
