/*
 * Part of a small replacement for the SwipeMenuListView library, written for this project (the
 * library is not served by any registry). The menu of one row: the items the creator adds, in order.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	private final Context context;
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu(Context context) {
		this.context = context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	Context getContext() {
		return context;
	}

	List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
