/*
 * Records page visits. The three-argument constructor first fills the shared country value if it
 * is still blank. It then posts a JSON record with the person, conference, page, device and visit
 * time to the TrackMobileUser/TrackMobileUserData endpoint and ignores the reply. personId,
 * conf_id, country and tabName are static, so all instances share them, and they must be set
 * elsewhere before a visit is tracked. The two-argument constructor only stores its arguments and
 * sends nothing.
 */
package com.renveLia.async;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.renveLia.MyLocation;
import com.renveLia.Utils;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.RESTServiceCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class TrackDetails {
    static String conf_id;
    public static String personId;
    private String pageName;
    /**
     * Cached across instances; once it is non-blank it is not looked up again.
     */
    public static String country = "";
    private Context activity;
    public static String tabName = "";

    public TrackDetails(Context activity, String pageName) {
        this.pageName = pageName;
        this.activity = activity;
    }

    /**
     * The tabName parameter shadows the static field of the same name; passing null makes the post
     * fall back to the static value.
     */
    public TrackDetails(Context activity, String pageName, String tabName) {
        this.pageName = pageName;
        this.activity = activity;
        /*
        Get location of user
         */
        if (country == null || country.trim().length() == 0) {
            getCountry(activity);
        }

        /*
        Track user
         */
        callTrackMobileUserData(this.activity, tabName);
    }

    /**
     * Below Marshmallow the value is the telephony network country code. From Marshmallow on it
     * needs fine-location permission and a location, and stores the geocoder's country name, so
     * the two branches store different forms. Without the permission, country is left unchanged.
     */
    public void getCountry(final Context context) {
        if (!Utils.hasMarshmallow()) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            country = telephonyManager.getNetworkCountryIso();
        } else {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                MyLocation myLocation = new MyLocation();
                // Country is set only inside this callback, so the tracking post built right after
                // the constructor calls getCountry carries whatever value country held at that
                // moment.
                myLocation.getLocation(context, new MyLocation.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location != null) {
                            try {
                                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                                // Asks for at most one address; any geocoder exception is printed
                                // and the country is left as it was.
                                List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                if (addresses.size() > 0) {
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

    private void callTrackMobileUserData(Context activity, String tab) {
        try {
            Calendar cal = Calendar.getInstance();
            // Local time with milliseconds and no zone offset.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
            String visitedDate = sdf.format(cal.getTime());

            JSONObject params = new JSONObject();
            params.put("personId", personId);
            params.put("conferenceId", conf_id);
            params.put("pageName", pageName);
            params.put("deviceId", "");
            params.put("deviceType", "Android");
            params.put("oSVersion", android.os.Build.VERSION.RELEASE);
            params.put("sessionId", "");
            params.put("location", country);
            params.put("visitedMomentOnMobile", visitedDate);
            params.put("deviceName", getDeviceName());
            if (tab != null) {
                params.put("tabName", tab);
            } else {
                params.put("tabName", tabName);
            }
            // The response and any error passed back are ignored; exceptions thrown while building
            // the request are printed and swallowed by the catch below.
            RESTServiceCall.callPostMethod(activity, "TrackMobileUser/TrackMobileUserData", params, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Avoids repeating the maker: with manufacturer Maker, model Maker 5 returns Maker 5 and model
     * 5 also gives Maker 5. The check is case-sensitive, so model maker 5 gives Maker maker 5.
     */
    public String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }
}
