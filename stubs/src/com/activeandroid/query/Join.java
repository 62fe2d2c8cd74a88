// Stand-in for ActiveAndroid's Join: an INNER JOIN waiting for its ON clause.
package com.activeandroid.query;

public final class Join {
	private final From mFrom;
	private final String mJoin;

	Join(From from, String join) {
		mFrom = from;
		mJoin = join;
	}

	public From on(String on) {
		return mFrom.addJoin(mJoin + " ON " + on);
	}
}
