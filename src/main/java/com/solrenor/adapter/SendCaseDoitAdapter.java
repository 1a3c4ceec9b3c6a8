/*
 * Lists deal items as rows showing city, borrow amount, nickname and intended amount, with the
 * amounts prefixed by their labels. getView reuses rows through the injected ViewHolder and gives
 * each row a listener bound to its position. Tapping a row opens AgentDemandCard with the flag "9"
 * plus that item's request id and order id.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrenor.R;
import com.solrenor.agent.AgentDemandCard;
import com.solrenor.bean.DoitItemBean;
import com.solrenor.contances.Constance;

import java.util.List;

public class SendCaseDoitAdapter extends BaseAdapter {

	private List<DoitItemBean> list;
	private Context context;
	String userId;
	
	public SendCaseDoitAdapter(List<DoitItemBean> list ,Context context,String userId){
		this.list=list;
		this.context=context;
		this.userId=userId;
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

	/**
	 * The position is copied into a new listener on each bind, so a recycled row opens the item it
	 * currently shows.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.inlude_sendcase_doit, null);
			ViewUtils.inject(viewHolder,convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
	     viewHolder.doitAddr.setText(list.get(position).getCityName());
	     viewHolder.doitMoney.setText("借款"+list.get(position).getBorrowAmount());
	     viewHolder.doitName.setText(list.get(position).getNickName());
	     viewHolder.llout.setOnClickListener(new diitOnClickListener(position));
	     viewHolder.doitInfoper.setText("价格"+list.get(position).getIntentAmount());
	     
		return convertView;
	}
	/**
	 * 点击事件侦听
	 */
	class diitOnClickListener implements View.OnClickListener{
		int pos;
		public diitOnClickListener(int pos){
			this.pos=pos;
		}
		@Override
		public void onClick(View v) {
			Intent noSayListIntent = new Intent(context, AgentDemandCard.class);
			noSayListIntent.putExtra(Constance.REQCARD_FLAG,"9");
			// Both ids are read from list at the captured position when the click happens, so list
			// must still hold that index.
			noSayListIntent.putExtra(Constance.STR_REQID,list.get(pos).getRId());
			noSayListIntent.putExtra(Constance.STR_ORDERID, list.get(pos).getOrderId());
			context.startActivity(noSayListIntent);
		}
		
	}
	/**
	 * Static, so it keeps no reference to the adapter; ViewUtils.inject fills its fields from the
	 * annotated ids.
	 */
	static class ViewHolder{
		@ViewInject(R.id.broker_doit_brrowermoney11)//借款金额
		private TextView doitMoney;
		@ViewInject(R.id.broker_doit_infopercent11)//信息费率
		private TextView doitInfoper;
		@ViewInject(R.id.broker_doit_name11)//经纪姓名
		private TextView doitName;
		@ViewInject(R.id.broker_doit_address11)//经纪人位置
		private TextView doitAddr;
		@ViewInject(R.id.rr_doit_broker)//条目线性布局
		private LinearLayout llout;
	}

}
