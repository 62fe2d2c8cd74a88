/*
 * Lists videos for a person or company profile, taken from a list handed to newInstance and held
 * in static fields, with one inflated row plus divider per video. Each row loads a thumbnail,
 * shows the title, duration and posted date, and lets the logged-in owner of a video delete it.
 * After a successful delete the list shrinks, is written back to the detail dialog named by
 * comingFrom, and the rows are rebuilt. Tapping the thumbnail raises the cached view count and
 * starts the player; tapping elsewhere on the row opens the player dialog.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.VideoMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class PersonVideosFragment extends BaseFragment {

    /**
     * Static, so the list from the latest newInstance call is shared by every instance. Deletes
     * remove items from this same list object in place.
     */
    private static ArrayList<Videos_BO> videosBos;
    /**
     * Compared case-insensitively: "companyprofile" updates CompanyDetailsDialog after a delete,
     * "peopledescription" updates PeopleDetailsDialog, and any other value updates neither.
     */
    private static String comingFrom;

    public static PersonVideosFragment newInstance(ArrayList<Videos_BO> videosbos, String comingfrom) {
        videosBos = videosbos;
        comingFrom = comingfrom;
        PersonVideosFragment f = new PersonVideosFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        ((TextView) rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_videos_found));

        // A null or empty list shows only the no-data panel and builds no rows.
        if (videosBos != null && videosBos.size() > 0) {
            rootView.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            bindVideosView((LinearLayout) rootView.findViewById(R.id.list));
        } else {
            rootView.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.pd_tab_videos));
        // The dialog back button is shown only when more than one entry is on the back stack, so
        // another screen lies beneath this one; the button then pops a single entry.
        if (getFragmentManager().getBackStackEntryCount() > 1 ) {
            if(getActivity()!=null && getActivity().findViewById(R.id.backButton_dialog)!=null) {
                getActivity().findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFragmentManager().popBackStack();
                    }
                });
            }
        }
    }

    /**
     * Rebuilds all rows into the given container, clearing it first. Delete calls this again with
     * the same container so the rows and their captured positions match the shorter list.
     */
    void bindVideosView(final LinearLayout videosList) {
        videosList.removeAllViews();

        for (int i = 0; i < videosBos.size(); i++) {

            View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.newvideorow, null);
            mainView.findViewById(R.id.listrow).setBackgroundResource(0);

            TextView name = (TextView) mainView.findViewById(R.id.viewedname);
            name.setTypeface(StaticData.typeface_bold);
            name.setTextColor(ContextCompat.getColor(getActivity(),R.color.fullblack));

            TextView subName = (TextView) mainView.findViewById(R.id.viewednameandstate);
            subName.setTypeface(StaticData.typeface_regular);

            TextView videoduration = (TextView) mainView.findViewById(R.id.videoduration);
            videoduration.setTypeface(StaticData.typeface_regular);

            TextView createdDate = (TextView) mainView.findViewById(R.id.createdDate);
            createdDate.setTypeface(StaticData.typeface_regular);

            TextView plusIcon = (TextView) mainView.findViewById(R.id.viewednext);
            plusIcon.setVisibility(View.INVISIBLE);

            final ImageView videoIcon = (ImageView) mainView.findViewById(R.id.listicon);
            final ImageView videoImage = (ImageView) mainView.findViewById(R.id.viewedimage);

            // The secondary name line is always hidden in these rows.
            subName.setVisibility(View.GONE);

            try {
                final Videos_BO videos_bo = videosBos.get(i);


                // Thumbnails containing "mqdefault" or "hqdefault" load as they are. Others have
                // "default" replaced, e.g. ".../default.jpg" becomes ".../mqdefault.jpg".
                // "hqdefault" is kept as it is because the replace would turn it into
                // "hqmqdefault".
                if (videos_bo.getThumbnailImage().trim().length() > 0) {
                    if (videos_bo.getThumbnailImage().contains("mqdefault") || videos_bo.getThumbnailImage().contains("hqdefault")) {
                        Picasso.with(getActivity()).load(videos_bo.getThumbnailImage()).placeholder(R.drawable.video_empty)
                                .error(R.drawable.video_empty).into(videoImage);
                    } else if (!videos_bo.getThumbnailImage().contains("hqdefault")) {
                        Picasso.with(getActivity()).load(videos_bo.getThumbnailImage().replace("default", "mqdefault")).placeholder(R.drawable.video_empty)
                                .error(R.drawable.video_empty).into(videoImage);
                    }
                } else {
                    videoImage.setImageResource(R.drawable.video_empty);
                }

                name.setText(videos_bo.getVideoTitle());
                videoduration.setText(videos_bo.getDuration());
                if (videos_bo.getPostedDate() != null && videos_bo.getPostedDate().trim().length() > 0) {
                    createdDate.setText(Utils.getLocalizedMonth(videos_bo.getPostedDate()));
                    createdDate.setVisibility(View.VISIBLE);
                } else {
                    createdDate.setVisibility(View.GONE);
                }

                // The delete icon appears only for videos whose personId matches the logged-in
                // user's id; other rows show the arrow instead.
                if (videos_bo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    videoIcon.setVisibility(View.VISIBLE);
                    mainView.findViewById(R.id.arrowicon).setVisibility(View.GONE);
                } else {
                    videoIcon.setVisibility(View.GONE);
                    mainView.findViewById(R.id.arrowicon).setVisibility(View.VISIBLE);
                }

                // position is the index at bind time. Removing by it stays correct only because
                // each successful delete rebuilds every row with fresh indices.
                final int position = i;
                videoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (videos_bo.getPersonId().trim().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                            // Option 0 is delete; the cancel option and any other position do
                            // nothing.
                            Utils.showOptionsDialog(getActivity(), new String[]{StringsModel.getValue(StringsModel.delete), StringsModel.getValue(StringsModel.cancel_btn)}, new TypesDialog.SelTypeListener() {
                                @Override
                                public void selectedPos(int pos) {
                                    if (pos == 0) {
                                        if (NetworkCheck.CheckNetwork(getActivity())) {
                                            VideoMethods.callDeleteVideoById(getActivity(), videos_bo.getVideoId(), new AsyncDoneListener() {
                                                @Override
                                                public void onComplete(String result) {
                                                    // Success is detected by a "success" substring,
                                                    // compared case-insensitively. Any other result
                                                    // leaves the list and rows unchanged.
                                                    if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                                        videosBos.remove(position);
                                                        if (comingFrom.equalsIgnoreCase("companyprofile")) {
                                                            CompanyDetailsDialog.detailsBo.setVideos_bos(videosBos);
                                                        } else if (comingFrom.equalsIgnoreCase("peopledescription")) {
                                                            PeopleDetailsDialog.detailsBo.setVideos_bos(videosBos);
                                                        }
                                                        bindVideosView(videosList);
                                                    }
                                                }
                                            });
                                        } else {
                                            Utils.showNetworkOfFAlert(getActivity());
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

                videoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // A blank video id shows a no-link alert instead of starting playback.
                            if (videos_bo.getVideoId().trim().length() > 0) {
                                // The YouTube flag accepts "true" in any case, or "1"; any other
                                // value gives false.
                                boolean isYouTube = videos_bo.getIsYoutubeVideo().trim().equalsIgnoreCase("true") ? true : videos_bo.getIsYoutubeVideo().trim().equals("1") ? true : false;
                                // A null or blank count is read as 0, so the first view stores
                                // "1", and "41" becomes "42". The new count is set on this video
                                // object and written back at its index in the detail dialog's
                                // list, which is chosen by the activity's simple class name.
                                int viewCount = (videos_bo.getViewsCount() != null && videos_bo.getViewsCount().trim().length() > 0) ? Integer.parseInt(videos_bo.getViewsCount()) : 0;
                                viewCount = viewCount + 1;
                                if (getActivity().getClass().getSimpleName().equalsIgnoreCase("PeopleDetailsDialog")) {
                                    int oldPos = PeopleDetailsDialog.detailsBo.getVideos_bos().indexOf(videos_bo);
                                    videos_bo.setViewsCount(String.valueOf(viewCount));
                                    PeopleDetailsDialog.detailsBo.getVideos_bos().set(oldPos, videos_bo);
                                } else if (getActivity().getClass().getSimpleName().equalsIgnoreCase("CompanyDetailsDialog")) {
                                    int oldPos = CompanyDetailsDialog.detailsBo.getVideos_bos().indexOf(videos_bo);
                                    videos_bo.setViewsCount(String.valueOf(viewCount));
                                    CompanyDetailsDialog.detailsBo.getVideos_bos().set(oldPos, videos_bo);
                                }
                                // The player starts whether or not the activity matched either
                                // dialog name.
                                new LaunchVideoPlayer(getActivity()).launchPlayer(videos_bo.getYoutubeId().trim(), videos_bo.getVideoId().trim(), videos_bo.getVideoTitle().trim(), isYouTube, true, true, true);
                            }else{
                                Utils.showAlertDialog(getActivity(),StringsModel.getStrings().optString(StringsModel.alert_no_video_link));
                            }
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });

                mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            // Row taps hand the whole video, the origin and the bind-time position
                            // to the player dialog instead of starting playback directly.
                            new LaunchVideoPlayer(getActivity()).launchPlayerDialog(videos_bo, comingFrom, true, position);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The row and divider are added even when filling the row threw, since the exception
            // is only printed.
            videosList.addView(mainView);
            View divider = new View(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            videosList.addView(divider);
        }
    }

}
