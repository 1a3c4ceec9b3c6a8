package com.solrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrenor.R;
import com.solrenor.bean.OrderDetailHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的处理记录：每行一个处理时间和操作。
 * It starts with no rows.
 */
public class OrderDetailHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<OrderDetailHistoryBean> data = new ArrayList<OrderDetailHistoryBean>();

	public OrderDetailHistoryAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_history, null);
			holder = new ViewHolder();
			holder.timeTv = (TextView) convertView.findViewById(R.id.order_detail_history_time_tv);
			holder.operationTv = (TextView) convertView.findViewById(R.id.order_detail_history_operation_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.timeTv.setText(data.get(position).getHandlingTime());
		holder.operationTv.setText(data.get(position).getOperation());
		return convertView;
	}

	static class ViewHolder {
		TextView timeTv;
		TextView operationTv;
	}
}
