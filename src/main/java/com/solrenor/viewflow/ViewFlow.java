package com.solrenor.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向翻页视图：子视图各占满一屏，从左到右并排；翻到的那一屏通过 ViewSwitchListener 告知
 * （FlowIndicator 就是这样的监听者）。树里只有 FlowIndicator 用到本类型和它的监听接口，
 * 没有地方创建或操作 ViewFlow，所以这里只有排版。
 */
public class ViewFlow extends ViewGroup {

	/** 切换到某一屏时回调 */
	public interface ViewSwitchListener {
		/**
		 * @param view 切换到的那一屏
		 * @param position 它的序号
		 */
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
	}
}
