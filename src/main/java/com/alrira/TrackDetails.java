/*
 * Holds tracking values in shared static fields and fills the static country field. Before
 * Marshmallow it reads the network country code right away. On later versions, if fine location is
 * granted, it asks MyLocation for a fix and reverse-geocodes it in a callback, so country may
 * change after getCountry returns. Without that permission, country stays as it was.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.alrira.utils.Utils;

import java.util.List;
import java.util.Locale;
import com.renveLia.MyLocation;

public class TrackDetails {
	private String pageName;
	private Context activity;
    public static String country = "";

	static String conf_id;
	public static String personId;
	public static String tabName="";
	public TrackDetails(Context actv, String name) {
	}

	public TrackDetails(Context actv, String name, String tabName) {
	}

	public void getCountry(final Context context) {
		if (!Utils.hasMarshmallow()) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// This branch stores an ISO code such as "us", while the geocoder branch stores a full
			// country name.
			country = tm.getNetworkCountryIso();
		}else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			new MyLocation().getLocation(context, new MyLocation.LocationResult() {
				@Override
				public void gotLocation(Location location) {
					//Got the location!
					if(location != null){
						try {
							Geocoder geocoder;
							List<Address> addresses;
							geocoder = new Geocoder(context, Locale.getDefault());

							// Only one address is requested, and its country name is used; a
							// geocoder failure is printed and leaves country unchanged.
							addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

							if(addresses.size() > 0) {
								country = addresses.get(0).getCountryName();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

}
