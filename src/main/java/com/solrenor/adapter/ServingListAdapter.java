/*
 * Binds a list of served orders to rows that show the broker, borrower, amounts, city, countdown
 * and avatar. Each row has two click targets. The finish button opens a confirmation dialog, posts
 * the userId and orderId to the finishOrder endpoint and, on a "success" reply, messages
 * AgentAcceptFragment's static handler. The row area opens AgentDemandCard for that requirement
 * and order. The list and userId given to the constructor are shared by getView and both
 * listeners, which look items up by position when clicked.
 */
package com.solrenor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.agent.AgentDemandCard;
import com.solrenor.bean.DemandManagerListBean;
import com.solrenor.bean.SendServingListBean;
import com.solrenor.contances.Constance;
import com.solrenor.fragment.AgentAcceptFragment;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;

import java.util.List;

public class ServingListAdapter extends BaseAdapter {
	/**
	 * The caller's list itself is kept, and listeners index into it at click time rather than at
	 * render time.
	 */
	private List<SendServingListBean> list;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once per adapter from Constance.UrlHead, so every finish request from this adapter
	 * goes to the same server.
	 */
	String finishUrl = Constance.UrlHead + "/ILonTecMobile/requirementManage/finishOrder";
	/**
	 * Sent as the "userId" body parameter of each finish request.
	 */
	String userId;

	public ServingListAdapter(List<SendServingListBean> sList, Context context,
			String userId) {
		this.list = sList;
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

		// Ids are plain positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// An inflated row is only built when there is no recycled view; ViewUtils.inject fills the
		// holder from its @ViewInject ids, and the tag carries it to later reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.include_broker_acceptt, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.servingName.setText(list.get(position).getBrokerNickName());
		viewHolder.servingMoney.setText("借款 "
				+ list.get(position).getBorrowAmount());
		viewHolder.servingneedMoney.setText("需求价格 "
				+ list.get(position).getIntentAmount());
		viewHolder.servingborrow.setText(list.get(position).getNickName());
		viewHolder.servingaddr.setText(list.get(position).getCityName());
		viewHolder.servingtime.setText("剩余时间："
				+ list.get(position).getCountDown());
		ImageLoader.getInstance().displayImage(
				list.get(position).getImageUrl(), viewHolder.imagePic,
				BaseApplication.getApplication().getDisplayImageOptions());
		// Status "3" or "6" hides the finish button; INVISIBLE keeps its space, so the row layout
		// does not shift. A null status throws here.
		if (list.get(position).getOrderStatus().equals("3")
				|| list.get(position).getOrderStatus().equals("6")) {

			viewHolder.yesDoit.setVisibility(View.INVISIBLE);

		} else {
			viewHolder.yesDoit.setVisibility(View.VISIBLE);
		}
		// Listeners are replaced on every bind because a recycled row would otherwise still point
		// at the position it showed before.
		viewHolder.yesDoit.setOnClickListener(new yesDoitListener(position));
		viewHolder.rrto.setOnClickListener(new yesDoitListener1(position));
		return convertView;
	}

	static class ViewHolder {
		@ViewInject(R.id.broker_acceptcase_icon1)
		private CircleImageViewUtils imagePic;// 头像
		@ViewInject(R.id.broker_accept_needprice1)
		private TextView servingneedMoney;// 需求价钱
		@ViewInject(R.id.broker_accept_lasttime1)
		private TextView servingtime;// 剩余时间
		@ViewInject(R.id.textView_acceptcase_money1)
		private TextView servingMoney;// 借款金额
		@ViewInject(R.id.textView_brrowername1)
		private TextView servingborrow;// 名称
		@ViewInject(R.id.textView_acceptcase_name1)
		private TextView servingName;// 接单人
		@ViewInject(R.id.textView_brroweraddr1)
		private TextView servingaddr;// 城市
		@ViewInject(R.id.broker_button_downFinish)
		private Button yesDoit;
		@ViewInject(R.id.rr_sendcaseserving_rr)
		private RelativeLayout rrto;
	}

	/**
	 * Asks for confirmation before finishing the order at pos; each click builds a fresh dialog.
	 */
	class yesDoitListener implements android.view.View.OnClickListener {
		int pos;

		public yesDoitListener(int position) {
			pos = position;
		}

		@Override
		public void onClick(View v) {
			final Dialog dialogComfir = new CommentDialog(context,
					R.style.CommDialog);
			dialogComfir.setContentView(R.layout.activity_confirmation);
			Button cancle = (Button) dialogComfir
					.findViewById(R.id.buttom_refuse_entrust11);
			Button confir = (Button) dialogComfir
					.findViewById(R.id.buttom_agree_entrust11);
			dialogComfir.show();
			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogComfir.dismiss();
				}
			});
			confir.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The request is asynchronous, so the dialog closes at once, before any reply
					// arrives.
					finishaa();
					dialogComfir.dismiss();

				}

				private void finishaa() {
					RequestParams reqParams = new RequestParams();
					reqParams.addBodyParameter("userId", userId);
					reqParams.addBodyParameter("orderId",
							list.get(pos).getOrderId());
					HttpUtils httpUtils = new HttpUtils();
					httpUtils.send(HttpRequest.HttpMethod.POST, finishUrl, reqParams,
							new RequestCallBack<String>() {

								// A failed request shows a toast; no refresh follows.
								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									ToastUtil.showToast(context, "操作失败，请重试", 2000);
								}

								@Override
								public void onSuccess(ResponseInfo<String> arg0) {
									// Any reply other than a parsed bean whose resmsg is "success"
									// ends silently, without a toast or a refresh.
									DemandManagerListBean dmlb = JSONObject
											.parseObject(arg0.result,
													DemandManagerListBean.class);
									if (dmlb != null
											&& dmlb.getResmsg().equals(
													"success")) {
										ToastUtil
												.showToast(context, "已完成",
														2000);
										// what=0, obj "确认", arg1=0 tells AgentAcceptFragment to
										// refresh its list, unless its view is gone by then.
										Message msg = Message.obtain();
										msg.what = 0;
										msg.obj = "确认";
										msg.arg1 = 0;
										if (AgentAcceptFragment.updateAcceptHandler != null) {
											AgentAcceptFragment.updateAcceptHandler
													.sendMessage(msg);
										}
									}
								}
							});

				}
			});

		}
	}

	/**
	 * Opens the demand card for the row at pos, passing its requirement id and order id.
	 */
	class yesDoitListener1 implements android.view.View.OnClickListener {
		int pos;

		public yesDoitListener1(int position) {
			pos = position;
		}

		@Override
		public void onClick(View v) {
			Intent servingIntent = new Intent(context,
					AgentDemandCard.class);
			// Flag "2" is the card mode this adapter asks for.
			servingIntent.putExtra(Constance.REQCARD_FLAG, "2");
			servingIntent.putExtra(Constance.STR_REQID, list.get(pos).getRId());
			servingIntent.putExtra(Constance.STR_ORDERID, list.get(pos)
					.getOrderId());
			// Writes the static counter on AgentAcceptFragment before the card activity starts.
			AgentAcceptFragment.acceptMessageTimes = 3;
			context.startActivity(servingIntent);

		}
	}
}
