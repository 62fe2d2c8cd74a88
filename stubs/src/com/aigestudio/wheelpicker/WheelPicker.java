// Stand-in for the WheelPicker library: a vertical wheel of text items; dragging it selects an item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
	public static final int ALIGN_CENTER = 0, ALIGN_LEFT = 1, ALIGN_RIGHT = 2;
	public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;
	private static final int VISIBLE_ITEMS = 5;

	public interface OnWheelChangeListener {
		void onWheelScrolled(int offset);

		void onWheelSelected(int position);

		void onWheelScrollStateChanged(int state);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List mData = new ArrayList();
	private int mSelected, mItemAlign = ALIGN_CENTER, mItemSpace = 24, mTextColor = Color.GRAY;
	private int mIndicatorColor = Color.BLACK, mCurtainColor = 0x88FFFFFF;
	private boolean mCyclic, mIndicator, mCurtain, mAtmospheric, mCurved;
	private float mDownY, mOffset;
	private OnWheelChangeListener mListener;

	public WheelPicker(Context context) {
		this(context, null);
	}

	public WheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(List data) {
		mData = data != null ? data : new ArrayList();
		if (mSelected >= mData.size()) mSelected = 0;
		requestLayout();
		invalidate();
	}

	public List getData() {
		return mData;
	}

	public void setSelectedItemPosition(int position) {
		mSelected = Math.max(0, Math.min(position, mData.size() - 1));
		invalidate();
	}

	public int getCurrentItemPosition() {
		return mSelected;
	}

	public void setOnWheelChangeListener(OnWheelChangeListener listener) {
		mListener = listener;
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public void setCurtain(boolean curtain) {
		mCurtain = curtain;
		invalidate();
	}

	public void setCurtainColor(int color) {
		mCurtainColor = color;
		invalidate();
	}

	public void setIndicator(boolean indicator) {
		mIndicator = indicator;
		invalidate();
	}

	public void setIndicatorColor(int color) {
		mIndicatorColor = color;
		invalidate();
	}

	/** Fades the items away from the selected one. */
	public void setAtmospheric(boolean atmospheric) {
		mAtmospheric = atmospheric;
		invalidate();
	}

	/** Shrinks the items away from the selected one. */
	public void setCurved(boolean curved) {
		mCurved = curved;
		invalidate();
	}

	/** ALIGN_LEFT or ALIGN_RIGHT; any other value centres the items. */
	public void setItemAlign(int align) {
		mItemAlign = align;
		invalidate();
	}

	public void setItemTextColor(int color) {
		mTextColor = color;
		invalidate();
	}

	public void setItemTextSize(int size) {
		mPaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	public void setItemSpace(int space) {
		mItemSpace = space;
		requestLayout();
		invalidate();
	}

	public void setTypeface(Typeface typeface) {
		mPaint.setTypeface(typeface);
		requestLayout();
		invalidate();
	}

	private int itemHeight() {
		return (int) (mPaint.getFontSpacing() + mItemSpace);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (Object o : mData) width = Math.max(width, (int) mPaint.measureText(String.valueOf(o)));
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = itemHeight(), centerY = getHeight() / 2, size = mData.size();
		if (mCurtain) {
			mPaint.setColor(mCurtainColor);
			canvas.drawRect(0, centerY - h / 2, getWidth(), centerY + h / 2, mPaint);
		}
		if (mIndicator) {
			mPaint.setColor(mIndicatorColor);
			canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mPaint);
			canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mPaint);
		}
		if (size == 0) return;
		float textSize = mPaint.getTextSize();
		int shift = (int) (mOffset / h);
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = mSelected + i - shift;
			if (mCyclic) index = ((index % size) + size) % size;
			else if (index < 0 || index >= size) continue;
			float y = centerY + (i * h) + (mOffset - shift * h);
			float distance = Math.min(1f, Math.abs(y - centerY) / (h * (VISIBLE_ITEMS / 2f + 0.5f)));
			mPaint.setColor(mTextColor);
			if (mAtmospheric) mPaint.setAlpha((int) (255 * (1 - distance * 0.8f)));
			if (mCurved) mPaint.setTextSize(textSize * (1 - distance * 0.3f));
			String text = String.valueOf(mData.get(index));
			float w = mPaint.measureText(text), x;
			if (mItemAlign == ALIGN_LEFT) x = getPaddingLeft();
			else if (mItemAlign == ALIGN_RIGHT) x = getWidth() - getPaddingRight() - w;
			else x = (getWidth() - w) / 2;
			canvas.drawText(text, x, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
			mPaint.setTextSize(textSize);
		}
		mPaint.setAlpha(255);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mData.isEmpty()) return false;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
				mDownY = event.getY();
				if (mListener != null) mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
				return true;
			case MotionEvent.ACTION_MOVE:
				mOffset = event.getY() - mDownY;
				if (mListener != null) mListener.onWheelScrolled((int) mOffset);
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int size = mData.size(), target = mSelected - Math.round(mOffset / itemHeight());
				if (event.getActionMasked() == MotionEvent.ACTION_UP && mOffset == 0)
					target = mSelected + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
				target = mCyclic ? ((target % size) + size) % size : Math.max(0, Math.min(target, size - 1));
				mOffset = 0;
				boolean changed = target != mSelected;
				mSelected = target;
				invalidate();
				if (mListener != null) {
					mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
					if (changed) mListener.onWheelSelected(target);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}
}
