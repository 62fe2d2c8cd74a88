/*
 * Shows a paged list of technologies loaded from a server, with a one-line keyword box and a
 * full-screen advanced search dialog that filters by name, organization and keyword. The search
 * criteria live in static fields, so they outlast any one instance of the screen. Every new search
 * resets the paging window to 0..15 and calls getTechnologies, which clears mtechList at that
 * window and appends each page it receives. onScroll moves the window forward when the last loaded
 * row comes into view and the server's total is larger than lastindex. The adapter reads mtechList
 * directly, and tapping a row asks ProductMethods for that item's details.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechnologiesActivity extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Created on the first non-empty result; after that, getTechnologies only notifies it.
	 */
	TechnologiesAdapter viewadapter;
	private ListView lv;
	/**
	 * These fields are static, so they keep their values when the activity is recreated; onCreate
	 * copies a saved keyword back into the box, and clearAllValues empties the three search
	 * strings. companyID is read only by getLicensingByCompanyIdTask.
	 */
	public static String companyID,
			advSearchTitle = "", advSearchCompany = "", advSearchKeyword = "";
	private ImageView search_close;
	private EditText adv;

	/**
	 * Total reported by the server's last response; onScroll compares it with lastindex to decide
	 * whether another page exists.
	 */
	private int totalcount;
	/**
	 * Window sent as startIndex and endIndex. The pair 0 and 15 marks a fresh search, and
	 * getTechnologies clears the list only for that pair.
	 */
	int firstindex = 0, lastindex = 15;

	/**
	 * Set to the first index of each new page, and used by getLicensingByCompanyIdTask to restore
	 * the list selection.
	 */
	private int listPosition = 0;
	/**
	 * Set false when a request starts and true when its result is handled, so onScroll cannot
	 * request the same page twice while a load is in progress.
	 */
	private boolean scrollList = false;

	private String menuDpName;
	/**
	 * Backing list shared by the adapter and both loaders. Pages are appended to it and cleared
	 * only on a fresh search or by clearAllValues.
	 */
	private ArrayList<TechnologyBO> mtechList = new ArrayList<TechnologyBO>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Sets the content view, so it must run before any findViewById call below.
			new MenudrawerSupport().intializeMenudrawer(this,R.layout.contentslayout);

			if(findViewById(R.id.typeLayout)!=null)
				findViewById(R.id.typeLayout).setVisibility(View.GONE);

			((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

			/*
			 * TITLE
			 */
			menuDpName = Utils.getTabDPNameById(29);
			// A display name configured for this tab replaces the default title and is also reused
			// in the empty-list message.
			if (menuDpName != null)
				setTitle(menuDpName);
			else
				setTitle(StringsModel.getStrings().optString(StringsModel.technology_title));

			/*
			 * SEARCH LAYOUT
			 */
			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setHint(StringsModel.getStrings().optString(
					StringsModel.hint_search_by_name_company_keyword));

			// Turns the keyboard's enter key into a search action, which the listener below
			// handles.
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new OnEditorActionListener() {

				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					// Besides the search action, IME_NULL (a hardware enter) and the
					// no-enter-action flag value also start a search; any other action is left to
					// default handling.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {

						// A keyword search from the box drops any name and company criteria set in
						// the advanced dialog and restarts from the first page.
						advSearchKeyword = adv.getEditableText().toString();

						advSearchTitle = "";
						advSearchCompany = "";
						firstindex = 0;
						lastindex = 15;
						listPosition = 0;
						getTechnologies();

						return true;
					}

					return false;
				}
			});

			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// The trailing arrow drawable appears only while the box is blank, so the
					// arrow and the close icon are never shown together.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						// The close icon shows only while the box has non-blank text.
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			// search_close is assigned after the watcher is registered. This works because the
			// watcher runs only on later text changes, and the first setText below comes after
			// this line.
			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");

					// Clearing text that was never submitted as a search makes no request; the
					// list reloads only when a keyword was actually applied.
					if (advSearchKeyword.trim().length() > 0) {
						advSearchTitle = "";
						advSearchKeyword = "";
						advSearchCompany = "";
						firstindex = 0;
						lastindex = 15;
						listPosition = 0;
						getTechnologies();
					}

				}
			});

			// Restores the keyword kept in the static field when the screen is created again,
			// along with the close icon.
			if (advSearchKeyword.trim().length() > 0) {
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				search_close.setVisibility(View.VISIBLE);
				adv.setText(advSearchKeyword.trim());
			}

			TextView advsearch = (TextView) findViewById(R.id.advsearchView);
			advsearch.setVisibility(View.VISIBLE);
			advsearch.setText(StringsModel
					.getValue(StringsModel.adv_srch_title));
			advsearch.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showAdvSearchDialog();
				}
			});

			lv = (ListView) findViewById(android.R.id.list);
			lv.setSmoothScrollbarEnabled(true);
			lv.requestLayout();
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			// The activity is its own scroll listener; onScroll drives loading of the next page.
			lv.setOnScrollListener(this);

			// Initial load, using any criteria still held in the static fields.
			getTechnologies();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/** Show Adv Search Dialog */
	void showAdvSearchDialog() {
		// Reuses a shared search layout and hides its phase and participation controls, which this
		// list does not use.
		final Dialog dialog = new Dialog(TechnologiesActivity.this,
				R.style.full_screen_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.peopleadvancedsearch);

		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
		((TextView) dialog.findViewById(R.id.companytxtview)).setText(StringsModel.getStrings().optString(StringsModel.adv_organization));
		((TextView) dialog.findViewById(R.id.keywordtxtview)).setText(StringsModel.getStrings().optString(StringsModel.adv_keyword));
		((TextView) dialog.findViewById(R.id.textname)).setText(StringsModel.getStrings().optString(StringsModel.name));

		((TextView) dialog.findViewById(R.id.phase)).setVisibility(View.GONE);
		dialog.findViewById(R.id.partype).setVisibility(View.GONE);
		((Spinner) dialog.findViewById(R.id.participationtype)).setVisibility(View.GONE);
		((Spinner) dialog.findViewById(R.id.phasespinner)).setVisibility(View.GONE);

		final EditText keyword = (EditText) dialog.findViewById(R.id.keyword);
		final EditText company = (EditText) dialog.findViewById(R.id.company);
		final EditText name = (EditText) dialog.findViewById(R.id.name);

		company.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		keyword.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// Fills the fields with the current criteria, so reopening the dialog shows the active
		// filter.
		company.setText(advSearchCompany);
		name.setText(advSearchTitle);
		keyword.setText(advSearchKeyword);

		dialog.findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(keyword.getWindowToken(), 0);

				dialog.dismiss();
			}
		});

		Button search = (Button) dialog.findViewById(R.id.search);
		search.setText(StringsModel.getStrings().optString(StringsModel.search_btn));
		search.setTypeface(StaticData.typeface_bold);

		// This button is labelled as "clear all": it dismisses the dialog and resets every
		// criterion through clearSearchCriteria.
		Button cancle = (Button) dialog.findViewById(R.id.cancel);
		cancle.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(keyword.getWindowToken(), 0);

				dialog.dismiss();
				clearSearchCriteria();
			}
		});

		// Name and company are stored as typed, while the keyword is trimmed. The keyword is also
		// copied into the main search box so the close icon matches it.
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				advSearchTitle = name.getText().toString();
				advSearchCompany = company.getText().toString();
				advSearchKeyword = keyword.getText().toString().trim();

				if (advSearchKeyword.length() > 0) {
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					search_close.setVisibility(View.VISIBLE);
				} else {
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
				}

				adv.setText(advSearchKeyword);

				// Any change of criteria restarts paging at the first window, which makes
				// getTechnologies clear the old rows.
				firstindex = 0;
				lastindex = 15;
				listPosition = 0;

				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(keyword.getWindowToken(), 0);

				dialog.dismiss();
				getTechnologies();
			}
		});

		// Copies the current window attributes and widens them to fill the screen; they are
		// applied once the dialog is showing.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;

		// Applies the app's custom fonts to every view in the dialog content.
		CustomFont customFont = new CustomFont();
		customFont.overrideFonts(dialog.findViewById(android.R.id.content));

		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Resets the search box, the static criteria and paging together, then reloads only when the
	 * network is available; otherwise it shows the offline alert and leaves the list as it was.
	 */
	void clearSearchCriteria() {
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");

		advSearchTitle = "";
		advSearchKeyword = "";
		advSearchCompany = "";

		firstindex = 0;
		lastindex = 15;
		listPosition = 0;

		if (NetworkCheck.CheckNetwork(TechnologiesActivity.this))
			getTechnologies();
		else
			Utils.showNetworkOfFAlert(TechnologiesActivity.this);

	}
	
	private void getTechnologies() {
		scrollList = false;
		// A fresh search clears the rows, and the adapter is notified at once, so old results are
		// not shown while the request is in flight.
		if (firstindex == 0 && lastindex == 15) {
			mtechList.clear();
			if (viewadapter != null)
				viewadapter.notifyDataSetChanged();
		}
		
		// The builder holds only query parameters, so toString yields
		// "?title=...&companyName=...", which is appended to the endpoint path, with each value
		// URL-encoded.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("title", advSearchTitle);
		builder.appendQueryParameter("companyName",advSearchCompany);
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		builder.appendQueryParameter("keyword", advSearchKeyword);

		ProductMethods.callALRIRA_GetLicensingCenter(TechnologiesActivity.this, "product/ALRIRA_GetLicensingCenter"+ builder.toString(), new TechnologiesDoneListener() {
			// Each page is appended, not replaced, so after loading pages 0..15 and 16..30 the
			// list holds both pages' rows in order.
			public void onComplete(ArrayList<AUTMTechnologyBO> autmtechList, ArrayList<TechnologyBO> techList, int totalcount) {
				TechnologiesActivity.this.totalcount = totalcount;
				mtechList.addAll(techList);

				if (mtechList.size() > 0) {
					findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					// The adapter is set only once; later pages only notify it, which keeps the
					// list's scroll position.
					if (viewadapter == null) {
						viewadapter = new TechnologiesAdapter(TechnologiesActivity.this);
						lv.setAdapter(viewadapter);
					} else
						viewadapter.notifyDataSetChanged();
					lv.setVisibility(View.VISIBLE);
				} else {
					lv.setVisibility(View.GONE);

					findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

					// If any criterion is set, an empty result reads as "no data found". With no
					// criteria it reads as a check-back message, using the tab's display name in
					// lower case when one exists.
					if (advSearchTitle.trim().length() > 0|| advSearchCompany.trim().length() > 0|| advSearchKeyword.trim().length() > 0) {
						((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
					} else {
						if (menuDpName != null)
							((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon),menuDpName.toLowerCase(Locale.getDefault())));
						else
							((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_technologies));
					}
				}
				// Re-enables paging only after this result is fully applied.
				scrollList = true;
			}
		});
	}
	
	/**
	 * Loads technologies for companyID with a direct GET and shows a progress indicator until the
	 * response arrives.
	 */
	private void getLicensingByCompanyIdTask() {
		Utils.showProgessBar(TechnologiesActivity.this, true);
		
		RESTServiceCall.callGETMethod(TechnologiesActivity.this,	"product/GetLicensingByCompanyId?conferenceId="	+ UservaluesModel.getLoginUserValues().getFkConferenceId()+ "&companyId="+companyID,null,new AsyncJsonDoneListener() {
			
			@SuppressLint("InflateParams")
			public void resultJson(String res, JSONObject json) {
				Utils.showProgessBar(TechnologiesActivity.this, false);

				try {
					// A non-empty res is treated as an error text and shown in an alert instead of
					// parsing json.
					if (res != null && res.trim().length() > 0) {
						Utils.showAlertDialog(TechnologiesActivity.this, res);
					} else {
						if (json != null) {
							JSONObject resultData = json.optJSONObject("ResultData");
							// getJSONObject and getJSONArray throw when Data or TechnologyList is
							// missing; the JSONException catch below handles that case.
							if (resultData != null && resultData.optString("Data") != null) {
								JSONArray listArray = resultData.getJSONObject("Data").getJSONArray("TechnologyList");

								TechnologyBO techBo = null;

								for (int i = 0; i < listArray.length(); i++) {
									if (listArray.getJSONObject(i) != null) {
										// A malformed entry is skipped, and the loop goes on with
										// the rest.
										try {
											techBo = new TechnologyBO();
											JSONObject dataobj = listArray.getJSONObject(i);
											String id = dataobj.optString("PKLicensingId");
											String org=dataobj.optString("CompanyName");

											String title = dataobj.optString("Title");

											// &amp; is replaced first, so a doubly escaped
											// "&amp;lt;" ends up as "<" after the next step.
											if (title.contains("&amp;")) {
												title = title.replaceAll("&amp;","&");
											}
											if (title.contains("&lt;"))
												title = title.replaceAll("&lt;","<");
											if (title.contains("&gt;"))
												title = title.replaceAll("&gt;",">");

											techBo.setId(id);
											// Replacing entities first lets Utils.convertHTMLTEXT
											// handle any markup the decoded title contains.
											techBo.setTitle(Utils.convertHTMLTEXT(title).toString());
											techBo.setOrganization(org);

											// Appends without clearing, so these rows join
											// whatever the list already holds.
											mtechList.add(techBo);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}

								try {
									if (mtechList.size() > 0) {
										findViewById(R.id. nodataLayout).setVisibility(View.GONE);

										// A new adapter is set each time, which resets scrolling;
										// listPosition is then selected again when the list has at
										// least that many rows.
										viewadapter = new TechnologiesAdapter(TechnologiesActivity.this);
										lv.setAdapter(viewadapter);
										if (lv.getAdapter().getCount() >= listPosition)
											lv.setSelection(listPosition);
									} else {
										findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									}
									scrollList = true;
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The saved criteria and rows are cleared only when
		// Utils.onBackPressedFromFirstLevelScreens returns true.
		if (Utils.onBackPressedFromFirstLevelScreens(this))
			clearAllValues();
	}

	void clearAllValues() {
		advSearchTitle = "";
		advSearchKeyword = "";
		advSearchCompany = "";
		mtechList.clear();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		if (view.getAdapter() != null) {
			// Loads the next page when the last row is visible and the row count equals lastindex.
			// Example: 15 rows, lastindex 15 and totalcount 40 move the window to 16..30 with
			// listPosition 16. A page with fewer rows than lastindex stops further loads.
			if (((firstVisibleItem + visibleItemCount) >= totalItemCount)
					&& lastindex == totalItemCount) {
				if (totalcount > lastindex && scrollList) {
					if (NetworkCheck.CheckNetwork(getApplicationContext())) {
						// Each step advances by 15: 16..30, then 31..45.
						firstindex = lastindex + 1;
						lastindex = firstindex + 14;
						listPosition = firstindex;

						getTechnologies();
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}


	/**
	 * Binds rows straight from the outer mtechList, so every change to that list must be followed
	 * by notifyDataSetChanged or a new adapter.
	 */
	public class TechnologiesAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * A single holder field is shared by all rows and reassigned in each getView call; it is
		 * only valid during that call.
		 */
		ViewHolder holder;
		public TechnologiesAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mtechList.size();
		}

		public Object getItem(int position) {
			// Returns the position, not the item; callers must read mtechList themselves.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView text;
			TextView name, separator;
			ImageView icon;
			TextView address;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			try {
				if (row == null) {
					row = mInflater.inflate(R.layout.sponserslist, null);

					holder = new ViewHolder();

					holder.separator = (TextView) row.findViewById(R.id.separator);
					// Unused parts of the shared row layout are hidden once, when the row is
					// inflated, and the hidden state then carries over when the row is recycled.
					holder.separator.setVisibility(View.GONE);
					holder.text = (TextView) row.findViewById(R.id.viewedname);
					holder.name = (TextView) row.findViewById(R.id.viewednameandstate);
					holder.address = (TextView) row.findViewById(R.id.viewednext);
					holder.address.setVisibility(View.GONE);
					holder.icon = (ImageView) row.findViewById(R.id.viewedimage);
					holder.icon.setVisibility(View.GONE);

					row.findViewById(R.id.moreIcon).setVisibility(View.GONE);

					row.findViewById(R.id.listrow).setBackgroundColor(getResources().getColor(R.color.fullwhite));

					holder.text.setTypeface(StaticData.typeface_bold);
					holder.name.setTypeface(StaticData.typeface_regular);

					row.setTag(holder);
				} else
					holder = (ViewHolder) row.getTag();

				holder.text.setText(mtechList.get(position).getTitle());
				holder.name.setText(mtechList.get(position).getOrganization());
				
				// The listener is set on every bind, so a recycled row opens the item at its
				// current position rather than the one it showed before.
				row.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {					
						ProductMethods.callALRIRA_GetLicensingDetailsById(TechnologiesActivity.this, mtechList.get(position).getId(), false, null);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return row;
		}
	}
}
