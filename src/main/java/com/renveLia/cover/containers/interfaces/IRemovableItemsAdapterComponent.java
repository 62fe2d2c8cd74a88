/*
 * Callback asking an adapter component to remove the item at a position, given its view and data
 * object.
 */
package com.renveLia.cover.containers.interfaces;

import android.view.View;

public interface IRemovableItemsAdapterComponent {
	public boolean onItemRemove(int position, View v,Object item);
}
