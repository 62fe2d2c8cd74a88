package com.alrira;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.listener.TechnologiesDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class AUTMTechnologiesActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private ArrayList<AUTMTechnologyBO> mtechList = new ArrayList<AUTMTechnologyBO>();
	private TechnologiesAdapter viewadapter;
	int firstindex = 1;
	int lastindex = 15;
	private TextView title;
	private ImageView search_close;
	private ListView lv;
	private EditText adv;
	private int totalcount;
	/**
	 * Static, so the criteria outlive this activity and are shared with any other instance;
	 * clearAllValues on back resets them.
	 */
	public static String advSearchTitle = "";
	public static String advSearchKeyword = "";
	public static String advSearchCompany = "";
	private int listPosition = 0;
	private boolean scrollList = false;
	private int requestSeq = 0;
	private String menuDpName;
	public static String companyID;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.contentslayout);
			if (findViewById(R.id.typeLayout) != null)
				findViewById(R.id.typeLayout).setVisibility(View.GONE);
			menuDpName = Utils.getTabDPNameById(29);
			if (menuDpName != null)
				setTitle(menuDpName);
			else
				setTitle(StringsModel.getStrings().optString(
						StringsModel.technology_title));

			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
			findViewById(R.id.typeLayout).setVisibility(View.GONE);
			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setHint(StringsModel.getStrings().optString(
					StringsModel.hint_search_by_name_company_keyword));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					// The keyboard is hidden for any action, but a search runs only for these ids;
					// returning false for others leaves default handling in place.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
						// A quick search replaces any advanced criteria, so title and company are
						// blanked and paging restarts at the first page.
						advSearchKeyword = adv.getEditableText().toString();
						advSearchTitle = "";
						advSearchCompany = "";
						firstindex = 1;
						lastindex = 15;
						listPosition = 0;
						getTechnologies(true);
						return true;
					}
					return false;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Whitespace-only text counts as empty, so the arrow returns and the close
					// icon stays hidden.
					if (s.toString().trim().length() > 0) {

						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {

						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}

				}
			});

			// The watcher above reads search_close, so no text may be set on adv before this
			// assignment.
			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					adv.setText("");
					// Reloads only when a keyword search was active; otherwise clearing the box
					// needs no new request.
					if (advSearchKeyword.trim().length() > 0) {
						advSearchTitle = "";
						advSearchKeyword = "";
						advSearchCompany = "";
						firstindex = 1;
						lastindex = 15;
						listPosition = 0;
						getTechnologies(true);
					}
				}
			});
			TextView advsearch = (TextView) findViewById(R.id.advsearchView);
			advsearch.setVisibility(View.VISIBLE);
			advsearch.setText(StringsModel
					.getValue(StringsModel.adv_srch_title));
			advsearch.setOnClickListener(new View.OnClickListener() {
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
			lv.setOnScrollListener(this);
			getTechnologies(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Advanced search dialog for technologies
	void showAdvSearchDialog() {
		final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.peopleadvancedsearch);
		((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel
				.getStrings().optString(StringsModel.adv_srch_title));
		((TextView) dialog.findViewById(R.id.companytxtview))
				.setText(StringsModel.getStrings().optString(
						StringsModel.adv_organization));
		((TextView) dialog.findViewById(R.id.keywordtxtview))
				.setText(StringsModel.getStrings().optString(
						StringsModel.adv_keyword));
		((TextView) dialog.findViewById(R.id.textname)).setText(StringsModel
				.getStrings().optString(StringsModel.name));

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

		// The dialog opens showing the criteria of the current search.
		company.setText(advSearchCompany);
		name.setText(advSearchTitle);
		keyword.setText(advSearchKeyword);

		dialog.findViewById(R.id.closeView).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(
										keyword.getWindowToken(), 0);
						dialog.dismiss();
					}
				});

		final Button viewall = (Button) dialog.findViewById(R.id.search);
		viewall.setText(StringsModel.getValue(StringsModel.search_btn));
		viewall.setTypeface(StaticData.typeface_bold);

		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.clear_all_btn));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
				dialog.dismiss();
				// Dismisses first, then resets every criterion and reloads the unfiltered list if
				// the network is up.
				clearSearchCriteria();
			}
		});

		viewall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The quick-search box is emptied because the dialog's keyword field now supplies
				// the keyword.
				adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.arrow, 0);
				search_close.setVisibility(View.GONE);
				adv.setText("");
				advSearchTitle = name.getText().toString();
				advSearchCompany = company.getText().toString();
				advSearchKeyword = keyword.getText().toString();
				firstindex = 1;
				lastindex = 15;

				listPosition = 0;
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
				dialog.dismiss();
				getTechnologies(true);
			}
		});
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copying keeps the window's other attributes; only width and height change to
		// MATCH_PARENT.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
		dialog.show();
		// Applied after show() so the full-screen size is set on the window as shown.
		dialog.getWindow().setAttributes(lp);
	}

	void clearSearchCriteria() {
		adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
		search_close.setVisibility(View.GONE);
		adv.setText("");
		advSearchTitle = "";
		advSearchKeyword = "";
		advSearchCompany = "";
		firstindex = 1;
		lastindex = 15;
		listPosition = 0;
		if (NetworkCheck.CheckNetwork(this))
			getTechnologies(true);
		else
			Utils.showNetworkOfFAlert(AUTMTechnologiesActivity.this);
	}

	void getTechnologies(final boolean isprogressdialog) {
		// Stays false until onComplete runs, so onScroll cannot start a second request for the
		// same page while this one is pending.
		scrollList = false;
		if (isprogressdialog)
			Utils.showProgessBar(AUTMTechnologiesActivity.this, true);
		else
			Utils.progressLoadMore(AUTMTechnologiesActivity.this, true);
		// The pair 1 and 15 is the only signal for a fresh search, so callers that start a new
		// query must reset both or results get appended to the old list.
		if (firstindex == 1 && lastindex == 15) {
			requestSeq++;
			clearList();
		}
		final int seq = requestSeq;
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("title", advSearchTitle);
		builder.appendQueryParameter("companyName", advSearchCompany);
		builder.appendQueryParameter("keyword", advSearchKeyword);
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		ProductMethods.callGetLicensingCenter(this, "Product/GetLicensingCenter"
				+ builder.toString(), new TechnologiesDoneListener() {
			@Override
			public void onComplete(
					ArrayList<AUTMTechnologyBO> autmtechList,
					ArrayList<TechnologyBO> techList, int tecount) {
				// A response for a query that a newer search has replaced is dropped.
				if (seq != requestSeq) {
					if (!isprogressdialog)
						Utils.progressLoadMore(AUTMTechnologiesActivity.this, false);
					return;
				}
				// Later pages overwrite this, so onScroll always compares against the most recent
				// server total.
				totalcount = tecount;
				// Appends, so the list holds every page loaded so far; a new search relies on the
				// clear above to start from empty.
				mtechList.addAll(autmtechList);

				// The indicator hidden here matches the one shown in getTechnologies, chosen by
				// the same flag.
				if (isprogressdialog)
					Utils.showProgessBar(AUTMTechnologiesActivity.this, false);
				else
					Utils.progressLoadMore(AUTMTechnologiesActivity.this, false);
				if (mtechList.size() > 0) {
					findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					// The adapter is created once and reads mtechList directly, so later pages
					// only need a change notification.
					if (viewadapter == null) {
						viewadapter = new TechnologiesAdapter(AUTMTechnologiesActivity.this);
						lv.setAdapter(viewadapter);
					} else
						viewadapter.notifyDataSetChanged();
					lv.setVisibility(View.VISIBLE);
				} else {
					lv.setVisibility(View.GONE);
					displayNoData();
				}
				scrollList = true;
			}

		});
	}

	void displayNoData() {
		findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
		// With no criteria the empty list means nothing is published yet; with any criterion it
		// means the search matched nothing.
		if (advSearchCompany.trim().length() == 0
				&& advSearchKeyword.trim().length() == 0
				&& advSearchTitle.trim().length() == 0) {
			if (menuDpName != null) {
				((TextView) findViewById(R.id.nodataTextView)).setText(String
						.format(StringsModel
								.getValue(StringsModel.alert_check_back_soon),
								menuDpName.toLowerCase(Locale.getDefault())));
			} else {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
						.getStrings().optString(
								StringsModel.alert_check_back_technologies));
			}
		} else
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
					.getValue(StringsModel.nodatafound));
	}

	@Override
	public void onBackPressed() {
		// Criteria and list are cleared only when the utility reports the back press was handled
		// as leaving this screen.
		if (Utils.onBackPressedFromFirstLevelScreens(AUTMTechnologiesActivity.this))
			clearAllValues();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// Loads the next page of 15 when the end of the list is reached
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.i("scroll:", firstVisibleItem + "::" + visibleItemCount + "::"
				+ totalItemCount + "::" + lastindex + "::" + scrollList);
		// Loads the next page only when the last row is visible, the list holds exactly lastindex
		// rows (the previous page has fully arrived), the server reported more than lastindex
		// results, and no request is in flight.
		if (view.getAdapter() != null
				&& ((firstVisibleItem + visibleItemCount) >= totalItemCount)
				&& (lastindex == totalItemCount)
				&& (totalcount > lastindex)
				&& scrollList) {
			if (NetworkCheck.CheckNetwork(this)) {
				// Pages are inclusive ranges of 15, so after 1 to 15 comes 16 to 30; with
				// totalcount 40 the third request asks for 31 to 45 and returns the remaining 10.
				firstindex = lastindex + 1;
				lastindex = lastindex + 15;
				listPosition = firstindex;
				getTechnologies(false);
			} else
				Utils.showNetworkOfFAlert(this);
		}
	}

	public class TechnologiesAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public TechnologiesAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mtechList.size();
		}

		/**
		 * Returns the position, not the technology; callers needing the item must index mtechList.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared across calls rather than local; each getView call assigns it before use.
		 */
		ViewHolder holder;

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			try {
				// Recycled rows already have their hidden views and fonts set, so only the text
				// and click target are rebound.
				if (convertView != null) {
					holder = (ViewHolder) convertView.getTag();
				} else {
					// LOAD ONLY IF CONVERTVIEW IS NULL
					convertView = mInflater.inflate(R.layout.sponserslist, null);
					holder = new ViewHolder();
					holder.separator = (TextView) convertView
							.findViewById(R.id.separator);
					holder.separator.setVisibility(View.GONE);
					holder.text = (TextView) convertView
							.findViewById(R.id.viewedname);
					holder.name = (TextView) convertView
							.findViewById(R.id.viewednameandstate);
					holder.address = (TextView) convertView
							.findViewById(R.id.viewednext);
					holder.address.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView
							.findViewById(R.id.viewedimage);
					holder.icon.setVisibility(View.GONE);
					(convertView.findViewById(R.id.moreIcon))
							.setVisibility(View.GONE);
					(convertView.findViewById(R.id.listrow))
							.setBackgroundColor(getResources().getColor(
									R.color.fullwhite));
					
					holder.text.setTypeface(StaticData.typeface_bold);
					holder.name.setTypeface(StaticData.typeface_regular);
					
					convertView.setTag(holder);

				}

				try {
					holder.text.setText(Utils.convertHTMLTEXT(mtechList.get(
							position).getTitle()));
					holder.name.setText(mtechList.get(position)
							.getOrganization());

					// A new listener per bind captures this row's current position, so recycled
					// views open the right technology.
					convertView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							ProductMethods.callGetLicensingDetailsById(
									AUTMTechnologiesActivity.this,
									mtechList.get(position).getId(), false, null);
						}
					});

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			TextView text, name, address, separator;
			ImageView icon;
		}

	}

	/**
	 * Resets the static criteria so the next visit starts unfiltered.
	 */
	void clearAllValues() {
		advSearchTitle = "";
		advSearchKeyword = "";
		advSearchCompany = "";
		clearList();
	}

	void clearList() {
		mtechList.clear();
		if (viewadapter != null)
			viewadapter.notifyDataSetChanged();
	}
}
