/*
 * Callback contract that delivers a list of Socialmedia_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.Socialmedia_BO;

import java.util.ArrayList;

public interface ConfUrlsListener {
	public void onComplete(ArrayList<Socialmedia_BO> arrSocialMedia);
}
