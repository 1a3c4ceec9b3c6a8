/*
 * Full-width popup that shows a list of strings on a wheel selector. Both constructors flatten
 * their input into the string list and then call initWheel, which inflates the layout, attaches
 * the caller's click listener to the confirm text and the caller's selection listener to the
 * wheel, and styles the window. The inner adapter reads that same list to draw one centered text
 * row per entry, so the list must be filled before initWheel sets the adapter. A touch released
 * above the wheel's container also dismisses the popup.
 */
package com.gardero.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrenor.R;
import com.solrenor.bean.AddGroupBean;

import java.util.ArrayList;
import java.util.List;

public class WheelViewPopWindow extends PopupWindow {
	Activity context;
	private WheelView wheelViewSel;
	private View mMenuView;
	private TextView tvTitle, tvDoIt;
	/**
	 * Entries shown on the wheel; filled by the constructors and read by WheelTextAdapter by
	 * position.
	 */
	List<String> list = new ArrayList<String>();

	public WheelViewPopWindow(List<AddGroupBean> getplb, Activity context,
			View.OnClickListener itemsOnClick,
			TosAdapterView.OnItemSelectedListener mOnItemSelectedListener) {
		super(context);
		this.context = context;
		// Each bean contributes its VALUE string; an empty input list leaves the wheel with no
		// rows.
		for (int i = 0; i < getplb.size(); i++) {
			list.add(getplb.get(i).getVALUE());
		}

		initWheel(itemsOnClick, mOnItemSelectedListener);
	}

	/**
	 * Elements must be Strings: each is cast, so an element of any other type throws
	 * ClassCastException during construction.
	 */
	public <T> WheelViewPopWindow(List<T> linkManlist, Activity context,
			View.OnClickListener itemsOnClick,
			TosAdapterView.OnItemSelectedListener mOnItemSelectedListener, String type) {
		super(context);
		this.context = context;

		for (int i = 0; i < linkManlist.size(); i++) {
			list.add((String) linkManlist.get(i));
		}

		initWheel(itemsOnClick, mOnItemSelectedListener);

	}

	private void initWheel(View.OnClickListener itemsOnClick,
			TosAdapterView.OnItemSelectedListener mOnItemSelectedListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_wheelview_addpro, null);

		tvTitle = (TextView) mMenuView
				.findViewById(R.id.popwindow_wheelview_title);
		tvDoIt = (TextView) mMenuView.findViewById(R.id.popwindow_wheelview_doit);
		wheelViewSel = (WheelView) mMenuView.findViewById(R.id.popwindow_wheel_protype);
		// The adapter is attached only after the constructors filled the list, so getCount already
		// sees every entry.
		wheelViewSel.setAdapter(new WheelTextAdapter(context));
		tvDoIt.setOnClickListener(itemsOnClick);
		wheelViewSel.setOnItemSelectedListener(mOnItemSelectedListener);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Focusable plus outside-touchable lets touches outside the window close it; the touch
		// listener below handles touches inside the content above the wheel container.
		this.setOutsideTouchable(true);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The container's top is read on every touch in mMenuView's coordinates, the same
				// space as event.getY(); e.g. with top 200, a release at y 150 dismisses, while
				// one at y 250 does not.
				int height = mMenuView.findViewById(R.id.wheel_view_llbig).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consumes every touch that reaches the root view, whether or not it dismissed.
				return true;
			}
		});

	}

	protected class WheelTextAdapter extends BaseAdapter {

		/**
		 * Row height; starts at 50 and is replaced in the constructor by the result of
		 * Utils.pixelToDp for the given context.
		 */
		int mHeight = 50;
		Context mContext = null;

		public WheelTextAdapter(Context c) {
			mContext = c;
			mHeight = (int) Utils.pixelToDp(c, mHeight);
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = null;
			// Rows are created and styled only when no recycled view is passed in; a recycled view
			// keeps its earlier styling and just receives new text.
			if (convertView == null) {
				convertView = new TextView(context);
				convertView.setLayoutParams(new TosGallery.LayoutParams(LayoutParams.MATCH_PARENT,
						mHeight));
				textView = (TextView) convertView;
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				textView.setTextColor(mContext.getResources().getColor(R.color.black));
			}

			// The position stays within 0..list.size()-1 because getCount reports the list size.
			String words = String.valueOf(list.get(position));
			if (textView == null) {
				textView = (TextView) convertView;
			}
			textView.setText(words);
			return convertView;
		}

	}
}
