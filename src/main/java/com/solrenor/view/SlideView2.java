package com.solrenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可侧滑的列表行。树里只有 AccountActivity 把它用作一个字段的类型（从未赋值），
 * 侧滑删除由 SwipeMenuListView 完成，所以这里只是一个横向的 LinearLayout。
 */
public class SlideView2 extends LinearLayout {

	public SlideView2(Context context) {
		super(context);
	}

	public SlideView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
