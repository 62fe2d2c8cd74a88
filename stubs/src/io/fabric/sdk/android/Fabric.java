// Stand-in for the Fabric SDK: with() starts nothing and returns a Fabric holding the kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	private final Kit[] mKits;

	private Fabric(Kit[] kits) {
		mKits = kits;
	}

	public static Fabric with(Context context, Kit... kits) {
		return new Fabric(kits);
	}

	public Kit[] getKits() {
		return mKits;
	}
}
