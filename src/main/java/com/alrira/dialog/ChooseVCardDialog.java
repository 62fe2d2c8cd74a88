/*
 * Shows business cards as a radio-button list in a dialog and reports the id of the card the user
 * picks. The constructor copies the given cards into its own list. onCreate builds the list view
 * with a CardsAdapter over that list and sets up the cancel and share buttons, and every row click
 * goes to handleRowClick. The chosen id is kept in selCardId, which the adapter resets to an empty
 * string when it is built and reads when it draws the radio buttons. A non-blank id dismisses the
 * dialog and is passed to the listener's onComplete, while a blank or null id shows a toast
 * instead.
 */
package com.alrira.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.Businesscard_BO;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ChooseVCardDialog extends AppCompatDialog {

	
	
	private CardsAdapter cardsAdapter;
	/**
	 * Filled with addAll in the constructor, so later changes to the caller's list do not reach
	 * these rows; the adapter holds this same list object.
	 */
	private ArrayList<Businesscard_BO> businesscard_bos=new ArrayList<Businesscard_BO>();
	private Context context;
	/**
	 * Id of the picked card: set to "" when the adapter is created and replaced by row clicks.
	 */
	private String selCardId;
	/**
	 * Receives the chosen card id through onComplete, always called after dismiss.
	 */
	private AsyncDoneListener listener;
	public ChooseVCardDialog(Context context,ArrayList<Businesscard_BO> businesscard_bos,AsyncDoneListener listener) {
		super(context, R.style.appAlertdialogTheme);
		this.context=context;
		this.businesscard_bos.addAll(businesscard_bos);
		this.listener=listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alertdialoglist);
		ListView lv=(ListView)findViewById(R.id.listView1);
		// Creating the adapter here resets selCardId, so each onCreate starts with no row
		// selected.
		cardsAdapter=new CardsAdapter(context, businesscard_bos);
		lv.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.gray)));
		lv.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
		lv.setAdapter(cardsAdapter);

		Button btn_cancel=(Button)findViewById(R.id.cancel);
				btn_cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
				btn_cancel.setVisibility(View.VISIBLE);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		// Hides the divider and the okcancelLayout container of the shared alertdialoglist layout.
		findViewById(R.id.divider).setVisibility(View.GONE);
		findViewById(R.id.okcancelLayout).setVisibility(View.GONE);

		Button btn_share=(Button)findViewById(R.id.ok);
		btn_share.setText(StringsModel.getStrings().optString(StringsModel.share_btn));
		btn_share.setTypeface(StaticData.typeface_bold);
		btn_share.setVisibility(View.VISIBLE);

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Requires a non-blank id; with the initial "" nothing is shared and the toast
				// asks for a card.
				if(selCardId!=null&&selCardId.trim().length()>0)
				{
				// Dismissing first means anything onComplete opens appears after the dialog is
				// gone.
				dismiss();
				listener.onComplete(selCardId);
				}
				else
				{
					Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_a_card));
				}
			}
		});
	}

	/**
	 * Clicking the row that is already selected does nothing. selCardId may be null after a card
	 * with a null id was chosen, so the comparison allows for null.
	 */
	void handleRowClick(int i)
	{
		// Example: with selCardId "" and a row id of "7", "".equals("7") is false, so the branch
		// stores "7", dismisses and reports it. Clicking a row whose id already equals selCardId
		// does nothing.
		if(selCardId==null ? businesscard_bos.get(i).getBusinessCardId()!=null : !selCardId.equals(businesscard_bos.get(i).getBusinessCardId()))
		{
			selCardId=businesscard_bos.get(i).getBusinessCardId();
			// A row with a null or blank id is stored as the selection, but it only triggers the
			// toast.
			if(selCardId!=null&&selCardId.trim().length()>0)
			{
			dismiss();
			listener.onComplete(selCardId);
			}
			else
			{
				
				Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_select_atleast_a_card));
			}
		}
	}

	/**
	 * Adapter over the dialog's card list. Positions serve as both item and item id, and each
	 * row's radio state is derived from the outer selCardId.
	 */
	private class CardsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	ArrayList<Businesscard_BO> businesscard_bos;
	public CardsAdapter(Context c,ArrayList<Businesscard_BO> businesscard_bos) {
	mInflater = LayoutInflater.from(c);
	this.businesscard_bos=businesscard_bos;
	// Resetting the selection here starts the dialog with no card selected.
	selCardId="";

	}

	public int getCount() {
	return businesscard_bos.size();
	}

	public Object getItem(int position) {
	return position;
	}

	public long getItemId(int position) {
	return position;
	}
	/**
	 * Shared across calls and overwritten by each getView, so only the row currently being bound
	 * uses it.
	 */
	ViewHolder holder;


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	try
	{
		// Reused rows already carry a ViewHolder as their tag. New rows are inflated and hide the
		// image, subtitle and checkbox, which leaves only the title and the radio button.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.addmorelistview, null);
			holder = new ViewHolder();

			holder.text = (TextView) convertView.findViewById(R.id.viewedname);

			convertView.findViewById(R.id.viewedimage).setVisibility(View.GONE);
			convertView.findViewById(R.id.viewednameandstate).setVisibility(View.GONE);
			holder.text.setTypeface(StaticData.typeface_bold);
			holder.radioButton=(RadioButton)convertView.findViewById(R.id.radioButton1);
			holder.radioButton.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.checkBox1).setVisibility(View.GONE);
			convertView.findViewById(R.id.listrow).setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.padding), 0, context.getResources().getDimensionPixelSize(R.dimen.padding));
			convertView.setTag(holder);
		}
		holder.text.setText(businesscard_bos.get(position).getCardTitle());




		// Only a non-blank selection can switch a radio button on; with the initial "" every row
		// draws as off.
		if(selCardId!=null&&selCardId.trim().length()>0)
		{
		if(selCardId.equals(businesscard_bos.get(position).getBusinessCardId()))
		{
		holder.radioButton.setButtonDrawable(R.drawable.btn_radio_on);
		}
		else
		{
		holder.radioButton.setButtonDrawable(R.drawable.btn_radio_off);
		}
		}
		else
		{
		holder.radioButton.setButtonDrawable(R.drawable.btn_radio_off);
		}


		// Listeners are reattached on every bind, so a reused view reports its current position
		// and not the one it was first built for.
		holder.radioButton.setOnClickListener(
			new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleRowClick(position);
			}
			});

		convertView.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			try
			{
				// Any exception from the click is printed here and not passed on.
				handleRowClick(position);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
		});




	}catch(Exception e)
	{
		// the row is returned as far as it was built
	}
	return convertView;
	}


	/**
	 * Caches the row's title view and radio button so that reused rows skip findViewById.
	 */
	class ViewHolder {
	TextView text;
	RadioButton radioButton;
	}




	}
}
