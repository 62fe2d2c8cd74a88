package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alrira.model.UservaluesModel;

import alrira.com.R;

/**
 * Class useful for showing a loading indicator. Use
 * constructor AlriraProgressBar(Context c, boolean centered, ViewGroup parent) for adding it to a given
 * parent layout
 */
public class AlriraProgressBar
{
	/**
	 * Full-size overlay holding the bar; it is added to the parent once, and hide() only makes the
	 * bar invisible.
	 */
	private RelativeLayout rl;
	private ProgressBar mProgressBar;
	private String color__;
	private ViewGroup layout;
	private Context mContext;
	private boolean mCentered;

	/**
	 * Weighted luma; e.g. pure red gives 1 - 76.2/255 ≈ 0.70, so white is returned.
	 */
	@ColorInt
	public static int getContrastColor(@ColorInt int color) {
		// darkness of the color: bright colors get black, dark colors get white
		double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
		return darkness < 0.5 ? Color.BLACK : Color.WHITE;
	}


	/**
	 * @param c
	 *            - Context
	 * @param centered
	 *            - true is called in centered position or else gravity at bottom
	 */
	public AlriraProgressBar(Context c, boolean centered)
	{
		color__ = "#FF4081";
		try
		{
			// A non-Activity context throws here; layout stays null, so no bar is built and show()
			// and hide() do nothing.
			Activity act = (Activity) c;
			layout = (ViewGroup) act.findViewById(android.R.id.content).getRootView();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		initAlriraProgressBar(c, centered, layout);

	}

	/**
	 *
	 * @param c
	 *            - Context
	 * @param centered
	 *            - true is called in centered position or else gravity at bottom
	 * @param parent
	 *            - parent layout group in which the animation view will be added
	 */
	public AlriraProgressBar(Context c, boolean centered, ViewGroup parent)
	{
		color__ = "#FF4081";
		initAlriraProgressBar(c, centered, parent);
	}

	/**
	 * @param c
	 *            - Context
	 * @param centered
	 *            - true is called in centered position or else gravity at bottom
	 * @param view
	 *            - parent layout group in which the animation view will be added
	 */
	void initAlriraProgressBar(Context c, boolean centered, ViewGroup view)
	{
		mContext = c;
		mCentered = centered;
		// With a null parent nothing is created and mProgressBar stays null.
		if (view != null)
		{
			int paddingPixel = 0;
			// progress back
			if (centered)
			{
				// create circle progress bar
				mProgressBar = new ProgressBar(c, null, android.R.attr.progressBarStyleSmall);

				paddingPixel = c.getResources().getDimensionPixelOffset(R.dimen.padding);

			}
			else
			{
				paddingPixel = c.getResources().getDimensionPixelOffset(R.dimen.padding);
				// create circle progress bar
				mProgressBar = new ProgressBar(c, null, android.R.attr.progressBarStyleSmall);
			}
			// set progress bar default padding and background
			mProgressBar.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
			mProgressBar.setBackgroundResource(R.drawable.pg_back);
			mProgressBar.setIndeterminate(true);

			// Hybrid or offline builds tint with the ConfPrefData top color, falling back to
			// #FF4081 if reading it throws.
			if (com.renveLia.Utils.checkHybrid() || com.renveLia.Utils.checkOffline())
			{
				//dont remove catch
				try
				{
					color__ = ConfPrefData.getTopColor(c);
				}
				catch (Exception e)
				{
					color__ = "#FF4081";
				}

				int contrastColor = Color.parseColor(color__);
				mProgressBar.getIndeterminateDrawable().setColorFilter(contrastColor, PorterDuff.Mode.SRC_ATOP);
			}
			else
			{
				try
				{
					// Otherwise the selected app color is used, then colorAccent; any exception
					// here falls back to #FF4081.
					if (UservaluesModel.getAppSettings() != null  && UservaluesModel.getAppSettings().getSelectedColor()!=null)
					{
						int contrastColor = Color.parseColor(UservaluesModel.getAppSettings().getSelectedColor());
						mProgressBar.getIndeterminateDrawable().setColorFilter(contrastColor, PorterDuff.Mode.SRC_ATOP);
					} else {
						mProgressBar.getIndeterminateDrawable()
								.setColorFilter(ContextCompat.getColor(c, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

					}

				}catch (Exception ex){
					ex.printStackTrace();
					color__ = "#FF4081";
					int contrastColor = Color.parseColor(color__);
					mProgressBar.getIndeterminateDrawable().setColorFilter(contrastColor, PorterDuff.Mode.SRC_ATOP);
				}
			}

			// progress bar margin and position setting
			RelativeLayout.LayoutParams progParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			// height and width is set for progress bar so that the while parent can
			// detect touch events
			RelativeLayout.LayoutParams mProgressBarParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// create instance of relative layout for adding progressbar and transparent view
			rl = new RelativeLayout(c);


			if (!centered)
			{

				// added a bottom margin to show the animation above keys area
				mProgressBarParams.setMargins(0, 0, 0,
						(int) c.getResources().getDimension(R.dimen.padding) + AppData.getBottomKeysHeight(mContext));
				// this is important line : this line making the backgound relative layout
				// unclickable
				rl.setClickable(false);
				mProgressBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else{

				rl.setGravity(Gravity.CENTER);
				// A clickable full-size overlay takes the touches, blocking the views beneath
				// until hide() is called.
				rl.setClickable(true);
			}
			mProgressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// scaling the progress bar to make it look big
			mProgressBar.setScaleY(1.55f);
			mProgressBar.setScaleX(1.55f);


			mProgressBar.setLayoutParams(mProgressBarParams);
			// add progress bar
			rl.addView(mProgressBar);
			// add relative layout to parent
			view.addView(rl, progParams);
		}
	}

	/**
	 * To show the progress bar
	 */
	public void show()
	{
		if (mProgressBar != null)
		{
			rl.setClickable(mCentered);
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * To hide the progress bar
	 */
	public void hide()
	{

		if (mProgressBar != null)
		{
			// After hide() touches pass through in either mode; show() makes a centered
			// overlay clickable again.
			rl.setClickable(false);
			mProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
