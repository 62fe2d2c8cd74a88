// Stand-in for the MuPDF viewer fragment: shows the name of the PDF file it was given, no rendering.
package com.artifex.mupdfdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

public class MuPDFFragment extends Fragment {
	private static final String ARG_PATH = "path", ARG_OPTION = "option";

	public static MuPDFFragment newInstance(String path, boolean option) {
		MuPDFFragment fragment = new MuPDFFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PATH, path);
		args.putBoolean(ARG_OPTION, option);
		fragment.setArguments(args);
		return fragment;
	}

	public String getPath() {
		return getArguments() != null ? getArguments().getString(ARG_PATH) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(inflater.getContext());
		view.setGravity(Gravity.CENTER);
		String path = getPath();
		view.setText(path != null ? new File(path).getName() : "");
		return view;
	}
}
