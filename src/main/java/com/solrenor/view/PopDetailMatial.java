/*
 * Popup window showing the detail_matial_upload layout with two buttons, both wired to the one
 * click listener the caller passes, so that listener must tell them apart by view id. It fills the
 * width, wraps its height, takes focus, closes on outside touch and has a white background.
 */
package com.solrenor.view;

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

/**
 * app所需材料明细
 * 
 */
public class PopDetailMatial extends PopupWindow {
	private Button save2PhoneBtn, send2EmailBtn;
	private View nMenuView;

	public PopDetailMatial(Activity context, View.OnClickListener itemOnClick) {
		super(context);
		LayoutInflater nInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		nMenuView = nInflater.inflate(R.layout.detail_matial_upload, null);
		save2PhoneBtn = (Button) nMenuView.findViewById(R.id.save2phone);
		send2EmailBtn = (Button) nMenuView.findViewById(R.id.send2email);
		// 设置按钮监听
		save2PhoneBtn.setOnClickListener(itemOnClick);
		send2EmailBtn.setOnClickListener(itemOnClick);
		// 设置弹出窗体的View
		this.setContentView(nMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 实例化一个ColorDrawable颜色为白色
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// nMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		nMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Compared in the root view's coordinates: e.g. with a container top of 120, a
				// release at y 80 dismisses the popup, while one at y 130 keeps it open.
				int height = nMenuView.findViewById(R.id.detail_pop_ll).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
