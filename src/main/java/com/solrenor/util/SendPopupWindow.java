/*
 * Shows a full-width popup offering two send options, phone and mail, as clickable LinearLayout
 * rows. Both rows forward clicks to the caller's listener. The constructor sets the popup's size,
 * focus and white background. A touch listener on the root view dismisses the popup when a finger
 * is lifted above the top of the pop_layout block.
 */
package com.solrenor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrenor.R;

public class SendPopupWindow extends PopupWindow{
	private ImageView btn_take_photo, btn_pick_photo, btn_manager;
	private View mMenuView;
	/**
	 * Only these two rows are looked up and given the listener in the constructor.
	 */
	private LinearLayout btn_sendphone, btn_sendmail;


	@SuppressWarnings("deprecation")
	public SendPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_send,
				null);
		
		btn_sendphone = (LinearLayout) mMenuView.findViewById(R.id.ll_send_phone);

		btn_sendmail = (LinearLayout) mMenuView.findViewById(R.id.ll_send_mail);

		// 设置按钮监听

		btn_sendphone.setOnClickListener(itemsOnClick);
		
		// The caller's listener tells the two rows apart by their view ids.
		btn_sendmail.setOnClickListener(itemsOnClick);
		
		
		
		// 设置SendPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SendPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SendPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SendPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		// 设置SendPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// If pop_layout's top is 300, lifting at y=100 dismisses the popup and lifting at
			// y=350 keeps it. The method returns true in both cases.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				return true;
			}
		});

	}

}
