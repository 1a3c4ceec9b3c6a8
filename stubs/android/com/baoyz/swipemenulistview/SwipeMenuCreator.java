/*
 * Part of a small replacement for the SwipeMenuListView library, written for this project (the
 * library is not served by any registry). SwipeMenuListView calls create once for each row it
 * shows, with an empty menu to fill.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
