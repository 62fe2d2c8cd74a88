/*
 * Contract for removing the item at a given position from an adapter.
 */
package com.renveLia.cover.containers.interfaces;

public interface  IRemoveFromAdapter {
	 
	public void removeItemFromAdapter(int position);

}
