/*
 * Shows a fixed two-row list, Twitter and Linkedin, where each row's button reads as a login or a
 * delete action depending on whether that service's session holds an access token. The adapter
 * reads both sessions when it is built and keeps the result in the fragment's two boolean flags. A
 * click either clears a token after a yes/no confirmation, or starts authorization when the
 * network check passes. Either way it then updates the matching flag and calls refreshViews so the
 * rows redraw from the flags.
 */
package com.alrira.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.linkedin.LinkedinSession;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;
import com.twitter.android.Twitt_Sharing;
import com.twitter.android.TwitterSession;

import alrira.com.R;

public class ManageAccountsFragment extends BaseFragment {

	/**
	 * Row order and count come from this array. getView matches names case-insensitively to choose
	 * the icon and button, while the click handler treats every row that is not Linkedin as
	 * Twitter.
	 */
	private String[] mAccounts = { "Twitter", "Linkedin" };
	/**
	 * True when the matching session's getAccessToken() is non-null; set in the adapter
	 * constructor and changed only by the click callbacks.
	 */
	private boolean hasLinkedInLogin, hasTwitterLogin;
	private ListView listView;
	private AccountsAdapter accountsAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Reuses a dialog list layout: the OK/cancel row is hidden, and the help text and divider
		// are made visible above the list.
		View view = inflater.inflate(R.layout.alertdialoglist, container, false);
		view.findViewById(R.id.okcancelLayout).setVisibility(View.GONE);
		TextView text = (TextView) view.findViewById(R.id.helpText);
		text.setVisibility(View.VISIBLE);
		text.setTypeface(StaticData.typeface_regular);
		text.setText(StringsModel.getValue(StringsModel.manage_accounts_txt));
		view.findViewById(R.id.dividerView).setVisibility(View.VISIBLE);
		listView = (ListView) view.findViewById(R.id.listView1);
		listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.gray)));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));

		// The adapter constructor reads the stored tokens, so building it here sets both login
		// flags before the first row is drawn.
		accountsAdapter = new AccountsAdapter();
		listView.setAdapter(accountsAdapter);

		return view;
	}

	private class AccountsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ViewHolder holder;

		public AccountsAdapter() {
			// Login state is only the presence of a stored token; its validity is not checked
			// here.
			hasLinkedInLogin = new LinkedinSession(getActivity()).getAccessToken() != null;
			hasTwitterLogin = new TwitterSession(getActivity()).getAccessToken() != null;

			mInflater = LayoutInflater.from(getActivity());
		}

		public int getCount() {
			return mAccounts.length;
		}

		/**
		 * Returns the position itself rather than the account name, so callers get the same value
		 * as getItemId.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Rows are recycled: a fresh row inflates its views once and stores them in a
			// ViewHolder tag, and a reused row reads the tag back. The holder field is overwritten
			// on every call.
			if (view == null) {
				view = mInflater.inflate(R.layout.manage_accounts_row, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.listname);
				holder.listicon = (ImageView) view.findViewById(R.id.listicon);
				holder.button = (Button) view.findViewById(R.id.icon);
				holder.text.setTypeface(StaticData.typeface_regular);
				holder.button.setTypeface(StaticData.typeface_regular);
				view.setTag(holder);
			} else
				holder = (ViewHolder) view.getTag();

			// side image
			if (mAccounts[position].equalsIgnoreCase("Linkedin")) {
				holder.listicon.setImageResource(R.drawable.strip_linkedin);
				// No token gives a blue login button; a stored token gives a red delete button.
				// Both branches set the background and the text, so a recycled row never keeps the
				// other state's look.
				if (!hasLinkedInLogin) {
					holder.button.setBackgroundResource(R.drawable.blue_button);
					holder.button.setText(StringsModel.getValue(StringsModel.imeoption_for_login));
				} else {
					holder.button.setBackgroundResource(R.drawable.red_button);
					holder.button.setText(StringsModel.getValue(StringsModel.delete));
				}
			} else if (mAccounts[position].equalsIgnoreCase("Twitter")) {
				holder.listicon.setImageResource(R.drawable.strip_twitter);
				if (!hasTwitterLogin) {
					holder.button.setBackgroundResource(R.drawable.blue_button);
					holder.button.setText(StringsModel.getValue(StringsModel.imeoption_for_login));
				} else {
					holder.button.setBackgroundResource(R.drawable.red_button);
					holder.button.setText(StringsModel.getValue(StringsModel.delete));
				}
			}
			// set texts
			holder.text.setText(mAccounts[position]);

			// A new listener is set on every bind, so a recycled button always acts for the
			// position it currently shows.
			holder.button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mAccounts[position].equalsIgnoreCase("Linkedin")) {
						// Deleting needs confirmation: only the positive button resets the token
						// and clears the flag; the negative button does nothing.
						if (hasLinkedInLogin) {
							MyAlertUtils.showConfirmationAlert(getActivity(),
									StringsModel.getValue(StringsModel.linkedin_link_delete_conf_msg),
									StringsModel.getValue(StringsModel.yes_btn_small),
									StringsModel.getValue(StringsModel.no_btn), 0, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											new LinkedinSession(getActivity()).resetAccessToken();
											hasLinkedInLogin = false;
											refreshViews();
										}

										@Override
										public void negBtnClicked() {

										}
									});
						} else {
							// Without a network, only the offline alert is shown and no
							// authorization is started.
							if (NetworkCheck.CheckNetwork(getActivity())) {
								new Linkedin_Sharing(getActivity()).authorizeWithLinkedin(null, "", new AsyncDoneListener() {
									@Override
									public void onComplete(String result) {
										// The flag is re-read from the session rather than set to
										// true, so a cancelled or failed authorization leaves the
										// row showing login. The result string is not used.
										hasLinkedInLogin = new LinkedinSession(getActivity()).getAccessToken() != null;
										refreshViews();
									}
								});
							}else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}else {
						// This branch handles every row that is not Linkedin, which with the
						// current array means Twitter.
						if (hasTwitterLogin) {
							MyAlertUtils.showConfirmationAlert(getActivity(),
									StringsModel.getValue(StringsModel.twitter_link_delete_conf_msg),
									StringsModel.getValue(StringsModel.yes_btn_small),
									StringsModel.getValue(StringsModel.no_btn), 0, new MyAlertListener() {

										@Override
										public void posBtnClicked() {
											new TwitterSession(getActivity()).resetAccessToken();
											hasTwitterLogin = false;
											refreshViews();
										}

										@Override
										public void negBtnClicked() {

										}
									});
						} else {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								new Twitt_Sharing(getActivity()).authorizeWithTwitter(null, "", new AsyncDoneListener() {
									@Override
									public void onComplete(String result) {
										hasTwitterLogin = new TwitterSession(getActivity()).getAccessToken() != null;
										refreshViews();
									}
								});
							}else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				}
			});

			return view;
		}

		/**
		 * notifyDataSetChanged redraws the rows from the updated flags. If the adapter is missing
		 * or detached, a new one is built and attached, and its constructor re-reads both tokens.
		 */
		private void refreshViews() {
			if (accountsAdapter != null && listView.getAdapter() != null)
				accountsAdapter.notifyDataSetChanged();
			else {
				accountsAdapter = new AccountsAdapter();
				listView.setAdapter(accountsAdapter);
			}
		}

		class ViewHolder {
			TextView text;
			ImageView listicon;
			Button button;
		}
	}
}
