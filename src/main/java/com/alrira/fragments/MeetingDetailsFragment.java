package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.Meetingdetails;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Shows the meeting in Meetingdetails.meetingBo: subject, date and slot, location, organizer,
 * participants with their status, and description; its comments open in a MeetingCommentsFragment.
 */
public class MeetingDetailsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.meeting_details_fragment, container, false);
		final MeetingBO bo = Meetingdetails.meetingBo;
		if (bo == null)
			return v;
		StringBuilder s = new StringBuilder();
		line(s, StringsModel.subject, bo.getSubject());
		line(s, StringsModel.meeting_date, bo.getDisplayMeetingDate() != null && bo.getDisplayMeetingDate().length() > 0 ? bo.getDisplayMeetingDate() : bo.getDate());
		line(s, StringsModel.timeslot, bo.getSlot());
		line(s, StringsModel.location, bo.getLocation());
		line(s, StringsModel.organizer, bo.getOrganizerName());
		line(s, StringsModel.status, bo.getmStatus());
		if (bo.getInvitationsList() != null && bo.getInvitationsList().size() > 0) {
			s.append("<b>").append(StringsModel.getValue(StringsModel.participants)).append(":</b><br/>");
			for (MeetingInvitationBO inv : bo.getInvitationsList())
				s.append(inv.getParticipantName()).append(" (").append(inv.getStatus()).append(")<br/>");
		}
		line(s, StringsModel.description, bo.getDesc());
		((TextView) v.findViewById(R.id.meetingDetailsText)).setText(Utils.convertHTMLTEXT(s.toString()));
		// the meeting's comments, also opened at once from a comment's card ("CARDS_COMMENT")
		final Runnable comments = new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null)
					MeetingCommentsFragment.newInstance(bo.getCategory(), bo.getMeetingId()).show(getFragmentManager(), "MeetingCommentsFragmentTAG");
			}
		};
		((TextView) v.findViewById(R.id.comments_label)).setText(StringsModel.getValue(StringsModel.view_meeting_comments));
		v.findViewById(R.id.comments_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				comments.run();
			}
		});
		if (savedInstanceState == null && "CARDS_COMMENT".equals(getActivity().getIntent().getStringExtra("launchFor")))
			v.post(comments);
		return v;
	}

	private static void line(StringBuilder s, String key, String value) {
		if (value != null && value.trim().length() > 0)
			s.append("<b>").append(StringsModel.getValue(key)).append(":</b> ").append(value.trim()).append("<br/>");
	}
}
