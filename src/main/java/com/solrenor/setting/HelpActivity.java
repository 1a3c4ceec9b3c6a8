/*
 * Shows a help screen made of collapsible sections, where each header TextView helptvN opens or
 * closes its paired content TextView help_contentN. onCreate sets the layout, lets
 * ViewUtils.inject fill the annotated fields, then prepares two shared arrow drawables.
 * performOnClick dispatches on the clicked view's id and either finishes the screen or flips one
 * panel between GONE and VISIBLE, swapping the header's right-hand arrow to match. The panels' own
 * visibility is the only open-or-closed state; no flag is kept in a field.
 */
package com.solrenor.setting;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;

public class HelpActivity extends Activity {

	/**
	 * Section headers, one per help topic, including the lone helptv44; the number in each field
	 * matches the content panel it controls. They stay null until ViewUtils.inject runs in
	 * onCreate.
	 */
	@ViewInject(R.id.helptv1)
	private TextView help_tv1;
	@ViewInject(R.id.helptv2)
	private TextView help_tv2;
	@ViewInject(R.id.helptv3)
	private TextView help_tv3;
	@ViewInject(R.id.helptv4)
	private TextView help_tv4;
	@ViewInject(R.id.helptv5)
	private TextView help_tv5;
	@ViewInject(R.id.helptv6)
	private TextView help_tv6;
	@ViewInject(R.id.helptv7)
	private TextView help_tv7;
	@ViewInject(R.id.helptv8)
	private TextView help_tv8;
	@ViewInject(R.id.helptv9)
	private TextView help_tv9;
	@ViewInject(R.id.helptv10)
	private TextView help_tv10;
	@ViewInject(R.id.helptv11)
	private TextView help_tv11;
	@ViewInject(R.id.helptv12)
	private TextView help_tv12;
	@ViewInject(R.id.helptv13)
	private TextView help_tv13;
	
	@ViewInject(R.id.helptv14)
	private TextView help_tv14;
	@ViewInject(R.id.helptv15)
	private TextView help_tv15;
	@ViewInject(R.id.helptv16)
	private TextView help_tv16;
	@ViewInject(R.id.helptv44)
	private TextView help_tv44;
		/**
		 * Content panels whose visibility is the open or closed state of each section;
		 * performOnClick reads it back on every click instead of keeping its own flag.
		 */
		@ViewInject(R.id.help_content1)
		private TextView help_content1;
		@ViewInject(R.id.help_content2)
		private TextView help_content2;
		@ViewInject(R.id.help_content3)
		private TextView help_content3;
		@ViewInject(R.id.help_content4)
		private TextView help_content4;
		@ViewInject(R.id.help_content5)
		private TextView help_content5;
		@ViewInject(R.id.help_content6)
		private TextView help_content6;
		@ViewInject(R.id.help_content7)
		private TextView help_content7;
		@ViewInject(R.id.help_content8)
		private TextView help_content8;
		@ViewInject(R.id.help_content9)
		private TextView help_content9;
		@ViewInject(R.id.help_content10)
		private TextView help_content10;
		@ViewInject(R.id.help_content11)
		private TextView help_content11;
		@ViewInject(R.id.help_content12)
		private TextView help_content12;
		@ViewInject(R.id.help_content13)
		private TextView help_content13;
		
		@ViewInject(R.id.help_content14)
		private TextView help_content14;
		@ViewInject(R.id.help_content15)
		private TextView help_content15;
		@ViewInject(R.id.help_content16)
		private TextView help_content16;
		@ViewInject(R.id.help_content44)
		private TextView help_content44;
	
	/**
	 * Arrow icons shared by every header: nav_up marks an open section and nav_down a closed one.
	 * The same Drawable instance can sit on several TextViews at once.
	 */
	Drawable nav_up;
	Drawable nav_down;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before inject, because injection resolves each @ViewInject id
		// against the views this call inflates.
		setContentView(R.layout.help);
		ViewUtils.inject(this);
		nav_up = getResources().getDrawable(R.drawable.icon_triangle_up);
		nav_down = getResources().getDrawable(R.drawable.icon_triangle_down);

		// setCompoundDrawables draws a drawable with its current bounds, unlike the
		// WithIntrinsicBounds variant, so without these calls the arrows would have empty bounds
		// and not appear.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		// nav_down takes nav_up's minimum width and height, so both arrows occupy the same box.
		nav_down.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
	}

	/**
	 * Click handler taking the tapped view; an id that matches no case leaves the screen
	 * unchanged.
	 */
	public void performOnClick(View v) {
		switch (v.getId()) {
		// The title image closes this activity.
		case R.id.help_title_iv:
			finish();
			break;
		// Every section case follows one pattern: a GONE panel becomes VISIBLE with the up arrow,
		// and anything else, VISIBLE or INVISIBLE, becomes GONE with the down arrow. For example,
		// two taps on helptv1 starting from GONE give VISIBLE and then GONE again.
		case R.id.helptv1:
			if (help_content1.getVisibility() == View.GONE) {
				help_content1.setVisibility(View.VISIBLE);
				help_tv1.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content1.setVisibility(View.GONE);
				help_tv1.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv2:
			if (help_content2.getVisibility() == View.GONE) {
				help_content2.setVisibility(View.VISIBLE);
				help_tv2.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content2.setVisibility(View.GONE);
				help_tv2.setCompoundDrawables(null, null, nav_down, null);
			}
			break;

		case R.id.helptv3:
			if (help_content3.getVisibility() == View.GONE) {
				help_content3.setVisibility(View.VISIBLE);
				help_tv3.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content3.setVisibility(View.GONE);
				help_tv3.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		// Section 44 toggles exactly like the numbered ones; its position among the cases does not
		// matter because switch cases match by value.
		case R.id.helptv44:
			if (help_content44.getVisibility() == View.GONE) {
				help_content44.setVisibility(View.VISIBLE);
				help_tv44.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content44.setVisibility(View.GONE);
				help_tv44.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv4:
			if (help_content4.getVisibility() == View.GONE) {
				help_content4.setVisibility(View.VISIBLE);
				help_tv4.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content4.setVisibility(View.GONE);
				help_tv4.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv5:
			if (help_content5.getVisibility() == View.GONE) {
				help_content5.setVisibility(View.VISIBLE);
				help_tv5.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content5.setVisibility(View.GONE);
				help_tv5.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv6:
			if (help_content6.getVisibility() == View.GONE) {
				help_content6.setVisibility(View.VISIBLE);
				help_tv6.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content6.setVisibility(View.GONE);
				help_tv6.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv7:
			if (help_content7.getVisibility() == View.GONE) {
				help_content7.setVisibility(View.VISIBLE);
				help_tv7.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content7.setVisibility(View.GONE);
				help_tv7.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv8:
			if (help_content8.getVisibility() == View.GONE) {
				help_content8.setVisibility(View.VISIBLE);
				help_tv8.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content8.setVisibility(View.GONE);
				help_tv8.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv9:
			if (help_content9.getVisibility() == View.GONE) {
				help_content9.setVisibility(View.VISIBLE);
				help_tv9.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content9.setVisibility(View.GONE);
				help_tv9.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv10:
			if (help_content10.getVisibility() == View.GONE) {
				help_content10.setVisibility(View.VISIBLE);
				help_tv10.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content10.setVisibility(View.GONE);
				help_tv10.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv11:
			if (help_content11.getVisibility() == View.GONE) {
				help_content11.setVisibility(View.VISIBLE);
				help_tv11.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content11.setVisibility(View.GONE);
				help_tv11.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv12:
			if (help_content12.getVisibility() == View.GONE) {
				help_content12.setVisibility(View.VISIBLE);
				help_tv12.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content12.setVisibility(View.GONE);
				help_tv12.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv13:
			if (help_content13.getVisibility() == View.GONE) {
				help_content13.setVisibility(View.VISIBLE);
				help_tv13.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content13.setVisibility(View.GONE);
				help_tv13.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		case R.id.helptv14:
			if (help_content14.getVisibility() == View.GONE) {
				help_content14.setVisibility(View.VISIBLE);
				help_tv14.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content14.setVisibility(View.GONE);
				help_tv14.setCompoundDrawables(null, null, nav_down, null);
			}
			break;

		case R.id.helptv15:
			if (help_content15.getVisibility() == View.GONE) {
				help_content15.setVisibility(View.VISIBLE);
				help_tv15.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content15.setVisibility(View.GONE);
				help_tv15.setCompoundDrawables(null, null, nav_down, null);
			}
			break;

		// Last section; each header and panel pair works only while the field names, their ids and
		// these cases stay in step with the layout.
		case R.id.helptv16:
			if (help_content16.getVisibility() == View.GONE) {
				help_content16.setVisibility(View.VISIBLE);
				help_tv16.setCompoundDrawables(null, null, nav_up, null);
			} else {
				help_content16.setVisibility(View.GONE);
				help_tv16.setCompoundDrawables(null, null, nav_down, null);
			}
			break;
		}
	}
}
