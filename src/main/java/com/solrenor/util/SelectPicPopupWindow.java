/*
 * Builds a full-width photo menu popup with three image buttons from a fixed layout. All three
 * buttons share the caller's click listener. The constructor sets the popup's size, focus and
 * white background. A touch listener on the root view dismisses the popup when a finger lifts
 * above the top of the pop_layout block.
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
import android.widget.PopupWindow;

import com.solrenor.R;

public class SelectPicPopupWindow extends PopupWindow{
	private ImageView btn_take_photo, btn_pick_photo;
	private ImageView btn_manager;
	private View mMenuView;

	@SuppressWarnings("deprecation")
	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_upload_information_popupwindow,
				null);
		// The three ImageViews act as buttons. Because they share one listener, the caller tells
		// them apart by view id.
		btn_take_photo = (ImageView) mMenuView.findViewById(R.id.imageView_kaka_takephoto);
				btn_pick_photo = (ImageView) mMenuView.findViewById(R.id.imageView_local_pictrue);
				
				btn_manager = (ImageView) mMenuView
				.findViewById(R.id.imageView_source_manager);
        
		// Listeners must be attached after all three findViewById calls, because a view missing
		// from the layout would be null here.
		btn_manager.setOnClickListener(itemsOnClick);
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);
		
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		 //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Coordinates are relative to the root view. With pop_layout starting at 500 px,
				// lifting at y=120 dismisses the popup and lifting at y=520 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				// Every touch on the root view is consumed, including those that do not dismiss.
				return true;
			}
		});

	}
}
