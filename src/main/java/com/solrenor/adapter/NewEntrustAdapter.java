/*
 * Backs a list of pending entrust requests: each row shows the nickname, city and borrow amount
 * from a NewEntrustListBean, and carries two click handlers bound to its position. Tapping the row
 * opens AgentDemandCard for that request. Tapping the button opens a dialog with an agreement
 * checkbox, an agreement-text link, and cancel and accept buttons. Accept posts the stored userId
 * and the row's request id. On a success reply it posts message 1 to the static
 * AgentSendMessageFragment.updateHandler, if one is set.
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
import android.widget.CheckBox;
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
import com.solrenor.R;
import com.solrenor.agent.AgentDemandCard;
import com.solrenor.bean.MessageBean;
import com.solrenor.bean.NewEntrustListBean;
import com.solrenor.contances.Constance;
import com.solrenor.demandmanage.AgreementTempleteActivity;
import com.solrenor.fragment.AgentSendMessageFragment;
import com.solrenor.util.ToastUtil;
import com.solrenor.view.CommentDialog;

import java.util.List;

/**
 * 待接受的委托界面
 */
public class NewEntrustAdapter extends BaseAdapter {
	private Context context;
	private List<NewEntrustListBean> list;
	/**
	 * Sent as the user-id body parameter on every accept request made through this adapter.
	 */
	String userId;

	/**
	 * The list is kept by reference, so getCount and getView always read the caller's current
	 * list.
	 */
	public NewEntrustAdapter(Context context, List<NewEntrustListBean> data,
			String userId) {
		this.context = context;
		this.list = data;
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
		// The row id is simply the position, so ids are not stable if the list is reordered.
		return position;
	}

	static class ViewHolder {
		@ViewInject(R.id.sendcase_agentname_textView1)
		private TextView newEntrustName;

		@ViewInject(R.id.sendcase_address_textView1)
		private TextView newEntrustAddr;

		@ViewInject(R.id.sendcase_infodopercent_textView1)
		private TextView newEntrustDownpr;

		@ViewInject(R.id.sendcase_brrowermoney_textView2)
		private TextView newEntrustMoney;

		@ViewInject(R.id.entrust_btn)
		private Button btn;

		@ViewInject(R.id.sendcase_rr_new_relativeLayout1)
		private RelativeLayout rr;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_sendcase_newentrustitem, null);
			// Injection must run on the freshly inflated view before it is tagged; recycled rows
			// reuse the tagged holder instead.
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.newEntrustName.setText(list.get(position).getNickName());
		viewHolder.newEntrustAddr.setText(list.get(position).getCityName());
		viewHolder.newEntrustMoney.setText("借款"
				+ list.get(position).getBorrowAmount());

		viewHolder.newEntrustDownpr.setText("价格 0");

		// Both listeners are replaced on every bind, so a recycled row acts on its new position
		// and not on the row it last showed.
		viewHolder.btn.setOnClickListener(new acceptListener(position));
		viewHolder.rr.setOnClickListener(new acceptListenerTo(position));
		return convertView;
	}

	class acceptListenerTo implements View.OnClickListener {
		int pos;

		public acceptListenerTo(int position) {
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			Intent acceptListIntent = new Intent(context,
					AgentDemandCard.class);
			acceptListIntent.putExtra(Constance.REQCARD_FLAG, "5");

			acceptListIntent.putExtra(Constance.STR_REQID, list.get(pos)
					.getRId());
			acceptListIntent.putExtra(Constance.STR_ORDERID, list.get(pos)
					.getOrderId());
			// The shared static field is set to 2 just before the card activity starts.
			AgentSendMessageFragment.sendMessageTimes = 2;
			context.startActivity(acceptListIntent);

		}
	}

	
	class acceptListener implements View.OnClickListener {
		int pos;

		public acceptListener(int position) {
			this.pos = position;

		}

		public void onClick(View v) {

			// A fresh dialog is built on each click; nothing is cached between taps.
			final Dialog diaLog = new CommentDialog(context, R.style.CommDialog);
			diaLog.setContentView(R.layout.accepte_replyaccept);
			// These lookups work only because the content view was set on the line above; without
			// it they would return null.
			final CheckBox cb = (CheckBox) diaLog
					.findViewById(R.id.buttom_check11);
			Button cancle = (Button) diaLog
					.findViewById(R.id.buttom_refuse_entrust11);
			Button upload = (Button) diaLog
					.findViewById(R.id.buttom_agree_entrust11);
			TextView vvIp = (TextView) diaLog
					.findViewById(R.id.ipip_weituo_agent);
			diaLog.show();

			// The request id is read from the list at click time and passed into the accept
			// handler.
			upload.setOnClickListener(new agreeListener(cb, list.get(pos)
					.getRId(), diaLog));
			cancle.setOnClickListener(new cancleWeiTuoListener(diaLog));
			vvIp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent ppIntent = new Intent(context,
							AgreementTempleteActivity.class);
					ppIntent.putExtra(Constance.STR_PROTOCAL, "2");
					ppIntent.putExtra(Constance.STR_REQID, list.get(pos)
							.getRId());
					context.startActivity(ppIntent);
				}
			});
		}

	}

	class cancleWeiTuoListener implements View.OnClickListener {
		Dialog dia;

		public cancleWeiTuoListener(Dialog dialog111) {
			this.dia = dialog111;
		}

		@Override
		public void onClick(View v) {
			dia.dismiss();
		}

	}

	class agreeListener implements View.OnClickListener {

		Dialog diaLog;
		/**
		 * Each listener builds the full URL by appending the path constant to the host constant.
		 */
		String urlRecEntrust = new StringBuilder(String.valueOf(Constance.UrlHead))
				.append(Constance.UrlRecEntrust).toString();
		CheckBox cb1;
		String reqId;

		public agreeListener(CheckBox cb, String rId, Dialog dialog111) {
			cb1 = cb;
			reqId = rId;
			diaLog = dialog111;
		}

		@Override
		public void onClick(View v) {
			// If the agreement box is unchecked, only a toast is shown, no request is sent, and
			// the dialog stays open.
			if (!cb1.isChecked()) {
				ToastUtil.showToast(context, "请选择同意《委托协议》",
						Constance.SHOWTIME);

			} else {
				// 发送接受合同请求

				agreeEntrustParasm();

				// The dialog closes as soon as the request is queued, before any reply arrives.
				diaLog.dismiss();

			}

		}

		private void agreeEntrustParasm() {
			// The body holds exactly two fields: user id and request id.
			RequestParams params = new RequestParams();
			// 用户Id
			params.addBodyParameter(Constance.STR_USERID, userId);
			// 需求Id
			params.addBodyParameter(Constance.STR_REQID, reqId);
			doAgreeEntrustPost(urlRecEntrust, params);

		}

		private void doAgreeEntrustPost(String url, RequestParams params) {

			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {
						// A network failure shows a toast but does not refresh the list.
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtil.showToast(context, "接受委托失败",
									Constance.SHOWTIME);
						}

						@Override
						public void onSuccess(ResponseInfo<String> info) {
							// The reply body is parsed as a MessageBean; if parsing yields null,
							// nothing is shown to the user.
							MessageBean msgBean = JSONObject.parseObject(
									info.result, MessageBean.class);

							if (msgBean != null) {

								// Success means resmsg equals the server success constant. Any
								// other resmsg is shown to the user as the toast text.
								if (Constance.SERVER_RESMSG_SUCCESS
										.equals(msgBean.getResmsg())) {
									ToastUtil.showToast(context, "接受委托成功",
											Constance.SHOWTIME);
									Message msg = new Message();
									msg.what = 1;
									// The handler is static and checked for null, so an accept
									// still succeeds without a refresh when no handler is
									// registered.
									if (AgentSendMessageFragment.updateHandler != null) {
										AgentSendMessageFragment.updateHandler
												.sendMessage(msg);
									}
								} else {
									ToastUtil.showToast(context,
											msgBean.getResmsg(),
											Constance.SHOWTIME);
								}

							}

						}

					});
		}

	}

}
