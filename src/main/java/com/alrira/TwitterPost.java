/*
 * Posts a message to Twitter through Twitt_Sharing, adding the currently selected gallery or
 * camera image when there is one. twitterShareFromWhatsNew does anything only when Twitter is
 * selected in SocialShares and the network is available. It rewrites tmp.jpg in the app root
 * directory from the selected bitmap, then sends that file, or null when there is no bitmap,
 * through sharePictureOnTwitter to Post.
 */
package com.alrira;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alrira.Jamsdependices.SocialShares;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.twitter.android.Twitt_Sharing;

import java.io.File;
import java.io.FileOutputStream;

public class TwitterPost {

	public void twitterShareFromWhatsNew(Activity context, String publishMessage) {
		if (SocialShares.twitter_seleted) {
			if (NetworkCheck.CheckNetwork(context)) {
				File folder = new File(NetworkCheck.getRootDirectory(context));
				if (!folder.exists()) folder.mkdirs();

				File tmpFile = new File(folder, "tmp.jpg");
				// Deleted so an old image is not posted; if the delete fails, the existing file is
				// shared as it is.
				if (tmpFile.exists()) tmpFile.delete();

				if (!tmpFile.exists()) {
					Bitmap bitmap = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null ? SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() : null;
					if (bitmap != null)
						try {
							Utils.showProgessBar(context, true);
							tmpFile.createNewFile();
							FileOutputStream fos = null;
							fos = new FileOutputStream(tmpFile);
							try {
								// JPEG quality 50; the stream is closed in finally even when
								// compression throws.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
								fos.flush();
							} finally {
								fos.close();
							}
							Utils.showProgessBar(context, false);
							sharePictureOnTwitter(context,publishMessage,tmpFile);
						}

						catch (Exception e) {
							e.printStackTrace();
							Utils.showProgessBar(context, false);
							Utils.showToast(context, StringsModel.getValue(StringsModel.posting_failed));
						}
					else sharePictureOnTwitter(context,publishMessage,null);
				} else sharePictureOnTwitter(context,publishMessage,tmpFile);

			} else Utils.showNetworkOfFAlert(context);
		}
	}
	void sharePictureOnTwitter(Activity context, String publishMessage, File file){
		// Posts through a new TwitterPost instance rather than this one.
		new TwitterPost().Post(context,publishMessage, file);
	}

	public void Post(Activity context, String message, File file) {
		new Twitt_Sharing(context).shareToTwitter(message, file);
	}
}
