/*
 * Runs a device location lookup for an Activity and reports the result to a MyLocationListener.
 * checkMapsPermissionenabled asks for location permission when it is missing.
 * displayLocationSettingsRequest then checks the location settings, and if they pass,
 * getDeviceLocation reads the fused provider's last known location. The hosting Activity must
 * forward its permission result to requestedPermissionsResultReceived and its activity result to
 * acvityResultsRecevied, because both dialogs answer through the Activity. noOfTimesLocCalled is
 * shared by every getDeviceLocation call on the instance and limits the retries.
 */
package com.alrira.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MyLocationUtils {
    private static final String TAG = "MyLocationUtils";
    /**
     * Request code for the permission dialog; requestedPermissionsResultReceived does not compare
     * it.
     */
    public static final int MY_PERMISSIONS_REQUEST_MAPS = 99;
    /**
     * Request code for the settings resolution dialog; acvityResultsRecevied checks only
     * resultCode, not this code.
     */
    public static final int REQUEST_CHECK_SETTINGS = 9;
    MyLocationListener listener;
    Activity mActivity;
    /**
     * Counts getDeviceLocation calls over the life of the instance and is never reset. Once it
     * reaches three, a missing location is reported as null with no further retry.
     */
    int noOfTimesLocCalled = 0;

    public MyLocationUtils(Activity activity, MyLocationListener myLocationListener) {
        mActivity = activity;
        listener = myLocationListener;
    }

    public void checkMapsPermissionenabled() {
        try {
            // When Utils.hasMarshmallow() is false, the runtime permission check is skipped and
            // the settings check runs directly.
            if (Utils.hasMarshmallow()) {
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                    // Fine and coarse permissions are requested together. The answer arrives
                    // asynchronously through the Activity, not here.
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION

                            },
                            MY_PERMISSIONS_REQUEST_MAPS);
                } else {
                    displayLocationSettingsRequest();
                }
            } else {
                displayLocationSettingsRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestedPermissionsResultReceived(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result, for fine location, decides the outcome; the coarse result is not
        // examined.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            displayLocationSettingsRequest();
        } else {
            // The denial alert appears only when the Activity's toString contains
            // AroundMeActivity; any other Activity gets no feedback.
            if (mActivity.toString().contains("AroundMeActivity")) {
                Utils.checkAndShowPermissionDeniedAlert(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    /**
     * The high-accuracy request, with a 10000 ms interval and a 5000 ms fastest interval, only
     * tells the settings check what to test for. No location updates are ever requested with it.
     */
    private void displayLocationSettingsRequest() {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mActivity)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // The client serves only this one settings check, so it is disconnected as soon as
                // the result arrives.
                googleApiClient.disconnect();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        Log.i(TAG, "All location settings are satisfied.");
                        getDeviceLocation();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are inadequate, and cannot be fixed here. Dialog not created.
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        // In this case, when the resolution intent cannot be sent, and for any
                        // status code not listed, the listener is never called.
                        break;
                }
            }
        });
    }

    private void getDeviceLocation() {
        // The counter is incremented before the lookup, so the first call sees 1.
        noOfTimesLocCalled = noOfTimesLocCalled + 1;
        /*
         * Get the best and most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        try {
            FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
            @SuppressWarnings("MissingPermission")
            Task<?> locationResult = mFusedLocationProviderClient.getLastLocation();
            locationResult.addOnCompleteListener(mActivity, new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    // A failed task reports nothing to the listener. Only a successful task leads
                    // to a callback or a retry.
                    if (task.isSuccessful()) {
                        Location mLastLocation = null;
                        if (task.getResult() != null) {
                            mLastLocation = (Location) task.getResult();
                        }
                        if (mLastLocation != null) {
                            if (listener != null) {
                                listener.location(mLastLocation);
                            }
                        } else {
                            // Trace: call 1 sets the count to 1 and, with no location, retries
                            // after 3000 ms. Call 2 sets 2 and retries again. Call 3 sets 3 and
                            // reports null.
                            if (noOfTimesLocCalled < 3) {
                                // new Handler() binds to the current thread's Looper. This
                                // listener was registered with the Activity, so it runs on the
                                // main thread.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDeviceLocation();
                                    }
                                }, 3000);
                            } else {
                                if (listener != null) {
                                    listener.location(null);
                                }
                            }
                        }
                    }
                }
            });

        } catch (SecurityException e) {

        }
    }

    /**
     * Receives the settings dialog result. On RESULT_OK it waits 5000 ms before reading the
     * location; on any other result nothing reaches the listener.
     */
    public void acvityResultsRecevied(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDeviceLocation();
                }
            }, 5000);
        }
    }

    public interface MyLocationListener {
        void location(Location location);
    }

}
