/*
 * Shows a conference's presentations in a list that can be filtered by category, by a typed
 * keyword and by an advanced-search dialog, and lets the user like, email, annotate and open each
 * one. When onCreate runs online it first loads the categories, and that callback, on success or
 * error, triggers callPresentations. callPresentations builds a GET query from the shared filter
 * fields and categoryId, then rebuilds the list from the response. Category picks, searches,
 * likes, and a return from a document opened by rowClicked (signalled through the static
 * isAnotherActivityCalled flag, which onResume reads) all re-run that same query. The static
 * categoryId outlives the activity until clearAll sets it to "0".
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.adapter.PresentationsListViewadapter;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresentationsListActivity extends BaseActivity implements
		PresentationsListViewadapter.PresentationsClickListener {

	private ListView lv;
	private PresentationsListViewadapter adapter;
	private TextView advSearch;
	private TextView ftValueView;
	private EditText adv;
	/**
	 * rowClicked sets this static flag before it opens a document, and onResume clears it while
	 * reloading the list once.
	 */
	public static boolean isAnotherActivityCalled = false;
	/**
	 * Index into mPresentations of the last tapped row. It is static, so it keeps its value across
	 * instances.
	 */
	public static int selectedPosition = 0;
	private ImageView search_close;
	/**
	 * Action string sent with a like; onLikeClicked recomputes it on each tap from the item's
	 * current liked state.
	 */
	private String action = "INSERT";

	/**
	 * Parallel lists: name i belongs to id i. Whenever categories load, index 0 holds the added
	 * "0"/all entry.
	 */
	private ArrayList<String> mCategoryIds = new ArrayList<String>();
	private ArrayList<String> mCategoryNames = new ArrayList<String>();
	/**
	 * Advanced-search filters sent with every query. An empty string, or a trackId of 0, means the
	 * filter is unset, and hasSearchValues tests exactly these.
	 */
	public String advTitle = "";
	public String advLocation = "";
	public String advKeyword = "";
	public String advSpeaker = "";
	public String advModerator = "";
	public String dateString = "";
	public Integer trackId = 0;
	/**
	 * Static category id sent as typeId. It stays null until categories load or clearAll runs.
	 */
	public static String categoryId;

	/**
	 * Backing list for the adapter, cleared and refilled on each successful response.
	 */
	private ArrayList<Presentation_BO> mPresentations = new ArrayList<Presentation_BO>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and swallowed, and the remaining setup steps after
		// it are skipped.
		try {

			MenudrawerSupport menuscreen = new MenudrawerSupport();
			menuscreen.intializeMenudrawer(this, R.layout.presentations_lay);

			lv = (ListView) findViewById(R.id.list);

			((TextView) (findViewById(R.id.nodataTextView)))
					.setText(StringsModel
							.getValue(StringsModel.nodatafound));

			// When tab 20 has a configured display name, it overrides the default title.
			String tabDpName = Utils.getTabDPNameById(20);
			if (tabDpName != null) {
				setTitle(tabDpName);
			} else {
				setTitle(StringsModel
						.getValue(StringsModel.presentations_title));
			}
			findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
			if (findViewById(R.id.nodataTextView) != null)
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));

			TextView typeTv = (TextView) findViewById(R.id.ft_text);
			typeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.f_t_content, 0);
			typeTv.setText(StringsModel
					.getValue(StringsModel.cd_category));
			ftValueView = (TextView) findViewById(R.id.ft_value);
			ftValueView.setSingleLine(true);
			ftValueView.setTypeface(StaticData.typeface_bold);

			// Presentations load only through this callback. If the device is offline at start,
			// nothing is requested until a later filter change or resume triggers
			// callPresentations.
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				AgendaMethods.callPresentationsCategories(this,
						new AsyncDoneListListner() {
							@Override
							public void onCompleted(ArrayList<String> ids,
									ArrayList<String> names) {
								mCategoryIds.clear();
								mCategoryNames.clear();
								// Example: ids [5,7] with names [A,B] become ids ["0",5,7] and
								// names [All,A,B], and "0"/All is preselected.
								if (ids != null && ids.size() > 0) {
									mCategoryIds.add("0");
									mCategoryNames.add(StringsModel
											.getValue(StringsModel.all));
									mCategoryIds.addAll(ids);
									mCategoryNames.addAll(names);
									categoryId = mCategoryIds.get(0);
									ftValueView.setText(mCategoryNames.get(0));
									findViewById(R.id.typeLayout)
											.setVisibility(View.VISIBLE);
								} else {
									// With no categories the picker is hidden, and categoryId
									// keeps whatever static value it already had.
									findViewById(R.id.typeLayout)
											.setVisibility(View.GONE);
								}
								// The list is requested only after the category step finishes, so
								// typeId already holds the default selection.
								callPresentations();
							}

							@Override
							public void onError(String error) {
								findViewById(R.id.typeLayout)
										.setVisibility(View.GONE);
								callPresentations();
							}
						});
			}
			findViewById(R.id.typeLayout).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog returns an index into mCategoryNames. Because the lists
							// are parallel, the same index selects the id.
							TypesDialog mTypesDialog = new TypesDialog(
									PresentationsListActivity.this,
									ftValueView.getText().toString(),
									mCategoryNames,
									new TypesDialog.SelTypeListener() {
										@Override
										public void selectedPos(int position) {
											// When offline, the selection is dropped and both
											// categoryId and the label stay unchanged.
											if (NetworkCheck
													.CheckNetwork(getApplicationContext())) {
												categoryId = mCategoryIds
														.get(position);
												ftValueView
														.setText(mCategoryNames
																.get(position));
												callPresentations();
											} else {
												Utils.showNetworkOfFAlert(PresentationsListActivity.this);
											}
										}
									});
							mTypesDialog.show();
						}
					});

			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setSelector(android.R.color.transparent);
			lv.setDrawSelectorOnTop(true);

			advSearch = (TextView) findViewById(R.id.advsearchView);
			advSearch.setText(StringsModel
					.getValue(StringsModel.adv_srch_title));
			advSearch.setVisibility(View.VISIBLE);
			advSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is seeded with the current filters so it reopens showing them.
					PresentationAdvSearchBO data = new PresentationAdvSearchBO();
					data.setTitle(advTitle);
					data.setLocation(advLocation);
					data.setKeyword(advKeyword);
					data.setSpeaker(advSpeaker);
					data.setModerator(advModerator);
					data.setDate(dateString);
					data.setTrackid(trackId);

					PresentationAdvSearchDialog mPresentationAdvSearchDialog = new PresentationAdvSearchDialog(
							PresentationsListActivity.this, data,
							new PresentaionAdvSearchListener() {

								@Override
								public void onSearchDone(PresentationAdvSearchBO data) {

									// The result overwrites every filter. The keyword is mirrored
									// into the search box, which fires its text watcher and
									// toggles the close icon.
									advTitle = data.getTitle();
									advLocation = data.getLocation();
									advKeyword = data.getKeyword();
									advSpeaker = data.getSpeaker();
									advModerator = data.getModerator();
									dateString = data.getDate();
									trackId = data.getTrackid();
									adv.setText(advKeyword);
									callPresentations();
								}
							});
					mPresentationAdvSearchDialog.show();
				}
			});

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setHint(StringsModel
					.getValue(StringsModel.hint_search_by_name_keyword));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// The keyboard is hidden for any editor action, including ones ignored below.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							adv.getWindowToken(), 0);
					// IME_ACTION_UNSPECIFIED, which an Enter key can send, counts as a search.
					if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
						return false;
					}
					// A typed search replaces the advanced filters: only the keyword from the box
					// is kept and every other filter is reset.
					advKeyword = adv.getEditableText().toString();
					advLocation = "";
					advModerator = "";
					advSpeaker = "";
					advTitle = "";
					dateString = "";
					trackId = 0;
					callPresentations();
					return true;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
											int before, int count) {
					// Whitespace-only text counts as empty, so it shows the arrow drawable and
					// hides the close icon.
					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						// search_close is assigned further down; this watcher only fires on later
						// edits, after onCreate has finished.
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
			});

			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					// The check below tests the previously searched keyword, not the box. Clearing
					// text that was never searched therefore sends no request.
					adv.setText("");
					if (advKeyword.trim().length() > 0) {
						// This reads the box just emptied, so advKeyword becomes "".
						advKeyword = adv.getEditableText().toString();
						advLocation = "";
						advModerator = "";
						advSpeaker = "";
						advTitle = "";
						dateString = "";
						trackId = 0;
						callPresentations();
					}
				}
			});
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Single entry point for reloads. Offline, it shows an alert and keeps the current list.
	 */
	void callPresentations() {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			callGetPresentations_v2();
		} else {
			Utils.showNetworkOfFAlert(PresentationsListActivity.this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isAnotherActivityCalled) {
			// The flag is cleared before reloading, so one return from a document causes exactly
			// one reload.
			isAnotherActivityCalled = false;
			callPresentations();
		}
	}

	private void callGetPresentations_v2() {
		// Without a logged-in user no request is made and no progress bar appears.
		if (UservaluesModel.getLoginUserValues() != null) {
			Utils.showProgessBar(PresentationsListActivity.this, true);
			// A builder holding only query parameters yields a string that starts with "?", e.g.
			// "?conferenceId=12&personId=3&date=&trackId=0&…", which is appended to the endpoint
			// path. Values are percent-encoded, and unset filters go out as empty values.
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId",
					UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("personId",
					UservaluesModel.getLoginUserValues().getUserId());
			builder.appendQueryParameter("date", dateString);
			builder.appendQueryParameter("trackId",
					String.valueOf(trackId));
			builder.appendQueryParameter("title", advTitle);
			builder.appendQueryParameter("location", advLocation);
			builder.appendQueryParameter("speaker", advSpeaker);
			builder.appendQueryParameter("keyword", advKeyword);
			builder.appendQueryParameter("moderator", advModerator);
			builder.appendQueryParameter("typeId", categoryId);
			RESTServiceCall.callGETMethod(PresentationsListActivity.this,
					"Agenda/GetPresentations_v2" + builder.toString(), null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject result) {
							// On error the previous list stays on screen.
							if (error != null) {
								Utils.showAlertDialog(
										PresentationsListActivity.this, error);
								Utils.showProgessBar(
										PresentationsListActivity.this, false);
							} else {
								// Cleared before parsing, so a response without presentations
								// falls into the no-data branch.
								mPresentations.clear();
								Utils.showProgessBar(
										PresentationsListActivity.this, false);
								JSONObject jsonObject = result
										.optJSONObject("ResultData");

								if (jsonObject != null
										&& jsonObject.optJSONObject("Data") != null) {
									try {
										JSONArray jsonArray = jsonObject
												.optJSONObject("Data")
												.optJSONArray("Presentations");

										if (jsonArray != null
												&& jsonArray.length() > 0) {

											for (int i = 0; i < jsonArray
													.length(); i++) {
												JSONObject object = jsonArray
														.optJSONObject(i);
												Presentation_BO bo = new Presentation_BO();
												bo.setId(object.optString("Id"));
												bo.setTitle(object
														.optString("Title"));
												// isNull guards against JSON null, which optString
												// would turn into the text "null".
												bo.setName(((object
														.isNull("FileName")) ? ""
														: object.optString("FileName")));
												bo.setPath(((object
														.isNull("FilePath")) ? ""
														: object.optString("FilePath")));
												bo.setDate(object
														.optString("DisplaySessionDate"));
												bo.setTime(object
														.optString("SessionTime"));
												bo.setType(object
														.isNull("PresentationType") ? ""
														: object.optString("PresentationType"));
												bo.setSpeaker(object.isNull("Speakers")?"":object.optString("Speakers"));
												bo.setModerators(object.isNull("Moderators")?"":object.optString("Moderators"));
												bo.setCategoryName((object
														.isNull("CategoryName")) ? ""
														: object.optString("CategoryName"));

												// A positive IsDocumentLike means liked; a missing
												// field or 0 means not liked.
												if (object
														.optInt("IsDocumentLike") > 0) {
													bo.setLiked(true);
												} else {
													bo.setLiked(false);
												}
												bo.setLikeCount(object
														.optInt("LikesCount"));
												bo.setViewCount(object.optInt("ViewsCount"));
												// A non-blank FileSize is formatted by
												// Utils.getFileSize; null or blank becomes "".
												if (!object.isNull("FileSize")
														&& object
														.optString("FileSize")
														.trim().length() > 0) {
													bo.setSize(Utils
															.getFileSize(object
																	.optString(
																			"FileSize")
																	.trim()));
												} else {
													bo.setSize("");
												}
												mPresentations.add(bo);

											}
										}
									} catch (Exception e) {
										// An exception here ends the loop, and the items parsed
										// before it are kept and shown.
										e.printStackTrace();
									}

								}
								adv.setVisibility(View.VISIBLE);
								findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
								if (mPresentations.size() > 0) {
									// A new adapter is built on every load with the current
									// category names and id, instead of notifying the old one.
									adapter = new PresentationsListViewadapter(
											PresentationsListActivity.this,
											mPresentations,
											PresentationsListActivity.this,
											PresentationsListActivity.this.mCategoryNames,
											PresentationsListActivity.categoryId,
											false);
									lv.setAdapter(adapter);
									findViewById(R.id.nodataLayout)
											.setVisibility(View.GONE);
								} else {
									// With zero items the old adapter still points at the cleared
									// list, so notifying it removes the stale rows.
									if (adapter != null)
										adapter.notifyDataSetChanged();
									findViewById(R.id.nodataLayout)
											.setVisibility(View.VISIBLE);
									// With filters or a category active the message says nothing
									// matched. Without them, the conference has no presentations at
									// all, so the search bar is hidden too.
									if (hasSearchValues() || (categoryId != null && !"0".equals(categoryId))) {
										((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));
									} else {
										findViewById(R.id.searchlayout).setVisibility(View.GONE);
										((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_presentations));
									}
								}
							}

						}
					});
		}
	}

	/**
	 * True when the keyword or any advanced filter is set, ignoring whitespace-only strings. The
	 * category is not part of this check.
	 */
	boolean hasSearchValues() {
		return (advKeyword.trim().length() > 0 || advLocation.trim().length() > 0 || advModerator.trim().length() > 0 || advSpeaker.trim().length() > 0 || advTitle.trim().length() > 0 ||
				dateString.trim().length() > 0 || trackId!=0);
	}

	/**
	 * Resets the static filter state so the next visit starts from the all-categories selection.
	 */
	public static void clearAll() {
		categoryId = "0";
		PresentationAdvSearchDialog.clearStaticData();
	}

	@Override
	public void onBackPressed() {
		if (Utils.onBackPressedFromFirstLevelScreens(this)) {
			// Filters are cleared only when the helper returns true for this back press.
			clearAll();
		}
	}


	@Override
	public void onLikeClicked(final Presentation_BO bo) {
		if (NetworkCheck.CheckNetwork(PresentationsListActivity.this)) {
			// A liked item sends DELETE, otherwise INSERT. The reload on completion then shows the
			// new like state and count.
			action = "INSERT";
			if (bo.isLiked()) {
				action = "DELETE";
			}
			TrackMobileUserMethods.callInsertTrackViewer(
					PresentationsListActivity.this, bo.getId(),
					"SessionDocumentLike", action, new AsyncDoneListener() {
						@Override
						public void onComplete(String result) {
							callPresentations();
						}
					});
		} else {
			Utils.showNetworkOfFAlert(PresentationsListActivity.this);
		}
	}

	@Override
	public void emailClicked(Presentation_BO bo) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			DocumentMethods.callSendEmailPresentation(this, bo.getId());
		} else {
			Utils.showNetworkOfFAlert(PresentationsListActivity.this);
		}
	}

	@Override
	public void addNoteClicked(Presentation_BO bo) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// The completion callback is empty; the notes screen itself is handled by
			// NotesMethods.
			NotesMethods.callGetPresentationNotesById(this, bo.getId(),
					bo.getTitle(), new AsyncDoneListener() {
						@Override
						public void onComplete(String result) {

						}
					});
		} else {
			Utils.showNetworkOfFAlert(PresentationsListActivity.this);
		}

	}

	@Override
	public void rowClicked(final Presentation_BO bo, int position) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// View tracking runs with a null context and ignores its result. When offline it is
			// skipped, but opening the document still goes ahead.
			TrackMobileUserMethods.callInsertTrackViewer(null, bo.getId()
					.trim(), "SessionDocument", "Insert",
					new AsyncDoneListener() {
						@Override
						public void onComplete(String result) {

						}
					});
		}
		selectedPosition = position;
		// Set before opening so onResume reloads the list when the user comes back.
		isAnotherActivityCalled = true;
		// A trimmed path ending in ".pdf", in any case, opens the PDF viewer. Any other path
		// passes the id and type through static fields on ReadDocumentFragment, then opens the
		// reader, which requires network.
		if (mPresentations.get(selectedPosition).getPath().trim()
				.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
			Utils.openPDFDocuments(PresentationsListActivity.this,
					StringsModel.getValue(StringsModel.presentation_details),
					mPresentations.get(selectedPosition).getPath().trim(),
					false, true, true, mPresentations.get(
							position).getId().trim(), false, true);

		} else {
			ReadDocumentFragment.presentationId = mPresentations.get(position)
					.getId().trim();
			ReadDocumentFragment.presentationType = mPresentations.get(position)
					.getType().trim();
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {

				Utils.callReadDoc(PresentationsListActivity.this,
						mPresentations.get(selectedPosition).getPath().trim(),
						4,
						StringsModel
								.getValue(StringsModel.presentation_details),
						true);
			} else {
				Utils.showNetworkOfFAlert(PresentationsListActivity.this);
			}
		}

	}
}
