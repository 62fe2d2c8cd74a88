/*
 * Shows one exhibitor's profile, built from the static `company` record and local files and
 * database rows: logo, address and contact lines, booth number, classifications, a collapsible
 * description, social links, the company's attendees and the user's notes on it. onCreateView
 * fills every section in one pass and wires the taps; loadAttendees switches the attendee list
 * between one row and all rows; loadNotes reads the notes and UpdateNoteslist draws them and
 * builds the HTML that the mail icon sends. `company` must be assigned before the view is created,
 * because every section reads it. Link taps write static fields on FloorPlanFragment and push it
 * onto dialogContainer, and the note editor gets static fields on NoteFragment plus this fragment
 * as its listener.
 */
package com.renveLia;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.AttendeesInfo;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.db.ExhibitorOptions;
import com.renveLia.db.ExhibitorsInfo;
import com.renveLia.db.Note;
import com.renveLia.db.SpeakersInfo;

import java.util.List;

import alrira.com.R;

/**
 * Handed to NoteFragment as its loadNotesListner in showNotesDialog, which is how loadNotes, the
 * listener method overridden here, can be reached from the note editor.
 */
public class CompnayProfile extends BaseFragment implements NotesUpdateListner {

	private ImageView viewedimage, more;

	/**
	 * Created in onCreateView; settitle checks it for null in its first two branches because it
	 * can run before the handler exists.
	 */
	private DatabaseHandler dbHandler;
	private View view;
	public static final int REQUEST_CODE = 333;
	/**
	 * Notes for this company, filled by loadNotes and again by the Notes option in
	 * showMoreOptions; the mail and add-note taps read whichever list was stored last.
	 */
	private List<Note> notes;

	/**
	 * Replaced on every loadAttendees call, so each toggle re-reads the attendees for the current
	 * company id.
	 */
	private List<AttendeesInfo> attendeesInfos;

	private LinearLayout notesListLayout, attendeesLayout, attendeessList;

	/**
	 * HTML body of the notes email, rebuilt from scratch by UpdateNoteslist; it stays unset while
	 * the company has no notes.
	 */
	private String notestable;

	/**
	 * Static and shared by all instances; whoever opens this screen must assign it first, since
	 * onCreateView and every tap handler read it.
	 */
	static ExhibitorsInfo company;

	/**
	 * Kept as fields because the delayed Runnable and handleProfileLayoutVisibility use them after
	 * onCreateView has returned.
	 */
	private TextView desc;
	private TextView read_more;

	/**
	 * The title view belongs to the activity, so it is rewritten on each resume to show this
	 * screen's label again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		settitle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All setup runs inside one try block in the order written, so the first exception ends
		// setup for every section after it.
		try {
			view = inflater.inflate(R.layout.companyprofile_offline, container,false);
			getActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

			// A fresh handler per view creation, used by settitle, the hybrid-menu check and
			// gettype.
			dbHandler = new DatabaseHandler(getActivity(), null);

			settitle();
			viewedimage = (ImageView) view.findViewById(R.id.viewedimage);
			more = (ImageView) view.findViewById(R.id.more);
			TextView viewedName = (TextView) view.findViewById(R.id.viewedname);
			attendeesLayout = (LinearLayout) view.findViewById(R.id.attendeesLayout);
			attendeessList = (LinearLayout) view.findViewById(R.id.attendeessList);
			
			TextView classfdesc = (TextView) view.findViewById(R.id.ccldescription);
			
			TextView viewednameandstate = (TextView) view.findViewById(R.id.viewednameandstate);
			
			TextView emailAddress = (TextView) view.findViewById(R.id.emailAddress);
			TextView phoneNo = (TextView) view.findViewById(R.id.phoneNo);
			TextView address = (TextView) view.findViewById(R.id.address);
			
			TextView boothNo = (TextView) view.findViewById(R.id.boothNo);
			boothNo.setTextColor(getResources().getColor(R.color.blue));
			
			TextView profileName = (TextView) view.findViewById(R.id.profilename);
			
			// The logo starts hidden and is shown again only when ConfPrefData allows exhibitor
			// logos.
			viewedimage.setVisibility(View.GONE);

			// Starting at true makes the first loadAttendees call draw the collapsed state: one
			// row plus a "See N More" label.
			iSSponserMOre = true;

			// When this check fails, loadAttendees is not called here, so the attendee layouts
			// keep their inflated visibility until viewMoreList is tapped.
			if (dbHandler.checkHybridMenu("Profiles")) {			
				loadAttendees();
			}
			
			
			// Each tap calls loadAttendees again, which flips iSSponserMOre and rebuilds the rows
			// for the other state.
			view.findViewById(R.id.viewMoreList).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadAttendees();
						}
					});
			
			boothNo.setSingleLine(true);
			boothNo.setEllipsize(TextUtils.TruncateAt.END);
			
			// The heading reads "About " plus the company name, for example "About Acme Ltd".
			if (!Utils.checkNUll(company.KEY_COMPANYNAME)) {
				profileName.setText("About "+company.KEY_COMPANYNAME);
			}

			Utils.exhibitorMoreVisible(more);
			more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showMoreOptions(company);
				}
			});

			// Made visible here, but loadNotes further down hides it again when the company has no
			// notes.
			ImageView mail = (ImageView) view.findViewById(R.id.mail);
			mail.setVisibility(View.VISIBLE);
			mail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// notes is set by loadNotes before this listener can fire, so the size check
					// sees the list stored last.
					if (notes.size() == 0) {
						Toast.makeText(getActivity(), "No Notes to Send",
								Toast.LENGTH_SHORT).show();
					} else if (NetworkCheck.CheckNetwork(getActivity())) {
						// After confirmation, sends an ACTION_SENDTO with subject "<company name>
						// notes" and the notes HTML turned into styled text by Html.fromHtml as
						// its body.
						MyAlertUtils.showConfirmationAlert(getActivity(),"Do you want to send notes as email?", null,null, 0,new MyAlertListener() {
									@Override
									public void posBtnClicked() {
										Intent itSend = new Intent(android.content.Intent.ACTION_SENDTO);
										itSend.setType("text/html");
										itSend.putExtra(android.content.Intent.EXTRA_SUBJECT,company.KEY_COMPANYNAME + " notes");
										itSend.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml(notestable));
										// Intent.setData clears the type set two lines above, so
										// the intent that is started carries the mailto: data and
										// no MIME type.
										itSend.setData(Uri.parse("mailto:"));
										startActivity(itSend);
									}
	
									@Override
									public void negBtnClicked() {
	
									}
								});
					} else {
						Utils.showNoNetworkDialog(CompnayProfile.this.getActivity());
					}
				}
			});

			// Collects one HTML line per classification entry, later rendered with Html.fromHtml.
			StringBuilder classfdetails = new StringBuilder();

			// Three forms count as empty here: null, "" and the literal text "null"; in each the
			// label and the value are both hidden.
			if (company.COMPANYCLASSIFICATIONS == null|| (company.COMPANYCLASSIFICATIONS
							.equals("") || company.COMPANYCLASSIFICATIONS.equals("null"))) {
				classfdesc.setVisibility(View.GONE);
				view.findViewById(R.id.clasifications).setVisibility(View.GONE);
			} else {
				try {
					// Split the string by the '$' symbol
					String[] entries = company.COMPANYCLASSIFICATIONS.split("\\$");
					for (int i = 0; i < entries.length; i++) {
						// Each '$' entry holds a heading and its values split by '^', values split
						// by '~'. For example "Industry^Software~Hardware$Region^East" yields
						// "<B>Industry</B>: Software,Hardware<br><B>Region</B>: East<br>". An
						// entry without '^' throws at terms[1]; the lines built before it are
						// kept.
						String[] terms = entries[i].split("\\^");
						String classificationsHeadingTittle = terms[0];
						String classificationsHeadingValue = terms[1];

						// toString returns plain text, so the bold in the rendered output comes
						// from the <B> tags added below, not from this span.
						SpannableStringBuilder storageStringHeadTitle = new SpannableStringBuilder(classificationsHeadingTittle);

						storageStringHeadTitle.setSpan(new StyleSpan(Typeface.BOLD), 0,
								classificationsHeadingTittle.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

						// Every '~' becomes ',' with no space added, as in the example above.
						classificationsHeadingValue = classificationsHeadingValue.replaceAll("~", ",");

						classfdetails.append("<B>" + storageStringHeadTitle.toString()+ "</B>: " + classificationsHeadingValue + "<br>");
					}

					TextView clasifications = (TextView) view.findViewById(R.id.clasifications);

					// The label comes from default SharedPreferences under "CLASSIFICATION" plus
					// the conference id; without that key the fallback text is shown as is.
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
					String classificationHeading = prefs.getString("CLASSIFICATION"+ Utils.confId_customApp, "defaultStringIfNothingFound");

					clasifications.setText(classificationHeading + ": ");

				} catch (Exception e) {

				}
				// Runs even after the inner catch, so a partly parsed string still shows the
				// entries before the bad one.
				classfdesc.setVisibility(View.VISIBLE);
				classfdesc.setText(Html.fromHtml(classfdetails.toString()));
			}

			if (ConfPrefData.getDisplayExhibitorLogo(getActivity())) {
				viewedimage.setVisibility(View.VISIBLE);
				Bitmap bitmap = null;
				try {
					// The logo file lives under the app root directory in "companies/", named by
					// KEY_IMAGEURL; decodeFile returns null when the file is missing or
					// unreadable.
					bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity())+ "companies/" + company.KEY_IMAGEURL);
				} catch (OutOfMemoryError e) {
					// Retry with a downsampled image
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 2 halves each side, so a 2000x1000 image decodes as
					// 1000x500, a quarter of the pixels.
					options.inSampleSize = 2;
					try {
						bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity())+ "companies/" + company.KEY_IMAGEURL,options);
					} catch (OutOfMemoryError e2) {
					}

				}

				if (bitmap != null) {
					viewedimage.setImageBitmap(bitmap);
				} else {
					// A null bitmap, whether from a missing file or two failed decodes, falls back
					// to the bundled no_company drawable.
					viewedimage.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.no_company));
				}

			}

			viewedName.setText(company.KEY_COMPANYNAME);
			
			// The booth text view stays hidden; the booth number is shown instead in
			// viewednameandstate further down.
			boothNo.setVisibility(View.GONE);

			// Only the trailing ", " that the download appends to the address line is removed;
			// separators inside it stay. For example, "12 Main St, Suite 4, " becomes
			// "12 Main St, Suite 4".
			StringBuffer sb = new StringBuffer();
			if (!Utils.checkNUll(company.KEY_ADDRESS))
				sb.append(company.KEY_ADDRESS.replaceAll(", $", ""));

			// When an address is already present, EXHIBITORSINFOONE is appended right after it
			// with no separator; when the address is empty its newlines are removed, so "Hall
			// A\nLevel 2" becomes "Hall ALevel 2".
			if (!Utils.checkNUll(company.EXHIBITORSINFOONE)) {
				if (!Utils.checkNUll(sb.toString()))
					sb.append(company.EXHIBITORSINFOONE);
				else
					sb.append(company.EXHIBITORSINFOONE.replaceAll("\n", ""));

			}
			if (!Utils.checkNUll(sb.toString())) {
				address.setVisibility(View.VISIBLE);
				address.setText(sb);
			} else {
				address.setVisibility(View.GONE);
			}

			// The email is trimmed only for the test; "", "null" and whitespace-only values hide
			// the line, and the untrimmed value is what is displayed.
			if (company.KEY_EMAIL != null
					&& (!company.KEY_EMAIL.trim().equals("") && !company.KEY_EMAIL
							.trim().equals("null"))) {
				emailAddress.setText(company.KEY_EMAIL);
			} else {
				emailAddress.setVisibility(View.GONE);
			}
			// KEY_BOOTHNO is trimmed without a null check. A null there throws
			// into the outer catch, which skips all remaining setup while the view is still
			// returned.
			if (company.KEY_PHONENO != null && !company.KEY_PHONENO.trim().equals("")) {
				// Unlike the email check, the literal text "null" passes this test and would be
				// displayed.
				phoneNo.setText(company.KEY_PHONENO);
			} else {
				phoneNo.setVisibility(View.GONE);
			}

			if (!Utils.checkNUll(company.KEY_BOOTHNO.trim())) {
				viewednameandstate.setVisibility(View.VISIBLE);
				// A bold label followed by the plain booth number, for example "Booth Number:
				// 512".
				viewednameandstate.setText(Html.fromHtml("<b> Booth Number: </b>"));
				viewednameandstate.append(company.KEY_BOOTHNO);
				
			} else {
				viewednameandstate.setVisibility(View.GONE);
			}

			boothNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(CompnayProfile.this.getActivity())) {
						// The static fields are set before newInstance is called; this handler
						// uses am_count 1 where the social links use 11.
						FloorPlanFragment.am_count = 1;
						FloorPlanFragment.headerString = company.KEY_COMPANYNAME;
						if (company.KEY_WEBSITEE.contains("http://")|| company.KEY_WEBSITEE.contains("https://"))
							FloorPlanFragment.pdf = company.KEY_WEBSITEE;
						else
							FloorPlanFragment.pdf = "http://"+ company.KEY_WEBSITEE;
						FloorPlanFragment floorplanFragment = new FloorPlanFragment();
						floorplanFragment = FloorPlanFragment.newInstance(11,FloorPlanFragment.pdf,FloorPlanFragment.headerString);
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						// add keeps this profile underneath the web page, and the back-stack entry
						// lets Back remove the page and return here.
						ft.add(R.id.dialogContainer, floorplanFragment,"FloorplanFragmentTAG");
						ft.addToBackStack("FloorplanFragmentTAG");
						ft.commit();

					} else {
						Utils.showAlertDialog(getActivity(),R.string.networkmessage);
					}

				}
			});

			desc = (TextView) view.findViewById(R.id.sponsordesc);
			read_more = (TextView) view.findViewById(R.id.read_more);
			// Shows the sponsor-details block and hides the tab host, so this layout only uses the
			// single-page profile part.
			view.findViewById(R.id.sponsorDetailsLayout).setVisibility(View.VISIBLE);
			view.findViewById(android.R.id.tabhost).setVisibility(View.GONE);

			// With no description, the description, its read-more link and the "About" heading are
			// all hidden.
			if (Utils.checkNUll(company.KEY_DESC)) {
				desc.setVisibility(View.GONE);			
				read_more.setVisibility(View.GONE);
				profileName.setVisibility(View.GONE);
			} else {
				desc.setVisibility(View.VISIBLE);
				// Mask 15 is the sum of the Linkify web, email, phone and map flags, so every one
				// of those patterns becomes a link.
				desc.setAutoLinkMask(15);
				desc.setText(com.alrira.utils.Utils.convertHTMLDescriptions(company.KEY_DESC, getActivity(),desc));
				
				// Without classifications, the line count is checked 50 ms later and the text
				// collapses only if it is over the limit; with classifications it is collapsed and
				// read_more shown at once, whatever its length.
				if(Utils.checkNUll(company.COMPANYCLASSIFICATIONS)){
					
					// Line count is only known after layout
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// The limit comes from the readmore_maxline_count integer resource,
							// the same value used when collapsing elsewhere.
							if(desc.getLineCount()>getResources().getInteger(R.integer.readmore_maxline_count)){
								read_more.setVisibility(View.VISIBLE);
								desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
							}
						}
					}, 50);
					
				}else{
					desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
					read_more.setVisibility(View.VISIBLE);					
				}			
			}

			read_more.setOnClickListener(new View.OnClickListener() {@Override
				public void onClick(View v) {
				handleProfileLayoutVisibility();

				}
			});
			
			// The divider view_ is hidden only when both the description and the classifications
			// are empty.
			if(Utils.checkNUll(company.KEY_DESC) && Utils.checkNUll(company.COMPANYCLASSIFICATIONS)){
				view.findViewById(R.id.view_).setVisibility(View.GONE);
			}
			
			// This label must match exactly the string handleProfileLayoutVisibility compares, or
			// the first tap would take the collapse branch.
			read_more.setText("..." + StringsModel.getValue(StringsModel.read_more));

			ImageView twitter = (ImageView) view.findViewById(R.id.twitterImage);
			ImageView facebook = (ImageView) view.findViewById(R.id.fbImage);
			ImageView linkedin = (ImageView) view.findViewById(R.id.linkedinImage);
			ImageView webpage = (ImageView) view.findViewById(R.id.blogImage);

			// Each social icon is shown only when its field holds a value, so its tap handler is
			// reachable only then.
			if (!Utils.checkNUll(company.TWITTER)) {
				twitter.setVisibility(View.VISIBLE);
			} else {
				twitter.setVisibility(View.GONE);
			}
			if (!Utils.checkNUll(company.FACEBOOK)) {
				facebook.setVisibility(View.VISIBLE);
			} else {
				facebook.setVisibility(View.GONE);
			}

			if (!Utils.checkNUll(company.LINKEDIN)) {
				linkedin.setVisibility(View.VISIBLE);
			} else {
				linkedin.setVisibility(View.GONE);
			}
			if (!Utils.checkNUll(company.BLOG)) {
				webpage.setVisibility(View.VISIBLE);
			} else {
				webpage.setVisibility(View.GONE);
			}

			twitter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(CompnayProfile.this.getActivity())) {

						if (company.TWITTER.contains("http://")|| company.TWITTER.contains("https://"))
							FloorPlanFragment.pdf = company.TWITTER;
						else
							FloorPlanFragment.pdf = "http://"+ company.TWITTER;

						FloorPlanFragment.headerString = "Twitter - "+ company.KEY_COMPANYNAME;
						FloorPlanFragment.am_count = 11;
						FloorPlanFragment floorplanFragment = new FloorPlanFragment();
						floorplanFragment = FloorPlanFragment.newInstance(11,FloorPlanFragment.pdf,FloorPlanFragment.headerString);
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.add(R.id.dialogContainer, floorplanFragment,"FloorplanFragmentTAG");
						ft.addToBackStack("FloorplanFragmentTAG");
						ft.commit();
					} else {
						Utils.showNoNetworkDialog(CompnayProfile.this.getActivity());
					}
				}
			});

			// LinkedIn version of the same flow, with header "LinkedIn - <name>".
			linkedin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(CompnayProfile.this.getActivity())) {

						if (company.LINKEDIN.contains("http://")|| company.LINKEDIN.contains("https://"))
							FloorPlanFragment.pdf = company.LINKEDIN;
						else
							FloorPlanFragment.pdf = "http://"
									+ company.LINKEDIN;
						FloorPlanFragment.headerString = "LinkedIn - "+ company.KEY_COMPANYNAME;
						FloorPlanFragment.am_count = 11;
						FloorPlanFragment floorplanFragment = new FloorPlanFragment();
						floorplanFragment = FloorPlanFragment.newInstance(11,FloorPlanFragment.pdf,FloorPlanFragment.headerString);
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.add(R.id.dialogContainer, floorplanFragment,"FloorplanFragmentTAG");
						ft.addToBackStack("FloorplanFragmentTAG");
						ft.commit();

					} else {
						Utils.showNoNetworkDialog(CompnayProfile.this.getActivity());
					}
				}
			});

			// Facebook version of the same flow, with header "Facebook - <name>".
			facebook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(CompnayProfile.this.getActivity())) {

						if (company.FACEBOOK.contains("http://")|| company.FACEBOOK.contains("https://"))
							FloorPlanFragment.pdf = company.FACEBOOK;
						else
							FloorPlanFragment.pdf = "http://"+ company.FACEBOOK;
						FloorPlanFragment.headerString = "Facebook - "+ company.KEY_COMPANYNAME;
						FloorPlanFragment.am_count = 11;
						FloorPlanFragment floorplanFragment = new FloorPlanFragment();
						floorplanFragment = FloorPlanFragment.newInstance(11,FloorPlanFragment.pdf,FloorPlanFragment.headerString);
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.add(R.id.dialogContainer, floorplanFragment,"FloorplanFragmentTAG");
						ft.addToBackStack("FloorplanFragmentTAG");
						ft.commit();

					} else {
						Utils.showNoNetworkDialog(CompnayProfile.this.getActivity());
					}
				}

			});

			// The BLOG field opens with header "Website - <name>", following the same flow.
			webpage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(CompnayProfile.this.getActivity())) {

						if (company.BLOG.contains("http://")|| company.BLOG.contains("https://"))
							FloorPlanFragment.pdf = company.BLOG;
						else
							FloorPlanFragment.pdf = "http://" + company.BLOG;
						FloorPlanFragment.headerString = "Website - "+ company.KEY_COMPANYNAME;
						FloorPlanFragment.am_count = 11;
						FloorPlanFragment floorplanFragment = new FloorPlanFragment();
						floorplanFragment = FloorPlanFragment.newInstance(11,FloorPlanFragment.pdf,FloorPlanFragment.headerString);
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.add(R.id.dialogContainer, floorplanFragment,"FloorplanFragmentTAG");
						ft.addToBackStack("FloorplanFragmentTAG");
						ft.commit();
					} else {
						Utils.showNoNetworkDialog(CompnayProfile.this.getActivity());
					}
				}
			});

			notesListLayout = (LinearLayout) view.findViewById(R.id.notesListLayout);
			notesListLayout.setBackgroundColor(getResources().getColor(R.color.gray));
			// Fills notes and notestable and sets the visibility of the notes heading, mail icon
			// and list before any tap can read them.
			loadNotes(false);

			final ImageView addnotes = (ImageView) view.findViewById(R.id.addnotes);
			addnotes.setVisibility(View.VISIBLE);

			addnotes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Utils.checkNotesEnable decides whether a new note is started (null) or the
					// first stored note is opened for editing.
					if (Utils.checkNotesEnable(notes, getActivity()))
						showNotesDialog(null);
					else
						showNotesDialog(notes.get(0));
				}
			});

			Utils.checkHybrid(getActivity(), addnotes, "ADDNOTE");
			
			// Whatever checkHybrid set, this line runs after it, so addnotes ends this method
			// hidden.
			addnotes.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Picks the title from the display name of the "Exhibitors" menu: containing "Exhibitor" gives
	 * "Exhibitor Details", containing "Companies" gives "Company Details", and anything else
	 * appends " Details", so "Sponsors" gives "Sponsors Details".
	 */
	private void settitle() {
		if (dbHandler != null
				&& dbHandler.getMenuDPNameByTitle("Exhibitors").contains(
						"Exhibitor"))
			((TextView) getActivity().findViewById(R.id.jujamatitle))
					.setText("Exhibitor Details");
		else if (dbHandler != null
				&& dbHandler.getMenuDPNameByTitle("Exhibitors").contains(
						"Companies"))
			((TextView) getActivity().findViewById(R.id.jujamatitle))
					.setText("Company Details");
		else
			((TextView) getActivity().findViewById(R.id.jujamatitle))
					.setText(dbHandler.getMenuDPNameByTitle("Exhibitors")
							+ " Details");

	}

	/**
	 * Toggles on the current label: the read-more text expands to Integer.MAX_VALUE lines and
	 * switches to read-less; any other text collapses back to the resource limit.
	 */
	void handleProfileLayoutVisibility() {
		if (read_more.getText().equals("..." + StringsModel.getValue(StringsModel.read_more))) {			
			read_more.setText("..." + StringsModel.getValue(StringsModel.read_less));			
			desc.setMaxLines(Integer.MAX_VALUE);

		} else {			
			read_more.setText("..." + StringsModel.getValue(StringsModel.read_more));		
			desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));

		}
	}
	
	static int am_count;
	
	/**
	 * Number of attendee rows the next loop in loadAttendees draws; it is public static, so its
	 * value is shared by every instance.
	 */
	public static int sponsersMOreValue;
	/**
	 * true means the next loadAttendees call draws the collapsed state; each call flips it.
	 */
	private boolean iSSponserMOre;
	
	
	/**
	 * Hides both attendee layouts first, then shows them only if the company id has attendees, so
	 * an empty result leaves the section hidden.
	 */
	void loadAttendees() {

		attendeesLayout.setVisibility(View.GONE);
		attendeessList.setVisibility(View.GONE);
		
		// With three attendees, the first call draws one row and "See 2 More", the next draws all
		// three and "See less", and the one after that collapses again. With exactly one, every
		// state draws that single row.
		attendeesInfos = AttendeesInfo.getAttendees(company.KEY_COMPANYID);
		if (attendeesInfos.size() > 0) {

			attendeesLayout.setVisibility(View.VISIBLE);
			attendeessList.setVisibility(View.VISIBLE);
			attendeessList.removeAllViews();
			
			// vmview_ is shown only in states that draw every attendee.
			view.findViewById(R.id.vmview_).setVisibility(View.GONE);
			// Alternates between showing one attendee and the full list
			if (iSSponserMOre) {
				iSSponserMOre = false;

				if (attendeesInfos.size() > 1) {
					((TextView) view.findViewById(R.id.spoL)).setText("See "+ (attendeesInfos.size() -1)
							+ " More");
					view.findViewById(R.id.viewMoreList).setVisibility(View.VISIBLE);
					view.findViewById(R.id.vmview_).setVisibility(View.GONE);
					sponsersMOreValue = 1;
				} else {
					view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.spoL)).setText("See less");
					sponsersMOreValue = attendeesInfos.size();
					
				}

			} else {
				iSSponserMOre = true;
				((TextView) view.findViewById(R.id.spoL)).setText("See less");
				view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
				sponsersMOreValue = attendeesInfos.size();
			}

			for (int i = 0; i < sponsersMOreValue; i++) {

				// A new row is inflated for each attendee on every call, after removeAllViews
				// above dropped the previous rows.
				View v = LayoutInflater.from(getActivity()).inflate(R.layout.companylist_offline, null);

				final TextView companyname = (TextView) v.findViewById(R.id.viewedname);
				companyname.setTextColor(Color.BLACK);
				
				TextView noPhotoHolder = (TextView) v.findViewById(R.id.nophoto_label); 
				// The placeholder and the image are both set to the same square size from
				// list_people_image_height, so rows line up whichever one is shown.
				noPhotoHolder.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.list_people_image_height), getResources().getDimensionPixelOffset(R.dimen.list_people_image_height)));
				
				final TextView viewednameandstate = (TextView) v.findViewById(R.id.viewednameandstate);
				ImageView arrowidon = (ImageView) v.findViewById(R.id.arrowicon);
				arrowidon.setImageResource(R.drawable.arrow);
				final TextView jobtitle = (TextView) v.findViewById(R.id.jobtitle);
				
				TextView viewednext = (TextView) v.findViewById(R.id.viewednext);
				ImageView viewedimage = (ImageView) v.findViewById(R.id.viewedimage);
				
				viewedimage.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.list_people_image_height), getResources().getDimensionPixelOffset(R.dimen.list_people_image_height)));
				
				TextView linetext = (TextView) v.findViewById(R.id.separator);

				linetext.setVisibility(View.GONE);
				
				com.alrira.utils.Utils.setBackgroundColor(getActivity(),noPhotoHolder);

				companyname.setTypeface(StaticData.typeface_bold);
				viewednameandstate.setTypeface(StaticData.typeface_regular);
				viewednext.setTypeface(StaticData.typeface_regular);
				jobtitle.setTypeface(StaticData.typeface_italic);
				linetext.setTypeface(StaticData.typeface_regular);
				noPhotoHolder.setTypeface(StaticData.typeface_bold);

				try {
					final AttendeesInfo people_BO = attendeesInfos.get(i);

					companyname.setText(people_BO.KEY_NAME);

					String folderName="attendees/";
					// Speakers' photos are read from "speakers/", all other types from
					// "attendees/"; KEY_TYPE is compared ignoring case.
					if (people_BO.KEY_TYPE.equalsIgnoreCase("speaker"))
					folderName="speakers/";

					final Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity())+ folderName + people_BO.KEY_IMAGEURL);

					if (bitmap != null) {
						viewedimage.setImageBitmap(bitmap);
						noPhotoHolder.setVisibility(View.GONE);	
					} else {
						viewedimage.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.nophoto));
						viewedimage.setVisibility(View.GONE);
						noPhotoHolder.setVisibility(View.VISIBLE);
						noPhotoHolder.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME)+Utils.getFLName(people_BO.KEY_LASTNAME));																
					}

					viewednameandstate.setVisibility(View.GONE);
					
					if (!Utils.checkNUll(people_BO.KEY_JOBTITLE)){
						jobtitle.setVisibility(View.VISIBLE);
						jobtitle.setText(people_BO.KEY_JOBTITLE);
						}
							
					viewednext.setVisibility(View.GONE);

					// A tap copies the attendee's fields into a new SpeakersInfo and stores it in
					// the static PeopleDescription.people_BO, which the detail screen then reads.
					v.setOnClickListener(new View.OnClickListener() {@Override
						public void onClick(View v) {
							SpeakersInfo speakersInfo = new SpeakersInfo();
							speakersInfo.KEY_PERSONID = people_BO.KEY_PERSONID;
							speakersInfo.KEY_COMPANYID = people_BO.KEY_COMPANYID;
							speakersInfo.KEY_FIRSTNAME = people_BO.KEY_FIRSTNAME;
							speakersInfo.KEY_LASTNAME = people_BO.KEY_LASTNAME;
							speakersInfo.KEY_NAME = people_BO.KEY_NAME;
							speakersInfo.KEY_JOBTITLE = people_BO.KEY_JOBTITLE;
							speakersInfo.KEY_COMPANYNAME = people_BO.KEY_COMPANYNAME;
							speakersInfo.KEY_ADDRESS = people_BO.KEY_ADDRESS;
							speakersInfo.KEY_TYPE = people_BO.KEY_TYPE;
							speakersInfo.KEY_IMAGEURL = people_BO.KEY_IMAGEURL;
							speakersInfo.KEY_DESC = people_BO.KEY_DESC;
							speakersInfo.PHOTOGUIDTEXT = people_BO.PHOTOGUIDTEXT;
							speakersInfo.LINKEDIN = people_BO.LINKEDIN;
							speakersInfo.FACEBOOK = people_BO.FACEBOOK;
							speakersInfo.TWITTER = people_BO.TWITTER;
							PeopleDescription.people_BO = speakersInfo;

							// Without a dialogContainer in the activity, the details open as a
							// separate activity; otherwise as a fragment created through
							// Utils.createFragment.
							if (getActivity().findViewById(R.id.dialogContainer) == null) {
								Intent intent  = new Intent(getActivity(), PeopleDescriptionDialog.class);
								startActivity(intent);
							}else{
								FragmentManager fm = getActivity().getFragmentManager();						
								PeopleDescription fragmentB = (PeopleDescription) fm
									.findFragmentByTag("fragment_peopledescription");	
							com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", fm);
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
				attendeessList.addView(v);
				
				// A divider follows every row except the one at the last list index. Expanded with
				// three attendees this gives row, divider, row, divider, row; collapsed it gives
				// one row and a divider.
				if (i != (attendeesInfos.size() - 1)) {
					View linearLayout = new View(getActivity());
					linearLayout.setBackgroundColor(getResources().getColor(R.color.gray));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
					linearLayout.setLayoutParams(params);
					attendeessList.addView(linearLayout);
				}
			}
		} else {
			attendeessList.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Builds a dialog of six options, each shown only when checkOptionExhibitors finds it in the
	 * stored options, with a label and an icon taken from those options. Like is always hidden.
	 * Every option but Notes closes the dialog and hands off to the online app.
	 */
	private void showMoreOptions(final ExhibitorsInfo exhibitor) {
		try {

			final MyDialog dialog = new MyDialog(getActivity());
			dialog.setTitle(exhibitor.KEY_COMPANYNAME);
			dialog.setContentView(R.layout.people_options);

			TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
			TextView requestMeeting = (TextView) dialog.findViewById(R.id.requestMetting);
			TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
			TextView favorites = (TextView) dialog.findViewById(R.id.fav);
			TextView follow = (TextView) dialog.findViewById(R.id.follow);
			TextView note = (TextView) dialog.findViewById(R.id.note);
			TextView like = (TextView) dialog.findViewById(R.id.likeView);

			// One read of all option rows is shared by every visibility, label and icon lookup
			// below.
			List<ExhibitorOptions> exhibitorOptions = ExhibitorOptions.getAll();
			if (Utils.checkOptionExhibitors(exhibitorOptions, "VCard"))
			{
				downloadVCard.setVisibility(View.VISIBLE);
				setMoreTabName(downloadVCard, "VCard", exhibitorOptions,StringsModel.getStrings().optString(StringsModel.download_vcard));
				try {
					setImage(downloadVCard, "VCard", exhibitorOptions);
				} catch (Exception e2) {
					
				}
			}
			else
			{
				downloadVCard.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(exhibitorOptions, "Meetings"))
			{
				requestMeeting.setVisibility(View.VISIBLE);
				setMoreTabName(requestMeeting, "Meetings", exhibitorOptions,StringsModel.getStrings().optString(StringsModel.request_meeting));
				try {
					setImage(requestMeeting, "Meetings", exhibitorOptions);
				} catch (Exception e) {
					
				}
			}
			else
			{
				requestMeeting.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(exhibitorOptions, "Messages"))
			{
				sendMessage.setVisibility(View.VISIBLE);
				setMoreTabName(sendMessage, "Messages", exhibitorOptions,StringsModel.getStrings().optString(StringsModel.send_message));
				try {
					setImage(sendMessage, "Messages", exhibitorOptions);
				} catch (Exception e) {
					
				}
			}
			else
			{
				sendMessage.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(exhibitorOptions, "Favorites"))
			{
				favorites.setVisibility(View.VISIBLE);
				setMoreTabName(favorites, "Favorites", exhibitorOptions,StringsModel.getStrings().optString(StringsModel.add_favorites_list));
				try {
					setImage(favorites, "Favorites", exhibitorOptions);
				} catch (Exception e) {
					
				}
			}
			else
			{
				favorites.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(exhibitorOptions, "Follow"))
			{
				follow.setVisibility(View.VISIBLE);
				setMoreTabName(follow, "Follow", exhibitorOptions,StringsModel.getStrings().optString(StringsModel.follow));
				try {
					setImage(follow, "Follow", exhibitorOptions);
				} catch (Exception e) {
					
				}
			}
			else
			{
				follow.setVisibility(View.GONE);
			}
			if (Utils.checkOptionExhibitors(exhibitorOptions, "Notes"))
			{
				note.setVisibility(View.VISIBLE);
				setMoreTabName(note, "Notes", exhibitorOptions,StringsModel.getStrings().optString(StringsModel.add_a_note));
				try {
					setImage(note, "Notes", exhibitorOptions);
				} catch (Exception e) {
					
				}
			}
			else
			{
				note.setVisibility(View.GONE);
			}
			
			like.setVisibility(View.GONE);

			downloadVCard.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			requestMeeting.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();					
				}
			});

			sendMessage.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			favorites.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			follow.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoOnlineApp();
				}
			});

			note.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// In offline mode the notes are reloaded into the shared field, so a later
					// mail tap also sees this list, and the editor opens on a new or existing note
					// as with addnotes.
					if (Utils.checkOffline()) {
						new DatabaseHandler(getActivity(), null);
						notes = DatabaseHandler.getNotesById(exhibitor.KEY_COMPANYID,gettype());	
						if (notes != null) {
							if (Utils.checkNotesEnable(notes, getActivity()))
								showNotesDialog(null);
							else
								showNotesDialog(notes.get(0));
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
	 * Scales to exactly the given size with filtering turned on, without keeping the aspect ratio.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
		}

	/**
	 * The icon file name is the last path segment of the option's URL, so ".../icons/vcard.png" is
	 * read from the root directory's "OptionsImgs/vcard.png" and scaled to 27 dp on both sides.
	 */
	private void setImage(TextView tv, String option, List<ExhibitorOptions> items)
	{
		// When the file is missing, decodeFile returns null and createScaledBitmap throws; the
		// catch leaves the option without an icon.
		try {
			String url = Utils.getUrl(items, option);
			if(url!=null && url.trim().length()>0)
				{
					Bitmap loadedBitmap;		
					loadedBitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity().getApplicationContext()) + "OptionsImgs/"+url.substring(url.lastIndexOf("/")+1));			
					Bitmap pinDisplayResized = getResizedBitmap(loadedBitmap, (int) Utils.convertDpToPixel(27f, getActivity()), (int) Utils.convertDpToPixel(27f, getActivity()));
					Drawable icon = new BitmapDrawable(getResources(), pinDisplayResized);
					tv.setCompoundDrawablesWithIntrinsicBounds(icon, null,null, null);
				}
			}
		catch (Exception e)
		{
			
		}
	}
	/**
	 * Without a network connection a dialog is shown instead of calling the online app.
	 */
	private void gotoOnlineApp(){
		if (NetworkCheck.CheckNetwork(getActivity())) 						 
			Utils.callOnlineApp(getActivity());
		else 
			Utils.showNoNetworkDialog(getActivity());
					
	}
	
	/**
	 * A non-empty label from the stored options wins; otherwise the localized default passed in is
	 * used.
	 */
	private void setMoreTabName(TextView tv, String option, List<ExhibitorOptions> items,String defaultValue)
	{
		String textForMore = Utils.getOptionExhibitor(option, items);
		if (textForMore != null && textForMore.length() > 0)
			tv.setText(textForMore);
		else
			tv.setText(defaultValue);
	}
	
	
	@Override
	public void loadNotes(boolean isAddNote) {
		new DatabaseHandler(getActivity(), null);
		notes = DatabaseHandler.getNotesById(company.KEY_COMPANYID,gettype());	
		if (notes.size() > 0) {
			((TextView) view.findViewById(R.id.notes)).setVisibility(View.VISIBLE);
			((ImageView) view.findViewById(R.id.mail)).setVisibility(View.VISIBLE);
			notesListLayout.setVisibility(View.VISIBLE);
			UpdateNoteslist(notes);
		} else {
			((TextView) view.findViewById(R.id.notes)).setVisibility(View.GONE);
			((ImageView) view.findViewById(R.id.mail)).setVisibility(View.GONE);
			notesListLayout.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Rebuilds the rows and notestable together. With two notes, notestable becomes
	 * "<html><body><b><i>date1</i></b><br/>note1<br/><br/><b><i>date2</i></b><br/>note2<br/><br/></body></html>".
	 */
	void UpdateNoteslist(final List<Note> notes) {

		notesListLayout.removeAllViews();
		notestable = "<html><body>";
		
		for (int i = 0; i < notes.size(); i++) {

			View v = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, null);

			final TextView title = (TextView)v.findViewById(R.id.title);
			final TextView viewednameandstate = (TextView)v.findViewById(R.id.description);
			final TextView date= (TextView)v.findViewById(R.id.postedOn);
			
			ImageView viewedimage=(ImageView)v.findViewById(R.id.imageView1);
			
			title.setVisibility(View.GONE);
			
			viewedimage.setVisibility(View.GONE);
			date.setTextColor(getResources().getColor(R.color.slate));
			viewednameandstate.setTextColor(Color.BLACK);
			// Removing the ellipsize setting lets the whole note text show instead of a truncated
			// line.
			viewednameandstate.setEllipsize(null);

			try {
				viewednameandstate.setText(notes.get(i).KEY_NOTE);
				date.setText(notes.get(i).KEY_CREATED_AT);

				// The loop index changes on each pass and so can't be read inside the listener;
				// setPosition stores a copy of it and returns the listener, so each row opens its
				// own note.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showNotesDialog(notes.get(position));
					}

					int position;
					public View.OnClickListener setPosition(int _position) {
			            this.position = _position;
			            return this;
			        }
				}.setPosition(i));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			notesListLayout.addView(v);
			// Unlike the attendee list, a divider is added after every note, including the last
			// one.
			View linearLayout = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			linearLayout.setLayoutParams(params);
			linearLayout.setBackgroundColor(getResources().getColor(R.color.gray));
			notesListLayout.addView(linearLayout);
			notestable = notestable + "<b><i>" + notes.get(i).KEY_CREATED_AT + "</i></b><br/>" + notes.get(i).KEY_NOTE+ "<br/><br/>";
		}
		notestable = notestable + "</body></html>";
	}
	
	
	/**
	 * Passes the note (null for a new one), the company id and name, and the type through static
	 * fields on NoteFragment, so they must be set before the fragment is created.
	 */
	void showNotesDialog(Note note) {
		NoteFragment.note = note;
		FragmentManager fm = getFragmentManager();
		NoteFragment fragmentB = (NoteFragment) fm.findFragmentByTag("fragment_notes");
		NoteFragment dialogFragment = new NoteFragment();
		NoteFragment.session_KEY_SESSIONID = company.KEY_COMPANYID;
		NoteFragment.session_KEY_TITLE = company.KEY_COMPANYNAME;
		NoteFragment.note_KEY_TYPE = gettype();
		dialogFragment.loadNotesListner = this;
		com.alrira.utils.Utils.createFragment(dialogFragment, "fragment_notes", fm);

	}
	
	/**
	 * Returns the "Exhibitors" menu display name, or "" when no such menu exists; loadNotes and
	 * the note editor both use this value, which keeps stored notes and their query on the same
	 * type.
	 */
	private String gettype(){
		String sessionTypeData = "";
		if(dbHandler.isMenuItemExists("Exhibitors")){
			sessionTypeData = dbHandler.getMenuDPNameByTitle("Exhibitors");
			return sessionTypeData;
		}else
			return "";
		
	}

}
