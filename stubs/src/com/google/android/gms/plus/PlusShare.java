// Stand-in for Google+ sharing: the Builder makes a plain ACTION_SEND intent with the text and link.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
	private PlusShare() {
	}

	public static class Builder {
		private final Intent mIntent = new Intent(Intent.ACTION_SEND);
		private String mText = "";
		private Uri mContentUrl;

		public Builder(Context context) {
			mIntent.setType("text/plain");
		}

		public Builder setType(String type) {
			mIntent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			mText = text != null ? text.toString() : "";
			return this;
		}

		public Builder setContentUrl(Uri uri) {
			mContentUrl = uri;
			return this;
		}

		public Intent getIntent() {
			String text = mContentUrl != null ? (mText + " " + mContentUrl).trim() : mText;
			return new Intent(mIntent).putExtra(Intent.EXTRA_TEXT, text);
		}
	}
}
