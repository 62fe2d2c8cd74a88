/*
 * Callback contract delivering a list of Leaderboard_BO entries and an integer userRank.
 */
package com.alrira.listener;

import com.alrira.bo.Leaderboard_BO;

import java.util.ArrayList;

public interface GamificationLeaderboardAsyncDoneListener {
	public void onComplete(ArrayList<Leaderboard_BO> arrLeaderboard, int userRank);
}
