package com.solrenor.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.solrenor.agencypubshare.OrgAndPerManageActivity;
import com.solrenor.bean.GrabOrderBean;
import com.solrenor.bean.RequireDetailBean;
import com.solrenor.contances.Constance;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.DialogUtil;
import com.solrenor.util.MyPopWindowGm;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

/**
 * 需求卡：代理人查看一条需求。reqcardFlag 说明从哪里打开：
 * "8" 接单广场（可抢单时可抢单、忽略），"3" 待处理（立即支付、忽略），
 * 其余（0/1 已完成，2 服务中，4/6/7 我发的单，5 新委托，9 发单已完成）只查看。
 */
public class AgentDemandCard extends Activity {

	@ViewInject(R.id.card_head_iv) private CircleImageViewUtils headIv;
	@ViewInject(R.id.card_nick_tv) private TextView nickTv;		//发布人
	@ViewInject(R.id.card_role_tv) private TextView roleTv;		//借款人/经纪人
	@ViewInject(R.id.card_intent_tv) private TextView intentTv;	//意向金额
	@ViewInject(R.id.card_amount_tv) private TextView amountTv;	//借款金额
	@ViewInject(R.id.card_period_tv) private TextView periodTv;	//借款期限
	@ViewInject(R.id.card_cost_tv) private TextView costTv;		//月综合费
	@ViewInject(R.id.card_deadline_tv) private TextView deadlineTv;	//完成期限
	@ViewInject(R.id.card_degree_tv) private TextView degreeTv;	//资料完整度
	@ViewInject(R.id.card_release_tv) private TextView releaseTv;	//发布时间
	@ViewInject(R.id.card_countdown_tv) private TextView countdownTv;	//剩余时间
	@ViewInject(R.id.card_name_tv) private TextView nameTv;		//借款人信息
	@ViewInject(R.id.card_area_tv) private TextView areaTv;
	@ViewInject(R.id.card_job_tv) private TextView jobTv;
	@ViewInject(R.id.card_ch_tv) private TextView chTv;
	@ViewInject(R.id.card_marriage_tv) private TextView marriageTv;
	@ViewInject(R.id.card_operate_btn) private Button operateBtn;	//操作

	private HttpUtils httpUtils;
	private Dialog waitDialog;
	private MyPopWindowGm operatePop;
	private String userId, reqId, orderId, cardFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_demand_card);
		ViewUtils.inject(this);
		userId = SharePrefrencesUtil.getStringValue(this, Constance.STR_USERID);
		reqId = getIntent().getStringExtra(Constance.STR_REQID);
		orderId = getIntent().getStringExtra(Constance.STR_ORDERID);
		cardFlag = getIntent().getStringExtra(Constance.REQCARD_FLAG);
		httpUtils = new HttpUtils();
		waitDialog = DialogUtil.showWaitDialog3(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID, reqId);
		if (orderId != null) {
			params.addBodyParameter(Constance.STR_ORDERID, orderId);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, Constance.UrlHead + Constance.UrlRequirDetail, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						waitDialog.dismiss();
						ToastUtil.showToast(AgentDemandCard.this, "需求详情获取失败", Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.v("需求卡", info.result);
						waitDialog.dismiss();
						RequireDetailBean bean = JSONObject.parseObject(info.result, RequireDetailBean.class);
						if (bean != null && Constance.SERVER_RESMSG_SUCCESS.equals(bean.getResmsg())) {
							showCard(bean);
						} else if (bean != null) {
							ToastUtil.showToast(AgentDemandCard.this, bean.getResmsg(), Constance.SHOWTIME);
						}
					}
				});
	}

	/** 显示需求卡 */
	private void showCard(RequireDetailBean bean) {
		if (!"".equals(bean.getImgUrl())) {
			ImageLoader.getInstance().displayImage(bean.getImgUrl(), headIv,
					BaseApplication.getApplication().getDisplayImageOptions());
		}
		nickTv.setText(bean.getNickName());
		roleTv.setText(Constance.FLAG_STR2.equals(bean.getHeaderRole()) ? "经纪人" : "借款人");
		intentTv.setText(bean.getIntentAmount());
		amountTv.setText(bean.getBorrowAmount() + "元");
		periodTv.setText(bean.getBorrowPeriod());
		costTv.setText(bean.getMonthCost() + "元");
		deadlineTv.setText(bean.getDeadLine());
		degreeTv.setText(bean.getInfoDegree() + "%");
		releaseTv.setText(bean.getReqReleaseTime());
		countdownTv.setText(bean.getCountdown());
		nameTv.setText(bean.getBorrowerName());
		areaTv.setText(bean.getLocal());
		jobTv.setText(bean.getJob());
		chTv.setText(bean.getCh());
		marriageTv.setText(bean.getMarriage());
		if ("8".equals(cardFlag) && Constance.FLAG_STR0.equals(bean.getAllowRobOrder())) {
			operateBtn.setText("抢单");
			operateBtn.setVisibility(View.VISIBLE);
		} else if (Constance.FLAG_STR3.equals(cardFlag)) {
			operateBtn.setText("立即支付");
			operateBtn.setVisibility(View.VISIBLE);
		} else {
			operateBtn.setVisibility(View.GONE);
		}
	}

	public void performOnClick(View v) {
		switch (v.getId()) {
		case R.id.card_back:
			finish();
			break;
		case R.id.card_operate_btn:
			operatePop = new MyPopWindowGm(this, itemsOnClick, R.layout.pop_operate_agentcard_payorcancle,
					operateBtn.getText().toString(), "忽略");
			operatePop.showAtLocation((View) findViewById(R.id.card_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			operatePop.dismiss();
			if (v.getId() == R.id.pop_btn_ignoredemanger) {
				sendOrder(Constance.Url17IgnoreOrder13);
			} else if (Constance.FLAG_STR3.equals(cardFlag)) {
				Intent payIntent = new Intent(AgentDemandCard.this, AgentAcceptSquarePay.class);
				payIntent.putExtra(Constance.STR_REQID, reqId);
				payIntent.putExtra(Constance.STR_ORDERID, orderId);
				startActivity(payIntent);
				finish();
			} else {
				sendOrder(Constance.UrlGrobOrder);
			}
		}
	};

	/** 抢单或忽略 */
	private void sendOrder(final String path) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(Constance.STR_USERID, userId);
		params.addBodyParameter(Constance.STR_REQID, reqId);
		if (orderId != null) {
			params.addBodyParameter(Constance.STR_ORDERID, orderId);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, Constance.UrlHead + path, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				GrabOrderBean grabBean = JSONObject.parseObject(info.result, GrabOrderBean.class);
				if (grabBean == null) {
					return;
				}
				if (!Constance.SERVER_RESMSG_SUCCESS.equals(grabBean.getResmsg())) {
					ToastUtil.showToast(AgentDemandCard.this, grabBean.getResmsg(), Constance.SHOWTIME);
					return;
				}
				if (Constance.Url17IgnoreOrder13.equals(path)) {
					ToastUtil.showToast(AgentDemandCard.this, "已忽略", Constance.SHOWTIME);
				} else {
					ToastUtil.showToast(AgentDemandCard.this, "抢单成功", Constance.SHOWTIME);
					// 2 待支付 → 支付；1 已抢到 → 订单管理
					if (Constance.FLAG_STR2.equals(grabBean.getStatus())) {
						Intent aIntent = new Intent(AgentDemandCard.this, AgentAcceptSquarePay.class);
						aIntent.putExtra(Constance.STR_REQID, reqId);
						startActivity(aIntent);
					} else if (Constance.FLAG_STR1.equals(grabBean.getStatus())) {
						Intent aIntent = new Intent(AgentDemandCard.this, OrgAndPerManageActivity.class);
						aIntent.putExtra("tabchoice", Constance.STR_PERSON);
						startActivity(aIntent);
					}
				}
				finish();
			}
		});
	}
}
