/*
 * Callback contract reporting a clicked View together with its integer position.
 */
package com.alrira.listener;

import android.view.View;

public interface ClickListener {
	void itemClicked(View view,int position);
}
