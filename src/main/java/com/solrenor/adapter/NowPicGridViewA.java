package com.solrenor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.NowMulPicBean;
import com.solrenor.util.VariablesPublic;

import java.util.List;

public class NowPicGridViewA extends BaseAdapter {

	private Context context;
	private List<NowMulPicBean> list;
	ViewHolder viewHolder;
	/**
	 * Click counter shared by the whole adapter; it is only logged, selection is kept per item
	 * in the selection map.
	 */
	private int isClickTimes = 1;

	public NowPicGridViewA(Context context, List<NowMulPicBean> curlist) {
		this.context = context;
		list = curlist;
	}

	class ViewHolder {
		@ViewInject(R.id.imageView_isorno_select)
		private ImageView isOrNo;
		@ViewInject(R.id.gv_imageView_main)
		private ImageView bigPic;
		@ViewInject(R.id.gv_textView_time)
		private TextView bigtime;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.upload_entrust_girdview_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row reuses the holder made when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(list.get(position).getMatUrl(),
				viewHolder.bigPic,
				BaseApplication.getApplication().getDisplayImageOptions());
		viewHolder.bigtime.setText(list.get(position).getMatUpTime());
		// A new listener per bind binds the icon to the current position; the icon is reset
		// here from the selection map so a recycled row shows this item's mark.
		if (VariablesPublic.broMatHisId.containsKey(position + "")) {
			viewHolder.isOrNo.setImageResource(R.drawable.information_select);
		} else {
			viewHolder.isOrNo.setImageResource(R.drawable.information_1none);
		}
		viewHolder.isOrNo.setOnClickListener(new onMulIvListener(
				viewHolder.isOrNo, position));
		return convertView;
	}

	class onMulIvListener implements View.OnClickListener {
		int pos;
		ImageView isOrNo;

		public onMulIvListener(ImageView isOrNo, int position) {
			this.pos = position;
			this.isOrNo = isOrNo;
			Log.e("iv-mul", pos + "");
		}

		@Override
		public void onClick(View v) {
			// A position not yet in the selection map is selected; one already in it is
			// deselected.
			isClickTimes = isClickTimes + 1;
			Log.e("iv-mul", pos + "***" + isClickTimes);
			if (!VariablesPublic.broMatHisId.containsKey(pos + "")) {
				isOrNo.setImageResource(R.drawable.information_select);

				// Selections are keyed by position as a string in a static map, so they outlive
				// this adapter and a second select of the same position overwrites the entry.
				VariablesPublic.broMatHisId.put(pos + "", list.get(pos)
						.getMatId());
			} else {
				isOrNo.setImageResource(R.drawable.information_1none);

				VariablesPublic.broMatHisId.remove(pos + "");

			}
		}

	}

}
