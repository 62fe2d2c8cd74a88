/*
 * Binds a list of people to RecyclerView rows and handles the actions a user can take on each
 * person. Each row shows a photo or initials label, the company, and an optional job title, email,
 * phone, badges and speaker rating. Tapping a row's arrow asks the server for per-person flags,
 * writes them into that row's People_BO, and then opens an options dialog for vCard, meeting,
 * message, favorite, follow and note. Follow, favorite and rating changes are posted to the
 * server, applied to the shared list in place, and then redrawn through RefreshList. In
 * "manageInterests" mode the static mSeparator flags must be filled by loadSeparatorValues before
 * any row is bound.
 */
package com.alrira.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.RefreshList;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

/**
 * The comingfrom string selects the row mode ("manageInterests", "myaccount", "company",
 * "companyprofile" or anything else). The contextParam string adds extra behavior for "speaker"
 * and "peopleprospects". Both are dereferenced without null checks, so callers must pass non-null
 * strings.
 */
public class PeopleViewAdapter extends RecyclerView.Adapter<PeopleViewAdapter.ViewHolder> {

	/**
	 * Per instance, so each adapter uses the context it was constructed with.
	 */
	private Context context;
	/**
	 * This is the mode string given by the caller. Some checks compare it with equalsIgnoreCase
	 * and others with equals, so only the exact lowercase-camel spellings match everywhere.
	 */
	private String comingfrom;
	private String action;
	/**
	 * Holds one entry per list position: 1 where a row starts a new interest group and needs a
	 * header, and 0 where it continues the previous group. The list is static, so every adapter
	 * instance shares it, and the most recent loadSeparatorValues call decides what all of them
	 * show.
	 */
	static ArrayList<Integer> mSeparator = new ArrayList<Integer>();
	/**
	 * Set to true in the constructor when any of the six feature flags is on. It decides whether
	 * the arrow icon is visible and whether showMoreOptions actually shows its dialog.
	 */
	private boolean showOptions = false;
	/**
	 * This is the caller's own list object, not a copy. Removals made here after unfollowing or
	 * unfavoriting also change the caller's list, and getItemCount follows them.
	 */
	private ArrayList<People_BO> peoples = new ArrayList<People_BO>();
	/**
	 * Stays false until the server reports a completeness of 100 or more, unless profile editing
	 * is off. While it is false, the logged-in user's own row shows the "complete profile" prompt.
	 */
	private boolean isProfileCompleted = false;
	/**
	 * A value of "speaker" enables the rating bar. A value of "peopleprospects" makes a successful
	 * unfavorite remove the row instead of just clearing its flag.
	 */
	private String contextParam;
	/**
	 * This may be null. When set, refreshView is called after each successful follow or favorite
	 * change so the rows are rebound from the updated list.
	 */
	private RefreshList refreshList;
	/**
	 * This request code is passed to requestPermissions, so the hosting Activity's permission
	 * callback can tell that the contact-permission result belongs to the vCard download.
	 */
	public static final int MY_PERMISSIONS_REQUEST_CONTACT = 10;
	public static final int ADD_CONTACT_REQUEST = 11;

	/**
	 * The caller's list is kept by reference. Row options are enabled if any feature flag is on,
	 * separators are computed only in interest mode, and profile completeness is either fetched
	 * asynchronously or assumed complete.
	 */
	public PeopleViewAdapter(Context ctx,
			ArrayList<People_BO> peoples, String comingfrom,
							 String contextParam,RefreshList refreshList) {

        this.peoples = peoples;

		context = ctx;
		this.comingfrom = comingfrom;
		this.contextParam = contextParam;
		this.refreshList = refreshList;
		// When no app settings are loaded, showOptions stays false, so arrows are hidden and the
		// options dialog never opens.
		if (UservaluesModel.getAppSettings() != null) {
			if (UservaluesModel.getAppSettings().isMessagesEnabled()
					|| UservaluesModel.getAppSettings().isMeetingsEnabled()
					|| UservaluesModel.getAppSettings().isFavoritesEnabled()
					|| UservaluesModel.getAppSettings().isNotesEnabled()
					|| UservaluesModel.getAppSettings().isFollowEnabled()
					|| UservaluesModel.getAppSettings().isDownloadVcard()) {
				showOptions = true;
			}
		}

		// Separators only mark changes between neighboring entries, so entries that share an
		// interest must be adjacent in the list to appear under a single header.
		if (comingfrom.equalsIgnoreCase("manageInterests"))
			loadSeparatorValues(peoples);


		// If users may edit their profile, the flag stays false until the asynchronous
		// completeness call answers and triggers a full rebind. Otherwise the prompt is suppressed
		// at once.
		if (ConfPrefData.isUsersCanEditPersonalProfile(context))
			callGetProfileCompleteness();
		else
			isProfileCompleted = true;

	}

	/**
	 * Compares each entry's interest with the previous entry's interest. For example, the
	 * interests A, A, B give the flags 1, 0, 1: the first A differs from the starting value, the
	 * second A repeats it, and B starts a new group. The list is cleared first, so the result
	 * always has exactly mList.size() entries.
	 */
	public static void loadSeparatorValues(ArrayList<People_BO> mList) {

		mSeparator.clear();

		String previous = "";

		for (int i = 0; i < mList.size(); i++) {
			String current = mList.get(i).getProfileInterests();
			if (previous.equals(current)) {
				mSeparator.add(0);
			} else {
				mSeparator.add(1);
			}
			previous = current;
		}
	}
	/**
	 * Finds every child view once per holder and applies the shared typefaces from StaticData.
	 * Binding then only needs to set text, images and visibility.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView text, number, next, sentalready, separator, email, rating, phone, jobtitle, likeCount, iconLabel, completeProfile;
		ImageView icon, arrowicon, unfollowperson;
		RatingBar ratingBar;
		LinearLayout ratingBarLayout, badgesLayout;
		LinearLayout listRow;
		View patron_icon;
		public ViewHolder(View view) {
			super(view);

			text = (TextView) view.findViewById(R.id.viewedname);
			number = (TextView) view.findViewById(R.id.viewednameandstate);
			next = (TextView) view.findViewById(R.id.viewednext);
			icon = (ImageView) view.findViewById(R.id.viewedimage);
			unfollowperson = (ImageView) view.findViewById(R.id.unfollowperson);
			arrowicon = (ImageView) view.findViewById(R.id.arrowicon);
			ratingBar = (RatingBar) view.findViewById(R.id.ratingBar1);
			jobtitle = (TextView) view.findViewById(R.id.jobtitle);
			likeCount = (TextView) view.findViewById(R.id.likeCount);
			sentalready = (TextView) view.findViewById(R.id.sentalready);
			separator = (TextView) view.findViewById(R.id.separator);
			email = (TextView) view.findViewById(R.id.email);
			phone = (TextView) view.findViewById(R.id.phone_number);
			iconLabel = (TextView) view.findViewById(R.id.nophoto_label);
			completeProfile = (TextView) view.findViewById(R.id.complete_profile);
			ratingBarLayout = (LinearLayout) view.findViewById(R.id.ratingBarLayout);
			badgesLayout = (LinearLayout) view.findViewById(R.id.badges_layout);
			rating = (TextView) view.findViewById(R.id.rating);

			listRow = (LinearLayout) view.findViewById(R.id.listrow);

			patron_icon = view.findViewById(R.id.patron_icon);

			text.setTypeface(StaticData.typeface_bold);
			next.setTypeface(StaticData.typeface_regular);
			number.setTypeface(StaticData.typeface_regular);
			jobtitle.setTypeface(StaticData.typeface_italic);
			likeCount.setTypeface(StaticData.typeface_regular);
			sentalready.setTypeface(StaticData.typeface_regular);
			separator.setTypeface(StaticData.typeface_bold);
			email.setTypeface(StaticData.typeface_regular);
			phone.setTypeface(StaticData.typeface_regular);
			completeProfile.setTypeface(StaticData.typeface_regular);
			iconLabel.setTypeface(StaticData.typeface_bold);

		}
	}

	@Override
	public int getItemCount() {
		// Separator headers are TextViews inside a row, not extra items, so the item count is just
		// the number of people.
		return peoples.size();
	}

	@Override
	public PeopleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params and leaves attaching the view to RecyclerView.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.peoplelist_row, viewGroup, false);

		return new PeopleViewAdapter.ViewHolder(v);

	}


	/**
	 * Each optional view is set to visible or gone in both branches, so a recycled holder keeps
	 * nothing from the person it showed before. Click listeners capture the bind-time index i and
	 * read peoples.get(i) when clicked, so rows must be rebound after the list changes. The whole
	 * body runs inside one try block, so an exception leaves the row partly bound and is only
	 * printed.
	 */
	@Override
	public void onBindViewHolder(PeopleViewAdapter.ViewHolder viewHolder, final int i) {




		viewHolder.completeProfile.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));

		viewHolder.sentalready.setText(StringsModel.getStrings().optString(StringsModel.message_sent));
		viewHolder.rating.setText(StringsModel.getStrings().optString(StringsModel.rating));

		viewHolder.likeCount.setVisibility(View.GONE);

		try {
			if (comingfrom.equalsIgnoreCase("manageInterests")) {
				// A flag of 1 shows a header with this entry's interest. mSeparator must have an
				// entry for position i; if it does not, the exception is caught by the outer catch
				// and the rest of the row stays unbound.
				if (Integer.parseInt(mSeparator.get(i).toString()) == 0) {
					viewHolder.separator.setVisibility(View.GONE);
				} else {
					viewHolder.separator.setText(peoples.get(i).getProfileInterests());
					viewHolder.separator.setVisibility(View.VISIBLE);
				}
			} else {
				viewHolder.separator.setVisibility(View.GONE);
			}
			// The prompt appears only on the logged-in user's own row, matched by trimmed id
			// ignoring case, and only while completeness is below 100.
			if (peoples.get(i).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()) && !isProfileCompleted)
				viewHolder.completeProfile.setVisibility(View.VISIBLE);
			else viewHolder.completeProfile.setVisibility(View.GONE);

			viewHolder.completeProfile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// This opens the logged-in user's own details, not the details of the bound
					// row's person.
					if(NetworkCheck.CheckNetwork(context))
						PeopleMethods.callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 37,null);
					else
						Utils.showNetworkOfFAlert(context);
				}
			});

			// The "sent already" marker shows only in interest mode, and only for the values "1",
			// "true" or "yes", with the last two compared ignoring case.
			if (comingfrom.equalsIgnoreCase("manageInterests")
					&& peoples.get(i).getSentAlready() != null
					&& peoples.get(i).getSentAlready().trim().length() > 0
					&& (peoples.get(i).getSentAlready().equals("1")
					|| peoples.get(i).getSentAlready().equalsIgnoreCase("true") || peoples
					.get(i).getSentAlready().equalsIgnoreCase("yes"))) {
				viewHolder.sentalready.setVisibility(View.VISIBLE);
			} else {
				viewHolder.sentalready.setVisibility(View.GONE);
			}

			// A non-blank photo id loads the image, using nophoto as the placeholder, and a tap on
			// it enlarges the photo. Otherwise the image is hidden and a colored text label from
			// getPhotoGUIDText is shown in its place.
			if (peoples.get(i).getPhotoGuid().trim().length() > 0) {
				MyImageUtils.loadImage(context, peoples.get(i).getPhotoGuid(), R.drawable.nophoto, viewHolder.icon);
				viewHolder.icon.setVisibility(View.VISIBLE);
				viewHolder.icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.enlargeImage(context, peoples.get(i).getPhotoGuid(), peoples.get(i).getPersonId());
					}
				});
				viewHolder.iconLabel.setVisibility(View.GONE);
			} else {
				viewHolder.icon.setVisibility(View.GONE);
				viewHolder.iconLabel.setVisibility(View.VISIBLE);
				viewHolder.iconLabel.setText(peoples.get(i).getPhotoGUIDText());
				Utils.setBackgroundColor(viewHolder.iconLabel);

			}
			viewHolder.number.setText(peoples.get(i).getCompanyName());
			// The "next" view is hidden on every row and is not shown anywhere else in this
			// adapter.
			viewHolder.next.setVisibility(View.GONE);

			if (peoples.get(i).getJobTitle() != null
					&& peoples.get(i).getJobTitle().trim().length() > 0) {
				viewHolder.jobtitle.setText(peoples.get(i).getJobTitle().trim());
				viewHolder.jobtitle.setVisibility(View.VISIBLE);
			} else {
				viewHolder.jobtitle.setVisibility(View.GONE);
			}

			// The email is shown only when settings exist, the display flag is on, and the value
			// is not blank. The trimmed value is displayed.
			if (UservaluesModel.getAppSettings() != null
					&& UservaluesModel.getAppSettings()
					.isDisplayAttendeeEmailAddress()
					&& peoples.get(i).getEmail() != null
					&& peoples.get(i).getEmail().trim().length() > 0) {
				viewHolder.email.setText(peoples.get(i).getEmail().trim());
				viewHolder.email.setVisibility(View.VISIBLE);
			} else {
				viewHolder.email.setVisibility(View.GONE);
			}


			if (UservaluesModel.getAppSettings() != null
					&& UservaluesModel.getAppSettings()
					.isDisplayAttendeePhoneNumber()
					&& peoples.get(i).getPhone() != null
					&& peoples.get(i).getPhone().trim().length() > 0) {

				viewHolder.phone.setText(peoples.get(i).getPhone().trim());
				viewHolder.phone.setVisibility(View.VISIBLE);
				viewHolder.phone.setLinkTextColor(context.getResources().getColor(R.color.blue));

				// With links not clickable, Linkify does not install a link movement method. A tap
				// therefore reaches the view's click listener below rather than a link span.
				viewHolder.phone.setLinksClickable(false);

				// Pattern.LITERAL makes characters such as "+" or parentheses in the number match
				// themselves. The whole displayed number is then styled as one link.
				Pattern pattern = Pattern.compile(viewHolder.phone.getText().toString(), Pattern.LITERAL);
				Linkify.addLinks(viewHolder.phone, pattern, null, null, null);
				viewHolder.phone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// ACTION_DIAL only opens the dialer with the number filled in, so no call
						// permission is needed.
						Intent dialIntent = new Intent(Intent.ACTION_DIAL);
						dialIntent.setData(Uri.parse("tel:" + peoples.get(i).getPhone().trim()));
						context.startActivity(dialIntent);

					}
				});

			} else {
				viewHolder.phone.setVisibility(View.GONE);
			}

			// In "myaccount" mode the row offers unfollow instead of the options arrow. Elsewhere
			// the arrow is INVISIBLE rather than GONE on the user's own row and when options are
			// off, so the row layout keeps its space and stays aligned.
			if (comingfrom.equals("myaccount")) {
				viewHolder.next.setVisibility(View.GONE);
				viewHolder.unfollowperson.setVisibility(View.VISIBLE);
				viewHolder.arrowicon.setVisibility(View.GONE);
			} else {
				viewHolder.unfollowperson.setVisibility(View.GONE);
				if(showOptions)
				{
					if (peoples.get(i).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
						viewHolder.arrowicon.setVisibility(View.INVISIBLE);
					}
					else
						viewHolder.arrowicon.setVisibility(View.VISIBLE);
				}
				else
				{
					viewHolder.arrowicon.setVisibility(View.INVISIBLE);

				}

			}

			// Two spaces are appended and the last one is replaced by the device icon, so one
			// space remains between the name and the icon. The bounds start divider_height pixels
			// down, so the drawn height is the intrinsic height minus that offset.
			if (!comingfrom.equals("myaccount") && peoples.get(i).isMobileUser()) {
				Drawable icon = context.getResources().getDrawable(R.drawable.device);

				icon.setBounds(0, context.getResources().getDimensionPixelSize(R.dimen.divider_height), icon.getIntrinsicWidth(),
						icon.getIntrinsicHeight());
				ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);

				SpannableString content = new SpannableString(peoples.get(i).getPersonName() + "  ");
				// Make the last character an image
				content.setSpan(imageSpan, content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				viewHolder.text.setText(content);
			} else
				viewHolder.text.setText(peoples.get(i).getPersonName());

			// A tap on the arrow checks the network, then fetches the person checks. The options
			// dialog opens only after that request returns.
			viewHolder.arrowicon.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {

					if(NetworkCheck.CheckNetwork(context))
					{
						getpersonChecks(peoples.get(i),i);
					}
					else
					{
						Utils.showNetworkOfFAlert(context);
					}
				}

			});

			// Badges are comma-separated entries, each written as image^flag. For example, "a^1,b"
			// adds two badge views: the first shows its role icon, and the second hides it because
			// it has no flag. Old badge views from a recycled row are removed only when the first
			// entry is non-empty.
			if (peoples.get(i).getBadges() != null && peoples.get(i).getBadges().trim().length() > 0) {
				viewHolder.badgesLayout.setVisibility(View.VISIBLE);
				String badgeArrayHolder[] = peoples.get(i).getBadges().trim().split(",");
				if (badgeArrayHolder[0].length() > 0) {
					viewHolder.badgesLayout.removeAllViews();
					for (int k = 0; k < badgeArrayHolder.length; k++) {
						View badgesView = LayoutInflater.from(context).inflate(R.layout.badge_row, null);
						ImageView badge = (ImageView) badgesView.findViewById(R.id.badge);
						ImageView role = (ImageView) badgesView.findViewById(R.id.role);

						String badgeholder[] = badgeArrayHolder[k].split("\\^");
						if (badgeholder[0] != null && badgeholder[0].trim().length() > 0) {
							MyImageUtils.loadImage(context, badgeholder[0], 0, badge);
							if (badgeholder.length > 1) {
								if (badgeholder[1] != null && badgeholder[1].trim().length() > 0
										&& badgeholder[1].trim().equals("1"))
									role.setVisibility(View.VISIBLE);
								else
									role.setVisibility(View.GONE);
							} else
								role.setVisibility(View.GONE);
						}
						viewHolder.badgesLayout.addView(badgesView);
					}
				}
			}else
				viewHolder.badgesLayout.setVisibility(View.GONE);

			// Unlike callFollow outside "myaccount" mode, this icon unfollows straight away
			// without a confirmation dialog.
			viewHolder.unfollowperson.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (NetworkCheck.CheckNetwork(context)) {
						managePersonFollow("2", i);
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				}
			});

			// The rating bar appears only for speakers when rating is enabled, and never on the
			// user's own row, since the user cannot rate themselves.
			if (contextParam.equals("speaker")
					&& UservaluesModel.getAppSettings() != null
					&& UservaluesModel.getAppSettings().isSpeakerRatingEnabled()) {

				if (peoples.get(i).getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId()))

				{
					viewHolder.ratingBar.setVisibility(View.GONE);
					viewHolder.ratingBarLayout.setVisibility(View.GONE);
				} else {
					viewHolder.ratingBar.setVisibility(View.VISIBLE);
					viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
				}

			}

			// The stored rating, zero included, is pushed to the bar so a recycled row shows no old value.
			if (viewHolder.ratingBar.getVisibility() != View.GONE) {
				viewHolder.ratingBar.setRating(peoples.get(i).getRating());
			}

			// The fromUser guard ignores the programmatic setRating calls from binding and from
			// the revert below, so only a real touch posts a rating. A stored rating of 0 means no
			// earlier rating, so the call is sent as INSERT; otherwise it is sent as UPDATE.
			viewHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating,
											boolean fromUser) {
					if (!fromUser)
						return;
					String transType = "UPDATE";
					if (peoples.get(i).getRating() == 0)
						transType = "INSERT";

					if (NetworkCheck.CheckNetwork(context)) {
						try {
							// The context is cast to Activity here and in the other progress-bar
							// calls, so the adapter must be built with an Activity.
							Utils.showProgessBar((Activity) context, true);
							JSONObject jo = new JSONObject();
							jo.put("speakerId",
									peoples.get(i).getPersonId());
							jo.put("newsandEventsId", 0);
							jo.put("personId", UservaluesModel
									.getLoginUserValues().getUserId());
							// The float from the bar is truncated to an int, so a touch giving 3.5
							// is sent as 3.
							jo.put("rating", (int) rating);
							jo.put("transType", transType);

							RESTServiceCall.callPostMethod(context,
									"Agenda/InsertSessionSpeakerRating", jo,
									new AsyncJsonDoneListener() {

										@Override
										public void resultJson(String result,
															   JSONObject jObj) {
											Utils.showProgessBar(
													(Activity) context, false);
											// A non-null result string is an error text and is
											// shown as is. On "success" the server's Rating is
											// stored in the entry; on any other answer the bar is
											// reset to the stored rating, so it never shows an
											// unsaved value.
											if (result != null) {
												Utils.showAlertDialog(context,
														result);
											} else if (jObj != null) {
												JSONObject rD = jObj
														.optJSONObject("ResultData");
												if (rD != null
														&& rD.optString(
														"ResultMessage")
														.equalsIgnoreCase(
																"success")) {
													peoples.get(
															i)
															.setRating(
																	rD.optInt("Rating"));
												} else {
													if (rD != null)
														Utils.showToast(
																context,
																rD.optString("ResultMessage"));
													ratingBar
															.setRating(peoples
																	.get(i)
																	.getRating());
												}
											}
										}
									});

						} catch (Exception e) {
							e.printStackTrace();
							Utils.showToast(
									context,
									StringsModel.getStrings().optString(
											StringsModel.error_while_submiting));
						}
					} else
						Utils.showNetworkOfFAlert(context);
				}
			});

			// In "myaccount" mode the details open directly. Other modes first store the tapped
			// position in the static People.listClickPosition, and company modes open the details
			// with a different code than the default one.
			viewHolder.listRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (NetworkCheck.CheckNetwork(context)) {
						if (comingfrom
								.equalsIgnoreCase("myaccount")) {
							PeopleMethods.callPersonDetails(
									context,
									peoples.get(i).getPersonId(),
									peoples.get(i).getCompanyId(),
									3, null, false);
						} else {
							People.listClickPosition = i;

							if (comingfrom
									.equals("companyprofile")
									|| comingfrom
									.equals("company")) {
								PeopleMethods.callPersonDetails(
										context,
										peoples.get(i).getPersonId(),
										peoples.get(i)
												.getCompanyId(),
										25,null);
							} else {
								PeopleMethods.callPersonDetails(
										context,
										peoples.get(i).getPersonId(),
										peoples.get(i).getCompanyId(),
										1,null);
							}
						}
					} else
						Utils.showNetworkOfFAlert(context);
				}
			});

			// The patron marker appears only in one build type, and only when getIsPatron returns
			// 1.
			if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && peoples.get(i).getIsPatron() == 1) {


				viewHolder.patron_icon.setVisibility(View.VISIBLE);

			} else
				viewHolder.patron_icon.setVisibility(View.GONE);


		} catch (Exception e) {
			// The exception is only printed, so a failure anywhere above leaves the rest of that
			// row unbound.
			e.printStackTrace();
		}

	}


	/**
	 * Parses the callback's result as JSON and marks the profile complete when "Percen" is 100 or
	 * more. A value of 80, for example, leaves the prompt on the user's own row.
	 * notifyDataSetChanged then rebinds every row, so the prompt updates. If the result cannot be
	 * parsed, the exception is printed and the flag keeps its last value.
	 */
	void callGetProfileCompleteness() {
		Utils.callGetProfileCompleteness(context,true, new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				try {
					JSONObject  jObj=new JSONObject(result);
					if (jObj != null) {
						if (jObj.optInt("Percen") >= 100)
							isProfileCompleted = true;
						else
							isProfileCompleted = false;
					}
					notifyDataSetChanged();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Builds the options dialog for one person, with labels and listeners for each action; every
	 * listener dismisses the dialog first. The dialog is shown only when options are on and the
	 * person is not the logged-in user. The visibility rules applied after show() still take
	 * effect, because they change the views in place.
	 */
	private void showMoreOptions(final People_BO people_bo, final int i) {
		final MyDialog dialog = new MyDialog(context);

		dialog.setTitle(people_bo.getPersonName());
		dialog.setContentView(R.layout.people_options);

		final TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);

		if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDownloadVcard()) {
			downloadVCard.setText(StringsModel.getStrings().optString(StringsModel.download_vcard));
			downloadVCard.setVisibility(View.VISIBLE);
		} else {
			downloadVCard.setVisibility(View.GONE);
		}

		final TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);

		final TextView send_message = (TextView) dialog.findViewById(R.id.sendMessage);
		final TextView fav = (TextView) dialog.findViewById(R.id.fav);
		if (people_bo.isProspect()) {
			fav.setText(StringsModel.getStrings().optString(
					StringsModel.remove_favorites_list));
			fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
		} else {
			fav.setText(StringsModel.getStrings().optString(
					StringsModel.add_favorites_list));
			fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
		}
		final TextView follow = (TextView) dialog.findViewById(R.id.follow);
		if (people_bo.isFollow())
			follow.setText(StringsModel.getStrings().optString(
					StringsModel.unfollow));
		else
			follow.setText(StringsModel.getStrings().optString(
					StringsModel.follow));
		final TextView note = (TextView) dialog.findViewById(R.id.note);
		View likeView = dialog.findViewById(R.id.likeView);
		likeView.setVisibility(View.GONE);



		requestMetting.setText(StringsModel.getStrings().optString(
				StringsModel.request_meeting));
		send_message.setText(StringsModel.getStrings().optString(
				StringsModel.send_message));
		note.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

		downloadVCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

				// The vCard request goes ahead only when checkProfileVisibility returns false. On
				// Marshmallow and later, the tapped position is saved and the contact permissions
				// are checked before downloading.
				if (!Utils.checkProfileVisibility(context)) {
					if (NetworkCheck.CheckNetwork(context)) {

						if(Utils.hasMarshmallow())
						{
							People.listClickPosition = i;
							checkContactPenmissionEnabled(peoples.get(i));
						}
						else
							PeopleMethods.callGetPersonVCard(peoples.get(i), context);
					} else
						Utils.showNetworkOfFAlert(context);
				}
			}

		});

		requestMetting.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				PeopleMethods.callReQMeeting(context, people_bo, i);
			}
		});

		send_message.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				PeopleMethods.callSendMsg(context, i, people_bo);
			}

		});

		fav.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				callAddToFav(i);
			}
		});

		follow.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				callFollow(i);
			}
		});
		note.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (NetworkCheck.CheckNetwork(context))
					NotesMethods.callGetNotesByEntityType(context,
							peoples.get(i).getPersonId(),
							"PERSON",
							peoples.get(i).getPersonName(), false,
							null);
				else
					Utils.showNetworkOfFAlert(context);
			}
		});

		// The dialog is built and wired even when this condition fails; in that case it is simply
		// never shown.
		if (showOptions) {
			if(!peoples.get(i).getPersonId().trim().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId()))
				dialog.show();

		}

		// Messages are hidden when the profile visibility check returns true or when settings turn
		// messages off. Null settings count as enabled. Outside one build type, a restrict alert
		// of "na" also hides the option. In that build, getpersonChecks has already replaced "na"
		// with an alert text.
		if (!Utils.checkProfileVisibilityWithoutAlert()
				&& (UservaluesModel.getAppSettings() == null || UservaluesModel
				.getAppSettings().isMessagesEnabled())) {
			if (BuildConfig.BUILDTYPE != BuildType.CNSSummit)
				if (people_bo.getMessageRestrictAlert().equalsIgnoreCase("na"))
					send_message.setVisibility(View.GONE);
		} else {
			send_message.setVisibility(View.GONE);
		}

		// The same rules apply to meeting requests, using the meeting flag and the meeting
		// restrict alert.
		if (!Utils.checkProfileVisibilityWithoutAlert()
				&& (UservaluesModel.getAppSettings() == null || UservaluesModel
				.getAppSettings().isMeetingsEnabled())) {
			if (BuildConfig.BUILDTYPE != BuildType.CNSSummit)
				if (people_bo.getMeetingRestrictAlert().equalsIgnoreCase("na"))
					requestMetting.setVisibility(View.GONE);
		} else {
			requestMetting.setVisibility(View.GONE);
		}

		// For favorite, follow and note, null settings keep the option visible; only loaded
		// settings with the flag off hide it.
		if (UservaluesModel.getAppSettings() != null
				&& !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
			fav.setVisibility(View.GONE);

		}

		if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFollowEnabled()) {
			follow.setVisibility(View.GONE);
		}

		if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
			note.setVisibility(View.GONE);
		}
	}
	/**
	 * A user cannot favorite themselves; that case only shows a toast. An existing favorite is
	 * removed after a confirmation. A new one goes through AddtoProspectsDialog. On success the
	 * flag is updated, and in interest mode this is done for every entry with the same id, because
	 * one person can appear under several interests. refreshView then redraws the list.
	 */
	void callAddToFav(final int i) {
		if (!peoples.get(i).getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
			if (peoples.get(i).isProspect()) {

				AsyncDoneListener resultListener = new AsyncDoneListener() {
					@Override
					public void onComplete(String result) {
						// Removal counts as successful when the result contains "success" in any
						// case. The add path below requires the whole result to equal "success",
						// ignoring case.
						if (result.toLowerCase(Locale.getDefault()).contains("success")) {

							if (comingfrom
									.equalsIgnoreCase("manageInterests")) {

								loadSeparatorValues(peoples);

								for (int k = 0; k < peoples.size(); k++) {
									if (peoples.get(k).getPersonId().equals(peoples.get(i).getPersonId()))
										peoples.get(k).setProspect(false);
								}
							} else if(contextParam.equalsIgnoreCase("peopleprospects"))
							{
								// In the favorites list the unfavorited row is removed outright.
								// When the list becomes empty, the Activity's empty-state and tip
								// views are filled and shown.
								peoples.remove(i);
								if(peoples.size() == 0){
									((Activity)context).findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									((TextView) ((Activity)context).findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(
											StringsModel.nodata_text_favorite_people));
									((TextView) ((Activity) context).findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(
											StringsModel.tip_favorite_people));
									((TextView) ((Activity) context).findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(
											StringsModel.tip));
									((Activity) context).findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

								}

							}else{
								peoples.get(i).setProspect(false);
							}
							if (refreshList != null)
								refreshList.refreshView();

						}
					}
				};

				final AsyncDoneListener removeToFavList = resultListener;

				MyAlertUtils.showConfirmationAlert(
						context,
						StringsModel.getStrings().optString(
								StringsModel.prompt_remove_fav_msg),
						null, null, 0, new MyAlertListener() {

							@Override
							public void posBtnClicked() {

								if (NetworkCheck.CheckNetwork(context))
									PeopleMethods.callManagePersonFavorite(
											context, peoples.get(i).getPersonId(),
											"0", "2", removeToFavList);
								else
									Utils.showToast(
											context,
											StringsModel
													.getStrings()
													.optString(
															StringsModel.network_alert_message));
							}

							@Override
							public void negBtnClicked() {
							}
						});
			} else {
				AsyncDoneListener resultListener = new AsyncDoneListener() {
					@Override
					public void onComplete(String result) {
						if (result != null
								&& result
								.equalsIgnoreCase("success")) {
							if (comingfrom
									.equalsIgnoreCase("manageInterests")) {

								loadSeparatorValues(peoples);

								for (int k = 0; k < peoples.size(); k++) {
									if (peoples.get(k).getPersonId().equals(peoples.get(i).getPersonId()))
										peoples.get(k).setProspect(true);
								}
							}else
								peoples.get(i).setProspect(true);
							if (refreshList != null)
								refreshList.refreshView();

						}
					}
				};

				// AddtoProspectsDialog reads these static fields, so they must be set before the
				// dialog is constructed.
				AddtoProspectsDialog.InviteId = peoples.get(i).getPersonId();
				AddtoProspectsDialog.cmngFrom = "people";
				AddtoProspectsDialog.titleName = peoples.get(i).getFirstName();
				AddtoProspectsDialog addToProspectsDialog = new AddtoProspectsDialog(
						context, resultListener);
				addToProspectsDialog.show();

			}
		} else {
			Utils.showToast(context, StringsModel.getStrings()
					.optString(StringsModel.prospectssame));
		}

	}

	/**
	 * Following a person shows a confirmation and sends action "1". Unfollowing sends action "2",
	 * with a confirmation everywhere except "myaccount" mode, where it happens at once. Acting on
	 * the user's own entry only shows a toast.
	 */
	void callFollow(final int i) {
		if (!peoples.get(i).getPersonId().trim()
				.equals(UservaluesModel.getLoginUserValues().getUserId())) {
			if (peoples.get(i).isFollow()) {
				if (comingfrom.equalsIgnoreCase("myaccount")) {
					if (NetworkCheck.CheckNetwork(context)) {
						managePersonFollow("2", i);
					} else {
						Utils.showNetworkOfFAlert(context);
					}
				} else {
					MyAlertListener itemAlertListener = new MyAlertListener() {

						@Override
						public void posBtnClicked() {
							if (NetworkCheck.CheckNetwork(context)) {
								managePersonFollow("2", i);
							} else {
								Utils.showNetworkOfFAlert(context);
							}

						}

						@Override
						public void negBtnClicked() {

						}
					};

					MyAlertUtils.showConfirmationAlert(context, StringsModel
									.getValue(StringsModel.alert_unfollow_person_msg),
							null, null, 0, itemAlertListener);
				}
			} else {
				MyAlertListener itemAlertListener = new MyAlertListener() {

					@Override
					public void posBtnClicked() {
						if (NetworkCheck.CheckNetwork(context)) {
							managePersonFollow("1", i);
						} else {
							Utils.showNetworkOfFAlert(context);
						}
					}

					@Override
					public void negBtnClicked() {

					}
				};

				MyAlertUtils.showConfirmationAlert(context, StringsModel
						.getValue(StringsModel.alert_follow_person_msg), null,
						null, 0, itemAlertListener);

			}
		} else {
			Utils.showToast(context, StringsModel.getStrings().optString(
					StringsModel.followsamealert));
		}

	}

	/**
	 * Posts the follow change, with the progress bar shown until the callback. Action "1" sets the
	 * follow flag to true and any other value sets it to false. In interest mode the flag is
	 * updated on every entry with the same id. In "myaccount" mode the row is removed and an empty
	 * state appears when none remain. If the ResultMessage does not contain "success", its
	 * DisplayMessage is shown in an alert instead.
	 */
	void managePersonFollow(final String action, final int i) {
		try {
			Utils.showProgessBar((Activity) context, true);
			JSONObject jo_input = new JSONObject();
			jo_input.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
			jo_input.put("toPersonId", peoples.get(i).getPersonId());
			jo_input.put("action", action);
			RESTServiceCall.callPostMethod(context, "People/ManagePersonFollow", jo_input, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(
						String jStr, JSONObject jObj) {
					Utils.showProgessBar((Activity) context, false);
					// A non-null string result is an error text. It is shown as is, and the list
					// is left unchanged.
					if (jStr != null) {
						Utils.showAlertDialog(context, jStr);
					} else if(jObj != null && jObj.optJSONObject("ResultData") != null) {
						if(jObj.optJSONObject("ResultData").optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")){
							Utils.showToast(context, jObj.optJSONObject("ResultData").optString("DisplayMessage"));

							if (comingfrom
									.equals("manageInterests")) {
								loadSeparatorValues(peoples);
								for (int k = 0; k < peoples.size(); k++) {
									if (peoples.get(k).getPersonId()
											.equals(peoples.get(i).getPersonId())) {
										if (action
												.equalsIgnoreCase("1"))
											peoples.get(k).setFollow(true);
										else
											peoples.get(k).setFollow(false);
									}
								}
							} else if (comingfrom
									.equals("myaccount")) {
								peoples.remove(i);
								if(peoples.size() == 0){
									((Activity)context).findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									((TextView) ((Activity)context).findViewById(R.id.nodataTextView))
											.setText(StringsModel
													.getStrings()
													.optString(
															StringsModel.not_yet_follow));
								}
							} else {

								if (action
										.equalsIgnoreCase("1")) {
									peoples.get(i).setFollow(true);
								} else
									peoples.get(
											i).setFollow(
											false);
							}
							if (refreshList != null)
								refreshList.refreshView();

						}
						else {
							Utils.showAlertDialog(context, jObj.optJSONObject("ResultData").optString("DisplayMessage"));
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both the write and read contact permissions must already be granted for the vCard to
	 * download here. Otherwise both are requested together, and this method does not start the
	 * download. The answer goes to the Activity under MY_PERMISSIONS_REQUEST_CONTACT.
	 */
	void checkContactPenmissionEnabled(People_BO peopleBo) {
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
				&&
				ContextCompat.checkSelfPermission(context,
						Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
				) {

			PeopleMethods.callGetPersonVCard(peopleBo, context);
		}
		else
		{

			// Ask for permission
			ActivityCompat.requestPermissions((Activity) context,
					new String[]{Manifest.permission.WRITE_CONTACTS,Manifest.permission.READ_CONTACTS},
					MY_PERMISSIONS_REQUEST_CONTACT);

		}
	}
	/**
	 * Fetches the current flags and counts for this person and writes them into the same People_BO
	 * held in the list, so the row data stays current. Only then is the options dialog built from
	 * those values. In one build type, an "na" restrict alert is replaced with a localized
	 * message, which keeps the message and meeting options visible in showMoreOptions. If "Data"
	 * is missing, no dialog opens.
	 */
	private void getpersonChecks(final People_BO peopleBo, final int i) {
		Utils.showProgessBar((Activity) context, true);
		RESTServiceCall.callGETMethod(
				context,
				"People/GetpersonChecks"
						+ "?currentUserId="
						+ UservaluesModel.getLoginUserValues()
						.getUserId()
						+ "&conferenceId="
						+ UservaluesModel.getLoginUserValues()
						.getFkConferenceId() + "&personId="
						+ peopleBo.getPersonId(),
				null, new AsyncJsonDoneListener() {
					@Override
					public void resultJson(String result,
										   JSONObject jObj) {
						try {
							// The progress bar is hidden before any branch runs, so it never stays
							// up after a reply. An exception below shows a retrieval-error toast.
							Utils.showProgessBar((Activity) context, false);

							if (result != null) {
								Utils.showAlertDialog(context, result);
							} else if (jObj != null &&  jObj.optJSONObject("ResultData") != null) {
								JSONObject data = jObj.optJSONObject("ResultData").optJSONObject("Data");

								if (data != null) {
									peopleBo.setRequestedCount(data.optInt("RequestedCount"));
									peopleBo.setReceivedCount(data.optInt("ReceivedCount"));
									peopleBo.setConfirmedCount(data.optInt("ConfirmedCount"));
									peopleBo.setProspect(data.optBoolean("Prospect"));
									peopleBo.setFollow(data.optBoolean("IsPersonFollow"));
									peopleBo.setLiked(data.optBoolean("IsPersonLike"));
									peopleBo.setCanSendMessage(data.optBoolean("CanSendMessage"));
									peopleBo.setCanSendMeeting(data.optBoolean("CanSendMeeting"));
									peopleBo.setMeetingRestrictAlert(data.optString("MeetingRestrictAlert"));
									peopleBo.setMessageRestrictAlert(data.optString("MessageRestrictAlert"));

									if(BuildConfig.BUILDTYPE == BuildType.CNSSummit)
									{
										if(peopleBo.getMeetingRestrictAlert().equalsIgnoreCase("na"))
											peopleBo.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
										if(peopleBo.getMessageRestrictAlert().equalsIgnoreCase("na"))
											peopleBo.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
									}

									showMoreOptions(peopleBo,i);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Utils.showToast(
									context,
									StringsModel.getStrings().optString(
											StringsModel.error_in_retrieving));
						}
					}
				});
	}
}
