/*
 * Wraps the app's photo REST calls: loading an album's pictures into a grid fragment, deleting an
 * image, adding or removing the logged-in user's profile picture or a company logo, posting a
 * picture as a feed status update, and reading gallery filter pairs. Each method builds query
 * parameters or a JSON body from the logged-in user's values and hands RESTServiceCall, or
 * MultiPartImageUploadAsync, a callback that reads the reply's "ResultData" object. The callbacks
 * write into static state held elsewhere: GalleryGridFragment.images, HomeScreen.userPhoto and
 * userImageView, and the detailsBo of PeopleDetailsDialog and CompanyDetailsDialog. Delete and
 * remove flows count a reply as successful when "ResultMessage" contains "success". ADD flows take
 * a non-blank "ResultMessage" as the new image path.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.alrira.HomeScreen;
import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.bo.WhatsNewStatusType;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields of its own, so every call works on the shared static
 * state of the screens and models it touches.
 */
public class PhotoMethods {

	/**
	 * Nothing is requested when no user is logged in.
	 */
	public static  void callGetAllPhotosByConferenceId(final Activity context, String personId,
			String albumId, final String from, final String album_name,String type) {
		if (UservaluesModel.getLoginUserValues() != null) {
			Utils.showProgessBar(context, true);
			Uri.Builder params = new Uri.Builder();
			params.appendQueryParameter("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			params.appendQueryParameter("personId", personId);
			// A single fixed window from index 0 to 10000 is requested, and no further page is
			// ever fetched.
			params.appendQueryParameter("startIndex", String.valueOf(0));
			params.appendQueryParameter("endIndex", String.valueOf(10000));
			params.appendQueryParameter("personName", "");
			params.appendQueryParameter("keyword", "");
			params.appendQueryParameter("type", type);
			params.appendQueryParameter("group", "All");
			params.appendQueryParameter("albumId", albumId);

			// A Uri.Builder holding only query parameters turns into a bare
			// "?conferenceId=...&..." string, which is appended straight to the relative method
			// path.
			RESTServiceCall.callGETMethod(context, "Photo/GetAllPhotosByType"
					+ params.toString(), null, new AsyncJsonDoneListener() {

				@Override
				public void resultJson(String error, JSONObject response) {
					try {
						ArrayList<Album_Images_Bo> images = new ArrayList<>();

						// The gif folder under the app root directory is created before parsing,
						// so each checkAndDownloadGif call below gets an existing directory.
						File gifImagesPath = new File(NetworkCheck.getRootDirectory(context) + "gifimages/");
						if (!gifImagesPath.exists()) {
							gifImagesPath.mkdirs();
						}

						// The progress bar is hidden before the error and data branches, so it
						// closes whether the call failed or returned nothing.
						Utils.showProgessBar(context, false);
						if (error != null && error.trim().length() > 0) {
							Utils.showAlertDialog(context, error);

						} else {
							// Each level of ResultData.Data is checked with opt calls, so a reply
							// missing any level yields an empty list and the no-data layout
							// instead of an exception.
							if (response != null&&response.optJSONObject("ResultData")!=null&&response.
									optJSONObject("ResultData").optJSONObject("Data")!=null) {
								JSONObject resultObj = response.optJSONObject("ResultData").optJSONObject("Data");
								JSONArray gallery = resultObj.optJSONArray("Gallery");

								if (gallery != null && gallery.length() > 0) {
									for (int i = 0; i < gallery.length(); i++) {
										JSONObject obj = gallery.optJSONObject(i);

										if (obj != null) {
											Album_Images_Bo bo = new Album_Images_Bo();
											bo.setImageId(obj.optString("PKImageId"));
											bo.setAlbumId(obj.optString("AlbumId"));
											// org.json's optString turns a JSON null into the text
											// "null", so isNull maps it to an empty caption.
											// Location and GeoLocation below get the same
											// treatment.
											String msg = (obj.isNull("Message")) ? "": obj.optString("Message");
											bo.setCaption(msg);
											bo.setPersonId(obj.optString("PKPersonId"));
											bo.setCompanyId(obj.optString("FKCompanyId"));
											bo.setThumbnail(obj.optString("ThumbnailPath"));

											//thumbnail
											String thumbnail = obj.optString("ThumbnailPath");
											// The thumbnail path and the original path are each
											// passed to Utils.checkAndDownloadGif together with
											// the gif folder.
											Utils.checkAndDownloadGif(gifImagesPath, thumbnail);
											bo.setOriginal(obj.optString("OriginalPath"));

											//original
											String original = obj.optString("OriginalPath");
											Utils.checkAndDownloadGif(gifImagesPath, original);
											bo.setPersonName(obj.optString("PersonName"));
											bo.setCompanyName(obj.optString("CompanyName"));

											String loc = (obj.isNull("Location")) ? "": obj.optString("Location");
											String geo = (obj.isNull("GeoLocation")) ? "": obj.optString("GeoLocation");
											bo.setLocation(loc);
											bo.setGeoLocation(geo);

											bo.setPostedOn(obj.optString("DisplayDate"));
											images.add(bo);

										}

									}
								}

							}
						}
						// The fragment is shown only when at least one gallery entry was parsed.
						// After an error alert or an empty reply, the no-data layout is shown
						// instead.
						if (images.size() > 0) {
							GalleryGridFragment.images = images;
							context.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
							if (from.equalsIgnoreCase("my_account")) {
							} else {
								context.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
								ImageGridActivity.cmg_frm = from;
								/* Jam feed albums leave the menu button as it is */
								if (from.equalsIgnoreCase("JAM_ALBUM")
										|| from.equalsIgnoreCase("ALBUMS")) {
								} else {
									// The searchButton menu item is shown only when the app
									// settings allow picture uploads. It is left as it is for both
									// JAM_ALBUM and ALBUMS.
									if (ImageGridActivity.menu != null) {
										if (UservaluesModel.getAppSettings() != null
												&& UservaluesModel.getAppSettings()
														.isCanUploadPictures()) {
											ImageGridActivity.menu.findItem(
													R.id.searchButton)
													.setVisible(true);
										} else {
											ImageGridActivity.menu.findItem(
													R.id.searchButton)
													.setVisible(false);
										}
									}
								}
								context.setTitle(album_name);
							}
							GalleryGridFragment.images = images;
							FragmentTransaction mFragmentTransaction = context
									.getFragmentManager().beginTransaction();
							// A layout that has a dialogContainer always gets a new fragment added
							// there. Otherwise the fragment tagged "ImagesFragmentTAG" in
							// fragment_container is reused when it exists.
							if (context.findViewById(R.id.dialogContainer) != null) {
								mFragmentTransaction.add(R.id.dialogContainer,
										GalleryGridFragment.newInstance(images,album_name),"ImagesFragmentTAG");
							}else{
								GalleryGridFragment imagFrg = (GalleryGridFragment) context
										.getFragmentManager()
										.findFragmentByTag("ImagesFragmentTAG");
								if (imagFrg==null) {
									mFragmentTransaction.add(R.id.fragment_container,
											GalleryGridFragment.newInstance(images,album_name),"ImagesFragmentTAG");
								}else{
									// The reused fragment is refreshed through the static adapter
									// after images was replaced above, then put back under the
									// same tag.
									GalleryGridFragment.mAdapter.notifyDataSetChanged();
									mFragmentTransaction.replace(R.id.fragment_container, imagFrg,"ImagesFragmentTAG");
								}
							}
							// Every load pushes a back stack entry, so Back undoes this
							// transaction.
							mFragmentTransaction .addToBackStack("ImagesFragmentTAG");
							mFragmentTransaction.commit();
						} else {
							context.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						// Any failure here is only printed, including a view id missing from the
						// current layout. The progress bar was already hidden above.
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Posts the image id and passes ResultMessage to the listener only when it contains "success",
	 * ignoring case. Any other reply with ResultData shows DisplayMessage in an alert. The context
	 * is cast to Activity for the progress bar.
	 */
	public static void callDeleteImage(final Context context, String imageId,
			final AsyncDoneListener listener) {
		try {
			Utils.showProgessBar((Activity) context, true);
			JSONObject imgObj = new JSONObject();
			imgObj.put("PKImageId", imageId);
			RESTServiceCall.callPostMethod(context, "Photo/DeleteImage", imgObj,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject response) {
							Utils.showProgessBar((Activity) context, false);
							if (error != null && error.trim().length() > 0) {
								Utils.showAlertDialog(context, error);
							} else if (response != null
									&& response.optJSONObject("ResultData") != null) {
								if (response.optJSONObject("ResultData")
										.optString("ResultMessage").toLowerCase()
										.contains("success")) {
									Utils.showToast(
											context,
											response.optJSONObject("ResultData")
													.optString("DisplayMessage"));
									listener.onComplete(response.optJSONObject("ResultData").optString("ResultMessage"));
								} else {
									Utils.showAlertDialog(
											context,
											response.optJSONObject("ResultData")
													.optString("DisplayMessage"));
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An actionType of "ADD", in any case, uploads data as the new picture. Any other value is
	 * handled as a removal. It reads the logged-in user's values, which must already be set.
	 */
	public static void callUploadProfilePicture(final Context context,
			String photoExtension, byte[] data, final String actionType,
			final String from, final AsyncDoneListener doneListener) {
		try {
			Utils.showProgessBar((Activity) context, true);
			JSONObject imgObj = new JSONObject();
			imgObj.put("fileExtension", photoExtension);

			// NO_WRAP keeps the Base64 text on one line inside the JSON string. Null data is sent
			// as an empty string, which is the case for a removal.
			String strImg = (data != null) ? Base64.encodeToString(data,
					Base64.NO_WRAP) : "";
			imgObj.put("data", strImg);
			imgObj.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			imgObj.put("personOrCompanyId", UservaluesModel.getLoginUserValues()
					.getUserId());
			imgObj.put("actionType", actionType);
			// The current image URL is sent trimmed as oldPath. It is read before the upload, so
			// the server receives the path being replaced.
			imgObj.put("oldPath", UservaluesModel.getLoginUserValues()
					.getUserImageUrl().trim());

			RESTServiceCall.callPostMethod(context,
					"Photo/UploadProfilePicture", imgObj,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject response) {

							// The progress bar is hidden per branch rather than once, because the
							// ADD branch keeps it up until the new bitmap has downloaded.
							if (error != null && error.trim().length() > 0) {
								Utils.showProgessBar((Activity) context, false);
								Utils.showAlertDialog(context, error);
							} else {

								if (response != null
										&& response.optJSONObject("ResultData") != null&&
										response.optJSONObject("ResultData").optString("ResultMessage").trim().length()>0) {
									// The trimmed ResultMessage is the new image path in the ADD
									// flow. It is used as the download URL, stored as the user
									// image URL, and passed to doneListener.
									final String strRes = response
											.optJSONObject("ResultData")
											.optString("ResultMessage").trim();

									if (actionType.equalsIgnoreCase("ADD")) {

										String gAlertMsg = response
												.optJSONObject("ResultData")
												.optString("GamificationMessage")
												.trim();

										// The gamification alert appears only for a non-blank
										// message. optString returns an empty string, never null,
										// for a missing key.
										if (gAlertMsg != null
												&& gAlertMsg.trim().length() > 0) {
											Utils.showGamificationAlert(context,
													gAlertMsg);
										}
										new TrackDetails(context,"ProfilePictureUpdated");
										final GetImageBitmapFromURL task = new GetImageBitmapFromURL(
												strRes, null,
												new BitmapAsyncDoneListener() {

													@Override
													public void onComplete(
															Bitmap userPhto) {
														Utils.showProgessBar((Activity) context, false);
														// A failed download leaves the previous
														// HomeScreen.userPhoto in place, so the image view
														// is redrawn with the old photo.
														if (userPhto != null) {
															HomeScreen.userPhoto = userPhto;
														}
														if (HomeScreen.userImageView != null)
															HomeScreen.userImageView
																	.setImageBitmap(Utils
																			.getRoundedCornerBitmap(
																					HomeScreen.userPhoto,
																					context.getResources()
																							.getDimensionPixelSize(
																									R.dimen.padding_small)));
														// Only the "my_profile" caller gets the new path
														// written into PeopleDetailsDialog's profile as its
														// photo GUID.
														if (from
																.equals("my_profile")) {
															PeopleDetailsDialog.detailsBo
																	.getProfile_BO()
																	.setPhotoGuid(
																			strRes);
														} else if (from
																.equals("my_account")) {
														}
														if (doneListener != null)
														doneListener.onComplete(strRes);
													}
												});

										// The download runs asynchronously. The URL and database
										// writes below happen right after it starts, not after it
										// completes, so they take effect even if the bitmap cannot
										// be fetched.
										task.execute();

										UservaluesModel.getLoginUserValues()
												.setUserImageUrl(strRes);
										Utils.setImageUrlInDB(strRes, context);

									} else {
										// Removal path: the progress bar closes at once, since
										// there is nothing to download.
										Utils.showProgessBar((Activity) context, false);
										if (response
												.optJSONObject("ResultData")
												.optString("ResultMessage")
												.toLowerCase()
												.contains("success")) {
											Utils.showToast(
													context,
													response.optJSONObject(
															"ResultData")
															.optString(
																	"DisplayMessage"));
											// The cached photo is dropped and the view shows the
											// nophoto_square placeholder, rounded with the
											// padding_small dimension.
											HomeScreen.userPhoto=null;
											if(HomeScreen.userImageView!=null)

												HomeScreen.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(BitmapFactory.decodeResource(context.getResources(),
														R.drawable.nophoto_square),context.getResources().getDimensionPixelSize(R.dimen.padding_small)));

											// The URL is cleared both in memory and in the
											// database, so both sources agree that there is no
											// picture.
											UservaluesModel.getLoginUserValues().setUserImageUrl("");
											Utils.setImageUrlInDB("", context);
											try {
												// detailsBo is null when the people details dialog
												// has not been opened, so the GUID reset is skipped
												// then.
												if (PeopleDetailsDialog.detailsBo!=null) {
													PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid("");
												}
											} catch (Exception e) {
												e.printStackTrace();
											}

											new TrackDetails(context,"ProfilePictureDeleted");
											if (doneListener != null)
											doneListener.onComplete(strRes);
										} else {
											Utils.showAlertDialog(
													context,
													response.optJSONObject(
															"ResultData")
															.optString(
																	"DisplayMessage"));
										}
									}

								} else {
									// A reply with no ResultData or a blank ResultMessage gets the
									// generic upload_img_error toast, and doneListener is not
									// called.
									Utils.showProgessBar((Activity) context, false);
									Utils.showToast(
											context,
											StringsModel
													.getStrings()
													.optString(
															StringsModel.upload_img_error));
								}

							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same ADD-or-remove scheme as the profile upload, but targets the company in
	 * CompanyDetailsDialog.detailsBo, which must already be loaded. That company's id and current
	 * logo GUID go into the request.
	 */
	public static void callManageCompanyLogo(final Context context,
			String photoExtension, byte[] data, final String actionType,
			final AsyncDoneListener doneListener) {
		try {
			Utils.showProgessBar((Activity) context, true);
			JSONObject imgObj = new JSONObject();
			imgObj.put("fileExtension", photoExtension);

			String strImg = (data != null) ? Base64.encodeToString(data,
					Base64.NO_WRAP) : "";
			imgObj.put("data", strImg);
			imgObj.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			imgObj.put("personOrCompanyId", CompanyDetailsDialog.detailsBo
					.getCompanyProfile_BO().getPkCompanyId());
			imgObj.put("actionType", actionType);
			imgObj.put("oldPath", CompanyDetailsDialog.detailsBo
					.getCompanyProfile_BO().getLogoGuid().trim());

			RESTServiceCall.callPostMethod(context,
					"Photo/ManageCompanyLogo", imgObj,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject response) {
							if (error != null && error.trim().length() > 0) {
								Utils.showProgessBar((Activity) context, false);
								Utils.showAlertDialog(context, error);
							} else {

								if (response != null
										&& response.optJSONObject("ResultData") != null&&
										response.optJSONObject("ResultData").optString("ResultMessage").trim().length()>0) {
									final String strRes = response
											.optJSONObject("ResultData")
											.optString("ResultMessage").trim();

									if (actionType.equalsIgnoreCase("ADD")) {

										String gAlertMsg = response
												.optJSONObject("ResultData")
												.optString("GamificationMessage")
												.trim();

										if (gAlertMsg != null
												&& gAlertMsg.trim().length() > 0) {
											Utils.showGamificationAlert(context,
													gAlertMsg);
										}
										new TrackDetails(context,"companyLogoUpdated");
										final GetImageBitmapFromURL task = new GetImageBitmapFromURL(strRes, null,
												new BitmapAsyncDoneListener() {

													@Override
													public void onComplete(
															Bitmap photo) {
														Utils.showProgessBar((Activity) context, false);
													// The new logo GUID is stored only once the download
													// finishes. The profile flow, by contrast, saves its
													// URL as soon as the download starts.
													CompanyDetailsDialog.detailsBo.getCompanyProfile_BO()
																.setLogoGuid(strRes);
														// A null bitmap means the download failed, and the
														// no_company placeholder is stored so the dialog
														// still has an image.
														if (photo != null)
															CompanyDetailsDialog.detailsBo
																	.getCompanyProfile_BO()
																	.setCompanyIMage(
																			photo);
														else
															CompanyDetailsDialog.detailsBo
																	.getCompanyProfile_BO()
																	.setCompanyIMage(
																			BitmapFactory
																					.decodeResource(
																							context.getResources(),
																							R.drawable.no_company));

														if (doneListener != null)
														doneListener.onComplete(strRes);
													}
												});
										task.execute();

									} else {
										Utils.showProgessBar((Activity) context, false);
										if (response
												.optJSONObject("ResultData")
												.optString("ResultMessage")
												.toLowerCase()
												.contains("success")) {
											Utils.showToast(
													context,
													response.optJSONObject(
															"ResultData")
															.optString(
																	"DisplayMessage"));
											new TrackDetails(context,"companyLogoDeleted");
											// This repeats the "success" check on the same trimmed
											// ResultMessage, so it passes whenever the outer check
											// did.
											if (strRes.toLowerCase(
															Locale.getDefault())
															.contains("success")) {
												CompanyDetailsDialog.detailsBo.getCompanyProfile_BO()
														.setLogoGuid("");
												CompanyDetailsDialog.detailsBo.getCompanyProfile_BO()
														.setCompanyIMage(
																BitmapFactory
																		.decodeResource(
																				context.getResources(),
																				R.drawable.no_company));

											}
											// doneListener gets the ResultMessage after the logo
											// fields have been reset.
											if (doneListener != null)
											doneListener.onComplete(strRes);
										} else {
											Utils.showAlertDialog(
													context,
													response.optJSONObject(
															"ResultData")
															.optString(
																	"DisplayMessage"));
										}
									}

								} else {
									Utils.showProgessBar((Activity) context, false);
									Utils.showToast(
											context,
											StringsModel
													.getStrings()
													.optString(
															StringsModel.upload_img_error));
								}

							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a picture from the Photos screen to the event's feed, whose pictures the gallery
	 * shows, with a 128 x 128 thumbnail, as a what's new image post is sent. The listener is called
	 * once the server reports success.
	 */
	public static void callUploadPhoto(final Activity context, byte[] image, final AsyncDoneListener listener) {
		// When the bytes cannot be decoded, the bitmap is null and an empty thumbnail is sent.
		// createScaledBitmap forces exactly 128 by 128, so non-square pictures are stretched, then
		// JPEG quality 75 is applied.
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		if (bitmap != null)
			Bitmap.createScaledBitmap(bitmap, 128, 128, true).compress(Bitmap.CompressFormat.JPEG, 75, thumb);
		HashMap<String, String> params = new HashMap<String, String>();
		// Every text field of the status update is sent as an empty string, so the request carries
		// each key even though this post has no text or tags.
		for (String key : new String[] {"Message", "WebMessage", "caption", "Url", "title", "description", "taggedPersonIds",
				"taggedCompanyIds", "taggedSessionIds", "taggedFloorplanIds", "fileName", "location", "geoLocation"})
			params.put(key, "");
		// The logged-in user must exist, because personId and conferenceId are read from it
		// without a null check.
		params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
		params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		params.put("type", WhatsNewStatusType.TYPE_IMAGE);
		params.put("fileExtension", ".jpg");
		params.put("isYoutubeVideo", "false");
		params.put("fileSize", "0");
		Utils.showProgessBar(context, true);
		// The full endpoint URL, its relative method name, the original bytes, the thumbnail bytes
		// and the image upload headers go to the multipart task. The form fields are passed
		// through execute.
		new MultiPartImageUploadAsync("https://mobileservices.eventapp.example/api/Jams/PostNewStatusUpdate_V5", "Jams/PostNewStatusUpdate_V5",
				image, thumb.toByteArray(), RESTServiceCall.generateHeadersImageUpload(context), new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String error, JSONObject response) {
						Utils.showProgessBar(context, false);
						// A null response gives a null result, which takes the failure branch.
						JSONObject result = response != null ? response.optJSONObject("ResultData") : null;
						if (result != null && result.optString("ResultMessage").toLowerCase().contains("success")) {
							Utils.showToast(context, result.optString("DisplayMessage"));
							listener.onComplete(result.optString("ResultMessage"));
						} else {
							// Without ResultData, the alert falls back to the upload_img_error
							// string.
							Utils.showAlertDialog(context, result != null ? result.optString("DisplayMessage")
									: StringsModel.getValue(StringsModel.upload_img_error));
						}
					}
				}).execute(params);
	}

	/**
	 * Returns the gallery filters as two parallel lists. names[i] is the Key and values[i] is the
	 * Value of the same entry in Data.
	 */
	public static void callGetAllGalleryFiltersByConferenceId(final Context context, final AsyncDoneListListner listener) {
		final ArrayList<String> names = new ArrayList<String>();
		final ArrayList<String> values=new ArrayList<String>();
		// With no logged-in user no request is made, and the listener is never called.
		if (UservaluesModel.getLoginUserValues() != null) {
			RESTServiceCall.callGETMethod(
					context,
					"Photo/GetAllGalleryFiltersByConferenceId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId(),
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject response) {
							// A non-empty error goes only to onError, and onCompleted is not
							// called.
							if (error != null && error.length() > 0) {
								listener.onError(error);
							} else {
								try {
									if (response != null&&response.optJSONObject("ResultData")!=null) {
										JSONObject resultData = response.optJSONObject("ResultData");
										if (resultData.optJSONArray("Data")!=null) {
											JSONArray data=resultData.optJSONArray("Data");
											for (int i = 0; i < data.length(); i++) {
												// Each entry is cast to JSONObject. A non-object
												// entry throws, the exception is printed below, and
												// the listener receives nothing.
												values.add(((JSONObject)data.get(i)).optString("Value"));
												names.add(((JSONObject)data.get(i)).optString("Key"));
											}
										}
									}


									// A reply without ResultData or Data still reaches
									// onCompleted, with two empty lists.
									if (listener!=null) {
										listener.onCompleted(values, names);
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
