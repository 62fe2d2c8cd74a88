package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The user's own screens in one list: profile, schedule, people followed, activity,
 * stats and pictures. Those screens return here on back.
 */
public class MyAccount extends BaseActivity {
	private static final String[] KEYS = {StringsModel.my_profile, StringsModel.my_schedule,
			StringsModel.people_i_follow, StringsModel.my_activity, StringsModel.my_stats, StringsModel.my_pictures};
	private static final int[] MENUS = {0, 0, Utils.MENU_FOLLOWING, Utils.MENU_MYACTIVITY, Utils.MENU_STATS, Utils.MENU_MYIMAGES};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_account);
		setTitle(StringsModel.getValue(StringsModel.myaccount_title));
		final String[] names = new String[KEYS.length];
		for (int i = 0; i < KEYS.length; i++)
			names[i] = StringsModel.getValue(KEYS[i]);
		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					if (NetworkCheck.CheckNetwork(MyAccount.this))
						PeopleMethods.callPersonDetails(MyAccount.this, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 22, null);
					else
						Utils.showNetworkOfFAlert(MyAccount.this);
				} else if (position == 1) {
					Utils.menuItemsClick(MyAccount.this, Utils.MENU_AGENDA, names[1]);
					Agenda.cmgfrm = "myaccount";
				} else {
					Utils.menuItemsClick(MyAccount.this, MENUS[position], names[position]);
				}
			}
		});
	}
}
