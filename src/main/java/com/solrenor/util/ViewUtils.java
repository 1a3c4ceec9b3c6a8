package com.solrenor.util;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 列表项中可收起的内容区域（不是xUtils的ViewUtils）
 */
public class ViewUtils {

	// 展开：重新显示收起的内容区域
	public static void expandTextView(LinearLayout linearLayout) {
		linearLayout.setVisibility(View.VISIBLE);
	}
}
