package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.fragments.ComposeMsgFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class MessageSend extends BaseActivityForNoMenu {


    private final String COMPOSE_MSG_FRAGMET_TAG = "ComposeMessageTAG";

    public static String companyId = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        try{

            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView cmp_tv = (TextView) findViewById(R.id.jujamatitle);
            cmp_tv.setText(StringsModel.getStrings().optString(StringsModel.compose_msg));
            View closeViewImg = findViewById(R.id.closeView);
            closeViewImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            getFragmentManager().beginTransaction()
                    .add(R.id.dialogContainer, ComposeMsgFragment.newInstance(companyId),COMPOSE_MSG_FRAGMET_TAG)
                    .addToBackStack(null).commit();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
