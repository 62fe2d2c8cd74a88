/*
 * Shows the comment list in a CommentFragment under a toolbar that uses a custom title view, which
 * is widened once the toolbar has been laid out. Back and up navigation step through the fragment
 * back stack and close the screen when only the comment fragment is left. View intents whose link
 * passes Utils.canOverrideIntent open a FloorPlanFragment in an overlay container when the layout
 * has one, or the FloorPlan activity otherwise. Activity results are passed on to whatever
 * fragment sits in that overlay container.
 */
package com.alrira;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CommentsDialog extends BaseActivityForNoMenu {

	protected Toolbar toolbar = null;
	protected TextView action_bar_title;
	private String toolbar_title;
	private boolean isAlrdyTitleSet = false;
	/**
	 * The up arrow goes through onBackPressed so that it follows the same back-stack rules as the
	 * hardware back key.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.jams_comments_dialog_lay);

		// The toolbar block runs only if the layout has a toolbar, and the support action bar is
		// set only after the toolbar has its configured top color.
		if(findViewById(R.id.toolbar)!=null){
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			action_bar_title = (TextView) findViewById(R.id.action_bar_title1);
			action_bar_title.setText(toolbar_title);

			setPageTitle();
			// The color comes from stored configuration as a string, and Color.parseColor throws
			// IllegalArgumentException if that string is not a color it can parse.
			toolbar.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(this)));
			setSupportActionBar(toolbar);
			if(getSupportActionBar()!=null)
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}


		// This goes through the overridden setTitle below, which writes the text into the custom
		// title view.
		setTitle(com.alrira.model.StringsModel.getValue(com.alrira.model.StringsModel.comments_title));

		FragmentManager fm = getFragmentManager();
		// Looking the fragment up by tag first means a fragment restored after recreation is
		// reused instead of being added again on top of it.
		CommentFragment fragment = (CommentFragment) fm.findFragmentByTag("fragment_comments");

		if (fragment == null) 
		{
			fragment = new CommentFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.commentsContainer, fragment, "fragment_comments");
			// Adding the first fragment to the back stack gives a count of 1, which onBackPressed
			// reads as "only the comment list is showing".
			ft.addToBackStack("fragment_comments");
			ft.commit(); 
		}

	}

	private void setPageTitle(){
		if (findViewById(R.id.action_bar_title1) != null) {

			action_bar_title = (TextView) findViewById(R.id.action_bar_title1);
			action_bar_title.setText(toolbar_title);

			// Center the title once the toolbar has been laid out
			toolbar.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The flag makes the width change run only once, even if setPageTitle is
					// called again.
					if(!isAlrdyTitleSet){
						int toolwidth = toolbar.getWidth();
						int diff = toolwidth - action_bar_title.getWidth();
						// The width is changed only when the toolbar is wider than the title, and
						// both the minimum width and the layout width are set to the toolbar width
						// minus twice that gap.
						if(diff>0){
							int abswidth = toolwidth- diff*2;
							action_bar_title.setMinimumWidth(abswidth);
							action_bar_title.getLayoutParams().width = abswidth;
						}
						isAlrdyTitleSet = true;
					}

				}
			}, 0);

		}
	}
	/**
	 * The text is kept in toolbar_title and shown in the custom TextView, and the framework title
	 * is set to an empty string so it is not drawn next to the custom one.
	 */
	@Override
	public void setTitle(CharSequence title) {
		toolbar_title = title.toString();
		action_bar_title.setText(title);
		super.setTitle("");
	}
	@Override
	public void onBackPressed() {
		int BackstackCount = getFragmentManager()
				.getBackStackEntryCount();

		// A count of 1 means only the comment fragment's entry is left, so popping it would leave
		// an empty screen, and the activity finishes instead.
		if (BackstackCount == 1) 
			finish();
		 else 
			getFragmentManager().popBackStack();
	}

	@Override
	public void startActivity(Intent intent) {
		// Only ACTION_VIEW intents with a non-null data string that Utils.canOverrideIntent
		// accepts are diverted, and all other intents go to the normal startActivity.
		if(TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString()!=null && Utils.canOverrideIntent(intent.getDataString())){
			// When the layout has dialogContainer, the link opens as a FloorPlanFragment on the
			// back stack, so back returns to the comments.
			if(findViewById(R.id.dialogContainer)!=null){
				FloorPlanFragment fragment = new FloorPlanFragment();
				String custom = Utils.getExtnBasedCustomUrl(intent.getDataString());
				String url = intent.getDataString();
				fragment = FloorPlanFragment.newInstance(11, custom,url);
				FragmentTransaction ft =  getFragmentManager().beginTransaction();
				String tag = "FloorplanFragmentTAG";
				ft.add(R.id.dialogContainer, fragment, tag);
				ft.addToBackStack(tag);
				ft.commit();
			}else{
				// Without the container, the link is passed to FloorPlan through its static fields
				// before launch. The explicit intent has no ACTION_VIEW action, so this nested
				// call goes to super and does not loop.
				FloorPlan.am_count = 11;
				FloorPlan.headerString = intent.getDataString();
				FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());
				FloorPlan.isShowHome = true;
				startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
			}
		}else{
			super.startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment in dialogContainer, if any, also gets the result.
		Fragment f = getFragmentManager().findFragmentById(R.id.dialogContainer);
		if(f!=null){
			f.onActivityResult(requestCode, resultCode, data);
		}
	}

}
