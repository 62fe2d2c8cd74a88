/*
 * Lists sessions for check-in in one of three modes (current, upcoming, all), with a keyword
 * search on top. The status field is shared state: it drives the highlighted button, the mode sent
 * to AgendaMethods, the empty-result message and the tag passed when rendering. Fetched sessions
 * go into agendas, and filterSessions copies the matching ones into filteredAgendas. It then
 * renders them into linearLayout through Utils.bindSpeakerSessionsView, or shows the no-data
 * layout. ButterKnife.bind must run before initUI because every annotated field is null until
 * then.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AgendaAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class CheckInSessionsActivity extends BaseActivity {

    /**
     * The three segment buttons are bound to these ids as they stand. Each one sets status,
     * repaints the highlights and fetches again.
     */
    @BindView(R.id.bytime)
    Button currentBtn;

    @BindView(R.id.bytrack)
    Button futureBtn;

    @BindView(R.id.myschedule)
    Button allBtn;

    @BindView(R.id.listLay)
    LinearLayout linearLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.nodataLayout)
    LinearLayout nodataLayout;

    @BindView(R.id.searchlayout)
    LinearLayout searchLayout;

    @BindView(R.id.nodataTextView)
    TextView nodataTextView;

    @BindView(R.id.searchkeyword)
    EditText adv;

    @BindView(R.id.searchclose)
    ImageView search_close;

    /**
     * These fields are final and hold literal strings, so they are constant variables and can
     * serve as the case labels in setBtnBgColor.
     */
    private final String CURRENT = "current";
    private final String FUTURE = "future";
    private final String ALL="all";
    /**
     * Starts in the current-sessions mode, so the first fetch in onCreate asks for current
     * sessions.
     */
    private String status = CURRENT;

    ArrayList<Agenda_BO> agendas = new ArrayList<>();
    ArrayList<Agenda_BO> filteredAgendas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure during setup is only printed, which can leave the screen partly built.
        try {
            MenudrawerSupport menudrawerSupport=new MenudrawerSupport();
            menudrawerSupport.intializeNoMenu(CheckInSessionsActivity.this,R.layout.recyclerview_layout);
            ButterKnife.bind(this);
            setTitle("Check In Sessions");

            initUI();
            setBtnBgColor();
            callSessions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initUI(){
        // Tints the action bar area with the configured top color and makes it visible.
        findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(CheckInSessionsActivity.this)));
        findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);

        ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

        allBtn.setText(StringsModel.getValue(StringsModel.all));
        currentBtn.setText("Current");
        futureBtn.setText("Upcoming");

        adv.setTypeface(StaticData.typeface_italic);
        adv.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);


        scrollView.setVisibility(View.VISIBLE);

        clickListeners();
    }


    void setBtnBgColor(){
        // All three buttons are reset to unselected before one is marked, so exactly one stays
        // highlighted after any mode change.
        currentBtn.setBackgroundResource(R.drawable.unselected_left);
        futureBtn.setBackgroundResource(R.drawable.unselected_middle);
        allBtn.setBackgroundResource(R.drawable.unselected_right);

        switch (status){
            case CURRENT:
                currentBtn.setBackgroundResource(R.drawable.selected_left);

                break;

            case FUTURE:
                futureBtn.setBackgroundResource(R.drawable.selected_middle);

                break;

            case ALL:
                allBtn.setBackgroundResource(R.drawable.selected_right);

                break;
        }
    }


    void clickListeners(){
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = ALL;
                setBtnBgColor();
                callSessions();
            }
        });


        currentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = CURRENT;
                setBtnBgColor();
                callSessions();
            }
        });


        futureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = FUTURE;
                setBtnBgColor();
                callSessions();
            }
        });




        adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action, including ones that do not
                // trigger a search.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    filterSessions();
                    // Returning true consumes the action; any other action id returns false and is
                    // left to the default handling.
                    return true;
                }
                return false;
            }
        });


        adv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: the arrow drawable shows and the close
                // icon hides. Any real text swaps them.
                if (s.toString().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                search_close.setVisibility(View.GONE);
                // Clearing the keyword and filtering again restores the full list of the current
                // mode without a new request.
                adv.setText("");
                filterSessions();
            }
        });

    }

    /**
     * Fetches the sessions for the current status. An empty result clears the list and picks a
     * message for that mode; otherwise the result replaces agendas and the current keyword is
     * applied to it again.
     */
    private void callSessions(){
        AgendaMethods.callGetPastCurrentAndFutureSessions(CheckInSessionsActivity.this, status, new AgendaAsyncDoneListner() {
            @Override
            public void onCompleted(ArrayList<Agenda_BO> agenda_bos) {
                try {
                    // Cleared before the size check, so an empty result also drops the sessions of
                    // the previous mode.
                    agendas.clear();

                    if(agenda_bos.size()==0){
                        linearLayout.removeAllViews();
                        nodataLayout.setVisibility(View.VISIBLE);
                        if(status.equalsIgnoreCase(CURRENT)){
                            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_current_sessions));
                        }
                        else if(status.equalsIgnoreCase(FUTURE)){
                            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_future_sessions));
                        }
                        if(status.equalsIgnoreCase(ALL)){
                            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_sessions_found));
                        }
                    }
                    else {
                        agendas.addAll(agenda_bos);

                        filterSessions();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Case-insensitive substring search over title, summary, location and session status. For
     * example, the keyword " Hall " becomes "hall" and matches a location of "Main Hall". Each of
     * these four getters must return non-null text, because toLowerCase is called on it directly.
     */
    void filterSessions() {
        filteredAgendas.clear();
        String keyword = adv.getText().toString().toLowerCase().trim();

        if (keyword.length() == 0) {
            // An empty keyword keeps every fetched session.
            filteredAgendas.addAll(agendas);
        } else {
            for (Agenda_BO agenda : agendas) {
                if (agenda.getTitle().toLowerCase().contains(keyword) || agenda.getSummary().toLowerCase().contains(keyword) || agenda.getLocation().toLowerCase().contains(keyword) || agenda.getSessionStatus().toLowerCase().contains(keyword)) {
                    filteredAgendas.add(agenda);
                }
            }
        }

        if(filteredAgendas.size() == 0){
            linearLayout.removeAllViews();
            nodataLayout.setVisibility(View.VISIBLE);
        }
        else {
            nodataLayout.setVisibility(View.GONE);
            // The all-sessions mode passes the "CheckIn-All" tag and the other two modes pass
            // "CheckIn"; the same list and flag are passed in both cases.
            if (status.equals(ALL))
                Utils.bindSpeakerSessionsView(filteredAgendas, linearLayout, CheckInSessionsActivity.this, true,"CheckIn-All");
            else
                Utils.bindSpeakerSessionsView(filteredAgendas, linearLayout, CheckInSessionsActivity.this, true,"CheckIn");
        }
    }
}
