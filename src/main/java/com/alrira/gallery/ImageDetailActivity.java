package com.alrira.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

/**
 * Pages through the album images of GalleryGridFragment full size, from the "extra_image" position,
 * titled with the "TITLE" extra.
 */
public class ImageDetailActivity extends BaseActivityForNoMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.image_detail_pager);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		((TextView) findViewById(R.id.jujamatitle)).setText(getIntent().getStringExtra("TITLE"));
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(GalleryGridFragment.images.get(position).getOriginal(), position);
			}

			@Override
			public int getCount() {
				return GalleryGridFragment.images.size();
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("extra_image", 0));
	}
}
