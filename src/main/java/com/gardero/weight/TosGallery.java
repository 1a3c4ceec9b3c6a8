package com.gardero.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * 竖排的条目带：适配器的每一项一个视图，从上到下排开，选中项停在视图正中。手指拖动或甩动后，
 * 停在离中线最近的一项上，并把它作为选中项。条目不回收（选项表都很短）。
 */
public class TosGallery extends TosAdapterView<Adapter> {
	/** 高度不定时显示的条目数 */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int SNAP_DURATION = 200;

	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinFlingVelocity;
	private final int mMaxFlingVelocity;
	private float mDownY;
	private float mLastY;
	private boolean mDragging;
	private boolean mFlinging;
	private int mItemHeight;

	/** 条目视图的布局参数 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	public TosGallery(Context context) {
		this(context, null);
	}

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();
		mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
	}

	@Override
	protected void onAdapterChanged() {
		mScroller.forceFinished(true);
		removeAllViews();
		scrollTo(0, 0);
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				addView(mAdapter.getView(i, null, this));
			}
		}
		requestLayout();
		invalidate();
	}

	/** 一个条目的高度（第一次测量前为 0） */
	protected int getItemHeight() {
		return mItemHeight;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = 0;
		mItemHeight = 0;
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, unspecified);
			maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
			mItemHeight = Math.max(mItemHeight, child.getMeasuredHeight());
		}
		int itemHeight = mItemHeight > 0 ? mItemHeight : (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(itemHeight * DEFAULT_VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
		int top = getCenterTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cw = child.getMeasuredWidth();
			int left = getPaddingLeft() + (innerWidth - cw) / 2;
			child.layout(left, top, left + cw, top + child.getMeasuredHeight());
			top += mItemHeight;
		}
		if (!mDragging && mScroller.isFinished()) {
			scrollTo(0, mSelectedPosition * mItemHeight);
		}
	}

	/** 正中一格的上沿（不计滚动） */
	protected int getCenterTop() {
		int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		return getPaddingTop() + (innerHeight - mItemHeight) / 2;
	}

	private int getMaxScroll() {
		return Math.max(getChildCount() - 1, 0) * mItemHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
				mLastY = ev.getY();
			}
			break;
		default:
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0 || mItemHeight == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
				mFlinging = false;
			}
			mDownY = mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
				mDragging = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			if (mDragging) {
				int target = getScrollY() + (int) (mLastY - y);
				scrollTo(0, Math.max(0, Math.min(target, getMaxScroll())));
				mLastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
			int velocity = (int) mVelocityTracker.getYVelocity();
			if (mDragging && Math.abs(velocity) > mMinFlingVelocity) {
				mFlinging = true;
				mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScroll());
				invalidate();
			} else {
				snapToNearest();
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToNearest();
			endTouch();
			break;
		default:
			break;
		}
		return true;
	}

	private void endTouch() {
		mDragging = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		} else if (mFlinging) {
			mFlinging = false;
			snapToNearest();
		}
	}

	/** 滑到离中线最近的一项，并把它作为选中项 */
	private void snapToNearest() {
		int position = Math.round((float) getScrollY() / mItemHeight);
		position = Math.max(0, Math.min(position, getChildCount() - 1));
		int dy = position * mItemHeight - getScrollY();
		if (dy != 0) {
			mScroller.startScroll(0, getScrollY(), 0, dy, SNAP_DURATION);
			invalidate();
		}
		setSelectedPosition(position, getChildAt(position));
	}
}
