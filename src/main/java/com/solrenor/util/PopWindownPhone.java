/*
 * Builds a full-width popup from one of four menu layouts and wires that layout's two buttons to
 * the caller's click listener. The constructor uses a switch on the layout id to find the two
 * buttons and to choose the id of the layout's content block. It then sets the content view,
 * width, height, focus and a white background. A touch listener on the root view dismisses the
 * popup when a finger is lifted above the top edge of that content block.
 */
package com.solrenor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.solrenor.R;

public class PopWindownPhone extends PopupWindow {
	private View mMenuView;
	private Button btnTop, btnBottom;
	
	private Button operateEditBtn, operateDelBtn;
	
	/**
	 * Id of the content block whose top edge is the dismiss boundary. Only the switch below sets
	 * it, and the touch listener reads it on every touch.
	 */
	int resPop;

	@SuppressWarnings("deprecation")
	public PopWindownPhone(final  Activity context, View.OnClickListener itemsOnClick,
			int resLayout ) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(resLayout, null);
		// Callers must pass one of the four layouts handled here, because the buttons and resPop
		// are set only in these cases.
		switch (resLayout) {
		case R.layout.phone_pop_window_photo:
			btnTop = (Button) mMenuView.findViewById(R.id.popwindow_onesixpoint_top);
			btnBottom = (Button) mMenuView.findViewById(R.id.popwindow_onesixpoint_bottom);
			resPop = R.id.popwindow_onsix_topbotm;
			btnTop.setOnClickListener(itemsOnClick);
			btnBottom.setOnClickListener(itemsOnClick);
			break;
		case R.layout.pop_operate_agentcard_payorcancle:
			btnTop = (Button) mMenuView.findViewById(R.id.pop_btn_paynow);
			btnBottom = (Button) mMenuView.findViewById(R.id.pop_btn_ignoredemanger);
			resPop = R.id.ll_pop_agentcard_payorcancle;
			btnTop.setOnClickListener(itemsOnClick);
			btnBottom.setOnClickListener(itemsOnClick);
			
			break;
		// This layout stores its buttons in operateEditBtn and operateDelBtn, so btnTop and
		// btnBottom stay null for it.
		case R.layout.pop_operate_edit_del:
			operateEditBtn = (Button) mMenuView.findViewById(R.id.pop_operate_edit);
			operateDelBtn = (Button) mMenuView.findViewById(R.id.pop_operate_del);
			resPop = R.id.pop_operateLinear;
			operateEditBtn.setOnClickListener(itemsOnClick);
			operateDelBtn.setOnClickListener(itemsOnClick);
			
			break;
		case R.layout.pop_operate_recall_cancel:
			btnTop = (Button) mMenuView.findViewById(R.id.pop_operate_recall);
			btnBottom = (Button) mMenuView.findViewById(R.id.pop_operate_cancel);
			resPop = R.id.pop_operateLinear_back;
			btnTop.setOnClickListener(itemsOnClick);
			btnBottom.setOnClickListener(itemsOnClick);
			
			break;
		}
		

		// 设置PopWindownPhone的View
		this.setContentView(mMenuView);
		// 设置PopWindownPhone弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置PopWindownPhone弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置PopWindownPhone弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		// 设置PopWindownPhone弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Together with the focusable flag and the background drawable, this lets a touch outside
		// the popup window close it.
		this.setOutsideTouchable(true);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Both values are in the root view's coordinates. For example, if the block's top
				// is 600 px, lifting at y=300 dismisses the popup and lifting at y=650 leaves it
				// open.
				int height =mMenuView.findViewById(resPop).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true for every event, so the root view takes all touches and none reach
				// views behind it.
				return true;
			}
		});

	}

}
