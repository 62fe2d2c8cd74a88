/*
 * Lists sessions fetched for commenting and opens live comments for the one tapped. onCreate sets
 * the layout and title, configures the RecyclerView and starts the fetch. The async callback
 * refills agendas and either attaches a new AgendaAdapter or shows the no-data layout. The
 * adapter's constructor precomputes one header flag per session, marking where the start hour
 * changes. onBindViewHolder uses those flags to show hour headers. A row tap copies the session's
 * fields into LiveCommentsActivity's static fields before starting it.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AgendaAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class LiveCommentsSessions extends BaseActivity {
	View nodataLay;
	RecyclerView	recyclerView;
	private ArrayList<Agenda_BO> agendas = new ArrayList<Agenda_BO>();
	/**
	 * Holds one 0/1 flag per entry of agendas at the same index; it is rebuilt only when an
	 * AgendaAdapter is constructed.
	 */
	private ArrayList<Integer> mSeparator = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.live_comm_sessions);
		// Uses the localized label, or an English default when it is empty.
		setTitle(StringsModel.getValue(StringsModel.session_comments).length() > 0 ? StringsModel.getValue(StringsModel.session_comments) : "Session Comments");

		nodataLay = findViewById(R.id.nodataLayout);
		((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

		recyclerView	=	(RecyclerView)	findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new MyLinearlayManager(this));
		callCurretnSessions();

	}

	void callCurretnSessions() {

		// The list arrives asynchronously through onCompleted, so the views must already be found
		// before this call.
		AgendaMethods.callGetPastCurrentAndFutureSessions(this, "comments", new AgendaAsyncDoneListner() {
			@Override
			public void onCompleted(ArrayList<Agenda_BO> items) {
				// Refills the existing list in place, because the adapter reads this same list
				// object.
				agendas.clear();
				agendas.addAll(items);
				if (agendas.size() > 0) {
					nodataLay.setVisibility(View.GONE);
					// A new adapter is built on every result so that the separator flags are
					// recomputed for the new list.
					recyclerView.setAdapter(new AgendaAdapter());
				} else {
					nodataLay.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Returns to LiveCommentsOptions with FLAG_ACTIVITY_CLEAR_TOP. If that activity is already
		// in the task, the activities above it are removed.
		startActivity(new Intent(LiveCommentsSessions.this, LiveCommentsOptions.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	 private class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.MyViewHolder> {

		class MyViewHolder extends RecyclerView.ViewHolder {

			View listrow;
			TextView titleTxt, descTxt, timeTxt,stTimeTxt,locTxt, trackTxt, speakerTxt, moderatorTxt, separator;
			ImageView addTosche, agendaIcon,icon;
			View		stLayout;
			ImageView	arrowicon;

			public MyViewHolder(final View convertView) {
				super(convertView);

				stLayout		=	convertView.findViewById(R.id.starttime_layout);

				titleTxt = (TextView) convertView.findViewById(R.id.title_text);
				descTxt = (TextView) convertView.findViewById(R.id.descText);
				timeTxt = (TextView) convertView.findViewById(R.id.timeText);
				stTimeTxt		=	(TextView) 	convertView.findViewById(R.id.stTimeTxt);
				locTxt  		=	(TextView) 	convertView.findViewById(R.id.locTxt);

				separator = (TextView) convertView.findViewById(R.id.separator);
				trackTxt = (TextView) convertView.findViewById(R.id.trackText);
				speakerTxt = (TextView) convertView.findViewById(R.id.speaker);
				moderatorTxt = (TextView) convertView.findViewById(R.id.moderator);
				Utils.setTopTextviewDrawable(trackTxt);
				Utils.setTopTextviewDrawable(locTxt);

				// Hides the "more" control and shows the arrow, since each row here only leads to
				// comments.
				convertView.findViewById(R.id.more).setVisibility(View.GONE);
				arrowicon		=	(ImageView)convertView.findViewById(R.id.arrowicon);
				arrowicon.setVisibility(View.VISIBLE);
				listrow = convertView.findViewById(R.id.listrow);
				
				timeTxt.setTextColor(ContextCompat.getColor(LiveCommentsSessions.this,R.color.white));
				locTxt.setTextColor(ContextCompat.getColor(LiveCommentsSessions.this,R.color.white));
				titleTxt.setTypeface(StaticData.typeface_bold);
				separator.setTypeface(StaticData.typeface_bold);
				descTxt.setTypeface(StaticData.typeface_regular);
				timeTxt.setTypeface(StaticData.typeface_regular);
				stTimeTxt.setTypeface(StaticData.typeface_regular);
				locTxt.setTypeface(StaticData.typeface_regular);
				trackTxt.setTypeface(StaticData.typeface_regular);
				agendaIcon=	(ImageView)convertView.findViewById(R.id.icon);
				addTosche = (ImageView) convertView.findViewById(R.id.add_to_schView);
				// Adding to the schedule is not offered on this screen.
				addTosche.setVisibility(View.GONE);
			}
		}

		AgendaAdapter() {

			// Cleared first so the flags match agendas one to one.
			mSeparator.clear();
			// Starts empty, so the first session never matches: every key contains a space, which
			// makes the first flag always 1.
			String tempSession = "";
			// The key is the hour before the first colon plus the text after the first space. For
			// "10:00 AM", "10:30 AM", "11:00 AM", the keys are "10 AM", "10 AM", "11 AM" and the
			// flags are 1, 0, 1.
			for (int i = 0; i < agendas.size(); i++) {
				String session = agendas.get(i).getStartTime().trim();
				String ampm = "";
				// Without a space, as in "14:00", ampm stays empty and the key becomes "14 ".
				if (session.contains(" ")) {
					ampm = session.split(" ")[1].trim();
				}
				String compare = session.split(":")[0].trim();
				if (tempSession.equals(compare + " " + ampm)) {
					tempSession = compare + " " + ampm;
					mSeparator.add(0);
				} else {
					tempSession = compare + " " + ampm;
					mSeparator.add(1);
				}
			}

		}

		@Override
		public int getItemCount() {
			return agendas.size();
		}

		@Override
		public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_list_row,
					parent, false);
			return new MyViewHolder(itemView);
			
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			// An exception during binding is only logged, which can leave the row partly filled
			// from a previous bind.
			try {

				final Agenda_BO agenda_BO = agendas.get(position);

				holder.titleTxt.setText(Utils.convertHTMLTEXT(agenda_BO.getTitle()));

				if (agenda_BO.getSummary().length() > 0) {
					holder.descTxt.setText(Utils.convertHTMLDescriptions(agenda_BO.getSummary()));
					holder.descTxt.setVisibility(View.VISIBLE);
				} else {
					holder.descTxt.setVisibility(View.GONE);
				}
				// When the end time is blank, only the start time is shown.
				if (agenda_BO.getEndTime().trim().length() > 0) {
					holder.timeTxt.setText(agenda_BO.getStartTime() + " - " + agenda_BO.getEndTime());
				} else {
					holder.timeTxt.setText(agenda_BO.getStartTime());
				}
				holder.stTimeTxt.setText(agenda_BO.getStartTime());
				if(agenda_BO.getLocation().trim().length()>0){
					holder.locTxt.setText(agenda_BO.getLocation());
					holder.locTxt.setVisibility(View.VISIBLE);
				}else{
					holder.locTxt.setVisibility(View.GONE);
				}

				// A flag of 0 means the previous session shares the same hour key, so no header is
				// shown.
				if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
					holder.separator.setVisibility(View.GONE);

				} else {
					// The header text is rebuilt from the start time. For example, "9:30 AM" gives
					// ampm "AM", session "9" and the header "9 AM".
					String time = agenda_BO.getStartTime().trim();
					String ampm = "";
					if (time.contains(" ")) {
						ampm = time.split(" ")[1].trim();
					}
					// When there is no colon, the text before the first space is used as the hour.
					String session = time.contains(":") ? time.split(":")[0].trim() : time.split(" ")[0].trim();
					holder.separator.setText(session + " " + ampm);
					holder.separator.setVisibility(View.VISIBLE);
				}

				if (agenda_BO.getTrackName().trim().length() > 0) {
					holder.trackTxt.setText(Utils.convertHTMLTEXT(agenda_BO.getTrackName()));
					holder.trackTxt.setVisibility(View.VISIBLE);
				} else {
					holder.trackTxt.setVisibility(View.GONE);
				}

				if (agenda_BO.getSpeaker().length() > 0) {
					// The label is wrapped in bold tags, and the whole string is passed through
					// convertHTMLTEXT together with the speaker names.
					holder.speakerTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.speakers_colon) + "</b> " + agenda_BO.getSpeaker()));
					holder.speakerTxt.setVisibility(View.VISIBLE);
				} else {
					holder.speakerTxt.setVisibility(View.GONE);
				}

				if (agenda_BO.getModerator().length() > 0) {
					holder.moderatorTxt.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getValue(StringsModel.moderators_colon) + "</b> " + agenda_BO.getModerator()));
					holder.moderatorTxt.setVisibility(View.VISIBLE);
				} else {
					holder.moderatorTxt.setVisibility(View.GONE);
				}
				holder.listrow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// These static fields are written before the activity starts, so it opens
						// with this session's id, title, date and time, and approval flag.
						LiveCommentsActivity.sessionId = agenda_BO.getPkNewsAndEventsId();
						LiveCommentsActivity.sessionTitle = agenda_BO.getTitle();
						LiveCommentsActivity.sessionTime = agenda_BO.getFormatedDate() + " " + agenda_BO.getTime();
						LiveCommentsActivity.isLiveCommentsApproved = agenda_BO.isLiveCommentsApproved();
						
						startActivity(new Intent(LiveCommentsSessions.this, LiveCommentsActivity.class));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
