/*
 * Adapter that turns a list of Card_Bo items into swipe-stack card views, choosing a layout by
 * each item's eType: a placeholder for "-1", an image-only sponsor card for "SocialFeedSponsor",
 * and a detailed card for every other type. On the detailed card, the action button's label
 * depends on the type, and its click goes to callCardTypes. That method opens meeting details, a
 * conversation dialog, the business card screen or comments, and one second later asks
 * SwipeStackActions.swipeStack2 to swipe right. Before launching a screen, the adapter sets static
 * fields on Meetingdetails and BusinesscardActivity.
 */
package com.alrira.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.BusinesscardActivity;
import com.alrira.Jamsdependices.SwipeStackActions;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.MeetingBO;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import alrira.com.R;

public class SwipeStackAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds the reference passed to the constructor, so later changes the caller makes to that
	 * list show up here. getCount, getItem and getView index into it, and addCardtoLast appends to
	 * it.
	 */
	private List<Card_Bo> mData;

	public SwipeStackAdapter(Context ctx, List<Card_Bo> app_list) {
		this.context = ctx;
		mData = app_list;
	}

	@Override
	public int getCount() {
		return mData.size();

	}

	/**
	 * Requires position + 1 < size before the call, or the second get throws. The appends go at
	 * the end, so position + 1 still points at the original item. Example: [A, B, C] with position
	 * 0 becomes [A, B, C, A, B].
	 */
	public void addCardtoLast(int position) {
		mData.add(mData.get(position)); // adds the same object references again
		mData.add(mData.get(position + 1));
		notifyDataSetChanged();
	}

	@Override
	public Card_Bo getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so the duplicates appended by addCardtoLast get ids different
		// from the items they copy.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view may come from any branch below, so each branch resets the visibility of
		// the shared child views it uses.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.cards_row, parent, false);
		}

		ImageView spImage = (ImageView) convertView
				.findViewById(R.id.card_sp_image);
		if (mData.get(position).geteType().equals("-1")) {
			convertView.findViewById(R.id.dummyLay).setVisibility(
					View.VISIBLE);
			spImage.setVisibility(View.GONE);
		} else if (mData.get(position).geteType()
				.equals("SocialFeedSponsor")) {
			convertView.findViewById(R.id.dummyLay).setVisibility(
					View.GONE);
			spImage.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.TypeText).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.topGrayView).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.card_inner_lay)
					.setVisibility(View.GONE);
			// For sponsor cards, getMessage carries the image to load. A blank or whitespace-only
			// value shows the placeholder drawable instead.
			if (mData.get(position).getMessage().trim().length() > 0) {
				Picasso.with(context).load(mData.get(position).getMessage())
						.placeholder(R.drawable.empty_photo_jams)
						.error(R.drawable.empty_photo_jams).into(spImage);
			} else {
				spImage.setImageResource(R.drawable.empty_photo_jams);
			}
			TextView acceptText = (TextView) convertView
					.findViewById(R.id.acceptText);
			acceptText.setTypeface(StaticData.typeface_bold);
			acceptText.setText(mData.get(position).getSlotTime());
			// Clears any click handler a recycled detailed card left on this view, so tapping a
			// sponsor card's button does nothing.
			acceptText.setOnClickListener(null);

		} else {
			convertView.findViewById(R.id.dummyLay).setVisibility(
					View.GONE);
			spImage.setVisibility(View.GONE);
			convertView.findViewById(R.id.TypeText).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.topGrayView).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.card_inner_lay)
					.setVisibility(View.VISIBLE);
			ImageView peopleIcon = (ImageView) convertView
					.findViewById(R.id.peopleIcon);
			TextView noPhotoLabel = (TextView) convertView
					.findViewById(R.id.nophoto_label);

			TextView nameText = (TextView) convertView.findViewById(R.id.nameText);
			TextView companyNameText = (TextView) convertView
					.findViewById(R.id.companyNameText);
			TextView dateText = (TextView) convertView.findViewById(R.id.dateText);
			TextView timeslotText = (TextView) convertView
					.findViewById(R.id.timeslotText);
			TextView typeText = (TextView) convertView.findViewById(R.id.TypeText);
			TextView acceptText = (TextView) convertView
					.findViewById(R.id.acceptText);
			TextView vcardMsgText = (TextView) convertView
					.findViewById(R.id.vcard_msg_text);

			// Default label. The type checks below overwrite it for known types, and any other
			// type keeps "accept".
			acceptText
					.setText(StringsModel.getValue(StringsModel.accept_btn));
			nameText.setTypeface(StaticData.typeface_bold);
			companyNameText.setTypeface(StaticData.typeface_regular);
			dateText.setTypeface(StaticData.typeface_regular);
			timeslotText.setTypeface(StaticData.typeface_regular);
			typeText.setTypeface(StaticData.typeface_regular);
			vcardMsgText.setTypeface(StaticData.typeface_regular);
			noPhotoLabel.setTypeface(StaticData.typeface_bold);
			acceptText.setTypeface(StaticData.typeface_bold);

			// An empty field hides its view, so the card layout collapses around the missing line.
			if (mData.get(position).getPersonName().length() > 0) {
				nameText.setText(mData.get(position).getPersonName());
				nameText.setVisibility(View.VISIBLE);
			} else {
				nameText.setVisibility(View.GONE);
			}
			if (mData.get(position).getCompanyName().length() > 0) {
				companyNameText.setText(mData.get(position).getCompanyName());
				companyNameText.setVisibility(View.VISIBLE);
			} else {
				companyNameText.setVisibility(View.GONE);
			}
			if (mData.get(position).getDisplyDate().length() > 0) {
				dateText.setText(mData.get(position).getDisplyDate());
				dateText.setVisibility(View.VISIBLE);
			} else {
				dateText.setVisibility(View.GONE);
			}

			if (mData.get(position).getSlotTime().length() > 0) {
				timeslotText.setText(mData.get(position).getSlotTime());
				timeslotText.setVisibility(View.VISIBLE);
			} else {
				timeslotText.setVisibility(View.GONE);
			}

			if (mData.get(position).getPhotoGuid().trim().length() > 0) {
				Picasso.with(context).load(mData.get(position).getPhotoGuid())
						.placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
						.into(peopleIcon);
				peopleIcon.setVisibility(View.VISIBLE);
				noPhotoLabel.setVisibility(View.GONE);
			} else {
				peopleIcon.setVisibility(View.GONE);
				noPhotoLabel.setVisibility(View.VISIBLE);
				// With no photo, a coloured text label stands in for the picture, filled from
				// getPhotoGUIDText.
				Utils.setBackgroundColor(noPhotoLabel);
				noPhotoLabel.setText(mData.get(position).getPhotoGUIDText());
			}

			// Hidden by default; only the BusinessCard branch shows it again.
			vcardMsgText.setVisibility(View.GONE);

			if (mData.get(position).geteType()
					.equalsIgnoreCase("PartneringMeetingComment")
					|| mData.get(position).geteType()
							.equalsIgnoreCase("AfterHoursMeetingComment")) {
				// Falls back to a literal English label when the strings table returns an empty
				// value for this key.
				acceptText
						.setText(StringsModel
								.getValue(
										StringsModel.view_meeting_comments)
								.length() > 0 ? StringsModel
								.getValue(StringsModel.view_meeting_comments)
								: "VIEW MEETING COMMENTS");
			} else if (mData.get(position).geteType()
					.equalsIgnoreCase("Partnering")
					|| mData.get(position).geteType().equalsIgnoreCase("AfterHours")) {
				acceptText.setText(StringsModel
						.getValue(StringsModel.view_meeting_details));
			} else if (mData.get(position).geteType()
					.equalsIgnoreCase("Message")) {
				acceptText
						.setText(StringsModel
								.getValue(StringsModel.view_message_details));
			} else if (mData.get(position).geteType()
					.equalsIgnoreCase("BusinessCard")) {
				dateText.setVisibility(View.GONE);
				timeslotText.setVisibility(View.GONE);
				// The template stores line breaks as a backslash followed by n. The regex matches
				// that pair, and the replacement's escaped backslash yields a real newline.
				// String.format then inserts the person's name, and the date and time lines are
				// hidden for this type.
				vcardMsgText
						.setText(String.format(
								StringsModel
										.getValue(
												StringsModel.shared_vcard_view_card).replaceAll(
												"\\\\n", "\\\n"),
								mData.get(position).getPersonName()));
				vcardMsgText.setVisibility(View.VISIBLE);
				acceptText.setText(StringsModel
						.getValue(StringsModel.view_card_details));
			} else if (mData.get(position).geteType()
					.equalsIgnoreCase("SocialFeed")) {
				acceptText.setText(StringsModel
						.getValue(StringsModel.view_comments));
			}

			typeText.setText(mData.get(position).getDisplyType().toString());

			// The listener captures the final position, and callCardTypes reads mData at click
			// time, not at bind time.
			acceptText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callCardTypes(position);
				}
			});
		}
		return convertView;
	}

	/**
	 * Uses the same case-insensitive eType checks as getView. Every branch except SocialFeed runs
	 * only when Utils.checkProfileVisibility returns false.
	 */
	private void callCardTypes(int position) {
		if (mData.get(position).geteType()
				.equalsIgnoreCase("PartneringMeetingComment")
				|| mData.get(position).geteType()
						.equalsIgnoreCase("AfterHoursMeetingComment")) {
			if (!Utils.checkProfileVisibility(context)) {
				callMeetingDetails(position, "CARDS_COMMENT");
			}
		} else if (mData.get(position).geteType()
				.equalsIgnoreCase("Partnering")
				|| mData.get(position).geteType().equalsIgnoreCase("AfterHours")) {
			if (!Utils.checkProfileVisibility(context)) {
				callMeetingDetails(position, "CARDS");
			}
		} else if (mData.get(position).geteType()
				.equalsIgnoreCase("Message")) {
			if (!Utils.checkProfileVisibility(context)) {
				callMessages(
						mData.get(position).geteId(), 0, mData.get(position)
								.getPersonName());
			}
		} else if (mData.get(position).geteType().equalsIgnoreCase("BusinessCard")) {
			if (!Utils.checkProfileVisibility(context)) {

				// Tab and filter are reset to 0 and the sender is set to the card's eId before the
				// activity starts, with callingActivity set to 1.
				BusinesscardActivity.selTab = 0;
				BusinesscardActivity.selFilterType = 0;
				BusinesscardActivity.senderId = mData.get(position).geteId();
				Intent businesscardIntent = new Intent(
						context,
						BusinesscardActivity.class);
				businesscardIntent.putExtra("callingActivity", 1);
				context.startActivity(businesscardIntent);
			}
		} else if (mData.get(position).geteType()
				.equalsIgnoreCase("SocialFeed")) {
			Utils.callCommentsFromPushAlert(context, mData.get(position).geteId());
		}
		// Runs after every click, even when the profile check blocked the action. After 1000 ms it
		// swipes the card right if swipeStack2 is set, and prints any exception instead of
		// throwing it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				try {
					if (SwipeStackActions.swipeStack2 != null)
						SwipeStackActions.swipeStack2.onViewSwipedToRight();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	/**
	 * Removing "MeetingComment" maps "PartneringMeetingComment" to "Partnering" and
	 * "AfterHoursMeetingComment" to "AfterHours", while plain types pass through unchanged.
	 * launchFor tells the screen whether it came from a comment card ("CARDS_COMMENT") or a
	 * meeting card ("CARDS").
	 */
	private void callMeetingDetails(int position, final String launchFor) {
		if (NetworkCheck.CheckNetwork(context)) {
			MeetingMethods.callMobile_GetMeetingDetailsById(context,
					mData.get(position).geteId(), mData
							.get(position)
							.geteType().replace("MeetingComment", ""),
					new MeetingDetailsAsyncDoneListener() {

						@Override
						public void onComplete(MeetingBO meetingBO) {
							// A null result launches nothing. Otherwise the static fields are
							// filled, with cmgfrom set to 2 and isFromMySchedule set to false,
							// before the activity starts.
							if (meetingBO != null) {
								Meetingdetails.participantId = meetingBO
										.getParticipantId_detail();
								Meetingdetails.cmgfrom = 2;
								Meetingdetails.isFromMySchedule = false;
								Meetingdetails.meetingBo = meetingBO;
								context.startActivity(new Intent(
										context,
										Meetingdetails.class).putExtra(
										"launchFor", launchFor));
							}
						}
					});
		} else {
			// When offline, no request is made and only the alert is shown.
			Utils.showNetworkOfFAlert(context);
		}
	}

	private void callMessages(String senderId, int tabClick,
			String peopleName) {
		try {

			ConversationsDialog m_dialog = new ConversationsDialog(context, senderId,
					tabClick, peopleName, false);
			// Copies the dialog window's current attributes and widens them to full screen. They
			// are applied after show().
			WindowManager.LayoutParams m_layoutParams = new WindowManager.LayoutParams();
			m_layoutParams.copyFrom(m_dialog.getWindow().getAttributes());
			m_layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			m_layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			m_dialog.show();
			m_dialog.getWindow().setAttributes(m_layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
