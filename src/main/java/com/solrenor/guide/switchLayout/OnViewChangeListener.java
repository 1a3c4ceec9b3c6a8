/*
 * Callback interface that reports a view change as a single int argument.
 */
package com.solrenor.guide.switchLayout;

public interface OnViewChangeListener {
	public void onViewChange(int view);
}
