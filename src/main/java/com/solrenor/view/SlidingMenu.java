package com.solrenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左侧弹出菜单的横向容器。唯一的子视图是一个横向 LinearLayout，里面第一个视图是菜单，第二个是内容：
 * 菜单宽度为本视图宽度减去 MENU_RIGHT_GAP_DP，内容宽度等于本视图宽度。关闭时内容占满本视图，
 * 打开时菜单滑出、内容右移。手指松开时按滑过的距离停在打开或关闭。
 */
public class SlidingMenu extends HorizontalScrollView {
	/** 菜单打开时内容露在右边的宽度 */
	private static final int MENU_RIGHT_GAP_DP = 80;

	private int mMenuWidth;
	private boolean isOpen;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup wrapper = getChildCount() > 0 ? (ViewGroup) getChildAt(0) : null;
		if (wrapper != null && wrapper.getChildCount() >= 2 && width > 0) {
			int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MENU_RIGHT_GAP_DP,
					getResources().getDisplayMetrics());
			mMenuWidth = Math.max(width - gap, 0);
			wrapper.getChildAt(0).getLayoutParams().width = mMenuWidth;
			wrapper.getChildAt(1).getLayoutParams().width = width;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 大小变了（含第一次布局）就按当前状态摆好位置：关闭时把菜单移出左边。
		if (changed) {
			scrollTo(isOpen ? 0 : mMenuWidth, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 菜单露出超过一半就打开，否则关闭。
			if (getScrollX() < mMenuWidth / 2) {
				openMenu();
			} else {
				closeMenu();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void openMenu() {
		isOpen = true;
		smoothScrollTo(0, 0);
	}

	/** 滑动关闭菜单 */
	public void closeMenu() {
		isOpen = false;
		smoothScrollTo(mMenuWidth, 0);
	}

	/** 打开时关闭，关闭时打开 */
	public void toggle() {
		if (isOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	/** 立即关闭菜单，不滑动 */
	public void toggleClose() {
		isOpen = false;
		scrollTo(mMenuWidth, 0);
	}
}
