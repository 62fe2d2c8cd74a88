package com.renveLia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.renveLia.bo.Twitt;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Lists tweets cached in the local database. Tapping one opens its link in FloorPlan when the
 * network is available.
 */
public class TwitterActivity extends Activity {

	
	ArrayList<Twitt> twitts = new ArrayList<Twitt>();
	LinearLayout menulayout;
	ListView lv;
	/** responsible to handle the Menu Bar */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate our menu which can gather user input for selection
		getMenuInflater().inflate(R.menu.h_menu, menu);

		return true;
	}

	/** invoked when a menu item was selected form the Menu */
	public boolean onOptionsItemSelected(MenuItem item) {
	
		switch (item.getItemId()) {
		case R.id.backButton: {
			onBackPressed();
			break;
		}
		

		case R.id.homeButton: {
			twitts.clear();
			// CLEAR_TOP finishes every activity above an existing AlriRaDemoActivity in the task.
			startActivity(new Intent(getApplicationContext(), AlriRaDemoActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try{
        new MenudrawerSupport().intializeMenudrawer(this,
				R.layout.surveyhome_offline);

        setTitle("Twitter");
        lv = (ListView)findViewById(android.R.id.list);
        // 1-pixel transparent views serve as header and footer, padding the ends of the
        // list. On older Android versions, headers must be added before setAdapter.
        View v = new View(this);
        // setBackground exists only from API 16; older versions use setBackgroundColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackground( new ColorDrawable(getResources().getColor(
					R.color.transp)));
		} else {
			v.setBackgroundColor(getResources().getColor(
					R.color.transp));
		}
        v.setMinimumHeight(1);
       
       lv.addHeaderView(v);
       View f = new View(this);
       f.setBackgroundColor(getResources().getColor(R.color.transp));
       f.setMinimumHeight(1);
       lv.addFooterView(f);
       // A zero cache hint stops the list from painting a solid color behind rows while scrolling.
       lv.setCacheColorHint(Color.TRANSPARENT);
       lv.setTextFilterEnabled(true);
       lv.setDrawSelectorOnTop(true);
	   
	   
	   lv.setPadding(3, 3, 3, 3);
	   lv.setDivider(new ColorDrawable(getResources().getColor(R.color.transp)));
	   // Transparent 3-pixel dividers leave gaps that show the gray list background between rows.
	   lv.setDividerHeight(3);
	   lv.setBackgroundColor(getResources().getColor(R.color.gray));
	   
	   DatabaseHandler db = new DatabaseHandler(this, null);
	   twitts = db.getTwitterResponse();
	   // An empty result leaves the list without an adapter and shows the no-data layout instead.
	   if(twitts.size()>0){
		   findViewById(R.id.nodataLayout).setVisibility(View.GONE);
		   lv.setAdapter(new TwittListAdapter(this));
	   }else{
		   findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
	   }
        
        }catch(Exception e){
        	e.printStackTrace();
        	}
    }

  

	@Override
	public void onBackPressed() {
		twitts.clear();
		// Back always opens Sociamedia rather than the previous activity in the stack.
		startActivity(new Intent(TwitterActivity.this,Sociamedia.class));
		finish();
	}
	
	private class TwittListAdapter extends BaseAdapter {

		/* *********************************
		 * We use the holder pattern It makes the view faster and avoid finding
		 * the component
		 * **********************************/
		private ViewHolder holder;

		private LayoutInflater mInflater;
		private Bitmap bitmap;
		private String str;
		public TwittListAdapter(TwitterActivity context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);

		}

		/**
		 * The number of items in the list is determined by the number of
		 * tweets in our list.
		 * 
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return twitts.size();
		}

		/**
		 * Since the data comes from an array, just returning null for now.
		 * 
		 * @see android.widget.ListAdapter#getItem(int)
		 */
		public Object getItem(int position) {
			return null;
		}

		/**
		 * Always returns 0.
		 * 
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * 
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls to findViewById() on each row.

			if (convertView == null) {
				
				convertView = mInflater
						.inflate(R.layout.alertslist_offline, null);

                // Creates a ViewHolder and store references to the children
				// views
				// We want to avoid going down the tree unneccessarily every time
				// the
				// view changes.
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.title.setTextColor(Color.BLACK);
				// The title takes a fixed two-line height, with an ellipsis past that.
				holder.title.setLines(2);
				holder.title.setEllipsize(TextUtils.TruncateAt.END);
				holder.title.setTypeface(null,Typeface.BOLD);
				holder.postedOn = (TextView) convertView.findViewById(R.id.postedOn);
				holder.desc = (TextView) convertView.findViewById(R.id.description);
				holder.desc.setMaxLines(2);
				holder.title.setMaxLines(2);
				holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);

				holder.icon.setVisibility(View.VISIBLE);

				

				// bind the data efficiently with the holder.
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText(twitts.get(position).getTitle().toString());
			holder.desc.setText(twitts.get(position).getDesc().toString());
			
			str = twitts.get(position).getPostedOn().trim();
			if(str.split(" ").length > 2){
				
					// Values with fewer than three space-separated words show no date. For
					// "a b c d" it shows "b c,  d", because the substring keeps its leading space.
					holder.postedOn.setText(str.split(" ")[1]+" "+str.split(" ")[2]+", "+str.substring(str.lastIndexOf(" ")));
			} else {
				holder.postedOn.setText("");
			}
			
			// Every row shows the same profile image, decoded from disk on each bind. A missing
			// file falls back to nologo2.
			bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext())+"twitter/profile_image_url.png");
            if(bitmap!=null)
            	holder.icon.setImageBitmap(bitmap);
            else
            	holder.icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nologo2));
            convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					// The link is read from the list at tap time, not at bind time.
					final String str = twitts.get(position).getLink();
					if (NetworkCheck
							.CheckNetwork(TwitterActivity.this)) {
						// FloorPlan reads these static fields when it starts, so they are set
						// before the launch.
						FloorPlan.am_count = 2;
						FloorPlan.pdf = str;
						FloorPlan.floorplan = null;
						FloorPlan.isRefresh = false;
						startActivity(new Intent(
								TwitterActivity.this,
								FloorPlan.class));

					} else {
						Utils.showNoNetworkDialog(TwitterActivity.this);
					}
				}
				});
			return convertView;
		}

		class ViewHolder {
			TextView title, postedOn, desc;
			ImageView icon;
		}
	}


}
