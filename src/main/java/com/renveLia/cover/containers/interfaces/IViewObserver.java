/*
 * Listener told which view, and at which position, was removed from its parent.
 */
package com.renveLia.cover.containers.interfaces;

import android.view.View;

public interface IViewObserver {
	
	public void onViewRemovedFromParent(View v, int position);
}
