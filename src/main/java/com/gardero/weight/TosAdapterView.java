package com.gardero.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 由适配器供给条目、有一个选中项的容器。选中项变了（用户滚动后停定）就通知 OnItemSelectedListener。
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView<?> parent);
	}

	protected T mAdapter;
	protected int mSelectedPosition;
	private OnItemSelectedListener mOnItemSelectedListener;

	public TosAdapterView(Context context) {
		super(context);
	}

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 换上新的适配器，选中第一项，由子类重建条目视图 */
	public void setAdapter(T adapter) {
		mAdapter = adapter;
		mSelectedPosition = 0;
		onAdapterChanged();
	}

	protected abstract void onAdapterChanged();

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	/**
	 * 记下新的选中项，与原来不同才通知；位置不在适配器范围内时通知 onNothingSelected。
	 */
	protected void setSelectedPosition(int position, View view) {
		if (position == mSelectedPosition) {
			return;
		}
		mSelectedPosition = position;
		if (mOnItemSelectedListener == null) {
			return;
		}
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			mOnItemSelectedListener.onNothingSelected(this);
		} else {
			mOnItemSelectedListener.onItemSelected(this, view, position, mAdapter.getItemId(position));
		}
	}
}
