package com.alrira.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alrira.BaseActivity;
import com.alrira.ImageUploadActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The photo gallery grid: the conference's photos, or with cmg_frm "JAM_ALBUM" the album
 * jamsAlbumId (albumName) of a what's new post. PhotoMethods fills it and sets the menu's button,
 * which uploads a picture from the app's image upload.
 */
public class ImageGridActivity extends BaseActivity {
	public static String cmg_frm = "", jamsAlbumId = "0", albumName = "";
	public static Menu menu;
	private static final int REQUEST_UPLOAD = 44;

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
		// the upload button, as PhotoMethods sets it when the photos come in (which may be before this)
		m.findItem(R.id.searchButton).setIcon(android.R.drawable.ic_menu_upload).setTitle(StringsModel.getValue(StringsModel.upload_photo))
				.setVisible(!"JAM_ALBUM".equalsIgnoreCase(cmg_frm) && UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.searchButton)
			return super.onOptionsItemSelected(item);
		ImageUploadActivity.comingFrom = "gallery";
		startActivityForResult(new Intent(this, ImageUploadActivity.class), REQUEST_UPLOAD);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_UPLOAD || resultCode != RESULT_OK || data == null)
			return;
		byte[] image = DeviceOreoSetting.getCamImagebyteArray(data);
		if (image.length == 0)
			return;
		if (!NetworkCheck.CheckNetwork(this)) {
			Utils.showNetworkOfFAlert(this);
			return;
		}
		PhotoMethods.callUploadPhoto(this, image, new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				PhotoMethods.callGetAllPhotosByConferenceId(ImageGridActivity.this, "", "0", "home", getTitle().toString(), "All");
			}
		});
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
