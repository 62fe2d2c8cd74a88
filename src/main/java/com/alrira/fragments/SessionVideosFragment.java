/*
 * Fetches the videos of the currently open agenda item from the REST service and lists them as
 * rows in a vertical layout, or shows a no-data message when none come back. onCreateView finds
 * the views and, only when the network check passes, starts callGetAgendaVideos. Its callback
 * parses the JSON into mVideos and then calls bindVideos, which inflates one row and one divider
 * per video. The request reads static state held elsewhere: the logged-in user's conference id and
 * AgendaDetailsDialog.agendaBo. Tapping a thumbnail starts playback directly, while tapping the
 * rest of a row opens the player dialog.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionVideosFragment extends BaseFragment {

    private LinearLayout list;
    /**
     * Filled by the service callback and read by the click listeners in bindVideos. The listeners
     * look videos up by their captured row position, so the list must match the rows that are
     * currently shown.
     */
    private ArrayList<Videos_BO> mVideos = new ArrayList<Videos_BO>();
    private LinearLayout nodataLayout;

    // inflating the child fragment
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        list = (LinearLayout) view.findViewById(R.id.list);
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        ((TextView)view.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_videos_found));
        // When offline no request is made, so neither the list nor the no-data layout has its
        // visibility changed here.
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetAgendaVideos();
        else
            Utils.showNetworkOfFAlert(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.tab_video));
    }

    // Service call to get agenda videos
    private void callGetAgendaVideos() {

        // The progress bar shown here is hidden on each callback branch: on an error, when
        // ResultData or Data is missing, or at the start of parsing.
        Utils.showProgessBar(getActivity(), true);

        // calling Rest Service
        RESTServiceCall.callGETMethod(getActivity(), "Agenda/GetAgendaVideos?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&agendaId="
                + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String errorMsg, JSONObject result) {
                // On an error the callback returns after the alert without touching mVideos or the
                // views, so rows from an earlier load stay on screen.
                if (errorMsg != null) {
                    Utils.showAlertDialog(getActivity(), errorMsg);
                    Utils.showProgessBar(getActivity(), false);
                } else {

                    // Cleared before parsing so a repeated load does not append the same videos a
                    // second time.
                    mVideos.clear();

                    JSONArray mVideosJArray;
                    Videos_BO objVideos;

                    JSONObject sessionsObject = result
                            .optJSONObject("ResultData");

                    if ((sessionsObject != null)
                            && (sessionsObject.optJSONObject("Data") != null)) {
                        // optString gives an empty string for a missing key, so the trims below do
                        // not fail on absent fields. An array element that is not an object leaves
                        // videoJson null and throws; the catch then keeps the videos parsed before it,
                        // and the list shows those.
                        try {
                            // Hidden before parsing starts, so the bar is already gone if parsing
                            // throws part way through.
                            Utils.showProgessBar(getActivity(), false);
                            mVideosJArray = sessionsObject.optJSONObject("Data")
                                    .optJSONArray("AgendaVideos");

                            // A missing or empty AgendaVideos array leaves mVideos empty, which
                            // leads to the no-data view below.
                            if ((mVideosJArray != null) && (mVideosJArray.length() > 0)) {
                                for (int index = 0; index < mVideosJArray
                                        .length(); index++) {
                                    objVideos = new Videos_BO();
                                    JSONObject videoJson = mVideosJArray
                                            .optJSONObject(index);
                                    objVideos.setVideoId(videoJson.optString("Id").trim());
                                    objVideos.setVideoTitle(videoJson.optString(
                                            "Title").trim());
                                    objVideos.setDescription(videoJson
                                            .optString("Description"));
                                    objVideos.setVideoPath(videoJson
                                            .optString("VideoPath"));
                                    objVideos.setThumbnailImage(videoJson
                                            .optString("ThumbnailPath"));
                                    objVideos.setYoutubeId(videoJson.optString("YouVideoId"));
                                    // Kept as the raw string; it is read at click time, where only
                                    // "true" in any case or "1" (after trimming) count as a
                                    // YouTube video.
                                    objVideos.setIsYoutubeVideo(videoJson
                                            .optString("IsYouTubeVideo"));

                                    mVideos.add(objVideos);

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showProgessBar(getActivity(), false);
                    }

                    // Reached for every non-error response, including a missing Data object and a
                    // parse that stopped early.
                    if (mVideos.size() == 0) {

                        nodataLayout.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);

                    } else {
                        list.setVisibility(View.VISIBLE);
                        nodataLayout.setVisibility(View.GONE);

                        bindVideos();
                    }
                }
            }
        });

    }

    // Binding video list
    void bindVideos() {
        // Clears old rows first, so binding again does not duplicate them.
        list.removeAllViews();

        for (int i = 0; i < mVideos.size(); i++) {
            // A final copy of the index, captured by both click listeners to find this row's
            // video.
            final int position = i;

            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.newvideorow, null);
            view.setBackgroundColor(getResources().getColor(R.color.fullwhite));
            TextView videoTitle = (TextView) view.findViewById(R.id.viewedname);
            TextView videoState = (TextView) view.findViewById(R.id.viewednameandstate);
            TextView videoduration = (TextView) view.findViewById(R.id.viewednext);
            ImageView play = (ImageView) view.findViewById(R.id.listicon);
            ImageView videoImageIcon = (ImageView) view.findViewById(R.id.viewedimage);
            TextView time = (TextView) view.findViewById(R.id.createdDate);
            View duration = view.findViewById(R.id.videoduration);

            // Only the title and the thumbnail stay visible; the duration, state, time and play
            // views are hidden on every row.
            duration.setVisibility(View.GONE);
            videoTitle.setTypeface(StaticData.typeface_bold);
            videoState.setTypeface(StaticData.typeface_regular);
            videoduration.setTypeface(StaticData.typeface_regular);
            time.setTypeface(StaticData.typeface_regular);

            // setting up views
            videoduration.setVisibility(View.GONE);
            videoState.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            play.setVisibility(View.GONE);

            videoTitle.setText(mVideos.get(position).getVideoTitle());

            // getting thumbnail from youtube
            if (mVideos.get(position).getThumbnailImage().trim().length() > 0) {
                // A thumbnail URL that already contains mqdefault or hqdefault is loaded
                // unchanged, with video_empty as the placeholder and error image.
                if (mVideos.get(position).getThumbnailImage().toString().contains("mqdefault")
                        || mVideos.get(position).getThumbnailImage().toString().contains("hqdefault"))
                    Picasso.with(getActivity()).load(mVideos.get(position).getThumbnailImage())
                            .placeholder(R.drawable.video_empty)
                            .error(R.drawable.video_empty).into(videoImageIcon);
                else if (!mVideos.get(position).getThumbnailImage().toString().contains("hqdefault")) {
                    // Any other non-blank URL has each occurrence of "default" replaced with
                    // "mqdefault", so a path ending in default.jpg is loaded as mqdefault.jpg.
                    Picasso.with(getActivity()).load(mVideos.get(position).getThumbnailImage()
                            .replace("default", "mqdefault"))
                            .placeholder(R.drawable.video_empty)
                            .error(R.drawable.video_empty).into(videoImageIcon);
                }
            } else
                videoImageIcon.setImageResource(R.drawable.video_empty);


            // onclick method of thumbnail image launches the video player
            videoImageIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // A blank video id shows the no-video-link alert instead of starting the
                        // player.
                        if (mVideos.get(position).getVideoId().trim().length() > 0) {

                            // The flag is true for values such as "True" or " 1 " and false for
                            // "0", "false" or an empty string.
                            boolean isyoutube = (mVideos.get(position).getIsYoutubeVideo()
                                    .trim().equalsIgnoreCase("true") || mVideos
                                    .get(position).getIsYoutubeVideo()
                                    .trim().equals("1")) ? true : false;

                            // Passes the trimmed YouTube id, video id and title, then three fixed
                            // flags and the computed isyoutube flag, all in the order launchPlayer
                            // declares them.
                            new LaunchVideoPlayer(getActivity()).launchPlayer(
                                    mVideos.get(position).getYoutubeId().trim(),
                                    mVideos.get(position).getVideoId().trim(),
                                    mVideos.get(position).getVideoTitle().trim(),
                                    isyoutube, true, false, true);
                        } else {

                            Utils.showAlertDialog(
                                    getActivity(),
                                    StringsModel
                                            .getStrings()
                                            .optString(
                                                    StringsModel.alert_no_video_link));

                        }
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }

                }
            });

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row itself opens the player dialog with the whole video object, the
                    // "AgendaDetails" tag and the row position.
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        new LaunchVideoPlayer(getActivity()).launchPlayerDialog(mVideos.get(position),
                                "AgendaDetails", true, position);
                    else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });


            list.addView(view);
            // A divider follows each row, including the last, so n videos give 2n children in the
            // list.
            View divider = new View(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.divider_height));
            divider.setLayoutParams(params);
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            list.addView(divider);
        }
    }

}
