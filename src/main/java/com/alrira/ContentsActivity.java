package com.alrira;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.ContentAdvSrchSelValues_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.ContentAdvancedSearchDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.VideoMethods;
import com.alrira.listener.ContentAdvSearchListener;
import com.alrira.listener.VideoDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The conference's contents (documents and videos): a paged list with keyword and advanced search.
 * A tap loads the item's details and opens ContentDetailActivity.
 */
public class ContentsActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/** Share toggle of the contents screen; Linkedin_Sharing clears it when the sign-in fails. */
	public static boolean linkedIn_seleted;
	static ArrayList<Videos_BO> mContents = new ArrayList<Videos_BO>();
	/** Search criteria, kept across visits like the other first-level lists. */
	static ContentAdvSrchSelValues_BO selValues;
	static ArrayList<Integer> catIds = new ArrayList<Integer>();
	static ArrayList<String> catNames = new ArrayList<String>();
	private static final String[] CONTENT_TYPES = {"", "Video", "Document"};

	private ListView lv;
	private ContentsAdapter adapter;
	private EditText adv;
	private ImageView search_close;
	private int totalcount, firstindex = 0, lastindex = 15;
	private boolean scrollList = false;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.contentslayout);
			new TrackDetails(this, "Contents");
			String name = Utils.getTabDPNameById(Utils.MENU_CONTENTS);
			setTitle(name != null ? name : StringsModel.getStrings().optString(StringsModel.content_title));
			if (findViewById(R.id.header) != null)
				findViewById(R.id.header).setVisibility(View.GONE);
			findViewById(R.id.typeLayout).setVisibility(View.GONE);
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_is_no_content));
			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
			if (selValues == null)
				clearAll();

			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setVerticalScrollBarEnabled(false);
			lv.setOnScrollListener(this);

			TextView advsearchview = (TextView) findViewById(R.id.advsearchView);
			advsearchview.setText(StringsModel.getValue(StringsModel.adv_srch_title));
			advsearchview.setVisibility(View.VISIBLE);
			advsearchview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAdvanceSearchDialog();
				}
			});

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
			adv.setTypeface(StaticData.typeface_italic);
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					hideKeyboard();
					if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
						// The quick box searches by keyword only; the name filters are dropped.
						selValues.setAdvTitle("");
						selValues.setAdvPersonName("");
						selValues.setAdvCompanyName("");
						selValues.setAdvKeyword(adv.getText().toString().trim());
						firstindex = 0;
						lastindex = 15;
						loadContents(true);
						return true;
					}
					return false;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						search_close.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
						search_close.setVisibility(View.GONE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideKeyboard();
					adv.setText("");
					// Reloads only when a keyword filter was active.
					if (selValues.getAdvKeyword().trim().length() > 0) {
						selValues.setAdvKeyword("");
						firstindex = 0;
						lastindex = 15;
						loadContents(true);
					}
				}
			});
			if (selValues.getAdvKeyword().trim().length() > 0)
				adv.setText(selValues.getAdvKeyword().trim());
			else
				search_close.setVisibility(View.GONE);

			loadContents(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
	}

	private void loadContents(boolean showProgress) {
		if (NetworkCheck.CheckNetwork(this)) {
			callGetAllContents(showProgress);
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	/**
	 * Opens the advanced search with the current criteria. A null result clears every criterion.
	 */
	void showAdvanceSearchDialog() {
		selValues.setCatIds(catIds);
		selValues.setCatNames(catNames);
		selValues.setContentTypes(contentTypeNames());
		new ContentAdvancedSearchDialog(this, selValues, new ContentAdvSearchListener() {
			@Override
			public void onComplete(ContentAdvSrchSelValues_BO selected) {
				if (selected == null) {
					clearAll();
					adv.setText("");
				} else {
					selValues = selected;
					adv.setText(selValues.getAdvKeyword());
				}
				firstindex = 0;
				lastindex = 15;
				loadContents(true);
			}
		}).show();
	}

	private static ArrayList<String> contentTypeNames() {
		ArrayList<String> types = new ArrayList<String>();
		types.add(StringsModel.getValue(StringsModel.all));
		types.add(StringsModel.getValue(StringsModel.videos_title));
		types.add(StringsModel.getValue(StringsModel.tab_documents));
		return types;
	}

	/**
	 * Fetches one page of contents with the current criteria. The response also carries the
	 * categories offered by the advanced search.
	 */
	private void callGetAllContents(final boolean showProgress) {
		scrollList = false;
		if (showProgress)
			Utils.showProgessBar(this, true);
		else
			Utils.progressLoadMore(this, true);
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("title", selValues.getAdvTitle());
		builder.appendQueryParameter("personName", selValues.getAdvPersonName());
		builder.appendQueryParameter("companyName", selValues.getAdvCompanyName());
		builder.appendQueryParameter("keyword", selValues.getAdvKeyword());
		builder.appendQueryParameter("categoryId", String.valueOf(selValues.getCategoryId()));
		builder.appendQueryParameter("contentType", CONTENT_TYPES[selValues.getContentType()]);
		builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
		builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
		RESTServiceCall.callGETMethod(this, "Video/GetAllContents" + builder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String error, JSONObject resultobj) {
				try {
					if (showProgress)
						Utils.showProgessBar(ContentsActivity.this, false);
					else
						Utils.progressLoadMore(ContentsActivity.this, false);
					if (firstindex == 0 && lastindex == 15)
						mContents.clear();
					if (error != null && error.trim().length() > 0) {
						Utils.showAlertDialog(ContentsActivity.this, error);
					} else if (resultobj != null && resultobj.optJSONObject("ResultData") != null && resultobj.optJSONObject("ResultData").optJSONObject("Data") != null) {
						JSONObject data = resultobj.optJSONObject("ResultData").optJSONObject("Data");
						JSONArray categories = data.optJSONArray("Categories");
						if (categories != null) {
							catIds.subList(1, catIds.size()).clear();
							catNames.subList(1, catNames.size()).clear();
							for (int i = 0; i < categories.length(); i++) {
								JSONObject category = categories.optJSONObject(i);
								if (category != null) {
									catIds.add(category.optInt("Id"));
									catNames.add(category.optString("Name"));
								}
							}
						}
						JSONArray contents = data.optJSONArray("Contents");
						if (contents != null) {
							for (int i = 0; i < contents.length(); i++) {
								JSONObject jo = contents.optJSONObject(i);
								if (jo != null) {
									Videos_BO bo = new Videos_BO();
									totalcount = jo.optInt("TotalCount");
									bo.setVideoId(jo.optString("ContentId"));
									bo.setType(jo.optString("ContentType"));
									bo.setVideoTitle(jo.optString("Title"));
									bo.setPersonName(jo.optString("PersonName"));
									bo.setCompanyName(jo.isNull("CompanyName") ? "" : jo.optString("CompanyName"));
									bo.setThumbnailImage(jo.optString("ThumbnailImage"));
									bo.setYoutubeId(jo.optString("Path"));
									bo.setCategory(jo.isNull("CategoryName") ? "" : jo.optString("CategoryName"));
									bo.setDate(Utils.getLocalizedMonth(jo.optString("Date")));
									mContents.add(bo);
								}
							}
						}
						scrollList = true;
					}
					if (mContents.size() > 0) {
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
						if (adapter == null) {
							adapter = new ContentsAdapter();
							lv.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						if (adapter != null)
							adapter.notifyDataSetChanged();
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Loads the full details of the tapped item, then opens it in ContentDetailActivity.
	 */
	void openContent(Videos_BO content) {
		if (!NetworkCheck.CheckNetwork(this)) {
			Utils.showNetworkOfFAlert(this);
			return;
		}
		String type = content.getType().toLowerCase().contains("document") ? "document" : "video";
		VideoMethods.callGetVideoDetailsById(this, content.getVideoId(), type, new VideoDoneListener() {
			@Override
			public void onComplete(Videos_BO video) {
				if (video != null) {
					ContentDetailActivity.video = video;
					ContentDetailActivity.selectTab = "";
					startActivity(new Intent(ContentsActivity.this, ContentDetailActivity.class));
				}
			}
		});
	}

	private class ContentsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mContents.size();
		}

		@Override
		public Object getItem(int position) {
			return mContents.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ContentsActivity.this).inflate(R.layout.documentrow, null);
				((TextView) convertView.findViewById(R.id.viewedname)).setTypeface(StaticData.typeface_bold);
				((TextView) convertView.findViewById(R.id.viewednameandstate)).setTypeface(StaticData.typeface_regular);
				((TextView) convertView.findViewById(R.id.uploadeddate)).setTypeface(StaticData.typeface_regular);
				convertView.findViewById(R.id.viewednext).setVisibility(View.GONE);
				convertView.findViewById(R.id.listicon).setVisibility(View.GONE);
			}
			final Videos_BO bo = mContents.get(position);
			((TextView) convertView.findViewById(R.id.viewedname)).setText(bo.getVideoTitle());
			String by = bo.getPersonName();
			if (bo.getCompanyName().trim().length() > 0)
				by = by.trim().length() > 0 ? by + ", " + bo.getCompanyName() : bo.getCompanyName();
			((TextView) convertView.findViewById(R.id.viewednameandstate)).setText(by);
			((TextView) convertView.findViewById(R.id.uploadeddate)).setText(bo.getDate());
			ImageView icon = (ImageView) convertView.findViewById(R.id.viewedimage);
			String path = bo.getYoutubeId().toLowerCase();
			if (!bo.getType().toLowerCase().contains("document")) {
				MyImageUtils.loadImage(ContentsActivity.this, bo.getThumbnailImage(), R.drawable.video_empty, icon);
			} else if (path.endsWith(".pdf")) {
				icon.setImageResource(R.drawable.presentation_pdf);
			} else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
				icon.setImageResource(R.drawable.presentation_ppt);
			} else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
				icon.setImageResource(R.drawable.presentation_excel);
			} else if (path.endsWith(".txt")) {
				icon.setImageResource(R.drawable.presentation_text);
			} else {
				icon.setImageResource(R.drawable.presentation_word);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openContent(bo);
				}
			});
			return convertView;
		}
	}

	/**
	 * Resets the criteria, the share toggle and the category list to their first state.
	 */
	public static void clearAll() {
		selValues = new ContentAdvSrchSelValues_BO();
		selValues.setAdvTitle("");
		selValues.setAdvPersonName("");
		selValues.setAdvCompanyName("");
		selValues.setAdvKeyword("");
		catIds.clear();
		catNames.clear();
		catIds.add(0);
		catNames.add(StringsModel.getValue(StringsModel.all));
		linkedIn_seleted = false;
	}

	@Override
	public void onBackPressed() {
		if (adv != null)
			hideKeyboard();
		if (Utils.onBackPressedFromFirstLevelScreens(this))
			finish();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Next page when the end is reached with a full last page and more on the server.
		if (view.getAdapter() != null && (firstVisibleItem + visibleItemCount) >= totalItemCount && lastindex == totalItemCount && totalcount > lastindex && scrollList) {
			firstindex = lastindex + 1;
			lastindex = lastindex + 15;
			loadContents(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
