package com.solrenor.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 放在ScrollView中的列表不能自己滚动，按所有行的测量高度设置列表高度
 */
public class SetViewUtil {

	/**
	 * 按当前显示的全部行（分组及已展开分组的子项）设置列表高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		listView.setLayoutParams(params);
	}

	/**
	 * 分组展开后，列表高度加上该分组全部子项的高度
	 */
	public static void setExpandedListViewHeightBasedOnChildren(
			ExpandableListView listView, int groupPosition) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height += getChildrenHeight(listView, groupPosition);
		listView.setLayoutParams(params);
	}

	/**
	 * 分组收起后，列表高度减去该分组全部子项的高度
	 */
	public static void setCollapseListViewHeightBasedOnChildren(
			ExpandableListView listView, int groupPosition) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height -= getChildrenHeight(listView, groupPosition);
		listView.setLayoutParams(params);
	}

	// 一个分组全部子项的高度（含分隔线）
	private static int getChildrenHeight(ExpandableListView listView,
			int groupPosition) {
		ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
		int count = listAdapter.getChildrenCount(groupPosition);
		int height = 0;
		for (int i = 0; i < count; i++) {
			View listItem = listAdapter.getChildView(groupPosition, i,
					i == count - 1, null, listView);
			listItem.measure(0, 0);
			height += listItem.getMeasuredHeight() + listView.getDividerHeight();
		}
		return height;
	}
}
