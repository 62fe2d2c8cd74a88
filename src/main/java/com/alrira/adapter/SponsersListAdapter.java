/*
 * Shows a list of Sponsor_BO items in a RecyclerView, grouped by sponsor type, with a header on
 * rows that start a new type after the first. The constructor picks one of two row layouts from
 * the app settings and works out the header flags; onBindViewHolder fills the name, logo, header
 * and arrow. Taps on a row or its logo go to the ClickListener set through setClickListener.
 * callReqMeeting checks the meeting date window and user permissions, may ask the server about
 * limits, and then opens QuickMeetingSetupDialog for the sponsor's company.
 */
package com.alrira.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.endpoints.LoginMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONException;

public class SponsersListAdapter extends RecyclerView.Adapter<SponsersListAdapter.SponsersHolder> {

    /**
     * One flag per sponsor: 1 where the type differs from the previous sponsor's type, 0
     * otherwise.
     */
    ArrayList<Integer> mSeparator = new ArrayList<Integer>();
    String separatorValue = "";
    /**
     * Set once in the constructor; it is true only when both the full-view and logo settings are
     * on, and it picks the image row layout.
     */
    boolean layoutFullImage=false;
    private ClickListener clickListener;
    Context context;
    List<Sponsor_BO> sponsor_bos;

    public SponsersListAdapter(List<Sponsor_BO> sponsor_bos,Context context) {
        this.context = context;
        this.sponsor_bos = sponsor_bos;
        if(UservaluesModel.getAppSettings().isDisplySponsorFullView() && UservaluesModel.getAppSettings().isDisplaySponsorLogos())
            layoutFullImage=true;
        else
            layoutFullImage=false;


        // Only neighbouring types are compared, so types Gold, Gold, Silver give flags 1, 0, 1.
        for (int i = 0; i < sponsor_bos.size(); i++) {
            String s = sponsor_bos.get(i).getType()
                    .toString();

            if (separatorValue.equals(s)) {
                separatorValue = s;
                mSeparator.add(0);

            } else {
                // this is group name
                separatorValue = s;
                mSeparator.add(1);
            }
        }

    }

    @Override
    public SponsersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if(!layoutFullImage) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_list_row, parent, false);
            return new SponsersHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsers_image_row, parent, false);
            return new SponsersHolder(v);

        }
    }

    @Override
    public void onBindViewHolder(SponsersHolder holder, int position) {
        holder.textView.setText(sponsor_bos.get(position).getsName());
        // With logos on, a non-blank logo URL loads through MyImageUtils.loadImage with no_company
        // as the placeholder, and a blank one shows no_company directly. With logos off, the image
        // hides, and so do the image layout and divider where the inflated layout has them;
        // findViewById returns null for views a layout lacks, hence the null checks.
        if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()){

            if(sponsor_bos.get(position).getLogo().trim().length() > 0) {
                MyImageUtils.loadImage(context,sponsor_bos.get(position).getLogo(),R.drawable.no_company,holder.imageView);
            }
            else{
                holder.imageView.setImageResource(R.drawable.no_company);
            }

            holder.imageView.setVisibility(View.VISIBLE);
        }else{
            holder.imageView.setVisibility(View.GONE);
            if(holder.imgLay!=null)
                holder.imgLay.setVisibility(View.GONE);
            if(holder.dividerView!=null)
                holder.dividerView.setVisibility(View.GONE);
        }
        // Position 0 never shows a header even though its flag is 1, so the first group has no
        // title; flags 1, 0, 1 give a header only at position 2.
        if ((Integer.parseInt(mSeparator.get(position)
                .toString()) != 0) && (position != 0)) {
            holder.separator.setText(sponsor_bos.get(position).getType());
            holder.separator.setVisibility(TextView.VISIBLE);
        } else
            holder.separator.setVisibility(TextView.GONE);

        holder.moreView.setVisibility(View.GONE);
        if(holder.arrowImage!=null) {
            // The arrow shows when the sponsor has a non-blank description or website, or a
            // company id other than "0", "-1" or blank.
            if (sponsor_bos.get(position).getDescription().trim().length()>0 || sponsor_bos.get(position).getWebsite().trim().length()>0 || (!sponsor_bos.get(position).getcId().equals("0") && !sponsor_bos.get(position).getcId().equals("-1") && !sponsor_bos.get(position).getcId().trim().equals(""))) {
                holder.arrowImage.setVisibility(View.VISIBLE);
            } else {
                holder.arrowImage.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return sponsor_bos.size();
    }

    /**
     * The click handlers read getAdapterPosition at tap time, so the reported position follows the
     * holder's current binding.
     */
    class SponsersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView,moreView,arrowImage;
        TextView textView,separator;
        View rowLay,textLay, imgLay,dividerView;

        public SponsersHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.listrow_icon);
            textView = (TextView) view.findViewById(R.id.txt_row);
            separator=(TextView)view.findViewById(R.id.separator);
            moreView=(ImageView)view.findViewById(R.id.moreIcon);
            arrowImage=(ImageView)view.findViewById(R.id.arrow);
            rowLay=view.findViewById(R.id.listrow);
            textLay=view.findViewById(R.id.sponerlist_row);
            imgLay=view.findViewById(R.id.sponser_image_layout);
            dividerView=view.findViewById(R.id.dividerview);
            textView.setTypeface(StaticData.typeface_bold);
            separator.setSingleLine(true);
            separator.setEllipsize(TextUtils.TruncateAt.END);
            // Taps on the row and text layouts go to onClick and then itemClicked; the inflated
            // layout may lack either one.
            if(rowLay!=null)
                rowLay.setOnClickListener(this);
            if(textLay!=null)
                textLay.setOnClickListener(this);
            // Logo taps go to imageItemClick instead; a JSONException thrown by the listener is
            // printed.
            if(imageView!=null){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            try {
                                clickListener.imageItemClick(view, getAdapterPosition());
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }
                    }
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if(clickListener!=null){
                try {
                    clickListener.itemClicked(v,getAdapterPosition());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holders read this field when a tap happens, so a listener set after binding still receives
     * taps.
     */
    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }
    public  interface ClickListener{
        public void itemClicked(View view,int position) throws JSONException;
        public void imageItemClick(View view,int position) throws JSONException;
    }

    /**
     * Reads the meeting start, end and server time from the login values with "MM/dd/yyyy HH:mm:ss
     * aa". Each is then formatted and parsed again as "MM-dd-yyyy" to drop the time of day, so
     * only calendar days are compared. Exceptions are printed rather than thrown.
     */
    void callReqMeeting(final int position){
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(
                    "MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());

            Date meetingDate = null;
            Date getEndDate = null;
            Date localDate = null;
            Date meetingDate1 = null;
            Date getEndDate1 = null;
            Date localDate1 = null;

            try {
                meetingDate = fmt.parse(UservaluesModel.getLoginUserValues()
                        .getMeetingStartDate().trim());

                getEndDate = fmt.parse(UservaluesModel.getLoginUserValues()
                .getEndDate().trim());

                localDate = fmt.parse(UservaluesModel.getLoginUserValues()
                        .getServerDateTime().trim());


                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

                meetingDate1 = dateFormat.parse(dateFormat.format(meetingDate));
                getEndDate1= dateFormat.parse(dateFormat.format(getEndDate));
                localDate1= dateFormat.parse(dateFormat.format(localDate));

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Date.compareTo returns exactly -1, 0 or 1. A start day after today shows when the
            // feature opens, in the app's date format. A start day and end day both before today
            // show that it has ended. Any other case, such as a start of today, goes on to the
            // permission checks.
            if (meetingDate1.compareTo(localDate1) == 1) {
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.featur_open) + " "

                                + (new SimpleDateFormat(

                                UservaluesModel
                                        .getAppSettings().getDateFormat(), Locale.getDefault()).format(meetingDate1)));

            } else if (meetingDate1.compareTo(localDate1) == -1&& getEndDate1.compareTo(localDate1) == -1) {
                Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.feature_ended));
            } else {
                // For that build type, a user without the premium flag gets the alert text from
                // the login values, and the request stops.
                if(BuildConfig.BUILDTYPE== BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()){
                    Utils.showAlertDialog(context, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                    return;
                }
                // Only a CanRequestMeeting value of "True", in any case, lets the user go on; null
                // or any other value shows the cannot-send alert.
                if(UservaluesModel.getLoginUserValues().getCanRequestMeeting()!=null && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("True")){
                    if(UservaluesModel.getAppSettings().isRestrictMeeting()) {

                        // With restrictions on, the server is asked first, which needs a network
                        // connection. An empty reply goes ahead. The known limit message is
                        // swapped for its localized string, and any other reply is shown as it is.
                        if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
                            LoginMethods.callCheckMeetingAndMessageRestrictions(context, "Meeting", "0", sponsor_bos.get(position).getcId(), new AsyncDoneListener() {
                                @Override
                                public void onComplete(String result) {
                                    if(result.trim().length()>0){
                                        if(result.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                            Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.note_meeting_invitation_limit_reached));
                                        }
                                        else {
                                            Utils.showAlertDialog(context, result);
                                        }
                                    }else{
                                        checkAndShowMeetingTypeAlert(position);
                                    }
                                }
                            });

                        } else {
                            Utils.showNetworkOfFAlert(context);
                        }
                    }else{
                        checkAndShowMeetingTypeAlert(position);
                    }
                }else{
                    Utils.showAlertDialog(context, StringsModel.getStrings().optString(StringsModel.alertCannotSendMeeting_attendee));
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Data reaches QuickMeetingSetupDialog only through its static fields, since the Intent
     * carries no extras, so they are set before startActivity. Clearing mSelected and the search
     * dialog's static data stops an earlier selection from carrying over.
     */
    void checkAndShowMeetingTypeAlert(int position){
        QuickMeetingSetupDialog.meetingType = "during";
        QuickMeetingSetupDialog.companyId = sponsor_bos.get(position).getcId();

        QuickMeetingSetupDialog.BaseComingFrom = "sponsors";
        QuickMeetingSetupDialog.cmgfrm = "sponsors";

        QuickMeetingSetupDialog.groupmeeting = true;
        QuickMeetingSetupDialog.mSelected.clear();
        AdvancedSearchDialog.clearStaticData();
        context.startActivity(new Intent(context, QuickMeetingSetupDialog.class));
    }
}
