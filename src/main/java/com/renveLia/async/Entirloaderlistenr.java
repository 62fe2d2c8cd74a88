/*
 * Callbacks asked to show and to hide a loader.
 */
package com.renveLia.async;

public interface Entirloaderlistenr {
	public void entireLoaderShow();
	public void entireLoaderHide();
}
