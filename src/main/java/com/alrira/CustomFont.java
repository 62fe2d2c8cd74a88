/*
 * Walks a view tree and replaces each text view's typeface with the matching app typeface from
 * StaticData, keeping its bold, italic or bold-italic look. A view counts as bold, italic or
 * bold-italic when its typeface style says so, or when it already holds that StaticData typeface.
 * Anything else, including a view with no typeface, gets typeface_regular.
 */
package com.alrira;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CustomFont {

	/**
	 * Set Default app Font
	 * 
	 * @param v
	 */
	public void overrideFonts(final View v) {
		// Each recursive call catches its own exceptions, so a failure on one view is printed and
		// the walk goes on with that view's siblings.
		try {
			// Recursion goes depth-first into every child, so passing the content view reaches
			// each nested view; a ViewGroup itself is never given a font.
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(child);
				}
			} else if (v instanceof TextView) {
				if (((TextView) v).getTypeface() != null) {
					// The tests run bold, then italic, then bold-italic. For example, a view
					// already holding StaticData.typeface_bold matches the first test by equality
					// and keeps it, even if its style value is normal.
					if (((TextView) v).getTypeface().getStyle() == Typeface.BOLD
							|| ((TextView) v).getTypeface().equals(
									Typeface.DEFAULT_BOLD)||((TextView) v).getTypeface().equals(StaticData.typeface_bold)) {
						((TextView) v).setTypeface(StaticData.typeface_bold);
					} else if (((TextView) v).getTypeface().getStyle() == Typeface.ITALIC
							|| ((TextView) v).getTypeface().equals(StaticData.typeface_italic)) {
						((TextView) v).setTypeface(StaticData.typeface_italic);
					} else if (((TextView) v).getTypeface().getStyle() == Typeface.BOLD_ITALIC
							|| ((TextView) v).getTypeface().equals(StaticData.typeface_boldItalic)) {
						((TextView) v)
								.setTypeface(StaticData.typeface_boldItalic);
					} else {
						((TextView) v).setTypeface(StaticData.typeface_regular);
					}
				} else {
					((TextView) v).setTypeface(StaticData.typeface_regular);
				}

			} else if (v instanceof Button) {
				if (((Button) v).getTypeface() != null) {
					if (((Button) v).getTypeface().getStyle() == Typeface.BOLD
							|| ((Button) v).getTypeface()
									.equals(Typeface.DEFAULT_BOLD)||((Button) v).getTypeface().equals(StaticData.typeface_bold)) {
						((Button) v).setTypeface(StaticData.typeface_bold);
					} else if (((Button) v).getTypeface().getStyle() == Typeface.ITALIC
							|| ((Button) v).getTypeface().equals(StaticData.typeface_italic)) {
						((Button) v).setTypeface(StaticData.typeface_italic);
					} else if (((Button) v).getTypeface()
							.getStyle() == Typeface.BOLD_ITALIC
							|| ((Button) v).getTypeface()
									.equals(StaticData.typeface_boldItalic)) {
						((Button) v)
								.setTypeface(StaticData.typeface_boldItalic);
					} else {
						((Button) v).setTypeface(StaticData.typeface_regular);
					}
				} else {
					((Button) v).setTypeface(StaticData.typeface_regular);
				}
			} else if (v instanceof EditText) {
				if (((EditText) v).getTypeface() != null) {
					if (((EditText) v).getTypeface().getStyle() == Typeface.BOLD
							|| ((EditText) v).getTypeface().equals(
									Typeface.DEFAULT_BOLD)||((EditText) v).getTypeface().equals(StaticData.typeface_bold)) {
						((EditText) v).setTypeface(StaticData.typeface_bold);
					} else if (((EditText) v).getTypeface().getStyle() == Typeface.ITALIC
							|| ((EditText) v).getTypeface().equals(StaticData.typeface_italic)) {
						((EditText) v).setTypeface(StaticData.typeface_italic);
					} else if (((EditText) v).getTypeface().getStyle() == Typeface.BOLD_ITALIC
							|| ((EditText) v).getTypeface().equals(StaticData.typeface_boldItalic)) {
						((EditText) v).setTypeface(StaticData.typeface_boldItalic);
					} else {
						((EditText) v).setTypeface(StaticData.typeface_regular);
					}
				} else {
					((EditText) v).setTypeface(StaticData.typeface_regular);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
