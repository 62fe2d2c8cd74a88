/*
 * Lists the invitations of the meeting held in MeetingParticipantsDialog.meetingBO, one row per
 * participant. onCreateView inflates the layout, sets up the list, and attaches the adapter only
 * when an activity exists and both the meeting and its invitation list are non-null; an exception
 * during setup is printed and the view is returned without an adapter. The adapter reads that
 * static list again on every count and bind, so rows reflect whatever the dialog's meetingBO holds
 * at that moment. Each row shows the name, an optional job title and company, either a photo or a
 * text label, and a status mapped to localized text and a colour.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.R;

public class MeetingParticipantsFragment extends BaseFragment {
    private ListView lv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is looked up by the platform list id inside the surveyhome layout, so that
        // layout must contain a ListView with that id or the cast and calls below fail into the
        // catch block.
        View v = inflater.inflate(R.layout.surveyhome, container,false);
        try {
            lv = (ListView) v.findViewById(android.R.id.list);
            lv.setSmoothScrollbarEnabled(true);
            lv.requestLayout();
            // A transparent cache colour hint lets the list background show through while
            // scrolling instead of a solid fill.
            lv.setCacheColorHint(0x00000000);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            // This guard is what keeps getCount from dereferencing a null meeting or list, because
            // the adapter itself performs no null checks.
            if (getActivity() != null && MeetingParticipantsDialog.meetingBO != null && MeetingParticipantsDialog.meetingBO.getInvitationsList() != null) {
                lv.setAdapter(new Viewadapter(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }


    /**
     * Positions index straight into the dialog's static invitation list; getItem and getItemId
     * return the position itself, not an invitation object.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Evaluated on each call, so the row count follows the current size of the static
            // list; it relies on the null guard in onCreateView.
            return MeetingParticipantsDialog.meetingBO.getInvitationsList().size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder field is reassigned on every getView call and is only meaningful for the row
         * being bound during that call.
         */
        ViewHolder holder;

        public View getView(final int position, View convertView, ViewGroup parent) {
            {
                // A ViewHolder keeps references to child views to avoid repeated lookups
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            R.layout.attendee_row, null);
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView
                            .findViewById(R.id.personNameView);
                    holder.iconLabel = (TextView) convertView
                            .findViewById(R.id.nophoto_label);
                    holder.jobtitle = (TextView) convertView
                            .findViewById(R.id.jobTitleView);
                    holder.companyname = (TextView) convertView
                            .findViewById(R.id.companyNameView);
                    holder.status = (TextView) convertView
                            .findViewById(R.id.count);
                    holder.icon = (ImageView) convertView
                            .findViewById(R.id.peopleIcon);
                    holder.arrowIcon = (ImageView) convertView
                            .findViewById(R.id.arrowicon);
                    // The arrow is hidden once when the row is inflated and nothing here shows it
                    // again, so recycled rows keep it hidden.
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.moreIcon = (ImageView) convertView
                            .findViewById(R.id.moreIcon);

                    holder.text.setTypeface(StaticData.typeface_bold);
                    holder.iconLabel.setTypeface(StaticData.typeface_bold);
                    holder.companyname.setTypeface(StaticData.typeface_regular);
                    holder.status.setTypeface(StaticData.typeface_regular);
                    holder.status.setVisibility(View.VISIBLE);
                    // The default status colours are captured from the freshly inflated row,
                    // before any status colour is applied, so the fallback branch can restore them
                    // on a recycled row that an earlier status had coloured.
                    holder.statusColors = holder.status.getTextColors();
                    // Bind the data efficiently with the holder.
                    convertView.setTag(holder);
                } else {
                    // Get the ViewHolder back to get fast access to the TextView
                    // and the ImageView.
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.text.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                        .getParticipantName());

                // Both branches set visibility because a recycled row may still carry the previous
                // participant's state; the title is assumed non-null since length() is called on
                // it directly.
                if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getjTitle().length() > 0) {
                    holder.jobtitle.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList()
                            .get(position).getjTitle());
                    holder.jobtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.jobtitle.setVisibility(View.GONE);
                }

                if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getCompanyName().length() > 0) {
                    holder.companyname.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList()
                            .get(position).getCompanyName());
                    holder.companyname.setVisibility(View.VISIBLE);
                } else {
                    holder.companyname.setVisibility(View.GONE);
                }

                // A photo id that is blank after trimming shows the text label instead of the
                // image; visibility is set in both branches for the same recycling reason as
                // above.
                if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position).getPhotoGuid().trim().length() > 0) {

                    // Picasso shows the placeholder while loading and the same image on error, and
                    // loading into a recycled ImageView replaces any earlier request for it;
                    // loading is skipped when the fragment is detached.
                    if (getActivity() != null)
                        Picasso.with(getActivity())
                                .load(MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                                        .getPhotoGuid())
                                .placeholder(R.drawable.nophoto)
                                .error(R.drawable.nophoto).into(holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.iconLabel.setVisibility(View.GONE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.iconLabel.setVisibility(View.VISIBLE);
                    holder.iconLabel
                            .setText(MeetingParticipantsDialog.meetingBO.getInvitationsList()
                                    .get(position).getPhotoGuidText());

                    // Utils.setBackgroundColor gives the text label a background.
                    Utils.setBackgroundColor(holder.iconLabel);

                }

                // The raw status is shown first and is only replaced when its lower-cased form
                // contains one of the keywords below, checked in order with the first match
                // winning; for example "Awaiting Confirmation" matches "awaiting" and gets the
                // awaiting text and colour.
                holder.status.setText(MeetingParticipantsDialog.meetingBO.getInvitationsList()
                        .get(position).getStatus());

                if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                        .getStatus().toLowerCase().contains("awaiting")) {
                    holder.status.setText(StringsModel.getValue(StringsModel.awaiting_confirm));
                    if (getActivity() != null)
                        holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.await_color));
                } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                        .getStatus().toLowerCase().contains("confirmed")) {
                    holder.status.setText(StringsModel.getValue(StringsModel.status_confirmed));
                    if (getActivity() != null)
                        holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.confim_color));
                } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                        .getStatus().toLowerCase().contains("cancel")) {
                    holder.status.setText(StringsModel.getValue(StringsModel.status_cancelled));
                    if (getActivity() != null)
                        holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.cancel_color));
                } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                        .getStatus().toLowerCase().contains("decline")) {
                    holder.status.setText(StringsModel.getValue(StringsModel.declined));
                    if (getActivity() != null)
                        holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.decline_color));
                } else if (MeetingParticipantsDialog.meetingBO.getInvitationsList().get(position)
                        .getStatus().toLowerCase().contains("transfer")) {
                    holder.status.setText(StringsModel.getValue(StringsModel.status_transferred));
                    if (getActivity() != null)
                        holder.status.setTextColor(ContextCompat.getColor(getActivity(), R.color.transfer_color));
                } else {
                    // An unmatched status keeps its raw text, and the captured default colours are
                    // put back so a reused row does not keep a colour from a previous status.
                    holder.status.setTextColor(holder.statusColors);
                }

                return convertView;
            }
        }

        /**
         * One holder is created per inflated row and stored as that row's tag, so the lookups
         * happen only once per row view.
         */
        class ViewHolder {
            TextView text;
            TextView iconLabel;
            TextView jobtitle;
            TextView companyname;
            TextView status;
            ImageView icon;
            ImageView arrowIcon;
            ImageView moreIcon;
            ColorStateList statusColors;

        }
    }

}
