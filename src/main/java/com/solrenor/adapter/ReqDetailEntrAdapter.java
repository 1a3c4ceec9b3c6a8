package com.solrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrenor.R;
import com.solrenor.bean.MessageListBean;

import java.util.List;

/**
 * 需求详情里委托代理人接受的委托书：每格一个委托的材料名称。
 */
public class ReqDetailEntrAdapter extends BaseAdapter {

	private Context context;
	private List<MessageListBean> data;

	public ReqDetailEntrAdapter(Context context, List<MessageListBean> data) {
		this.context = context;
		this.data = data;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_reqdetail_entr, null);
			holder = new ViewHolder();
			holder.matNameTv = (TextView) convertView.findViewById(R.id.reqdetail_entr_matname_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.matNameTv.setText(data.get(position).getMatName());
		return convertView;
	}

	static class ViewHolder {
		TextView matNameTv;
	}
}
