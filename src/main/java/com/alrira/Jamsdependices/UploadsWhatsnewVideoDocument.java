package com.alrira.Jamsdependices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.TwitterPost;
import com.alrira.asynctask.DocumentGetterAsyncTask;
import com.alrira.bo.SelectedDocument;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedVideoUrl;
import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import alrira.com.R;

/**
 * The video and document actions of the what's new post dialog. A video is a YouTube/Vimeo link,
 * a document a file from the device; either is attached to the post (SelectedVideoUrl,
 * SelectedDocument) and sent with it by JamsWhatsNew. Also shares a feed item on Twitter.
 */
public class UploadsWhatsnewVideoDocument {

	public void init(Dialog dialog, UpdateJamsListListner updateJamsListListner) {
		TextView video = (TextView) dialog.findViewById(R.id.video);
		TextView document = (TextView) dialog.findViewById(R.id.document);
		video.setText(StringsModel.getValue(StringsModel.upload_video));
		document.setText(StringsModel.getValue(StringsModel.upload_document));
		boolean canVideo = UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo()
				&& UservaluesModel.getLoginUserValues().isCanUploadVideo();
		boolean canDoc = UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument()
				&& UservaluesModel.getLoginUserValues().isCanUploadDocument();
		video.setVisibility(canVideo ? View.VISIBLE : View.GONE);
		document.setVisibility(canDoc ? View.VISIBLE : View.GONE);
		video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVideoUrlDialog();
			}
		});
		document.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickDocument();
			}
		});
	}

	private void showVideoUrlDialog() {
		final Dialog dialog = new Dialog(JamsWhatsNew.Jamsactivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_uploadvideo);
		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.upload_video));
		final EditText urlText = (EditText) dialog.findViewById(R.id.editText1);
		urlText.setHint(StringsModel.getValue(StringsModel.youtube_vimeo_url).length() > 0 ? StringsModel.getValue(StringsModel.youtube_vimeo_url) : "Youtube/Vimeo URL");
		dialog.findViewById(R.id.editText2).setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.help_text)).setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.help_upload_video)));
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.closeView).setOnClickListener(close);
		Button cancel = (Button) dialog.findViewById(R.id.cancelButton);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		cancel.setOnClickListener(close);
		Button submit = (Button) dialog.findViewById(R.id.submitButton);
		submit.setText(StringsModel.getValue(StringsModel.post));
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = urlText.getText().toString().trim();
				if (url.length() > 0 && Patterns.WEB_URL.matcher(url).matches()) {
					dialog.dismiss();
					// One attachment per post: the link replaces a chosen image or document.
					SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
					SelectedDocument.getInstnce().clearDocument();
					SelectedVideoUrl.getInstance().setSelectedVideoUrl(url);
					showAttached(url);
				} else {
					Utils.showToast(JamsWhatsNew.Jamsactivity, StringsModel.getValue(StringsModel.hint_valid_video_url));
				}
			}
		});
		dialog.show();
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void pickDocument() {
		if (!NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
			Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
			return;
		}
		new DocumentGetterAsyncTask(JamsWhatsNew.Jamsactivity, new DocumentGetterAsyncDoneListener() {
			@Override
			public void onComplete(final ArrayList<String> names, final ArrayList<String> paths) {
				if (names == null || names.size() == 0) {
					Utils.showAlertDialog(JamsWhatsNew.Jamsactivity, StringsModel.getStrings().optString(StringsModel.no_documents_to_upload));
					return;
				}
				new AlertDialog.Builder(JamsWhatsNew.Jamsactivity)
						.setTitle(StringsModel.getValue(StringsModel.upload_document))
						.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								attachDocument(names.get(which).trim(), new File(paths.get(which)));
							}
						}).show();
			}
		}).execute();
	}

	private void attachDocument(String name, File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int read;
			while ((read = in.read(b)) != -1)
				bos.write(b, 0, read);
			in.close();
			SelectedDocument.DoumentWhhatsNew dwn = SelectedDocument.getInstnce().new DoumentWhhatsNew();
			dwn.fileName = file.getPath();
			dwn.fileType = name.substring(name.lastIndexOf(".") + 1);
			dwn.fileSize = file.length();
			dwn.fileData = bos.toByteArray();
			SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
			SelectedVideoUrl.getInstance().clearUrl();
			SelectedDocument.getInstnce().setSelectedDocument(dwn);
			showAttached(name);
		} catch (Exception e) {
			e.printStackTrace();
			Utils.showAlertDialog(JamsWhatsNew.Jamsactivity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
		}
	}

	/** The post field's hint names what is attached. */
	private void showAttached(String what) {
		if (SelectedVideoUrl.getInstance().getEdittext() != null)
			SelectedVideoUrl.getInstance().getEdittext().setHint(what);
	}

	/** Shares message, the optional link and the optional image file on Twitter. */
	public void shareOnTwitter(String message, String link, File file) {
		String text = link != null && link.length() > 0 ? message + "\n" + link : message;
		new TwitterPost().Post(JamsWhatsNew.Jamsactivity, text, file);
	}
}
