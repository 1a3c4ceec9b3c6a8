/*
 * A full-width popup with a white background, built from a given layout. For its one known layout
 * it sets the labels on two buttons and gives both the caller's click listener. Because it is
 * focusable and touchable outside, a touch outside the popup closes it, and so does a touch
 * released above a marker view inside the content.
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

public class MyPopWindowGm extends PopupWindow {

	private Button btnTop;
	private Button btnBottom;
	private View mMenuView;
	private Button operateEditBtn;		//编辑按钮
	private Button operateDelBtn;		//删除按钮


	/**
	 * resPop holds the id of the view whose top edge marks the boundary for closing the popup.
	 */
	int resPop;

	public MyPopWindowGm(Activity context,View.OnClickListener itemsOnClick,int layoutId,String TopItem,String BottomItem) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mMenuView = inflater.inflate(layoutId, null);

		// Only this layout gets its buttons wired and resPop set, and the touch handler below
		// needs resPop to name a view in the inflated layout.
		switch (layoutId){
			case R.layout.pop_operate_agentcard_payorcancle:
				btnTop = (Button) mMenuView.findViewById(R.id.pop_btn_paynow);
				btnBottom = (Button) mMenuView.findViewById(R.id.pop_btn_ignoredemanger);
				resPop = R.id.ll_pop_agentcard_payorcancle;
				btnTop.setText(TopItem);
				btnBottom.setText(BottomItem);
				// 设置按钮监听
				btnTop.setOnClickListener(itemsOnClick);
				// Both buttons share one listener, so the caller must tell them apart by view id.
				btnBottom.setOnClickListener(itemsOnClick);
				break;
		}

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为白色
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		this.setOutsideTouchable(true);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// y is in mMenuView's coordinates. If the marker's top is at 200, a release at y
				// 150 closes the popup, while a release at 250 keeps it open.
				int height = mMenuView.findViewById(resPop).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, including touches that do
				// not close the popup.
				return true;
			}
		});

	}
}
