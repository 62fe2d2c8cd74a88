/*
 * Shows a conference's posters, presentations or videos in one list, switching between them with
 * three tabs whose choice is held in the static SEL_TYPE. Loading runs in two steps:
 * callPresCategory fetches the years available for the tab into the parallel lists mYearConfIds
 * and mYears and selects the first year, then callPresentations or callCNSVideos fetches that
 * year's items and binds them to the ListView. The keyword box, the advanced search dialog and the
 * year picker all change the shared filter fields and re-run the presentations request. Like,
 * email, note and open actions from the presentation rows come back to this activity, and opening
 * a document sets a flag so onResume reloads the list.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.adapter.PresentationsListViewadapter;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CNSPresentationsListActivity extends BaseActivity implements PresentationsListViewadapter.PresentationsClickListener {
	private ListView lv;
	private EditText adv;
	/**
	 * Row index last opened through rowClicked; static, so it outlives this instance.
	 */
	public static int selectedPosition;
	/**
	 * Set by rowClicked before leaving for a document viewer; onResume checks it, clears it and
	 * reloads so like and view counts are fresh.
	 */
	public static boolean isAnotherActivityCalled;

	private TextView posterView;
	private TextView presView;
	private TextView videosView;
	public static int SEL_TYPE = 0;// 0-poster, 1-presentations, 2-videos
	/**
	 * Tab text and icon tints: selColor comes from the configured bottom colour, unSelColor is
	 * black.
	 */
	int selColor, unSelColor;

	private String action = "INSERT";

	private TextView advSearch;

	/**
	 * Parallel lists filled together from the same Years array, so index i of each refers to the
	 * same conference year; selYearPos indexes both.
	 */
	private ArrayList<String> mYearConfIds = new ArrayList<String>();
	private ArrayList<String> mYears = new ArrayList<String>();

	private TextView ftValueView;
	/**
	 * Static index into mYearConfIds and mYears; every request builder reads it, so it must stay
	 * below their size.
	 */
	public static int selYearPos = 0;
	/**
	 * Current filter criteria. Every presentations request sends all of them; empty strings and a
	 * trackId of 0 count as not set in hasSearchValues.
	 */
	public String advTitle = "";
	public String advLocation = "";
	public String advKeyword = "";
	public String advSpeaker = "";
	public String advModerator = "";
	public String dateString = "";
	public Integer trackId = 0;

	/**
	 * Only ever written here, by clearAll, which sets it to "0".
	 */
	public static String categoryId;

	private ImageView search_close;

	private View layActions;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The menu drawer call inflates presentations_lay as the content, so every findViewById
		// below depends on it running first; any exception in setup is caught and printed, leaving
		// the screen partly built.
		super.onCreate(savedInstanceState);

		try {
			new MenudrawerSupport().intializeMenudrawer(this, R.layout.presentations_lay);
			lv = (ListView) findViewById(R.id.list);

			TextView nodataView = (TextView) findViewById(R.id.nodataTextView);
			nodataView.setText(StringsModel.getValue(StringsModel.nodatafound));

			// A configured display name for the tab wins; the localized presentations title is
			// used only when the lookup returns null.
			String tabName = Utils.getTabDPNameById(20);
			if (tabName != null) {
				setTitle(tabName);
			} else {
				setTitle(StringsModel.getValue(StringsModel.presentations_title));
			}

			findViewById(R.id.searchlayout).setVisibility(View.GONE);
			layActions = findViewById(R.id.layout_actions);
			layActions.setVisibility(View.VISIBLE);

			// Overwrites the generic no-data text set a few lines above, so the
			// presentation-specific message is what shows before any load.
			if (findViewById(R.id.nodataTextView) != null)
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));

			TextView ftView = (TextView) findViewById(R.id.ft_text);
			ftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);
			ftView.setText(StringsModel.getValue(StringsModel.adv_filter_by));

			ftValueView = (TextView) findViewById(R.id.ft_value);
			ftValueView.setSingleLine(true);
			ftValueView.setTypeface(StaticData.typeface_bold);

			// parseColor throws IllegalArgumentException on a malformed colour string, which the
			// surrounding catch would swallow, skipping the rest of setup.
			selColor = Color.parseColor(ConfPrefData.getBottomColor(this));
			unSelColor = ContextCompat.getColor(this, R.color.black);

			posterView = (TextView) findViewById(R.id.posterView);
			presView = (TextView) findViewById(R.id.presenView);
			videosView = (TextView) findViewById(R.id.videosView);
			posterView.setText("Posters");
			presView.setText(StringsModel.getValue(StringsModel.presentations_title));
			videosView.setText(StringsModel.getValue(StringsModel.videos_title));

			posterView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tab listener ignores a tap on the tab already shown. Otherwise clearAll
					// resets the shared static state (which also sets SEL_TYPE to 0), the new type
					// is stored, and the year list is reloaded for it.
					if (SEL_TYPE != 0) {
						clearAll();
						SEL_TYPE = 0;
						callPresCategory();
					}

				}
			});
			presView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (SEL_TYPE != 1) {
						clearAll();
						SEL_TYPE = 1;
						callPresCategory();
					}

				}
			});

			videosView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (SEL_TYPE != 2) {
						clearAll();
						SEL_TYPE = 2;
						callPresCategory();
					}

				}
			});

			findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Year picker: the dialog receives the current label and the year list and
					// reports the chosen index back.
					new TypesDialog(CNSPresentationsListActivity.this, ftValueView.getText().toString(), mYears, new TypesDialog.SelTypeListener() {

						@Override
						public void selectedPos(int pos) {
							// The index is stored only when online, so an offline pick leaves the
							// previous year selected. Videos reload through callCNSVideos; posters
							// and presentations reload through callPresentations, and only the
							// presentations tab also clears the search dialog's static data.
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								selYearPos = pos;
								ftValueView.setText(mYears.get(pos));
								if (SEL_TYPE == 2) {
									callCNSVideos();
								} else {
									callPresentations();
									if (SEL_TYPE == 1)
										PresentationAdvSearchDialog.clearStaticData();
								}

							} else {
								Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
							}
						}
					}).show();
				}
			});

			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);

			lv.setSelector(android.R.color.transparent);
			lv.setDrawSelectorOnTop(true);

			advSearch = (TextView) findViewById(R.id.advsearchView);
			advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));

			advSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// No years have loaded yet (or the index is stale), so there is no conference
					// id to pass to the dialog.
					if (selYearPos >= mYearConfIds.size())
						return;
					// Seeds the dialog with the current criteria so it opens showing the filter
					// already in force.
					PresentationAdvSearchBO advSearchBO = new PresentationAdvSearchBO();
					advSearchBO.setTitle(advTitle);
					advSearchBO.setLocation(advLocation);
					advSearchBO.setKeyword(advKeyword);
					advSearchBO.setSpeaker(advSpeaker);
					advSearchBO.setModerator(advModerator);
					advSearchBO.setDate(dateString);
					advSearchBO.setTrackid(trackId);
					new PresentationAdvSearchDialog(CNSPresentationsListActivity.this, mYearConfIds.get(selYearPos), advSearchBO,
							new PresentaionAdvSearchListener() {

						@Override
						public void onSearchDone(PresentationAdvSearchBO advSearchBO) {
							// Copies the dialog's result back into the shared fields; writing the
							// keyword into the box also fires the text watcher, which toggles the
							// clear icon.
							advTitle = advSearchBO.getTitle();
							advLocation = advSearchBO.getLocation();
							advKeyword = advSearchBO.getKeyword();
							advSpeaker = advSearchBO.getSpeaker();
							advModerator = advSearchBO.getModerator();
							dateString = advSearchBO.getDate();
							trackId = advSearchBO.getTrackid();
							adv.setText(advKeyword);

							callPresentations();
						}
					}).show();
				}
			});

			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);

			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
					// IME_NULL covers the Enter key from a hardware keyboard. A search from the
					// box is keyword-only, so the other advanced criteria are reset before the
					// request.
					if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL)) {
						advKeyword = adv.getEditableText().toString();
						advLocation = "";
						advModerator = "";
						advSpeaker = "";
						advTitle = "";
						dateString = "";
						trackId = 0;
						callPresentations();

						// Returning true consumes the action; any other action id falls through to
						// default handling.
						return true;
					}
					return false;
				}
			});
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Whitespace-only text counts as empty: the arrow icon returns and the clear
					// button hides.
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

			// search_close must be assigned before callPresCategory runs, because its
			// adv.setText("") fires the text watcher, which reads search_close.
			search_close = (ImageView) findViewById(R.id.searchclose);
			search_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adv.getWindowToken(), 0);
					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);
					// setText("") fires the watcher too, repeating the icon reset above.
					adv.setText("");
					// The list is re-queried only when a keyword filter was actually applied.
					// advKeyword is then read from the now-empty box, so it becomes "" and every
					// other criterion is reset as well.
					if (advKeyword.trim().length() > 0) {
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

			// First load for whatever tab SEL_TYPE holds, which can be a value left over from an
			// earlier visit because the field is static.
			callPresCategory();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SRC_IN keeps each drawable's shape and alpha but replaces its colour, so an icon and its
	 * label take the same colour; null compound drawable slots are skipped.
	 */
	private void setTextViewDrawableAndTextColor(TextView v, int color) {
		for (Drawable drawable : v.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
			}
		}
		v.setTextColor(color);

	}

	void callPresCategory() {
		// Clears the keyword box, then empties both backing lists and notifies any existing
		// adapter, so the old tab's rows disappear before the network answer arrives.
		adv.setText("");
		mPresentations.clear();
		mVideos.clear();
		if (videosAdapter != null) {
			videosAdapter.notifyDataSetChanged();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Offline, the tab colours stay as they were and only the network alert shows, although
		// the lists are already empty.
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			Utils.showProgessBar(this, true);
			findViewById(R.id.nodataLayout).setVisibility(View.GONE);

			if (SEL_TYPE == 0) {
				setTextViewDrawableAndTextColor(posterView, selColor);
				setTextViewDrawableAndTextColor(presView, unSelColor);
				setTextViewDrawableAndTextColor(videosView, unSelColor);
			} else if (SEL_TYPE == 1) {
				setTextViewDrawableAndTextColor(posterView, unSelColor);
				setTextViewDrawableAndTextColor(presView, selColor);
				setTextViewDrawableAndTextColor(videosView, unSelColor);
			}
			else if (SEL_TYPE == 2) {
				setTextViewDrawableAndTextColor(posterView, unSelColor);
				setTextViewDrawableAndTextColor(presView, unSelColor);
				setTextViewDrawableAndTextColor(videosView, selColor);
			}

			// Posters and presentations share the "presentation" year list; only the video tab
			// asks for "video" years.
			RESTServiceCall.callGETMethod(CNSPresentationsListActivity.this,
					"Video/GetAllConferenceYearsByType?type=" + ((SEL_TYPE == 2) ? "video" : "presentation"), null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errMsg, JSONObject json) {
							// Both year lists are cleared on every answer, including errors, so
							// after a failure the advanced search click guard stops at zero years.
							mYearConfIds.clear();
							mYears.clear();

							if (errMsg != null) {
								Utils.showAlertDialog(CNSPresentationsListActivity.this, errMsg);
								Utils.showProgessBar(CNSPresentationsListActivity.this, false);
							} else {

								Utils.showProgessBar(CNSPresentationsListActivity.this, false);

								JSONObject resultData = json.optJSONObject("ResultData");
								if (resultData != null && resultData.optJSONObject("Data") != null) {
									try {

										JSONArray conferenceYears = resultData.optJSONObject("Data").optJSONArray("Years");
										// Entries missing ConferenceId or YEAR become empty
										// strings through optString rather than being skipped,
										// which keeps the two lists the same length.
										if (conferenceYears != null && conferenceYears.length() > 0) {
											for (int i = 0; i < conferenceYears.length(); i++) {
												mYearConfIds.add(conferenceYears.optJSONObject(i).optString("ConferenceId"));
												mYears.add(conferenceYears.optJSONObject(i).optString("YEAR"));
											}

										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									// With at least one year, the filter row is shown, the first
									// year (index 0) is selected and its items are loaded. With
									// none, the filter row is hidden and no item request is made.
									if (mYearConfIds.size() > 0) {
										findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
										selYearPos = 0;
										ftValueView.setText(mYears.get(0));
										if (SEL_TYPE == 2) {
											callCNSVideos();
										} else {
											callPresentations();
										}
									} else {
										findViewById(R.id.typeLayout).setVisibility(View.GONE);
									}
								}
							}
						}
					});

		} else {
			Utils.showNetworkOfFAlert(this);
		}

	}

	/**
	 * Network check plus dispatch; callers do not check SEL_TYPE, so a call from the video tab
	 * still sends a presentations request.
	 */
	void callPresentations() {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			callGetPresentations_v2();
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only after rowClicked sent the user to a document, not on every resume.
		if (isAnotherActivityCalled)
		{
			isAnotherActivityCalled = false;

			callPresentations();
		}
	}

	private void callGetPresentations_v2() {
		// Without logged-in user values nothing is requested and no progress bar is shown, since
		// personId is required.
		if (UservaluesModel.getLoginUserValues() != null) {
			Utils.showProgessBar(this, true);
			// A builder holding only query parameters prints as "?conferenceId=...&personId=...",
			// which is appended straight to the endpoint path; each value is percent-encoded by
			// appendQueryParameter.
			Uri.Builder params = new Uri.Builder();

			// Assumes selYearPos indexes a loaded year; get throws IndexOutOfBoundsException if
			// the year list is empty.
			params.appendQueryParameter("conferenceId", mYearConfIds.get(selYearPos));
			params.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
			params.appendQueryParameter("date", dateString);
			// An unset track is sent as "trackId=0".
			params.appendQueryParameter("trackId", String.valueOf(trackId));
			params.appendQueryParameter("title", advTitle);
			params.appendQueryParameter("location", advLocation);
			params.appendQueryParameter("speaker", advSpeaker);
			params.appendQueryParameter("keyword", advKeyword);
			params.appendQueryParameter("moderator", advModerator);
			// Tab 0 (posters) asks for "general" files; any other SEL_TYPE asks for "session".
			params.appendQueryParameter("fileType", (SEL_TYPE == 0) ? "general" : "session");

			RESTServiceCall.callGETMethod(CNSPresentationsListActivity.this, "Agenda/GetPresentations_v2" + params.toString(), null,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errMsg, JSONObject json) {
							Utils.showProgessBar(CNSPresentationsListActivity.this, false);
							if (errMsg != null) {
								Utils.showAlertDialog(CNSPresentationsListActivity.this, errMsg);
							} else {

								// Cleared only on success, so an error keeps the previous rows in
								// place.
								mPresentations.clear();

								JSONObject resultData = json.optJSONObject("ResultData");
								if (resultData != null && resultData.optJSONObject("Data") != null) {
									try {
										JSONArray presentations = resultData.optJSONObject("Data").optJSONArray("Presentations");

										if (presentations != null && presentations.length() > 0) {
											JSONObject presentationObj;
											for (int i = 0; i < presentations.length(); i++) {

												presentationObj = presentations.optJSONObject(i);

												Presentation_BO presentation = new Presentation_BO();
												presentation.setId(presentationObj.optString("Id"));
												presentation.setTitle(presentationObj.optString("Title"));
												// isNull is true for both a missing key and JSON
												// null; those fields become "" so later trim calls
												// cannot meet null. Id, Title, DisplaySessionDate
												// and SessionTime rely on optString, which also
												// gives "" for a missing key.
												presentation.setName(presentationObj.isNull("FileName") ? "" : presentationObj.optString("FileName"));
												presentation.setPath(presentationObj.isNull("FilePath") ? "" : presentationObj.optString("FilePath"));
												presentation.setDate(presentationObj.optString("DisplaySessionDate"));
												presentation.setTime(presentationObj.optString("SessionTime"));
												presentation.setType(presentationObj.isNull("PresentationType") ? "" : presentationObj
														.optString("PresentationType"));
												presentation.setSpeaker(presentationObj.isNull("Speakers") ? "" : presentationObj.optString("Speakers"));
												presentation.setModerators(presentationObj.isNull("Moderators") ? "" : presentationObj.optString("Moderators"));
												presentation.setCategoryName(presentationObj.isNull("CategoryName") ? "" : presentationObj.optString("CategoryName"));
												// Any positive IsDocumentLike marks the row liked,
												// e.g. 1 gives true and 0 or a missing key gives
												// false.
												if (presentationObj.optInt("IsDocumentLike") > 0)
													presentation.setLiked(true);
												else
													presentation.setLiked(false);
												presentation.setLikeCount(presentationObj.optInt("LikesCount"));
												presentation.setViewCount(presentationObj.optInt("ViewsCount"));
												// A blank or null FileSize gives an empty size
												// string; otherwise the trimmed value goes through
												// Utils.getFileSize.
												if (!presentationObj.isNull("FileSize") && presentationObj.optString("FileSize").trim().length() > 0)
													presentation.setSize(Utils.getFileSize(presentationObj.optString("FileSize").trim()));
												else
													presentation.setSize("");

												mPresentations.add(presentation);

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								if (mPresentations.size() > 0) {

									// A new adapter is built on every non-empty result. Its last
									// argument is false only when the selected year label equals
									// "2018", ignoring case.
									adapter = new PresentationsListViewadapter(CNSPresentationsListActivity.this, mPresentations,
											CNSPresentationsListActivity.this,
											null, null, !mYears.get(selYearPos).equalsIgnoreCase("2018"));
									lv.setAdapter(adapter);
									findViewById(R.id.nodataLayout).setVisibility(View.GONE);

								}
								else {
									// The old adapter wraps the same mPresentations list that was
									// just cleared, so notifying it is enough to empty the rows.
									if (adapter != null) {
										adapter.notifyDataSetChanged();
									}
									findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									// The empty message depends on whether any filter is active: a
									// filtered search gets a "not found" text, an unfiltered one a
									// "check back soon" text, each worded for posters or
									// presentations.
									if(hasSearchValues()){
										if (SEL_TYPE==0){
											((TextView) findViewById(R.id.nodataTextView)).setText("No Posters found.");
										}else {
											((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));
										}
									}else {
										if (SEL_TYPE==0){
											((TextView) findViewById(R.id.nodataTextView)).setText("Please check back soon for updated posters.");
										}else {
											((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_presentations));
										}
									}
								}
							}
						}
					});

		}
	}

	private void callCNSVideos() {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			Utils.showProgessBar(this, true);

			// Uri.encode leaves the listed characters, including '?', '&' and '=', untouched so
			// the query structure survives, while spaces and other characters in the id or year
			// are percent-encoded.
			RESTServiceCall.callGETMethod(
					CNSPresentationsListActivity.this,
					android.net.Uri.encode("Video/GetAllCNSEventVideos?conferenceId=" + mYearConfIds.get(selYearPos) + "&year=" + mYears.get(selYearPos),
							"@#&=*+-_.,:!?()/~'%"), null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String errMsg, JSONObject json) {
							// On error the previous videos stay listed and only the alert and the
							// progress bar change.
							if (errMsg != null) {
								Utils.showAlertDialog(CNSPresentationsListActivity.this, errMsg);
								Utils.showProgessBar(CNSPresentationsListActivity.this, false);
							} else {
								mVideos.clear();
								Utils.showProgessBar(CNSPresentationsListActivity.this, false);

								JSONObject resultData = json.optJSONObject("ResultData");
								// A response without ResultData.Data leaves the list empty and the
								// no-data layout untouched.
								if (resultData != null && resultData.optJSONObject("Data") != null) {
									try {

										JSONArray presentations = resultData.optJSONObject("Data").optJSONArray("Videos");

										if (presentations != null && presentations.length() > 0) {
											JSONObject presentationObj;

											for (int i = 0; i < presentations.length(); i++) {

												presentationObj = presentations.optJSONObject(i);

												Videos_BO videos = new Videos_BO();
												videos.setVideoId(presentationObj.optString("Id"));
												videos.setVideoTitle(presentationObj.optString("Title"));
												videos.setVideoPath(presentationObj.optString("MobileVideoPath"));
												videos.setThumbnailImage(presentationObj.optString("ThumbnailPath"));
												videos.setDate(presentationObj.optString("CreatedDate"));
												videos.setDescription(presentationObj.optString("Description"));
												// VideoId holds the player id and IsYouTubeVideo is
												// kept as text; both are checked only when a row is
												// tapped.
												videos.setYoutubeId(presentationObj.optString("VideoId"));
												videos.setIsYoutubeVideo(presentationObj.optString("IsYouTubeVideo"));
												mVideos.add(videos);

											}
										}
										if (mVideos.size() > 0) {
											findViewById(R.id.nodataLayout).setVisibility(View.GONE);

											// A new adapter replaces whatever the ListView held,
											// including the presentations adapter; it reads
											// mVideos directly rather than taking a copy.
											videosAdapter = new VideosViewadapter(CNSPresentationsListActivity.this);
											lv.setAdapter(videosAdapter);

										} else {
											findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
											((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_videos_found));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					});
		} else {
			Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
		}

	}

	/**
	 * True when any text criterion has non-whitespace content or a track is chosen (trackId other
	 * than 0); it only selects the wording of the empty-list message.
	 */
	boolean hasSearchValues() {
		return advKeyword.trim().length() > 0 || advLocation.trim().length() > 0 || advModerator.trim().length() > 0 || advSpeaker.trim().length() > 0
				|| advTitle.trim().length() > 0 || dateString.trim().length() > 0 || trackId != 0;
	}

	/**
	 * Backing list shared with PresentationsListViewadapter; load methods clear and refill it in
	 * place so the adapter sees every change.
	 */
	private ArrayList<Presentation_BO> mPresentations = new ArrayList<Presentation_BO>();
	private PresentationsListViewadapter adapter;

	/**
	 * Read directly by VideosViewadapter through the outer instance.
	 */
	private ArrayList<Videos_BO> mVideos = new ArrayList<Videos_BO>();
	private VideosViewadapter videosAdapter;

	/**
	 * Static reset of the tab, the year index, categoryId and the search dialog's static fields;
	 * the instance filter fields such as advKeyword are left unchanged.
	 */
	public static void clearAll() {
		SEL_TYPE = 0;
		selYearPos = 0;
		categoryId = "0";
		PresentationAdvSearchDialog.clearStaticData();

	}

	@Override
	public void onBackPressed() {
		// The shared state is reset only when the helper reports the back press was handled for a
		// first-level screen.
		if (Utils.onBackPressedFromFirstLevelScreens(this))
			clearAll();
	}

	@Override
	public void onLikeClicked(Presentation_BO presentation) {
		if (NetworkCheck.CheckNetwork(this)) {
			// Sends DELETE when the row is already liked and INSERT otherwise, then reloads the
			// whole list so the like flag and count come from the server.
			TrackMobileUserMethods.callInsertTrackViewer(this, presentation.getId(), "SessionDocumentLike",
					presentation.isLiked() ? "DELETE" : "INSERT", new AsyncDoneListener() {

						@Override
						public void onComplete(String result) {
							callPresentations();
						}
					});
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	public void emailClicked(Presentation_BO presentation) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			DocumentMethods.callSendEmailPresentation(this, presentation.getId());
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	public void addNoteClicked(Presentation_BO presentation) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// The note flow is driven entirely by NotesMethods; the completion callback is empty.
			NotesMethods.callGetPresentationNotesById(this, presentation.getId(), presentation.getTitle(), new AsyncDoneListener() {

				@Override
				public void onComplete(String result) {
				}
			});
		} else {
			Utils.showNetworkOfFAlert(this);
		}
	}

	@Override
	public void rowClicked(Presentation_BO presentation, int selectedPosition) {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// View tracking runs only when online and passes no context, with an empty callback;
			// opening the document below still proceeds offline.
			TrackMobileUserMethods.callInsertTrackViewer(null, presentation.getId().trim(), "SessionDocument", "Insert",
					new AsyncDoneListener() {

						@Override
						public void onComplete(String result) {
						}
					});
		}
		CNSPresentationsListActivity.selectedPosition = selectedPosition;
		// Set before leaving so that onResume reloads the list after the viewer closes.
		isAnotherActivityCalled = true;
		// A path ending in ".pdf", compared after trimming and lower-casing, opens in the PDF
		// viewer; any other path goes through callReadDoc, which needs the network.
		if (mPresentations.get(selectedPosition).getPath().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
			Utils.openPDFDocuments(this, StringsModel.getValue(StringsModel.presentation_details),
					mPresentations.get(selectedPosition).getPath().trim(), false, true,
					mYears.get(selYearPos).equalsIgnoreCase("2018"),
					mPresentations.get(selectedPosition).getId().trim(), false, true);
		} else {
			// The document screen reads the id and type from these static fields, so they must be
			// set before callReadDoc.
			ReadDocumentFragment.presentationId = mPresentations.get(selectedPosition).getId().trim();
			ReadDocumentFragment.presentationType = mPresentations.get(selectedPosition).getType().trim();
			if (NetworkCheck.CheckNetwork(getApplicationContext())) {
				Utils.callReadDoc(this, mPresentations.get(selectedPosition).getPath().trim(), 4,
						StringsModel.getValue(StringsModel.presentation_details),
						mYears.get(selYearPos).equalsIgnoreCase("2018"));
			} else {
				Utils.showNetworkOfFAlert(this);
			}
		}
	}

	/**
	 * Inner adapter over the activity's mVideos; each row launches the video player when tapped.
	 */
	class VideosViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public VideosViewadapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {

			return mVideos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the Videos_BO at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder shared by the adapter and replaced on every getView call; click listeners
		 * capture position, not the holder.
		 */
		ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				// A new row is inflated on every call and convertView is never reused, so each row
				// is freshly bound. Any exception is printed and the partly built view (or the
				// passed-in one) is returned.
				convertView = mInflater.inflate(R.layout.newvideorow, null);

				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
				holder.type = (TextView) convertView.findViewById(R.id.viewednext);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.videoduration = (TextView) convertView.findViewById(R.id.videoduration);
				holder.date = (TextView) convertView.findViewById(R.id.createdDate);
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.number.setTextColor(getResources().getColor(R.color.black));
				holder.type.setTextColor(getResources().getColor(R.color.slate));

				holder.number.setTypeface(StaticData.typeface_regular);
				holder.type.setTypeface(StaticData.typeface_regular);
				holder.date.setTypeface(StaticData.typeface_regular);

				// Type, number, duration and list icon are hidden for every video row; only title,
				// date and thumbnail show.
				holder.type.setVisibility(View.GONE);
				holder.number.setVisibility(View.GONE);
				holder.videoduration.setVisibility(View.GONE);
				convertView.findViewById(R.id.listicon).setVisibility(View.GONE);

				convertView.setTag(holder);

				holder.text.setText(mVideos.get(position).getVideoTitle());
				// With a company name the text reads "name (company)", e.g. "Lee" and "X" give
				// "Lee (X)"; otherwise only the person name is used.
				if (mVideos.get(position).getCompanyName() != null && mVideos.get(position).getCompanyName().trim().length() > 0) {
					holder.number.setText(mVideos.get(position).getPersonName() + " (" + mVideos.get(position).getCompanyName() + ")");
				} else {
					holder.number.setText(mVideos.get(position).getPersonName());
				}

				// optString gives "" for a missing CreatedDate, so such rows hide the date view.
				if (mVideos.get(position).getDate().length() > 0) {
					holder.date.setText(mVideos.get(position).getDate());
					holder.date.setVisibility(View.VISIBLE);
				} else {
					holder.date.setVisibility(View.GONE);
				}
				// Picasso shows video_empty while loading and on failure; a blank path skips the
				// request and uses the same drawable directly.
				if (mVideos.get(position).getThumbnailImage().trim().length() > 0) {
					Picasso.with(CNSPresentationsListActivity.this).load(mVideos.get(position).getThumbnailImage()).placeholder(R.drawable.video_empty).error(R.drawable.video_empty)
							.into(holder.thumbnail);
				} else {
					holder.thumbnail.setImageResource(R.drawable.video_empty);
				}

				holder.thumbnail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {

							// A video without a player id only shows the no-link alert. The
							// thumbnail path tracks the view, then launches the player with
							// explicit fields and the IsYouTubeVideo flag, where only "true"
							// ignoring case counts.
							if (mVideos.get(position).getYoutubeId() != null && mVideos.get(position).getYoutubeId().trim().length() > 0) {
								TrackMobileUserMethods.callInsertTrackViewer(null, mVideos.get(position).getVideoId(), "Video", "Insert",
										new AsyncDoneListener() {

											@Override
											public void onComplete(String result) {
											}
										});
								boolean isYoutubeVideo = mVideos.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("true");
								new LaunchVideoPlayer(CNSPresentationsListActivity.this).launchPlayer(mVideos.get(position).getYoutubeId().trim(),
										mVideos.get(position).getVideoId().trim(), mVideos.get(position).getVideoTitle().trim(), isYoutubeVideo, true, false, false);
							} else {
								Utils.showAlertDialog(CNSPresentationsListActivity.this, StringsModel.getValue(StringsModel.alert_no_video_link));
							}

						} else {
							Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
						}
					}
				});
				// A tap elsewhere on the row makes the same id check but tracks with a null
				// callback and launches the player through the overload that takes the whole
				// Videos_BO.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (NetworkCheck.CheckNetwork(getApplicationContext())) {
							if (mVideos.get(position).getYoutubeId() != null && mVideos.get(position).getYoutubeId().trim().length() > 0) {
								TrackMobileUserMethods.callInsertTrackViewer(null, mVideos.get(position).getVideoId(), "Video", "Insert", null);
								new LaunchVideoPlayer(CNSPresentationsListActivity.this).launchPlayer(mVideos.get(position), "Videos", false);
							} else {

								Utils.showAlertDialog(CNSPresentationsListActivity.this, StringsModel.getValue(StringsModel.alert_no_video_link));

							}
						} else {
							Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;

		}

		/**
		 * Holds the row's views; icon is never assigned.
		 */
		class ViewHolder {
			TextView text, number, type, date, videoduration;
			ImageView icon;
			ImageView thumbnail;
		}

	}
}
