/*
 * Handles a broadcast: when NetworkCheck.CheckNetwork returns false while any of five shared
 * ApplicationExt busy flags is set, it clears all five and starts DialogActivity.
 */
package com.renveLia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.renveLia.DialogActivity;

public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkCheck.CheckNetwork(context)) {
			if (ApplicationExt.isServiceCalling
					|| ApplicationExt.isImagesDownloading
					|| ApplicationExt.isGalleryImagesDownloading
					|| ApplicationExt.isSponsorImagesDownloading
					|| ApplicationExt.isMenuItemsDownloaading) {
				// All five are cleared, so a later broadcast with no flag set starts nothing;
				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
				// context.
				ApplicationExt.isServiceCalling = false;
				ApplicationExt.isImagesDownloading = false;
				ApplicationExt.isGalleryImagesDownloading = false;
				ApplicationExt.isSponsorImagesDownloading = false;
				ApplicationExt.isMenuItemsDownloaading = false;

				Intent in = new Intent(context, DialogActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);

			}

		}

	}

}
