/*
 * Callback contract that delivers a list of ProfileInterests_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.ProfileInterests_BO;

import java.util.ArrayList;

public interface ProfileIntrestsAsyncDoneListener {
	public void onComplete(ArrayList<ProfileInterests_BO> arrInterests);
}
