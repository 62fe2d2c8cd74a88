package com.alrira;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Picks an image from the camera or the gallery (or, with extra SHOW_DELETE, asks to delete the
 * current one: result extra "delete"). The caller gets RESULT_OK with extras "imgdata" (JPEG bytes)
 * and "imgurl"; the bitmap stays in final_Bitmap. From "groupdiscussion" the image is uploaded to
 * group groupId here, and RESULT_OK follows the upload.
 */
public class ImageUploadActivity extends BaseActivityForNoMenu {
	public static String comingFrom = "", groupId = "";
	public static Bitmap final_Bitmap;
	public static boolean linkedIn_seleted = false;
	private static final int PICK_CAMERA = 1, PICK_GALLERY = 2;
	private static final String GROUP_PHOTO = "Group/UploadPhoto_V2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ArrayList<String> options = new ArrayList<>();
		options.add(StringsModel.getValue(StringsModel.capture_photo));
		options.add(StringsModel.getValue(StringsModel.choose_from_gallery));
		if (getIntent().getBooleanExtra("SHOW_DELETE", false))
			options.add(StringsModel.getValue(StringsModel.delete));
		new AlertDialog.Builder(this).setTitle(StringsModel.getValue(StringsModel.upload_photo))
				.setItems(options.toArray(new String[options.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
						} else if (which == 1) {
							startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_GALLERY);
						} else {
							setResult(RESULT_OK, new Intent().putExtra("delete", true));
							finish();
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		String url = "";
		try {
			if (requestCode == PICK_CAMERA) {
				final_Bitmap = (Bitmap) data.getExtras().get("data");
				url = "camera.jpg";
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				final_Bitmap = BitmapFactory.decodeStream(in);
				in.close();
				url = data.getData().toString();
			}
		} catch (Exception e) {
			final_Bitmap = null;
			e.printStackTrace();
		}
		if (final_Bitmap == null) {
			Utils.showToast(this, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
			finish();
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		final_Bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		byte[] bytes = out.toByteArray();
		if ("groupdiscussion".equals(comingFrom)) {
			uploadToGroup(bytes);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("imgdata", bytes).putExtra("imgurl", url));
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	private void uploadToGroup(byte[] bytes) {
		if (!NetworkCheck.CheckNetwork(this)) {
			Utils.showNetworkOfFAlert(this);
			finish();
			return;
		}
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		Bitmap.createScaledBitmap(final_Bitmap, Math.max(1, final_Bitmap.getWidth() / 4), Math.max(1, final_Bitmap.getHeight() / 4), true)
				.compress(Bitmap.CompressFormat.JPEG, 85, thumb);
		HashMap<String, String> params = new HashMap<>();
		params.put("groupId", groupId);
		params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
		params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		params.put("fileExtension", ".JPEG");
		Utils.showProgessBar(this, true);
		new MultiPartImageUploadAsync("https://mobileservices.eventapp.example/api/" + GROUP_PHOTO, GROUP_PHOTO, bytes,
				thumb.toByteArray(), RESTServiceCall.generateHeadersImageUpload(this), new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject json) {
						Utils.showProgessBar(ImageUploadActivity.this, false);
						JSONObject result = json != null ? json.optJSONObject("ResultData") : null;
						if (result != null && result.optString("ResultMessage").toLowerCase().contains("success")) {
							Utils.showToast(ImageUploadActivity.this, result.optString("DisplayMessage"));
							if (linkedIn_seleted)
								new Linkedin_Sharing(ImageUploadActivity.this).shareinLinkedin(result.optString("DisplayMessage"));
							setResult(RESULT_OK);
						} else {
							Utils.showToast(ImageUploadActivity.this, result != null ? result.optString("DisplayMessage")
									: StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
						}
						linkedIn_seleted = false;
						finish();
					}
				}).execute(params);
	}
}
