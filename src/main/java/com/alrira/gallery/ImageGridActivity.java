package com.alrira.gallery;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The photo gallery grid: the conference's photos, or with cmg_frm "JAM_ALBUM" the album
 * jamsAlbumId (albumName) of a what's new post. PhotoMethods fills it and sets the menu's button.
 */
public class ImageGridActivity extends BaseActivity {
	public static String cmg_frm = "", jamsAlbumId = "0", albumName = "";
	public static Menu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.image_grid);
		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
		boolean isAlbum = "JAM_ALBUM".equalsIgnoreCase(cmg_frm);
		String title = isAlbum ? albumName : StringsModel.getValue(StringsModel.gallery_title);
		setTitle(title);
		if (NetworkCheck.CheckNetwork(this))
			PhotoMethods.callGetAllPhotosByConferenceId(this, "", isAlbum ? jamsAlbumId : "0", isAlbum ? cmg_frm : "home", title, isAlbum ? "album" : "All");
		else
			Utils.showNetworkOfFAlert(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu m) {
		getMenuInflater().inflate(R.menu.h_menu, m);
		menu = m;
		m.findItem(R.id.searchButton).setVisible(false);
		return true;
	}

	@Override
	public void onBackPressed() {
		if (getFragmentManager().getBackStackEntryCount() > 1)
			getFragmentManager().popBackStack();
		else if (!"JAM_ALBUM".equalsIgnoreCase(cmg_frm) && !Utils.onBackPressedFromFirstLevelScreens(this))
			return;
		else
			finish();
	}
}
