package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrira.utils.ConfPrefData;

import alrira.com.R;

public class MenudrawerSupport {
	
	private DrawerLayout mDrawerLayout;	
	private ListView listView;
	private Activity activity;
	private ViewStub stub;
	private ViewStub headerStub;
	private boolean isFromJams = false;
	public void intializeMenudrawer(Activity act, int layout, boolean isFromJams){
		this.isFromJams = isFromJams;
		intializeMenudrawer(act,layout);
	}
	public void intializeMenudrawer(Activity act, int layout){
		activity = act;
		act.setContentView(R.layout.nav_main_layout);		
		headerStub = (ViewStub)act.findViewById(R.id.headerStub);

		if (isFromJams){
			headerStub.setLayoutResource(R.layout.app_bar_jams);
		} else {
			headerStub.setLayoutResource(R.layout.app_bar_main);
		}

		headerStub.inflate();
		mDrawerLayout = (DrawerLayout) act.findViewById(R.id.drawer_layout);		

		mDrawerLayout.setDrawerShadow(R.drawable.shadow, Gravity.END);
		listView = (ListView) act.findViewById(R.id.menuListView);
		try{
			listView.setBackgroundColor(Color.parseColor(ConfPrefData.getBottomColor(act)));
		}catch (IllegalArgumentException i){
			listView.setBackgroundColor(ContextCompat.getColor(act,R.color.tab_bottom_color));
		}
		stub = (ViewStub)act.findViewById(R.id.stub);
		stub.setLayoutResource(layout);
		stub.inflate();		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
						@Override
						public void onDrawerClosed(View drawerView) {
							super.onDrawerClosed(drawerView);
							mDrawerLayout.removeDrawerListener(this);
						}
					});
					mDrawerLayout.closeDrawer(listView);
				
			}
		});	
		mDrawerLayout.addDrawerListener(listener);
	}


	public void intializeNoMenu(Activity act, int layout){
		act.setContentView(R.layout.app_bar_main);		
		ViewStub stub = (ViewStub)act.findViewById(R.id.stub);
		stub.setLayoutResource(layout);
		stub.inflate();		
	}
	DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {}
		@Override
		public void onDrawerStateChanged(int newState){}
		@Override
		public void onDrawerClosed(View drawerView) {}
		@Override
		public void onDrawerOpened(View drawerView) {
			View view = activity.getCurrentFocus();
			if(view != null){  
			    InputMethodManager imm =	(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	};
}
