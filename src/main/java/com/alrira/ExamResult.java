/*
 * Shows the result of a finished test: a header of summary figures and a list with one row per
 * question giving the chosen answer, the correct answer and a right or wrong icon. onCreate reads
 * the static fields and examResults as they stand, so they must hold the current test's data
 * before this activity starts. Label texts come from StringsModel at runtime rather than from
 * string resources. Going back by the close button, the back key or the back menu item finishes
 * this screen and opens ExamsList, while the home item opens HomeScreen.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.bo.ExamResultBO;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

public class ExamResult extends BaseActivityForNoMenu {
	/**
	 * The adapter reads this list by position each time a row is drawn and uses its size as the
	 * row count, so an empty list shows only the summary header.
	 */
	static ArrayList<ExamResultBO> examResults = new ArrayList<ExamResultBO>();

	static String testNametxt;
	static String totalQuestionstxt;
	static String attemptedtxt;
	static String correcttxt;
	static int maxmarkstxt;
	static int marksObtainedtxt;
	/**
	 * This is what the obtained field displays, with "%" appended, so a value of "72.5" is shown
	 * as "72.5%".
	 */
	static String percentageOfMarks;
	static String datetxt;

	private TextView testName;
	private TextView totalQuestions;
	private TextView attempted;
	private TextView correct;
	private TextView maxmarks;
	private TextView marksObtained;
	private TextView date;
	private ListView lv;
	/**
	 * A null or blank value hides the logo view; anything else is trimmed and loaded, with nologo2
	 * shown while loading and on failure.
	 */
	static String logo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and the screen is left with only the steps done
		// before it.
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.examresult);
			// Forces the window to fill the screen in both directions.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			TextView jujamatitle = (TextView) findViewById(R.id.jujamatitle);
			jujamatitle.setText(StringsModel.getStrings().optString(StringsModel.exam_result_title));
			
			// The object is built for its effect only and is not kept.
			new TrackDetails(this, "TestResult");
			View closeViewbutton = findViewById(R.id.closeView);
			closeViewbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			ImageView imageViewLogo = (ImageView) findViewById(R.id.logo);
			if (logo != null && logo.trim().length() > 0) {
				Picasso.with(this).load(logo.trim()).error(R.drawable.nologo2).placeholder(R.drawable.nologo2).into(imageViewLogo);
			} else {
				imageViewLogo.setVisibility(View.GONE);
			}
				

			testName = ((TextView) this.findViewById(R.id.testtitle));
			testName.setTypeface(StaticData.typeface_bold);
			totalQuestions = (TextView) this.findViewById(R.id.totalquestionsactual);
			attempted = (TextView) this.findViewById(R.id.attemptedactual);
			correct = (TextView) this.findViewById(R.id.correctactual);
			maxmarks = (TextView) this.findViewById(R.id.maxmarksactual);
			marksObtained = (TextView) this.findViewById(R.id.obtainedactual);
			date = (TextView) this.findViewById(R.id.dateactual);

			((TextView) this.findViewById(R.id.totalquestions)).setText(StringsModel.getStrings().optString(StringsModel.exam_total_questions));
			((TextView) this.findViewById(R.id.totalquestions)).setTypeface(StaticData.typeface_bold);
			
			((TextView) this.findViewById(R.id.attempted)).setText(StringsModel.getStrings().optString(StringsModel.exam_attempted)+" ");
			((TextView) this.findViewById(R.id.attempted)).setTypeface(StaticData.typeface_bold);
			
			((TextView) this.findViewById(R.id.correct)).setText(StringsModel.getStrings().optString(StringsModel.exam_correct));
			((TextView) this.findViewById(R.id.correct)).setTypeface(StaticData.typeface_bold);
			
			((TextView) this.findViewById(R.id.maxmarks)).setText(StringsModel.getStrings().optString(StringsModel.exam_max_marks));
			((TextView) this.findViewById(R.id.maxmarks)).setTypeface(StaticData.typeface_bold);
			
			((TextView) this.findViewById(R.id.obtained)).setText(StringsModel.getStrings().optString(StringsModel.total_score));
			((TextView) this.findViewById(R.id.obtained)).setTypeface(StaticData.typeface_bold);
			
			((TextView) this.findViewById(R.id.date)).setText(StringsModel.getStrings().optString(StringsModel.exam_date));
			((TextView) this.findViewById(R.id.date)).setTypeface(StaticData.typeface_bold);
			
			((TextView) this.findViewById(R.id.qns_ans)).setText(StringsModel.getStrings().optString(StringsModel.exam_qstn_ans));
			((TextView) this.findViewById(R.id.qns_ans)).setTypeface(StaticData.typeface_bold);

			

			// Only the test name is passed through convertHTMLTEXT so its markup is rendered; the
			// other figures are set as plain text.
			testName.setText(Utils.convertHTMLTEXT(testNametxt));
			totalQuestions.setText(totalQuestionstxt);
			attempted.setText(attemptedtxt);
			correct.setText(correcttxt);
			// maxmarkstxt is an int, so it is turned into text before being set.
			maxmarks.setText(String.valueOf(maxmarkstxt));
			marksObtained.setText(percentageOfMarks + "%");
			date.setText(datetxt);
			lv = (ListView) findViewById(android.R.id.list);
			// A transparent cache hint and selector stop rows from being tinted while scrolling or
			// when pressed.
			lv.setCacheColorHint(Color.TRANSPARENT);
			lv.setTextFilterEnabled(true);
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
			lv.setSelector(android.R.color.transparent);
			lv.setDrawSelectorOnTop(true);
			lv.setAdapter(new MyScheduleViewadapter(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rows come straight from examResults by position. getItem returns the position, not the
	 * result object.
	 */
	public class MyScheduleViewadapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * One holder field is shared by all rows, but every getView call reassigns it before use,
		 * so a row never works on another row's views.
		 */
		ViewHolder holder;

		public MyScheduleViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return examResults.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A view is inflated and looked up only when no recycled row is given; the ViewHolder
			// goes into the tag so reused rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.companylist, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
				holder.arrow = (ImageView) convertView.findViewById(R.id.arrowicon);
				holder.text = (TextView) convertView.findViewById(R.id.viewedname);
				holder.text.setTextColor(getResources().getColor(R.color.black));
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
				holder.number.setTextColor(getResources().getColor(R.color.black));

				holder.type = (TextView) convertView.findViewById(R.id.viewednext);
				holder.type.setTextColor(getResources().getColor(R.color.black));
				holder.type.setPadding(0, 5, 0, 0);
				// The icon's existing layout params object is edited in place so the icon takes
				// its image's own size.
				ViewGroup.LayoutParams vp = holder.icon.getLayoutParams();
				vp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				vp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.arrow.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.text.setText(examResults.get(position).getQuestion());
				// Only the label is wrapped in bold tags before conversion, so for a label L and
				// answer B the text "<b>L</b> B" shows L bold and B plain.
				holder.number.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.ur_ans)+"</b> " + examResults.get(position).getSelectedAnswer()));
				holder.type.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.correct_ans)+"</b> " + examResults.get(position).getCorrectAnswer()));
				// Both branches set an image, so a recycled row never keeps the icon of the row it
				// showed before.
				if (examResults.get(position).isCorrect()) {
					holder.icon.setImageDrawable(ContextCompat.getDrawable(ExamResult.this, R.drawable.correct_answer));
				} else {
					holder.icon.setImageDrawable(ContextCompat.getDrawable(ExamResult.this,R.drawable.wrong_answer));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;

		}

		/**
		 * Holds a row's child views so they are found once per inflated row.
		 */
		class ViewHolder {
			ImageView icon;
			ImageView arrow;
			TextView text;
			TextView number;
			TextView type;
			TextView separator;
			RelativeLayout rLayout;
		}
	}

	/**
	 * Instead of returning to the previous screen, this closes the result and opens ExamsList; the
	 * close button and the back menu item both route here.
	 */
	@Override
	public void onBackPressed() {
		finish();
		startActivity(new Intent(this, ExamsList.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.h_menu, menu);
		// The shared menu is reused with search hidden and home shown for this screen.
		menu.findItem(R.id.searchButton).setVisible(false);
		menu.findItem(R.id.homeButton).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemClicked = item.getItemId();

		// The back item is consumed here, while the home item starts HomeScreen without finishing
		// this activity and then still passes the item to the superclass.
		if (itemClicked == R.id.backButton) {
			onBackPressed();
			return true;
		} else if (itemClicked == R.id.homeButton) {
			Intent homeActivity = new Intent(
					getApplicationContext(),
					HomeScreen.class);
			startActivity(homeActivity);
		}

		return super.onOptionsItemSelected(item);
	}

}
