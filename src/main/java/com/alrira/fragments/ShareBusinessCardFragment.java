/*
 * Lets the signed-in user pick up to twenty people from a paged, searchable list and share a
 * business card or vCard with them. Searches, letter filters and the advanced-search dialog reset
 * the paging window and reload the first page, and scrolling near the bottom appends the next
 * window. Chosen person ids live in one map that survives reloads; the share button joins them
 * into a comma list. It then either posts a vCard share or runs the card-sharing call, first
 * asking the user to pick a card when no usable card id was passed in. Card id and vCard mode are
 * static, so newInstance must run before the fragment is shown.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.BusinesscardActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareBusinessCardFragment extends BaseFragment implements AbsListView.OnScrollListener {
	private ListView lv;
	private TextView noDataTextView;
    private LinearLayout noDataLayout;
	/**
	 * People loaded so far, in list order; each page is appended, and the first window (0 to 15)
	 * replaces the contents.
	 */
	private ArrayList<People_BO> mpeople = new ArrayList<People_BO>();
	/**
	 * Shared flag for each row, kept parallel to mpeople by adding one entry per parsed person in
	 * the same loop, so the adapter can index both lists with the same position; a blank server
	 * value is stored as "No".
	 */
	private ArrayList<String> mIsCardShared = new ArrayList<>();
	private Viewadapter viewadapter;
	/**
	 * Paging window sent as startIndex and endIndex; every new search resets it to 0 and 15, and
	 * onScroll advances it by 15.
	 */
	int firstindex = 0, lastindex = 15;
	/**
	 * Person id to selected flag; every loaded person gets a false entry, entries are kept across
	 * searches so earlier picks survive a reload, and only clearAll empties the map.
	 */
	HashMap<String, Boolean> mSelected = new HashMap<String, Boolean>();
	/** Used for Search People **/
	private EditText adv;
	private ImageView search_close;
	private AdvSrchSelValues_BO advSrchSelValues;
	/**
	 * Current letter filter; "All" or the localised all label both mean no letter and are sent as
	 * an empty alphabet parameter.
	 */
	private String advAlphabet = "All";
	private LinearLayout indexLayout;
	private Button addToInviteList;
	/**
	 * Stays false until the first successful response, so onScroll cannot request a further page
	 * before the list holds a first one.
	 */
	private boolean scrollList = false;

	private ArrayList<String> alphabetList = new ArrayList<String>();
	/**
	 * Total row count the server reports; it is read from each row, so the last parsed row sets
	 * it, and onScroll loads more only while it exceeds lastindex.
	 */
	int check_propertyCount;

	/**
	 * Comma-joined ids of the selected people, rebuilt on each share tap and read later by
	 * callMangeBusiessCard.
	 */
	private String selectedIDs = "";
	/**
	 * Static, so it is shared by every instance and can be replaced by the card chosen in
	 * ChooseVCardDialog before the share call reads it.
	 */
	public static String cardId;
	public static boolean isVcardShare = false;

	/**
	 * Creates the fragment for the given card.
	 */
	public static ShareBusinessCardFragment newInstance(String iCardId, boolean isVcard) {
		cardId = iCardId;
		isVcardShare = isVcard;
		return new ShareBusinessCardFragment();
	}

	/**
	 * Resets every advanced-search value to its default; the "All", "0" and empty values are the
	 * ones the empty-list check in callGetAllPeopleToSendBusinessCard treats as no filter set.
	 */
	private void loadAdvSrchDefaultParams() {
		if (advSrchSelValues == null)
			advSrchSelValues = new AdvSrchSelValues_BO();
		advSrchSelValues.setAdvPersonName("");
		advSrchSelValues.setAdvCompanyName("");
		advSrchSelValues.setAdvKeyword("");
		advSrchSelValues.setPartiTypeId("All");
		advSrchSelValues.setFilterOptId("0");
		advSrchSelValues.setCountry("All");
		advSrchSelValues.setInterestIds(new ArrayList<String>());
		advSrchSelValues.setTagId("-1");
		advSrchSelValues.setSubConfId("0");
		advSrchSelValues.setSegment("");
		advSrchSelValues.setIndustry("");
		advSrchSelValues.setRegion("");
		advSrchSelValues.setPractice("");
		advSrchSelValues.setPracticeId("");
	}

	/**
	 * Opens the advanced-search dialog with the current values, creating defaults first if none
	 * exist yet.
	 */
	void showAdvSearch() {
		if (advSrchSelValues == null)
			loadAdvSrchDefaultParams();
		new AdvancedSearchDialog(getActivity(), "people_businesscard_share", advSrchSelValues, new AdvSearchListener() {
			@Override
			public void onComplete(AdvSrchSelValues_BO advSrchValues) {
				// A null result from the dialog means the filters were cleared, so defaults are
				// reloaded; either way the name field is synced and the first page is fetched
				// again.
				if (advSrchValues == null)
					loadAdvSrchDefaultParams();
				else
					advSrchSelValues = advSrchValues;

				adv.setText(advSrchSelValues.getAdvPersonName());
				firstindex = 0;
				lastindex = 15;
				if (NetworkCheck.CheckNetwork(getActivity()))
					callGetAllPeopleToSendBusinessCard(true);
				else
					Utils.showNetworkOfFAlert(getActivity());
			}
		}).show();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.addmorepeople, container, false);
		try {
			// Layout Initialisation
			noDataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
			noDataTextView = (TextView) view.findViewById(R.id.nodataTextView);
			noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

			// Clears the attendee filter held statically by AdvancedSearchDialog, so an earlier
			// screen's filter is not carried into this list.
			AdvancedSearchDialog.mFilterAttendeeId = null;
			AdvancedSearchDialog.mFilterAttendeeName = null;

			adv = (EditText) view.findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_person_name));
			adv.setTypeface(StaticData.typeface_italic);

			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent paramKeyEvent) {
					InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					// The keyboard is hidden for any editor action, but only the search action
					// resets paging, stores the typed name as a filter and reloads; returning
					// false leaves default handling in place.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						firstindex = 0;
						lastindex = 15;
						if (advSrchSelValues == null)
							loadAdvSrchDefaultParams();
						advSrchSelValues.setAdvPersonName(adv.getEditableText().toString());
						if (NetworkCheck.CheckNetwork(getActivity()))
							callGetAllPeopleToSendBusinessCard(true);
						else
							Utils.showNetworkOfFAlert(getActivity());
					}
					return false;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					// Toggle the clear button
					if (arg0.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});

			// Search Close Btn
			search_close = (ImageView) view.findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					// The list is reloaded only when a name filter was actually active; clearing
					// an unsent, typed-only name makes no request.
					if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
						advSrchSelValues.setAdvPersonName("");
						firstindex = 0;
						lastindex = 15;
						if (NetworkCheck.CheckNetwork(getActivity()))
							callGetAllPeopleToSendBusinessCard(true);
						else
							Utils.showNetworkOfFAlert(getActivity());
					}
				}
			});

			// AdvanceSearch Button
			TextView advsearchBtnIcon = (TextView) view.findViewById(R.id.advsearchView);
			advsearchBtnIcon.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advsearchBtnIcon.setVisibility(View.VISIBLE);
			advsearchBtnIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					showAdvSearch();
				}
			});

			// When the view is recreated with a name filter already set, the search box and its
			// clear icon are restored to match.
			if (advSrchSelValues != null && advSrchSelValues.getAdvPersonName().trim().length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSrchSelValues.getAdvPersonName().trim());
			}

			// Initializing People List
			lv = (ListView) view.findViewById(android.R.id.list);
			lv.setOnScrollListener(this);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			lv.setBackgroundColor(getResources().getColor(R.color.fullwhite));
			lv.setVerticalScrollBarEnabled(false);

			// An empty list means nothing has loaded yet, so a fetch starts; otherwise the
			// retained people are shown at once through a new adapter, without a request.
			if (mpeople.size() == 0) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					callGetAllPeopleToSendBusinessCard(true);
				} else {
					Utils.showNetworkOfFAlert(getActivity());
				}
			} else if (getActivity() != null) {
				viewadapter = new Viewadapter(getActivity());
				lv.setAdapter(viewadapter);
			}

			indexLayout = (LinearLayout) view.findViewById(R.id.indexLayout);
			// The index list must be filled before displayIndex, which builds one view per entry.
			getIndexList();
			displayIndex();
			indexLayout.setVisibility(View.VISIBLE);

			// Cancel button
			Button cancelButton = (Button) view.findViewById(R.id.cancel);
			cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// With only one back-stack entry, popping would leave the activity empty, so
					// the activity's own back handling runs instead.
					if (getFragmentManager().getBackStackEntryCount() == 1) {
						getActivity().onBackPressed();
					} else {
						getFragmentManager().popBackStack();
					}
				}
			});
			// Share button
			addToInviteList = (Button) view.findViewById(R.id.addtoinvitelist);
			addToInviteList.setText(StringsModel.getStrings().optString(StringsModel.share_btn));
			addToInviteList.setTypeface(StaticData.typeface_bold);
			addToInviteList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Builds the id list from the selection map; for example {"12"=true,
					// "7"=false, "30"=true} gives "12,30," in the map's iteration order, and the
					// trailing comma is trimmed below.
					selectedIDs = "";
					if (mSelected.size() > 0) {
						for (String key : mSelected.keySet()) {
							if (mSelected.get(key)) {
								selectedIDs += key + ",";
							}
						}
					}

					// containsValue(true) guarantees at least one id was appended, so lastIndexOf
					// finds a comma and the substring keeps everything before it, giving "12,30".
					if (mSelected.containsValue(true)) {
						selectedIDs = selectedIDs.substring(0, selectedIDs.lastIndexOf(","));
						if (NetworkCheck.CheckNetwork(getActivity())) {

							// vCard mode posts the vCard share directly; otherwise a blank or "0"
							// card id means no card was chosen yet, so the user's cards are
							// fetched to pick one.
							if (isVcardShare) {
								callSendBusinessVcard(selectedIDs);
							}
							else if (cardId.trim().length() == 0 || cardId.trim().equals("0")) {
								if (NetworkCheck.CheckNetwork(getActivity())) {
									BusinessCardMethods.callGetAllBusinessCardsByPersonId(getActivity(), new BusinessCardsListener() {
										@Override
										public void onComplete(ArrayList<Businesscard_BO> businesscardsList) {
											// With an empty card list no dialog is shown and
											// nothing is shared.
											if (businesscardsList.size() > 0) {
												new ChooseVCardDialog(getActivity(), businesscardsList, new AsyncDoneListener() {
													@Override
													public void onComplete(String iCardId) {
														// The picked id overwrites the static cardId, which
														// callMangeBusiessCard then sends.
														cardId = iCardId;
														callMangeBusiessCard();
													}
												}).show();
											}
										}
									});
								}
								else
									Utils.showNetworkOfFAlert(getActivity());
							}
							else
								callMangeBusiessCard();
						} else {
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					} else {
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_select_people));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Sends the card id, the signed-in user id and selectedIDs to the card-sharing call; on a
	 * reply it logs the event, clears all list and filter state and returns to
	 * BusinesscardActivity with CLEAR_TOP.
	 */
	void callMangeBusiessCard() {
		BusinessCardMethods.callManagePersonBusinessCard_V2(getActivity(), cardId, UservaluesModel.getLoginUserValues().getUserId(),
				selectedIDs, new AsyncDoneListener() {
					@Override
					public void onComplete(String result) {
						if (getActivity() != null) {
							new TrackDetails(getActivity(), "BusinesscardShared");

							clearAll();
							Intent intent = new Intent(getActivity(), BusinesscardActivity.class);
							startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

							// Text after "@@" in the reply is shown as a gamification alert when
							// not blank; for "done@@You earned points" the alert shows "You earned
							// points".
							if (result.contains("@@")) {
								String s = result.split("@@", -1)[1];
								if (s != null && s.trim().length() > 0)
									Utils.showGamificationAlert(getActivity(), result.split("@@")[1]);
							}
						}
					}
				});
	}

	/**
	 * Rebuilds the side index from alphabetList, colouring the active entry blue and the rest dark
	 * gray.
	 */
	private void displayIndex() {
		indexLayout.removeAllViews();
		TextView tmpTV = null;
		int i = 0;
		while (i < alphabetList.size()) {
			final String alphabetVal = alphabetList.get(i);
			tmpTV = (TextView) getActivity().getLayoutInflater().inflate(R.layout.side_index_item, indexLayout, false);
			tmpTV.setTypeface(StaticData.typeface_bold);
			tmpTV.setText(alphabetVal);
			// When the filter is "All" the entry matching the localised all label is highlighted,
			// since the list shows that label rather than the literal "All"; otherwise the letter
			// is compared ignoring case.
			if ((advAlphabet.trim().length() > 0 && advAlphabet.equals("All")) ? StringsModel.getStrings().optString(StringsModel.all)
					.equalsIgnoreCase(alphabetVal) : advAlphabet.equalsIgnoreCase(alphabetVal))
				tmpTV.setTextColor(getResources().getColor(R.color.blue));
            else
				tmpTV.setTextColor(getResources().getColor(R.color.darkgray));

			tmpTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// Choosing another entry stores it as the filter, resets paging, redraws the
					// index to move the highlight and reloads the first page.
					if (advAlphabet != alphabetVal) {
						if (NetworkCheck.CheckNetwork(getActivity())) {
							advAlphabet = alphabetVal;
							firstindex = 0;
							lastindex = 15;
							displayIndex();
							if (NetworkCheck.CheckNetwork(getActivity()))
								callGetAllPeopleToSendBusinessCard(true);
							else
								Utils.showNetworkOfFAlert(getActivity());
						} else {
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
						}
					}
				}
			});
			indexLayout.addView(tmpTV);
			i++;
		}
	}

	/**
	 * Fills 27 entries: the localised all label first, then the letters A to Z in order.
	 */
	private void getIndexList() {
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
		String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		for (int i = 0; i < letters.length(); i++) {
			String tabLetter = String.valueOf(letters.charAt(i));
			alphabetList.add(tabLetter);
		}
	}

	/**
	 * Resets advanced values, the search box, the letter filter and paging, redraws the index and
	 * reloads the first page.
	 */
	void clearSearchCriteria() {
		loadAdvSrchDefaultParams();
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		firstindex = 0;
		lastindex = 15;
		advAlphabet = "All";
		displayIndex();
		if (NetworkCheck.CheckNetwork(getActivity()))
			callGetAllPeopleToSendBusinessCard(true);
		else
			Utils.showNetworkOfFAlert(getActivity());
	}

	/**
	 * Row view cache; number shows the company name and next shows the already-shared note.
	 */
	class ViewHolder {
		TextView text, jobTitle, number, next, nophotoLabel;
		ImageView icon;
	}

	/**
	 * Adapter reading mpeople, mIsCardShared and mSelected directly, so notifyDataSetChanged is
	 * enough after those lists change.
	 */
	private class Viewadapter extends BaseAdapter {
		ViewHolder holder;
		private LayoutInflater mInflater;

		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mpeople.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than a person; rows read their data from mpeople by
			// position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates and caches the row views once per recycled view, then binds name, company, job
		 * title, photo, the shared note and the checkbox image for the current position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listrowwithcheckbox, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.listname);
				holder.number = (TextView) convertView.findViewById(R.id.companyName);
				holder.next = (TextView) convertView.findViewById(R.id.helpnote);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.jobTitle = (TextView) convertView.findViewById(R.id.jobTitle);
				holder.nophotoLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(holder.nophotoLabel);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.text.setTextColor(ContextCompat.getColor(getActivity(), R.color.fullblack));
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.next.setTypeface(StaticData.typeface_regular);
				holder.jobTitle.setTypeface(StaticData.typeface_italic);
				holder.number.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
				holder.jobTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			try {
				final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.check);
				holder.text.setText(mpeople.get(position).getPersonName());
				if (mpeople.get(position).getCompanyName() != null && mpeople.get(position).getCompanyName().trim().length() > 0) {
					holder.number.setText(mpeople.get(position).getCompanyName());
					holder.number.setVisibility(View.VISIBLE);
				} else
					holder.number.setVisibility(View.GONE);

				if (mpeople.get(position).getJobTitle() != null && mpeople.get(position).getJobTitle().trim().length() > 0) {
					holder.jobTitle.setText(mpeople.get(position).getJobTitle());
					holder.jobTitle.setVisibility(View.VISIBLE);
				} else
					holder.jobTitle.setVisibility(View.GONE);
				// A non-blank photo value is loaded by Picasso with the no-photo image as
				// placeholder and error image; otherwise that image is shown with the
				// PhotoGuidText label over it.
				if (mpeople.get(position).getPhotoGuid().trim().length() > 0) {
					Picasso.with(getActivity()).load(mpeople.get(position).getPhotoGuid()).placeholder(R.drawable.nophoto)
							.error(R.drawable.nophoto).into(holder.icon);
					holder.nophotoLabel.setVisibility(View.GONE);
				} else {
					holder.icon.setImageResource(R.drawable.nophoto);
					holder.nophotoLabel.setVisibility(View.VISIBLE);
					holder.nophotoLabel.setText(mpeople.get(position).getPhotoGUIDText());
				}

				// The signed-in user's own row hides its checkbox and the shared note and adds the
				// localised you label, so users cannot share with themselves.
				if (mpeople.get(position).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
					checkbox.setVisibility(View.GONE);
					holder.text.setText(mpeople.get(position).getPersonName() + " (" + StringsModel.getStrings().optString(StringsModel.you) + ")");
					holder.next.setVisibility(View.GONE);
				} else {
					// Any shared value other than "no" keeps the checkbox visible but adds a green
					// already-shared note, so a card can still be sent again.
					if (mIsCardShared.get(position).toLowerCase(Locale.getDefault()).equals("no")) {
						checkbox.setVisibility(View.VISIBLE);
						holder.next.setVisibility(View.GONE);
					} else {
						checkbox.setVisibility(View.VISIBLE);
						holder.next.setText(StringsModel.getStrings().optString(StringsModel.alert_vcard_already_shared));
						holder.next.setTextColor(getResources().getColor(R.color.green));
						holder.next.setVisibility(View.VISIBLE);
					}
				}
				// check box
				if (mSelected.size() > 0 && mSelected.get(mpeople.get(position).getPersonId()).equals(true))
					checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                else
					checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
				// The checkbox image is set by hand from the toggle's return value instead of the
				// checked state, because mSelected holds the real selection.
				checkbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isPersonAddedorRemoved(position))
							checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
                        else
							checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
					}
				});
				// Tapping anywhere on the row toggles the same selection as the checkbox.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							final CheckBox tmpCheckBox = (CheckBox) v.findViewById(R.id.check);
							if (tmpCheckBox != null) {
								if (isPersonAddedorRemoved(position))
									checkbox.setButtonDrawable(R.drawable.checkbox_on_background_focus_yellow);
								else
									checkbox.setButtonDrawable(R.drawable.checkbox_off_background_focus_yellow);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * Requests the current page with all filters; showDialog picks the full progress bar for a new
	 * search and the load-more indicator for paging.
	 */
	private void callGetAllPeopleToSendBusinessCard(final boolean showDialog) {
		if (showDialog)
			Utils.showProgessBar(getActivity(), true);
		else
			Utils.progressLoadMore(getActivity(), true);
		// "All" in either the literal or the localised form becomes an empty alphabet parameter,
		// which means no letter filter.
		String aplhaVal = (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(
				StringsModel.all))) ? "" : advAlphabet;
		if (advSrchSelValues == null) {
			loadAdvSrchDefaultParams();
		}
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("cardId", cardId);
		builder.appendQueryParameter("personName", advSrchSelValues.getAdvPersonName());
		builder.appendQueryParameter("companyName", advSrchSelValues.getAdvCompanyName());
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		builder.appendQueryParameter("orderby", "LastName,FirstName");
		builder.appendQueryParameter("participationType", advSrchSelValues.getPartiTypeId());
		builder.appendQueryParameter("attendeesHaving", advSrchSelValues.getFilterOptId());
		builder.appendQueryParameter("alphabet", aplhaVal);
		builder.appendQueryParameter("subConferenceId", advSrchSelValues.getSubConfId());
		// Extra search filters for one specific conference
		if ((UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014"))) {
			builder.appendQueryParameter("industry", advSrchSelValues.getIndustry());
			builder.appendQueryParameter("sigments", advSrchSelValues.getSegment());
			builder.appendQueryParameter("regions", advSrchSelValues.getRegion());
			builder.appendQueryParameter("practices", advSrchSelValues.getPractice());

		}
		// The builder holds only query parameters, so its string is the query part appended to the
		// endpoint path.
		RESTServiceCall.callGETMethod(getActivity(), "BusinessCard/GetAllPeopleToSendBusinessCard" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String errorMessage, JSONObject result) {
				JSONObject resultObject = null;
				JSONArray rows = null;
				JSONObject array = null;
				if (errorMessage != null) {
					if (showDialog)
						Utils.showProgessBar(getActivity(), false);
					else
						Utils.progressLoadMore(getActivity(), false);
					Utils.showAlertDialog(getActivity(), errorMessage);
				} else {
					// Only the first window replaces the lists; later windows are appended, so
					// onScroll's page requests grow the list.
					if (firstindex == 0 && lastindex == 15) {
						mpeople.clear();
						mIsCardShared.clear();
					}
					if (showDialog)
						Utils.showProgessBar(getActivity(), false);
					else
						Utils.progressLoadMore(getActivity(), false);
					// Rows are read from ResultData.Data.Table; a missing level is skipped and
					// leaves the list as it was after the reset above.
					resultObject = result.optJSONObject("ResultData");
					if (resultObject != null) {
						if (resultObject.optJSONObject("Data") != null)
							rows = resultObject.optJSONObject("Data").optJSONArray("Table");
						if (rows != null) {
							for (int i = 0; i < rows.length(); i++) {
								array = rows.optJSONObject(i);
								People_BO peopleBO = null;
								if (array != null) {
									peopleBO = new People_BO();
									check_propertyCount = array.optInt("Totalcount");
									peopleBO.setPersonId(array.optString("PKPersonId"));
									peopleBO.setPersonName(array.optString("PersonName"));
									peopleBO.setCompanyName(array.optString("CompanyName"));
									peopleBO.setPhotoGuid(array.optString("PhotoGuid").trim());
									peopleBO.setPhotoGUIDText(array.optString("PhotoGuidText").trim());
									if (array.optString("IsCardShared").trim().length() > 0)
										mIsCardShared.add(array.optString("IsCardShared").trim());
									else
										mIsCardShared.add("No");
									peopleBO.setJobTitle(array.optString("JobTitle").trim());
									// New people start unselected, while a person already in the
									// map keeps their earlier choice.
									if (!mSelected.containsKey(peopleBO.getPersonId()))
										mSelected.put(peopleBO.getPersonId(), false);

									mpeople.add(peopleBO);
								}
							}
						}
					}
					if (viewadapter == null) {
						if (getActivity() != null) {
							viewadapter = new Viewadapter(getActivity());
							lv.setAdapter(viewadapter);
						}
					} else
						viewadapter.notifyDataSetChanged();

					adv.setVisibility(View.VISIBLE);
					indexLayout.setVisibility(View.VISIBLE);
					if (mpeople.size() == 0) {
						noDataLayout.setVisibility(View.VISIBLE);
						// No results with no filter set means there are no people at all, so the
						// search box and index are hidden and a different message is shown than
						// for a filtered search.
						if (advSrchSelValues.getAdvCompanyName().trim().length() <= 0 && (advAlphabet.equalsIgnoreCase("All") || advAlphabet.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.all)))
								&& advSrchSelValues.getAdvPersonName().trim().length() <= 0
								&& advSrchSelValues.getPartiTypeId().equalsIgnoreCase("All") && advSrchSelValues.getFilterOptId().equals("0")) {
							adv.setVisibility(View.GONE);
							indexLayout.setVisibility(View.GONE);
							noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.thr_no_people_found));
						} else
							noDataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_people_found));
					} else
						noDataLayout.setVisibility(View.GONE);

					scrollList = true;
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Drops loaded people, selections, paging and the dialog's static filters, so the next visit
	 * starts fresh.
	 */
	void clearAll() {
		clearPeolpesAllValues();
		mSelected.clear();
		firstindex = 0;
		lastindex = 15;
		AdvancedSearchDialog.clearStaticData();
	}

	void clearPeolpesAllValues() {
		mpeople.clear();
		mIsCardShared.clear();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads more only when the last row is visible and the list holds exactly lastindex rows;
		// for example after rows 0 to 15 with 15 rows shown and a total of 40, the window becomes
		// 16 to 30.
		if (view.getAdapter() != null && ((firstVisibleItem + visibleItemCount) >= totalItemCount) && (lastindex == totalItemCount)) {
			if (check_propertyCount > lastindex && scrollList) {
				if (NetworkCheck.CheckNetwork(getActivity())) {
					firstindex = lastindex + 1;
					lastindex = lastindex + 15;
					callGetAllPeopleToSendBusinessCard(false);
				} else
					Utils.showNetworkOfFAlert(getActivity());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
	}

	/**
	 * Toggles the person at position i and returns the new selected state; own and out-of-range
	 * rows return false unchanged.
	 */
	boolean isPersonAddedorRemoved(int i) {
		try {
			if (mpeople.size() > i && !mpeople.get(i).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
				if (mSelected.get(mpeople.get(i).getPersonId()).equals(false)) {
					int count = 0;
					for (boolean valuu : mSelected.values())
						if (valuu)
							count++;
					// A new selection is allowed only while fewer than 20 people are selected, so
					// at most 20 can be picked; at the limit a toast is shown and the row stays
					// unselected.
					if (count < 20) {
						mSelected.put(mpeople.get(i).getPersonId(), true);
						return true;
					} else {
						Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.sharebusinesscardmorethan10));
						return false;
					}
				} else {
					mSelected.put(mpeople.get(i).getPersonId(), false);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Posts the card id, conference, comma-joined person ids and the sender's name and email; a
	 * ResultValue above zero counts as success, then state is cleared and BusinesscardActivity is
	 * reopened.
	 */
	private void callSendBusinessVcard(String personIds) {
		try {
			Utils.showProgessBar(getActivity(), true);
			JSONObject params = new JSONObject();
			params.put("CardId", cardId);
			params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			params.put("personIds", personIds);
			params.put("name", UservaluesModel.getLoginUserValues().getName());
			if (UservaluesModel.getLoginUserValues().getEmail().contains(","))
				params.put("email", UservaluesModel.getLoginUserValues().getEmail().trim().split(",")[0]);
			else
				params.put("email", UservaluesModel.getLoginUserValues().getEmail());
			RESTServiceCall.callPostMethod(getActivity(), "BusinessCard/SendBusinessVcard", params, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errorMessage, JSONObject result) {

					JSONObject resultObject = null;
					if (errorMessage != null) {
						Utils.showProgessBar(getActivity(), false);
						Utils.showAlertDialog(getActivity(), errorMessage);
					} else {
						Utils.showProgessBar(getActivity(), false);
						resultObject = result.optJSONObject("ResultData");
						if (resultObject != null && resultObject.optInt("ResultValue") > 0) {
							new TrackDetails(getActivity(), "VcardShared");

							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_vcard_shared));
							clearAll();
							Intent intent = new Intent(getActivity(), BusinesscardActivity.class);
							startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
						} else {
							Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_vcard_share_error));
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
