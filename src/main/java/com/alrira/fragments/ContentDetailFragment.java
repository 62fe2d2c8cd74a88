/*
 * Shows one content item, either a document or a video, with its title, uploader, category,
 * description and viewer and discussion counts, and sends taps on to a PDF viewer, a web view, a
 * video player, a viewers list or a discussions list. newInstance puts the item and a requested
 * tab into the arguments, and onCreateView copies them into static fields, so every instance and
 * every listener reads the item of the most recently created view. Child screens are added over
 * this one in R.id.dialogContainer, each with its own back stack entry. A full-screen dialog posts
 * a comment, and on completion it marks the user as a participant, hides the join button and opens
 * discussions. onResume redraws the two count labels from the same shared item.
 */
package com.alrira.fragments;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

/**
 * Builds all of its content in onCreateView. Only onResume touches the labels again afterwards.
 */
public class ContentDetailFragment extends BaseFragment {

    private TextView titleView;
    private TextView categoryView ;

    private TextView createdByView;
    private ImageView icon;
    private TextView desc;

    /**
     * Static, so all instances share it. It holds the tab requested at creation and is set to
     * empty once discussions have been opened for it.
     */
    public static String selectTab;
    private TextView viewersLabel;
    private TextView discussionLabel;
    private Button joinDiscussion;
    private TextView readMore;
    /**
     * In this class it is only set just before the player launches and cleared again in onResume.
     */
    public boolean isVideoPlayCalled = false;
    /**
     * Static and shared by every instance. Listeners and the comment callback read it at the time
     * they run, not at the time they were registered.
     */
    public static Videos_BO video;

    /**
     * Stores the item and the requested tab in the fragment's arguments and returns a fresh
     * fragment. onCreateView copies them into the static fields, also when the system recreates
     * the fragment.
     */
    public static ContentDetailFragment newInstance(Videos_BO videoObject, String clicktype) {
        ContentDetailFragment fragment = new ContentDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("video", videoObject);
        args.putString("selectTab", clicktype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view  = inflater.inflate(R.layout.contentdetails, container, false);
        // These reads sit outside the try block, so a fragment created without arguments fails
        // here rather than being caught. Create it through newInstance.
        video = (Videos_BO) getArguments().getSerializable("video");
        selectTab = getArguments().getString("selectTab");
        // Any exception from here on, such as a getter returning null, is printed, and the partly
        // filled view is still returned. Every line after the failing one is skipped.
        try {
            desc = (TextView) view.findViewById(R.id.desc);
            titleView = (TextView) view.findViewById(R.id.title);
            createdByView = (TextView) view.findViewById(R.id.created);
            icon = (ImageView) view.findViewById(R.id.videoIcon);
            ImageView playImage = (ImageView) view.findViewById(R.id.playIcon);
            categoryView = (TextView) view.findViewById(R.id.category);
            titleView.setTypeface(StaticData.typeface_bold);

            // The same six case-insensitive type names are tested again in the row click listener,
            // so a change here must be made there too. A type that matches neither group keeps the
            // layout's default icon and play-icon visibility.
            if (video.getType().equalsIgnoreCase("document") || video.getType().equalsIgnoreCase("User Documents") || video.getType().equalsIgnoreCase("Admin Documents")) {
                playImage.setVisibility(View.GONE);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                // For documents this field is treated as a file name or link whose extension picks
                // the icon. For example, "Report.PDF" becomes "report.pdf" and gets the PDF icon,
                // while a name with no known extension gets the web icon.
                String fName = video.getYoutubeId().toLowerCase();
                if (fName.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    icon.setImageResource(R.drawable.presentation_pdf);
                } else if (fName.toLowerCase(Locale.getDefault()).endsWith(".pptx") || fName.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                    icon.setImageResource(R.drawable.presentation_ppt);
                } else if (fName.toLowerCase(Locale.getDefault()).endsWith(".xls") || fName.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                    icon.setImageResource(R.drawable.presentation_excel);
                } else if (fName.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                    icon.setImageResource(R.drawable.presentation_text);
                } else if (fName.toLowerCase(Locale.getDefault()).endsWith(".doc") || fName.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                    icon.setImageResource(R.drawable.presentation_word);
                } else {
                    icon.setImageResource(R.drawable.presentation_web);
                }
            } else if (video.getType().equalsIgnoreCase("video") || video.getType().equalsIgnoreCase("User Videos") || video.getType().equalsIgnoreCase("Admin Videos")) {
                // Videos are cropped to fill the icon and show the play overlay, the reverse of
                // the document settings above.
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playImage.setVisibility(View.VISIBLE);
                // A thumbnail link that already contains "mqdefault" is loaded unchanged. Any
                // other link has every "default" replaced, so ".../default.jpg" loads
                // ".../mqdefault.jpg". Placeholder and error both fall back to the empty-video
                // drawable.
                if (video.getThumbnailImage().contains("mqdefault")) {
                    if (video.getThumbnailImage().trim().length() > 0)
                        Picasso.with(getActivity())
                                .load(video.getThumbnailImage())
                                .placeholder(R.drawable.video_empty)
                                .error(R.drawable.video_empty)
                                .into(icon);
                    else
                        icon.setImageResource(R.drawable.video_empty);
                } else {
                    // A blank thumbnail link skips Picasso and shows the empty-video drawable
                    // directly.
                    if (video.getThumbnailImage().trim().length() > 0)
                        Picasso.with(getActivity())
                                .load(video.getThumbnailImage().toString()
                                        .replace("default", "mqdefault"))
                                .placeholder(R.drawable.video_empty)
                                .error(R.drawable.video_empty)
                                .into(icon);
                    else
                        icon.setImageResource(R.drawable.video_empty);
                }
            }
            //open video player
            view.findViewById(R.id.videorow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked in this order: being offline shows the network alert first, then a
                    // blank link shows the no-link alert, and only then does the type decide where
                    // to go.
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        if (video.getYoutubeId().trim().length() > 0) {
                            if (video.getType().equalsIgnoreCase("document") || video.getType().equalsIgnoreCase("User Documents") || video.getType().equalsIgnoreCase("Admin Documents")) {
                                String documentName = "";

                                // The display name falls back from the trimmed title, to the
                                // trimmed thumbnail string, to the literal "Content".
                                if (video.getVideoTitle().trim().length() > 0)
                                    documentName = video.getVideoTitle().trim();
                                else if (video.getThumbnailImage().trim().length() > 0)
                                    documentName = video.getThumbnailImage().trim();
                                else
                                    documentName = "Content";

                                // Only links ending in ".pdf", ignoring case and surrounding
                                // spaces, go to the PDF opener. Every other document opens in a
                                // WebviewFragment at the URL that Utils derives from the
                                // extension, with DOM storage off.
                                if (video.getYoutubeId().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                                    Utils.openPDFDocuments(getActivity(), documentName, video.getYoutubeId().trim(), true, false, false, null, false, true);
                                } else {
                                    Bundle weburl = new Bundle();
                                    weburl.putString("title", documentName);
                                    weburl.putString("url", Utils.getExtnBasedCustomUrl(video.getYoutubeId()));
                                    weburl.putBoolean("enabledomstorage", false);

                                    // Connectivity is checked a second time just before the web
                                    // view is added. If it is lost, a toast appears instead of the
                                    // alert dialog used above.
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        WebviewFragment webviewFragment = new WebviewFragment();
                                        webviewFragment.setArguments(weburl);
                                        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                                        ft.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
                                        ft.addToBackStack("fragment_weblink");
                                        ft.commit();
                                    } else {
                                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                }
                                // The view is recorded for both the PDF path and the web path,
                                // including when the web path only showed the offline toast.
                                TrackMobileUserMethods.callInsertTrackViewer(getActivity(), video.getVideoId(), "Document", "Insert", null);
                            } else if (video.getType().equalsIgnoreCase("video") || video.getType().equalsIgnoreCase("User Videos") || video.getType().equalsIgnoreCase("Admin Videos")) {
                                // Only "true" or "1", ignoring case and spaces, mark the link as a
                                // YouTube video. Any other value, including an empty one, plays as
                                // a non-YouTube link.
                                boolean isYouTube = false;
                                if(video.getIsYoutubeVideo().trim().equalsIgnoreCase("true") || video.getIsYoutubeVideo().trim().equalsIgnoreCase("1"))
                                    isYouTube = true;

                                // Set before tracking and launch so that the flag is already true
                                // when the player takes over and this fragment next resumes.
                                isVideoPlayCalled = true;
                                TrackMobileUserMethods.callInsertTrackViewer(getActivity(), video.getVideoId(), "Video", "Insert", null);
                                LaunchVideoPlayer launchVideoPlayer = new LaunchVideoPlayer(getActivity());
                                launchVideoPlayer.launchPlayer(video.getYoutubeId().trim(), video.getVideoId().trim(), video.getVideoTitle().trim(), isYouTube, true, false, true);
                            }
                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.no_link_found));
                        }
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            titleView.setText(video.getVideoTitle());
            // Whether the uploader line is shown depends only on the date being non-blank after
            // trimming. Otherwise the line is removed from the layout.
            if (video.getDate().trim().length() > 0)
                createdByView.setText(StringsModel.getStrings().optString(StringsModel.uploadedby) + " " + Utils.getLocalizedMonth(video.getPersonName()));
            else
                createdByView.setVisibility(View.GONE);

            // A blank category removes the line. Otherwise it reads as the localized label, a
            // colon, and the category.
            if (video.getCategory().trim().length() > 0)
                categoryView.setText(StringsModel.getStrings().optString(StringsModel.cd_category) + ": " + video.getCategory());
            else
                categoryView.setVisibility(View.GONE);


            ((TextView)view.findViewById(R.id.desc_label)).setText(StringsModel.getValue(StringsModel.cd_tab_desc));
            ((TextView)view.findViewById(R.id.desc_label)).setTypeface(StaticData.typeface_bold);

            // The count is appended in parentheses only when it is positive, so 5 viewers shows as
            // the label followed by " (5)" and 0 shows the bare label. onResume repeats this
            // formatting, and the two must stay alike.
            viewersLabel = (TextView)view.findViewById(R.id.viewers_label);
            if(video.getViewersCount() > 0)
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers) + " ("+video.getViewersCount()+")");
            else
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
            viewersLabel.setTypeface(StaticData.typeface_bold);

            discussionLabel = (TextView)view.findViewById(R.id.discussions_label);
            if(video.getCommentCount() > 0)
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " ("+video.getCommentCount()+")");
            else
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));

            ((TextView)view.findViewById(R.id.discussions_label)).setTypeface(StaticData.typeface_bold);

            readMore = (TextView)view.findViewById(R.id.read_more);
            // A blank description shows the localized placeholder and skips the read-more check.
            // Otherwise the HTML is converted into the text view, and Utils decides from that view
            // whether to show read more.
            if(video.getDescription().trim().length() == 0) {
                desc.setText(StringsModel.getStrings().optString(StringsModel.no_desc_found));
            } else {
                desc.setText(Utils.convertHTMLDescriptions(video.getDescription().trim(), getActivity(), desc));
                Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
            }

            // Adds the viewers list over this screen, so Back returns here.
            view.findViewById(R.id.viewers_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContentViewersFragment contentViewersFragment = ContentViewersFragment.newInstance(video);
                    FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                    ft.add(R.id.dialogContainer, contentViewersFragment, "fragment_contentviewers");
                    ft.addToBackStack("fragment_contentviewers");
                    ft.commit();
                }
            });
            view.findViewById(R.id.discussions_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callDiscussionsFragment();
                }
            });

            // The requested tab is compared with the localized discussions label, not with a fixed
            // key. A tab named in another language does not match.
            if(selectTab.equalsIgnoreCase(StringsModel.getStrings().optString(StringsModel.cd_tab_discussions))) {
                // Cleared before opening, in the arguments too, so that recreating the view does
                // not open discussions a second time; the match is against the localized
                // discussions tab label.
                selectTab = "";
                getArguments().putString("selectTab", selectTab);
                callDiscussionsFragment();
            }

            // Hidden as soon as the signed-in user has at least one comment on this item. The post
            // callback also hides it after a successful post.
            joinDiscussion = (Button) view.findViewById(R.id.joinDiscussion);
            joinDiscussion.setText(StringsModel.getStrings().optString(StringsModel.join_discussion));
            if(video.getLoginUserCommentsCount() > 0)
                joinDiscussion.setVisibility(View.GONE);
            joinDiscussion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comment dialog opens only when the profile check returns false.
                    // Otherwise nothing else happens here.
                    if(!Utils.checkProfileVisibility(getActivity()))
                        showAlertForPOstComment();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Opens the discussions list for the shared item over this screen with a back stack entry. It
     * is reached from the discussions row, from the requested-tab check, and after a comment is
     * posted.
     */
    void callDiscussionsFragment() {
        ContentDiscussionsFragment contentDiscussionsFragment = ContentDiscussionsFragment.newInstance(video, true);
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.add(R.id.dialogContainer, contentDiscussionsFragment, "fragment_content_discussions");
        ft.addToBackStack("fragment_content_discussions");
        ft.commit();
    }

    /**
     * Builds a full-screen comment dialog on a shared popup layout. The hint is hidden, the input
     * starts empty, and the keyboard shows a Done action.
     */
    void showAlertForPOstComment(){
        final Dialog alertPopup = new Dialog(getActivity(), R.style.full_screen_dialog);
        alertPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertPopup.setContentView(R.layout.updatepopdialog);
        TextView title = (TextView) alertPopup.findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getStrings().optString(StringsModel.post_discussion_title));

        alertPopup.findViewById(R.id.notehint).setVisibility(View.GONE);
        final EditText notesText = (EditText) alertPopup.findViewById(R.id.descriptionedit);
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        notesText.setText("");
        notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_comment));

        alertPopup.findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
        alertPopup.findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                alertPopup.dismiss();
            }
        });

        Button updateButton = (Button) alertPopup.findViewById(R.id.update);
        updateButton.setText(StringsModel.getStrings().optString(StringsModel.post).toUpperCase(Locale.getDefault()));
        updateButton.setTypeface(StaticData.typeface_bold);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A comment that is blank after trimming only shows a toast and keeps the dialog
                // open with its text.
                if(notesText.getText().toString().trim().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                    if(NetworkCheck.CheckNetwork(getActivity())) {
                        // The trimmed comment is posted against the item's status id. The callback
                        // ignores the response text and, on any completion, sets the user's
                        // comment count to 1, hides the join button and opens discussions.
                        Utils.callPostComment_V3(getActivity(), notesText.getText().toString().trim(), video.getpKStatusID(), new AsyncDoneListener() {
                            @Override
                            public void onComplete(String response) {
                                video.setLoginUserCommentsCount(1);
                                joinDiscussion.setVisibility(View.GONE);
                                callDiscussionsFragment();
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }

                    // The dialog closes as soon as the request is started or the offline alert is
                    // shown. It does not wait for the callback.
                    alertPopup.dismiss();
                }
                else
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
            }
        });

        // Finishing the host activity also removes this fragment and every screen stacked on it,
        // not just the dialog.
        alertPopup.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //hide keyboard and close the activity
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                getActivity().finish();
            }
        });

        Button cancelButton = (Button) alertPopup.findViewById(R.id.cancel);
        cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //if no, hide keyboard and dismiss the dialog
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(notesText.getWindowToken(), 0);
                alertPopup.dismiss();
            }
        });

        // Copies the dialog window's attributes and widens them to fill the screen in both
        // directions. They are applied only after show, once the window has taken its layout.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(alertPopup.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Applies the app's custom font across the whole dialog content after all texts are set.
        new CustomFont().overrideFonts(alertPopup.findViewById(android.R.id.content));

        alertPopup.show();
        alertPopup.getWindow().setAttributes(wmlp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws both counts from the shared item, so changes made to it while another screen
        // covered this one appear when it comes back. The formatting matches onCreateView.
        if(video != null) {
            if(video.getCommentCount() > 0)
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " ("+video.getCommentCount()+")");
            else
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));

            if(video.getViewersCount() > 0)
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers) + " ("+video.getViewersCount()+")");
            else
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
        }
        // Clears the flag set before the player launched, so the next resume starts from false.
        if(isVideoPlayCalled) {
            isVideoPlayCalled = false;
        }
    }
}
