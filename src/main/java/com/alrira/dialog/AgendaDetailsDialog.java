/*
 * Shows one session's details full-screen in a hosted fragment, and writes schedule changes back
 * to the list that opened it. The caller sets the static agendaBo, cmgfrm and positioninArrayList
 * before starting the activity. When the screen closes through the close view, or through back
 * with one back-stack entry left, updateAgendaListData copies the session's flags into that list.
 * It forwards activity results and calendar-permission results to the fragment in the container.
 * Some view intents are redirected to FloorPlan.
 */
package com.alrira.dialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.Agenda;
import com.alrira.BaseActivityForNoMenu;
import com.alrira.FloorPlan;
import com.alrira.TrackDetails;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.fragments.SessiondetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AgendaDetailsDialog extends BaseActivityForNoMenu {
    /**
     * Session shown here; when it is null, the view is not tracked.
     */
    public static Agenda_BO agendaBo;
    /**
     * Names the opening list: "schedule" (any case) updates Agenda.agendas, "agenda_myschedule"
     * updates MYScheduleFragment.mySchedules, and null or any other value leaves both lists
     * untouched.
     */
    public static String cmgfrm;
    /**
     * Index of the session in the opening list; it is compared with the list size before each use.
     */
    public static int positioninArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persondetails_dialog_lay);
        DeviceOreoSetting.changeOreoOrentation(this);

        // permitAll lifts every StrictMode thread check, so disk or network work on the main
        // thread is not flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        new TrackDetails(this,"Session Details");
        if(agendaBo !=null) TrackMobileUserMethods.callInsertTrackViewer(this, agendaBo.getPkNewsAndEventsId(), "ViewSession", "Insert", null);

        TextView text = (TextView) findViewById(R.id.jujamatitle);
        text.setText(StringsModel.getValue(StringsModel.session_details_title));

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAgendaListData();
                finish();
            }
        });

        FragmentManager manager = getFragmentManager();
        // Looking up by tag means a fragment the FragmentManager restored on re-creation is
        // reused, not joined by a second copy.
        SessiondetailsFragment myFragment = (SessiondetailsFragment) manager.findFragmentByTag("fragment_agendadetails");
        if (myFragment == null) {
            SessiondetailsFragment fragment = new SessiondetailsFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.dialogContainer, fragment, "fragment_agendadetails");
            // Putting the first fragment on the back stack gives it one entry, which onBackPressed
            // uses to recognise the last screen.
            transaction.addToBackStack("fragment_agendadetails");
            transaction.commit();
        }
    }

    private void updateAgendaListData() {
        if(cmgfrm==null) return ;
        if (cmgfrm.equalsIgnoreCase("schedule")) {
            if (Agenda.agendas.size() > positioninArrayList) {
                Agenda.agendas.get(positioninArrayList).setAddedSchedule(agendaBo.isAddedSchedule());
                Agenda.agendas.get(positioninArrayList).setAddedtoScheduleQueue(agendaBo.isAddedtoScheduleQueue());
                // Filter ids "2" and "1" exclude each other, so at most one removal happens; e.g.
                // filter "2" with the session no longer a favorite drops the item at that index.
                if (Agenda.advSrchSelValues != null && Agenda.advSrchSelValues.getSelFilterbyId().equals("2") && (!agendaBo.isAddedToFav()) && Agenda.agendas.size() > positioninArrayList)
                    Agenda.agendas.remove(positioninArrayList);
                if (Agenda.advSrchSelValues != null && Agenda.advSrchSelValues.getSelFilterbyId().equals("1")&& (!agendaBo.isAddedSchedule()) && Agenda.agendas.size() > positioninArrayList)
                    Agenda.agendas.remove(positioninArrayList);
                // Runs even when nothing was removed, so the copied flags are redrawn.
                Agenda.viewadapter.notifyDataSetChanged();
            }
        }else if (cmgfrm.equalsIgnoreCase("agenda_myschedule")) {
           // Only a session that is no longer scheduled is removed from My Schedule.
           if(MYScheduleFragment.mySchedules.size() > positioninArrayList && (!agendaBo.isAddedSchedule())){
               MYScheduleFragment.mySchedules.remove(positioninArrayList);
               MYScheduleFragment.myScheduleAdapter.notifyDataSetChanged();
           }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The pair 111 and 1011 closes the screen; any other result goes to the fragment in the
        // container, if one exists.
        if(requestCode==111&&resultCode==1011){
            finish();
        }else{
            Fragment fr= getFragmentManager().findFragmentById(R.id.dialogContainer);
            if(fr !=null)   fr.onActivityResult(requestCode, resultCode, data);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the fragment's calendar reminder request is passed to the fragment.
        if(requestCode==SessiondetailsFragment.PERMI_CAL_ADDREMINDER){
            Fragment fr= getFragmentManager().findFragmentById(R.id.dialogContainer);
            if(fr !=null)   fr.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onBackPressed() {
        int noofBackStackEntry=getFragmentManager().getBackStackEntryCount();
        Log.d("AgendaDetailsDialog","onBackPressed"+noofBackStackEntry);
        // One entry means only the first fragment remains, so back writes the changes back and
        // closes; otherwise one fragment is popped.
        if (noofBackStackEntry ==1) {
            updateAgendaListData();
            finish();
        }else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // A view intent whose data string Utils.canOverrideIntent accepts opens in FloorPlan,
        // configured through its static fields first; the inner startActivity re-enters this
        // method but has no action, so it reaches super.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!=null &&Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count=11;
            FloorPlan.headerString=StringsModel.getStrings().optString(StringsModel.session_details_title);
            FloorPlan.pdf=Utils.getExtnBasedCustomUrl(intent.getDataString());
            FloorPlan.isShowHome = true;
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            super.startActivity(intent);
        }
    }

}
