package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the map fragment of Play services maps. The served library (17.0.0) is built on
 * AndroidX fragments while this app hosts support-library fragments, and a map renderer is not
 * rebuilt here: this fragment shows an empty area and never hands out a map.
 */
public class SupportMapFragment extends Fragment {

	public void getMapAsync(OnMapReadyCallback callback) {
	}
}
