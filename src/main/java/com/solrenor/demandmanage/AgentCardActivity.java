/*
 * Loads one agent's profile from the server and shows it, with links onward to messaging and
 * entrusting screens. On create, init reads agentId and reqId from the launching intent, binds the
 * views and POSTs the agent id together with the signed-in user id to the agent-card URL. The JSON
 * reply is parsed with fastjson into aCardBean. Only a reply whose resmsg equals the server
 * success constant reaches setView, which copies the bean's fields into the text views and loads
 * the avatar. performOnClick opens other activities and passes reqId and agentId on; the
 * private-message branch also reads aCardBean, so it depends on that earlier success.
 */
package com.solrenor.demandmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrenor.BaseApplication;
import com.solrenor.R;
import com.solrenor.bean.AgentCardInfoBean;
import com.solrenor.bean.MessageListBean;
import com.solrenor.contances.Constance;
import com.solrenor.message.MessageActivity;
import com.solrenor.message.SendMessageActivity;
import com.solrenor.util.CircleImageViewUtils;
import com.solrenor.util.SharePrefrencesUtil;
import com.solrenor.util.ToastUtil;

public class AgentCardActivity extends Activity {

	private AgentCardInfoBean aCardBean;
	private MessageListBean msglistBean;
	private TextView nameTv, creditTv, creditgoalTv, goodCommTv, badCommTv,
			sucdealTv, faildealTv, acceptEntrustTv, fireEntrustTv,
			monthRateTv, serveArearTv, identifyTv, loadMoneyLimitTv,
			loadTimeLimitTv;
	private CircleImageViewUtils headIconIv;
	private Button entrustBtn;

	private HttpUtils httpUtils;
	private String urlAgentCard = null, urlEntrust;
	/**
	 * reqId and agentId come from the launching intent and are passed on unchanged to the screens
	 * opened from here. userId is the signed-in user's id, read from shared preferences.
	 */
	private String reqId, agentId, userId = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageView letterIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agentcard);
		init();
	}

	private void init() {

		agentId = getIntent().getStringExtra("agentId");
		// Precondition: the intent must carry an extras bundle, because getExtras() is
		// dereferenced directly. agentId uses getStringExtra instead and is simply null when it is
		// absent.
		reqId = getIntent().getExtras().getString(Constance.STR_REQID);

		Log.v("card", "reqId=" + reqId + ",,agentId=" + agentId);

		headIconIv = (CircleImageViewUtils) findViewById(R.id.imageView_agentcard_icon);
		nameTv = (TextView) findViewById(R.id.agentcard_name_tv);
		creditTv = (TextView) findViewById(R.id.textView_agentcard_credit);
		creditgoalTv = (TextView) findViewById(R.id.textView_agentcard_creditgoal);
		entrustBtn = (Button) findViewById(R.id.button_agentcard_quota);
		goodCommTv = (TextView) findViewById(R.id.textView_agentcard_goodcommentnum);
		badCommTv = (TextView) findViewById(R.id.textView_agentcard_badcommnetnum);
		sucdealTv = (TextView) findViewById(R.id.textView_agentcard_successdeal_num);
		faildealTv = (TextView) findViewById(R.id.textView_agentcard_notasinglenum);
		acceptEntrustTv = (TextView) findViewById(R.id.textView_agentcard_accept_entrust_num);
		fireEntrustTv = (TextView) findViewById(R.id.textView_agentcard_agentcard_fireaccept_commission_num);
		monthRateTv = (TextView) findViewById(R.id.textView_agentcard_month_rate_num);
		serveArearTv = (TextView) findViewById(R.id.textView_agentcard_server_area_num);
		identifyTv = (TextView) findViewById(R.id.textView_agentcard_name_identification_what);
		loadMoneyLimitTv = (TextView) findViewById(R.id.textView_loan_quota_much);
		loadTimeLimitTv = (TextView) findViewById(R.id.textView_agentcard_loan_time_limit_much);

		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		urlAgentCard = Constance.UrlHead + Constance.UrlAgentCard;
		urlEntrust = Constance.UrlHead + Constance.UrlEntrust;
		userId = SharePrefrencesUtil
				.getStringValue(this, Constance.STR_USERID);

		// 调用接口
		agentCardParams();

	}

	/**
	 * 得到经纪人个人信息接口
	 */
	private void agentCardParams() {
		RequestParams params = new RequestParams();
		// The agent being viewed is sent under the user-id key, and the signed-in user goes under
		// the separate current-user key.
		params.addBodyParameter(Constance.STR_USERID, agentId);
		params.addBodyParameter(Constance.STR_CURRENTUSERID, userId);
		doAgentCardPost(urlAgentCard, params);
	}

	private void doAgentCardPost(String url, RequestParams params) {
		// On a network error a toast asks to check the network; the fields keep their layout
		// defaults and aCardBean stays null.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(AgentCardActivity.this, "请检查您的网络",
								Constance.SHOWTIME);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						Log.v("AgentCard-115", info.result);
						// fastjson returns null for an empty body. In that case the null check
						// below lets the reply pass without a toast and without any change to the
						// screen.
						aCardBean = JSONObject.parseObject(info.result,
								AgentCardInfoBean.class);
						if (aCardBean != null) {
							// Comparing from the constant side means a null resmsg falls into the
							// else branch instead of throwing. Any non-success message is shown to
							// the user as it is.
							if (Constance.SERVER_RESMSG_SUCCESS.equals(aCardBean
									.getResmsg())) {
								setView();
							} else {
								ToastUtil.showToast(AgentCardActivity.this,
										aCardBean.getResmsg(),
										Constance.SHOWTIME);
							}
						}
					}

				});
	}

	/**
	 * Runs only after a success reply, so aCardBean is non-null here. Each view gets one bean
	 * field as returned, and only the two counts below are formatted.
	 */
	private void setView() {
		nameTv.setText(aCardBean.getNickName());
		creditTv.setText(aCardBean.getCreditGradeName());
		creditgoalTv.setText(aCardBean.getCreditGrade());
		goodCommTv.setText(aCardBean.getGoodEvaCnt());
		badCommTv.setText(aCardBean.getBadEvaCnt());
		sucdealTv.setText(aCardBean.getSuccOrderCnt());
		faildealTv.setText(aCardBean.getFailOrderCnt());
		// String.valueOf accepts the count whatever its type, and the 次 suffix is appended to it;
		// for example, a count of 3 shows as 3次.
		acceptEntrustTv
				.setText(new StringBuilder(String.valueOf(aCardBean
						.getEntrustCnt())).append("次"));
		fireEntrustTv.setText(new StringBuilder(String.valueOf(aCardBean
				.getRemoveEntCnt())).append("次"));
		monthRateTv.setText(aCardBean.getInterestRange());
		serveArearTv.setText(aCardBean.getServeRgion());
		identifyTv.setText(aCardBean.getIdentityFlag());
		loadMoneyLimitTv.setText(aCardBean.getMoneyRange());
		loadTimeLimitTv.setText(aCardBean.getYearRange());

		String urlIcon = aCardBean.getImageUrl();
		// A null or empty image URL falls back to the bundled boy drawable. Any other URL is
		// loaded by the shared ImageLoader with the application's display options.
		if (urlIcon != null && !urlIcon.equals("")) {
			ImageLoader.getInstance().displayImage(urlIcon, headIconIv,
					BaseApplication.getApplication().getDisplayImageOptions());
		} else {
			headIconIv.setImageResource(R.drawable.boy);
		}

	}

	/**
	 * 发起委托接口
	 */
	private void entrustParams() {
		RequestParams param = new RequestParams();
		param.addBodyParameter(Constance.STR_REQID, "");
		param.addBodyParameter(Constance.STR_AGENTID, "");
		param.addBodyParameter(Constance.STR_USERID, "");
		param.addBodyParameter(Constance.STR_MATERIALIDS, "");
		doEntrustPost();

	}

	private void doEntrustPost() {

	}

	/**
	 * Dispatches on the clicked view's id, and ids not listed here are ignored.
	 */
	public void performOnClick(View view) {
		switch (view.getId()) {
		case R.id.agentCardBack:// 返回
			finish();
			break;
		case R.id.letter_iv:// 私信
			Intent letterIntent = new Intent(this, MessageActivity.class);
			startActivity(letterIntent);
			break;
		case R.id.button_agentcard_quota:// 发起委托
			// Forwards the demand id and agent id that init read from this screen's own intent.
			Intent qIntent = new Intent(this, UploadEntrustActivity.class);
			qIntent.putExtra(Constance.STR_REQID, reqId);
			qIntent.putExtra(Constance.STR_AGENTID, agentId);
			startActivity(qIntent);
			break;
		case R.id.imageView_bottom_message_secret:// 私信图标
			Intent secreIntent = new Intent(this, SendMessageActivity.class);

			// These borrower values come from this user's shared preferences and not from the
			// agent's profile. The agent's nickname and id, added below, identify the recipient.
			String realName = SharePrefrencesUtil.getStringValue(this,
					Constance.STR_REALNAME);
			String borAmt = SharePrefrencesUtil.getStringValue(this,
					Constance.STR_BORROWAMOUNT);
			String borPeriod = SharePrefrencesUtil.getStringValue(this,
					Constance.STR_BORROWPERIOD);

			secreIntent.putExtra("titleName", realName);
			secreIntent.putExtra(Constance.STR_BORROWAMOUNT, borAmt);
			secreIntent.putExtra(Constance.STR_BORROWPERIOD, borPeriod);
			// aCardBean is null until the profile response succeeds, so tapping before then does
			// nothing.
			if (aCardBean == null) {
				break;
			}
			secreIntent.putExtra("nickName", aCardBean.getNickName());
			secreIntent.putExtra("accepterId", agentId);
			startActivity(secreIntent);
			break;
		default:
			break;
		}
	}
}
