package com.alrira.Jamsdependices;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.UservaluesModel;

import alrira.com.R;

/**
 * The Twitter, LinkedIn and Facebook ticks of the what's new post dialog. Each tick sets its
 * static flag, which the post reads and clears once it has shared.
 */
public class SocialShares {
	public static boolean twitter_seleted, linkedIn_seleted, facebook_seleted;
	public CheckBox twitter_checkBox, linkedIn_checkBox, facebook_checkBox;

	public void initSocialSharsinit(Dialog dialog) {
		twitter_seleted = linkedIn_seleted = facebook_seleted = false;
		twitter_checkBox = (CheckBox) dialog.findViewById(R.id.twitter_checkBox);
		linkedIn_checkBox = (CheckBox) dialog.findViewById(R.id.linkedIn_checkBox);
		facebook_checkBox = (CheckBox) dialog.findViewById(R.id.facebook_checkBox);
		// Sharing is offered unless the event's settings turn it off.
		int visibility = UservaluesModel.getAppSettings() != null
				&& !UservaluesModel.getAppSettings().isSocialMediaSharing() ? View.GONE : View.VISIBLE;
		for (CheckBox box : new CheckBox[]{twitter_checkBox, linkedIn_checkBox, facebook_checkBox}) {
			box.setVisibility(visibility);
			box.setButtonDrawable(R.drawable.checkbox_off_jams);
		}
		twitter_checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				twitter_seleted = !twitter_seleted;
				showTick(twitter_checkBox, twitter_seleted);
			}
		});
		linkedIn_checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkedIn_seleted = !linkedIn_seleted;
				showTick(linkedIn_checkBox, linkedIn_seleted);
				// Signing in clears the tick again when it fails ("jams").
				if (linkedIn_seleted)
					new Linkedin_Sharing(JamsWhatsNew.Jamsactivity).authorizeWithLinkedin(linkedIn_checkBox, "jams");
			}
		});
		facebook_checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				facebook_seleted = !facebook_seleted;
				showTick(facebook_checkBox, facebook_seleted);
			}
		});
	}

	private void showTick(CheckBox box, boolean selected) {
		box.setButtonDrawable(selected ? R.drawable.checkbox_on_jams : R.drawable.checkbox_off_jams);
	}
}
