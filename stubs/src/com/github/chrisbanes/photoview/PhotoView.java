// Stand-in for the PhotoView library: an ImageView that zooms with a pinch (1x to 3x) and resets on a double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends ImageView {
	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mTapDetector;
	private float mScale = 1f;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setScale(mScale * detector.getScaleFactor());
				return true;
			}
		});
		mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				setScale(1f);
				return true;
			}
		});
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float scale) {
		mScale = Math.max(1f, Math.min(scale, 3f));
		setScaleX(mScale);
		setScaleY(mScale);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mTapDetector.onTouchEvent(event);
		super.onTouchEvent(event);
		return true;
	}
}
