/*
 * Builds custom AppCompatDialog alerts for info messages, two-button and three-button
 * confirmations, and denied permissions. Each method inflates a layout, applies the shared
 * typefaces from StaticData, sets the texts and icon, and wires button listeners that dismiss the
 * dialog before notifying an optional listener. It then gives the window a transparent background
 * and shows the dialog. The shorter overloads delegate with tag 0, or with the cancelable and
 * color flags set to false. Any exception during setup is caught and printed, so a failed setup
 * simply shows no dialog.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.MyAlertListener_nutralButton;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class MyAlertUtils
{

	public static void showInfoAlert(final Context context,String msg,final MyAlertListener listener)
	{
		// Passing tag 0 means the icon is chosen from the message text.
		showInfoAlert(context,msg,0,listener);
	}
	/**
	 * The OK label comes from StringsModel, and the message goes through Utils.convertHTMLTEXT.
	 */
	public static void showInfoAlert(final Context context, String msg, int tag, final MyAlertListener listener)//for only ok button
	{
		try
		{
			final AppCompatDialog dialog = new AppCompatDialog(context);
			dialog.setContentView(R.layout.alert_lay);
			// Back press and outside touch are both disabled, so the user can only close the
			// dialog with its button.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			TextView text = (TextView) dialog.findViewById(R.id.al_msg);
			TextView ok = (TextView) dialog.findViewById(R.id.pos_btn);
			TextView no = (TextView) dialog.findViewById(R.id.neg_btn);
			text.setTypeface(StaticData.typeface_regular);
			ok.setTypeface(StaticData.typeface_regular);
			no.setTypeface(StaticData.typeface_regular);

			ok.setText(StringsModel.getValue(StringsModel.ok_btn));
			no.setVisibility(View.GONE);
			text.setText(Utils.convertHTMLTEXT(msg));
			// A nonzero tag is used as a drawable resource id for the indicator icon. With 0, a
			// message containing "success" in any letter case gets the success icon; for example,
			// "Saved Successfully" matches. Otherwise the layout's own icon stays.
			if(tag!=0)
			{
				((ImageView) dialog.findViewById(R.id.alrt_indi)).setImageResource(tag);
			}
			else if(msg.toLowerCase().contains("success"))
			{
				((ImageView) dialog.findViewById(R.id.alrt_indi)).setImageResource(R.drawable.success_alert);
			}
			ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The dialog is dismissed before the listener runs, so the callback sees it
					// already closed; with a null listener the click just closes the dialog.
					dialog.dismiss();
					if (listener != null) listener.posBtnClicked();
				}
			});

			no.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					if (listener != null) listener.negBtnClicked();
				}
			});
			// ColorDrawable(0) is fully transparent, so only the layout's own background shows and
			// not the default dialog window frame.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();
		}
		catch (Exception ex)
		{
			// The call to show is last, so any failure earlier in setup, such as a missing view,
			// is only logged and nothing appears.
			ex.printStackTrace();
		}
	}

	public static void showConfirmationAlert_3Buttons(final Context context,String msg,String posBtnText,String negBtnText,String neutralBtnText,final MyAlertListener_nutralButton listener)
	{
		// Defaults are not cancelable and the layout's own button colors.
		showConfirmationAlert_3Buttons(context,msg,posBtnText,negBtnText,neutralBtnText,false,false,listener);
	}
	/**
	 * Label-to-callback order: posBtnText goes on pos_btn (posBtnClicked), negBtnText on neg_btn
	 * (negBtnClicked) and neutralBtnText on nutral_btn (nutralBtnClicked).
	 */
	public static void showConfirmationAlert_3Buttons(final Context context, String msg, String posBtnText, String negBtnText, String neutralBtnText, boolean isCancelable, boolean otherColorsForBtns, final MyAlertListener_nutralButton listener)
	{
		try
		{
			final AppCompatDialog dialog = new AppCompatDialog(context);
			dialog.setContentView(R.layout.alert_lay);
			// When cancelable, back press and outside touch close the dialog without calling any
			// listener method.
			if(!isCancelable) {
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
			}
			TextView text = (TextView) dialog.findViewById(R.id.al_msg);
			TextView ok = (TextView) dialog.findViewById(R.id.pos_btn);
			TextView no = (TextView) dialog.findViewById(R.id.neg_btn);
			TextView neutral = (TextView) dialog.findViewById(R.id.nutral_btn);
			ImageView img = (ImageView) dialog.findViewById(R.id.alrt_indi);
			// neg_btn and nutral_btn are set VISIBLE explicitly rather than relying on the
			// layout's default visibility.
			no.setVisibility(View.VISIBLE);
			neutral.setVisibility(View.VISIBLE);

			text.setTypeface(StaticData.typeface_regular);
			ok.setTypeface(StaticData.typeface_regular);
			no.setTypeface(StaticData.typeface_regular);
			neutral.setTypeface(StaticData.typeface_regular);

			// Labels are used exactly as given; there is no fallback text for null, unlike
			// showConfirmationAlert.
			ok.setText(posBtnText);
			no.setText(negBtnText);
			neutral.setText(neutralBtnText);
			// With otherColorsForBtns, neg_btn takes neutral_btn_color and nutral_btn takes
			// neg_btn_color. Only the backgrounds change; the callbacks stay tied to their
			// buttons.
			if(otherColorsForBtns){

				no.setBackgroundColor(ContextCompat.getColor(context,R.color.neutral_btn_color));
				neutral.setBackgroundColor(ContextCompat.getColor(context,R.color.neg_btn_color));
			}
			// The question-mark icon is always used, since this method takes no tag.
			img.setImageResource(R.drawable.ques_mark_alert);
			text.setText(Utils.convertHTMLTEXT(msg));

			ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					if (listener != null) listener.posBtnClicked();
				}
			});

			no.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					if (listener != null) listener.negBtnClicked();
				}
			});
			// After dismissing, the neutral button reports through nutralBtnClicked.
			neutral.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					if (listener != null) listener.nutralBtnClicked();
				}
			});
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public static void showConfirmationAlert(final Context context,String msg,String yesTxt,String noTxt ,int tag, final MyAlertListener listener)//for only OK and cancel
	{
		// Delegates with isCancelable set to false.
		showConfirmationAlert(context,msg,yesTxt,noTxt,tag,false,listener);
	}
	public static void showConfirmationAlert(final Context context, String msg, String yesTxt, String noTxt, int tag, boolean isCancelable, final MyAlertListener listener)//for only OK and cancel
	{
		try
		{
			final AppCompatDialog dialog = new AppCompatDialog(context);
			dialog.setContentView(R.layout.alert_lay);
			if(!isCancelable) {
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
			}
			TextView text = (TextView) dialog.findViewById(R.id.al_msg);
			TextView ok = (TextView) dialog.findViewById(R.id.pos_btn);
			TextView no = (TextView) dialog.findViewById(R.id.neg_btn);
			ImageView img = (ImageView) dialog.findViewById(R.id.alrt_indi);
			no.setVisibility(View.VISIBLE);

			text.setTypeface(StaticData.typeface_regular);
			ok.setTypeface(StaticData.typeface_regular);
			no.setTypeface(StaticData.typeface_regular);
			// A null label falls back to the yes/no strings from StringsModel; an empty string is
			// used as given.
			if (yesTxt != null)
			{
				ok.setText(yesTxt);
			}
			else
			{
				ok.setText(StringsModel.getValue(StringsModel.yes_btn_small));
			}
			if (noTxt != null)
			{
				no.setText(noTxt);
			}
			else
			{
				no.setText(StringsModel.getValue(StringsModel.no_btn));

			}
			// A nonzero tag is a drawable id; 0 selects the question-mark icon.
			if (tag != 0)
			{
				img.setImageResource(tag);
			}
			else
			{
				img.setImageResource(R.drawable.ques_mark_alert);
			}
			// Unlike the other alerts, the message is set directly, without passing through
			// Utils.convertHTMLTEXT.
			text.setText(msg);

			ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					if (listener != null) listener.posBtnClicked();
				}
			});

			no.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					if (listener != null) listener.negBtnClicked();
				}
			});
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Shows an alert for a denied permission with a shortcut to the app settings
	 *
	 * @param str
	 *            - the denied permission name
	 */
	public static void showPermissionDeniedAlert(final Context context,String str)
	{
		try
		{
			final AppCompatDialog dialog = new AppCompatDialog(context);
			// Uses alert_lay_permission, which has a help_text view as well as the usual message
			// and buttons.
			dialog.setContentView(R.layout.alert_lay_permission);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			TextView title = (TextView) dialog.findViewById(R.id.al_msg);
			TextView help_txt = (TextView) dialog.findViewById(R.id.help_text);
			TextView ok = (TextView) dialog.findViewById(R.id.pos_btn);
			TextView no = (TextView) dialog.findViewById(R.id.neg_btn);
			no.setVisibility(View.VISIBLE);

			title.setTypeface(StaticData.typeface_bold);
			ok.setTypeface(StaticData.typeface_regular);
			no.setTypeface(StaticData.typeface_regular);
			help_txt.setTypeface(StaticData.typeface_regular);

			ok.setText(StringsModel.getValue(StringsModel.message_settings_title));
			no.setText(StringsModel.getValue(StringsModel.cancel));


			// Known permission constants are mapped to short display names, and the READ/WRITE
			// pairs share one name. Any other string is shown unchanged. For example, CAMERA gives
			// "Camera" in the title.
			if(android.Manifest.permission.WRITE_CALENDAR.equals(str) || android.Manifest.permission.READ_CALENDAR.equals(str))
			{
				str = "Calendar";
			}
			else if(android.Manifest.permission.CAMERA.equals(str))
			{
				str = "Camera";
			}
			else if(android.Manifest.permission.ACCESS_FINE_LOCATION.equals(str))
			{
				str = "Location";
			}
			else if(android.Manifest.permission.WRITE_CONTACTS.equals(str) || android.Manifest.permission.READ_CONTACTS.equals(str))
			{
				str = "Contacts";
			}
			else if(android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(str) || android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str))
			{
				str = "Storage";
			}

			// An empty localized string falls back to a built-in English template; each template
			// has one %s that receives the display name.
			String _title = StringsModel.getValue(StringsModel.alert_permission_access_denied).length()>0?StringsModel.getValue(StringsModel.alert_permission_access_denied):"Access to %s is Restricted";
			String _hint = StringsModel.getValue(StringsModel.hint_permission_access_denied).length()>0?StringsModel.getValue(StringsModel.hint_permission_access_denied):"To re-enable, Please go to settings and turn on %s settings";

			title.setText(String.format(_title, str));
			// The hint lowercases the name, so "Storage" becomes "storage" inside the sentence.
			help_txt.setText(String.format(_hint, str.toLowerCase()));

			ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();

					// Opens this app's details page in the system settings, where the user can
					// grant the denied permission again.
					Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
							Uri.fromParts("package",context. getPackageName(), null));

					// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
					// Activity.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(i);
				}
			});

			no.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Cancel only closes the dialog; this alert takes no listener.
					dialog.dismiss();
				}
			});
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
