package com.alrira.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import alrira.com.R;

/**
 * One full-size image of a gallery or feed, loaded from its URL. isFromJams marks that the image
 * was opened from the what's new feed.
 */
public class ImageDetailFragment extends Fragment {
	private static final String IMAGE_DATA_EXTRA = "extra_image_data";
	private static final String POSITION_EXTRA = "extra_position";
	public static boolean isFromJams = false;

	public static ImageDetailFragment newInstance(String imageUrl, int position) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString(IMAGE_DATA_EXTRA, imageUrl);
		args.putInt(POSITION_EXTRA, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String url = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
		if (url != null && url.trim().length() > 0) {
			Picasso.with(getActivity()).load(url.trim()).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(imageView);
		} else {
			imageView.setImageResource(R.drawable.empty_photo);
		}
		return imageView;
	}
}
