package com.solrenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView（需求详情和收单页里的抢单、委托列表）：按全部条目的高度测量，所有条目都在，不再自己滚动。
 */
public class EntrListView extends ListView {

	public EntrListView(Context context) {
		super(context);
	}

	public EntrListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST 加一个极大的高度，ListView 就把所有条目都量进去。
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
