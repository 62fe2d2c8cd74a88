/*
 * Shows a points screen for the logged-in user. It fills a header with the user's photo, name,
 * company, job title and total points, and marks five coin badges by fixed point thresholds. It
 * then lists game report entries in an expandable list, where each group has exactly one detail
 * child. Both the points and the entries are read from static fields on InAppGamificationActivity
 * when the view is created. Tapping an entry's link picks a target screen by the entry's tag, sets
 * static values on that screen's class, and starts it. Opening a challenge that has not been taken
 * sets a flag, so the next onResume asks for the gamification report again.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.Agenda;
import com.alrira.BusinesscardActivity;
import com.alrira.HomeScreen;
import com.alrira.InAppGamificationActivity;
import com.alrira.Jams;
import com.alrira.Jamsdependices.SocialShares;
import com.alrira.MyMeetingsActivity;
import com.alrira.MyMessagesActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.Survey;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.GameReportBO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class MyPointsFragment extends BaseFragment {

	private ExpandableListView expList;
	private Viewadapter viewadapter;
	/**
	 * Holds the same list object as InAppGamificationActivity.reportBOs. The adapter takes its
	 * group count and every row's data from this field by position.
	 */
	private ArrayList<GameReportBO> reportBOs;
	/**
	 * -1 means no group has been expanded yet. The expand listener uses this to collapse the
	 * previously open group, so at most one group stays open.
	 */
	private	int lastExpandedPosition=-1;
	/**
	 * Set just before the challenge web view opens, and cleared the first time onResume sees it,
	 * so each challenge opening causes one refresh.
	 */
	private	boolean isChallengeOpened=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container,android.os.Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment's container attaches the returned view
		// itself.
		View view=inflater.inflate(R.layout.inapp_points_lay, container, false);
		// Any exception during setup is printed, and the partly filled view is still returned.
		try {
			reportBOs = InAppGamificationActivity.reportBOs;
			((TextView)view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
			((TextView) view.findViewById(R.id.myBadgesView)).setText(StringsModel.getValue(StringsModel.mybadges));
			// One localized points label is fetched once and shared by all five badge captions.
			String points=StringsModel.getStrings().optString(StringsModel.points);
			((TextView) view.findViewById(R.id.points1)).setText(points);
			((TextView) view.findViewById(R.id.points2)).setText(points);
			((TextView) view.findViewById(R.id.points3)).setText(points);
			((TextView) view.findViewById(R.id.points4)).setText(points);
			((TextView) view.findViewById(R.id.points5)).setText(points);
			((TextView) view.findViewById(R.id.mission)).setText(StringsModel.getStrings().optString(StringsModel.mission));
			((TextView) view.findViewById(R.id.completed)).setText(StringsModel.getStrings().optString(StringsModel.completed));

			// Each id must point to a TextView, because setTextViewsTypefaceBold casts every
			// lookup.
			setTextViewsTypefaceBold(view, R.id.myBadgesView, R.id.mission, R.id.completed,R.id.personNameView, R.id.myPointsView);

			// These views are final because the download callback below captures them.
			final ImageView iconView = (ImageView) view.findViewById(R.id.viewedimage);
			final TextView noPhotoLabel=(TextView)view.findViewById(R.id.nophoto_label);
			ProgressBar progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
			// The photo is chosen in this order: a bitmap already cached on HomeScreen, then a
			// download when the login user has a non-blank image URL, then a text label in place
			// of the image.
			if (HomeScreen.userPhoto!=null) {
				iconView.setImageBitmap(HomeScreen.userPhoto);
			}else if (UservaluesModel.getLoginUserValues()!=null&&UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length()>0) {
				// The download shows progress in progressBar. On success the bitmap is stored in
				// HomeScreen.userPhoto, so later screens reuse it instead of downloading again.
				new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener() {
					@Override
					public void onComplete(Bitmap bitmap) {
						if (bitmap!=null) {
							HomeScreen.userPhoto=bitmap;											
							iconView.setImageBitmap(HomeScreen.userPhoto);
							noPhotoLabel.setVisibility(View.GONE);
						}else {
							iconView.setVisibility(View.GONE);
							noPhotoLabel.setVisibility(View.VISIBLE);
							Utils.setBackgroundColor(noPhotoLabel);
							noPhotoLabel.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());

						}
					}
				}).execute();
			}else {
				// No cached photo and no usable URL, so the image is hidden and the label is shown
				// in its place.
				iconView.setVisibility(View.GONE);
				noPhotoLabel.setVisibility(View.VISIBLE);
				Utils.setBackgroundColor(noPhotoLabel);
				noPhotoLabel.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());

			}
			((TextView) view.findViewById(R.id.personNameView)).setText(UservaluesModel.getLoginUserValues().getName());
			((TextView) view.findViewById(R.id.companyNameView)).setText(UservaluesModel.getLoginUserValues().getCompanyName());
			TextView jobTitleView=((TextView) view.findViewById(R.id.jobTitle));
			// A blank job title hides the view with GONE, so it takes no space; a non-blank one is
			// shown in italics.
			if (UservaluesModel.getLoginUserValues().getJobTitle().trim().length()>0) {
				jobTitleView.setText(UservaluesModel.getLoginUserValues().getJobTitle());
				jobTitleView.setTypeface(StaticData.typeface_italic);
				jobTitleView.setVisibility(View.VISIBLE);
			}
			else {
				jobTitleView.setVisibility(View.GONE);
			}
			TextView myPointsView = (TextView) view.findViewById(R.id.myPointsView);
			final LinearLayout point1=(LinearLayout) view.findViewById(R.id.point1);
			final LinearLayout point2=(LinearLayout) view.findViewById(R.id.point2);
			final LinearLayout point3=(LinearLayout) view.findViewById(R.id.point3);
			final LinearLayout point4=(LinearLayout) view.findViewById(R.id.point4);
			final LinearLayout point5=(LinearLayout) view.findViewById(R.id.point5);
			final LinearLayout badgesLayout=(LinearLayout) view.findViewById(R.id.badges_layout);
			// Badge heights depend on measured widths, which exist only after layout. So the
			// resize waits for the first global layout pass.
			badgesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// The listener removes itself so the resize runs only once; hasJellyBean
					// chooses between the newer removal method and the older-named one.
					if (Utils.hasJellyBean()) {
						badgesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
					else {
						badgesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					setBadgesHeight(point1,point2,point3,point4,point5);
				}
			});
			// A total of zero or less leaves the points label and every coin in their default
			// state.
			if (InAppGamificationActivity.totalpoints>0) {
				myPointsView.setText(StringsModel.getStrings().optString(StringsModel.mypoints)+": "+InAppGamificationActivity.totalpoints);
				// The thresholds add up. For example, 1200 points marks point1 to point3 (250,
				// 500, 1000) and leaves point4 (1500) and point5 (2500) unselected.
				if (InAppGamificationActivity.totalpoints>=250) {
					point1.setBackgroundResource(R.drawable.coin_sel);
				}
				if (InAppGamificationActivity.totalpoints>=500) {
					point2.setBackgroundResource(R.drawable.coin_sel);
				}
				if (InAppGamificationActivity.totalpoints>=1000) {
					point3.setBackgroundResource(R.drawable.coin_sel);
				}
				if (InAppGamificationActivity.totalpoints>=1500) {
					point4.setBackgroundResource(R.drawable.coin_sel);
				}
				if (InAppGamificationActivity.totalpoints>=2500) {
					point5.setBackgroundResource(R.drawable.coin_sel);
				}
			}
			myPointsView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			expList = (ExpandableListView) view.findViewById(R.id.points_list);
			expList.setCacheColorHint(Color.TRANSPARENT);
			expList.setTextFilterEnabled(true);
			expList.setDrawSelectorOnTop(true);
			// The adapter's inflater uses the host activity's context.
			viewadapter = new Viewadapter(getActivity());
			expList.setAdapter(viewadapter);
			// The no-data layout is shown only when the report list is empty.
			if (reportBOs.size()>0) {
				view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
			}else {
				view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
			}
			// Makes the list behave as an accordion. If group 2 is open and group 5 is expanded,
			// group 2 collapses and lastExpandedPosition becomes 5. Expanding the group that is
			// already recorded collapses nothing.
			expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

				@Override
				public void onGroupExpand(int groupPosition) {
					if (lastExpandedPosition != -1 && lastExpandedPosition != groupPosition) {
						expList.collapseGroup(lastExpandedPosition);
					}
					lastExpandedPosition = groupPosition;
				}
			});

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	// Makes each badge as tall as it is wide
	void setBadgesHeight(LinearLayout...linearLayouts)
	{
		// Each layout's params are cast to LinearLayout.LayoutParams, so each badge's parent must
		// be a LinearLayout. Passing the params back through setLayoutParams makes the new height
		// take effect.
		for (int i = 0; i < linearLayouts.length; i++)  {
			((LinearLayout.LayoutParams)linearLayouts[i].getLayoutParams()).height=linearLayouts[i].getMeasuredWidth();
			linearLayouts[i].setLayoutParams(linearLayouts[i].getLayoutParams());
		}
	}

	/**
	 * Looks up each id inside view and applies the shared bold typeface. An id that is not a
	 * TextView throws ClassCastException, which the caller's catch absorbs.
	 */
	void setTextViewsTypefaceBold(View view,int...id)
	{
		for (int i = 0; i < id.length; i++)  {
			((TextView) view.findViewById(id[i])).setTypeface(StaticData.typeface_bold);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the request, so returning to this screen again later does not
		// repeat the refresh.
		if (isChallengeOpened) {
			isChallengeOpened=false;
			GamificationMethods.callGetGamificationReportByPerson(getActivity());
		}
	}
	/**
	 * Groups map one-to-one onto reportBOs entries. getGroup and getChild return null and every id
	 * is 0, so the views read reportBOs directly by groupPosition.
	 */
	private class Viewadapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;
		public Viewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public int getGroupCount() {
			return reportBOs.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every entry has a single detail row, which holds the description, the points and the
			// action link.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			// False, because every group and child id is the constant 0.
			return false;
		}

		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Recycles convertView when given one, and otherwise inflates without attaching to a
			// parent.
			View view = convertView;
			if(view==null)
			{
				view=mInflater.inflate(R.layout.faqchild, null);
			}
			try {
				final TextView dashtext=((TextView)view.findViewById(R.id.dashtext));
				dashtext.setText(reportBOs.get(groupPosition).getGameDescription());
				// Color and typefaces are set on every bind, because a recycled view may come from
				// any row.
				dashtext.setTextColor(getResources().getColor(R.color.black));
				final TextView points = ((TextView)view.findViewById(R.id.points));
				// Default points are shown with a suffix; for example, 50 shows as "50 pts.".
				points.setText(reportBOs.get(groupPosition).getDefaultPoints()+" pts.");
				view.findViewById(R.id.gamificationView).setVisibility(View.VISIBLE);
				final TextView gotolink = ((TextView)view.findViewById(R.id.gotolink));
				gotolink.setTypeface(StaticData.typeface_bold);
				dashtext.setTypeface(StaticData.typeface_regular);
				points.setTypeface(StaticData.typeface_regular);
				// The link shows only for pending entries (blank or "0" gamePoints) that have a
				// non-blank tag. Otherwise it is INVISIBLE, which keeps its space in the layout.
				// Some tags match with case-insensitive equals and others by case-sensitive
				// contains, so a tag such as "RequestMeetingX" also matches.
				if (reportBOs.get(groupPosition).getGamePoints().trim().length()==0||reportBOs.get(groupPosition).getGamePoints().equals("0")) {
					if (reportBOs.get(groupPosition).getTag().trim().length()>0) {
						gotolink.setVisibility(View.VISIBLE);
						if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdatePersonalProfile")) {
							gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_my_profile));
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdateCompanyProfile")) {
							gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_org_profile));
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExportPersonalSchedule")) {
							gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_myschedule));
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("TakeSurvey")) {
							// The label prefers the tab's display name: if getTabDPNameById
							// returns a name, the text is the go_to string, a space, then that
							// name. Otherwise a fixed localized label is used. The branches below
							// follow the same pattern with other tab ids.
							String tabName=Utils.getTabDPNameById(7);
							if (tabName!=null) {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+tabName);
							}
							else {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_surveys));
							}
						}else if (reportBOs.get(groupPosition).getTag().contains("RequestMeeting")||reportBOs.get(groupPosition).getTag().contains("ConfirmMeeting")) {
							String tabName=Utils.getTabDPNameById(2);
							if (tabName!=null) {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+tabName);
							}
							else {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_meetings));
							}
						}else if (reportBOs.get(groupPosition).getTag().contains("BusinessCard")) {
							String tabName=Utils.getTabDPNameById(21);
							if (tabName!=null) {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+tabName);
							}
							else {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_businesscards));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UploadDocument")||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostJAM")
								||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ReceiveCommentORLike")||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostCommentORLike")
								||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostPictureInJAMS")||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostWithHashTag")) {
							String tabName=Utils.getTabDPNameById(4);
							if (tabName!=null) {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+tabName);
							}
							else {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_socialfeed));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("SendMessage")) {
							String tabName=Utils.getTabDPNameById(5);
							if (tabName!=null) {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+tabName);
							}
							else {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_messages));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("Challenge")&&reportBOs.get(groupPosition).getChallengeTaken()==0) {
							String tabName=Utils.getTabDPNameById(125);
							if (tabName!=null) {
								gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to)+" "+tabName);
							}
							else {
								// The blank check uses getValue, while the text comes from
								// optString. If the localized string is blank, a built-in English
								// label is used instead.
								gotolink.setText(StringsModel.getValue(StringsModel.goto_challenges).trim().length()>0?StringsModel.getStrings().optString(StringsModel.goto_challenges):"Go to Challenges");
							}
						}
						else {
							// An unknown tag leaves the link visible but with empty text.
							gotolink.setText("");
						}
					}else {
						gotolink.setVisibility(View.INVISIBLE);
					}
				}else {
					gotolink.setVisibility(View.INVISIBLE);
				}
				// A new listener replaces the old one on each bind. It captures groupPosition and
				// reads the tag only when tapped, so it acts on whatever entry is at that position
				// at that time.
				gotolink.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdatePersonalProfile")) {
							// Profile detail requests run only when a network check passes;
							// otherwise a localized network alert toast appears.
							if (NetworkCheck.CheckNetwork(getActivity())) {
								PeopleMethods.callPersonDetails(getActivity(), UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 29, null);
							}
							else {
								Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdateCompanyProfile")) {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								CompanyMethods.callCompanyDetails(getActivity(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 18, null,true);
							}
							else {
								Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExportPersonalSchedule")) {
							// Agenda's static fields are set before startActivity, so they are
							// already assigned when the new activity starts.
							Agenda.clearStaticValues();
							Agenda.selectedOption=3;
							Agenda.cmgfrm="Gamification";
							startActivity(new Intent(getActivity(), Agenda.class));
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("TakeSurvey")) {
							// CURRENT_MENU changes only when the survey tab exists, so a missing
							// tab leaves the current menu as it is.
							if (Utils.getTabDPNameById(7)!=null) {
								Utils.CURRENT_MENU=Utils.checkTabExistsById(7);
							}
							Survey.isFromGamification=true;
							startActivity(new Intent(getActivity(), Survey.class));
						}else if (reportBOs.get(groupPosition).getTag().contains("RequestMeeting")) {
							// The meeting, business card and message routes go ahead only when
							// checkProfileVisibility returns false.
							if (!Utils.checkProfileVisibility(getActivity())) {
								if (Utils.getTabDPNameById(2)!=null) {
									Utils.CURRENT_MENU=Utils.checkTabExistsById(2);
								}
								MyMeetingsActivity.isFromGamification=true;
								MyMeetingsActivity.selectedType="Confirmed";
								MyMeetingsActivity.clearAllvalues();
								startActivity(new Intent(getActivity(), MyMeetingsActivity.class));
							}
						}else if (reportBOs.get(groupPosition).getTag().contains("ConfirmMeeting")) {
							if (!Utils.checkProfileVisibility(getActivity())) {
								if (Utils.getTabDPNameById(2)!=null) {
									Utils.CURRENT_MENU=Utils.checkTabExistsById(2);
								}
								MyMeetingsActivity.isFromGamification=true;
								// Confirm tasks open the list of meetings awaiting confirmation,
								// while request tasks open the confirmed list.
								MyMeetingsActivity.selectedType="AwaitingConfirmation";
								MyMeetingsActivity.clearAllvalues();
								startActivity(new Intent(getActivity(), MyMeetingsActivity.class));
							}
						}else if (reportBOs.get(groupPosition).getTag().contains("BusinessCard")) {
							if (!Utils.checkProfileVisibility(getActivity())) {
								BusinesscardActivity.isFromGamification=true;
								BusinesscardActivity.selTab=1;
								startActivity(new Intent(getActivity(), BusinesscardActivity.class));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UploadDocument")||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostJAM")
								||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ReceiveCommentORLike")||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostCommentORLike")
								||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostPictureInJAMS")||reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostWithHashTag")) {
							if (Utils.getTabDPNameById(4)!=null) {
								Utils.CURRENT_MENU=Utils.checkTabExistsById(4);
							}
							// Resets Jams' static feed state before starting it: clears the feeds,
							// selects nothing, sets the first page to indexes 0 to 15, and turns
							// off all three share toggles.
							Jams.feeds.clear();
							Jams.selectedPosition=-1;
							Jams.isjams=true;
							Jams.comingfrom="gamification";
							Jams.status="All";
							SocialShares.twitter_seleted=false;
							SocialShares.linkedIn_seleted=false;
							SocialShares.facebook_seleted=false;
							Jams.firstindex=0;
							Jams.lastindex=15;
							Intent intent=new Intent(getActivity(), Jams.class);
							startActivity(intent);
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("SendMessage")) {
							if (!Utils.checkProfileVisibility(getActivity())) {
								if (Utils.getTabDPNameById(5)!=null) {
									Utils.CURRENT_MENU=Utils.checkTabExistsById(5);
								}
								MyMessagesActivity.isFromGamification=true;
								MyMessagesActivity.selectedType="Inbox";
								startActivity(new Intent(getActivity(), MyMessagesActivity.class));
							}
						}else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("Challenge")) {
							// A challenge opens only when challengeTaken is 0. Setting
							// isChallengeOpened first makes onResume refresh the report when the
							// user comes back.
							if (reportBOs.get(groupPosition).getChallengeTaken()==0) {
								isChallengeOpened=true;
								// Encode the whole URL, leaving URL punctuation unescaped
								String url=Uri.encode("https://m.eventapp.example/Challenge/Details?ConferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId()+"&ChallengeId="+reportBOs.get(groupPosition).getGameId()+"&PersonId="+UservaluesModel.getLoginUserValues().getUserId()+"&AccessToken="+RESTServiceCall.getAUTHTOKEN(getActivity()), "@#&=*+-_.,:!?()/~'%");
								Utils.callTakeChallengWebView(url,reportBOs.get(groupPosition).getGameName(),getActivity());
							}
							else {
								// A challenge that was already taken shows an alert instead of
								// opening again.
								Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_chanllenge_already_taken));
							}
						}
					}
				});
			}catch (Exception e) {
				// Errors while binding are printed, and the recycled view is returned, possibly
				// only partly updated.
				e.printStackTrace();
			}
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows are not selectable; the only interaction is through the gotolink
			// listener.
			return false;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = convertView;
			if(view==null)
			{
				view=mInflater.inflate(R.layout.gamification_group, null);
			}
			final TextView textName = (TextView) view.findViewById(R.id.listname);
			textName.setText(reportBOs.get(groupPosition).getGameName());
			textName.setTypeface(StaticData.typeface_bold);
			ImageView status=(ImageView)view.findViewById(R.id.status);
			status.setVisibility(View.VISIBLE);
			// Blank or "0" shows the pending icon; any other value shows the completed icon.
			if (reportBOs.get(groupPosition).getGamePoints().trim().length()==0||reportBOs.get(groupPosition).getGamePoints().equals("0")) {
				status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
			}else {
				status.setBackgroundResource(R.drawable.checkbox_status_completed);
			}
			// Both branches set the background, so a recycled row never keeps the color of its
			// expanded or collapsed state from another group.
			if (isExpanded) {
				(view.findViewById(R.id.groupView)).setBackgroundColor(Color.WHITE);
			}else {
				(view.findViewById(R.id.groupView)).setBackgroundColor(Color.parseColor("#f4f4f4"));
			}
			return view;
		}
	}
}
