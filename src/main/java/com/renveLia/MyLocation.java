/*
 * Gets one device location and hands it to a LocationResult callback. getLocation registers
 * listeners on the enabled GPS and network providers and starts a 20-second timer. A live fix or
 * the timer, whichever comes first, claims the result through claimResult, and later arrivals are
 * ignored. The timer path falls back to the newest last-known fix, or to null.
 */
package com.renveLia;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class MyLocation {

	Timer timer;
	LocationManager lm;
	LocationResult locationResult;
	boolean gps_enabled = false;
	boolean network_enabled = false;

	/**
	 * Returns false, registering nothing, when neither provider is enabled; otherwise returns
	 * true. Updates are requested with zero minimum time and distance, so the first fix ends the
	 * wait.
	 */
	public boolean getLocation(Context context, LocationResult result) {
		// I use LocationResult callback class to pass location value from
		// MyLocation to user code.
		locationResult = result;
		if (lm == null)
			lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);

		// exceptions will be thrown if provider is not permitted.
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// A failure here is swallowed and leaves network_enabled at its previous value.
			network_enabled = lm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		// don't start listeners if no provider is enabled
		if (!gps_enabled && !network_enabled)
			return false;

		if (gps_enabled)
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
					locationListenerGps);
		if (network_enabled)
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
					locationListenerNetwork);
		timer = new Timer();
		// 20000 ms, so the fallback runs after 20 seconds if no listener has claimed the result.
		timer.schedule(new GetLastLocation(), 20000);
		return true;
	}

	/**
	 * Synchronized so only one caller, either a listener or the timer task, wins: the winner
	 * cancels and nulls the timer, and each later caller sees null and gets false.
	 */
	private synchronized boolean claimResult() {
		if (timer == null)
			return false;
		timer.cancel();
		timer = null;
		return true;
	}

	LocationListener locationListenerGps = new LocationListener() {
		public void onLocationChanged(Location location) {
			if (!claimResult())
				return;
			locationResult.gotLocation(location);
			// Removes both listeners after delivering, so this request receives no further fixes.
			if (lm != null) {
				lm.removeUpdates(this);
				lm.removeUpdates(locationListenerNetwork);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	LocationListener locationListenerNetwork = new LocationListener() {
		public void onLocationChanged(Location location) {
			if (!claimResult())
				return;
			locationResult.gotLocation(location);
			if (lm != null) {
				lm.removeUpdates(this);
				lm.removeUpdates(locationListenerGps);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Runs on the Timer's own background thread, so this path calls gotLocation off the thread
	 * that registered the listeners.
	 */
	class GetLastLocation extends TimerTask {
		@Override
		public void run() {
			try {
				if (!claimResult())
					return;
				lm.removeUpdates(locationListenerGps);
				lm.removeUpdates(locationListenerNetwork);

				Location l1 = null;
				if (gps_enabled)
					l1 = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				Location l2 = null;
				if (network_enabled)
					l2 = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				// if there are both values use the latest one
				if (l1 != null && l2 != null) {
					// Compares fix times: e.g. GPS at 1000 and network at 2000 gives the network
					// fix, and equal times also pick network.
					if (l1.getTime() > l2.getTime())
						locationResult.gotLocation(l1);
					else
						locationResult.gotLocation(l2);
				} else if (l1 != null) {
					locationResult.gotLocation(l1);
				} else if (l2 != null) {
					locationResult.gotLocation(l2);
				} else {
					// Neither provider has a last-known fix, so the callback receives null and
					// must handle it.
					locationResult.gotLocation(null);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
