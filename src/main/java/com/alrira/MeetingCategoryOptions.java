package com.alrira;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.fragments.AfterEventHoursFragment;
import com.alrira.fragments.QuickMeetingSetupFragment;
import com.alrira.fragments.RequestMeetingFragment;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class MeetingCategoryOptions extends AppCompatDialog {
    private Context context;
    private ListView listView;
    private String comingFrom = "";
    private String companyId = "0";
    private boolean launchActivity;


    public MeetingCategoryOptions(Context context, String comingFrom) {
        super(context);
        this.context = context;
        this.comingFrom = comingFrom;
        companyId = "0";
        launchActivity = true;
    }

    public MeetingCategoryOptions(Context context, String comingFrom, String companyId) {
        super(context);
        this.context = context;
        this.comingFrom = comingFrom;
        this.companyId = companyId;
        this.launchActivity = true;
    }

    public MeetingCategoryOptions(Context context, String comingFrom, String companyId, boolean launchActivity) {
        super(context);
        this.context = context;
        this.comingFrom = comingFrom;
        this.companyId = companyId;
        this.launchActivity = launchActivity;
    }
    public MeetingCategoryOptions(Context context, String comingFrom, boolean launchActivity) {
        super(context);
        this.context = context;
        this.comingFrom = comingFrom;
        this.companyId = "0";
        this.launchActivity = launchActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.dialog_listview);

            TextView textView = (TextView) findViewById(R.id.fTitleView);
            textView.setTypeface(StaticData.typeface_bold);
            textView.setText(StringsModel.getValue(StringsModel.meeting_cat).length() > 0 ?  StringsModel.getValue(StringsModel.meeting_cat):  "Select Meeting Category");
            textView.setVisibility(View.VISIBLE);
            findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);
            listView = (ListView) findViewById(R.id.listView1);
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
            listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));
            listView.setSelector(R.color.type_selected);
            TypesAdapter adapter = new TypesAdapter();
            listView.setAdapter(adapter);
            new CustomFont().overrideFonts(findViewById(android.R.id.content));


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    class TypesAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ViewHolder holder;
        String[] mTypes = {StringsModel.getValue(StringsModel.during_event_hrs), StringsModel.getValue(StringsModel.after_event_hrs)};

        public TypesAdapter() {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.types_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listname);
                holder.rb = (ImageView) convertView.findViewById(R.id.imageView);
                holder.rb.setImageResource(R.drawable.radio_off);
                holder.name.setTypeface(StaticData.typeface_regular);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                holder.name.setText(mTypes[position]);
                holder.rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleOnclick(position);
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleOnclick(position);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        private void handleOnclick(int position) {
            if (!comingFrom.toLowerCase().contains("people")){

                if (position == 0) {
                    QuickMeetingSetupDialog.meetingType = "during";
                } else {
                    QuickMeetingSetupDialog.meetingType = "after";
                }

                QuickMeetingSetupDialog.cmgfrm = comingFrom;
                QuickMeetingSetupDialog.companyId = companyId;
                QuickMeetingSetupDialog.BaseComingFrom = comingFrom;


                //clear static data
                QuickMeetingSetupDialog.mSelected.clear();
                AdvancedSearchDialog.clearStaticData();

                if (launchActivity) {
                    Intent intent = new Intent(context, QuickMeetingSetupDialog.class);
                    context.startActivity(intent);
                } else {
                    QuickMeetingSetupFragment quickMeetingSetupFragment;
                    FragmentManager fm = ((Activity) context).getFragmentManager();
                    quickMeetingSetupFragment = (QuickMeetingSetupFragment) fm.findFragmentByTag("QuickMeetingSetUpFragmentTAG");

                    if (quickMeetingSetupFragment == null) {
                        quickMeetingSetupFragment = new QuickMeetingSetupFragment();
                        quickMeetingSetupFragment = QuickMeetingSetupFragment.newInstance(QuickMeetingSetupDialog.meetingType, QuickMeetingSetupDialog.companyId, QuickMeetingSetupDialog.mSelected, QuickMeetingSetupDialog.groupmeeting, QuickMeetingSetupDialog.one2onemeeting);

                        FragmentTransaction ft = fm.beginTransaction();
                        //add fragment name tag
                        ft.add(R.id.dialogContainer, quickMeetingSetupFragment, "QuickMeetingSetUpFragmentTAG");
                        // add to backstack
                        ft.addToBackStack("QuickMeetingSetUpFragmentTAG");
                        ft.commit();
                    }
                }
            } else {
                if (position == 0) {
                    if (launchActivity) {
                        Intent intent = new Intent(context, RequestMeetingDialog.class);
                        context.startActivity(intent);
                    } else {
                        RequestMeetingFragment requestMeetingFragment;
                        FragmentManager fm = ((Activity) context).getFragmentManager();
                        requestMeetingFragment = (RequestMeetingFragment) fm.findFragmentByTag("RequestMeetingFragmentTAG");

                        if (requestMeetingFragment == null) {
                            requestMeetingFragment = new RequestMeetingFragment();
                            requestMeetingFragment = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId, RequestMeetingDialog.companyID, RequestMeetingDialog.Selected_people);

                            FragmentTransaction ft = fm.beginTransaction();
                            //add fragment name tag
                            ft.add(R.id.dialogContainer, requestMeetingFragment, "RequestMeetingFragmentTAG");
                            // add to backstack
                            ft.addToBackStack("RequestMeetingFragmentTAG");
                            ft.commit();
                        }
                    }

                } else {
                    if (launchActivity) {
                        Intent intent = new Intent(context, AfterEventHoursDialog.class);
                        context.startActivity(intent);
                    } else {
                        AfterEventHoursFragment afterEventHoursFragment;
                        FragmentManager fm = ((Activity) context).getFragmentManager();
                        afterEventHoursFragment = (AfterEventHoursFragment) fm.findFragmentByTag("AfterEventHoursFragmentTAG");

                        if (afterEventHoursFragment == null) {
                            afterEventHoursFragment = new AfterEventHoursFragment();
                            afterEventHoursFragment = AfterEventHoursFragment.newInstance(AfterEventHoursDialog.Invitename, AfterEventHoursDialog.people, AfterEventHoursDialog.requestfrom, AfterEventHoursDialog.Selected_people);

                            FragmentTransaction ft = fm.beginTransaction();
                            //add fragment name tag
                            ft.add(R.id.dialogContainer, afterEventHoursFragment, "AfterEventHoursFragmentTAG");
                            // add to backstack
                            ft.addToBackStack("AfterEventHoursFragmentTAG");
                            ft.commit();
                        }
                    }
                }
            }

            dismiss();

        }

        class ViewHolder {
            TextView name;
            ImageView rb;
        }
    }
}
