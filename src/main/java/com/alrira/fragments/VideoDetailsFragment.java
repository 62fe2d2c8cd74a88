/*
 * Shows one video's details in a fragment: title, optional person and company names, an HTML
 * description with clickable links, a thumbnail and a view count. newInstance packs the video, its
 * position and an origin string into the arguments bundle, and onCreateView reads them back before
 * building the view. Tapping the thumbnail area records a view through TrackMobileUserMethods and
 * opens a YouTube or Vimeo player activity. When the tracking call completes, the shared count
 * field is raised, written into the host dialog's static video list if the host is
 * PeopleDetailsDialog or CompanyDetailsDialog, and shown again through setViewCount.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.player.VimeoVideoPlayerDialogActivity;
import com.alrira.player.YoutubeVideoPlayerDialogActivity;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.R;

public class VideoDetailsFragment extends BaseFragment {
    /**
     * Video being shown, read from the arguments in onCreateView; the tracking callback also
     * writes the new count into it.
     */
    private Videos_BO videos_bo;
    public int videoPosition;
    private String cmgFrom = "";
    private TextView viewcount;
    /**
     * View count kept as a string; setViewCount reads it and the tracking callback raises it, so
     * it must be set before setViewCount first runs.
     */
    private String count;
    /**
     * Host activity captured in onAttach; the tracking callback uses its class name to pick which
     * dialog's video list to update.
     */
    private Activity mActivity;

    /**
     * The arguments go into the fragment's arguments bundle, read back in onCreateView, so each
     * instance keeps its own video, also when the system recreates it.
     */
    public static VideoDetailsFragment newInstance(Videos_BO vbo, String cmgFrom, int position) {
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("videoPosition", position);
        args.putSerializable("video", vbo);
        args.putString("cmgFrom", cmgFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is kept; any other Context leaves mActivity unchanged.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets mActivity only when Utils.hasMarshmallow() returns false; otherwise mActivity comes
        // from the Context overload above.
        if (!Utils.hasMarshmallow()) {
            this.mActivity = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_details_activity, container, false);
        videoPosition = getArguments().getInt("videoPosition");
        videos_bo = (Videos_BO) getArguments().getSerializable("video");
        cmgFrom = getArguments().getString("cmgFrom");
        // The layout's own header is hidden; onResume sets the title in the host activity's view
        // instead.
        view.findViewById(R.id.header).setVisibility(View.GONE);
        // TrackDetails is built only for its constructor's work with this screen name; the
        // instance is not kept.
        new TrackDetails(getActivity(), "Video Details");
        ((TextView) view.findViewById(R.id.videoTitle)).setText(Utils.convertHTMLTEXT(videos_bo.getVideoTitle()));
        ((TextView) view.findViewById(R.id.videoTitle)).setTypeface(StaticData.typeface_bold);

        // Person and company rows are hidden when the value is null or only whitespace, e.g. "  "
        // trims to length 0.
        if (videos_bo.getPersonName() != null && videos_bo.getPersonName().trim().length() > 0)
            ((TextView) view.findViewById(R.id.personName)).setText(videos_bo.getPersonName());
        else
            view.findViewById(R.id.personName).setVisibility(View.GONE);

        if (videos_bo.getCompanyName() != null && videos_bo.getCompanyName().trim().length() > 0)
            ((TextView) view.findViewById(R.id.companyName)).setText(videos_bo.getCompanyName());
        else
            view.findViewById(R.id.companyName).setVisibility(View.GONE);
        viewcount = (TextView) view.findViewById(R.id.viewcount);
        // With a blank description the desc view keeps its layout contents; LinkMovementMethod
        // makes the links in the converted HTML respond to taps.
        if (videos_bo.getDescription() != null && videos_bo.getDescription().trim().length() > 0) {
            TextView desc = (TextView) view.findViewById(R.id.desc);
            desc.setText(Utils.convertHTMLDescriptions(videos_bo.getDescription()));
            desc.setMovementMethod(LinkMovementMethod.getInstance());
            desc.setTypeface(StaticData.typeface_regular);
        }

        final ImageView thumbimageView = (ImageView) view.findViewById(R.id.thumbimageView);
        // Picasso shows video_empty while loading and on failure; a blank URL sets video_empty
        // directly without a request.
        if (videos_bo.getThumbnailImage() != null && videos_bo.getThumbnailImage().trim().length() > 0) {
            Picasso.with(getActivity()).load(videos_bo.getThumbnailImage())
                    .placeholder(R.drawable.video_empty)
                    .error(R.drawable.video_empty)
                    .into(thumbimageView);
        } else {
            thumbimageView.setImageResource(R.drawable.video_empty);
        }
        count = videos_bo.getViewsCount();
        setViewCount();
        view.findViewById(R.id.thumblarge_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The player below is started right after this call, not from onComplete, so
                // opening the video does not depend on the tracking result.
                TrackMobileUserMethods.callInsertTrackViewer(null, videos_bo.getVideoId(), "Video", "Insert", new AsyncDoneListener() {

                    @Override
                    public void onComplete(String result) {

                        if (count == null) count = "0";
                        if (count != null) {
                            // Raises the count numerically, e.g. "12" becomes "13"; blank or "0"
                            // becomes "1". Integer.parseInt throws on a non-numeric count.
                            if (count.trim().length() > 0 && !count.trim().equalsIgnoreCase("0")) {
                                count = String.valueOf(Integer.parseInt(count.trim()) + 1);
                            } else {
                                count = "1";
                            }
                            // The host is matched by class simple name, and the updated video
                            // replaces the entry at its index in that dialog's static detailsBo
                            // list.
                            if (mActivity != null && mActivity.getClass() != null) {
                                if (mActivity.getClass().getSimpleName().equalsIgnoreCase("PeopleDetailsDialog")) {
                                    int pos = PeopleDetailsDialog.detailsBo.getVideos_bos().indexOf(videos_bo);
                                    videos_bo.setViewsCount(count);
                                    PeopleDetailsDialog.detailsBo.getVideos_bos().set(pos, videos_bo);
                                } else if (mActivity.getClass().getSimpleName().equalsIgnoreCase("CompanyDetailsDialog")) {
                                    int pos = CompanyDetailsDialog.detailsBo.getVideos_bos().indexOf(videos_bo);
                                    videos_bo.setViewsCount(count);
                                    CompanyDetailsDialog.detailsBo.getVideos_bos().set(pos, videos_bo);
                                }

                            }
                        }
                        // Runs on every completion, whatever the result string, refreshing the
                        // label.
                        setViewCount();
                    }
                });
                // isYoutubeVideo equal to "true" or "1", ignoring case and surrounding spaces,
                // opens the YouTube player with the YouTube id; any other value opens the Vimeo
                // player with an embed URL built from the video id.
                if (videos_bo.getIsYoutubeVideo().trim().equalsIgnoreCase("true") || videos_bo.getIsYoutubeVideo().trim().equalsIgnoreCase("1")) {
                    Intent i = new Intent(getActivity(), YoutubeVideoPlayerDialogActivity.class);
                    i.putExtra("id", videos_bo.getYoutubeId());
                    i.putExtra("title", videos_bo.getVideoTitle());
                    startActivity(i);
                } else {
                    Intent in = new Intent(getActivity(), VimeoVideoPlayerDialogActivity.class);
                    in.putExtra("url", Utils.getEmbededVimeoUrl(videos_bo.getVideoId()));
                    in.putExtra("title", videos_bo.getVideoTitle());
                    startActivity(in);
                }
            }
        });
        return view;
    }

    /**
     * Picks the singular label for exactly "1" and the plural one otherwise, e.g. "5" shows "5 "
     * plus the views string; null, blank or "0" hides the label. viewcount must already be
     * assigned, which onCreateView does before the first call.
     */
    void setViewCount() {
        if (count != null && count.trim().length() > 0 && !count.equalsIgnoreCase("0")) {
            viewcount.setVisibility(View.VISIBLE);
            if (count.trim().equals("1")) {
                viewcount.setText(count + " " + StringsModel.getStrings().optString(StringsModel.view));
            } else {
                viewcount.setText(count + " " + StringsModel.getStrings().optString(StringsModel.views));
            }
        } else {
            viewcount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.video_details_title));
        // The back button is shown only when the back stack holds more than one entry and the host
        // has that view; tapping it pops the top entry.
        if (getFragmentManager().getBackStackEntryCount() > 1 && getActivity() != null && getActivity().findViewById(R.id.backButton_dialog) !=null) {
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
