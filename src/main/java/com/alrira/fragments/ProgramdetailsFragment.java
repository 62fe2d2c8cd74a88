/*
 * Shows one program's details inside a dialog container. It reads the shared
 * ProgramDetailsDialog.detailsBo and fills the header fields, the members, hosts and speakers
 * sections, and a status message with matching action buttons. refreshprogramStatus picks the
 * status from the signup deadline, membership, member status and payment state. Yes, No and Maybe
 * send a response through ProgramMethods, and onSuccess and callRSVP then re-fetch the details
 * through reloadDetails, which rebuilds the status and people sections. Payment, the RSVP form and
 * overridable view links open outside this fragment; when ProgramDetailsDialog.isWentPayment is
 * set, onResume reloads the details.
 */
package com.alrira.fragments;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.NetworkCheck;
import com.alrira.PaymentWebView;
import com.alrira.ProgramsListActivity;
import com.alrira.RSVPActivity;
import com.alrira.StaticData;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.dialog.ProgramOptionsDialog;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;
import com.renveLia.listener.AsyncDoneListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrira.com.R;

/**
 * Registers itself as the ProgramOptionsListener for its own network calls and for the options
 * dialog, so responses, RSVP requests and calendar requests all come back into this fragment.
 */
public class ProgramdetailsFragment extends BaseFragment implements ProgramOptionsListener {
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.maybe)
    TextView maybe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.host)
    TextView host;
    @BindView(R.id.guest)
    TextView noOfGuests;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.signup)
    TextView signUpBy;
    @BindView(R.id.read_more)
    TextView readMore;
    @BindView(R.id.messageText)
    TextView messageText;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.signInBtn)
    Button signinBtn;
    @BindView(R.id.rsvpBtn)
    Button rsvpBtn;
    @BindView(R.id.yesLayout)
    LinearLayout yesLayout;
    @BindView(R.id.noLayout)
    LinearLayout noLayout;
    @BindView(R.id.maybeLayout)
    LinearLayout maybeLayout;
    @BindView(R.id.memberLayout)
    LinearLayout memberLayout;
    @BindView(R.id.hostLayout)
    LinearLayout hostLayout;
    @BindView(R.id.members_label)
    TextView membersLabel;
    @BindView(R.id.hosts_label)
    TextView hostsLabel;
    @BindView(R.id.see_more_members)
    TextView seeMoreMembers;
    @BindView(R.id.see_more_hosts)
    TextView seeMoreHosts;
    @BindView(R.id.extraOptionsLayout)
    LinearLayout optionsLayout;
    @BindView(R.id.speakerLayout)
    LinearLayout speakerLayout;
    @BindView(R.id.speakers_label)
    TextView speakersLabel;
    @BindView(R.id.speakers_list)
    LinearLayout speakersList;
    @BindView(R.id.see_more_speakers)
    TextView seeMoreSpeakers;
    @BindView(R.id.member_list)
    LinearLayout membersList;
    @BindView(R.id.hosts_list)
    LinearLayout hostsList;
    @BindView(R.id.about_label)
    TextView aboutLabel;
    @BindView(R.id.see_more_divider_speaker)
    View speakerSeeMoreDivider;
    @BindView(R.id.see_more_divider_member)
    View memberSeeMoreDivider;
    @BindView(R.id.see_more_divider_host)
    View hostSeeMoreDivider;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.about_layout)
    LinearLayout aboutLayout;
    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;

    /**
     * The program being shown. It is replaced from ProgramDetailsDialog.detailsBo in onCreateView,
     * in onResume and after each reload, so it always mirrors that shared object rather than a
     * private copy.
     */
    private Program_BO programBo;
    /**
     * Set to this in onCreateView and handed to ProgramMethods and ProgramOptionsDialog, so their
     * callbacks reach onSuccess, callRSVP and onCalendar here.
     */
    private ProgramOptionsListener programOptionsListener;
    /**
     * These three flags are passed as they are to Utils.bindMembers. Each see-more click flips one
     * of them, and bindPeopleData reuses the current value, so the user's choice survives a
     * reload.
     */
    private boolean showMoreSpeakers = true;
    private boolean showMoreHosts = true;
    private boolean showMoreMembers = true;
    /**
     * Parses only the date part of the signup end date, meaning the text before any "T". The
     * result is midnight of that day in the default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Parses the server date-time string taken from the logged-in user's values. It is compared
     * against the signup deadline in refreshprogramStatus.
     */
    private SimpleDateFormat serDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View v = inflater.inflate(R.layout.programdetails, container, false);
        try {
            // Binding must run before any view field is touched; every method called below uses
            // the bound views.
            ButterKnife.bind(this, v);
            // detailsBo must already be filled when this fragment is created. If it is null, the
            // exception is caught below and the inflated layout is returned unfilled.
            programBo = ProgramDetailsDialog.detailsBo.getProgram_BO();
            programOptionsListener = this;
            // Static content is filled first, then the click handlers are set. The status runs
            // last because it decides which message and buttons are visible.
            initViews();
            actionListeners();
            refreshprogramStatus();
            // The options icon is hidden unless isMember is 1, so ProgramOptionsDialog, and with
            // it the calendar and RSVP callbacks, can be reached only by members. This check runs
            // only at view creation.
            if (programBo.getIsMember() != 1) {
                more.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            // Any failure during binding or the first fill is printed, and the partly filled view
            // is still returned.
            exception.printStackTrace();
        }
        return v;
    }


    /**
     * Fills the parts that are set once per view: title, date, time, location, host, guests, cost,
     * signup deadline, description, people sections and button labels. reloadDetails does not call
     * this again.
     */
    void initViews() {
        title.setTypeface(StaticData.typeface_regular);
        // Labels come from StringsModel. An empty value falls back to an English default, and the
        // same pattern recurs throughout the file.
        String publicSTR = StringsModel.getValue(StringsModel.public_);
        String privateSTR = StringsModel.getValue(StringsModel.private_);

        if (publicSTR.length() == 0)
            publicSTR = "Public";

        if (privateSTR.length() == 0)
            privateSTR = "Private";

        // Builds the title as HTML: the category name in bold, then an italic "(Public)" or
        // "(Private)" followed by a non-breaking space.
        title.setText(Utils.convertHTMLTEXT("<b>" + programBo.getCategoryName().trim() + "</b> <i>" + (programBo.isPublic() ? "(" + publicSTR + ")" : "(" + privateSTR + ")") + "&nbsp;" + "</i>"));
        // Smaller text size for the visibility suffix after the category name
        SpannableString spannableString = new SpannableString(title.getText());
        int sizeofurlspannabale = getResources().getDimensionPixelSize(R.dimen.text_size_h5);
        // The span starts at the length of the category name as rendered by convertHTMLTEXT, so
        // HTML entities count as single characters, and it runs to the end of the title. For the
        // category "Yoga", the title "Yoga (Public)" plus the trailing space is 14 characters, so
        // the span covers 4 to 14.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeofurlspannabale), Utils.convertHTMLTEXT(programBo.getCategoryName().trim()).toString().length(), title.length(), 0);
        title.setText(spannableString);


        messageText.setTypeface(StaticData.typeface_italic);

        date.setText(programBo.getDisplayProgramDate());
        // The end time is optional, giving "start - end" or just the start. The start time is
        // trimmed without a null check.
        if (programBo.getEndTime() != null && programBo.getEndTime().length() > 0)
            time.setText(programBo.getStartTime().trim() + " - " + programBo.getEndTime().trim());
        else
            time.setText(programBo.getStartTime().trim());

        // Location and host are hidden when blank. Their top drawable is set only when they are
        // shown.
        if (programBo.getLocation() != null && programBo.getLocation().trim().length() > 0) {
            Utils.setTopTextviewDrawable(location);
            location.setText(programBo.getLocation().trim());
        } else
            location.setVisibility(View.GONE);

        if (programBo.getHostNames() != null && programBo.getHostNames().trim().length() > 0) {
            Utils.setTopTextviewDrawable(host);
            host.setText(programBo.getHostNames().trim());
        } else
            host.setVisibility(View.GONE);

        // The guests, cost and signup rows are only ever switched to VISIBLE here. When their
        // value is blank, they keep whatever visibility the layout gives them. Their getters are
        // trimmed without null checks.
        if (programBo.getMaxGuests().trim().length() > 0) {
            noOfGuests.setVisibility(View.VISIBLE);
            String newStr = "<b>" + (StringsModel.getValue(StringsModel.max_no_of_guests).length() > 0 ? StringsModel.getValue(StringsModel.max_no_of_guests) : "Max. No. of Guests") + ":</b> " + programBo.getMaxGuests();
            noOfGuests.setText(Utils.convertHTMLTEXT(newStr));
        }

        if (programBo.getAmount().trim().length() > 0) {
            cost.setVisibility(View.VISIBLE);
            // The amount is shown with a literal "$" prefix, whatever currency it holds.
            String newStr = "<b>" + (StringsModel.getValue(StringsModel.amount).length() > 0 ? StringsModel.getValue(StringsModel.amount) : "Amount") + ":</b> $" + programBo.getAmount();
            cost.setText(Utils.convertHTMLTEXT(newStr));
        }

        if (programBo.getSignupEndDate().trim().length() > 0) {
            signUpBy.setVisibility(View.VISIBLE);
            // Tries to show the signup date with a month name. If that conversion throws, the raw
            // string from the program is shown instead.
            try {
                String signupByString = "<b>" + (StringsModel.getValue(StringsModel.signup_by).length() > 0 ? StringsModel.getValue(StringsModel.signup_by) : "Signup by") + ":</b> " + (MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(programBo.getSignupEndDate()));
                signUpBy.setText(Utils.convertHTMLTEXT(signupByString));
            } catch (Exception e) {
                String signupByString = "<b>" + (StringsModel.getValue(StringsModel.signup_by).length() > 0 ? StringsModel.getValue(StringsModel.signup_by) : "Signup by") + ":</b> " + programBo.getSignupEndDate();
                signUpBy.setText(Utils.convertHTMLTEXT(signupByString));

            }

        }


        aboutLabel.setText(StringsModel.getValue(StringsModel.about_program).length() > 0 ? StringsModel.getValue(StringsModel.about_program) : "About this Program");
        aboutLabel.setTypeface(StaticData.typeface_bold);
        // The description is rendered as HTML. The read-more check runs after the text is set
        // because it looks at desc's content.
        if (programBo.getDescription() != null && programBo.getDescription().trim().length() > 0) {
            desc.setText(Utils.convertHTMLDescriptions(programBo.getDescription().trim(), getActivity(), desc));
            aboutLayout.setVisibility(View.VISIBLE);
            Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
        } else
            aboutLayout.setVisibility(View.GONE);
        bindPeopleData();
        // The Yes and No labels have no English fallback, unlike the other labels here.
        yes.setText(StringsModel.getValue(StringsModel.yes_btn_small));
        no.setText(StringsModel.getValue(StringsModel.no_btn));
        maybe.setText(StringsModel.getValue(StringsModel.maybe).length() > 0 ? StringsModel.getValue(StringsModel.maybe) : "Maybe");
        signinBtn.setText(StringsModel.getValue(StringsModel.pay_online).length() > 0 ? StringsModel.getValue(StringsModel.pay_online) : "Pay Online");
        rsvpBtn.setText(StringsModel.getValue(StringsModel.rsvp_form).length() > 0 ? StringsModel.getValue(StringsModel.rsvp_form) : "RSVP Form");
        signinBtn.setTypeface(StaticData.typeface_bold);
        rsvpBtn.setTypeface(StaticData.typeface_bold);
        yes.setTypeface(StaticData.typeface_bold);
        no.setTypeface(StaticData.typeface_bold);
        maybe.setTypeface(StaticData.typeface_bold);
    }

    /**
     * For each of members, hosts and speakers, a non-empty list shows its label and entries
     * through Utils.bindMembers with the current see-more flag. A null or empty list hides the
     * section and its divider. This runs again after every reload.
     */
    void bindPeopleData() {
        if (ProgramDetailsDialog.detailsBo.getMembers() != null && ProgramDetailsDialog.detailsBo.getMembers().size() > 0) {
            membersLabel.setText(StringsModel.getValue(StringsModel.tab_members));
            membersLabel.setTypeface(StaticData.typeface_bold);
            Utils.bindMembers(getActivity(), membersList, ProgramDetailsDialog.detailsBo.getMembers(), seeMoreMembers, showMoreMembers);
        } else {
            memberSeeMoreDivider.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
        }
        if (ProgramDetailsDialog.detailsBo.getHosts() != null && ProgramDetailsDialog.detailsBo.getHosts().size() > 0) {
            // An empty localized hosts label falls back to the singular "Host".
            hostsLabel.setText(StringsModel.getValue(StringsModel.hosts).length() > 0 ? StringsModel.getValue(StringsModel.hosts) : "Host");
            hostsLabel.setTypeface(StaticData.typeface_bold);
            Utils.bindMembers(getActivity(), hostsList, ProgramDetailsDialog.detailsBo.getHosts(), seeMoreHosts, showMoreHosts);
        } else {
            hostSeeMoreDivider.setVisibility(View.GONE);
            hostLayout.setVisibility(View.GONE);
        }

        if (ProgramDetailsDialog.detailsBo.getSpeakers() != null && ProgramDetailsDialog.detailsBo.getSpeakers().size() > 0) {
            speakersLabel.setText(StringsModel.getValue(StringsModel.tab_speakers));
            speakersLabel.setTypeface(StaticData.typeface_bold);
            Utils.bindMembers(getActivity(), speakersList, ProgramDetailsDialog.detailsBo.getSpeakers(), seeMoreSpeakers, showMoreSpeakers);
        } else {
            speakerSeeMoreDivider.setVisibility(View.GONE);
            speakerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decides the status message and which of the options area, Pay Online, RSVP Form and
     * Yes/No/Maybe actions are shown. Everything is hidden first, so each call starts clean and
     * each branch turns on only what applies; this matters on repeat calls after a reload.
     */
    void refreshprogramStatus() {
        optionsLayout.setVisibility(View.GONE);
        signinBtn.setVisibility(View.GONE);
        rsvpBtn.setVisibility(View.GONE);
        layoutActions.setVisibility(View.GONE);
        try {
            boolean isCompletedProgram = false;
            String signupEndDate = programBo.getSignupEndDate();
            if (signupEndDate.trim().length() > 0) {
                // Cuts off the time part when the value is an ISO-style date-time, leaving a plain
                // date that dateFormat can parse.
                if (signupEndDate.contains("T")) {
                    signupEndDate = signupEndDate.substring(0, signupEndDate.indexOf("T"));
                }
                // The deadline parses as midnight of its day, so the day itself counts as closed.
                // For example, with signup end day D and a server time of D at 10:00, D at 00:00
                // is before D at 10:00, so registration is closed.
                isCompletedProgram = dateFormat.parse(signupEndDate).before(serDateFormat.parse(UservaluesModel.getLoginUserValues().getServerDateTime()));
            }
            // A passed deadline wins over any membership state. It shows a red "Registration
            // closed." and nothing else.
            if (isCompletedProgram) {
                messageText.setText(StringsModel.getValue(StringsModel.registration_closed).length() > 0 ? StringsModel.getValue(StringsModel.registration_closed) : "Registration closed.");
                messageText.setTextColor(getResources().getColor(R.color.redcolor));
                optionsLayout.setVisibility(View.VISIBLE);

            } else if (programBo.getIsMember() == 1) {
                // The member status is compared case-insensitively against "Declined", "Maybe" and
                // "Accepted". Any other value falls through to the max-reached and invitation
                // branches.
                if (programBo.getMemberStatus().equalsIgnoreCase("Declined")) {
                    messageText.setText(StringsModel.getValue(StringsModel.alert_responded_as_declined).length() > 0 ? StringsModel.getValue(StringsModel.alert_responded_as_declined) : "You have responded as \"declined\" to this program.");
                    messageText.setTextColor(getResources().getColor(R.color.confim_color));
                    optionsLayout.setVisibility(View.VISIBLE);

                } else if (programBo.getMemberStatus().equalsIgnoreCase("Maybe")) {
                    messageText.setText(StringsModel.getValue(StringsModel.alert_responded_as_maybe).length() > 0 ? StringsModel.getValue(StringsModel.alert_responded_as_maybe) : "You have responded as \"Maybe\" to this program.");
                    messageText.setTextColor(getResources().getColor(R.color.confim_color));
                    optionsLayout.setVisibility(View.VISIBLE);

                } else if (programBo.getMemberStatus().equalsIgnoreCase("Accepted")) {
                    // An accepted member whose payment is not "Pending" gets no message, and the
                    // options area stays hidden from the reset above.
                    if (!programBo.getPaymentStatus().equalsIgnoreCase("Pending")) {
                        // Nothing to show once payment is no longer pending
                    } else if ((programBo.getPaymentOption().equalsIgnoreCase("Credit Card") || programBo.getPaymentOption().equalsIgnoreCase("Debit Card")) && programBo.isRSVP() && programBo.isPayOnline()) {
                        // Pay Online appears only for a pending payment by "Credit Card" or "Debit
                        // Card" when the program has RSVP and online payment turned on.
                        messageText.setText(StringsModel.getValue(StringsModel.alert_complete_payment_to_continue).length() > 0 ? StringsModel.getValue(StringsModel.alert_complete_payment_to_continue) : "Please complete payment to continue this program.");
                        messageText.setTextColor(getResources().getColor(R.color.confim_color));
                        signinBtn.setVisibility(View.VISIBLE);
                        optionsLayout.setVisibility(View.VISIBLE);
                    } else if (programBo.getPaymentOption().trim().equalsIgnoreCase("")) {
                        // A blank payment option means none has been saved yet, so only the RSVP
                        // Form button is offered.
                        messageText.setText(StringsModel.getValue(StringsModel.alert_click_rsvp).length() > 0 ? StringsModel.getValue(StringsModel.alert_click_rsvp) : "Please click on \"RSVP Form\" to save payment options.");
                        messageText.setTextColor(getResources().getColor(R.color.confim_color));
                        rsvpBtn.setVisibility(View.VISIBLE);
                        optionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        String msg;
                        // The localized template gets the payment option as its only argument to
                        // String.format. If the template has no format specifier, the option is
                        // simply not shown.
                        if (StringsModel.getValue(StringsModel.alert_selected_payment_option).length() > 0)
                            msg = String.format(StringsModel.getValue(StringsModel.alert_selected_payment_option), programBo.getPaymentOption());
                        else
                            msg = "You have selected " + "\"" + programBo.getPaymentOption() + "\" " + "as your payment option.";
                        messageText.setText(msg);
                        messageText.setTextColor(getResources().getColor(R.color.confim_color));
                        optionsLayout.setVisibility(View.VISIBLE);
                    }

                } else if (programBo.isMaxReached() == 1) {
                    // A member who has not responded to a full program sees the closed message,
                    // without the response buttons.
                    messageText.setText(StringsModel.getValue(StringsModel.registration_closed).length() > 0 ? StringsModel.getValue(StringsModel.registration_closed) : "Registration closed.");
                    messageText.setTextColor(getResources().getColor(R.color.redcolor));
                    optionsLayout.setVisibility(View.VISIBLE);
                    layoutActions.setVisibility(View.GONE);

                } else {
                    // The only path that shows the Yes/No/Maybe actions: a member who has not
                    // responded, before the deadline, while places remain.
                    layoutActions.setVisibility(View.VISIBLE);
                    messageText.setText(StringsModel.getValue(StringsModel.alert_respond_to_program_invitation).length() > 0 ? StringsModel.getValue(StringsModel.alert_respond_to_program_invitation) : "Please respond to the program invitation by clicking one of the buttons below.");
                    messageText.setTextColor(getResources().getColor(R.color.confim_color));
                    optionsLayout.setVisibility(View.VISIBLE);

                }
            } else if (programBo.isMaxReached() == 1) {
                // A non-member sees a message only when the program is full. Otherwise every
                // status control stays hidden.
                messageText.setText(StringsModel.getValue(StringsModel.registration_closed).length() > 0 ? StringsModel.getValue(StringsModel.registration_closed) : "Registration closed.");
                messageText.setTextColor(getResources().getColor(R.color.redcolor));
                optionsLayout.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            // If either date fails to parse, the controls stay hidden from the reset, and the
            // message text keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Sets up the see-more toggles, the three invitation responses, the options menu, payment and
     * the RSVP form.
     */
    void actionListeners() {
        seeMoreMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and rebinds the same list, so Utils.bindMembers redraws it in the
                // other mode.
                if (showMoreMembers)
                    showMoreMembers = false;
                else
                    showMoreMembers = true;
                Utils.bindMembers(getActivity(), membersList, ProgramDetailsDialog.detailsBo.getMembers(), seeMoreMembers, showMoreMembers);
            }
        });
        seeMoreHosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showMoreHosts)
                    showMoreHosts = false;
                else
                    showMoreHosts = true;
                Utils.bindMembers(getActivity(), hostsList, ProgramDetailsDialog.detailsBo.getHosts(), seeMoreHosts, showMoreHosts);
            }
        });
        seeMoreSpeakers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showMoreSpeakers)
                    showMoreSpeakers = false;
                else
                    showMoreSpeakers = true;
                Utils.bindMembers(getActivity(), speakersList, ProgramDetailsDialog.detailsBo.getSpeakers(), seeMoreSpeakers, showMoreSpeakers);
            }
        });
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal "Yes", "No" or "Maybe" is sent with the invitation id. The result
                // arrives through programOptionsListener, and onSuccess then reloads the details.
                ProgramMethods.callRespondToProgramInvitation(getActivity(), programBo.getInvitationId(), "Yes", programOptionsListener);
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgramMethods.callRespondToProgramInvitation(getActivity(), programBo.getInvitationId(), "No", programOptionsListener);
            }
        });

        maybeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgramMethods.callRespondToProgramInvitation(getActivity(), programBo.getInvitationId(), "Maybe", programOptionsListener);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown through the support fragment manager, so the hosting
                // activity must be an AppCompatActivity or the cast throws.
                ProgramOptionsDialog.getInstance(getActivity(), programBo, programOptionsListener).show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Program Options");
            }
        });
        signinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaymentView();
            }
        });

        rsvpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRSVP();
            }
        });
    }

    /**
     * Checks connectivity first and shows the offline alert if there is none. The intent has no
     * ACTION_VIEW action, so the overridden startActivity passes it straight through.
     */
    void openPaymentView() {
        if (NetworkCheck.CheckNetwork(getActivity())) {
            try {
                // PaymentWebView receives the trimmed program id under "Id" and the trimmed
                // invitation id under "EXTRA_INVTN_ID".
                startActivity(new Intent(getActivity(), PaymentWebView.class)
                        .putExtra("Id", programBo.getProgramId().trim())
                        .putExtra("EXTRA_INVTN_ID", programBo.getInvitationId().trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the program in case detailsBo was replaced while another screen was open. The
        // payment flag is cleared before reloading so that each return triggers only one reload.
        if (ProgramDetailsDialog.detailsBo != null) {
            programBo = ProgramDetailsDialog.detailsBo.getProgram_BO();
            if (ProgramDetailsDialog.isWentPayment) {
                ProgramDetailsDialog.isWentPayment = false;
                reloadDetails(false);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", StringsModel.getValue(StringsModel.program_details));
            // The web view receives the program-details title, a URL rewritten by
            // Utils.getExtnBasedCustomUrl, and DOM storage turned on.
            bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            android.app.FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
            transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
            // Added to the back stack so that Back removes the web view and returns to these
            // details.
            transaction.addToBackStack("fragment_weblink");
            transaction.commit();
        } else
            super.startActivity(intent);
    }

    @Override
    public void callRSVP() {
        // Sets the shared hasDataChange flag, then reloads and opens the RSVP form once fresh
        // details arrive.
        ProgramsListActivity.hasDataChange = true;
        reloadDetails(true);

    }

    void openRSVP() {
        // The RSVP screen gets its program and origin through static fields, which are set here
        // before the fragment is added.
        RSVPActivity.program_BO = programBo;
        RSVPActivity.comingFrom = "details";
        RSVPFragment rsvpFragment = new RSVPFragment();
        android.app.FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        // Uses the platform fragment manager and the back stack, like the web link, so Back
        // returns here.
        transaction.add(R.id.dialogContainer, rsvpFragment, "FRAGMENT_RSVP");
        transaction.addToBackStack("FRAGMENT_RSVP");
        transaction.commit();
    }

    @Override
    public void onSuccess(String message) {
        // Called after a successful response or option. It sets the shared change flag and
        // refreshes without opening RSVP.
        ProgramsListActivity.hasDataChange = true;
        reloadDetails(false);
    }

    @Override
    public void onCalendar() {
        // From Marshmallow on, calendar access needs a runtime permission check. On older versions
        // the event is toggled directly.
        if (Utils.hasMarshmallow()) {
            try {
                checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            callAddORRemoveCalender();
        }
    }

    /**
     * Request code used to match the calendar permission answer in onRequestPermissionsResult.
     */
    private final int PERMI_CAL_ADDCALENDAR = 131;

    void checkCalendarPermissionEnabled(int requestCode) {
        try {
            // Only WRITE_CALENDAR is checked, but both read and write are requested. When write is
            // already granted, the calendar is toggled immediately.
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, requestCode);
            } else {
                callAddORRemoveCalender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDCALENDAR:
                // Only the first result is checked, which is WRITE_CALENDAR, the first permission
                // in the request. A denial shows the permission-denied alert.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAddORRemoveCalender();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
                }
                return;
        }
    }

    /**
     * Works as a toggle: if an event for this program id already exists, it is removed; otherwise
     * one is added with a reminder. Any exception here is caught and produces no message.
     */
    void callAddORRemoveCalender() {
        try {
            AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(), programBo.getProgramId(), "Program", true);
            if (addOrRemoveCalUtils.isEventExists()) {
                addOrRemoveCalUtils.removeFromCalendar();
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                // The start date is first converted to an "MM/dd/yyyy" string, then parsed into a
                // Date. The times, category name as title, description and location are passed
                // alongside.
                Date eventDate = dateFormat.parse(MyDateUtils.changeDateFormatwithOutSeconds(programBo.getStartDate()));
                addOrRemoveCalUtils.addOrUpdateToCalenderAndReminder(programBo.getStartTime(), programBo.getEndTime(), eventDate, programBo.getCategoryName(), programBo.getDescription(), programBo.getLocation());
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Re-fetches the program and, on completion, re-reads programBo from detailsBo and rebuilds
     * only the status and people sections. initViews is not rerun, so the title, time, location,
     * cost and description keep their first values.
     */
    void reloadDetails(final boolean callRSVP) {
        ProgramMethods.callGetProgramDetailsByUserId(getActivity(), programBo.getProgramId(), new AsyncDoneListener() {
            @Override
            public void onComplete() {
                programBo = ProgramDetailsDialog.detailsBo.getProgram_BO();
                refreshprogramStatus();
                bindPeopleData();
                // Set only by callRSVP, so the RSVP form opens on top of the refreshed details.
                if (callRSVP)
                    openRSVP();
            }
        });
    }
}
