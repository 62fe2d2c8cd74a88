/*
 * Shows the locally stored notes in a list that the user can filter by note type, search by text,
 * open for editing, delete, or send as an email. onCreate builds the screen and calls loadItems,
 * which loads every note into notes_all, builds the filter labels in dpNotes and installs the
 * filter dialog. Picking a filter, deleting a note or typing in the search box all replace or
 * refill notes_all, call checkTipsOnview to switch between the list and the empty-state views, and
 * then set a new adapter or notify the current one. The adapter reads notes_all live, so any
 * change to that list must be followed by setAdapter or notifyDataSetChanged. noteType and dpNotes
 * are static, so every instance of this screen shares them.
 */
package com.renveLia;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.MenuTable;
import com.renveLia.db.Note;
import com.renveLia.listener.ActionCompleteListner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

public class NotesDashBoard extends BaseActivity implements
		NotesUpdateListner {

	@BindView(R.id.searchkey)
	EditText editSearch;
	@BindView(R.id.cancel_search)
	ImageView cancel_search;
	@BindView(R.id.searchlay__)
	RelativeLayout searchLay;
	/**
	 * Only the first adapter, set in onCreate, is stored here. Later setAdapter calls replace the
	 * list's adapter, so loadNotes checks this field for null but notifies lv.getAdapter()
	 * instead.
	 */
	private NotesViewadapter notes_Adapte;
	private ArrayList<String> notesList = new ArrayList<>();
	private ListView lv;
	/**
	 * Backing data for the adapter and for the email body. Database queries assign it a new list
	 * rather than filling the old one; the adapter reads this field on every call, so it always
	 * sees the current list.
	 */
	private List<Note> notes_all = new ArrayList<Note>();
	private List<Note> notes_all_main = new ArrayList<Note>();
	/**
	 * Stays null until onCreateOptionsMenu runs. loadItems checks for null because it runs from
	 * onCreate; enableEmailOption does not check, so it may only be called once the menu exists.
	 */
	private Menu menu;
	private DatabaseHandler dbHandler;
	@BindView(R.id.typeLayout)
	LinearLayout linearLayout;
	@BindView(R.id.ft_value)
	TextView ftValueView;

	/**
	 * Labels shown in the filter dialog. selectedPos receives an index into this list, so its
	 * order decides which filter a tap picks. The first entry is always "All".
	 */
	public static ArrayList<String> dpNotes = new ArrayList<String>();
	/**
	 * An empty value means no type filter. Otherwise it holds the exact label the user picked from
	 * dpNotes, and checkTipsOnview and the search watcher both match against it.
	 */
	public static String noteType;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		this.menu = menu;
		MenuItem item = menu.findItem(R.id.backButton);
		item.setVisible(false);
		MenuItem homeItem = menu.findItem(R.id.homeButton);
		homeItem.setIcon(R.drawable.whoview);
		homeItem.setVisible(true);
		enableEmailOption();
		return true;
	}

	/**
	 * The email (refreshButton) and search-toggle (homeButton) items are both shown only when
	 * notes_all holds at least one note. For example, filtering to a type with zero notes hides
	 * both.
	 */
	private void enableEmailOption() {
		if (notes_all.size() <= 0) {
			MenuItem items = menu.findItem(R.id.refreshButton);
			items.setIcon(R.drawable.ic_menu_email);
			items.setVisible(false);
			MenuItem homeItem = menu.findItem(R.id.homeButton);
			homeItem.setIcon(R.drawable.whoview);
			homeItem.setVisible(false);
		} else {
			MenuItem items = menu.findItem(R.id.refreshButton);
			items.setIcon(R.drawable.ic_menu_email);
			items.setVisible(true);
			MenuItem homeItem = menu.findItem(R.id.homeButton);
			homeItem.setIcon(R.drawable.whoview);
			homeItem.setVisible(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.homeButton:
			// Toggle between the filter bar and the search bar
			if (searchLay.getVisibility() != View.VISIBLE) {
				linearLayout.setVisibility(View.GONE);
				searchLay.setVisibility(View.VISIBLE);
			} else {
				linearLayout.setVisibility(View.VISIBLE);
				searchLay.setVisibility(View.GONE);
			}
			break;

		// The email action checks the network first, then confirms with the user. An empty
		// notes_all shows an alert instead of the confirmation.
		case R.id.refreshButton:
			if (NetworkCheck.CheckNetwork(this)) {
				try {
					if (notes_all.size() > 0) {
						MyAlertUtils.showConfirmationAlert(this,
								"Are you sure you want to send notes as email?", null,
								null, 0, new MyAlertListener() {

									@Override
									public void posBtnClicked() {
										// ACTION_SENDTO with mailto: data limits the chooser to
										// email apps. The body is the Spanned result of parsing
										// the HTML built by createNotesInHtmlForm.
										Intent i = new Intent(
												Intent.ACTION_SENDTO);
										i.setType("text/html");
										i.putExtra(Intent.EXTRA_SUBJECT,
												"All notes");

										i.putExtra(Intent.EXTRA_TEXT, Html
												.fromHtml(createNotesInHtmlForm()));
										i.setData(Uri.parse("mailto:"));
										startActivity(i);
									}

									@Override
									public void negBtnClicked() {
									}
								});
						
					} else {
						Utils.showAlertDialog(NotesDashBoard.this,
								"No Notes Found.");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Utils.showNoNetworkDialog(NotesDashBoard.this);
			}

			break;

		default:

			break;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds one block per note in list order: the created-at value in bold italics, then the
	 * name, then the body, with a blank line after each. Two notes give two such blocks inside one
	 * html/body pair. Note fields are inserted as they are, without escaping. If an exception
	 * occurs inside the loop, the partial markup built so far is returned without the closing
	 * tags.
	 */
	String createNotesInHtmlForm() {
		String msg = null;
		try {
			msg = "<html><body>";
			for (int i = 0; i < notes_all.size(); i++) {
				msg += "<b><i>" + notes_all.get(i).KEY_CREATED_AT + "</i></b><br/>"
						+ notes_all.get(i).KEY_NOTE_NAME + "<br/>"
						+ notes_all.get(i).KEY_NOTE + "<br/><br/>";
			}
			msg += "</body></html>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * Holds the latest search text. It starts empty, so the cancel icon stays hidden when the
	 * screen is created.
	 */
	private String searchValue = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Utils.createMenuView(this, R.layout.allnotes_offline);
			dbHandler = new DatabaseHandler(this, null);
			setTitle(dbHandler.getMenuDPNameByTitle("My Notes"));
			linearLayout.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.filter));
			((TextView) findViewById(R.id.ft_text))
					.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.f_t_notes, 0);
			// This only changes the keyboard's action button. Filtering runs in the text watcher
			// on every change, not when that button is pressed.
			editSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			if (searchValue.trim().length() > 0) {
				cancel_search.setVisibility(View.VISIBLE);
			}
			editSearch.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s1) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					try {
						searchValue = s.toString();
						// Every keystroke queries the database again, then narrows the result to
						// the notes whose KEY_TYPE the filter's label (noteType, e.g. "Agenda
						// Notes") names, ignoring case. notes_all_main is only a scratch buffer
						// here, so it is cleared before use.
						notes_all.clear();
						notes_all_main.clear();
						notes_all = Note.getnotefromsearch(
								Note.class, searchValue);
						// Narrow the search results to the selected note type
						if(!Utils.checkNUll(noteType)){
							for (Note note : notes_all) {
								if(noteType.toLowerCase(Locale.getDefault()).contains(note.KEY_TYPE.toLowerCase(Locale.getDefault()))){
									notes_all_main.add(note);
								}
							}
							notes_all.clear();
							notes_all.addAll(notes_all_main);
						}
						// The list gets a fresh adapter built on the activity context, so it reads
						// the notes_all list just assigned above.
						lv.setAdapter(new NotesViewadapter(NotesDashBoard.this));
						// With no type filter, noteType is set to "" and checkTipsOnview receives
						// "All". isreload is false, so checkTipsOnview only shows the list or the
						// empty view for the search results and does not query the database again.
						String checktype = noteType;
						if(Utils.checkNUll(noteType)){
							noteType = "";
							checktype = "All";
						}
						checkTipsOnview(checktype,false);
						// Text that is only whitespace counts as empty: the arrow drawable comes
						// back and the cancel icon hides.
						if (s.toString().trim().length() > 0) {
							editSearch.setCompoundDrawablesWithIntrinsicBounds(
									0, 0, 0, 0);
							cancel_search.setVisibility(View.VISIBLE);
						} else {
							editSearch.setCompoundDrawablesWithIntrinsicBounds(
									0, 0, R.drawable.arrow, 0);
							cancel_search.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			// Hides the keyboard, then clears the text. Clearing fires onTextChanged with "",
			// which runs the search query again with an empty string.
			cancel_search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
					editSearch.setText("");
				}
			});

			// loadItems runs before lv is looked up on the next line. Only the click listener that
			// loadItems installs touches lv, and that runs later, when the user taps.
			loadItems();
			lv = (ListView) findViewById(android.R.id.list);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(false);
			// This first adapter is built on the application context. The adapters created later
			// use the activity context.
			notes_Adapte = new NotesViewadapter(getApplicationContext());
			lv.setAdapter(notes_Adapte);
		} catch (Exception e) {
		}
	}

	/**
	 * Resets the filter label to "All" and noteType to empty, loads every note, rebuilds both
	 * label lists, shows the list or the empty state, and installs the filter click handler.
	 */
	void loadItems() {
		try {
			ftValueView.setText("All");
			noteType = "";
			dpNotes.clear();
			DatabaseHandler db = new DatabaseHandler(this, null);
			notes_all = db.getAllNotes();

			// A Speakers or Profiles display name that contains "speaker" or "attendee", ignoring
			// case, gets a fixed label. For example, "Our Speakers" gives "Speaker Notes", while
			// "Presenters" gives "Presenters Notes".
			notesList.add("All Notes");
			if (dbHandler.isMenuItemExists("Agenda"))
				notesList.add(dbHandler.getMenuDPNameByTitle("Agenda") + " Notes");
			if (dbHandler.isMenuItemExists("Speakers")) {
				if (dbHandler
						.getMenuDPNameByTitle("Speakers")
						.toLowerCase(Locale.getDefault()).contains("speaker")) {
					notesList.add("Speaker Notes");
				} else {
					notesList.add(dbHandler.getMenuDPNameByTitle("Speakers")
							+ " Notes");
				}

			}

			if (dbHandler.isMenuItemExists("Profiles")) {
				if (dbHandler
						.getMenuDPNameByTitle("Profiles")
						.toLowerCase(Locale.getDefault()).contains("attendee")) {
					notesList.add("Attendee Notes");
				} else {
					notesList.add(dbHandler.getMenuDPNameByTitle("Profiles")
							+ " Notes");
				}
			}
			if (dbHandler.isMenuItemExists("Exhibitors"))
				notesList.add(dbHandler.getMenuDPNameByTitle("Exhibitors")
						+ " Notes");
			// The presentations label is added when either the Presentations or the Agenda menu
			// item exists.
			if (dbHandler.isMenuItemExists("Presentations")
					|| dbHandler.isMenuItemExists("Agenda")) {
				notesList.add(dbHandler.getMenuDPNameByTitle("Presentations")
						+ " Notes");
			}

			// Built in this order: All, then Profiles, Exhibitors, Agenda and Speakers, each only
			// if MenuTable has a row for that title and using the first row's display title, then
			// always "Presentation Notes". With only Agenda shown as "Sessions", the list is
			// ["All", "Sessions Notes", "Presentation Notes"].
			dpNotes.clear();
			dpNotes.add("All");
			if (MenuTable.getTitle("Profiles").size() > 0)
				dpNotes.add(MenuTable.getTitle("Profiles").get(0).KEY_M_DP_TITLE
						+ " Notes");
			if (MenuTable.getTitle("Exhibitors").size() > 0)
				dpNotes.add(MenuTable.getTitle("Exhibitors").get(0).KEY_M_DP_TITLE
						+ " Notes");
			if (MenuTable.getTitle("Agenda").size() > 0)
				dpNotes.add(MenuTable.getTitle("Agenda").get(0).KEY_M_DP_TITLE
						+ " Notes");
			if (MenuTable.getTitle("Speakers").size() > 0)
				dpNotes.add(MenuTable.getTitle("Speakers").get(0).KEY_M_DP_TITLE
						+ " Notes");
			dpNotes.add("Presentation Notes");

			// Nothing stored: the list is hidden, the no-data and tip layouts are shown, and the
			// email and search items are hidden if the menu already exists.
			if (notes_all.size() <= 0) {
				findViewById(R.id.listLay).setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
				((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
				((TextView) findViewById(R.id.tipTextView))
				.setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));
				if (menu != null) {
					MenuItem items = menu.findItem(R.id.refreshButton);
					items.setIcon(R.drawable.ic_menu_email);
					items.setVisible(false);
					MenuItem homeItem = menu.findItem(R.id.homeButton);
					homeItem.setIcon(R.drawable.whoview);
					homeItem.setVisible(false);
				}
			} else {
				findViewById(R.id.listLay).setVisibility(View.VISIBLE);
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				if (menu != null) {
					MenuItem items = menu.findItem(R.id.refreshButton);
					items.setIcon(R.drawable.ic_menu_email);
					items.setVisible(true);
					MenuItem homeItem = menu.findItem(R.id.homeButton);
					homeItem.setIcon(R.drawable.whoview);
					homeItem.setVisible(true);
				}
			}

			// Opens TypesDialog with the current label as the selected value and dpNotes as the
			// choices.
			linearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TypesDialog type_dailog = new TypesDialog(
							NotesDashBoard.this, ftValueView.getText()
							.toString(), dpNotes, null,
							StringsModel.getStrings().optString(StringsModel.filter),
							new TypesDialog.SelTypeListener() {
						@Override
						public void selectedPos(final int position) {
							try {
								// notes_all is emptied first; checkTipsOnview with isreload set
								// refills it from the database for the chosen label. If the label
								// matches none of its branches, the list stays empty.
								notes_all.clear();

								ftValueView.setText(
										dpNotes.get(position));
										// The order matters here. checkTipsOnview sets noteType
										// and notes_all, enableEmailOption then reads the new
										// size, and a new adapter finally shows the result.
										checkTipsOnview(dpNotes.get(position),true);
										enableEmailOption();
										lv.setAdapter(new NotesViewadapter(NotesDashBoard.this));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					type_dailog.show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null or empty label becomes "All", which clears noteType and, when isreload is true, loads
	 * all notes. Any other label becomes noteType and is tested against Profiles, Exhibitors,
	 * Agenda, Speakers, then "Presentation"; the first branch whose display name the label
	 * contains (case-sensitive) is used. For example, "Sessions Notes" with Agenda shown as
	 * "Sessions" takes the Agenda branch and queries type "Sessions". When isreload is false, each
	 * branch only shows or hides views based on the current notes_all.
	 */
	private void checkTipsOnview(String checktype,boolean isreload) {
		try {

			if (checktype == null)
				checktype = "";
			if (checktype.length() == 0)
				checktype = "All";
			if (checktype.equals("All")) {
				DatabaseHandler db = null;
				noteType = "";
				if(isreload){
					db = new DatabaseHandler(NotesDashBoard.this, null);
					notes_all = db.getAllNotes();
				}
				if (notes_all.size() <= 0) {
					findViewById(R.id.listLay).setVisibility(View.GONE);
					findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
					((TextView) findViewById(R.id.nodataTextView))
							.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
					((TextView) findViewById(R.id.tipTextView))
							.setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));
				} else {
					findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					findViewById(R.id.listLay).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_tip).setVisibility(View.GONE);
				}
			} else {
				noteType = checktype;
				// The profile type used in the query becomes "Attendee" when the display name
				// contains "attendee", the same rule loadItems uses for its label.
				if (dbHandler.isMenuItemExists("Profiles")
						&& !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Profiles"))
						&& checktype
						.contains(dbHandler.getMenuDPNameByTitle("Profiles"))) {
					DatabaseHandler db = null;
					String noteTitle = dbHandler
							.getMenuDPNameByTitle("Profiles")
							.toLowerCase(Locale.getDefault()).contains("attendee") ? "Attendee"
							: dbHandler.getMenuDPNameByTitle("Profiles");
					if(isreload){
						db = new DatabaseHandler(NotesDashBoard.this, null);
						notes_all = db.getAllNotesByType(noteTitle);
					}
					
					// For an empty type, the tip layout is hidden, unlike the "All" case. The
					// label is inserted into the no-data template through String.format.
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView))
								.setText(String
										.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker),checktype));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView))
								.setText(StringsModel.getStrings().optString(StringsModel.tip_notes_person));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (dbHandler.isMenuItemExists("Exhibitors")
						&& !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Exhibitors"))
						&& checktype
						.contains(dbHandler.getMenuDPNameByTitle("Exhibitors"))) {
					DatabaseHandler db = null;
					String noteTitle = "";
					if (dbHandler.isMenuItemExists("Exhibitors"))
						noteTitle = dbHandler.getMenuDPNameByTitle("Exhibitors");
					if(isreload){
						db = new DatabaseHandler(NotesDashBoard.this, null);
						notes_all = db.getAllNotesByType(noteTitle);
					}
					
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView))
								.setText(String
										.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker),checktype));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView))
								.setText(
										StringsModel.getStrings().optString(StringsModel.tip_notes_organization));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (dbHandler.isMenuItemExists("Agenda")
						&& !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Agenda"))
						&& checktype.contains(dbHandler.getMenuDPNameByTitle("Agenda"))) {
					DatabaseHandler db = null;
					String noteTitle = "";
					if (dbHandler.isMenuItemExists("Agenda"))
						noteTitle = dbHandler.getMenuDPNameByTitle("Agenda");
					if(isreload){
						db = new DatabaseHandler(NotesDashBoard.this, null);
						notes_all = db.getAllNotesByType(noteTitle);
					}
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView))
								.setText(String
										.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker),checktype));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView))
								.setText(
										StringsModel.getStrings().optString(StringsModel.tip_notes_session));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (dbHandler.isMenuItemExists("Speakers")
						&& !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Speakers"))
						&& checktype
						.contains(dbHandler.getMenuDPNameByTitle("Speakers"))) {
					// The query type becomes "Speaker" when the Speakers display name contains
					// "speaker", ignoring case; otherwise the display name itself is used.
					DatabaseHandler db = null;
					String noteTitle = "";
					if (dbHandler.isMenuItemExists("Speakers"))
						noteTitle = dbHandler
								.getMenuDPNameByTitle("Speakers")
								.toLowerCase(Locale.getDefault())
								.contains("speaker") ? "Speaker" : dbHandler
										.getMenuDPNameByTitle("Speakers");
					if(isreload){
						db = new DatabaseHandler(NotesDashBoard.this, null);
						notes_all = db.getAllNotesByType(noteTitle);
					}
					
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView))
						.setText(String
								.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker),checktype));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView))
								.setText(
										StringsModel.getStrings().optString(StringsModel.tip_notes_speaker));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if(checktype.contains("Presentation")){
					DatabaseHandler db = null;
					String noteTitle = "presentation";
						
					if(isreload){
						db = new DatabaseHandler(NotesDashBoard.this, null);
						notes_all = db.getAllNotesByType(noteTitle);
					}
					
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.nodataTextView))
								.setText(String
										.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker),checktype));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView))
								.setText(
										StringsModel.getStrings().optString(StringsModel.tip_notes_presentation));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Notes Adapter
	 */
	private class NotesViewadapter extends
	BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * One holder field is shared by all rows. getView assigns it from the new or recycled row
		 * before using it, so it always refers to the row being bound.
		 */
		ViewHolder holder;
		
		String separatorValue = "";

		// Constructor to initialize values
		public NotesViewadapter(Context context) {

			mInflater = LayoutInflater.from(context);
		}

		// Return the number of notes
		@Override
		public int getCount() {
			// The count is read from notes_all at call time, so it follows whatever list the outer
			// field currently holds.
			return notes_all.size();
		}

		// Return the selected position itself
		@Override
		public Object getItem(int position) {

			// Returns the position as a boxed Integer, not the Note. Callers must index into
			// notes_all themselves.
			return position;
		}

		// Return the id corresponding to an item
		@Override
		public long getItemId(int position) {
			return position;
		}

		// Map the items of data to ListView items
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated only when no recycled view is passed in. The separator is
			// hidden once here and never shown again.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.noteslist, null);

				holder = new ViewHolder();
				holder.subject_main = (TextView) convertView
						.findViewById(R.id.subject);
				holder.note = (TextView) convertView.findViewById(R.id.note);
				holder.note.setTypeface(StaticData.typeface_regular);

				holder.note.setVisibility(View.VISIBLE);
				holder.subject_main.setTypeface(StaticData.typeface_bold);
				holder.more = (ImageView) convertView
						.findViewById(R.id.delete_notes);
				holder.notecreated = (TextView) convertView
						.findViewById(R.id.date);
				holder.notecreated.setTypeface(StaticData.typeface_italic);
				holder.notecreated.setVisibility(View.VISIBLE);

				holder.separator = (TextView) convertView
						.findViewById(R.id.separator);
				holder.separator.setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				// The row label is the trimmed KEY_TYPE plus " Notes"; for example, a type of
				// "Speaker" shows "Speaker Notes".
				holder.note
				.setText(notes_all.get(position).KEY_TYPE.toString().trim()
						+ " Notes");
				String Subject = notes_all.get(position).KEY_NOTE_NAME;
				holder.subject_main.setText(Subject);
				
				holder.notecreated.setText("Last Updated:  "
						+ notes_all.get(position).KEY_CREATED_AT);

				// Listeners are set again on every bind, so a recycled row opens the note at its
				// current position rather than the position it had before.
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						showNotesDialog(notes_all.get(position));
					}
				});

				// Reuses the people_options layout: four of its entries are hidden and the two
				// that remain become edit and delete.
				holder.more.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						final MyDialog dialog = new MyDialog(NotesDashBoard.this);
						
						dialog.setTitle(com.alrira.utils.Utils
								.convertHTMLTEXT(notes_all.get(
										position).KEY_NOTE_NAME));
						
						dialog.setContentView(R.layout.people_options);
						TextView editView = (TextView) dialog
								.findViewById(R.id.requestMetting);
						TextView deleteView = (TextView) dialog
								.findViewById(R.id.sendMessage);

						dialog.findViewById(R.id.fav).setVisibility(
								View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(
								View.GONE);
						dialog.findViewById(R.id.note).setVisibility(
								View.GONE);
						dialog.findViewById(R.id.likeView).setVisibility(
								View.GONE);

						editView.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
						editView.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.edit_profile, 0, 0, 0);
						deleteView.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
						deleteView.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.message_trash, 0, 0, 0);
						
						editView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								showNotesDialog(notes_all.get(position));
							}
						});

						deleteView
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
										// The note to delete is identified by its name and body.
										// Once the delete completes, the list is cleared and
										// reloaded for the current noteType, which means "All"
										// when noteType is empty, and then the adapter is
										// notified.
										Note.deleteNoteByID(
												notes_all.get(position).KEY_NOTE_NAME,
												notes_all.get(position).KEY_NOTE,
												new ActionCompleteListner() {
													@Override
													public void onComplete() {
														try {
															notes_all.clear();
															checkTipsOnview(noteType,true);
															((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												});
										
									}
								});						dialog.show();
					}
				});
			} catch (Exception e) {
				
			}
			return convertView;
		}

		class ViewHolder {

			TextView subject_main;

			TextView note;

			TextView notecreated;
			TextView separator;

			ImageView more;

		}
	}

	@Override
	public void onBackPressed() {
		onBackPressedFn(NotesDashBoard.this);
	}

	/**
	 * The note is handed over through the static NoteFragment.note. A layout without
	 * dialogContainer opens NotesDialog as its own activity. Otherwise a new NoteFragment is added
	 * under the tag "fragment_notes" with this activity as its listener, so it can call loadNotes
	 * back.
	 */
	void showNotesDialog(Note note) {
		try {
			NoteFragment.note = note;
			if (findViewById(R.id.dialogContainer) == null) {
				NoteFragment.isFragment = false;
				startActivity(new Intent(NotesDashBoard.this,
						NotesDialog.class));
			} else {
				FragmentManager fragmentManager = getFragmentManager();
				NoteFragment existingFragment = (NoteFragment) fragmentManager
						.findFragmentByTag("fragment_notes");
				NoteFragment noteFragment = new NoteFragment();
				noteFragment.loadNotesListner = NotesDashBoard.this;
				com.alrira.utils.Utils.createFragment(noteFragment,
						"fragment_notes", fragmentManager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadNotes(boolean isDelete) {
		try {
			if (notes_Adapte != null) {
				((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
