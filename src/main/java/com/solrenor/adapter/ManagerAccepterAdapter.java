/*
 * Shows order rows from a list of WaitPayBean items: names, borrow and intent amounts, city,
 * countdown and an image. The row's button and its click handler are chosen from the row's data.
 * An intent amount of "0" makes the button post an order-status update. Any other amount makes it
 * open AgentAcceptSquarePay. Tapping the row body opens AgentDemandCard. Both navigation handlers
 * set a static counter on AgentAcceptFragment before starting their activity.
 */
package com.solrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.AgentAcceptSquarePay;
import com.solrenor.agent.AgentDemandCard;
import com.solrenor.bean.WaitPayBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgentAcceptFragment;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.OnePointFiveHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerAccepterAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference from the constructor, so changes the caller makes to the list appear on
	 * the next redraw.
	 */
	List<WaitPayBean> list;
	/**
	 * Shared ImageLoader singleton; the display options come from the application object on every
	 * bind.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Sent as the "userId" field of the status-update request.
	 */
	String userId;

	public ManagerAccepterAdapter(Context context, List<WaitPayBean> list,
			String userId) {
		super();
		this.list = list;
		this.context = context;
		this.userId = userId;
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// New views are inflated and injected once; recycled views reuse the holder stored in
		// their tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.include_broker_acceptone, null);
			ViewUtils.inject(viewHolder, view);// 注入view和事件
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.waitPayName.setText(list.get(position).getBrokerNickName());
		viewHolder.waitmoney.setText("借款 "
				+ list.get(position).getBorrowAmount());
		viewHolder.waitDemandMoney.setText("需求价格 "
				+ list.get(position).getIntentAmount());
		viewHolder.secondName.setText(list.get(position).getNickName());
		viewHolder.waitAddr.setText(list.get(position).getCityName());
		viewHolder.waitlastTime.setText("剩余时间："
				+ list.get(position).getCountDown());

		// The friend badge shows only when getIsFriendSend is exactly "1".
		if (list.get(position).getIsFriendSend().equals("1")) {
			viewHolder.friendIs.setVisibility(View.VISIBLE);
		} else {
			viewHolder.friendIs.setVisibility(View.GONE);
		}
		// The button is disabled and greyed only when the countdown text matches the all-zero
		// countdown string exactly; any other text keeps it enabled and red.
		if (list.get(position).getCountDown().equals("0小时0分0秒")) {
			viewHolder.payNow.setBackgroundResource(R.drawable.get_disabled_samll);
			viewHolder.payNow.setEnabled(false);
		} else {
			viewHolder.payNow.setEnabled(true);
			viewHolder.payNow.setBackgroundResource(R.drawable.flow_path_idbutton_red);
		}
		// Intent amount "0" labels the button 待处理 and posts a status update. Otherwise it opens
		// payment, labelled 待处理 for friend-sent rows and 立即支付 for the rest. For example, amount
		// "500" with a friend send of "0" shows 立即支付.
		if (list.get(position).getIntentAmount().equals("0")) {
			viewHolder.payNow.setText("待处理");
			viewHolder.payNow.setOnClickListener(new WaitPayOnclick(position));
		} else {
			if (list.get(position).getIsFriendSend().equals("1")) {
				viewHolder.payNow.setText("待处理");
			} else {
				viewHolder.payNow.setText("立即支付");
			}
			viewHolder.payNow.setOnClickListener(new payNowListener(position));
		}
		imageLoader.displayImage(list.get(position).getImageUrl(),
				viewHolder.imagePic, BaseApplication.getApplication()
						.getDisplayImageOptions());
		// The whole row opens the demand card, separately from the payment button.
		viewHolder.rrGo.setOnClickListener(new rrGoListener(position));
		return view;
	}

	static class ViewHolder {
		@ViewInject(R.id.broker_button_down_pay)
		private Button payNow;
		@ViewInject(R.id.textView_acceptcase_name)
		private TextView waitPayName;
		@ViewInject(R.id.textView_acceptcase_money)
		private TextView waitmoney;
		@ViewInject(R.id.textView_brrowername)
		private TextView secondName;
		@ViewInject(R.id.broker_accept_needprice)
		private TextView waitDemandMoney;
		@ViewInject(R.id.textView_brroweraddr)
		private TextView waitAddr;
		@ViewInject(R.id.broker_accept_lasttime)
		private TextView waitlastTime;
		@ViewInject(R.id.broker_acceptcase_icon)
		private CircleImageViewUtils imagePic;
		@ViewInject(R.id.rr_acceptcase_wait)
		private RelativeLayout rrGo;
		@ViewInject(R.id.imageView_isfriendno)
		private ImageView friendIs;
	}

	/**
	 * Posts orderId and userId as a map to the UrlUpDateOrderStatus38 endpoint, passing the
	 * adapter's name as the third argument; the row itself is not changed here.
	 */
	class WaitPayOnclick implements View.OnClickListener {
		int position;

		public WaitPayOnclick(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("orderId", list.get(position).getOrderId());
			map.put("userId", userId);
			OnePointFiveHttp.HttpUtilsUpDate(map, Constance.UrlHead
					+ Constance.UrlUpDateOrderStatus38,
					"ManagerAccepterAdapter");
		}
	}

	/**
	 * 待处理点击跳转
	 */
	private class rrGoListener implements View.OnClickListener {
		int pos;

		private rrGoListener(int pos) {
			super();
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			// 借款申请客户信息卡
			Intent waitLvintent = new Intent(context, AgentDemandCard.class);
			// Opens the card with flag "3" and both the request id and order id of the tapped row.
			waitLvintent.putExtra(Constance.REQCARD_FLAG, "3");
			waitLvintent.putExtra(Constance.STR_REQID, list.get(pos).getRId());
			waitLvintent.putExtra(Constance.STR_ORDERID,
					list.get(pos).getOrderId());
			// Writes a static field shared with AgentAcceptFragment, so its value stays set after
			// this adapter and its activity are gone.
			AgentAcceptFragment.acceptMessageTimes=4;
			context.startActivity(waitLvintent);
		}
	}

	/**
	 * 立即支付点击跳转
	 */
	private class payNowListener implements View.OnClickListener {
		int pos;

		private payNowListener(int pos) {
			super();
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			// Opens payment with only the request id and order id; the amounts shown in the row
			// are not passed.
			Intent payIntent = new Intent(context, AgentAcceptSquarePay.class);
			payIntent.putExtra(Constance.STR_REQID, list.get(pos).getRId());
			payIntent
					.putExtra(Constance.STR_ORDERID, list.get(pos).getOrderId());
			AgentAcceptFragment.acceptMessageTimes=4;
			context.startActivity(payIntent);
		}
	}
}
