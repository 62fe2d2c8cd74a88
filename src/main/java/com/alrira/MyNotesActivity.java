/*
 * Shows the signed-in user's notes as a list, filtered by note type and an optional keyword, and
 * lets the user add, edit, delete, email or export them. onCreate builds the type filter with
 * loadNotesTypes and selects its first entry, then loadNotes checks the network and
 * callGetAllNotes fetches every note of that type from the Notes/GetAllNotes endpoint into mNotes.
 * When the reply arrives, one of four adapters is chosen by selectedType and attached to the list,
 * and each adapter reads mNotes by row position. mNotes, selectedType and advKeyword are therefore
 * state shared by the adapters, the option dialogs and every reload. Edits and deletes go through
 * showAlertForAddNotes and deleteNote, which change mNotes in place when the reply contains
 * "success" and then refresh the adapter that matches selectedType.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.Notes_bo;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyNotesActivity extends BaseActivity {

	/**
	 * Static, so these values are shared by every instance of this screen; cmgfrom is checked
	 * before selectedType in the edit and delete callbacks to decide which adapter to refresh.
	 */
	static String companyname, jobtitle, cmgfrom = "";
	private ListView lv;
	private Button add_notes;
	/**
	 * Of these, only noteId is assigned here: showAlertForAddNotes sets it to "0" for a new note
	 * or to the id of the note being edited.
	 */
	private String noteMsg, noteTargetId, noteType, noteId;
	/**
	 * Kept as a field so the completion callback can read getNoteMsg() from the dialog after it
	 * finishes; each call to showAlertForAddNotes replaces it.
	 */
	private AddOrUpdateNoteDialogFragment notesFragment;

	/**
	 * The one list behind every adapter; it is cleared before each fetch and filled in the order
	 * of the reply, and row positions used by list clicks and dialog callbacks are indexes into
	 * it.
	 */
	private ArrayList<Notes_bo> mNotes = new ArrayList<Notes_bo>();
	/**
	 * Current text of the note being edited, handed to the dialog; empty when a new note is
	 * created.
	 */
	private String oldNote;

	private ImageView search_close;
	/**
	 * Only the adapter that matches selectedType is created on each successful fetch, so the other
	 * three fields keep an earlier instance or stay null.
	 */
	private AllNotesViewadapter allNotesViewadapter;
	private GeneralNNotesAdapter generalNNotesAdapter;
	private NotesViewAdapter notesViewAdapter;
	private PresentationNotesViewAdapter presentationNotesViewAdapter;
	/**
	 * Holds the server-side type value taken from tabsNotesTypes, not the display name; it is sent
	 * as the "type" query parameter and passed to the email and export calls.
	 */
	public static String selectedType = "";
	private EditText adv;
	/**
	 * One entry per note in mNotes: 1 where a new group starts, 0 where the row continues the
	 * group above; filled by calculateSeparator.
	 */
	private ArrayList<Integer> mSeparator = new ArrayList<Integer>();
	private RelativeLayout searchlayout;
	/**
	 * Overwritten by the TotalRecords field of each parsed row, so it ends up holding the value
	 * from the last row of the reply; passed to the email and export calls.
	 */
	private int totalRecords = 0;
	/**
	 * The committed search keyword; it changes only on the search action or the close button, not
	 * while typing. It is sent as the "keyword" parameter and decides which empty-state text
	 * showNoData uses.
	 */
	private String advKeyword = "";

	/**
	 * Shows the display name of the current filter; its text is also passed to TypesDialog as the
	 * current choice.
	 */
	private TextView ftValueView;

	/**
	 * Parallel lists: the same index gives the display name and the server type of one filter, and
	 * index 0 is always the "All" entry because loadNotesTypes adds it first.
	 */
	private ArrayList<String> tabsDispalyNames = new ArrayList<String>();
	private ArrayList<String> tabsNotesTypes = new ArrayList<String>();

	/**
	 * Toggles between showing the search bar and showing the type filter row.
	 */
	private boolean isSearchOpen = false;

	/**
	 * Hides the search and home items of the shared menu for this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(false);

		return true;
	}

	/**
	 * The back item goes through onBackPressed, so the keyboard is hidden and the screen's own
	 * back handling runs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The whole setup runs inside one try block: an exception is printed and every step after
		// the failing one is skipped, which leaves the screen partly set up.
		try {
			new MenudrawerSupport().intializeMenudrawer(this,
					R.layout.my_notes_layout);

			// A display name configured for this screen is used as the title when it exists; when
			// it is null, the localized default notes title is used.
			String titleName = Utils.getTabDPNameById(10);
			if (titleName != null)
				setTitle(titleName);
			else
				setTitle(StringsModel.getStrings().optString(
						StringsModel.my_notes_title));

			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
					.getStrings().optString(StringsModel.nodatafound));

			new TrackDetails(this, "Notes");

			((TextView) findViewById(R.id.ft_text)).setText(StringsModel
					.getStrings().optString(StringsModel.filter)
					.toUpperCase(Locale.getDefault()));
			((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_notes, 0);

			ftValueView = (TextView) findViewById(R.id.ft_value);

			ftValueView.setTypeface(StaticData.typeface_bold);

			// Must run before tabsNotesTypes.get(0) and tabsDispalyNames.get(0) below, because
			// both lists are empty until it fills them.
			loadNotesTypes();

			// lv has to be assigned before loadNotes, because callGetAllNotes reads
			// lv.getAdapter() straight away.
			lv = (ListView) findViewById(android.R.id.list);
			selectedType = tabsNotesTypes.get(0);

			ftValueView.setText(tabsDispalyNames.get(0));

			// The first fetch runs with the "All" type and an empty keyword.
			loadNotes();

			Button btnEmail = (Button) findViewById(R.id.photo);
			btnEmail.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.email_new, 0, 0);
			btnEmail.setText(StringsModel.getStrings().optString(
					StringsModel.email_notes));
			// Emailing needs at least one loaded note and a network connection; otherwise an alert
			// is shown instead of the request.
			btnEmail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mNotes.size() > 0) {
						if (NetworkCheck
								.CheckNetwork(getApplicationContext())) {
							NotesMethods.callSendMyNotesAsEmail(
									MyNotesActivity.this, selectedType,
									totalRecords);
						} else {
							Utils.showNetworkOfFAlert(MyNotesActivity.this);
						}
					} else {
						Utils.showAlertDialog(MyNotesActivity.this, StringsModel
								.getStrings().optString(
										StringsModel.alert_no_notes_to_email));
					}

				}
			});

			Button btnDeleteNotes = (Button) findViewById(R.id.video);
			btnDeleteNotes.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.export_notes, 0, 0);

			btnDeleteNotes.setText(StringsModel.getStrings().optString(
					StringsModel.export_notes));

			// This button sends the notes as an email attachment, with the same checks as the
			// email button: loaded notes first, then the network.
			btnDeleteNotes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mNotes.size() > 0) {
						if (NetworkCheck
								.CheckNetwork(getApplicationContext())) {
							NotesMethods.callSendNotesAsEmailWithAttachment(
									MyNotesActivity.this, selectedType,
									totalRecords);
						} else {
							Utils.showNetworkOfFAlert(MyNotesActivity.this);
						}
					} else {
						Utils.showAlertDialog(MyNotesActivity.this, StringsModel
								.getStrings().optString(
										StringsModel.alert_no_notes_to_email));
					}

				}
			});

			// List styling: a transparent cache hint, and the divider colour and height taken from
			// resources.
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(false);
			lv.setDivider(new ColorDrawable(getResources().getColor(
					R.color.app_back_color)));
			lv.setDividerHeight(getResources().getDimensionPixelSize(
					R.dimen.divider_height));

			add_notes = (Button) findViewById(R.id.status);
			add_notes.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.people_adddnote, 0, 0);
			add_notes.setText(StringsModel.getStrings().optString(
					StringsModel.add_note));
			search_close = (ImageView) findViewById(R.id.searchclose);
			// The no-data text set here is only a default; showNoData replaces it with a text for
			// the current type or keyword whenever a fetch returns nothing.
			if (findViewById(R.id.nodataTextView) != null) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel
						.getStrings().optString(StringsModel.no_note_found));
			}
			// Passing position -1 makes showAlertForAddNotes treat this as a new note and force
			// its type to "General", so the selectedType passed here is replaced.
			add_notes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showAlertForAddNotes(-1, selectedType, "0", "");

				}
			});

			searchlayout = (RelativeLayout) findViewById(R.id.searchlayout);
			adv = (EditText) findViewById(R.id.searchkeyword);
			adv.setTypeface(StaticData.typeface_italic);
			adv.setHint(StringsModel.getStrings().optString(
					StringsModel.hint_search_by_name_company_keyword));
			adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow,
					0);
			adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			adv.setSingleLine(true);
			adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {

					// The keyboard is hidden on every editor action, even those the check below
					// does not treat as a search.
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					// IME_NULL covers the Enter key of a hardware keyboard; for the accepted
					// actions the trimmed text is committed to advKeyword and the list reloads,
					// and returning true consumes the event.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL
							|| actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
						advKeyword = adv.getText().toString().trim();
						loadNotes();
						return true;
					}
					return false;
				}
			});

			// Only changes the look while typing: non-blank text swaps the arrow drawable for the
			// close icon. No search runs until the editor action.
			adv.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					if (s.toString().trim().length() > 0) {
						adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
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

			search_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

					adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow, 0);
					search_close.setVisibility(View.GONE);

					// The field is always cleared, but the list reloads only if a keyword had been
					// committed; clearing text that was never searched does not fetch again.
					adv.setText("");
					if (advKeyword.trim().length() > 0) {
						advKeyword = "";
						loadNotes();
					}
				}
			});

			Button searchBtn = (Button) findViewById(R.id.search);
			searchBtn.setText(StringsModel.getStrings().optString(
					StringsModel.search_notes));
			searchBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Closing the search shows the type row again and hides the keyboard; opening
					// it puts the committed keyword back into the field so it matches the current
					// results.
					if (isSearchOpen) {
						searchlayout.setVisibility(View.GONE);
						findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
					} else {
						searchlayout.setVisibility(View.VISIBLE);
						adv.setText(advKeyword);
						findViewById(R.id.typeLayout).setVisibility(View.GONE);
						adv.requestFocus();
					}

					isSearchOpen = !isSearchOpen;
				}
			});

			findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The dialog lists tabsDispalyNames, and the chosen index is used for both
					// lists, so the label and the server type stay paired.
					TypesDialog dialog = new TypesDialog(MyNotesActivity.this, ftValueView.getText().toString(), tabsDispalyNames, new TypesDialog.SelTypeListener() {

						@Override
						public void selectedPos(int selPos) {
							selectedType = tabsNotesTypes.get(selPos);
							ftValueView.setText(tabsDispalyNames.get(selPos));

							// The old rows are removed and the list refreshed before the request,
							// so the previous type's notes do not stay visible while waiting;
							// advKeyword is kept, so the new type is still filtered by the
							// committed keyword.
							mNotes.clear();
							if (lv.getAdapter() instanceof BaseAdapter)
								((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();

							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								callGetAllNotes();
							} else {
								Utils.showNetworkOfFAlert(MyNotesActivity.this);
							}
						}
					});
					dialog.show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds both filter lists in a fixed order, with Session, Meeting and Presentation depending
	 * on app settings. For example, with sessions and meetings off but presentations on, the
	 * result is All, Person, Company, Speaker, Presentation, General: six entries.
	 */
	private void loadNotesTypes() {

		// All, Person, Organizations, Sessions, Speakers, Meeting,
		// Presentation, General

		tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_all));
		tabsNotesTypes.add("All");

		tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_person));
		tabsNotesTypes.add("Person");

		tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_org));
		// The server value "Company" is paired with the organisation display string.
		tabsNotesTypes.add("Company");

		if (UservaluesModel.getAppSettings().isSessionsEnabled()) {
			tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_session));
			tabsNotesTypes.add("Session");
		}

		tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_speaker));
		tabsNotesTypes.add("Speaker");

		if (UservaluesModel.getAppSettings().isMeetingsEnabled()) {
			tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_meeting));
			tabsNotesTypes.add("Meeting");
		}

		// Presentation notes are offered when either sessions or presentations are enabled.
		if (UservaluesModel.getAppSettings().isSessionsEnabled()
				|| UservaluesModel.getAppSettings().isPresentationsEnabled()) {
			tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_presentation));
			tabsNotesTypes.add("Presentation");
		}

		tabsDispalyNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_general));
		tabsNotesTypes.add("General");

	}

	/**
	 * Shared entry point for a reload with a network check; used at start-up, on search, on
	 * clearing the search and after a new note is saved.
	 */
	void loadNotes() {
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			callGetAllNotes();
		} else {
			Utils.showNetworkOfFAlert(MyNotesActivity.this);
		}
	}

	/**
	 * Marks where a new group starts among consecutive notes: by trimmed type under "All", by
	 * trimmed name for any other filter. For types Person, Person, Company the result is 1, 0, 1;
	 * for Person, Company, Person it is 1, 1, 1, because only neighbours are compared. Since the
	 * previous value starts empty, a first note whose trimmed value is blank gets 0.
	 */
	void calculateSeparator() {

		mSeparator.clear();

		if (selectedType.equalsIgnoreCase(tabsNotesTypes.get(0))) {
			String prevType = "";
			for (int i = 0; i < mNotes.size(); i++) {
				if (prevType.equals(mNotes.get(i).getType().trim())) {
					prevType = mNotes.get(i).getType().trim();
					mSeparator.add(0);
				} else {
					prevType = mNotes.get(i).getType().trim();
					mSeparator.add(1);
				}
			}
		} else {
			String prevName = "";
			for (int i = 0; i < mNotes.size(); i++) {
				if (prevName.equals(mNotes.get(i).getName().trim())) {
					prevName = mNotes.get(i).getName().trim();
					mSeparator.add(0);
				} else {
					prevName = mNotes.get(i).getName().trim();
					mSeparator.add(1);
				}
			}
		}
	}

	/**
	 * adv can be null if onCreate stopped before the search field was assigned, so the keyboard is
	 * hidden only when it exists.
	 */
	@Override
	public void onBackPressed() {

		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);

		if (adv != null) {
			imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
		}

		// The actual back navigation is left to the shared handler for first-level screens.
		Utils.onBackPressedFromFirstLevelScreens(this);

	}

	private void callGetAllNotes() {

		Utils.showProgessBar(MyNotesActivity.this, true);
		// The builder has no scheme or path, so toString() yields only the encoded query, starting
		// with "?", which is appended to the endpoint path below.
		Uri.Builder uri = new Uri.Builder();
		uri.appendQueryParameter("conferenceId", UservaluesModel
				.getLoginUserValues().getFkConferenceId());
		uri.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		uri.appendQueryParameter("startIndex", "0");
		// A fixed range of 0 to 10000 asks for all matching notes in one request; no later pages
		// are requested.
		uri.appendQueryParameter("endIndex", "10000");
		uri.appendQueryParameter("type", selectedType);
		uri.appendQueryParameter("keyword", advKeyword);
		// Emptied and refreshed before the request goes out, so the list shows no stale rows
		// during the wait and the current adapter sees the new size at once.
		mNotes.clear();
		if (lv.getAdapter() instanceof BaseAdapter)
			((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
		RESTServiceCall.callGETMethod(MyNotesActivity.this,
				"Notes/GetAllNotes" + uri.toString(), null,
				new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String errorMessage, JSONObject json) {

						// The progress bar is closed first, whatever the outcome.
						Utils.showProgessBar(MyNotesActivity.this, false);

						// When the call fails, only an alert is shown: the list stays empty and
						// the empty-state layout is not shown.
						if (errorMessage != null) {
							Utils.showAlertDialog(MyNotesActivity.this,
									errorMessage);
						} else {

							// Rows are read from ResultData.Data.Table; if any level is missing,
							// mNotes stays empty and the empty state below is shown.
							JSONObject resultDataObj = json
									.optJSONObject("ResultData");

							if (resultDataObj != null
									&& resultDataObj
											.optJSONObject("Data") != null) {

								try {

									JSONArray data = resultDataObj
											.optJSONObject("Data")
											.optJSONArray("Table");

									if (data != null && data.length() > 0) {

										for (int i = 0; i < data.length(); i++) {
											JSONObject obj = data
													.optJSONObject(i);
											if (obj != null) {
												// Each row carries the total, so this is overwritten
												// on every row and keeps the last one.
												totalRecords = obj
														.optInt("TotalRecords");
												Notes_bo bo = new Notes_bo();
												bo.setName(obj.optString("Name"));
												bo.setNote(obj.optString("Notes"));
												bo.setKeywords(obj.optString("Keywords"));
												bo.setNoteId(obj.optString("NotesId"));
												// The row's "Id" is stored as the target id, which
												// the "All" adapter passes to the edit dialog.
												bo.setTragetId(obj.optString("Id"));
												bo.setType(obj.optString("Type"));
												// The display date is localized before it is stored;
												// the adapters show it after the last-updated label.
												bo.setCreationMoment(Utils.getLocalizedMonth(obj.optString("DisplayDateNew")));
												bo.setTitle(obj.optString("NoteTitle"));

												mNotes.add(bo);
											}
										}
									}
								} catch (Exception e) {
									// A parsing exception is printed, and the rows added before it
									// stay in mNotes and are still shown.
									e.printStackTrace();
								}
							}
							if (mNotes.size() > 0) {
								findViewById(R.id.nodataLayout).setVisibility(
										View.GONE);

								// A new adapter is created on every successful fetch: "All" is
								// matched case-insensitively against the first filter entry,
								// "General" and "Presentation" exactly, and every other type uses
								// NotesViewAdapter.
								if (selectedType.equalsIgnoreCase(tabsNotesTypes.get(0))) {
									allNotesViewadapter = new AllNotesViewadapter(
											MyNotesActivity.this);
									lv.setAdapter(allNotesViewadapter);
								} else if (selectedType
										.equals("General")) {
									generalNNotesAdapter = new GeneralNNotesAdapter(
											MyNotesActivity.this);
									lv.setAdapter(generalNNotesAdapter);
								} else if (selectedType
										.equals("Presentation")) {
									presentationNotesViewAdapter = new PresentationNotesViewAdapter(
											MyNotesActivity.this);
									lv.setAdapter(presentationNotesViewAdapter);
								} else {
									notesViewAdapter = new NotesViewAdapter(
											MyNotesActivity.this);
									lv.setAdapter(notesViewAdapter);
								}
							} else {
								showNoData();
							}

						}

					}
				});

	}

	/**
	 * Rows for the "General" filter: the note title and last-updated date, with the separator
	 * hidden. getItem returns the position itself, so callers read the note from mNotes. holder is
	 * reassigned on each getView call; the click listeners capture position, not holder.
	 */
	public class GeneralNNotesAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		ViewHolder holder;

		public GeneralNNotesAdapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return mNotes.size();
		}

		public Object getItem(int i) {
			return i;
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View contentView,
				ViewGroup parent) {

			// Views are looked up and styled only when a new row is inflated; recycled rows get
			// their holder back from the tag.
			if (contentView == null) {

				contentView = mInflater.inflate(R.layout.noteslist, null);
				holder = new ViewHolder();
				holder.subject_main = (TextView) contentView
						.findViewById(R.id.subject);
				holder.subject_main.setTypeface(StaticData.typeface_regular);
				holder.type = (TextView) contentView.findViewById(R.id.type);
				holder.type.setTypeface(StaticData.typeface_regular);
				holder.date = (TextView) contentView.findViewById(R.id.date);
				holder.date.setTypeface(StaticData.typeface_italic);
				holder.separator = (TextView) contentView
						.findViewById(R.id.separator);
				holder.separator.setVisibility(View.GONE);
				holder.more = (ImageView) contentView.findViewById(R.id.delete_notes);
				contentView.setTag(holder);

			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			try {

				holder.subject_main.setText(Utils.convertHTMLTEXT(mNotes.get(
						position).getTitle()));
				// The title typeface is reset to the default on each bind, which replaces the
				// regular typeface set at inflation.
				holder.subject_main.setTypeface(Typeface.DEFAULT);

				// The date line is shown only when the creation moment is not blank.
				if (mNotes.get(position).getCreationMoment().trim().length() > 0) {

					holder.date.setText(StringsModel.getStrings().optString(
							StringsModel.lastUpdated)
							+ " " + mNotes.get(position).getCreationMoment());
					holder.date.setVisibility(View.VISIBLE);
				} else {
					holder.date.setVisibility(View.GONE);
				}

				// Listeners are recreated on every bind, so a recycled row acts on its current
				// position.
				holder.more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// The options dialog reuses the people_options layout: the requestMetting
						// entry becomes "edit", the sendMessage entry becomes "delete", and the
						// other four entries are hidden.
						final MyDialog dialog = new MyDialog(MyNotesActivity.this);
						dialog.setTitle(mNotes.get(position).getTitle());
						dialog.setContentView(R.layout.people_options);

						TextView editOption = (TextView) dialog
								.findViewById(R.id.requestMetting);
						TextView deleteOption = (TextView) dialog
								.findViewById(R.id.sendMessage);

						dialog.findViewById(R.id.fav)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(View.GONE);

						dialog.findViewById(R.id.note)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView)
								.setVisibility(View.GONE);

						editOption.setText(StringsModel.getStrings().optString(
								StringsModel.edit_note));
						editOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.edit_profile, 0, 0, 0);

						deleteOption.setText(StringsModel.getStrings().optString(
								StringsModel.delete_note));
						deleteOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.message_trash, 0, 0, 0);

						editOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();

								// Editing a general note passes "0" as the target id and an empty
								// name.
								showAlertForAddNotes(position, mNotes.get(
										position).getType(), "0", "");

							}
						});

						deleteOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();

								deleteNote(position, mNotes.get(position)
										.getType());

							}
						});

						dialog.show();
					}
				});
				contentView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showAlertForAddNotes(position, mNotes.get(position)
								.getType(), "0", "");

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return contentView;
		}

		class ViewHolder {
			ImageView icon, more;
			TextView date, subject_main, separator, type;
			RelativeLayout layout;
		}
	}

	/**
	 * Rows for every filter other than All, General and Presentation (for example Person or
	 * Speaker): title and last-updated date.
	 */
	private class NotesViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		ViewHolder holder;

		public NotesViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return mNotes.size();
		}

		public Object getItem(int i) {
			return i;
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View contentView,
				ViewGroup parent) {

			if (contentView == null) {

				contentView = mInflater.inflate(R.layout.noteslist, null);
				holder = new ViewHolder();
				holder.subject_main = (TextView) contentView
						.findViewById(R.id.subject);
				holder.separator = (TextView) contentView
						.findViewById(R.id.separator);
				holder.type = (TextView) contentView.findViewById(R.id.type);
				holder.date = (TextView) contentView.findViewById(R.id.date);
				holder.date.setTypeface(StaticData.typeface_italic);
				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.subject_main.setTypeface(StaticData.typeface_bold);
				holder.type.setTypeface(StaticData.typeface_regular);
				holder.more = (ImageView) contentView.findViewById(R.id.delete_notes);

				holder.separator.setVisibility(View.GONE);
				// The type label is made visible at inflation but hidden again on every bind, so
				// it never shows in this adapter.
				holder.type.setVisibility(View.VISIBLE);
				contentView.setTag(holder);

			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			try {
				holder.subject_main.setText(Utils.convertHTMLTEXT(mNotes.get(position).getTitle()));
				holder.type.setVisibility(View.GONE);

				if (mNotes.get(position).getCreationMoment().trim().length() > 0) {
					holder.date.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + mNotes.get(position).getCreationMoment());
					holder.date.setVisibility(View.VISIBLE);
				} else {
					holder.date.setVisibility(View.GONE);
				}

				holder.more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						final MyDialog dialog = new MyDialog(MyNotesActivity.this);
						dialog.setTitle(Utils.convertHTMLTEXT(mNotes.get(
								position).getTitle()));
						dialog.setContentView(R.layout.people_options);

						TextView editOption = (TextView) dialog
								.findViewById(R.id.requestMetting);
						TextView deleteOption = (TextView) dialog
								.findViewById(R.id.sendMessage);

						dialog.findViewById(R.id.fav)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(View.GONE);

						dialog.findViewById(R.id.note)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView)
								.setVisibility(View.GONE);

						editOption.setText(StringsModel.getStrings().optString(
								StringsModel.edit_note));
						editOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.edit_profile, 0, 0, 0);

						deleteOption.setText(StringsModel.getStrings().optString(
								StringsModel.delete_note));
						deleteOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.message_trash, 0, 0, 0);

						editOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();

								// Here the edit dialog gets selectedType as the type, the note id
								// as the target id and the title as the name.
								showAlertForAddNotes(position, selectedType,
										mNotes.get(position).getNoteId(), mNotes
												.get(position).getTitle());
							}
						});

						deleteOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();

								deleteNote(position, mNotes.get(position)
										.getType());

							}
						});

						dialog.show();

					}
				});
				contentView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						showAlertForAddNotes(position, selectedType,
								mNotes.get(position).getNoteId(), mNotes
										.get(position).getTitle());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return contentView;
		}

		class ViewHolder {
			ImageView more;
			TextView date, subject_main, separator, type;
		}
	}

	/**
	 * Rows for the "Presentation" filter. The constructor runs calculateSeparator, so mSeparator
	 * is filled when this adapter is in use, and deleteNote then keeps it up to date.
	 */
	private class PresentationNotesViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		ViewHolder holder;

		public PresentationNotesViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			calculateSeparator();
		}

		public int getCount() {
			return mNotes.size();
		}

		public Object getItem(int i) {
			return i;
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(final int position, View contentView,
				ViewGroup parent) {

			if (contentView == null) {

				contentView = mInflater.inflate(R.layout.noteslist, null);
				holder = new ViewHolder();
				holder.subject_main = (TextView) contentView
						.findViewById(R.id.subject);
				holder.subject_main.setTypeface(StaticData.typeface_bold);
				holder.separator = (TextView) contentView
						.findViewById(R.id.separator);
				holder.separator.setVisibility(View.GONE);
				holder.note = (TextView) contentView.findViewById(R.id.note);
				holder.type = (TextView) contentView.findViewById(R.id.type);
				holder.type.setTypeface(StaticData.typeface_regular);
				holder.date = (TextView) contentView.findViewById(R.id.date);
				holder.date.setTypeface(StaticData.typeface_italic);
				holder.type.setVisibility(View.GONE);
				holder.note.setVisibility(View.VISIBLE);
				holder.more = (ImageView) contentView.findViewById(R.id.delete_notes);
				contentView.setTag(holder);

			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			try {
				// The trimmed name is shown as the heading; when it is blank, the keywords are
				// shown instead.
				if (mNotes.get(position).getName().trim().length() > 0) {
					holder.subject_main.setText(mNotes.get(position).getName()
							.trim());
				} else {
					holder.subject_main.setText(mNotes.get(position)
							.getKeywords());
				}

				// The note view is made visible at inflation but hidden again on every bind.
				holder.note.setVisibility(View.GONE);

				if (mNotes.get(position).getCreationMoment().trim().length() > 0) {
					holder.date
							.setText(StringsModel.getStrings().optString(
									StringsModel.lastUpdated)
									+ " "
									+ mNotes.get(position).getCreationMoment());
					holder.date.setVisibility(View.VISIBLE);
				} else {
					holder.date.setVisibility(View.GONE);
				}

				holder.more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						final MyDialog dialog = new MyDialog(MyNotesActivity.this);
						dialog.setTitle(mNotes.get(position).getName());
						dialog.setContentView(R.layout.people_options);

						TextView editOption = (TextView) dialog
								.findViewById(R.id.requestMetting);
						TextView deleteOption = (TextView) dialog
								.findViewById(R.id.sendMessage);

						dialog.findViewById(R.id.fav)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(View.GONE);

						dialog.findViewById(R.id.note)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView)
								.setVisibility(View.GONE);

						editOption.setText(StringsModel.getStrings().optString(
								StringsModel.edit_note));
						editOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.edit_profile, 0, 0, 0);

						deleteOption.setText(StringsModel.getStrings().optString(
								StringsModel.delete_note));
						deleteOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.message_trash, 0, 0, 0);

						editOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();

								// Editing passes the note's own type, its id as the target id and
								// its name.
								showAlertForAddNotes(position, mNotes.get(
										position).getType(), mNotes.get(
										position).getNoteId(), mNotes.get(
										position).getName());

							}
						});

						deleteOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();

								deleteNote(position, mNotes.get(position)
										.getType());

							}
						});

						dialog.show();

						// Fonts are applied after show(), when the dialog's content view exists.
						new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
					}
				});
				contentView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						showAlertForAddNotes(position, mNotes.get(position)
								.getType(), mNotes.get(position).getNoteId(),
								mNotes.get(position).getName());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return contentView;
		}

		class ViewHolder {
			ImageView more;
			TextView date, subject_main, separator, note, type;
		}
	}

	/**
	 * Deletes the note at position on the server and, on success, from the local list. position
	 * was captured when the row was bound, so it is checked against the current size before
	 * removing.
	 */
	void deleteNote(final int position, String type) {

		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			// only the first word of the type is sent to the server
			if (type.contains(" ")) {
				// For example, a type of "Person Note" is sent as "Person".
				type = type.split(" ")[0];
			}
			NotesMethods.callDeleteNotes(MyNotesActivity.this, mNotes
					.get(position).getNoteId(), type,
					new AsyncDoneListener() {

						@Override
						public void onComplete(String resultValue) {

							// Success is detected by a case-insensitive "success" anywhere in the
							// reply; any other reply leaves the list unchanged with no message.
							if (resultValue.toLowerCase().contains("success")) {
								if (mNotes.size() > position) {
									mNotes.remove(position);
									// Separators are recomputed only if they had already been
									// calculated, which keeps mSeparator aligned with mNotes after
									// the removal.
									if (mSeparator.size() > 0) {
										calculateSeparator();
									}

									// The adapter to refresh is chosen the same way as in the edit
									// callback; when the last note is removed, the empty state is
									// shown instead.
									if (mNotes.size() > 0) {
										if (selectedType
												.equals("General")
												|| cmgfrom.equals("agendadetails")
												|| cmgfrom.equals("atgagendadetails")) {
											generalNNotesAdapter
													.notifyDataSetChanged();

										} else if (selectedType
												.equals("Presentation")) {
											presentationNotesViewAdapter
													.notifyDataSetChanged();

										} else if (selectedType.equalsIgnoreCase(tabsNotesTypes.get(0))) {
											allNotesViewadapter.notifyDataSetChanged();
										} else {
											notesViewAdapter
													.notifyDataSetChanged();
										}
									} else {
										showNoData();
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
	 * Shows the empty-state layout with a message that depends on the search and the filter.
	 */
	void showNoData() {
		findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));

		// With a committed keyword, the tip is hidden and a generic "no data" text is shown
		// whatever the type.
		if (advKeyword.trim().length() > 0) {
			findViewById(R.id.layout_tip).setVisibility(View.GONE);
			((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
		} else {

			findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

			// Types are compared case-insensitively against the values from loadNotesTypes; a type
			// outside that set keeps whatever message was shown before.
			if (selectedType.equalsIgnoreCase("All")) {

				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));
			} else if (selectedType.equalsIgnoreCase("Person")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_person));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_person));
			} else if (selectedType.equalsIgnoreCase("Company")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_organization));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_organization));
			} else if (selectedType.equalsIgnoreCase("Session")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_session));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_session));
			} else if (selectedType.equalsIgnoreCase("Speaker")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_speaker));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_speaker));
			} else if (selectedType.equalsIgnoreCase("Meeting")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_meeting));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_meeting));
			} else if (selectedType.equalsIgnoreCase("Presentation")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_presentation));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_presentation));
			} else if (selectedType.equalsIgnoreCase("General")) {
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_general));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_general));
			}
		}
	}

	/**
	 * Opens the add/edit dialog. type, targetId and name go to the dialog as given, except for a
	 * new note, where the type is forced to "General".
	 */
	void showAlertForAddNotes(final int position, String type, String targetId,
			String name) {

		// position -1 means a new general note
		if (position == -1) {
			noteId = "0";
			type = "General";
			oldNote = "";

		} else {
			// For an existing note, the id and current text are read from mNotes at the given
			// position.
			noteId = mNotes.get(position).getNoteId();
			oldNote = mNotes.get(position).getNote();

		}

		// The dialog is created with the name, type, note id, target id, previous text and false,
		// plus a callback that runs when saving finishes.
		notesFragment = AddOrUpdateNoteDialogFragment
				.newInstance(name, type, noteId, targetId, oldNote, false,
						new AsyncDoneListener() {

							@Override
							public void onComplete(String resultValue) {
								if (resultValue.toLowerCase()
										.contains("success")) {
									// An edit that succeeds updates the note text in mNotes and
									// refreshes the adapter without fetching again.
									if (position != -1
											&& mNotes.size() > position) {
										mNotes.get(position).setNote(notesFragment.getNoteMsg());

										if (selectedType
												.equalsIgnoreCase("General")
												|| cmgfrom.equals("agendadetails")
												|| cmgfrom.equals("atgagendadetails")) {
											generalNNotesAdapter
													.notifyDataSetChanged();

										} else if (selectedType
												.equalsIgnoreCase("Presentation")) {
											presentationNotesViewAdapter
													.notifyDataSetChanged();

										} else if (selectedType.equalsIgnoreCase(tabsNotesTypes.get(0))) {
											allNotesViewadapter.notifyDataSetChanged();
										} else {
											notesViewAdapter
													.notifyDataSetChanged();
										}

									} else {
										// A new note, or a position that is out of range, switches
										// the filter to General and reloads, so the saved note
										// shows up in the list fetched from the server.
										selectedType = "General";
										ftValueView
												.setText(StringsModel
														.getStrings()
														.optString(
																StringsModel.notes_tab_general));
										loadNotes();
									}
								}
							}
						});

		// Shown through the activity's fragment manager with the tag "add_note".
		notesFragment.show(getFragmentManager(), "add_note");

	}

	/**
	 * Rows for the "All" filter: a localized type label, the title and the last-updated date. Like
	 * the other adapters, it reads mNotes by position, and getItem returns the position.
	 */
	public class AllNotesViewadapter extends BaseAdapter {

		private LayoutInflater mInflater;

		private ViewHolder holder;

		private Context context;

		public AllNotesViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return mNotes.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Views are looked up and styled only for a newly inflated row; the note view is made
			// visible here but hidden again on every bind.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.noteslist, null);
				holder = new ViewHolder();

				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.listrow);
				holder.subject_main = (TextView) convertView
						.findViewById(R.id.subject);
				holder.subject_main.setTypeface(StaticData.typeface_bold);
				holder.separator = (TextView) convertView
						.findViewById(R.id.separator);
				holder.type = (TextView) convertView.findViewById(R.id.type);
				holder.separator.setTypeface(StaticData.typeface_bold);
				holder.type.setTypeface(StaticData.typeface_regular);

				holder.note = (TextView) convertView.findViewById(R.id.note);
				holder.note.setTypeface(StaticData.typeface_regular);
				holder.note.setVisibility(View.VISIBLE);

				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.date.setTypeface(StaticData.typeface_italic);

				holder.more = (ImageView) convertView.findViewById(R.id.delete_notes);
				holder.separator.setVisibility(View.GONE);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				// A blank type hides the label. Known types map to localized tab names, with both
				// "Company" and "Organization" shown as the organisation label, and any other
				// value is shown as it is.
				if (mNotes.get(position).getType().trim().length() > 0) {
					// All, Person, Organizations, Sessions, Speakers, Meeting,
					// Presentation, General

					if (mNotes.get(position).getType()
							.equalsIgnoreCase("Person")) {
						holder.type.setText(StringsModel.getStrings()
								.optString(StringsModel.notes_tab_person));
					} else if (mNotes.get(position).getType()
							.equalsIgnoreCase("Company")
							|| mNotes.get(position).getType()
									.equalsIgnoreCase("Organization")) {
						holder.type.setText(StringsModel.getStrings()
								.optString(StringsModel.notes_tab_org));
					} else if (mNotes.get(position).getType()
							.equalsIgnoreCase("Session")) {
						holder.type.setText(StringsModel.getStrings()
								.optString(StringsModel.notes_tab_session));
					} else if (mNotes.get(position).getType()
							.equalsIgnoreCase("Speaker")) {
						holder.type.setText(StringsModel.getStrings()
								.optString(StringsModel.notes_tab_speaker));
					} else if (mNotes.get(position).getType()
							.equalsIgnoreCase("Meeting")) {
						holder.type.setText(StringsModel.getStrings()
								.optString(StringsModel.notes_tab_meeting));
					} else if (mNotes.get(position).getType()
							.equalsIgnoreCase("Presentation")) {
						holder.type
								.setText(StringsModel.getStrings().optString(
										StringsModel.notes_tab_presentation));
					} else if (mNotes.get(position).getType()
							.equalsIgnoreCase("General")) {
						holder.type.setText(StringsModel.getStrings()
								.optString(StringsModel.notes_tab_general));

					} else {
						holder.type.setText(mNotes.get(position).getType());
					}

					holder.type.setVisibility(View.VISIBLE);
				} else {
					holder.type.setVisibility(View.GONE);
				}

				if (mNotes.get(position).getCreationMoment().trim().length() > 0) {
					holder.date.setText(StringsModel.getStrings().optString(
							StringsModel.lastUpdated)
							+ " " + mNotes.get(position).getCreationMoment());
					holder.date.setVisibility(View.VISIBLE);
				} else {
					holder.date.setVisibility(View.GONE);
				}

				// The note body is never shown in this list; only the title, type and date are.
				holder.note.setVisibility(View.GONE);

				holder.subject_main
						.setText(Utils.convertHTMLTEXT(mNotes.get(position)
								.getTitle()));

				holder.more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						final MyDialog dialog = new MyDialog(MyNotesActivity.this);
						dialog.setTitle(Utils.convertHTMLTEXT(mNotes.get(
								position).getTitle()));
						dialog.setContentView(R.layout.people_options);

						TextView editOption = (TextView) dialog
								.findViewById(R.id.requestMetting);
						TextView deleteOption = (TextView) dialog
								.findViewById(R.id.sendMessage);

						dialog.findViewById(R.id.fav)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(View.GONE);

						dialog.findViewById(R.id.note)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView)
								.setVisibility(View.GONE);

						editOption.setText(StringsModel.getStrings().optString(
								StringsModel.edit_note));
						editOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.edit_profile, 0, 0, 0);

						deleteOption.setText(StringsModel.getStrings().optString(
								StringsModel.delete_note));
						deleteOption.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.message_trash, 0, 0, 0);

						editOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();

								// Editing from "All" passes the stored target id, and an empty
								// name when the type contains "general" in any case, otherwise the
								// title. For example, type "General" gives "" and type "Person"
								// gives the note's title.
								showAlertForAddNotes(
										position,
										mNotes.get(position).getType(),
										mNotes.get(position).getTragetId(),
										mNotes.get(position).getType()
												.toLowerCase(Locale.getDefault())
												.contains("general") ? ""
												: mNotes.get(position)
														.getTitle());

							}
						});

						deleteOption.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();

								deleteNote(position, mNotes.get(position).getType());

							}
						});

						dialog.show();
					}
				});
				// A tap on the row opens the same edit dialog as the edit option, with the same
				// arguments.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						showAlertForAddNotes(
								position,
								mNotes.get(position).getType(),
								mNotes.get(position).getTragetId(),
								mNotes.get(position).getType()
										.toLowerCase(Locale.getDefault())
										.contains("general") ? ""
										: mNotes.get(position).getTitle());

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			ImageView more;
			TextView date, subject_main, separator, type, note;
			LinearLayout layout;
		}

	}
}
