/*
 * Shows an offline, alphabetical list of exhibitor companies read from ExhibitorsInfo, with a
 * search box and a side index of "All" plus A–Z. onCreate builds the list and then either fetches
 * exhibitors through OfflineMethods or goes straight to loadData, which installs a Viewadapter and
 * redraws the index. The adapter's constructor writes into positionList, so getIndexList must
 * reset it before each new adapter, and displayIndex must run afterwards to enable only the
 * letters found. The static searchValue outlives the activity, so a refresh, which restarts the
 * screen, re-applies the last query. Rows open a company profile, and each row's arrow opens an
 * options dialog that leads to notes or the online app.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.dialog.MyDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.ExhibitorOptions;
import com.renveLia.db.ExhibitorsInfo;
import com.renveLia.db.Note;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class ExhibitorsActivity extends BaseActivity {

	/**
	 * Side index container; displayIndex refills it with one TextView per alphabetList entry.
	 */
	LinearLayout indexLayout;
	/**
	 * Rows now shown: every exhibitor or the current search result. Adapter, scroll listener and
	 * row clicks all index into this list, offset by the list header.
	 */
	private List<ExhibitorsInfo> companies = new ArrayList<ExhibitorsInfo>();
	private ListView lv;
	private EditText adv;
	private TextView separator;

	private ImageView cancel_search;
	/**
	 * Static so the query survives the restart done by refresh; restored into the search box in
	 * onCreate and again in loadData.
	 */
	static String searchValue = "";

	private DatabaseHandler handler;
	/**
	 * Company index picked from positionList when an index entry is tapped, or -1 when that letter
	 * has no company.
	 */
	private int listLocation = 0;
	private int height = 0;

	/**
	 * Parallel to positionList: entry 0 is the localized "All" label and entries 1 to 26 are the
	 * letters A to Z.
	 */
	private ArrayList<String> alphabetList = new ArrayList<String>();
	/**
	 * For each alphabetList entry, the index in companies of the first company under that letter,
	 * or -1 when there is none.
	 */
	private ArrayList<Integer> positionList = new ArrayList<Integer>();
	/**
	 * Currently highlighted index entry. It starts as the literal "All" and later holds whatever
	 * label was tapped, which may be the localized "All" text.
	 */
	private String advAlphabet = "All";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Hides the back item and shows refresh, whose handling is in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		MenuItem menuitem;
		menuitem = menu.findItem(R.id.backButton);
		menuitem.setVisible(false);

		menuitem = menu.findItem(R.id.refreshButton);
		menuitem.setVisible(true);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.homeButton:
			onBackPressed();
			break;
		case R.id.refreshButton:
			// Checks for newer Exhibitors data. On completion the activity relaunches itself and
			// finishes, with no transition, so every list and index is rebuilt from the database.
			new RefreshBuilder.Builder(ExhibitorsActivity.this).checkUpdate(
					handler, "Exhibitors", "Exhibitors").onCompleteListener(
					new RefreshBuilder.OnCompleted() {

						@Override
						public void onComplete() {
							startActivity(new Intent(ExhibitorsActivity.this,
									ExhibitorsActivity.class));
							finish();
							overridePendingTransition(0, 0);
						}
					});

			break;

		}

		// Both handled items still fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is only printed, which can leave the screen partly built.
		try {
			advAlphabet = "All";
			MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
			menudrawerSupport.intializeMenudrawer(
					ExhibitorsActivity.this,
					R.layout.profilesdisplay_offline);

			handler = new DatabaseHandler(ExhibitorsActivity.this, null);
			getIndexList();
			indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
			setTitle(handler.getMenuDPNameByTitle("Exhibitors"));
			indexLayout.setVisibility(View.VISIBLE);
			separator = (TextView) findViewById(R.id.separator);
			separator.setVisibility(View.GONE);

			adv = (EditText) findViewById(R.id.searchkey);
			cancel_search = (ImageView) findViewById(R.id.cancel_search);
			// On the search key the keyboard is hidden. Returning false leaves the editor's
			// default handling in place.
			adv.setHint("Search company or keyword");
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		            	Utils.hideKeyboard(ExhibitorsActivity.this);
		            }
		            return false;
		        }

			});

			// The text is restored before the watcher is attached because the watcher uses lv,
			// which is assigned further down. loadData sets the text again once the list exists,
			// and that triggers the search.
			adv.setText(ExhibitorsActivity.searchValue);
			if (ExhibitorsActivity.searchValue.trim().length() > 0) {
				cancel_search.setVisibility(View.VISIBLE);
			}
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2,
						int arg3) {
					// Any non-empty text, even only spaces, runs a search; empty text reloads
					// every exhibitor.
					if (s.length() > 0) {
						ExhibitorsActivity.searchValue = s.toString();
						companies.clear();
						companies = ExhibitorsInfo.getExhibitorsBySessionsearch(
								ExhibitorsInfo.class, s.toString());
					} else {
						ExhibitorsActivity.searchValue = "";
						companies.clear();
						companies = ExhibitorsInfo.getAll();

					}
					// Positions are reset to -1 before the new adapter records the first index of
					// each letter in the new result, so displayIndex greys out letters the result
					// lacks.
					getIndexList();
					lv.setAdapter(new Viewadapter(ExhibitorsActivity.this));
					displayIndex();
					// An empty result hides the list and the index and shows the localized "no
					// data" text.
					if (companies.size() == 0) {
						lv.setVisibility(View.GONE);
						indexLayout.setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(
								View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView))
								.setText(StringsModel.getStrings().optString(
										StringsModel.nodatafound));

					} else {
						lv.setVisibility(View.VISIBLE);
						indexLayout.setVisibility(View.VISIBLE);
						findViewById(R.id.nodataLayout).setVisibility(
								View.GONE);
					}
					// Unlike the search above, this check trims, so text of only spaces filters
					// the list yet shows the arrow and hides the clear button.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						cancel_search.setVisibility(View.VISIBLE);
					} else {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow, 0);
						cancel_search.setVisibility(View.GONE);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});
			cancel_search.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Clearing the text fires onTextChanged with empty input, which restores the
					// full list.
					Utils.hideKeyboard(ExhibitorsActivity.this);
					adv.setText("");
				}

			});

			lv = (ListView) findViewById(android.R.id.list);

			// A transparent one-pixel header and a one-pixel footer. The header moves every
			// company one position down in the ListView, so onScroll subtracts one and the index
			// jump adds one.
			View view = new View(ExhibitorsActivity.this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				view.setBackground(new ColorDrawable(ExhibitorsActivity.this
						.getResources().getColor(R.color.transp)));
			else {
				view.setBackgroundColor(ExhibitorsActivity.this.getResources()
						.getColor(R.color.transp));
			}
			view.setMinimumHeight(1);
			lv.addHeaderView(view);
			View footer = new View(ExhibitorsActivity.this);
			footer.setMinimumHeight(1);
			lv.addFooterView(footer);

			lv.setSmoothScrollbarEnabled(true);
			lv.requestLayout();
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);

			lv.setDrawSelectorOnTop(true);
			lv.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView arg0, int i) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// The floating separator shows the upper-cased first letter of the company at
					// the top. For example, firstVisibleItem 3 reads companies.get(2). At position
					// 0 only the header is at the top, so it is hidden.
					if (companies != null && companies.size() > 0) {
						if (firstVisibleItem == 0) {
							separator.setVisibility(View.GONE);
						} else {
							// position 0 is the header view
							separator.setVisibility(View.VISIBLE);
							separator.setText(String.valueOf(
									companies.get(firstVisibleItem - 1).KEY_COMPANYNAME
									.trim().charAt(0)).toUpperCase(
									Locale.getDefault()));
						}
					} else {
						separator.setVisibility(View.GONE);
					}
				}
			});

			// Exhibitors are fetched over the network only when the Exhibitors table is not yet
			// marked updated and a connection exists. Otherwise the stored rows are shown.
			if (!new DatabaseHandler(this, null)
					.isDataUpdatedByTabName("Exhibitors")
					&& NetworkCheck.CheckNetwork(getApplicationContext())) {
				callExhibitors();
			} else {
				loadData();
			}
			// On the network path this draws the index before any data arrives, so only "All" is
			// enabled until loadData runs from the callback.
			displayIndex();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void callExhibitors() {
		OfflineMethods.callGetExhibitors(ExhibitorsActivity.this,
				new AsyncDoneListener() {

					@Override
					public void onComplete() {
						// Runs when the exhibitor download finishes; the list is built only from
						// what it stored.
						loadData();
					}
				});
	}

	/**
	 * Rebuilds the 27 index entries, the localized "All" label plus A to Z, each with position -1.
	 * A later Viewadapter constructor fills the positions.
	 */
	private void getIndexList() {
		positionList.clear();
		alphabetList.clear();
		alphabetList.add(StringsModel.getStrings().optString(
				StringsModel.all));
		positionList.add(-1); // Default for All
		for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
			String index = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
			alphabetList.add(index);
			positionList.add(-1);
		}
	}

	private void displayIndex() {
		// The index is rebuilt from scratch, so every call recreates all 27 views and their
		// listeners.
		indexLayout.removeAllViews();

		for (int i = 0; i < alphabetList.size(); i++) {
			final String filterValue = alphabetList.get(i);
			final TextView textView = (TextView) getLayoutInflater().inflate(
					R.layout.side_index_item_offline, null);
			textView.setText(filterValue);
			// An entry is enabled when a company starts with its letter. The "All" entry is always
			// enabled, and every other entry with position -1 is grey and disabled.
			if (positionList.get(i) != -1) {
				textView.setTextColor(getResources().getColor(R.color.darkgray));
				textView.setEnabled(true);
				textView.setClickable(true);
			} else {
				if (StringsModel.getStrings().optString(
						StringsModel.all)
						.equalsIgnoreCase(filterValue)) {
					textView.setTextColor(getResources().getColor(
							R.color.darkgray));

					textView.setEnabled(true);
					textView.setClickable(true);
				} else {
					textView.setTextColor(getResources().getColor(
							R.color.gray));

					textView.setEnabled(false);
					textView.setClickable(false);
				}
			}

			boolean bEqual = false;
			// The initial literal "All" highlights the localized "All" entry. After a tap,
			// advAlphabet holds the tapped label and is matched case-insensitively.
			if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All")) {
				if (StringsModel.getStrings().optString(
						StringsModel.all)
						.equalsIgnoreCase(filterValue)) {
					bEqual = true;
				}
			} else {
				if (advAlphabet.equalsIgnoreCase(filterValue)) {
					bEqual = true;
				}
			}
			if (bEqual) {
				textView.setTextColor(getResources().getColor(R.color.blue));

			} else if (textView.isEnabled()) {
				textView.setTextColor(getResources().getColor(
						R.color.darkgray));
			}
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap stores the label, looks up its first company index and redraws the
					// index so the highlight moves.
					if (advAlphabet != filterValue) {
						advAlphabet = filterValue;
						int position = alphabetList.indexOf(filterValue);
						listLocation = positionList.get(position);
						displayIndex();
						textView.setTextColor(getResources().getColor(
								R.color.blue));

						// "All" scrolls to the top. A letter shows a centred toast with the letter
						// and then jumps to its first company.
						if (StringsModel.getStrings().optString(
								StringsModel.all)
								.equalsIgnoreCase(filterValue)) {
							lv.setSelection(0);
							lv.smoothScrollToPosition(0);
						} else {
							Toast toast;
							toast = Toast.makeText(ExhibitorsActivity.this,
									alphabetList.get(position).toString(),
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							// listLocation is a company index and -1 means no company starts with
							// that letter. For example, 5 gives jumpTo 6.
							if (listLocation > -1) {
								if (listLocation == 0) {
									// The adapter's count includes the one-pixel header and
									// footer, so 2 or fewer means no company. Then jumpTo
									// becomes -1 and nothing scrolls; otherwise a first company
									// at index 0 gives jumpTo 1.
									if (lv.getAdapter().getCount() <= 2) {
										listLocation = -2;
									}
								}
								int jumpTo = listLocation + 1;
								if (jumpTo >= 0) {
									lv.setSelection(jumpTo);
									lv.smoothScrollToPosition(jumpTo);
								}
							}
						}
					}
				}
			});
			// Posted so it runs after layout, when all entries are added and the container has a
			// height. Each entry gets an equal share, for example 540 px over 27 entries gives 20
			// px; integer division drops any remainder.
			indexLayout.post(new Runnable() {
				@Override
				public void run() {
					height = indexLayout.getHeight();
					textView.setHeight(height / indexLayout.getChildCount());
				}
			});
			indexLayout.addView(textView);
		}
	}

	/**
	 * Loads every exhibitor, and the new adapter records letter positions; it relies on
	 * positionList having been reset by getIndexList in onCreate. Then it switches between the
	 * list and the empty message.
	 */
	void loadData() {
		companies = ExhibitorsInfo.getAll();

		lv.setAdapter(new Viewadapter(this));
		displayIndex();

		// With no exhibitors the search bar is hidden too, and a fixed English message is shown
		// instead of the localized one.
		if (companies.size() == 0) {
			lv.setVisibility(View.GONE);
			findViewById(R.id.search_lay).setVisibility(View.GONE);
			indexLayout.setVisibility(View.GONE);
			lv.setVisibility(View.GONE);
			findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.nodataTextView))
					.setText("Please check back soon for an updated list of exhibitors.");

		} else {
			lv.setVisibility(View.VISIBLE);
			indexLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.search_lay).setVisibility(View.VISIBLE);
			findViewById(R.id.view1).setVisibility(View.VISIBLE);
			lv.setVisibility(View.VISIBLE);
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			// Re-applying a saved query fires the search watcher, so the full list just installed
			// is replaced by the filtered one.
			if (ExhibitorsActivity.searchValue.trim().length() > 0) {
				adv.setText(ExhibitorsActivity.searchValue);
			}
		}
	}

	/**
	 * Binds companies to rows. Its constructor also fills positionList, so building an adapter
	 * updates the side index data.
	 */
	private class Viewadapter extends BaseAdapter {

		private Bitmap bitmap;
		private LayoutInflater mInflater;
		ViewHolder holder;
		/**
		 * Upper-cased first letter of the previous company while the constructor walks the list.
		 */
		String separatorValue = "";

		public Viewadapter(Context context) {
			try {
				mInflater = LayoutInflater.from(context);
				// A position is recorded only where the first letter changes from the previous
				// company, ignoring case. For "Acme", "apex", "Beta" that gives A at 0 and B at 2.
				// If a letter returns after a different one, its later start overwrites the
				// earlier one. Any exception stops the walk, and the remaining letters keep -1.
				for (int i = 0; i < companies.size(); i++) {
					String firstLetter = companies.get(i).KEY_COMPANYNAME
							.toString().trim().charAt(0)
							+ "";
					String uppercase = String.valueOf(firstLetter).toUpperCase(
							Locale.getDefault());
					if (separatorValue.equalsIgnoreCase(String
							.valueOf(firstLetter))) {
						String tmp = String.valueOf(firstLetter);
						separatorValue = tmp
								.toUpperCase(Locale.getDefault());
						separatorValue = uppercase;
					} else {
						separatorValue = uppercase;
						separatorValue = String.valueOf(firstLetter)
								.toUpperCase(Locale.getDefault());
						// letters outside the index fall back to the "All" entry
						int aIndex = alphabetList.indexOf(uppercase);
						if (aIndex == -1) {
							aIndex = 0;
						}
						positionList.set(aIndex, i);
					}
				}
			} catch (Exception e) {
			}
		}

		public int getCount() {
			// Counts companies only; the header and footer added to the ListView are outside this
			// count.
			return companies.size();
		}

		public Object getItem(int position) {
			// Returns the position, not the company; row code reads companies directly.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Views are recycled, so every optional part of the row is set or hidden again below;
			// otherwise a reused row would keep the previous company's values.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.exhibitorlist_offline,
						null);

				holder = new ViewHolder();
				holder.text = ((TextView) convertView
						.findViewById(R.id.viewedname));
				holder.viewedimage_layout = (RelativeLayout) convertView
						.findViewById(R.id.viewedimage_layout);
				holder.des = ((TextView) convertView.findViewById(R.id.des__));
				holder.text.setTextColor(Color.BLACK);
				holder.number = ((TextView) convertView
						.findViewById(R.id.viewednameandstate));
				holder.boothNo = (TextView) convertView
						.findViewById(R.id.viewednext);
				holder.icon = ((ImageView) convertView
						.findViewById(R.id.viewedimage));
				holder.arrowicon = (ImageView) convertView
						.findViewById(R.id.arrowicon);
				holder.separator = (TextView) convertView
						.findViewById(R.id.separator);

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// Any exception while binding is swallowed, and the row is returned partly filled.
				final ExhibitorsInfo company = companies.get(position);
				holder.viewedimage_layout.setVisibility(View.GONE);

				Utils.exhibitorMoreVisible(holder.arrowicon);
				holder.arrowicon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showMoreOptions(company, position);
					}
				});

				holder.text.setText(company.KEY_COMPANYNAME);

				if (!Utils.checkNUll(company.KEY_DESC)) {
					holder.des.setVisibility(View.VISIBLE);
					// The HTML description is shown as plain text.
					holder.des.setText(Html.fromHtml(
							company.KEY_DESC.trim()).toString());
				} else {
					holder.des.setVisibility(View.GONE);
				}

				// Logos appear only when the conference preference enables them. Files are read
				// from the "companies/" folder under the app root directory.
				if (ConfPrefData.getDisplayExhibitorLogo(ExhibitorsActivity.this)) {
					holder.viewedimage_layout.setVisibility(View.VISIBLE);
					bitmap = null;
					if (company.KEY_IMAGEURL.trim().length() > 0) {
						try {
							bitmap = BitmapFactory
									.decodeFile(NetworkCheck
											.getRootDirectory(getApplicationContext())
											+ "companies/"
											+ company.KEY_IMAGEURL);
						} catch (OutOfMemoryError e) {
							// On OutOfMemoryError it retries at inSampleSize 2 and then 4, which
							// is half and a quarter of each side, or 1/4 and 1/16 of the pixels.
							// If every try fails, bitmap stays null.
							System.gc();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2;
							try {
								bitmap = BitmapFactory
										.decodeFile(
												NetworkCheck
														.getRootDirectory(getApplicationContext())
														+ "companies/"
														+ company.KEY_IMAGEURL,
												options);
							} catch (OutOfMemoryError e1) {
								System.gc();
								BitmapFactory.Options smallerOptions = new BitmapFactory.Options();
								smallerOptions.inSampleSize = 4;
								try {
									bitmap = BitmapFactory
											.decodeFile(
													NetworkCheck
															.getRootDirectory(getApplicationContext())
															+ "companies/"
															+ company.KEY_IMAGEURL,
													smallerOptions);
								} catch (OutOfMemoryError e2) {
									bitmap = null;
								}
							}
						} catch (Exception e) {
						}
					}
					// A missing or undecodable file leaves bitmap null, so the bundled no_company
					// image is used.
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(
								ExhibitorsActivity.this.getResources(),
								R.drawable.no_company);
					}
					holder.icon.setImageBitmap(bitmap);
				}

				if (!company.KEY_BOOTHNO.trim().equals("")) {
					// Bold label followed by the booth number as plain text.
					holder.boothNo.setText(Html
							.fromHtml("<b> Booth Number: </b>"));
					holder.boothNo.append(company.KEY_BOOTHNO);
					holder.boothNo.setVisibility(View.VISIBLE);
				} else {
					holder.boothNo.setVisibility(View.GONE);
				}

				if (!company.EXHIBITORSINFOONE.trim().equals("")) {
					// Multi-line info is shown on one line, for example "Austin\nTX" becomes
					// "Austin, TX".
					holder.number.setText(company.EXHIBITORSINFOONE.trim()
							.replaceAll("\n", ", "));
					holder.number.setVisibility(View.VISIBLE);
				} else {
					holder.number.setVisibility(View.GONE);
				}

				holder.separator.setVisibility(View.GONE);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The chosen company is passed to the profile dialog through a static
						// field, not through the intent.
						CompnayProfile.company=companies.get(position);

						Intent intent=new Intent(ExhibitorsActivity.this,CompnayProfileDialog.class);
						startActivity(intent);
					}
				});

			} catch (Exception e) {
			}
			return convertView;

		}

		class ViewHolder {
			TextView text;
			RelativeLayout viewedimage_layout;
			TextView des;
			TextView boothNo;
			ImageView icon;
			TextView number;
			ImageView arrowicon;
			TextView separator;

		}
	}

	/**
	 * Builds the per-company options dialog. Each of the six options appears only when
	 * ExhibitorOptions enables it, with a label from setMoreTabName and an icon from setImage.
	 * "Like" is always hidden.
	 */
	@SuppressLint("NewApi")
	private void showMoreOptions(final ExhibitorsInfo exhibitor, int position) {

		try {
			final MyDialog dialog = new MyDialog(
					ExhibitorsActivity.this);

			dialog.setTitle(exhibitor.KEY_COMPANYNAME);

			dialog.setContentView(R.layout.people_options);
			TextView downloadVCard = (TextView) dialog
					.findViewById(R.id.downloadVCard);
			TextView requestMeeting = (TextView) dialog
					.findViewById(R.id.requestMetting);
			TextView sendMessage = (TextView) dialog
					.findViewById(R.id.sendMessage);
			TextView add_favorites_list = (TextView) dialog
					.findViewById(R.id.fav);
			TextView follow = (TextView) dialog.findViewById(R.id.follow);
			TextView note = (TextView) dialog.findViewById(R.id.note);
			TextView like = (TextView) dialog.findViewById(R.id.likeView);

			List<ExhibitorOptions> options = ExhibitorOptions.getAll();
			if (Utils.checkOptionExhibitors(options, "VCard")) {
				downloadVCard.setVisibility(View.VISIBLE);
				setMoreTabName(downloadVCard, "VCard", options,
						StringsModel.getStrings().optString(
								StringsModel.download_vcard));
			
				try {
					setImage(downloadVCard, "VCard", options);
				} catch (Exception e) {
 
				}
			} else {
				downloadVCard.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(options, "Meetings")) {
				requestMeeting.setVisibility(View.VISIBLE);
				setMoreTabName(requestMeeting, "Meetings", options,
						StringsModel.getStrings().optString(
								StringsModel.request_meeting));
			
				try {
					setImage(requestMeeting, "Meetings", options);
				} catch (Exception e) {
 
				}
			} else {
				requestMeeting.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(options, "Messages")) {
				sendMessage.setVisibility(View.VISIBLE);
				setMoreTabName(sendMessage, "Messages", options,
						StringsModel.getStrings().optString(
								StringsModel.send_message));
			
				try {
					setImage(sendMessage, "Messages", options);
				} catch (Exception e) {
 
				}
			} else {
				sendMessage.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(options, "Favorites")) {
				add_favorites_list.setVisibility(View.VISIBLE);
				setMoreTabName(add_favorites_list, "Favorites", options,
						StringsModel.getStrings().optString(
								StringsModel.add_favorites_list));
			
				try {
					setImage(add_favorites_list, "Favorites", options);
				} catch (Exception e) {
 
				}
			} else {
				add_favorites_list.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(options, "Follow")) {
				follow.setVisibility(View.VISIBLE);
				setMoreTabName(follow, "Follow", options,
						StringsModel.getStrings().optString(
								StringsModel.follow));
			
				try {
					setImage(follow, "Follow", options);
				} catch (Exception e) {
 
				}
			} else {
				follow.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(options, "Notes")) {
				note.setVisibility(View.VISIBLE);
				setMoreTabName(note, "Notes", options,
						StringsModel.getStrings().optString(
								StringsModel.add_a_note));
			
				try {
					setImage(note, "Notes", options);
				} catch (Exception e) {
 
				}
			} else {
				note.setVisibility(View.GONE);
			}
			like.setVisibility(View.GONE);

			// Every option except Notes closes the dialog and hands off to the online app, or
			// shows the no-network dialog.
			downloadVCard.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			requestMeeting.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			sendMessage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			add_favorites_list.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			follow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();

				}
			});

			note.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// When offline mode is on, the company's notes of this screen's type are
					// loaded. checkNotesEnable decides between a new note, passed as null, and
					// editing the first stored note. Otherwise the online app is opened.
					if (Utils.checkOffline()) {
						new DatabaseHandler(ExhibitorsActivity.this,
								null);
						notes = (ArrayList<Note>) DatabaseHandler.getNotesById(
								exhibitor.KEY_COMPANYID, gettype());
						if (notes != null) {
							if (Utils.checkNotesEnable(notes,
									ExhibitorsActivity.this)) {
								showNotesDialog(null, exhibitor);
							} else {
								showNotesDialog(notes.get(0), exhibitor);
							}
						}
					} else {
						gotoOnlineApp();
					}

				}
			});
			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Notes most recently loaded for the company chosen in the options dialog.
	 */
	private ArrayList<Note> notes;

	/**
	 * Data reaches NoteFragment through its static fields, which must be set before the activity
	 * or fragment is created.
	 */
	void showNotesDialog(Note note, ExhibitorsInfo exhibitorsInfo) {
		NoteFragment.note = note;
		NoteFragment.session_KEY_SESSIONID = exhibitorsInfo.KEY_COMPANYID;
		NoteFragment.session_KEY_TITLE = exhibitorsInfo.KEY_COMPANYNAME;
		NoteFragment.note_KEY_TYPE = gettype();

		// Without a dialogContainer in the layout the note opens as a separate activity, with
		// isFragment set to false only on this path. Otherwise a NoteFragment is added under the
		// tag "fragment_notes".
		if (findViewById(R.id.dialogContainer) == null) {
			NoteFragment.isFragment = false;
			Intent intent = new Intent(this, NoteFragmentDialog.class);
			startActivity(intent);
		} else {
			FragmentManager fragmentManager = getFragmentManager();
			NoteFragment frag_notes = (NoteFragment) fragmentManager
					.findFragmentByTag("fragment_notes");
			NoteFragment noteFragment = new NoteFragment();
			NoteFragment.session_KEY_SESSIONID = exhibitorsInfo.KEY_COMPANYID;
			NoteFragment.session_KEY_TITLE = exhibitorsInfo.KEY_COMPANYNAME;
			NoteFragment.note_KEY_TYPE = gettype();
			noteFragment.loadNotesListner = null;
			com.alrira.utils.Utils.createFragment(noteFragment, "fragment_notes",
					fragmentManager);

		}
	}

	/**
	 * The note type is the menu display name of Exhibitors, or an empty string when that menu item
	 * is missing.
	 */
	private String gettype() {
		if (handler.isMenuItemExists("Exhibitors")) {
			return handler.getMenuDPNameByTitle("Exhibitors");
		} else {
			return "";
		}
	}

	/**
	 * Returns a filtered copy scaled to the exact size given, ignoring the aspect ratio.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
		return bm;
	}

	/**
	 * Takes the file name after the last "/" of the option's image URL, so ".../icons/vcard.png"
	 * gives "vcard.png". It loads that file from "OptionsImgs/" under the root directory, scales
	 * it to 27 dp square and sets it as the left icon. Any exception, such as a missing file,
	 * leaves the option without an icon.
	 */
	private void setImage(TextView tv, String keyType,
			List<ExhibitorOptions> options) {
		try {
			String optionImgUrl = Utils.getUrl(options, keyType);
			if (optionImgUrl != null && optionImgUrl.trim().length() > 0) {
				String imgName = optionImgUrl.substring(optionImgUrl
						.lastIndexOf("/") + 1);
				Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck
						.getRootDirectory(getApplicationContext())
						+ "OptionsImgs/" + imgName);

				bitmap = getResizedBitmap(bitmap,
						(int) Utils.convertDpToPixel(27.0F, this),
						(int) Utils.convertDpToPixel(27.0F, this));
				BitmapDrawable icon = new BitmapDrawable(
						this.getResources(), bitmap);
				tv.setCompoundDrawablesWithIntrinsicBounds(icon, null,
						null, null);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Online features need a connection; without one only the no-network dialog is shown.
	 */
	private void gotoOnlineApp() {
		if (NetworkCheck.CheckNetwork(ExhibitorsActivity.this)) {
			Utils.callOnlineApp(ExhibitorsActivity.this);
		} else {
			Utils.showNoNetworkDialog(ExhibitorsActivity.this);
		}
	}

	/**
	 * A name configured for the option wins; a null or empty one falls back to the localized
	 * default.
	 */
	private void setMoreTabName(TextView tv, String keyType,
			List<ExhibitorOptions> options, String defaultTabName) {
		String moduleName = Utils.getOptionExhibitor(keyType, options);
		if (moduleName != null && moduleName.length() > 0) {
			tv.setText(moduleName);
		} else {
			tv.setText(defaultTabName);
		}
	}

	@Override
	public void onBackPressed() {
		// Back navigation is delegated to the shared helper in BaseActivity, and the back item in
		// the action bar does the same.
		onBackPressedFn(ExhibitorsActivity.this);
	}
}
