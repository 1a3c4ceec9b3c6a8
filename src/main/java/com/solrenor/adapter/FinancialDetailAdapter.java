package com.solrenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrenor.R;
import com.solrenor.bean.FinancialDetailListBean;

import java.util.List;

/**
 * 收支明细列表：每行一条账户流水（类型、时间、金额、余额）。
 * The list is the screen's own list, so rows it adds show after notifyDataSetChanged.
 */
public class FinancialDetailAdapter extends BaseAdapter {

	private Context context;
	private List<FinancialDetailListBean> data;

	public FinancialDetailAdapter(Context context, List<FinancialDetailListBean> data) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_financial_detail, null);
			holder = new ViewHolder();
			holder.typeTv = (TextView) convertView.findViewById(R.id.financial_detail_item_type_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.financial_detail_item_time_tv);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.financial_detail_item_money_tv);
			holder.balanceTv = (TextView) convertView.findViewById(R.id.financial_detail_item_balance_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FinancialDetailListBean bean = data.get(position);
		holder.typeTv.setText(bean.getFlowType());
		holder.timeTv.setText(bean.getFlowTime());
		holder.moneyTv.setText(bean.getFlowMoney());
		holder.balanceTv.setText("余额 " + bean.getBalance());
		return convertView;
	}

	static class ViewHolder {
		TextView typeTv;
		TextView timeTv;
		TextView moneyTv;
		TextView balanceTv;
	}
}
