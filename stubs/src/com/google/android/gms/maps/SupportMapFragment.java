package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the map fragment of Play services maps. The served library (17.0.0) is built on
 * AndroidX fragments while this app hosts support-library fragments, and a map renderer is not
 * rebuilt here: this fragment shows an empty area and never hands out a map.
 */
public class SupportMapFragment extends Fragment {

	/** The map's area, empty (a layout's {@code <fragment>} needs a view). */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public void getMapAsync(OnMapReadyCallback callback) {
	}
}
