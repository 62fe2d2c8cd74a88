/*
 * Callback contract that delivers a list of Geofence_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.Geofence_BO;

import java.util.ArrayList;

public interface GeoAsyncDone {
	
	public void onComplete(ArrayList<Geofence_BO> arrGeo);
	
}
