/*
 * Shows a set of swipeable guide screens with a row of indicator dots. The dot for the current
 * screen is disabled and the others are enabled. Swiping past the last screen closes the activity,
 * and tapping a dot jumps to its screen.
 */
package com.solrenor.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrenor.R;
import com.solrenor.guide.switchLayout.FlowSwitchLayout;
import com.solrenor.guide.switchLayout.OnViewChangeListener;

public class FlowGuidePageActivity extends Activity {
	int loginCount = 0;
	FlowSwitchLayout switchLayout;
	LinearLayout linearLayout;
	ImageView[] mImageView;
	int mViewCount;
	int mCurSel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flowguidepage);
		init();
	}
	
	/**
	 * Assumes linearLayout holds one ImageView per child of switchLayout, in the same order. Each
	 * dot's tag holds its index for the click listener.
	 */
	private void init() {
		switchLayout = (FlowSwitchLayout) findViewById(R.id.switchLayoutID);
		linearLayout = (LinearLayout) findViewById(R.id.linerLayoutID);
		mViewCount = switchLayout.getChildCount();
		mImageView = new ImageView[mViewCount];
		for (int i = 0; i < mViewCount; i++) {
			mImageView[i] = (ImageView) linearLayout.getChildAt(i);
			mImageView[i].setEnabled(true);
			mImageView[i].setOnClickListener(new MOnClickListener());
			mImageView[i].setTag(i);
		}
		mCurSel = 0;
		mImageView[mCurSel].setEnabled(false);
		switchLayout.setOnViewChangeListener(new MOnViewChangeListener());
	}

	private class MOnViewChangeListener implements OnViewChangeListener {

		@Override
		public void onViewChange(int view) {
			System.out.println("view:--"+view);
			if (view < 0)
				return;
			if (mCurSel == view)
				return;
			if(view > mViewCount-1){
				System.out.println("finish activity");
				FlowGuidePageActivity.this.finish();
			}
			setCurPoint(view);
		}
	}

	private class MOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			System.out.println("pos:--"+pos);
			setCurPoint(pos);
			switchLayout.snapToScreen(pos);
		}
	}

	/**
	 * Keeps exactly one dot disabled by re-enabling the old dot before disabling the new one. An
	 * index that is out of range or already current is ignored.
	 */
	private void setCurPoint(int index) {
		if (index < 0 || index > mViewCount - 1 || mCurSel == index)
			return;
		mImageView[mCurSel].setEnabled(true);
		mImageView[index].setEnabled(false);
		mCurSel = index;
	}
}
